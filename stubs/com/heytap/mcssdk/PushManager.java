// Stand-in for the OPPO push SDK (com.heytap.mcssdk), which no registry serves. Push is a device
// service that is not here: isSupportPush answers false, and a permission request asks nothing.
package com.heytap.mcssdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void requestNotificationPermission() {
    }
}
