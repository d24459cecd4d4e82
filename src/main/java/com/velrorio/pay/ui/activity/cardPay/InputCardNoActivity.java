/*
 * Collects a bank card number, asks the pay server which bank and card type it belongs to, and
 * forwards everything to BindCardActivity. Tapping next strips spaces, checks a minimum length and
 * calls queryCardInfo. queryCardInfo builds a QueryBindCardRequest from the incoming extras and
 * sends it under the tag QryBindCrdInfo. onSuccess adds the response and the card number to that
 * same extras bundle before launching the next screen. Result codes 2 and 4 from later screens are
 * passed back, and this screen closes.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import app.sdk.net.ResponseData;
import app.sdk.net.queue.ApiErrorHandler;
import app.util.ActivityUtils;
import app.util2.ToastHelper;
import sdk.module.pay.api.request.QueryBindCardRequest;

import org.json.JSONObject;

/**
 * 输入银行卡号: the pay server tells the bank and card type of the number (QryBindCrdInfo with the
 * card number), then BindCardActivity takes the holder's details. Its results go back to the
 * screen that opened this one.
 */
public class InputCardNoActivity extends CommonBaseActivity {

    public EditText cardNoInput;
    public Button nextButton;
    public String cardNo;
    public QueryBindCardRequest cardInfoRequest;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_input_card_no);
        cardNoInput = findView(R.id.et_cardNo);
        nextButton = findView(R.id.btn_next);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        setTitleRes(R.string.title_add_bank);
        initBackButton();
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed so that formatted input such as "1234 5678 9012" counts as 12
                // digits.
                cardNo = cardNoInput.getText().toString().replace(" ", "");
                // Fewer than 12 characters shows a toast and sends no request.
                if (cardNo.length() < 12) {
                    ToastHelper.showToast(context, "请输入正确的银行卡号");
                    return;
                }
                queryCardInfo();
            }
        });
    }

    /**
     * 查询卡号所属银行和卡类型
     */
    public final void queryCardInfo() {
        cardInfoRequest = new QueryBindCardRequest();
        cardInfoRequest.params.userNo = extras.getString("userNo");
        cardInfoRequest.params.cardNo = cardNo;
        cardInfoRequest.params.merchantId = extras.getString("merchantId");
        cardInfoRequest.params.mercUserNo = extras.getString("mercUserNo");
        cardInfoRequest.params.type = "0";
        sendRequest("QryBindCrdInfo", cardInfoRequest.params.toMap());
        loadingDialog.show();
    }

    @Override
    public void onSuccess(String tag, JSONObject response, String msg) {
        loadingDialog.dismiss();
        ApiErrorHandler.instance.handle();
        // 卡信息 (bnkName, bnkNo, crdTyp) 传给绑卡页
        putResponse(response);
        extras.putString("crdNo", cardNo);
        // The last four digits are kept for display; the length check before the request
        // guarantees at least 12 characters, so the substring start is never negative.
        extras.putString("crdNoLast", cardNo.substring(cardNo.length() - 4));
        ActivityUtils.launch(context, BindCardActivity.class, "", extras);
    }

    @Override
    public void onError(String tag, ResponseData error, String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 2 and 4 are relayed to the opener and close this screen; any other
        // result leaves the user here to enter a number again.
        if (resultCode == 2 || resultCode == 4) {
            setResult(resultCode, data);
            finish();
        }
    }
}
