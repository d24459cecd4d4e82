/*
 * Screen for exchanging balance through WeChat (type 1) or Alipay (type 2). onResume loads the
 * balance and amount tiles. Each tile or first-time button tap passes the shared clickEnabled
 * guard and a real-name check, then requestExchange fetches a preview into a dialog that
 * ExchangeCallback fills. Confirming calls requestTixianStatus or withdrawViaAlipay, which open
 * the status screen. For an unbound account, the dialog's no-bind link starts WeChat login or
 * Alipay auth; the code returns through WxBindReceiver or authHandler, is bound on the server, and
 * refreshUserDetail resumes the exchange for selectedAmount.
 */
package com.velrilia.app.toMoney;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilia.app.R;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.dialog.WxExchangeDialog;
import com.velrilia.app.entity.AuthResult;
import com.velrilia.app.login.entity.UserDetailModel;
import com.velrilia.app.shop.entity.RuleBean;
import com.velrilia.app.toMoney.adapter.AliPAdapter;
import com.velrilia.app.toMoney.adapter.WxAdapter;
import com.velrilia.app.toMoney.entity.AliEntity;
import com.velrilia.app.toMoney.entity.MoneyBean;
import com.velrilia.app.toMoney.entity.MoneyEntity;
import com.velrilia.app.toMoney.entity.WithDrwawlBean;
import com.velrilia.app.toMoney.entity.getTiXianStatusBean;

import app.config.AppConfig;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.net.RxObserver;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;
import app.util.WxLoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements the adapter item-click interface so it can listen to the WeChat tiles itself; the
 * Alipay tiles use an anonymous listener instead.
 */
