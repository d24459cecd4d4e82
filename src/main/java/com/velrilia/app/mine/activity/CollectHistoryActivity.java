/*
 * Switches between a favorites page and a browsing-history page, using two text buttons as tabs
 * above a ViewPager. bindViews reads the starting page from the "page" extra, builds the pager,
 * wires the button clicks and listens for page swipes. selectTab keeps currentPage and the button
 * colors in step, whether the change comes from a tap or a swipe. currentPage then decides which
 * search screen the search icon opens.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.mine.fragment.FavoriteFragment;
import com.velrilia.app.mine.fragment.HistoryFragment;
import com.velrilia.app.toMoney.adapter.RankingVPAdapter;

import app.util.AppUtils;

import java.util.ArrayList;

public class CollectHistoryActivity extends BaseActivity {

    @BindView(R.id.img_basic_bar_back)
    public ImageView mImgBack;

    @BindView(R.id.img_basic_bar_reserve)
    public ImageView imgReserveSearch;

    @BindView(R.id.channel_viewpage)
    public ViewPager mChViewPage;

    @BindView(R.id.txt_collect)
    public TextView mCollectButton;

    @BindView(R.id.txt_history)
    public TextView mHistoryButton;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * 0 means favorites and 1 means history. It changes only through selectTab.
     */
    public int currentPage = 0;

    /**
     * Holds the "page" extra, or -1 when the intent has no such extra.
     */
    public int initialPage;

    private void onBackClicked(View v) {
        finish();
    }

    private void onFavoriteTabClicked(View v) {
        // Skipped when favorites is already current. setCurrentItem also fires onPageSelected,
        // which calls selectTab(0) a second time.
        if (currentPage != 0) {
            selectTab(0);
            mChViewPage.setCurrentItem(0);
        }
    }

    private void onHistoryTabClicked(View v) {
        if (currentPage != 1) {
            selectTab(1);
            mChViewPage.setCurrentItem(1);
        }
    }

    /**
     * A currentPage of 0 opens favorites search; any other value, including -1, opens history
     * search.
     */
    private void onSearchClicked(View v) {
        if (currentPage == 0) {
            FavoriteSearchActivity.start(this);
        } else {
            HistorySearchActivity.start(this);
        }
    }

    /**
     * Does nothing for a null activity. The page passed in becomes the "page" extra that bindViews
     * reads.
     */
    public static void start(Activity activity, int initialPage) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CollectHistoryActivity.class);
        intent.putExtra("page", initialPage);
        activity.startActivity(intent);
    }

    /**
     * Page 0 colors the favorites button red; any other value colors the history button red. For
     * example, selectTab(-1) highlights history and stores -1 in currentPage.
     */
    public final void selectTab(int page) {
        if (page == 0) {
            mHistoryButton.setTextColor(getResources().getColor(R.color.txt_color_black));
            mCollectButton.setTextColor(getResources().getColor(R.color.txt_color_red_1));
        } else {
            mHistoryButton.setTextColor(getResources().getColor(R.color.txt_color_red_1));
            mCollectButton.setTextColor(getResources().getColor(R.color.txt_color_black));
        }
        currentPage = page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_history;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Read before setupPager because setupPager uses initialPage to choose the starting tab.
        initialPage = getIntent().getIntExtra("page", -1);
        setupPager();
        bindListeners();

        int padding = AppUtils.dp2px(this, 9);
        imgReserveSearch.setPadding(padding, padding, padding, padding);
        imgReserveSearch.setImageResource(R.drawable.ic_search_w);

        // Swipes reach selectTab through this listener. It is added after setupPager, so the first
        // page selection there does not pass through it.
        mChViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public final void bindListeners() {
        mImgBack.setOnClickListener(this::onBackClicked);
        mCollectButton.setOnClickListener(this::onFavoriteTabClicked);
        mHistoryButton.setOnClickListener(this::onHistoryTabClicked);
        imgReserveSearch.setOnClickListener(this::onSearchClicked);
    }

    public final void setupPager() {
        ArrayList<Fragment> mPageFragments = new ArrayList<>();

        FavoriteFragment favoriteFragment = new FavoriteFragment();
        HistoryFragment historyFragment = new HistoryFragment();

        mPageFragments.add(favoriteFragment);
        mPageFragments.add(historyFragment);

        RankingVPAdapter adapter = new RankingVPAdapter(
                this,
                getSupportFragmentManager(),
                mPageFragments
        );
        mChViewPage.setAdapter(adapter);

        // Called directly because the page-change listener does not exist yet when the first page
        // is selected.
        selectTab(initialPage);
        mChViewPage.setCurrentItem(initialPage);
    }
}
