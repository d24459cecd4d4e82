/*
 * Shows a completed payment's amount, bank card and order number, all taken from the launching
 * intent's extras. It returns to the caller with payState "0" under result code 4. The base class
 * calls initView before initData and initListener, so the views and nextButton exist when they are
 * used. The next button and the back key both finish the screen the same way.
 */
package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import app.sdk.net.ResponseData;
import sdk.core.app.util.AmountFormatter;

import org.json.JSONObject;

/**
 * 支付成功
 */
public class SuccessActivity extends CommonBaseActivity {
    public TextView payMoneyView;
    public TextView payTypeView;
    public TextView orderNumView;
    public Button nextButton;
    public String totalAmount;
    public Bundle resultBundle;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_aty_success);
        payMoneyView = findView(R.id.tv_payMoney);
        payTypeView = findView(R.id.tv_payType);
        orderNumView = findView(R.id.tv_orderNum);
        nextButton = findView(R.id.rb_next);
    }

    @Override
    public void initData() {
        totalAmount = extras.getString("totalAmount");
        payMoneyView.setText(AmountFormatter.format(totalAmount, 2)+"元");
        // A missing bnkName or crdNoLast key gives null from getString, which string concatenation
        // prints as "null".
        payTypeView.setText(extras.getString("bnkName")+"("+extras.getString("crdNoLast")+")");
        orderNumView.setText(extras.getString("mercOrdNo"));
        resultBundle = new Bundle();
        // "0" marks success against FailureActivity's "1". Both screens use result code 4, so this
        // value is the caller's only way to tell them apart.
        resultBundle.putString("payState","0");
    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void initTitle() {
        setTitle("支付结果");
        // Hiding the title-bar back button leaves only the next button and the back key, and both
        // of them set the result before finishing.
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The starting intent is reused, so its original extras travel back alongside
                    // payState.
                    Intent intent = SuccessActivity.this.getIntent();
                    intent.putExtras(resultBundle);
                    SuccessActivity.this.setResult(4,intent);
                    SuccessActivity.this.finish();
                }

            });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the result is always set before finish. The default
        // handling in super.onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtras(resultBundle);
            setResult(4, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(String url, JSONObject data, String msg) {

    }

    @Override
    public void onError(String url, ResponseData msg, String responseCode) {

    }

}
