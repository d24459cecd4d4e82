/*
 * Receives the raw response for the history section and posts a HistoryParseTask to the UI thread.
 * The fragment, tag list and tag layout are shared through public fields that the task reads back.
 */
package com.velrilia.app.frags.search;

import com.velrilia.app.ui.androidtagview.TagContainerLayout;

import android.app.Activity;

import app.net.DataCallback;

import java.util.List;

public class HistoryLoadCallback implements DataCallback{
    public final TagContainerLayout tagLayout;
    public final List<String> tags;
    public final SearchHistoryFragment fragment;

    public HistoryLoadCallback(SearchHistoryFragment searchHistoryFragment, List<String> tags,
                               TagContainerLayout tagLayout) {
        this.fragment=searchHistoryFragment;
        this.tags = tags;
        this.tagLayout = tagLayout;
    }

    @Override
    public void onData(String data) {
        // Does nothing if the fragment is no longer attached, because getActivity then returns null.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The parse task touches views, so it must run on the UI thread; if this call is already
        // on that thread, runOnUiThread runs the task at once.
        activity.runOnUiThread(new HistoryParseTask(this, data));
    }

}
