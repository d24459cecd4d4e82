/*
 * Handles taps on tags of the second section by swapping the fragment_search container to a new
 * SearchLastFragment. The tapped position and text are not passed on, and drag, cross and
 * long-click events do nothing.
 */
package com.velrilia.app.frags.search;

import com.velrilia.app.R;
import com.velrilia.app.ui.androidtagview.TagView;

public class DiscoverTagClickListener implements TagView.OnTagClickListener{
    public final DiscoverParseTask parseTask;

    public DiscoverTagClickListener(DiscoverParseTask parseTask) {

        this.parseTask = parseTask;
    }

    @Override
    public void onTagClick(int position, String text) {
        SearchLastFragment fragment=new SearchLastFragment();
        // The activity comes from the fragment held by the load callback, so this works only while
        // that fragment is attached.
        parseTask.loadCallback.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search,fragment).commit();

    }

    @Override public void onSelectedTagDrag(int position, String text){}
    @Override public void onTagCrossClick(int position) {
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

}
