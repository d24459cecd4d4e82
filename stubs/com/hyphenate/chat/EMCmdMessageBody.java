// Stand-in for the customer-service chat SDK (Hyphenate kefu): the body of a command message,
// which carries an action name and is never shown.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
