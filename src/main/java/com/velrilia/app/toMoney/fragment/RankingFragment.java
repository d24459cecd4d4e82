/*
 * Shows the ranking layout and nothing more: binding only calls the base class, no data is loaded,
 * and the int constructor keeps nothing from its argument.
 */
package com.velrilia.app.toMoney.fragment;

import android.view.View;

import com.velrilia.app.R;
import com.velrilia.common.app.Fragment;

public class RankingFragment extends Fragment {



    public RankingFragment(){}

    public RankingFragment(int type) {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

    }

    @Override
    public void initData() {

    }



}
