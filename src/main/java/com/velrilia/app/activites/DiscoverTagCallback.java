/*
 * Holds what one discover-tag load needs. When the response arrives, it passes the raw text to a
 * DiscoverTagTask on the activity's UI thread, because that task changes views.
 */
package com.velrilia.app.activites;

import android.view.LayoutInflater;

import com.velrilia.app.ui.androidtagview.TagContainerLayout;

import app.net.DataCallback;

import java.util.List;

class DiscoverTagCallback implements DataCallback {
    final SearchActivity activity;
    final List tags;
    final List allTags;
    final TagContainerLayout tagLayout;
    final LayoutInflater inflater;

    DiscoverTagCallback(SearchActivity activity, List tags, List allTags, TagContainerLayout tagLayout, LayoutInflater inflater) {
        this.activity = activity;
        this.tags = tags;
        this.allTags = allTags;
        this.tagLayout = tagLayout;
        this.inflater = inflater;
    }

    @Override
    public void onData(String data) {
        final String d = data;
        // runOnUiThread runs the task at once if already on the UI thread, and queues it
        // otherwise.
        activity.runOnUiThread(new DiscoverTagTask(this, d));
    }
}
