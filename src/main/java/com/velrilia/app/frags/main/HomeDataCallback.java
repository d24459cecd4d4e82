/*
 * Forwards the component-list response to a HomeDataRunnable on the UI thread, along with the
 * fragment and the header-rebuild flag.
 */
package com.velrilia.app.frags.main;

import app.net.DataCallback;

public class HomeDataCallback implements DataCallback {
    public final HomeFragment fragment;
    public final boolean rebuildStatusBar;

    public HomeDataCallback(HomeFragment fragment, boolean rebuildStatusBar) {
        this.fragment = fragment;
        this.rebuildStatusBar = rebuildStatusBar;
    }

    @Override
    public void onData(String response) {
        // A detached fragment has no activity, so the response is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new HomeDataRunnable(this, response));
    }
}
