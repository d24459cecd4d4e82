/*
 * Shows two tabs, 收入 and 支出, each backed by a ConsumptionFragment built with the type at the same
 * index in fragmentTypes. getLayoutId and bindViews override BaseActivity hooks: one names the
 * layout, the other builds the tab list, fragments and pager. The back button finishes the screen.
 */
package com.velrilia.app.toMoney;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.toMoney.adapter.FragmentApader;
import com.velrilia.app.toMoney.fragment.ConsumptionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsumptionAvtivity extends BaseActivity {

    /**
     * Does nothing without a context.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, ConsumptionAvtivity.class));
    }

    @Override
    public void initData() {
        super.initData();


    }

    @BindView(R.id.txt_basic_bar_title)
    public TextView mTxtTitle;

    @BindView(R.id.img_basic_bar_back)
    public ImageView mGoBackGo;

    @BindView(R.id.tl_consumption)
    public TabLayout mTabLayout;

    @BindView(R.id.vp_consumption)
    public ViewPager mViewPager;

    /**
     * Filled in bindViews; its length sets how many tabs and fragments are built.
     */
    public String[] titles = new String[2];
    /**
     * Matched to titles by index, so it needs at least as many entries as titles.
     */
    public int[] fragmentTypes = new int[]{1, 2};

    @Override
    public void bindViews() {
        super.bindViews();

        List<Fragment> fragmentList = new ArrayList<>();
        titles[0] = "收入";
        titles[1] = "支出";
        mTxtTitle.setText(R.string.consumption_and_expenses_title);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();

            tab.setText(titles[i]);
            mTabLayout.addTab(tab);
            fragmentList.add(new ConsumptionFragment(this.fragmentTypes[i]));
        }

        // Titles and fragments go to FragmentApader in the same order.
        FragmentApader addressAdaper = new FragmentApader(getSupportFragmentManager(), Arrays.asList(titles), fragmentList);
        // With two pages the limit is 1, so the page not on screen is kept alive.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mViewPager.setAdapter(addressAdaper);
        // setupWithViewPager rebuilds the tab strip from the adapter's pages and links tab taps to
        // swipes; false stops it refreshing tabs on adapter changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        // 监听选项改变
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets the custom text layout on its first selection change, and its text1
                // view is restyled: tabselect when selected, tabUnSelect otherwise.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tablayout_text);
                }
                View view = tab.getCustomView();
                TextView mTextView = view.findViewById(android.R.id.text1);
                mTextView.setTextAppearance(ConsumptionAvtivity.this, R.style.tabselect);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tablayout_text);
                }
                View view = tab.getCustomView();
                TextView mTextView = view.findViewById(android.R.id.text1);
                mTextView.setTextAppearance(ConsumptionAvtivity.this, R.style.tabUnSelect);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void initBeforeView() {
        super.initBeforeView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumption;
    }


    @OnClick({R.id.img_basic_bar_back})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

}
