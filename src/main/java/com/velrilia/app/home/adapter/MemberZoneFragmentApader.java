/*
 * Pages member-zone fragments alongside matching tab titles. setData replaces both lists at once
 * and notifies the pager. The counts and lookups all follow the fragments list, and titles are
 * read by the same index.
 */
package com.velrilia.app.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberZoneFragmentApader extends FragmentStatePagerAdapter {
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public MemberZoneFragmentApader(FragmentManager fm) {
        super(fm);
    }

    /**
     * 设置标题和页面列表
     */
    public void setData(ArrayList<String> titles, ArrayList<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty fragments list gives zero pages.
        return (null != fragments && fragments.size() > 0) ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (null != fragments && fragments.size() > 0) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the fragment's index, so both lists must stay in the same order; an
        // empty or null titles list gives a null title.
        if (null != titles && titles.size() > 0) {
            return titles.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and rebuild all pages after
        // setData, so new fragments replace the cached ones.
        return POSITION_NONE;
    }
}
