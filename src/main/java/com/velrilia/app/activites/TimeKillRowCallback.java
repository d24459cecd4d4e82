/*
 * Carries the activity, target layout, lookup url and component entry for one time-kill load, and
 * on data posts a TimeKillRowBuilder to the UI thread, which reads these fields back.
 */
package com.velrilia.app.activites;

import android.widget.LinearLayout;

import com.velrilia.app.entity.ComponentMode;

import app.net.DataCallback;

public class TimeKillRowCallback implements DataCallback {
    public final KillActivity activity;
    public final LinearLayout layout;
    public final String url;
    public final ComponentMode mode;

    public TimeKillRowCallback(KillActivity activity, LinearLayout layout, String url, ComponentMode mode) {
        this.activity = activity;
        this.layout = layout;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void onData(final String response) {
        activity.runOnUiThread(new TimeKillRowBuilder(this, response));
    }
}
