/*
 * Shows the user's orders in six swipeable tabs and opens on the tab chosen by the launch intent.
 * start() puts the order type into an extra, and onCreate binds views with ButterKnife before it
 * reads that extra. initView then creates one tab and one fragment for each title, connects the
 * TabLayout to the ViewPager, and turns the order type into the first page shown. The title bar's
 * back icon closes the screen and its search icon opens order search.
 */
package com.velrilia.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;
import com.velrilia.app.mine.fragment.OrderListFragment;
import com.velrilia.app.mine.fragment.RefundListFragment;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllOrderActivity extends AppCompatActivity {

    /**
     * Does nothing for a null context. NEW_TASK lets a non-activity context start this screen, and
     * CLEAR_TOP removes any activities above an existing instance in the task.
     */
    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AllOrderActivity.class);
        intent.putExtra("extra_key_order_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.img_basic_bar_reserve)
    public ImageView imgReserveSearch;

    @BindView(R.id.tab_layout_order_type)
    public TabLayout tabLayoutOrderType;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;


    /**
     * Index of the tab to open first, expected 0 to 5. Any other value matches no case in
     * initView's switch, so the pager stays on page 0.
     */
    public int orderType = 0;

    /**
     * Filled in initView. Its length of 6 sets the number of tabs, the number of fragments and the
     * offscreen page limit.
     */
    public String[] tabTitles = new String[6];

    /**
     * Parallel to tabTitles, position by position. A value of 5 selects the refund list, and every
     * other value is passed to the order list as its filter.
     */
    public int[] tabTypes = {0, 1, 2, 3, 4, 5};

    @OnClick({R.id.img_basic_bar_back, R.id.img_basic_bar_reserve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.img_basic_bar_reserve:
                OrderSearchActivity.open(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);

        // With no extra the default is 0, so the first ("all") tab opens.
        orderType = getIntent().getIntExtra("extra_key_order_type", 0);
        getIntent().getBooleanExtra("extra_key_show_notice", false);

        // initView uses the bound fields, so it must run after ButterKnife.bind.
        initView();
        initData();
    }

    public final void initView() {
        List<Fragment> fragments = new ArrayList<>();

        txtTitle.setText("我的订单");

        int padding = AppUtils.dp2px(this, 9);
        imgReserveSearch.setPadding(padding, padding, padding, padding);
        imgReserveSearch.setImageResource(R.drawable.ic_search_w);

        tabTitles[0] = getResources().getString(R.string.txt_all);
        tabTitles[1] = getResources().getString(R.string.txt_not_pay);
        tabTitles[2] = getResources().getString(R.string.txt_not_receive);
        tabTitles[3] = getResources().getString(R.string.txt_not_receive_2);
        tabTitles[4] = getResources().getString(R.string.txt_completed);
        tabTitles[5] = getResources().getString(R.string.txt_after_sale);

        // For example, at i = 2 the fragment is OrderListFragment(2), and at i = 5 tabTypes[5] ==
        // 5 gives a RefundListFragment.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayoutOrderType.newTab();
            tabLayoutOrderType.addTab(tab.setText(tabTitles[i]));
            Fragment fragment;
            if (tabTypes[i] == 5) {
                fragment = new RefundListFragment();
            } else {
                fragment = new OrderListFragment(tabTypes[i]);
            }
            fragments.add(fragment);
        }

        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles), fragments);

        // A limit of 5 keeps all six pages attached, so moving between tabs does not tear down
        // their fragments.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);

        viewPager.setAdapter(adapter);

        // Connected only after setAdapter so the tabs can take the adapter's pages. Passing false
        // means the tabs are not rebuilt automatically when the adapter's data changes.
        tabLayoutOrderType.setupWithViewPager(viewPager, false);

        // On a tab's first selection or unselection, the listener inflates the custom tab layout
        // and then restyles its text1 view. Tabs that have never been touched keep their default
        // look.
        tabLayoutOrderType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_item_order_type);
                }
                TextView title = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                title.setTextAppearance(AllOrderActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_item_order_type);
                }
                TextView title = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                title.setTextAppearance(AllOrderActivity.this, R.style.TabLayoutTextUnselected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each type from 0 to 5 maps to the page with the same index; for example, type 3 opens
        // the fourth tab. This runs after the adapter is set, so the page exists when it is
        // selected.
        switch (orderType) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(4);
                break;
            case 5:
                viewPager.setCurrentItem(5);
                break;
        }

    }

    /**
     * Left empty; the fragments load their own content.
     */
    public final void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
