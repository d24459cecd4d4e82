/*
 * Shows promoted users on two tabs, consumed and unconsumed, each with an optional count in its
 * title. start stores the counts in static fields before launching, and bindViews reads them to
 * build the titles. bindViews then creates one VipFragment per tab, with the type taken from
 * tabTypes at the same index, and links the TabLayout to the ViewPager. A tab listener restyles
 * the label text when the selection changes.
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
import com.velrilia.app.toMoney.fragment.VipFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyVipActivity extends BaseActivity {
    //type 0 没有消费的 1消费的
    public static int consumedCount;
    public static int unconsumedCount;
    //顶部布局
    @BindView(R.id.img_basic_bar_back)
    public ImageView mGoBackGo;
    @BindView(R.id.txt_basic_bar_title)
    public TextView mTxtTitle;
    //TabLayout
    @BindView(R.id.setting_my_vip_tab)
    public TabLayout mTabLayout;
    //ViewPager
    @BindView(R.id.setting_my_vip_viewPager)
    public ViewPager mViewPager;
    public String[] tabTitles = new String[2];
    /**
     * Matched to tabTitles by index, so the first, "consumed", tab gets type 1 and the second gets
     * type 0, following the type note above.
     */
    public int tabTypes[] = {1, 0};

    /**
     * 启动页面
     **/
    public static void start(Context context,int consumed,int unconsumed) {
        if (context == null) return;
        // Stored before the intent is sent so bindViews in the new instance reads the fresh
        // counts.
        consumedCount = consumed;
        unconsumedCount = unconsumed;
        Intent intent = new Intent(context, MyVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        mTxtTitle.setText("我的推广");
        List<Fragment> fragments = new ArrayList<>();
        if(consumedCount!=-1){
            // For example, consumedCount 3 gives "已消费用户(3)", while -1 gives the bare title.
            tabTitles[0] = "已消费用户("+consumedCount+")";
        }else {
            tabTitles[0] = "已消费用户";
        }
        if(unconsumedCount!=-1){
            tabTitles[1] = "未消费用户("+unconsumedCount+")";
        }else {
            tabTitles[1] = "未消费用户";
        }
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(tabTitles[i]);
            mTabLayout.addTab(tab);
            // Fragments are added in tab order, so page i shows type tabTypes[i].
            fragments.add(new VipFragment(tabTypes[i]));
        }
        FragmentApader adapter = new FragmentApader(getSupportFragmentManager(), Arrays.asList(tabTitles), fragments);
        // With two tabs the limit is 1, so both pages stay alive while the other is shown.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewPager.setAdapter(adapter);
        // false means the tabs are not rebuilt when the adapter's data changes later.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets the tab_item layout the first time its selection changes, so the
                // label can be styled; the layout must contain android.R.id.text1.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_item);
                }
                TextView label = tab.getCustomView().findViewById(android.R.id.text1);

                label.setTextAppearance(MyVipActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_item);
                }
                TextView label = tab.getCustomView().findViewById(android.R.id.text1);

                label.setTextAppearance(MyVipActivity.this, R.style.TabLayoutTextNotSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.img_basic_bar_back)
    public void onClicked(View view) {
        if (view.getId() == R.id.img_basic_bar_back) {
            finish();
        }
    }

}
