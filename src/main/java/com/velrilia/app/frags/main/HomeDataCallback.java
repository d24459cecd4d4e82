package com.velrilia.app.frags.main;

import lib.shop.core.http.HttpCallback;

/**
 * Delivers the home-page response to the UI thread, carrying the target fragment and the rebuild
 * flag.
 */
public class HomeDataCallback implements HttpCallback {
    public final HomeFragment fragment;
    public final boolean rebuildStatusBar;

    public HomeDataCallback(HomeFragment fragment, boolean rebuildStatusBar) {
        this.fragment = fragment;
        this.rebuildStatusBar = rebuildStatusBar;
    }

    @Override
    public void onResponse(String response) {
        // Drops the response when the fragment is no longer attached.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new HomeDataRunnable(this, response));
    }
}
