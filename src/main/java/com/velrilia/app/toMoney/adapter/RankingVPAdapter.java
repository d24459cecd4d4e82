/*
 * Pages a fixed list of fragments in list order. The Context argument is not stored, and the list
 * must be non-null, since getCount and getItem use it directly.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RankingVPAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public RankingVPAdapter(Context context, FragmentManager viewPager, List<Fragment> fragments) {
        super(viewPager);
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

}
