/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, and reads tab
 * titles at the same position from a parallel list.
 */
package com.velrilia.app.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class OrderFragmentAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments. A shorter non-empty list throws when a
        // title past its end is asked for.
        return titles != null && titles.size() > 0 ? titles.get(position) : null;
    }
}
