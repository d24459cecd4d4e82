/*
 * Logs a user in with a phone number and an SMS code. Tapping get-code checks for an 11-character
 * number and sends a type 1 SMS request, and a successful reply starts a 60-second countdown on
 * that view. Tapping login checks the number and a non-empty code, greys the button and sends a
 * bind request that carries the merchant ids from the extras. A successful bind stores the
 * response, sets isLogin true and returns the extras with result code 2. The tag given to
 * sendRequest is the value that onSuccess switches on.
 */
package com.velrorio.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import app.sdk.net.ResponseData;
import app.sdk.net.queue.ApiErrorHandler;
import app.util2.ToastHelper;
import sdk.module.pay.api.request.BindUserRequest;
import sdk.module.pay.api.request.SmsCodeRequest;
import sdk.module.pay.support.ui.SmsCountDownTimer;

import org.json.JSONObject;

public class SDK_MsgLoginActivity extends CommonBaseActivity {

    public EditText userNameInput;
    public EditText msgCodeInput;
    public Button loginButton;
    public TextView getCodeView;
    public String mobileNo;
    public String msgCode;
    /**
     * Copied from the extras in initData. Only the text 1 makes a back press return result code 3.
     */
    public String isExist;
    public BindUserRequest bindUserRequest;
    public SmsCodeRequest smsCodeRequest;
    public SmsCountDownTimer countDownTimer;

    @Override
    public void onSuccess(String tag, JSONObject response, String msg) {

        // 各分支先关闭加载框: 登录成功带用户信息返回上一页, 发送验证码后开始倒计时
        switch (tag) {
            // 绑定用户登录
            case "BindUserLogin":
                loadingDialog.dismiss();
                ApiErrorHandler.instance.handle();
                putResponse(response);
                // SDK_StartJarActivity handles result code 2 by adopting these returned extras and
                // building its card list from them.
                extras.putBoolean("isLogin", true);
                setResult(2, new Intent().putExtras(extras));
                finish();
                break;
            // 调用发送短信验证码
            case "SendSmsCode":
                loadingDialog.dismiss();
                ApiErrorHandler.instance.handle();
                countDownTimer.start();
                break;

        }

    }

    @Override
    public void onError(String tag, ResponseData error, String msg) {
        // This single handler serves both requests. It restores the button that bindUser greyed
        // out and enables the get-code view, whichever request failed.
        loadingDialog.dismiss();

        getCodeView.setEnabled(true);
        loginButton.setEnabled(true);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.lkl_activity_msg_login);

        userNameInput = (EditText) findView(R.id.et_userName);
        msgCodeInput = (EditText) findView(R.id.et_msgCode);
        loginButton = (Button) findView(R.id.btn_login);
        getCodeView = (TextView) findView(R.id.tv_getCode);
    }

    @Override
    public void initData() {
        isExist = extras.getString("isExist");

        // 60000 ms in 1000 ms ticks gives a 60-step countdown. The timer is built here but is
        // started only after a successful SendSmsCode, so a failed send leaves no countdown
        // running.
        countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L, getCodeView, getResources().getColorStateList(R.color.lkl_gray),
                getResources().getColorStateList(R.color.basic_color), "s后重发", "发送验证码");
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndBind();
            }
        });

        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNo = userNameInput.getText().toString();

                // Only the length is checked, so any 11 characters pass. A 10- or 12-character
                // entry stops here with a toast, and no request is sent.
                if (mobileNo.length() != 11) {
                    ToastHelper.showToast(context, "请输入11位手机号码");
                    return;
                }

                requestSmsCode();
            }
        });
    }

    @Override
    public void initTitle() {
        setTitle("登录");

        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // TextUtils.equals treats a null isExist as not equal. With isExist 1 the result is 3;
            // otherwise the default cancelled result is returned.
            if (TextUtils.equals("1", isExist)) {
                setResult(3);
            }

            finish();

            // Returning true consumes the back key, so super.onKeyDown does not handle it as well.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 验证并登录
     */
    public final void checkAndBind() {
        // Both fields are read again on every tap, so any edits made after the code was requested
        // are what gets sent.
        mobileNo = userNameInput.getText().toString();
        msgCode = msgCodeInput.getText().toString();

        if (mobileNo.length() != 11) {
            ToastHelper.showToast(context, "请输入11位手机号码");
            return;
        }

        if (TextUtils.isEmpty(msgCode)) {
            ToastHelper.showToast(context, "请输入正确的验证码");
            return;
        }

        bindUser();
    }

    /**
     * 绑定用户登录
     */
    public final void bindUser() {
        // The button is disabled before sending so that a second tap cannot start another bind.
        // Only onError enables it again, because a success finishes the screen.
        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);

        bindUserRequest = new BindUserRequest();
        bindUserRequest.params.mobileNo = mobileNo;
        bindUserRequest.params.msgCode = msgCode;
        bindUserRequest.params.type = "0";
        bindUserRequest.params.merchantId = extras.getString("merchantId");
        bindUserRequest.params.mercUserNo = extras.getString("mercUserNo");
        sendRequest("BindUserLogin", bindUserRequest.params.toMap());
        loadingDialog.show();
    }

    /**
     * 调用发送短信验证码
     */
    public final void requestSmsCode() {
        // mobileNo was set and its length checked by the get-code click handler just before this
        // call.
        smsCodeRequest = new SmsCodeRequest();
        smsCodeRequest.params.mobileNo = mobileNo;
        smsCodeRequest.params.type = "1";
        smsCodeRequest.params.merchantId = extras.getString("merchantId");
        smsCodeRequest.params.mercUserNo = extras.getString("mercUserNo");
        // The login code request names no card, so cardToken is sent as an empty string.
        smsCodeRequest.params.cardToken = "";
        sendRequest("SendSmsCode", smsCodeRequest.params.toMap());
        loadingDialog.show();
    }
}
