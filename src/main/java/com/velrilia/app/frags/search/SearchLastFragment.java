/*
 * Supplies only its layout, which the base Fragment takes from getLayoutId; nothing else is loaded
 * here.
 */
package com.velrilia.app.frags.search;

import com.velrilia.app.R;
import com.velrilia.common.app.Fragment;

/**
 * The page that takes the search history's place when a tag is tapped: the (empty) result page.
 */
public class SearchLastFragment extends Fragment {

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_last;
    }
}
