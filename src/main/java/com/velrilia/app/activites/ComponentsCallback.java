/*
 * Receives the component-list response from the cache loader and posts a ComponentsBuilder for it
 * to the activity's UI thread, handing over the activity, target layout and inflater it builds
 * into.
 */
package com.velrilia.app.activites;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.net.DataCallback;

public class ComponentsCallback implements DataCallback {
    public final KillActivity activity;
    public final LinearLayout layout;
    public final LayoutInflater inflater;

    public ComponentsCallback(KillActivity activity, LinearLayout layout, LayoutInflater inflater) {
        this.activity = activity;
        this.layout = layout;
        this.inflater = inflater;
    }

    @Override
    public void onData(final String response) {
        activity.runOnUiThread( new ComponentsBuilder(this, response));
    }
}
