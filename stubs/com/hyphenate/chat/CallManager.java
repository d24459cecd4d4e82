// Stand-in for the customer-service chat SDK (Hyphenate kefu): the audio/video call manager. Only
// the name of the incoming-call broadcast is asked for; no call ever comes in here.
package com.hyphenate.chat;

public class CallManager {
    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }
}
