/*
 * Hands banner JSON from CacheLoader to a BannerParseTask on the UI thread. The task fills the
 * Banner and the blurred background ImageView held here.
 */
package com.velrilia.app.frags.item;

import android.widget.ImageView;

import com.youth.banner.Banner;

import app.net.DataCallback;

public class BannerCallback implements DataCallback {

    public final ImageView imageView;
    public final ItemHomeFragment fragment;
    public final Banner banner;

    public BannerCallback(ItemHomeFragment fragment, ImageView imageView,Banner banner) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.banner = banner;
    }

    @Override
    public void onData(final String json) {
        // A detached fragment has no activity to post to, so the response is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new BannerParseTask(this, json));
    }
}
