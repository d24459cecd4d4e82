/*
 * Receives the incoming call broadcast and only writes its extras to the debug log; no screen is
 * opened and nothing is answered or rejected.
 */
package com.velrilia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the chat SDK's incoming audio/video call broadcast. The app has no call screen, so the
 * call is only logged.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are printed through string concatenation, so a broadcast without extras logs
        // "null" rather than failing.
        Log.d("CallReceiver", "incoming call: " + intent.getExtras());
    }
}
