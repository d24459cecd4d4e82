/*
 * Builds the "my account" tab: it binds every view, routes clicks through one switch in onClick,
 * shows the user data cached in UserManager, and fills a grid of recommended goods. User data
 * moves one way: requestUserDetail stores the server's detail in UserManager, then renderUserInfo
 * reads it back to set badges, balances, VIP icons and the invite-code rows. UserInfoReceiver
 * re-renders on login and logout broadcasts, and onRefresh and onResume trigger fresh requests.
 * The title bar fades in with the scroll position, which is kept in scrollOffset so it can be
 * restored when the tab is resumed or shown again. bindViews must run before any render or request
 * callback, because until then every view field is null.
 */
package com.velrilia.app.frags.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.BecomeMemberActivity;
import com.velrilia.app.activites.ConverActivity;
import com.velrilia.app.barter.activity.BarterActivity;
import com.velrilia.app.group.activity.GroupPayActivity;
import com.velrilia.app.group.activity.SharePosterActivity;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.login.entity.TagModel;
import com.velrilia.app.login.entity.UserDetailModel;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.member.activity.MemberRightsActivity;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.activity.CollectHistoryActivity;
import com.velrilia.app.mine.activity.GqListActivity;
import com.velrilia.app.mine.activity.SubmitInviteCodeActivity;
import com.velrilia.app.mine.activity.TtjActivity;
import com.velrilia.app.mine.activity.YhDetailActivity;
import com.velrilia.app.setting.activity.FeedbackActivity;
import com.velrilia.app.setting.activity.MyDataActivity;
import com.velrilia.app.setting.activity.SettingActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.toMoney.MyBalanceActivity;
import com.velrilia.app.toMoney.TixianActivity;
import com.velrilia.app.ui.FlowLayout;
import com.velrilia.app.ui.MySmartRefreshLayout;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.common.app.Fragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.ShareUtil;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both the click listener and the pull-to-refresh listener, so every wired view reaches
 * the single onClick switch and every pull reaches onRefresh.
 */
