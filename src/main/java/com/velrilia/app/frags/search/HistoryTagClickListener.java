/*
 * Handles taps on history tags by replacing the fragment_search container with a new
 * SearchLastFragment. The tag's position and text are not used, and the drag, cross and long-click
 * callbacks do nothing.
 */
package com.velrilia.app.frags.search;

import com.velrilia.app.R;
import com.velrilia.app.ui.androidtagview.TagView;

public class HistoryTagClickListener implements TagView.OnTagClickListener{
        public final HistoryParseTask parseTask;

        public HistoryTagClickListener(HistoryParseTask parseTask) {
            this.parseTask = parseTask;
        }

        @Override
        public void onTagClick(int position, String text) {
            SearchLastFragment fragment = new SearchLastFragment();
            // Reaches the activity through the parse task's callback fragment, so it needs that
            // fragment still attached.
            parseTask.loadCallback.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search,fragment).commit();

        }

        @Override  public void onSelectedTagDrag(int position, String text){}
        @Override public void onTagCrossClick(int position) {
        }

        @Override
        public void onTagLongClick(int position, String text) {

        }
}
