/*
 * Receives the raw response for the second tag section and hands it to a DiscoverParseTask on the
 * UI thread. The fragment, tag layout and two tag lists travel with it in public fields that the
 * task and its click listener read back.
 */
package com.velrilia.app.frags.search;

import com.velrilia.app.ui.androidtagview.TagContainerLayout;

import android.app.Activity;

import app.net.DataCallback;

import java.util.List;

public class DiscoverLoadCallback implements DataCallback{
    public final SearchHistoryFragment fragment;
    public final TagContainerLayout tagLayout;
    public final List<String> allTags;
    public final List<String> parsedTags;

    public DiscoverLoadCallback(SearchHistoryFragment searchHistoryFragment, List<String> parsedTags, List<String> allTags,
                                TagContainerLayout tagLayout) {
        this.fragment=searchHistoryFragment;
        this.parsedTags = parsedTags;
        this.allTags = allTags;
        this.tagLayout = tagLayout;
    }

    @Override
    public void onData(String data) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the response is dropped instead of posting UI
        // work.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DiscoverParseTask(this, data));
    }
}
