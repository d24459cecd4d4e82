/*
 * Drives a screen that shows the user's rebate totals, area and country ranks and contribution
 * value, with a grid of hot goods below, inside a pull-to-refresh scroll view. Ranking data loads
 * on every resume, on pull-to-refresh and when a "zxj_show" broadcast arrives while logged in; hot
 * goods load on lazy load, on refresh and on that broadcast. Rule text is fetched once quietly and
 * cached in ruleText, so either rule link can show it at once or fetch it and then show it.
 * Scrolling feeds updateTitleBar, which fades the title bar in and records the offset so resume
 * and visibility changes can restore the same look.
 */
package com.velrilia.app.frags.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrilia.app.R;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.shop.entity.RuleBean;
import com.velrilia.app.toMoney.RankingListActivity;
import com.velrilia.app.toMoney.TixianActivity;
import com.velrilia.app.toMoney.entity.RankingBean;
import com.velrilia.app.ui.MySmartRefreshLayout;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.common.app.Fragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.net.RxObserver;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.AppConfig;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.ShareUtil;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.DialogUtils;
import app.util.UserManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as its own click handler for the header views and its own refresh listener, so onClick and
 * onRefresh below receive those events.
 */
public class ToMoneyFragment extends Fragment implements View.OnClickListener, OnRefreshListener {

    public RelativeLayout titleBar;
    public TextView titleText;
    public TextView ruleView;
    public TextView secondRuleView;

    public NestedScrollView scrollView;
    public MySmartRefreshLayout refreshLayout;
    public RelativeLayout rankingLayout;
    public NoScrollGridView goodsGridView;
    /**
     * Reused across loads: loadHotGoods clears and refills this same list, then hands it to the
     * grid adapter.
     */
    public ArrayList<GoodsDetailRecommedModel> goodsList = new ArrayList<>();
    public BroadcastReceiverisShow receiver;

