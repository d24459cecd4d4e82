/*
 * Turns connectivity broadcasts into the host screen's disconnected dialog. Each broadcast
 * rechecks the network through AppUtils rather than reading the intent, so the dialog follows the
 * network state at the moment each broadcast arrives.
 */
package com.velrilia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.dialog.DisconnectedDialog;

import app.util.AppUtils;

/**
 * Network-change receiver held by BaseActivity while it is in front (registered in onResume,
 * unregistered on pause): losing the network shows the screen's DisconnectedDialog, getting it
 * back dismisses it.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private final BaseActivity activity;

    public NetBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new dialog is made only while disconnectedDialog is null, so repeated loss broadcasts
        // show one dialog instead of stacking several.
        if (AppUtils.isNetworkConnected(context)) {
            activity.dismissDisconnectedDialog();
        } else if (activity.disconnectedDialog == null) {
            activity.disconnectedDialog = new DisconnectedDialog(activity);
            activity.disconnectedDialog.show();
        }
    }
}
