/*
 * Entry screen for card payment. When the extras mark the user as existing (isExist 1) and logged
 * in, it queries the user's bound cards into a list; otherwise it launches card-number input.
 * Tapping a card fills a PayPasswordDialog with the amount, merchant and card details and stores
 * that card's token, and the dialog's get-code and confirm buttons send SMS and quick-pay requests
 * carrying that token. Every exit runs through finishWithState, which hands a bundle to
 * PayResultHolder before finishing; back presses and several child result codes report payState 2.
 * Request tags link each sendRequest call to its onSuccess and onError branch.
 */
package com.velrorio.pay.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.SwipeListView;

import app.sdk.net.ResponseData;
import app.sdk.net.queue.ApiErrorHandler;
import app.util2.ToastHelper;
import sdk.module.pay.api.model.card.BankCard;
import sdk.module.pay.api.request.QueryBindCardRequest;
import sdk.module.pay.api.request.QuickPayRequest;
import sdk.module.pay.api.request.SmsCodeRequest;
import sdk.module.pay.result.callback.PayResultHolder;
import app.util.ActivityUtils;
import sdk.module.pay.support.ui.SmsCountDownTimer;
import app.ui.dialog.BankCardAdapter;
import app.ui.dialog.NormalHintDialog;
import app.ui.dialog.PayPasswordDialog;
import sdk.core.app.util.AmountFormatter;

import java.util.ArrayList;

import org.json.JSONObject;

public class SDK_StartJarActivity extends CommonBaseActivity {

