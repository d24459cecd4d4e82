/*
 * Pages a view pager through a fixed list of fragments. Page count and content come straight from
 * that list. FragmentPagerAdapter keeps created fragments in the manager and only detaches those
 * that are off screen.
 */
package com.velrilia.app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainVPAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public MainVPAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
    @Override
    public int getCount() {
        // Changing this list after setup without notifying the adapter leaves the page count out
        // of step with the list.
        return fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
