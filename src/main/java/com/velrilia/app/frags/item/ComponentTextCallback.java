/*
 * Posts the category page's component list to a TextParseTask on the UI thread, with the inflater
 * it needs to add sections. Nothing happens once the fragment is detached.
 */
package com.velrilia.app.frags.item;

import android.view.LayoutInflater;

import app.net.DataCallback;

public class ComponentTextCallback implements DataCallback {

    public final LayoutInflater inflater;
    public final ItemHomeFragment fragment;

    public ComponentTextCallback(ItemHomeFragment item, LayoutInflater inflater) {
        this.fragment = item;
        this.inflater = inflater;
    }

    @Override
    public void onData(final String json) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new TextParseTask(this, json));
    }
}
