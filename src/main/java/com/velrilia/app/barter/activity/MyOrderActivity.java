/*
 * Builds a screen of six swipeable order pages bound to a TabLayout. The first page is an
 * AllOrderFragment and the rest are BarterOrderFragment instances, each created from the matching
 * tabTypes entry. Callers launch it through start, whose extra picks the page shown first. The
 * back icon closes the screen, and the toolbar's spare icon is turned into a search button.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.barter.frgs.AllOrderFragment;
import com.velrilia.app.barter.frgs.BarterOrderFragment;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's barter orders in tabs: all (AllOrderFragment), then one BarterOrderFragment per
 * state; the search button opens OrderSearchActivity.
 */
public class MyOrderActivity extends AppCompatActivity {

    /**
     * tabTitles and tabTypes are read by index together, so entry i of each describes page i. Both
     * arrays must keep the same length and order.
     */
    public String[] tabTitles = {"全部", "待付款", "交易中", "已完成", "已取消", "退款/售后"};
    public int[] tabTypes = {0, 1, 2, 3, 4, 7};
    public ViewPager viewPager;

    /**
     * The tab argument is a page position, not a type value: start(ctx, 5) opens the sixth page,
     * whose type is 7. A null context makes the call a no-op.
     */
    public static void start(Context context, int tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("extra_key_order_type", tab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barter_my_order);
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText("我的订单");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ImageView search = findViewById(R.id.img_basic_bar_reserve);
        search.setImageResource(R.drawable.ic_search_w);
        search.setOnClickListener(v -> OrderSearchActivity.start(this));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment(tabTypes[0]));
        for (int i = 1; i < tabTypes.length; i++) {
            fragments.add(new BarterOrderFragment(tabTypes[i]));
        }
        viewPager = findViewById(R.id.view_pager);
        // With six titles the limit is five, so every page stays created once the pager is set up
        // and switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        viewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles), fragments));
        ((TabLayout) findViewById(R.id.tab_layout_order_type)).setupWithViewPager(viewPager);
        // Falls back to page 0 when no extra was passed. It runs after setAdapter and
        // setupWithViewPager so the selected page and tab line up.
        viewPager.setCurrentItem(getIntent().getIntExtra("extra_key_order_type", 0));
    }
}
