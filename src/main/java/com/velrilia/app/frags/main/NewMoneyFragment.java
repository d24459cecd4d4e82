/*
 * Shows the earning page inside the main screen: a balance panel, a horizontal award list, a
 * vertical member-pack list, a grid of promoted goods and share buttons, all inside a
 * pull-to-refresh scroll view whose title bar fades in as the page scrolls. bindViews finds the
 * views, wires adapters and listeners and registers a broadcast receiver. initData,
 * pull-to-refresh and that receiver each start the ranking, hot-goods and member-pack loads, and
 * initData also fetches the rule text. Every response is handled on the main thread and fills the
 * text views or adapters. The title-bar state depends on scrollY and resumed, which the scroll
 * listener, onResume, onStop and setUserVisibleHint keep current.
 */
package com.velrilia.app.frags.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.MainActivity;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.member.entity.MemberPackListEntity;
import com.velrilia.app.mine.activity.MyShareCodeActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.shop.entity.RuleBean;
import com.velrilia.app.toMoney.TixianActivity;
import com.velrilia.app.toMoney.adapter.AwardAdapter;
import com.velrilia.app.toMoney.adapter.PackAdapter;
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
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.ShareUtil;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 新版赚钱页
 */
public class NewMoneyFragment extends Fragment implements OnRefreshListener {

    // 标题栏
    public RelativeLayout titleBarLayout;
    public TextView titleText;
    /**
     * Last vertical offset passed to updateTitleAlpha, stored so the same title-bar state can be
     * reapplied when the page resumes or becomes visible again.
     */
    public int scrollY = 0;
    /**
     * True between onResume and onStop; isVisibleToUser needs it as well as the visibility hint.
     */
    public boolean resumed = false;

    // 滚动
    public NestedScrollView scrollView;
    public MySmartRefreshLayout refreshLayout;
    /**
     * Kept so updateTitleAlpha can look up titleText again if that field is null.
     */
    public View rootView2;

    // 收益面板
    public TextView balanceText;
    public TextView totalRebateText;
    public TextView withdrawButton;

    // 规则
    public ImageView ruleIcon;
    /**
     * Text of the first rule entry returned by loadRebateRule; it stays null until a successful
     * response with at least one entry arrives.
     */
    public String ruleText;

    // 分享三按钮
    public View shareWeixinButton;
    public View shareWeixinCircleButton;
    public View shareCodeButton;

    /**
     * Registered on the host activity in bindViews and unregistered in onDestroy when non-null.
     */
    public BroadcastReceiverisShow showReceiver;

    // 奖励列表
    public RecyclerView awardRecyclerView;
    public AwardAdapter awardAdapter;

    // 邀请码复制
    public TextView copyInviteCodeButton;

    // 会员套餐列表
    public PackAdapter packAdapter;
    public RecyclerView packRecyclerView;

    // 点击无操作
    public TextView emptyClickView;

    // 推广商品
    public NoScrollGridView goodsGridView;
    /**
     * One list instance that loadGoodsHot clears and refills, then hands to the grid's adapter, so
     * a reload replaces the goods instead of appending to them.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendGoods = new ArrayList<>();

    // 会员礼包入口
    public View memberPackButton;


    /**
     * Order matters here: the title bar is initialised only after its views are found, and the
     * scroll and click listeners are attached only after every view they touch has been looked up.
     */
    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        rootView2 = root;

        showReceiver = new BroadcastReceiverisShow();
        IntentFilter showFilter = new IntentFilter();
        showFilter.addAction("zxj_show");
        // Any broadcast with the action zxj_show now runs BroadcastReceiverisShow.onReceive, which
        // reloads the page data.
        getActivity().registerReceiver(showReceiver, showFilter);

