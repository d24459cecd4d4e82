/*
 * Calls the registered callback whenever a broadcast with the action "action_location_a=tag"
 * arrives; without a callback it does nothing.
 */
package com.velrilia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.StringUtils;

public class LocationReceiver extends BroadcastReceiver {


    public LocationCallback listener;

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored, and nothing from the intent is passed to the
        // callback.
        if (StringUtils.isEqual(intent.getAction(), "action_location_a=tag")) {
            if (listener != null) {
                listener.onLocation();
            }
        }
    }

    public interface LocationCallback {
        void onLocation();
    }

}
