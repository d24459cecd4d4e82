/*
 * Pages tab content from a fixed list of fragments and gives each page's fragment and title by the
 * same position. The page count comes from fragments alone, so titles must hold at least as many
 * entries or getPageTitle throws for the extra positions.
 */
package com.velrilia.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class AdapterTablout extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<? extends Fragment> fragments;
    public AdapterTablout(FragmentManager fm,List<String> titles,List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