    public TextView totalRebateView;
    public TextView withdrawableView;
    public LinearLayout memberLayout;
    public TextView areaRankView;
    public TextView countryRankView;
    public TextView contributionView;
    public ImageView shareImageView;
    /**
     * Empty means the rule text has not been loaded yet; the rule links use this to choose between
     * showing a dialog at once and fetching first.
     */
    public String ruleText = "";
    public String imageUrl;
    /**
     * Last scroll offset seen by updateTitleBar, kept so onResume and setUserVisibleHint can
     * redraw the title bar for the current position.
     */
    public int scrollY = 0;
    /**
     * Set in onResume and cleared in onStop; together with the user-visible hint it gates title
     * bar redraws.
     */
    public boolean resumed = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_money;
    }

    /**
     * Shows the cached rules if present; otherwise fetches them with showDialog true, so a dialog
     * appears only if that request succeeds with data.
     */
    private void onBottomRuleClick(View view) {
        if (!StringUtils.isEmpty(ruleText))
            new TiShiDiglog(getContext(), "规则", ruleText, R.layout.dialog_rule).show();
        else
            loadRuleText(true);
    }

    private void onTopRuleClick(View view) {
        if (!StringUtils.isEmpty(ruleText))
            new TiShiDiglog(getContext(), "规则", ruleText, R.layout.dialog_rule).show();
        else
            loadRuleText(true);
    }

    /**
     * Refreshes ranking and hot goods when the registered broadcast arrives, but does nothing
     * while no user is logged in.
     */
    public class BroadcastReceiverisShow extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!UserManager.getInstance().isLoggedIn())
                return;
            loadRanking();
            loadHotGoods();
        }
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        // 注册广播接收器
        receiver = new BroadcastReceiverisShow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("zxj_show");
        getActivity().registerReceiver(receiver, filter);
        titleBar = root.findViewById(R.id.title_bar);
        titleText = root.findViewById(R.id.title_text);
        ruleView = root.findViewById(R.id.rule_click_text);
        secondRuleView = root.findViewById(R.id.rule_click_text2);
        // Must run after titleBar, titleText, ruleView and secondRuleView are found, because it
        // calls updateTitleBar(0), which touches all four.
        setupTitleBar();

        scrollView = root.findViewById(R.id.scroll_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        RelativeLayout my_toMoney_header_rl = root.findViewById(R.id.my_toMoney_header_rl);
        ImageView goods_header = root.findViewById(R.id.goods_header);
        goodsGridView = root.findViewById(R.id.goods_grid_view);
        totalRebateView = root.findViewById(R.id.tv_total_money);
        withdrawableView = root.findViewById(R.id.withdraw_btn);
        memberLayout = root.findViewById(R.id.ll_member_tv);
        areaRankView = root.findViewById(R.id.tv_area_rank);
        countryRankView = root.findViewById(R.id.tv_country_rank);
        contributionView = root.findViewById(R.id.tv_contributionValue);
        shareImageView = root.findViewById(R.id.share_imageview);
        rankingLayout = root.findViewById(R.id.ranking_layout);

        // Needs scrollView assigned above before the listener can be attached.
        setupScrollListener();

        refreshLayout.setOnRefreshListener(this);
        memberLayout.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        withdrawableView.setOnClickListener(this);
        totalRebateView.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);

        // Starts empty; loadHotGoods later casts getAdapter() back to RecommendGoodsAdapter, so
        // the grid must keep an adapter of this type.
        RecommendGoodsAdapter adapter2 = new RecommendGoodsAdapter(getActivity());
        goodsGridView.setAdapter(adapter2);
        goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter at the tapped position and opens its detail page
                // by item id.
                GoodsDetailRecommedModel item = (GoodsDetailRecommedModel) goodsGridView.getAdapter().getItem(position);
                GoodsDetailActivity.launch(ToMoneyFragment.this.getActivity(), item.getItem_id());
            }
        });
    }

    @Override
    public void onLazyLoad() {
        loadRuleText(false);
        loadHotGoods();
    }

    /**
     * Requests the rule text on an IO thread and handles the result on the main thread; showDialog
     * true is used by the rule links to display the text once it arrives.
     */
    public final void loadRuleText(boolean showDialog) {
        ApiClient.getInstance().apiService
                .getRule("get.withdrawal_assistanc", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RuleBean>() {
                    @Override
                    public void onSucceed(RuleBean rule) {
                        // Only a success status with a non-empty data list updates the cache, and
                        // only the first entry's text is kept.
                        if (rule.getStatus() == app.config.AppConfig.successCode &&
                                rule.getData() != null && rule.getData().size() > 0) {
                            ruleText = rule.getData().get(0).getText();
                            if (showDialog)
                                new TiShiDiglog(getContext(), "规则", ruleText, R.layout.dialog_rule).show();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    /**
     * Builds the share link as the home page plus the user's uid, e.g. home page H and uid 42 give
     * H?pid=42.
     */
    public final String getShareUrl() {
        String s = "";
        try {
            String home = AppConfig.getInstance().getConfig().getHomePage();
            String uid = String.valueOf(UserManager.getInstance().getUser().getUid());
            return home + "?pid=" + uid;
        } catch (Exception e) {
            return s;
        }
    }

    public final void setupTitleBar() {
        // Pads the bar by the status bar height so its contents sit below the status bar while its
        // background still draws behind it.
        int height = StatusBarUtils.getStatusBarHeight(getActivity());
        titleBar.setPadding(0, height, 0, 0);
        // Starts in the top-of-page state: transparent bar with title and top rule link hidden.
        updateTitleBar(0);
        ruleView.setOnClickListener(view -> {
            onTopRuleClick(view);
        });
        secondRuleView.setOnClickListener(view -> {
            onBottomRuleClick(view);
        });
    }

    public final boolean isVisibleToUser() {
        // True only when the hint says visible and the fragment has resumed without stopping
        // since.
        return this.getUserVisibleHint() && resumed;
    }

    public final void setupScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every scroll change passes the new vertical offset on, which both redraws the
                // bar and stores the offset.
                updateTitleBar(scrollY);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (isVisibleToUser())
            updateTitleBar(scrollY);
        // Keeps the goods grid from taking focus inside the scroll view.
        goodsGridView.setFocusable(false);
        // Called on every resume, so returning to the screen always re-requests ranking data when
        // logged in.
        loadRanking();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop rather than pause, so a paused but not stopped fragment still counts as
        // resumed.
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the title bar only when the fragment becomes visible while also resumed,
        // restoring the state for the saved offset.
        if (isVisibleToUser())
            updateTitleBar(scrollY);
    }

    public final void loadHotGoods() {
        // Uses an enqueued call with a string callback rather than the Rx flow used for rules and
        // ranking; the payload's data field is read as a JSON array of goods.
        ApiClient.getInstance().apiService
                .getHotGoods("get.my.money.share.2844.goods_hot_list", UserManager.getInstance().getUser().getUid())
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String payload) {
                        try {
                            // A non-JSON payload returns early, leaving the current list and grid
                            // unchanged.
                            if (!JsonUtils.isJson(payload)) return;
                            JSONObject obj = new JSONObject(payload);
                            String data = obj.getString("data");
                            JSONArray arr = new JSONArray(data);
                            // Cleared only after the payload parses, so the grid keeps its old
                            // goods when the response is not JSON; a parse exception after this
                            // point leaves the list partly rebuilt without the adapter being
                            // updated.
                            goodsList.clear();
                            for (int i = 0; i < arr.length(); ++i) {
                                String item = arr.get(i).toString();
                                GoodsDetailRecommedModel bean = JsonUtil.fromJson(item, GoodsDetailRecommedModel.class);
                                goodsList.add(bean);
                            }
                            RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) goodsGridView.getAdapter();
                            adapter.setGoods(goodsList);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void OnFailed(int code, String msg) {

                    }
                });
    }

    public final void loadRanking() {
        // Skips the request entirely while logged out, so ranking views keep whatever they last
        // showed.
        if (!UserManager.getInstance().isLoggedIn()) return;
        ApiClient.getInstance().apiService.getRankingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<RankingBean>>() {
                    @Override
                    public void onSucceed(Response<RankingBean> resp) {
                        // Non-successful HTTP responses and statuses other than 4001 and the
                        // success code change nothing on screen.
                        if (resp.isSuccessful()) {
                            // status 4001: log the user out and show a notice
                            if (resp.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                Context context = AppConfig.getInstance().getContext();
                                DialogUtils.showToastRes(context, R.string.token_expired);
                            } else if (resp.body().getStatus() == app.config.AppConfig.successCode) {
                                // Money values arrive as strings and are shown as given; ranks and
                                // contribution are ints converted to text.
                                String totalRebate = resp.body().getData().getTotalRebate();
                                String canWithdrawalRebate = resp.body().getData().getCanWithdrawalRebate();
                                imageUrl = resp.body().getData().getImage();
                                int arearank = resp.body().getData().getArea_rank();
                                int countryrank = resp.body().getData().getCountry_rank();
                                int contributionValue = resp.body().getData().getContribution();
                                totalRebateView.setText(totalRebate);
                                ImageLoaderHelper.loadImage(shareImageView, imageUrl, 0);
                                withdrawableView.setText(canWithdrawalRebate);
                                areaRankView.setText(String.valueOf(arearank));
                                countryRankView.setText(String.valueOf(countryrank));
                                contributionView.setText(String.valueOf(contributionValue));
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    /**
     * Fades the bar from transparent at the top to solid once the offset passes the bar's full
     * height, status bar included.
     */
    public final void updateTitleBar(int scrollY) {
        this.scrollY = scrollY;
        int statusHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        int height = getResources().getDimensionPixelSize(R.dimen.basic_title_bar_height) + statusHeight;
        // At exactly zero the bar is made transparent, the title and top rule link are hidden, and
        // the dark status bar mode is turned off.
        if (scrollY == 0) {
            titleBar.setBackgroundResource(R.color.title_bar_clear);
            titleText.setVisibility(View.INVISIBLE);
            ruleView.setVisibility(View.INVISIBLE);
            StatusBarUtils.setDarkMode(getActivity(), false);
        } else {
            // Beyond the bar height the background is fully opaque; mutate() keeps the alpha
            // change on this drawable rather than one shared from the resource.
            if (scrollY > height) {
                titleBar.setBackgroundResource(R.color.title_bar_solid);
                titleBar.getBackground().mutate().setAlpha(255);
            } else {
                titleBar.setBackgroundResource(R.color.title_bar_solid);
                Drawable d = titleBar.getBackground().mutate();
                // Integer alpha grows linearly with the offset: with a 60 px status bar and 120 px
                // title height, height is 180, so scrollY 90 gives 255 * 90 / 180 = 127.
                d.setAlpha(255 * scrollY / height);
            }
            titleText.setVisibility(View.VISIBLE);
            ruleView.setVisibility(View.VISIBLE);
            StatusBarUtils.setDarkMode(getActivity(), true);
        }
    }

    public final void shareMiniProgram() {
        String miniProgramId = AppConfig.getInstance().getConfig().getMinipId();
        // Shares only when both the mini program id and the share URL are non-empty; getShareUrl
        // is computed again for the share call.
        if (!StringUtils.isEmpty(miniProgramId) && !StringUtils.isEmpty(getShareUrl())) {
            ShareUtil.getInstance(getActivity()).shareMiniProgramProduct(getShareUrl(),
                    app.config.AppConfig.shareDetailUrl, miniProgramId, "", "", SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh_layout) {
        loadRanking();
        loadHotGoods();
        refreshLayout.finishRefresh(1000);
        // Turns dark status bar mode off, matching the top-of-page state that updateTitleBar sets
        // for offset zero.
        StatusBarUtils.setDarkMode(getActivity(), false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_member_tv:
                // Non-members get a dialog offering membership instead of opening the withdrawal
                // screen.
                if (UserManager.getInstance().isMember())
                    TixianActivity.start(getActivity());
                else
                    new TiShiDiglog(getContext(), "提示", getString(R.string.tixian_vip), "", "成为会员", R.layout.dialog_become_member).show();
                break;
            case R.id.share_imageview:
                shareMiniProgram();
                break;
            case R.id.withdraw_btn:
                TixianActivity.start(getActivity());
                break;
            // The withdraw button and the total amount both open the same screen, with no
            // membership check.
            case R.id.tv_total_money: {
                TixianActivity.start(getActivity());
                break;
            }
            case R.id.ranking_layout: {
                RankingListActivity.start(getContext());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check avoids unregistering when onViewCreated never registered a receiver.
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }
}
