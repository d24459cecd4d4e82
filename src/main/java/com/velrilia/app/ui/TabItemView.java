/*
 * Holds the title, selector drawable and fragment for one tab. These are set once in the
 * constructor and are only read back through the getters.
 */
package com.velrilia.app.ui;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public class TabItemView {
    private String mTitle;

    private Drawable mTabSelector;

    private Fragment mFragment;

    public Fragment getFragment() {
        return mFragment;
    }

    public Drawable getTabSelector() {
        return mTabSelector;
    }

    public String getTitle() {
        return mTitle;
    }

    public TabItemView(String title, Drawable tabSelector, Fragment fragment) {
        mTitle = title;
        mTabSelector = tabSelector;
        mFragment = fragment;

    }
}