public class GoTixianActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.img_basic_bar_back)
    public ImageView mGoBackGo;
    @BindView(R.id.txt_ketixian)
    public TextView mTixianJiLuGo;
    @BindView(R.id.relative_layout)
    public RelativeLayout mRelativeLayout;
    @BindView(R.id.wx_recyclerview)
    public RecyclerView mWxRecyclerview;
    @BindView(R.id.zfb_recyclerview)
    public RecyclerView mZfbRecyclerview;
    /**
     * Whole balance in text form as the server sends it; it is shown in mKeyiMoney and exchanged
     * in full by the first-time buttons.
     */
    public String money;
    public WxAdapter wxAdapter;
    public AliPAdapter aliAdapter;
    @BindView(R.id.keyi_money)
    public TextView mKeyiMoney;
    @BindView(R.id.cash_frist)
    public TextView mCashFrist;
    @BindView(R.id.is_ali_txt)
    public TextView mIsAliTxt;
    @BindView(R.id.cash_ali_frist)
    public TextView mCashAliFrist;
    /**
     * Amount already withdrawn this month, taken from the withdraw-info call made with amount "0".
     */
    public float monthCash;
    @BindView(R.id.earn_txt)
    public TextView mEarnTxt;
    /**
     * Upper limit for tile taps; loadMoneyInfo sets it to the last config entry, and the tile
     * handlers compare it as a double.
     */
    public String balance;
    @BindView(R.id.m_is_first_bottom)
    public TextView MIsFirstBottom;
    @BindView(R.id.is_first_img)
    public ImageView mIsFirstImg;
    @BindView(R.id.is_ali_image)
    public ImageView mIsAliImage;
    @BindView(R.id.cash_ali_button)
    public RelativeLayout mCashAliButton;
    @BindView(R.id.cash_all_button)
    public RelativeLayout mCashAllButton;
    @BindView(R.id.is_first)
    public LinearLayout mIsFirst;
    /**
     * Text for the rule dialog; it stays empty until getRule succeeds with at least one entry.
     */
    public String ruleText = "";
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    public WxBindReceiver wxReceiver;
    /**
     * Single-flight guard shared by the tiles and the first-time buttons. A tap clears it. It is
     * set back only by an early return (real-name redirect, amount over balance) or by
     * ExchangeCallback when the preview call ends, so a second tap while a preview is pending does
     * nothing.
     */
    public boolean clickEnabled = true;
    /**
     * Written by the tile handlers before the balance check and again by requestExchange.
     */
    public String selectedAmount;
    @SuppressLint({"HandlerLeak"})
    public Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // message.obj is the result map that startAlipayAuth placed there.
            AuthResult authResult = new AuthResult((Map) message.obj, true);
            // Binding continues only when the result status equals "9000" and the result code
            // equals "200"; any other pair, or an empty auth code, shows the same failure toast.
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                String authCode = authResult.getAuthCode();
                Log.e("TAG", "handleMessage: auth code received");
                if (StringUtils.isNotEmpty(authCode)) {
                    GoTixianActivity.this.bindAliAuthCode(authCode);
                } else {
                    DialogUtils.showToastText(GoTixianActivity.this, "授权失败");
                }
            } else {
                DialogUtils.showToastText(GoTixianActivity.this, "授权失败");
            }
        }
    };

    /**
     * Sends the Alipay auth code to the server; an ok status makes refreshUserDetail(2) reload the
     * user and resume the Alipay exchange. Non-ok replies, call failures and parse errors end
     * silently and leave the screen as it is.
     */
    public final void bindAliAuthCode(String authCode) {
        ApiClient.getInstance().apiService.bindAlipay(authCode).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (JsonUtils.isStatusOk(result)) {
                        GoTixianActivity.this.refreshUserDetail(2);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int failedCode, String message) {
            }
        });
    }

    /**
     * Binds WeChat with the code from WxBindReceiver plus the cached mobile and uid. An ok status
     * resumes through refreshUserDetail(1); any other status toasts the reply's data field as
     * text. Call failures and JSON errors are dropped.
     */
    public final void bindWxByCode(String code) {
        HashMap hashMap = new HashMap();
        hashMap.put("phone", UserManager.getInstance().getUserModel().getUserDetail().getMobile());
        hashMap.put("uid", UserManager.getInstance().getUserModel().getUid());
        hashMap.put("code", code);
        ApiClient.getInstance().apiService.bindWx(hashMap).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (JsonUtils.isStatusOk(result)) {
                        GoTixianActivity.this.refreshUserDetail(1);
                    } else {
                        DialogUtils.showToastText(GoTixianActivity.this, new JSONObject(result).get("data").toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int failedCode, String message) {
            }
        });
    }

    /**
     * Reloads and caches the user detail after a bind, then resumes the exchange for
     * selectedAmount on the given channel. selectedAmount holds the amount of the last
     * requestExchange call, so a first-time button tap resumes with the whole money value.
     */
    public void refreshUserDetail(final int type) {
        ApiClient.getInstance().apiService.getUserDetail().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-ok reply stops here, so the cached detail and the pending exchange
                    // stay untouched.
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    UserDetailModel userDetailModel = JsonUtil.fromJson(new JSONObject(result).getString("data"), UserDetailModel.class);
                    if (userDetailModel != null) {
                        // The cache is updated before the exchange resumes because
                        // withdrawViaAlipay checks the cached Alipay user id; without the fresh
                        // detail it would still ask the user to bind.
                        UserManager.getInstance().updateUserDetail(userDetailModel);
                        GoTixianActivity.this.requestExchange(GoTixianActivity.this.selectedAmount, type);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int failedCode, String message) {
            }
        });
    }

    /**
     * WeChat tile click. The amount comes from the tapped tile and must not exceed balance. Both
     * values are read as decimals, so an amount like "0.5" compares too.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Taps while the guard is cleared are ignored, because an earlier tap's preview is still
        // pending.
        if (this.clickEnabled) {
            this.clickEnabled = false;
            // Unverified users go to real-name verification, and the guard reopens since no
            // request was made.
            if (!UserManager.getInstance().isRealnameVerified()) {
                AuthenticationAvtivity.start(this, AuthenticationAvtivity.targetSource);
                this.clickEnabled = true;
                return;
            }
            this.selectedAmount = wxAdapter.getData().get(position).getMoney();
            // Both sides are parsed as double. Tile "10" against balance "5" gives 10.0 > 5.0, so
            // the toast shows and the guard reopens; an equal amount passes.
            if (Double.parseDouble(this.selectedAmount) > Double.parseDouble(this.balance)) {
                DialogUtils.showToastText(this, "兑换金额超出可兑换余额,请重新兑换");
                this.clickEnabled = true;
                return;
            }
            requestExchange(this.selectedAmount, 1);
        }
    }

    /**
     * Starts this screen from any context; a null context is ignored.
     */
    public static void launch(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, GoTixianActivity.class));
        }
    }

    /**
     * Both lists are three-column grids with the same item layout and 5dp side spacing; they start
     * empty and loadMoneyInfo fills them.
     */
    public final void initView() {
        this.mWxRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        this.mZfbRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        this.wxAdapter = new WxAdapter(R.layout.item_withdraw_account, new ArrayList());
        this.wxAdapter.bindToRecyclerView(this.mWxRecyclerview);
        this.wxAdapter.setOnItemClickListener(this);
        this.mWxRecyclerview.addItemDecoration(new SpacesItemDecoration(AppUtils.dp2px(this, 5.0f)));
        this.aliAdapter = new AliPAdapter(R.layout.item_withdraw_account, new ArrayList());
        this.aliAdapter.bindToRecyclerView(this.mZfbRecyclerview);
        this.mZfbRecyclerview.addItemDecoration(new SpacesItemDecoration(AppUtils.dp2px(this, 5.0f)));
        // Alipay tiles mirror the WeChat handler in onItemClick, but with exchange type 2.
        this.aliAdapter.setOnItemClickListener(new AliPAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (GoTixianActivity.this.clickEnabled) {
                    GoTixianActivity.this.clickEnabled = false;
                    if (!UserManager.getInstance().isRealnameVerified()) {
                        AuthenticationAvtivity.start(GoTixianActivity.this, AuthenticationAvtivity.targetSource);
                        GoTixianActivity.this.clickEnabled = true;
                        return;
                    }
                    // aliAdapter holds the same MoneyBean objects as wxAdapter, so this amount
                    // matches the WeChat tile at the same position.
                    GoTixianActivity.this.selectedAmount = GoTixianActivity.this.aliAdapter.getData().get(position).getMoney();
                    if (Double.parseDouble(GoTixianActivity.this.selectedAmount) > Double.parseDouble(GoTixianActivity.this.balance)) {
                        DialogUtils.showToastText(GoTixianActivity.this, "兑换金额超出可兑换余额,请重新兑换");
                        GoTixianActivity.this.clickEnabled = true;
                        return;
                    }
                    GoTixianActivity.this.requestExchange(GoTixianActivity.this.selectedAmount, 2);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind needs the layout from setContentView to find the
        // views, and initView needs those views before initData's callbacks write to mEarnTxt.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_tixian);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTextDark(this, false);
        StatusBarUtils.setStatusBarTransparent(this);
        registerWxBindReceiver();
        initView();
        initData();
    }

    /**
     * Loads the month's total and the exchange rule once per creation; the balance is reloaded on
     * every resume instead.
     */
    public final void initData() {
        loadEarnedMonth();
        ApiClient.getInstance().apiService.getRule("get.withdrawal_assistanc", "3").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxObserver<RuleBean>() {
            @Override
            public void onSucceed(RuleBean ruleBean) {
                // Only the first rule entry is used; a failed or empty reply leaves ruleText as it
                // was.
                if (ruleBean.getStatus() == AppConfig.successCode && ruleBean.getData() != null && ruleBean.getData().size() > 0) {
                    GoTixianActivity.this.ruleText = ruleBean.getData().get(0).getText();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * Calls the withdraw-info endpoint with amount "0" only to read its month_cash field.
     */
    public final void loadEarnedMonth() {
        ApiClient.getInstance().apiService.getWithdrawInfo("0").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxObserver<Response<WithDrwawlBean>>() {
            @Override
            public void onSucceed(Response<WithDrwawlBean> response) {
                if (response.isSuccessful() && response.body().getStatus() == AppConfig.successCode) {
                    GoTixianActivity.this.monthCash = response.body().getData().getMonth_cash();
                    // Zero is written as a literal "0" because concatenating the float would print
                    // "0.0"; other values print in Java float form, e.g. 12.5f gives "12.5" and
                    // 12f gives "12.0".
                    if (GoTixianActivity.this.monthCash == 0.0f) {
                        GoTixianActivity.this.mEarnTxt.setText("本月已累计提现 0");
                    } else {
                        GoTixianActivity.this.mEarnTxt.setText("本月已累计提现 " + GoTixianActivity.this.monthCash);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WxBindReceiver wxBindReceiver = this.wxReceiver;
        // Removing the receiver stops later bind broadcasts from calling into a destroyed screen.
        if (wxBindReceiver != null) {
            unregisterReceiver(wxBindReceiver);
        }
        // Clearing the handler makes a late Alipay SDK result get dropped in the worker thread
        // instead of touching a destroyed activity.
        if (this.authHandler != null) {
            this.authHandler = null;
        }
    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_ketixian, R.id.cash_all_button})
    public void onViewClicked(View view) {
        // Back closes the screen and the rule link opens a dialog with ruleText. cash_all_button
        // is bound here too but matches neither branch; the listener that works is the one
        // updateWithdrawButtons sets, which replaces the ButterKnife one.
        int id = view.getId();
        if (id != R.id.img_basic_bar_back) {
            if (id == R.id.txt_ketixian) {
                new TiShiDiglog(this, "兑换规则", this.ruleText, R.layout.dialog_exchange_rule).show();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the balance, tiles and first-time buttons after the
        // user returns from verification, binding or the status screen.
        super.onResume();
        loadMoneyInfo();
    }

    /**
     * Fetches the user's money and config amounts and rebuilds everything that depends on them:
     * the first-time button state, the balance label, both tile lists and balance.
     */
    public final void loadMoneyInfo() {
        ApiClient.getInstance().apiService.getMoneyInfo(UserManager.getInstance().getUserModel().getUid()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxObserver<Response<MoneyEntity>>() {
            @Override
            public void onSucceed(Response<MoneyEntity> response) {
                if (response.isSuccessful()) {
                    GoTixianActivity.this.money = response.body().getData().getMoney();
                    // With isFirst equal to 1 the buttons are enabled unless money is zero; any
                    // other isFirst disables them with a different caption.
                    if (response.body().getData().getIsFirst() == 1) {
                        // Zero is matched by text only: "0", "0.0" and "0.00" count as zero, while
                        // a form such as "0.000" would enable the buttons.
                        if (StringUtils.isEqual(GoTixianActivity.this.money, "0") || StringUtils.isEqual(GoTixianActivity.this.money, "0.0") || StringUtils.isEqual(GoTixianActivity.this.money, "0.00")) {
                            GoTixianActivity.this.updateWithdrawButtons(false, "仅限首次");
                        } else {
                            GoTixianActivity.this.updateWithdrawButtons(true, "仅限首次");
                        }
                    } else {
                        GoTixianActivity.this.updateWithdrawButtons(false, "仅限首次，已提现");
                    }
                    // With no config entries, the balance label, tiles and balance keep their
                    // earlier values.
                    if (response.body().getData().getConfig() != null && response.body().getData().getConfig().size() > 0) {
                        if (StringUtils.isEqual(GoTixianActivity.this.money, "0") || StringUtils.isEqual(GoTixianActivity.this.money, "0.0") || StringUtils.isEqual(GoTixianActivity.this.money, "0.00")) {
                            // A zero money value is displayed as "0.00" and other values as sent,
                            // drawn with the two sizes 36 and 28.
                            DialogUtils.setTwoSizePrice(GoTixianActivity.this, GoTixianActivity.this.mKeyiMoney, "0.00", 36, 28);
                        } else {
                            DialogUtils.setTwoSizePrice(GoTixianActivity.this, GoTixianActivity.this.mKeyiMoney, GoTixianActivity.this.money, 36, 28);
                        }
                        // Clearing first stops repeated resumes from stacking duplicate tiles.
                        GoTixianActivity.this.wxAdapter.getData().clear();
                        GoTixianActivity.this.aliAdapter.getData().clear();
                        // For config ["1","5","10"] each list gets tiles 1, 5 and 10, and balance
                        // ends as "10".
                        for (int i = 0; i < response.body().getData().getConfig().size(); i++) {
                            // One MoneyBean instance is added to both adapters, so position i
                            // holds the same amount in each list.
                            MoneyBean moneyBean = new MoneyBean();
                            // the last config amount ends up as the exchangeable balance
                            GoTixianActivity.this.balance = response.body().getData().getConfig().get(i);
                            moneyBean.setMoney(response.body().getData().getConfig().get(i));
                            GoTixianActivity.this.wxAdapter.addData(moneyBean);
                            GoTixianActivity.this.aliAdapter.addData(moneyBean);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * WeChat confirm path: asks the server to withdraw the amount for the cached uid. On success
     * status it opens the status screen in mode 2 with the returned desc, time, type and money; a
     * non-success status toasts getMsg, and an unsuccessful HTTP response or a failure does
     * nothing.
     */
    public final void requestTixianStatus(String amount) {
        ApiClient.getInstance().apiService.getTixianStatus(UserManager.getInstance().getUserModel().getUid(), amount).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxObserver<Response<getTiXianStatusBean>>() {
            @Override
            public void onSucceed(Response<getTiXianStatusBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getStatus() == AppConfig.successCode) {
                    String desc = response.body().getData().getDesc();
                    String time = response.body().getData().getTime();
                    float money = response.body().getData().getMoney();
                    String type = response.body().getData().getType();
                    // Concatenating with "" turns each value into text, so a null field arrives as
                    // the string "null" and money as a float string such as "10.0".
                    BindZfbOrTxStatusActivity.start(GoTixianActivity.this, 2, "" + desc, "" + time, "" + type, "" + money);
                } else {
                    DialogUtils.showToastText(GoTixianActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * Alipay confirm path. With no Alipay user id in the cached detail it shows a bind prompt and
     * returns, which is why refreshUserDetail updates the cache before resuming.
     */
    public final void withdrawViaAlipay(String amount) {
        if (StringUtils.isEmpty(UserManager.getInstance().getUserModel().getUserDetail().getAli_user_id())) {
            DialogUtils.showToastText(this, "请绑定支付宝");
            return;
        }
        ApiClient.getInstance().apiService.aliWithdraw(amount).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int failedCode, String message) {
                Log.e("TAG", "OnFailed: " + failedCode + "-----" + message);
            }

            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-ok status shows the server message; an ok reply is read from its data
                    // field into AliEntity and opens the same status screen as the WeChat path.
                    if (!JsonUtils.isStatusOk(result)) {
                        DialogUtils.showToastText(GoTixianActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    AliEntity aliEntity = JsonUtil.fromJson(new JSONObject(result).getString("data"), AliEntity.class);
                    if (aliEntity != null) {
                        String desc = aliEntity.getDesc();
                        String time = aliEntity.getTime();
                        float money = aliEntity.getMoney();
                        String type = aliEntity.getType();
                        BindZfbOrTxStatusActivity.start(GoTixianActivity.this, 2, "" + desc, "" + time, "" + type, "" + money);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "OnSucceed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * enabled turns on both first-time buttons and attaches their listeners; caption is the text under
     * each. When enabled is false the listeners are removed and the look changes.
     */
    public final void updateWithdrawButtons(boolean enabled, String caption) {
        this.mCashFrist.setText("无门槛提现");
        if (enabled) {
            this.mCashAllButton.setBackground(getResources().getDrawable(R.drawable.bg_cash_button_enabled));
            this.mCashFrist.setTextColor(getResources().getColor(R.color.link_text));
            this.MIsFirstBottom.setTextColor(getResources().getColor(R.color.link_text));
            this.mIsFirstImg.setImageResource(R.mipmap.frist_cash);
            // Both first-time buttons exchange the whole money value instead of a tile amount and
            // skip the balance check, after the same guard and real-name steps as the tiles.
            this.mCashAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GoTixianActivity.this.clickEnabled) {
                        GoTixianActivity.this.clickEnabled = false;
                        if (!UserManager.getInstance().isRealnameVerified()) {
                            AuthenticationAvtivity.start(GoTixianActivity.this, AuthenticationAvtivity.targetSource);
                            GoTixianActivity.this.clickEnabled = true;
                            return;
                        }
                        GoTixianActivity.this.requestExchange(GoTixianActivity.this.money, 1);
                    }
                }
            });
        } else {
            this.mCashAllButton.setBackground(getResources().getDrawable(R.drawable.bg_cash_button_disabled));
            // Removes whatever listener an earlier enabled call attached, so the button stops
            // starting exchanges.
            this.mCashAllButton.setOnClickListener(null);
            this.mCashFrist.setTextColor(getResources().getColor(R.color.text_gray));
            this.MIsFirstBottom.setTextColor(getResources().getColor(R.color.text_gray));
            this.mIsFirstImg.setImageResource(R.mipmap.no_frist_cash);
        }
        this.MIsFirstBottom.setText(caption);
        this.mCashAliFrist.setText("无门槛提现");
        if (enabled) {
            this.mIsAliImage.setImageResource(R.mipmap.frist_cash);
            this.mCashAliFrist.setTextColor(getResources().getColor(R.color.link_text));
            this.mIsAliTxt.setTextColor(getResources().getColor(R.color.link_text));
            this.mCashAliButton.setBackground(getResources().getDrawable(R.drawable.bg_cash_button_enabled));
            this.mCashAliButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GoTixianActivity.this.clickEnabled) {
                        GoTixianActivity.this.clickEnabled = false;
                        if (!UserManager.getInstance().isRealnameVerified()) {
                            AuthenticationAvtivity.start(GoTixianActivity.this, AuthenticationAvtivity.targetSource);
                            GoTixianActivity.this.clickEnabled = true;
                            return;
                        }
                        // Type 2 is the only difference from the WeChat first-time button above.
                        GoTixianActivity.this.requestExchange(GoTixianActivity.this.money, 2);
                    }
                }
            });
        } else {
            this.mCashAliButton.setBackground(getResources().getDrawable(R.drawable.bg_cash_button_disabled));
            this.mCashAliButton.setOnClickListener(null);
            this.mCashAliFrist.setTextColor(getResources().getColor(R.color.text_gray));
            this.mIsAliTxt.setTextColor(getResources().getColor(R.color.text_gray));
            this.mIsAliImage.setImageResource(R.mipmap.no_frist_cash);
        }
        this.mIsAliTxt.setText(caption);
    }

    /**
     * Builds the confirmation dialog before the preview arrives. ExchangeCallback fills in the fee
     * figures and hooks up the confirm button. The no-bind link dismisses the dialog and starts
     * binding for the channel given by type.
     */
    public final void requestExchange(final String amount, final int type) {
        this.selectedAmount = amount;
        final WxExchangeDialog wxExchangeDialog = new WxExchangeDialog(this, amount, "", "");
        wxExchangeDialog.mNoBindChat.setOnClickListener(view -> handleBindChoice(wxExchangeDialog, type, view));
        // Uses the same endpoint that loadEarnedMonth calls with "0", here with the real amount,
        // to get the fee preview.
        ApiClient.getInstance().apiService.getWithdrawInfo(amount).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ExchangeCallback(this, wxExchangeDialog, type));
    }

    /**
     * Closes the dialog before the WeChat or Alipay flow starts; type 1 picks WeChat and any other
     * value picks Alipay.
     */
    private void handleBindChoice(WxExchangeDialog wxExchangeDialog, int type, View view) {
        wxExchangeDialog.dismiss();
        if (type == 1) {
            bindWeChat();
        } else {
            startAlipayAuth();
        }
    }

    /**
     * Stores the bind_type marker in preferences and then starts WeChat login with the "wx_login"
     * tag; in this screen the code reaches bindWxByCode only through WxBindReceiver.
     */
    public final void bindWeChat() {
        PrefsHelper.putString(this, "bindwx", "bind_type", "bindwx");
        WxLoginHelper.getInstance().login(this, "wx_login");
    }

    public void startAlipayAuth() {
        // The auth request carries the user's uid as target_id.
        final String authInfo = " apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + UserManager.getInstance().getUserModel().getUid() + "&sign=YOUR_SIGN";
        // authV2 does not return until the Alipay auth flow ends, so it runs on a new thread and
        // hands its result map to authHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> authV2 = new AuthTask(GoTixianActivity.this).authV2(authInfo, true);
                Message message = new Message();
                message.obj = authV2;
                Handler handler = GoTixianActivity.this.authHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Adds space on the left and right of every item and none above or below, so neighbouring
     * tiles sit 2 × space apart; 5dp on each side gives a 10dp gap.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = this.space;
            rect.right = this.space;
        }
    }

    /**
     * Listens only for the bind-success action, and RECEIVER_NOT_EXPORTED keeps broadcasts from
     * other apps out; the receiver is unregistered in onDestroy.
     */
    public final void registerWxBindReceiver() {
        this.wxReceiver = new WxBindReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_user_wx_bind_success");
        registerReceiver(this.wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Passes the code from the action_user_wx_bind_state extra to bindWxByCode, after checking the
     * action again even though the filter admits only that one.
     */
    public class WxBindReceiver extends BroadcastReceiver {
        public WxBindReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_user_wx_bind_success")) {
                GoTixianActivity.this.bindWxByCode(intent.getStringExtra("action_user_wx_bind_state"));
            }
        }
    }

}
