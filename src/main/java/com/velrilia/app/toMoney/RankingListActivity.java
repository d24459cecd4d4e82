/*
 * Shows a ranking screen with two text tabs that switch a ViewPager between a regional and a
 * national RankingFragment. bindViews makes the status bar translucent, wires both tabs to onClick
 * and builds the pages. onClick updates both tabs' background and color together and moves the
 * pager, and the indices it uses must match the page order built in setupViewPager.
 */
package com.velrilia.app.toMoney;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.toMoney.adapter.RankingVPAdapter;
import com.velrilia.app.toMoney.fragment.RankingFragment;
import com.velrilia.app.ui.UnSlideViewPager;

import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankingListActivity.class));
    }

    @BindView(R.id.regional_rankings_txt)
    public TextView mRegionalRankingsTxt;    //区域风云榜
    @BindView(R.id.national_ranking_txt)
    public TextView mNationalRankingTxt;    //全国消费风云榜
    @BindView(R.id.un_slide_viewPager)
    public UnSlideViewPager mUnSlideViewPager;    //ViewPager
    /**
     * Page index i gets rank type rankTypes[i], so page 0 (regional) is type 1 and page 1
     * (national) is type 2.
     */
    public int [] rankTypes ={1,2};


    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // 设置状态栏文字颜色 调整 不支持,则背景需要深色
        if(!StatusBarUtils.setDarkStatusText(this, true)) {
            // The ARGB color has alpha 0x55, about one third opaque black, so light status text
            // stays readable when dark text is not available.
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        mRegionalRankingsTxt.setOnClickListener(this);
        mNationalRankingTxt.setOnClickListener(this);
        setupViewPager();

    }

    @Override
    public void onClick(View v) {
        // Each branch highlights the tapped tab, resets the other one and then moves the pager:
        // position 0 for regional and 1 for national.
        switch (v.getId()) {
            case R.id.regional_rankings_txt:
                mRegionalRankingsTxt.setBackground(getResources().getDrawable(R.drawable.ranking_pre));
                mNationalRankingTxt.setBackground(null);
                mRegionalRankingsTxt.setTextColor(getResources().getColor(R.color.white));
                mNationalRankingTxt.setTextColor(getResources().getColor(R.color.colorTextBlack));
                mUnSlideViewPager.setCurrentItem(0);
                break;
            case R.id.national_ranking_txt:
                mNationalRankingTxt.setBackground(getResources().getDrawable(R.drawable.country_pre));
                mRegionalRankingsTxt.setBackground(null);
                mRegionalRankingsTxt.setTextColor(getResources().getColor(R.color.colorTextBlack));
                mNationalRankingTxt.setTextColor(getResources().getColor(R.color.white));
                mUnSlideViewPager.setCurrentItem(1);
                break;
        }
    }
    /**
     * Builds one fragment per tab text view, so the number of tabs sets the number of pages; the
     * list is used only for its size and order.
     */
    public final void setupViewPager() {
        List<TextView> textViews = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        textViews.add(mRegionalRankingsTxt);
        textViews.add(mNationalRankingTxt);
        for (int i = 0; i < textViews.size(); i++) {
            fragments.add(new RankingFragment(rankTypes[i]));
        }
        RankingVPAdapter adapter = new RankingVPAdapter(this, getSupportFragmentManager(), fragments);
        mUnSlideViewPager.setAdapter(adapter);
    }
}
