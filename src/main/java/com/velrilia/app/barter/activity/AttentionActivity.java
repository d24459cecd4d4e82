/*
 * Builds a two-tab favourites screen on a plain AppCompatActivity, using the layout shared with
 * the barter order list and a fixed title. An OrderFragmentAdapter pairs the labels 商品 and 店铺 with
 * one fragment each and is linked to the TabLayout. The "tab" extra from start picks the tab shown
 * first.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.barter.frgs.AttentionFragment;
import com.velrilia.app.barter.frgs.LikeShopFramgent;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The user's barter favourites: goods (AttentionFragment) and shops (LikeShopFramgent) in two tabs.
 */
public class AttentionActivity extends AppCompatActivity {

    public ViewPager viewPager;

    /**
     * tab is a page index: 0 for goods and 1 for shops, matching the order of the fragment list.
     */
    public static void start(Context context, int tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barter_my_order);
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText("我的收藏");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        // Titles and fragments are matched by position, so both lists must keep the same order and
        // length.
        List<Fragment> fragments = Arrays.asList(new AttentionFragment(), new LikeShopFramgent());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new OrderFragmentAdapter(getSupportFragmentManager(), Arrays.asList("商品", "店铺"), fragments));
        ((TabLayout) findViewById(R.id.tab_layout_order_type)).setupWithViewPager(viewPager);
        // Called after setupWithViewPager so the TabLayout follows the preselected page. A missing
        // extra opens tab 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }
}
