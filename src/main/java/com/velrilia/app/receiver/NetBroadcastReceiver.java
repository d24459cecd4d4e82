package com.velrilia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Network-change receiver held by BaseActivity, which unregisters it on pause; nothing in the app
 * registers one, so it takes no action.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
