/*
 * Handles taps on search-history tags the same way as discover tags. The tag text becomes the
 * search text, and a fresh result page is added and searched. Other tag gestures are ignored.
 */
package com.velrilia.app.activites;

import com.velrilia.app.ui.androidtagview.TagView;

class HistoryTagClickListener implements TagView.OnTagClickListener {
    final HistoryTagTask task;

    HistoryTagClickListener(HistoryTagTask task) {
        this.task = task;
    }

    @Override
    public void onTagClick(int position, String text) {
        // Setting the text triggers the activity's text watcher, which updates keyword before
        // reloadKeyword reads it.
        task.callback.activity.searchEdit.setText(text);
        task.callback.activity.searchEdit.setSelection(text.length());
        task.callback.activity.tagContainer.removeAllViews();
        // Replaces the cleared container with a new result list and sets clearOnLoad to true.
        task.callback.activity.addResultPage(task.callback.activity.tagContainer, task.callback.inflater, true);
        task.callback.activity.reloadKeyword();
        task.callback.activity.showHistory = false;
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onSelectedTagDrag(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }
}
