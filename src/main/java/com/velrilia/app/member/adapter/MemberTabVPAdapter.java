/*
 * Feeds a ViewPager with fragments and their tab titles, held as two parallel lists that
 * setFragmentsAndTitles replaces together before the pager refreshes. The page count follows the
 * fragment list alone. Once the title list is non-empty it needs an entry for every fragment
 * position, while an empty or null title list gives a null title for each page.
 */
package com.velrilia.app.member.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab+VP
 */
public class MemberTabVPAdapter extends FragmentStatePagerAdapter {
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public MemberTabVPAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps both list references as given, so position n of fragments pairs with position n of
     * titles.
     */
    public void setFragmentsAndTitles(@NonNull ArrayList<Fragment> fragments, @NonNull ArrayList<String> titles) {
        this.fragments = fragments;
        this.titles = titles;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, so the pager shows the fragment objects the caller
        // supplied.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.size() > 0) {
            return titles.get(position);
        }
        return null;
    }

}
