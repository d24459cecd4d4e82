/*
 * Handles a tap on a discover tag. The tag text goes into the search box, the container is rebuilt
 * as a result page, and a keyword search starts. Long-click, drag and cross-click do nothing.
 */
package com.velrilia.app.activites;

import com.velrilia.app.ui.androidtagview.TagView;

class DiscoverTagClickListener implements TagView.OnTagClickListener {
    final DiscoverTagTask task;

    DiscoverTagClickListener(DiscoverTagTask task) {
        this.task = task;
    }

    @Override
    public void onTagClick(int position, String text) {
        // setText fires the activity's text watcher, which stores the text in keyword.
        // reloadKeyword later reads that field.
        task.callback.activity.searchEdit.setText(text);
        // Places the cursor after the last character.
        task.callback.activity.searchEdit.setSelection(text.length());
        task.callback.activity.tagContainer.removeAllViews();
        // Passing true sets clearOnLoad, so the back button then finishes the activity.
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