public class MyFragment extends Fragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Created only in registerUserInfoReceiver and stays null until bindViews runs, which is why
     * onDestroy checks it before unregistering.
     */
    public UserInfoReceiver userInfoReceiver;
    public static MyFragment newInstance() {
        return new MyFragment();
    }
    /**
     * Reused across requests: each successful hot-goods response clears and refills this list,
     * then hands it to the grid adapter.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendList = new ArrayList();
    public TextView afterSalesBadge;
    public TextView accountBalanceText;
    public View becomeMemberView;
    public TextView couponText;
    public TextView nicknameText;
    public TextView memberText;
    public MySmartRefreshLayout refreshLayout;
    public TextView conNumText;
    public TextView refundOrderText;
    /**
     * Last vertical scroll position given to applyTitleBarAlpha; kept so the same fade can be
     * restored on resume or when the tab becomes visible.
     */
    public int scrollOffset = 0;
    public TextView foremanInviteCodeText;
    public ImageView avatarImage;
    public TextView ttjAmountText;
    public NestedScrollView scrollView;
    public TextView payOrderText;
    public TextView inviteCodeText;
    public TextView balanceText;
    public FlowLayout tagLayout;
    public View collectFootprintLayout;
    public ImageView backToTopView;
    public TextView titleText;
    public TextView exchangeAmountText;
    /**
     * True from onResume until onStop; combined with the user-visible hint in isVisibleToUser.
     */
    public boolean isResumed = false;
    public TextView rateOrderText;
    public ImageView memberBadgeImage;
    public TextView receiveOrderText;
    public TextView barterText;
    public LinearLayout inviteCodeLayout;
    public TextView unpaidBadge;
    public TextView submitInviteCodeText;
    public NoScrollGridView goodsGridView;
    public TextView afterSalesOrderText;
    public TextView pendingBadge;
    public ShapeTextView copyInviteCodeButton;
    public View collectGoodsLayout;
    public TextView allOrdersText;
    public LinearLayout foremanInviteLayout;
    public TextView addressText;
    public RelativeLayout titleBar;
    public ImageView vipIcon;
    public TextView shareText;
    public TextView settingText;

    /**
     * Target of the ll_con click lambda, which goes here instead of through the onClick switch.
     */
    private void openGqList(View view) {
        GqListActivity.start(getActivity());
    }

    public View userInfoLayout;
    public TextView waitReceiveBadge;

    public View loginPromptView;
    public TextView waitRateBadge;
    public TextView vipCenterText;
    public TextView feedbackText;

    @Override
    public void bindViews(View root) {
        // Views are looked up first, then wired. initTitleBar needs titleBar and titleText, and
        // renderUserInfo near the end touches almost every field, so moving a lookup below these
        // calls would leave a null field.
        super.bindViews(root);
        StatusBarUtils.setLightStatusBar(getActivity(), true);
        refreshLayout = (MySmartRefreshLayout)root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        root.findViewById(R.id.btn_withdraw).setOnClickListener(this);
        root.findViewById(R.id.btn_account_setting).setOnClickListener(this);
        root.findViewById(R.id.btn_balance).setOnClickListener(this);
        root.findViewById(R.id.btn_customer_service).setOnClickListener(this);
        root.findViewById(R.id.btn_con).setOnClickListener(this);
        conNumText = (TextView) root.findViewById(R.id.tv_con_num);
        // The whole ll_con row opens the list screen, while btn_con inside the switch only shows a
        // dialog.
        root.findViewById(R.id.ll_con).setOnClickListener((v) -> {
            openGqList(v);
        });
        tagLayout = (FlowLayout) root.findViewById(R.id.iconTagLayout);
        becomeMemberView = root.findViewById(R.id.vip_upgrade_button);
        becomeMemberView.setOnClickListener(this);
        unpaidBadge = (TextView) root.findViewById(R.id.pendingPayOrderCountText);
        pendingBadge = (TextView) root.findViewById(R.id.pendingOrderCountText);
        waitReceiveBadge = (TextView) root.findViewById(R.id.waitConfirmGoodsText);
        waitRateBadge = (TextView) root.findViewById(R.id.orderRateCountText);
        afterSalesBadge = (TextView) root.findViewById(R.id.manageOrderCountText);
        scrollView = (NestedScrollView) root.findViewById(R.id.scrollView);
        titleBar = (RelativeLayout) root.findViewById(R.id.barterTitleLayout);
        titleBar.setOnClickListener(this);
        titleText = (TextView) root.findViewById(R.id.main_tab_my_title);
        // Must follow the titleBar and titleText lookups, because it sets padding and visibility
        // on both.
        initTitleBar();
        userInfoLayout = (View) root.findViewById(R.id.nickNameLayout);
        loginPromptView = (View) root.findViewById(R.id.myNickNameLayout);
        loginPromptView.setOnClickListener(this);
        nicknameText = (TextView) root.findViewById(R.id.main_tab_user_name);
        backToTopView = (ImageView)root.findViewById(R.id.backTopBtn);
        backToTopView.setOnClickListener(this);
        avatarImage = (ImageView)root.findViewById(R.id.main_tab_user_head_iv);
        avatarImage.setOnClickListener(this);
        couponText = (TextView) root.findViewById(R.id.main_tab_my_coupon);
        couponText.setOnClickListener(this);
        vipCenterText = (TextView) root.findViewById(R.id.main_tab_my_vip);
        vipCenterText.setOnClickListener(this);
        allOrdersText = (TextView) root.findViewById(R.id.allOrdersText);
        allOrdersText.setOnClickListener(this);
        collectGoodsLayout = (View) root.findViewById(R.id.collectGoodsLayout);
        collectGoodsLayout.setOnClickListener(this);
        collectFootprintLayout = (View) root.findViewById(R.id.myFootprintLayout);
        collectFootprintLayout.setOnClickListener(this);
        payOrderText = (TextView) root.findViewById(R.id.pendingPayOrderText);
        payOrderText.setOnClickListener(this);
        receiveOrderText = (TextView) root.findViewById(R.id.waitConfirmGoodsOrderText);
        receiveOrderText.setOnClickListener(this);
        rateOrderText = (TextView) root.findViewById(R.id.orderRateText);
        rateOrderText.setOnClickListener(this);
        afterSalesOrderText = (TextView) root.findViewById(R.id.manageOrderText);
        afterSalesOrderText.setOnClickListener(this);
        refundOrderText = (TextView) root.findViewById(R.id.refundOrderText);
        refundOrderText.setOnClickListener(this);
        addressText = (TextView) root.findViewById(R.id.addressText);
        addressText.setOnClickListener(this);
        shareText = (TextView) root.findViewById(R.id.shareText);
        shareText.setOnClickListener(this);
        feedbackText = (TextView) root.findViewById(R.id.feedbackText);
        feedbackText.setOnClickListener(this);
        submitInviteCodeText = (TextView) root.findViewById(R.id.submitInviteCodeText);
        submitInviteCodeText.setOnClickListener(this);
        settingText = (TextView) root.findViewById(R.id.settingText);
        settingText.setOnClickListener(this);
        barterText = (TextView) root.findViewById(R.id.barterText);
        barterText.setOnClickListener(this);
        root.findViewById(R.id.submitInviteCodeText).setOnClickListener(this);
        accountBalanceText = (TextView) root.findViewById(R.id.tv_balance_account);
        ttjAmountText = (TextView) root.findViewById(R.id.tv_ttj);
        balanceText = (TextView) root.findViewById(R.id.balanceText);
        goodsGridView = (NoScrollGridView) root.findViewById(R.id.goodsGridView);
        inviteCodeLayout = (LinearLayout) root.findViewById(R.id.inviteCodeLayout);
        vipIcon = (ImageView) root.findViewById(R.id.vipIconView);
        inviteCodeText = (TextView) root.findViewById(R.id.inviteCodeText);
        foremanInviteCodeText = (TextView) root.findViewById(R.id.tvForemanInviteCode);
        copyInviteCodeButton = (ShapeTextView) root.findViewById(R.id.copyInviteCodeButton);
        copyInviteCodeButton.setOnClickListener(this);
        memberText = (TextView) root.findViewById(R.id.tvMemberPower);
        memberText.setOnClickListener(this);
        root.findViewById(R.id.btn_conver).setOnClickListener(this);
        memberBadgeImage = (ImageView) root.findViewById(R.id.iv_member);
        root.findViewById(R.id.tvCopyInviteCode).setOnClickListener(this);
        root.findViewById(R.id.btn_foreman).setOnClickListener(this);
        foremanInviteLayout = (LinearLayout) root.findViewById(R.id.fmInviteCodeLayout);
        root.findViewById(R.id.btn_directly_foreman).setOnClickListener(this);
        root.findViewById(R.id.btn_ttj).setOnClickListener(this);
        root.findViewById(R.id.btn_yh_detail).setOnClickListener(this);
        exchangeAmountText = (TextView) root.findViewById(R.id.tv_exchange);
        // Registered only after titleBar, titleText and backToTopView are bound, since the
        // listener changes all three on the first scroll.
        setupScrollListener();
        // The adapter starts empty and is only filled when requestHotGoods later calls setGoods.
        RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(getActivity());
        goodsGridView.setAdapter(adapter);
        goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the clicked item from the adapter instead of from recommendList, so the
                // click always matches the data the grid currently draws.
                GoodsDetailRecommedModel item = (GoodsDetailRecommedModel) goodsGridView.getAdapter().getItem(i);
                GoodsDetailActivity.launch(getActivity(), item.getItem_id());
            }
        });
        // First render uses the cached login state only; fresh detail arrives later through
        // requestUserDetail in onResume.
        renderUserInfo(UserManager.getInstance().isLoggedIn());
        registerUserInfoReceiver();
    }

    /**
     * Listens on the fragment's Context for the user-info update action only, so other broadcasts
     * never reach the receiver; onDestroy pairs with this call.
     */
    public final void registerUserInfoReceiver() {
        userInfoReceiver = new UserInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_info_update");
        getContext().registerReceiver(userInfoReceiver, filter);
    }

    /**
     * Rebuilds the tag row from scratch. Removing all children first keeps repeated renders from
     * stacking duplicate icons, and a null or empty list leaves the row empty.
     */
    public final void renderIconTags(ArrayList<TagModel> iconData) {
        tagLayout.removeAllViews();
        if (iconData != null && iconData.size() > 0) {
            for (int j = 0; j < iconData.size(); j++) {
                // Inflated with no parent, so the item's own root layout params are dropped and
                // the FlowLayout gives it default params when addView runs.
                View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_icon_layout, null);
                ImageView tagIcon = (ImageView) tagView.findViewById(R.id.tagImg);
                tagIcon.setAdjustViewBounds(true);
                // Each tag gets its own inflated item; the 0 placeholder passed here means no
                // fallback image resource is set.
                ImageLoaderHelper.loadImage(tagIcon, iconData.get(j).getIcon(), 0);
                tagLayout.addView(tagView);
            }
        }
    }

    /**
     * Pads the bar down by the status bar height so its content sits below the status bar, then
     * applies a scroll of 0, which leaves a transparent background and a hidden title.
     */
    public final void initTitleBar() {
        int statusBarH = StatusBarUtils.getStatusBarHeight(getActivity());
        titleBar.setPadding(0, statusBarH, 0, 0);
        applyTitleBarAlpha(0);
    }

    /**
     * Three outcomes: a logged-out user goes to the login screen, a logged-in user with a nonzero
     * is_show value goes to the withdraw screen, and is_show equal to 0 shows the member pack
     * dialog instead.
     */
    public final void onWithdrawClick() {
        if (checkLoggedIn()) {
            if (UserManager.getInstance().getUserModel().getUserDetail().getIs_show() != 0) {
                TixianActivity.start(getContext());
            } else {
                DialogUtils.showMemberPackDialog(getContext());
            }
        } else {
            LoginActivity.launch(getContext(), 2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Both checks are needed: the visible hint can change while the fragment is not resumed, and a
     * resumed fragment may not be the page being shown.
     */
    public final boolean isVisibleToUser() {
        return getUserVisibleHint() && isResumed;
    }

    /**
     * On every scroll change the title bar fade is recomputed, and the back-to-top button appears
     * only past the second value from DialogUtils.getScreenSize; if that value is 1920, the button
     * shows from scrollY 1921 and hides again at 1920 or less.
     */
    public final void setupScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                applyTitleBarAlpha(scrollY);
                if (scrollY > DialogUtils.getScreenSize(getActivity())[1]) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asynchronous load of the recommended goods, sent with a fixed list name, 0 and the current
     * uid. Only a response with an ok status replaces the grid contents; a failed call or non-ok
     * status leaves the grid as it was.
     */
    public final void requestHotGoods() {
        ApiClient.getInstance().apiService.getHotGoods("my.hot.goods.list", 0, UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {

            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result))
                        return;
                    JSONObject json = new JSONObject(result);
                    // getString returns the data value as text, which is parsed again as an array,
                    // so both a real JSON array and a string holding one work here.
                    String data = json.getString("data");
                    JSONArray array = new JSONArray(data);
                    // Cleared only after the status and outer JSON have parsed, so an error before
                    // this point keeps the previous list.
                    recommendList.clear();

                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into JSON text because JsonUtil maps text,
                        // not JSONObject, onto GoodsDetailRecommedModel.
                        String jsonData = array.get(i).toString();
                        GoodsDetailRecommedModel detailModel = JsonUtil.fromJson(jsonData, GoodsDetailRecommedModel.class);

                        recommendList.add(detailModel);
                    }
                    ((RecommendGoodsAdapter) goodsGridView.getAdapter()).setGoods(recommendList);

                } catch (Exception ex) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the user's detail. On an ok status the parsed model is stored in UserManager first,
     * and renderUserInfo(true) then reads every field back from UserManager, not from the local
     * model.
     */
    public final void requestUserDetail() {
        ApiClient.getInstance().apiService.getUserDetail().enqueue(new ResponseCallback() {

            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result))
                        return;
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("data");
                    UserDetailModel userDetailModel = JsonUtil.fromJson(data, UserDetailModel.class);
                    // Must come before the render call, since renderUserInfo only reads the copy
                    // held by UserManager.
                    UserManager.getInstance().updateUserDetail(userDetailModel);
                    renderUserInfo(true);

                } catch (Exception ex) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }

    // Fades the title bar in while scrolling through the status bar plus title bar height.
    public final void applyTitleBarAlpha(int scrollY) {
        // Stored before any view work so onResume and setUserVisibleHint can replay the same
        // offset later.
        scrollOffset = scrollY;
        // Example: a 72 px status bar plus a 144 px title bar gives a threshold of 216 px.
        int thresholdPx = StatusBarUtils.getStatusBarHeight(getActivity()) + getResources().getDimensionPixelSize(com.hyphenate.helpdesk.R.dimen.basic_title_bar_height);
        // Only an exact 0 gives the transparent bar with a hidden title; any nonzero offset shows
        // the title.
        if (scrollY == 0) {
            titleBar.setBackgroundResource(R.color.transparent);
            titleText.setVisibility(View.INVISIBLE);
        } else if (scrollY > thresholdPx) {
            titleBar.setBackgroundResource(R.color.body_background);
            // mutate gives this background its own drawable state, so the alpha change does not
            // reach other users of the same color resource.
            titleBar.getBackground().mutate().setAlpha(255);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleBar.setBackgroundResource(R.color.body_background);
            // Multiplying before dividing keeps precision in integer math: with a 216 px
            // threshold, scrollY 108 gives 108*255/216 = 27540/216 = 127, and scrollY 216 itself
            // lands here with 255.
            int alpha = scrollY * 255 / thresholdPx;
            titleBar.getBackground().mutate().setAlpha(alpha);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged in, every value comes from UserManager's cached detail inside one try, so an
     * exception logs the message and skips all later updates in the block. Logged out, the user
     * layout, badges and invite rows are hidden, and the login prompt and become-member view are
     * shown.
     */
    public final void renderUserInfo(boolean isLogin) {
        if (isLogin) {
            try {
                conNumText.setText(UserManager.getInstance().getUserModel().getUserDetail().getCon_num());
                exchangeAmountText.setText(StringUtils.formatAmount(UserManager.getInstance().getUserModel().getUserDetail().getLeft_exchange_amount()));
                userInfoLayout.setVisibility(View.VISIBLE);
                loginPromptView.setVisibility(View.GONE);
                // Promoters get the member badge and an invite-code row and lose the become-member
                // button; the else branch reverses each of these.
                if (UserManager.getInstance().isPromoter()) {
                    becomeMemberView.setVisibility(View.GONE);
                    memberBadgeImage.setVisibility(View.VISIBLE);
                    vipIcon.setVisibility(View.VISIBLE);
                    // VIP level 1 and 2 each map to their own icon; any other level hides the icon
                    // even for a promoter.
                    if (UserManager.getInstance().getUserModel().getUserDetail().getVip_level() == 1) {
                        vipIcon.setImageResource(R.mipmap.icn_blue_plus);
                    } else if (UserManager.getInstance().getUserModel().getUserDetail().getVip_level() == 2) {
                        vipIcon.setImageResource(R.mipmap.icn_blue_v);
                    } else {
                        vipIcon.setVisibility(View.GONE);
                    }
                    // Only level 2 with foreman_level 1 shows the foreman row; every other
                    // promoter sees the ordinary invite row. Both rows show the same getInviteCode
                    // value, and exactly one of them is visible.
                    if (UserManager.getInstance().getUserModel().getUserDetail().getVip_level() == 2) {
                        if (UserManager.getInstance().getUserModel().getUserDetail().getForeman_level() == 1) {
                            foremanInviteLayout.setVisibility(View.VISIBLE);
                            inviteCodeLayout.setVisibility(View.GONE);
                            foremanInviteCodeText.setText(UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());
                        } else {
                            inviteCodeLayout.setVisibility(View.VISIBLE);
                            foremanInviteLayout.setVisibility(View.GONE);
                            inviteCodeText.setText(UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());
                        }
                    } else {
                        inviteCodeLayout.setVisibility(View.VISIBLE);
                        foremanInviteLayout.setVisibility(View.GONE);
                        inviteCodeText.setText(UserManager.getInstance().getUserModel().getUserDetail().getInviteCode());
                    }
                    // This label text matches the tvMemberPower click handler, which opens the
                    // rights screen for promoters and the pack screen for everyone else.
                    memberText.setText("会员权益");
                } else {
                    vipIcon.setVisibility(View.GONE);
                    inviteCodeLayout.setVisibility(View.GONE);
                    foremanInviteLayout.setVisibility(View.GONE);
                    memberText.setText("成为会员");
                    memberBadgeImage.setVisibility(View.GONE);
                    becomeMemberView.setVisibility(View.VISIBLE);
                }

                ImageLoaderHelper.loadImage(avatarImage, UserManager.getInstance().getUserModel().getUserDetail().getIcon(), R.mipmap.icn_img_default_head);
                nicknameText.setText(UserManager.getInstance().getUserModel().getUserDetail().getNickname());
                // Tests the formatted text, not the raw number. Raw values of 1000000 and up show
                // "9999+" (1000000/100 = 10000), while 999999 gives 9999 and is formatted
                // normally.
                if (StringUtils.isEmpty(StringUtils.formatAmount(UserManager.getInstance().getUserModel().getUserDetail().getBalance()) + "")) {
                    balanceText.setText("0.00");
                } else {
                    if (UserManager.getInstance().getUserModel().getUserDetail().getBalance() / 100 >= 10000) {
                        balanceText.setText("9999+");
                    } else {
                        balanceText.setText(StringUtils.formatAmount(UserManager.getInstance().getUserModel().getUserDetail().getBalance()) + "");

                    }
                }
                // Same 9999+ cap as the balance above, but the emptiness test here runs on the raw
                // value turned into text.
                if (StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getAccount_balance() + "")) {
                    accountBalanceText.setText("0.00");
                } else {
                    if (UserManager.getInstance().getUserModel().getUserDetail().getAccount_balance() / 100 >= 10000) {
                        accountBalanceText.setText("9999+");
                    } else {
                        accountBalanceText.setText(StringUtils.formatAmount(UserManager.getInstance().getUserModel().getUserDetail().getAccount_balance()));
                    }
                }
                // The ttj amount is held as text and goes through Integer.parseInt; non-numeric
                // text throws, which the outer catch handles, so the badges and tags below stay
                // unchanged for that render.
                if (!StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getTtj_amount())) {
                    ttjAmountText.setText(StringUtils.formatAmount(Integer.parseInt(UserManager.getInstance().getUserModel().getUserDetail().getTtj_amount())));
                } else {
                    ttjAmountText.setText("0.00");
                }
                // Each order-count badge shows its number only when the count is above 0;
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                if (UserManager.getInstance().getUserModel().getUserDetail().getNot_pay() > 0) {
                    unpaidBadge.setVisibility(View.VISIBLE);
                    unpaidBadge.setText(UserManager.getInstance().getUserModel().getUserDetail().getNot_pay() + "");
                } else {
                    unpaidBadge.setVisibility(View.INVISIBLE);
                }
                if (UserManager.getInstance().getUserModel().getUserDetail().getPending() > 0) {
                    pendingBadge.setVisibility(View.VISIBLE);
                    pendingBadge.setText(UserManager.getInstance().getUserModel().getUserDetail().getPending() + "");
                } else {
                    pendingBadge.setVisibility(View.INVISIBLE);
                }
                if (UserManager.getInstance().getUserModel().getUserDetail().getWait_buyer_confirm() > 0) {
                    waitReceiveBadge.setVisibility(View.VISIBLE);
                    waitReceiveBadge.setText(UserManager.getInstance().getUserModel().getUserDetail().getWait_buyer_confirm() + "");
                } else {
                    waitReceiveBadge.setVisibility(View.INVISIBLE);
                }
                if (UserManager.getInstance().getUserModel().getUserDetail().getWait_rate() > 0) {
                    waitRateBadge.setVisibility(View.VISIBLE);
                    waitRateBadge.setText(UserManager.getInstance().getUserModel().getUserDetail().getWait_rate() + "");
                } else {
                    waitRateBadge.setVisibility(View.INVISIBLE);
                }
                if (UserManager.getInstance().getUserModel().getUserDetail().getAfter_sales() > 0) {
                    afterSalesBadge.setVisibility(View.VISIBLE);
                    afterSalesBadge.setText(UserManager.getInstance().getUserModel().getUserDetail().getAfter_sales() + "");
                } else {
                    afterSalesBadge.setVisibility(View.INVISIBLE);
                }
                // Runs last, so an exception anywhere above leaves the previous tag row in place.
                renderIconTags(UserManager.getInstance().getUserModel().getUserDetail().getIcon_data());
            } catch (
                    Exception ex) {
                Log.e("TAG", "setUserInfoViewDisplay: " + ex.getMessage());
            }
        } else

        {
            // Only visibility changes here; the texts set during a logged-in render are left as
            // they were.
            userInfoLayout.setVisibility(View.GONE);
            hideBadges();
            loginPromptView.setVisibility(View.VISIBLE);
            inviteCodeLayout.setVisibility(View.GONE);
            foremanInviteLayout.setVisibility(View.GONE);
            becomeMemberView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * User detail is only requested when logged in, but hot goods are always requested;
     * finishRefresh(1000) ends the spinner after one second whether or not either response has
     * arrived.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (UserManager.getInstance().isLoggedIn()) {
            requestUserDetail();
        }
        requestHotGoods();
        this.refreshLayout.finishRefresh(1000);
    }

    /**
     * Only the goods grid loads here; user detail is fetched in onResume.
     */
    @Override
    public void initData() {
        requestHotGoods();
    }

    /**
     * One dispatch for every wired view. Most account entries first call checkLoggedIn, which
     * shows a toast and blocks the action when logged out, while entries such as settings,
     * feedback and balance open without that check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_balance:
                // The cast requires the host activity to be MainActivity, whose openActivity opens
                // the balance screen.
                MainActivity activity = (MainActivity) getActivity();
                activity.openActivity(activity, MyBalanceActivity.class);
                break;
            case R.id.btn_con:
                DialogUtils.showDismissDialog(getContext());
                break;
            // Both ids share one handler. Logged-out users only get a toast. A promoter at VIP
            // level 2 goes to the poster screen when foreman_level is 1 and to group pay
            // otherwise. Everyone else gets the same refusal toast.
            case R.id.btn_directly_foreman:
            case R.id.btn_foreman:
                if (!UserManager.getInstance().isLoggedIn()) {
                    DialogUtils.showToastText(getActivity(), "请先登录");
                    return;
                } else if (UserManager.getInstance().isPromoter()) {
                    if (UserManager.getInstance().getUserModel().getUserDetail().getVip_level() == 2) {
                        if (UserManager.getInstance().getUserModel().getUserDetail().getForeman_level() == 1) {
                            SharePosterActivity.launch(getContext());
                        } else {
                            GroupPayActivity.launch(getContext());
                        }
                    } else {
                        DialogUtils.showToastText(getContext(), "你还不是蓝V会员,暂无法申请成为团长");
                    }
                } else {
                    DialogUtils.showToastText(getContext(), "你还不是蓝V会员,暂无法申请成为团长");
                }
                break;
            case R.id.btn_account_setting:
                MyDataActivity.launch(getActivity());
                break;
            case R.id.btn_conver:
                ConverActivity.start(getContext());
                break;
            case R.id.btn_yh_detail:
                YhDetailActivity.start(getContext());
                break;
            case R.id.btn_customer_service:
                // Opens chat only when a customer id is configured, passing a bundle whose type is
                // 3 together with that id.
                if (StringUtils.isEmpty(AppConfig.getInstance().getConfig().getCustomerId())) {
                    DialogUtils.showToastText(getContext(), "暂无客服");
                } else {
                    Bundle extras = new Bundle();
                    extras.putInt("type", 3);
                    CustomerServiceHelper.getInstance().openChatPage(getActivity(), extras, AppConfig.getInstance().getConfig().getCustomerId());
                }
                break;
            case R.id.btn_ttj:
                TtjActivity.start(getActivity());
                break;
            case R.id.btn_withdraw:
                onWithdrawClick();
                break;
            // Both copy buttons copy whatever text renderUserInfo last put in the matching
            // invite-code view.
            case R.id.copyInviteCodeButton:
                copyToClipboard(inviteCodeText.getText().toString());
                break;
            case R.id.tvCopyInviteCode:
                copyToClipboard(foremanInviteCodeText.getText().toString());
                break;
            case R.id.settingText:
                SettingActivity.launch(getActivity());
                break;
            case R.id.main_tab_user_head_iv:
                MyDataActivity.launch(getActivity());
                break;
            case R.id.barterText:
                if (checkLoggedIn()) {
                    openBarter();
                }
                break;
            case R.id.myNickNameLayout:
                // The double-click guard keeps a quick second tap from launching the login screen
                // twice.
                if (!DialogUtils.isDoubleClick())
                    LoginActivity.launch(getActivity(), 2);
                break;
            case R.id.vip_upgrade_button:
                BecomeMemberActivity.start(getActivity());
                break;
            case R.id.backTopBtn:
                // The button is hidden at once instead of waiting for the smooth scroll to report
                // a small offset through the scroll listener.
                scrollView.smoothScrollTo(0, 0);
                backToTopView.setVisibility(View.GONE);
                break;
            case R.id.main_tab_my_vip:
                checkLoggedIn();
                break;
            case R.id.tvMemberPower:
                if (UserManager.getInstance().isPromoter()) {
                    MemberRightsActivity.start(getContext());
                } else {
                    MemberPackActivity.launch(getActivity());
                }
                break;
            // All six order entries open the same order screen and differ only in the integer
            // passed, 0 through 5, each after a login check.
            case R.id.allOrdersText:
                if (checkLoggedIn()) {
                    AllOrderActivity.start(getActivity(), 0);
                }
                break;
            case R.id.collectGoodsLayout:
                if (checkLoggedIn()) {
                    // Collected goods and footprints share one screen, told apart by 0 and 1.
                    CollectHistoryActivity.start(getActivity(), 0);
                }
                break;
            case R.id.myFootprintLayout:
                if (checkLoggedIn()) {
                    CollectHistoryActivity.start(getActivity(), 1);
                }
                break;
            case R.id.pendingPayOrderText:
                if (checkLoggedIn()) {
                    AllOrderActivity.start(getActivity(), 1);
                }
                break;
            case R.id.waitConfirmGoodsOrderText:
                if (checkLoggedIn()) {
                    AllOrderActivity.start(getActivity(), 2);
                }
                break;
            case R.id.orderRateText:
                if (checkLoggedIn()) {
                    AllOrderActivity.start(getActivity(), 3);
                }
                break;
            case R.id.manageOrderText:
                if (checkLoggedIn()) {
                    AllOrderActivity.start(getActivity(), 4);
                }
                break;
            case R.id.refundOrderText:
                if (checkLoggedIn()) {
                    AllOrderActivity.start(getActivity(), 5);
                }
                break;
            case R.id.addressText:
                if (checkLoggedIn()) {
                    AddrManagementActivity.launchForPick(getActivity());
                }
                break;
            case R.id.shareText:
                if (checkLoggedIn()) {
                    // Sharing to WeChat needs both a configured mini program id and a nonempty
                    // share URL; getShareUrl returns an empty string when building it throws,
                    // which skips the share.
                    String minipId = AppConfig.getInstance().getConfig().getMinipId();
                    if (!StringUtils.isEmpty(minipId) && !StringUtils.isEmpty(getShareUrl())) {
                        ShareUtil.getInstance(getActivity()).shareMiniProgramProduct(getShareUrl(), app.config.AppConfig.shareDetailUrl, minipId, "", "", SHARE_MEDIA.WEIXIN);
                    }
                }
                break;
            case R.id.feedbackText:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.submitInviteCodeText:
                if (checkLoggedIn()) {
                    SubmitInviteCodeActivity.start(getActivity());
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before bindViews registered the receiver.
        super.onDestroy();
        if (userInfoReceiver != null) {
            getContext().unregisterReceiver(userInfoReceiver);
        }
    }

    @Override
    public void onResume() {

        // Runs before the super call and needs goodsGridView, so bindViews must already have bound
        // it.
        goodsGridView.setFocusable(false);
        if (UserManager.getInstance().isLoggedIn()) {
            // Each resume refetches user detail when logged in, so order counts and balances
            // reflect what happened in other screens.
            requestUserDetail();
        }
        // Set before the visibility check, which reads it.
        isResumed = true;
        if (isVisibleToUser()) {
            applyTitleBarAlpha(scrollOffset);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared after the super call, so isVisibleToUser is false until the next onResume.
        isResumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser()) {
            applyTitleBarAlpha(scrollOffset);
        }
    }

    /**
     * Has a side effect: a false result also shows the please-log-in toast, so callers don't show
     * their own.
     */
    public final boolean checkLoggedIn() {
        if (UserManager.getInstance().isLoggedIn()) {
            return true;
        } else {
            DialogUtils.showToastText(getActivity(), "请先登录");
            return false;
        }
    }

    /**
     * Copies under a fixed clip label, then confirms with a toast.
     */
    public final void copyToClipboard(String text) {
        AppUtils.copyToClipboard(getContext(), "label", text);
        DialogUtils.showToastText(getContext(), "已复制到剪贴板");
    }

    /**
     * Inner, non-static class, so it can call the fragment's render and request methods directly.
     * Only "login" and "logout" values of the user_login_state extra do anything; any other value
     * is ignored.
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        public UserInfoReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter admits only this one.
            if (StringUtils.isEqual(intent.getAction(), "action_user_info_update")) {
                String type = intent.getStringExtra("user_login_state");
                if (StringUtils.isEqual(type, "login")) {
                    renderUserInfo(true);
                    requestHotGoods();
                } else if (StringUtils.isEqual(type, "logout")) {
                    renderUserInfo(false);
                    requestHotGoods();
                }
            }
        }
    }

    /**
     * Asks the server whether barter is allowed. A data value of "false" shows the server's
     * message, and any other value opens the barter screen; a failed call or non-ok status does
     * nothing.
     */
    public final void openBarter() {
        ApiClient.getInstance().apiService.checkBarterPermission().enqueue(new ResponseCallback() {

            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result))
                        return;
                    JSONObject json = new JSONObject(result);
                    // getString turns a JSON boolean into text, so this matches a boolean false as
                    // well as the string "false".
                    if (json.getString("data").equals("false")) {
                        DialogUtils.showToastText(getContext(), json.getString("message"));
                    } else {
                        BarterActivity.start(getContext(), "");
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }

    /**
     * Appends query parameters straight onto the configured home page: a home page H and uid 42
     * give H?pid=42&source=andriod_mine_friend&item_id=0. Any exception while reading the config
     * or user returns an empty string.
     */
    public final String getShareUrl() {
        try {
            String homePage = AppConfig.getInstance().getConfig().getHomePage();
            homePage += "?pid=" + UserManager.getInstance().getUserModel().getUid();
            homePage += "&source=andriod_mine_friend";
            homePage += "&item_id=0";
            return homePage;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Hides all five order-count badges with INVISIBLE, the same state renderUserInfo uses for a
     * zero count, so the layout keeps the same spacing.
     */
    public final void hideBadges() {
        afterSalesBadge.setVisibility(View.INVISIBLE);
        waitRateBadge.setVisibility(View.INVISIBLE);
        pendingBadge.setVisibility(View.INVISIBLE);
        unpaidBadge.setVisibility(View.INVISIBLE);
        waitReceiveBadge.setVisibility(View.INVISIBLE);
    }
}
