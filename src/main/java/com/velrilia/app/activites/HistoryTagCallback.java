/*
 * Holds the activity, the target list, the history tag layout and the inflater for a
 * search-history load. It forwards each response to a HistoryTagTask run on the UI thread.
 */
package com.velrilia.app.activites;

import android.view.LayoutInflater;

import com.velrilia.app.ui.androidtagview.TagContainerLayout;

import app.net.DataCallback;

import java.util.List;

class HistoryTagCallback implements DataCallback {
    final SearchActivity activity;
    final List tags;
    final TagContainerLayout tagLayout;
    final LayoutInflater inflater;

    HistoryTagCallback(SearchActivity activity, List tags, TagContainerLayout tagLayout, LayoutInflater inflater) {
        this.activity = activity;
        this.tags = tags;
        this.tagLayout = tagLayout;
        this.inflater = inflater;
    }

    @Override
    public void onData(String data) {
        final String d = data;
        // The task reaches the activity and layout through this callback.
        activity.runOnUiThread(new HistoryTagTask(this, d));
    }
}