        refreshLayout = (MySmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        // Pulling down calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        scrollView = (NestedScrollView) root.findViewById(R.id.scrollView);

        titleBarLayout = (RelativeLayout) root.findViewById(R.id.titleBarLayout);
        titleText = (TextView) root.findViewById(R.id.titleText);
        // Needs titleBarLayout and rootView2 already set, because it calls updateTitleAlpha(0)
        // straight away.
        initTitleBar();

        balanceText = (TextView) root.findViewById(R.id.money_balance);
        totalRebateText = (TextView) root.findViewById(R.id.money_total);
        withdrawButton = (TextView) root.findViewById(R.id.money_tixian);

        ruleIcon = (ImageView) root.findViewById(R.id.rule_icon);

        shareWeixinButton = root.findViewById(R.id.share_weixin);
        shareWeixinCircleButton = root.findViewById(R.id.share_weixin_circle);
        shareCodeButton = root.findViewById(R.id.share_code);

        root.findViewById(R.id.layout_share_code);
        TextView myCodeText = (TextView) root.findViewById(R.id.my_code);
        copyInviteCodeButton = (TextView) root.findViewById(R.id.copy_invite_code);
        TextView labelText = (TextView) root.findViewById(R.id.label_text);

        emptyClickView = (TextView) root.findViewById(R.id.empty_click_view);

        packRecyclerView = (RecyclerView) root.findViewById(R.id.income_pack);
        goodsGridView = (NoScrollGridView) root.findViewById(R.id.goods_grid_view);

        awardRecyclerView = (RecyclerView) root.findViewById(R.id.award_recycler_view);
        memberPackButton = root.findViewById(R.id.tequan_tv);

        // 奖励列表
        LinearLayoutManager awardManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        awardRecyclerView.setLayoutManager(awardManager);
        awardAdapter = new AwardAdapter(getContext());
        awardRecyclerView.setAdapter(awardAdapter);

        // 会员套餐列表
        LinearLayoutManager packManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        packRecyclerView.setLayoutManager(packManager);
        // Each pack row after the first gets a 10 dp top gap, converted to pixels for the current
        // screen density.
        packRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
        packAdapter = new PackAdapter(getContext());
        packRecyclerView.setAdapter(packAdapter);
        // Both callbacks read packAdapter.items at the clicked position, so they rely on that list
        // matching what is shown.
        packAdapter.setOnPackClickListener(new PackAdapter.OnPackClickListener() {
            @Override
            public void onDetailClick(int position) {
                // 查看详情，跳转到商品详情页
                GoodsDetailActivity.launch(getActivity(), packAdapter.items.get(position).getItemId());
            }

            @Override
            public void onBuyClick(int position) {
                // 分享商品小程序
                if (!UserManager.getInstance().isLoggedIn()) {
                    // Sharing needs the user's uid for the pid parameter, so logged-out users only
                    // get a toast.
                    DialogUtils.showToastText(getContext(), "请先登录");
                    return;
                }
                String userName = AppConfig.getInstance().getConfig().getMinipId();
                // Example: with a goods-detail prefix P, item id 42 and uid 7, the path becomes
                // P42&pid=7&source=andriod_money.goods_link, because the two literals join into
                // "&source=andriod_money.goods_link".
                String pagePath = AppConfig.getInstance().getConfig().getGoodsDetail() + packAdapter.items.get(
                        position).getItemId() + "&pid=" + UserManager.getInstance().getUserModel().getUid() + "&source" +
                        "=andriod_money.goods_link";
                // The page path and a detail URL built from itemDetailUrl plus the item id are
                // shared with the item's name and pictures to the WEIXIN target.
                ShareUtil.getInstance(getActivity()).shareMiniProgramProduct(pagePath,
                        app.config.AppConfig.itemDetailUrl + packAdapter.items.get(position).getItemId(), userName,
                        packAdapter.items.get(position).getItemName(), packAdapter.items.get(position).getPics(),
                        SHARE_MEDIA.WEIXIN);
            }
        });

        // 滚动监听
        setupScrollListener();

        // Must follow all the findViewById calls above, since every listener is set on a field
        // found there.
        bindClickListeners();

        // 推广商品
        RecommendGoodsAdapter recomAdapter = new RecommendGoodsAdapter(getActivity());
        goodsGridView.setAdapter(recomAdapter);
        goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the grid's own adapter, which holds the list loadGoodsHot
                // last passed to setGoods.
                GoodsDetailRecommedModel goods = (GoodsDetailRecommedModel) goodsGridView.getAdapter().getItem(position);
                GoodsDetailActivity.launch(getActivity(), goods.getItem_id());
            }
        });

        // Logs each scroll-state change of the award list and changes nothing else.
        awardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("TAG", "onScrollStateChanged: ");
            }
        });
    }

    /**
     * Reloads the ranking, hot goods and member packs whenever the zxj_show broadcast arrives; the
     * rule text is not reloaded here.
     */
    public class BroadcastReceiverisShow extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadRanking();
            loadGoodsHot();
            loadMemberPacks();
            // The cast assumes the host activity is MainActivity; a logged-out user also has the
            // tab bar hidden.
            if (!UserManager.getInstance().isLoggedIn())
                ((MainActivity) getActivity()).setTabBarVisible(false);
        }
    }

    @Override
    public void initData() {
        // false fetches and caches the rule text without opening the dialog.
        loadRebateRule(false);
        loadRanking();
        loadGoodsHot();
        loadMemberPacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (showReceiver != null)
            getContext().unregisterReceiver(showReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // setUserVisibleHint can fire before or after resume, so the title state is reapplied here
        // as well, from the saved scrollY.
        if (isVisibleToUser()) {
            updateTitleAlpha(scrollY);
        }
        // The grid cannot take focus once the page has resumed.
        goodsGridView.setFocusable(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checks the combined condition instead of the argument alone, so nothing is updated while
        // the fragment is not yet resumed.
        if (isVisibleToUser()) {
            updateTitleAlpha(scrollY);
        }
    }

    /**
     * True only when the visibility hint is set and the fragment is between onResume and onStop.
     */
    public final boolean isVisibleToUser() {
        return getUserVisibleHint() && resumed;
    }

    /**
     * 获取规则文本，isShow 为 true 时弹窗显示
     */
    public final void loadRebateRule(final boolean isShow) {
        // Rule request using two fixed arguments, run on the io scheduler with its result
        // delivered on the main thread.
        ApiClient
                .getInstance()
                .apiService
                .getRule("get.withdrawal_assistanc", "2")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<RuleBean>() {
                    @Override
                    public void onSucceed(RuleBean tixianRuleBean) {
                        // Needs the success status and a non-empty data list; any other response
                        // leaves ruleText unchanged.
                        if (tixianRuleBean.getStatus() == app.config.AppConfig.successCode && tixianRuleBean.getData() != null && tixianRuleBean.getData().size() > 0) {
                            ruleText = tixianRuleBean.getData().get(0).getText();
                            // The dialog opens only when the caller asked for it and a rule text
                            // arrived.
                            if (isShow)
                                new TiShiDiglog(getContext(), "规则", ruleText, R.layout.tixian_dialog_guize).show();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    /**
     * 推广商品
     */
    public final void loadGoodsHot() {
        // Uses a callback-style call instead of an Rx chain; the request carries the current
        // user's uid.
        ApiClient.getInstance().apiService.getHotGoods("get.my.money.share.2844.goods_hot_list", UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // A response that fails the status check leaves the current goods list and
                    // grid untouched.
                    if (!JsonUtils.isStatusOk(response)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONArray dataArray = new JSONArray(data);
                    // The clear happens only after the data string has parsed as an array, so a
                    // malformed data field keeps the previous list.
                    recommendGoods.clear();
                    for (int i = 0; i < dataArray.length(); i++) {
                        String json = dataArray.get(i).toString();
                        GoodsDetailRecommedModel model = JsonUtil.fromJson(json, GoodsDetailRecommedModel.class);
                        recommendGoods.add(model);
                    }
                    // The cast relies on bindViews having set a RecommendGoodsAdapter on the grid.
                    RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) goodsGridView.getAdapter();
                    adapter.setGoods(recommendGoods);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /**
     * 会员套餐列表
     */
    public final void loadMemberPacks() {
        // Sends the stored token along with the list key; the response is delivered on the main
        // thread.
        ApiClient.getInstance().apiService.getMemberPackList("big_gift_items", AppConfig.getInstance().getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberPackListEntity>>() {
                    @Override
                    public void onSucceed(Response<MemberPackListEntity> response) {
                        try {
                            if (!response.isSuccessful()) {
                                return;
                            }
                            // A body status of 4001 logs the user out and shows the token_expired
                            // string instead of updating the list.
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.token_expired);
                                return;
                            }
                            List<MemberPackListEntity.DataBean> items = response.body().getData();
                            // A null or empty list returns early, so the adapter keeps whatever
                            // packs it showed before.
                            if (items == null || items.size() <= 0) {
                                return;
                            }
                            packAdapter.setItems(items);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    /**
     * 我的收益数据
     */
    public final void loadRanking() {
        // Fetches the totals for the balance panel; an unsuccessful HTTP response or a failure
        // leaves both texts unchanged.
        ApiClient.getInstance().apiService
                .getRankingInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<RankingBean>>() {
                    @Override
                    public void onSucceed(Response<RankingBean> response) {
                        // Only a successful HTTP response is inspected; its body status then
                        // decides between logout and display.
                        if (response.isSuccessful()) { // 信息正常
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.token_expired);
                                return;
                            }
                            // The texts are set only for the success code; any other status that
                            // is not 4001 is ignored.
                            if (response.body().getStatus() == app.config.AppConfig.successCode) {
                                String totalRebate = response.body().getData().getTotalRebate(); // 累计收益
                                String rebateBalance = response.body().getData().getRebate_balance(); // 可提现金额
                                totalRebateText.setText(totalRebate);
                                balanceText.setText(rebateBalance);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    /**
     * 初始化标题栏，适配沉浸式状态栏
     */
    public final void initTitleBar() {
        // The top padding equals the status bar height, so the title bar's content sits below the
        // status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        titleBarLayout.setPadding(0, statusBarHeight, 0, 0);
        // Starts in the at-top state: top background colour, title hidden, light status bar text.
        updateTitleAlpha(0);
    }

    /**
     * 设置滚动监听
     */
    public final void setupScrollListener() {
        // 使用NestedScrollView的滚动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateTitleAlpha(scrollY);
            }
        });
    }

    /**
     * 根据滚动位置更新标题栏透明度与文字显示
     */
    public final void updateTitleAlpha(int dy) {
        // Saved first so onResume and setUserVisibleHint can reapply the same state later.
        this.scrollY = dy;
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.basic_title_bar_height);
        // The fade spans the status bar plus the title bar height, and the title bar is fully
        // opaque only beyond that distance.
        int totalHeight = statusBarHeight + titleBarHeight;
        if (titleText == null) {
            titleText = (TextView) rootView2.findViewById(R.id.titleText);
        }
        // An offset of exactly 0 counts as the top; any positive offset shows the title and
        // switches to dark status bar text.
        if (dy == 0) {
            // 滚动到顶部：隐藏标题
            titleBarLayout.setBackgroundResource(R.color.basic_background);
            titleText.setVisibility(View.INVISIBLE);
            StatusBarUtils.setDarkStatusBarText(getActivity(), false);
        } else if (dy > totalHeight) {
            // 超出标题栏高度：背景不透明并显示标题
            titleBarLayout.setBackgroundResource(R.color.basic_white);
            // mutate() gives this background its own drawable state, so setting the alpha does not
            // change other drawables loaded from the same resource.
            titleBarLayout.getBackground().mutate().setAlpha(255);
            titleText.setVisibility(View.VISIBLE);
            StatusBarUtils.setDarkStatusBarText(getActivity(), true);
        } else {
            // 过渡区间：标题栏透明度随滚动变化
            titleBarLayout.setBackgroundResource(R.color.basic_white);
            // Integer division truncates: with totalHeight 180 and dy 90 the alpha is 90*255/180 =
            // 127, and dy equal to 180 still lands here with alpha 255.
            int alpha = dy * 255 / totalHeight;
            titleBarLayout.getBackground().mutate().setAlpha(alpha);
            titleText.setVisibility(View.VISIBLE);
            StatusBarUtils.setDarkStatusBarText(getActivity(), true);
        }
    }

    public final void bindClickListeners() {
        withdrawButton.setOnClickListener(this::onWithdrawClick);
        ruleIcon.setOnClickListener(this::onRuleClick);
        shareWeixinButton.setOnClickListener(this::onShareWeixinClick);
        shareWeixinCircleButton.setOnClickListener(this::onShareWeixinCircleClick);
        shareCodeButton.setOnClickListener(this::onShareCodeClick);
        copyInviteCodeButton.setOnClickListener(this::onCopyInviteCodeClick);
        // Setting even an empty listener makes the view clickable, so taps on it are consumed and
        // reach nothing behind it.
        emptyClickView.setOnClickListener(v -> { }); // 空实现
        memberPackButton.setOnClickListener(this::onMemberPackClick);
    }

    private void onWithdrawClick(View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            DialogUtils.showToastText(getContext(), "请先登录");
            return;
        }
        // A non-zero is_show opens the withdrawal screen; zero shows the tixian_vip dialog
        // instead.
        if (UserManager.getInstance().getUserModel().getUserDetail().getIs_show() != 0) {
            TixianActivity.start(getActivity());
        } else {
            new TiShiDiglog(getContext(), "提示", getString(R.string.tixian_vip), "", "成为会员",
                    R.layout.dialog_withdraw_vip).show();
        }
    }

    private void onRuleClick(View v) {
        TTWebViewActivity.start(getContext(), "推广规则",
                "https://promo.example/copyagrement_pic");
    }

    private void onShareWeixinClick(View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            DialogUtils.showToastText(getContext(), "请先登录");
            return;
        }
        // Shares the home mini program to WEIXIN with the source tag andriod_money_link.
        shareGoods(SHARE_MEDIA.WEIXIN, "andriod_money_link");
    }

    private void onShareWeixinCircleClick(View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            DialogUtils.showToastText(getContext(), "请先登录");
            return;
        }
        // Shares to WEIXIN_CIRCLE with an empty source, so the URL ends in "&source=&item_id=0".
        shareGoods(SHARE_MEDIA.WEIXIN_CIRCLE, "");
    }

    private void onShareCodeClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            MyShareCodeActivity.start(getActivity());
        } else {
            DialogUtils.showToastText(getContext(), "请先登录");
        }
    }

    /**
     * Reads the invite code from the stored user detail; this path does not check the login state
     * first.
     */
    private void onCopyInviteCodeClick(View v) {
        AppUtils.copyToClipboard(getContext(), "label",
                UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());
        DialogUtils.showToastText(getContext(), "已复制到剪贴板");
    }

    private void onMemberPackClick(View v) {
        MemberPackActivity.launch(getActivity());
    }

    /**
     * 分享首页小程序
     */
    public final void shareGoods(SHARE_MEDIA type, String source) {
        String userName = AppConfig.getInstance().getConfig().getMinipId();
        // Nothing is shared when the mini-program id is empty or buildShareUrl returns "" after an
        // exception.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(buildShareUrl(source)))
            return;
        // buildShareUrl is called a second time here, and both calls read the same current config
        // and user.
        ShareUtil.getInstance(getActivity()).shareMiniProgramProduct(buildShareUrl(source), app.config.AppConfig.shareDetailUrl,
                userName,
                "", "", type);
    }

    /**
     * Example: home page H, uid 7 and source s give H?pid=7&source=s&item_id=0; item_id is always
     * 0.
     */
    public final String buildShareUrl(String source) {
        try {
            String pageUrl = AppConfig.getInstance().getConfig().getHomePage();
            return pageUrl + "?pid=" + UserManager.getInstance().getUserModel().getUid() + "&source=" + source +
                    "&item_id=" + 0;
        } catch (Exception e) {

        }
        // Reached only when building the URL threw, for example while reading the config or user
        // model; shareGoods then returns without sharing.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_money;
    }

    /**
     * Reloads the same three sections as the broadcast receiver but not the rule text.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadRanking();
        loadGoodsHot();
        loadMemberPacks();
        // The refresh indicator closes after a 1000 ms delay, whether or not the three requests
        // have finished.
        refreshLayout.finishRefresh(1000);
    }

    /**
     * Puts spacing above every row except the first, so the gaps appear only between rows.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 keeps a zero top offset, and every later position is pushed down by
            // spacing pixels.
            if (parent.getChildPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }
}
