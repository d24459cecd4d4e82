/*
 * Keeps the activity, layout and lookup url for one three-image load and posts a TripleRowBinder
 * with the response to the UI thread.
 */
package com.velrilia.app.activites;

import android.widget.LinearLayout;

import app.net.DataCallback;

public class TripleRowCallback implements DataCallback {
    public final KillActivity activity;
    public final LinearLayout layout;
    public final String url;

    public TripleRowCallback(KillActivity activity, LinearLayout layout, String url) {
        this.activity = activity;
        this.layout = layout;
        this.url = url;
    }

    @Override
    public void onData(final String response) {
        activity.runOnUiThread(new TripleRowBinder(this, response));
    }
}
