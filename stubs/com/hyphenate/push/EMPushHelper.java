// Stand-in for the customer-service chat SDK's push support (Hyphenate). No push service is
// available here, so the push type is always NORMAL (messages come only through the chat client).
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper instance = new EMPushHelper();

    public static EMPushHelper getInstance() {
        return instance;
    }

    public EMPushType getPushType() {
        return EMPushType.NORMAL;
    }
}