    public SwipeListView cardListView;
    public String userNo;
    public String totalAmount;
    public Button addCardButton;
    /**
     * Replaced in full by each successful card query. showCardDetails indexes it by list position,
     * so it must be the same list the adapter shows.
     */
    public ArrayList<BankCard> cardList;
    public BankCardAdapter cardAdapter;
    public TextView refreshView;
    public QueryBindCardRequest queryCardRequest;
    public QuickPayRequest quickPayRequest;
    public SmsCodeRequest smsRequest;
    public String smsCode;
    /**
     * Token of the card tapped most recently. Both sendSmsCode and bindQuickPay send it, so the
     * SMS code and the payment refer to the same card.
     */
    public String cardToken;
    public PayPasswordDialog cardDialog;
    public NormalHintDialog payDialog;
    /**
     * Recreated on every card tap and bound to the dialog's get-code view. It is started only
     * after a successful SendSmsCode.
     */
    public SmsCountDownTimer smsCountDownTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_order_info);
    }

    @Override
    @SuppressLint("InflateParams")
    public void initData() {
        String isExist = extras.getString("isExist");
        // getBoolean returns false when isLogin is absent, so an entry without a login goes to
        // card-number input.
        Boolean isLogin = extras.getBoolean("isLogin");

        if (TextUtils.equals("1", isExist) && isLogin) {
            initCardPay();
        } else {
            // This activity is not finished here and can still react to result codes in
            // onActivityResult.
            ActivityUtils.launch(context, InputCardNoActivity.class, "", extras);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        setTitle("银行卡");

        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("payState", "2");
                // payState 2 is the value that every cancel path in this class reports.
                finishWithState(bundle);
            }
        });
    }

    @Override
    public void onSuccess(String tag, JSONObject response, String msg) {

        // 各分支先关闭加载框, 再按请求继续: 支付成功页, 卡列表, 短信倒计时, 重新查询
        switch (tag) {
            case "BindQuickCrdPayBySdk":
                loadingDialog.dismiss();
                ApiErrorHandler.instance.handle();
                // putResponse runs before the launch, so whatever it records is already in place
                // when SuccessActivity starts with extras.
                putResponse(response);
                ActivityUtils.launch(context, SuccessActivity.class, "", extras);
                break;
            // 查询用户绑定的支付卡信息
            case "QryBindCrdInfo":
                loadingDialog.dismiss();
                ApiErrorHandler.instance.handle();
                // A successful query hides the refresh link that onError shows after a failed
                // query.
                refreshView.setVisibility(View.GONE);
                // A missing cardList field falls back to the string [], which parses to an empty
                // list instead of failing. A response with two card objects under cardList yields
                // a two-element list.
                cardList = new Gson().fromJson(response.optString("cardList", "[]"),
                        new TypeToken<ArrayList<BankCard>>() {}.getType());
                // The adapter holds the same list object as cardList, so a clicked position maps
                // to the same card in showCardDetails.
                cardAdapter.cards = cardList;
                cardAdapter.notifyDataSetChanged();
                break;
            // 调用发送短信验证码
            case "SendSmsCode":
                loadingDialog.dismiss();
                ApiErrorHandler.instance.handle();
                smsCountDownTimer.start();
                break;
            // 删除支付卡
            case "DeleteBindCrd":
                loadingDialog.dismiss();
                ApiErrorHandler.instance.handle();
                // After a deletion the list is queried again rather than having the row removed
                // locally.
                sendQueryBindCard();
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseData error, String msg) {
        loadingDialog.dismiss();

        // A failed card query shows the refresh link, whose click queries again. A failed payment
        // re-enables the confirm button that bindQuickPay disabled. Other tags only close the
        // loading dialog.
        switch (tag) {
            case "QryBindCrdInfo":
                refreshView.setVisibility(View.VISIBLE);
                break;

            case "BindQuickCrdPayBySdk":
                cardDialog.confirmButton.setEnabled(true);
                cardDialog.confirmButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                break;
        }
    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    /**
     * PayResultHolder receives the bundle before finish runs, so every exit in this class reports
     * exactly one result bundle.
     */
    public void finishWithState(Bundle bundle) {
        PayResultHolder.getInstance().onResult(bundle);

        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked and requestCode is ignored, so any child that returns one of
        // these codes is handled the same way.
        switch (resultCode) {
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("payState", "2");
                finishWithState(bundle);
                break;
            case 2:
                // Result 2 replaces the extras with the returned ones, which is what
                // SDK_MsgLoginActivity returns after a login, and then builds the card list from
                // them.
                extras = data.getExtras();
                initCardPay();
                break;
            case 4:
                // cardDialog exists only after initCardPay has run, which is why it is
                // null-checked before dismissing.
                if (cardDialog != null) {
                    cardDialog.dismiss();
                }
                // Result 4 passes the child's own bundle through as the result, not a fixed
                // payState.
                finishWithState(data.getExtras());
                break;
            case 5:
                Bundle cancelBundle = new Bundle();
                cancelBundle.putString("payState", "2");
                finishWithState(cancelBundle);
                break;
            case 6:
                cardDialog.dismiss();
                Bundle cancelBundle1 = new Bundle();
                cancelBundle1.putString("payState", "2");
                finishWithState(cancelBundle1);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putString("payState", "2");
            finishWithState(bundle);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询用户绑定的银行卡
     */
    public final void sendQueryBindCard() {
        // Runs on first entry, on refresh taps and after a deletion. Each call builds a new
        // request from userNo and the merchant ids in the extras.
        queryCardRequest = new QueryBindCardRequest();
        queryCardRequest.params.userNo = userNo;
        queryCardRequest.params.cardNo = "";
        queryCardRequest.params.merchantId = extras.getString("merchantId");
        queryCardRequest.params.mercUserNo = extras.getString("mercUserNo");
        queryCardRequest.params.type = "0";
        sendRequest("QryBindCrdInfo", queryCardRequest.params.toMap());
        loadingDialog.show();
    }

    /**
     * 支付
     */
    public final void bindQuickPay() {
        // Disabled before sending to block a second payment tap. onError re-enables it, and a
        // success moves on to SuccessActivity.
        cardDialog.confirmButton.setEnabled(false);
        cardDialog.confirmButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);

        quickPayRequest = new QuickPayRequest();
        quickPayRequest.params.merchantId = extras.getString("merchantId");
        quickPayRequest.params.mercUserNo = extras.getString("mercUserNo");
        // The confirm listener read smsCode from the dialog input and checked that it was not
        // empty just before this call.
        quickPayRequest.params.smsCode = smsCode;
        quickPayRequest.params.type = "0";
        quickPayRequest.params.cardToken = cardToken;

        sendRequest("BindQuickCrdPayBySdk", quickPayRequest.params.toMap());
        loadingDialog.show();
    }

    /**
     * 调用发送短信验证码
     */
    public final void sendSmsCode() {
        smsRequest = new SmsCodeRequest();
        // Unlike the login SMS, this request sends no phone number. It names the selected card
        // through cardToken and uses type 2.
        smsRequest.params.mobileNo = "";
        smsRequest.params.type = "2";
        smsRequest.params.merchantId = extras.getString("merchantId");
        smsRequest.params.mercUserNo = extras.getString("mercUserNo");
        smsRequest.params.cardToken = cardToken;
        sendRequest("SendSmsCode", smsRequest.params.toMap());
        loadingDialog.show();
    }

    /**
     * Reached from initData for a logged-in existing user, or from result code 2. It reads userNo
     * and totalAmount, creates both dialogs, binds the list views and starts the first card query,
     * and each call creates new dialogs and a new adapter.
     */
    public final void initCardPay() {

        userNo = extras.getString("userNo");
        totalAmount = extras.getString("totalAmount");

        cardDialog = new PayPasswordDialog(this, R.style.toast_dialog);
        payDialog = new NormalHintDialog(this, R.style.toast_dialog);

        refreshView = (TextView) findView(R.id.tv_refresh);
        cardListView = (SwipeListView) findView(R.id.lv_payWay);
        addCardButton = (Button) findView(R.id.btn_addCard);

        cardList = new ArrayList<>();
        cardListView.setDeleteAble(false);
        // The adapter receives cards only in the QryBindCrdInfo success branch.
        cardAdapter = new BankCardAdapter(context, cardListView.getRightViewWidth());
        cardListView.setAdapter(cardAdapter);

        // 查询用户绑定的支付卡信息
        sendQueryBindCard();

        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动添加银行卡界面
                ActivityUtils.launch(context, InputCardNoActivity.class, "", extras);
            }
        });

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCardDetails(position);
            }

        });

        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新查询银行卡
                sendQueryBindCard();
            }
        });
    }

    /**
     * 显示当前选中银行卡详情
     */
    public final void showCardDetails(int position) {
        // position comes from the list click and indexes cardList, which is the adapter's own
        // list, so it selects the tapped card.
        BankCard card = cardList.get(position);

        // 传入卡信息
        extras.putString("bnkName", card.bankName);
        extras.putString("crdNoLast", card.cardNoLast);

        // 创建获取短信验证码计时器
        smsCountDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L, cardDialog.getCodeText, getResources().getColorStateList(R.color.lkl_gray),
                getResources().getColorStateList(R.color.basic_color), "s后重发", "发送验证码");

        // 显示选中的支付信息
        cardDialog.payAmountText.setText(AmountFormatter.format(totalAmount, 2));
        // SDK_MercNameActivity shows this same mercCnm value when the merchant row is tapped.
        cardDialog.merchantNameText.setText(extras.getString("mercCnm"));
        String bankName = card.bankName;
        String cardType = card.cardType;
        String cardTypeName = "";
        // cardType 0 becomes 借记卡 (debit) and 1 becomes 信用卡 (credit); any other value leaves the
        // name empty. For example, bank X, type 1 and last digits 1234 display as X信用卡(1234).
        switch (cardType) {
            case "0":
                cardTypeName = "借记卡";
                break;
            case "1":
                cardTypeName = "信用卡";
                break;
        }
        String cardNoLast = card.cardNoLast;
        cardDialog.payTypeText.setText(bankName + cardTypeName + "(" + cardNoLast + ")");
        cardDialog.bankPhoneText.setText(card.bankPhone);

        // 选中卡的cardToken
        cardToken = card.cardToken;

        // The same dialog is reused for each tapped card, so the code left over from the previous
        // card is cleared.
        cardDialog.msgCodeInput.setText("");

        // The listeners below are set again on each tap. They read the cardToken field at click
        // time, so they always act on the current card.
        cardDialog.show();

        // 关闭支付弹窗
        cardDialog.payTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });

        // 商户名称
        cardDialog.merchantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 商户名称
                ActivityUtils.launch(context, SDK_MercNameActivity.class, "", extras);
            }
        });

        // 获取短信验证码
        cardDialog.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用发送短信验证码
                sendSmsCode();
            }
        });

        // 开始支付
        cardDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so any non-empty text is sent as the SMS code.
                smsCode = cardDialog.msgCodeInput.getText().toString();

                if (TextUtils.isEmpty(smsCode)) {
                    ToastHelper.showToast(context, "短信验证码不能为空");
                    return;
                }

                bindQuickPay();
            }
        });

    }

}
