/*
 * Shows a failed payment's amount, bank card, order number and error message, all read from the
 * launching intent's extras, and hands control back to the caller. The base class's onCreate runs
 * initView, then initTitle, initData and initListener, so the views found in initView are ready
 * when initData fills them. The confirm button and the back key both put payState "1" into the
 * screen's own intent and finish with result code 4.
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
 * 支付失败
 */
public class FailureActivity extends CommonBaseActivity {
    public TextView payMoneyView;
    public TextView payTypeView;
    public TextView orderNumView;
    public TextView failReasonView;
    public Button sureButton;
    public String totalAmount;
    public Bundle resultBundle;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_aty_failure);
        payMoneyView = findView(R.id.tv_payMoney);
        payTypeView = findView(R.id.tv_payType);
        orderNumView = findView(R.id.tv_orderNum);
        failReasonView = findView(R.id.tv_failReason);
        sureButton = findView(R.id.btn_sure);
    }

    @Override
    public void initData() {
        totalAmount = extras.getString("totalAmount");
        // The amount string goes through AmountFormatter with 2 as the second argument, and "元" is
        // appended.
        payMoneyView.setText(AmountFormatter.format(totalAmount, 2)+"元");
        // Bundle.getString returns null for a missing key, so an absent bank name or card tail
        // shows as the text "null" inside the label.
        payTypeView.setText(extras.getString("bnkName")+"("+extras.getString("crdNoLast")+")");
        orderNumView.setText(extras.getString("mercOrdNo"));
        failReasonView.setText(extras.getString("errMsg"));
        resultBundle = new Bundle();
        // "1" marks failure, and SuccessActivity sends "0". Because both screens use result code
        // 4, the caller can only tell them apart by this value.
        resultBundle.putString("payState","1");
    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void initTitle() {
        setTitle("支付结果");
        // The title-bar back button is hidden, so the confirm button and the hardware back key are
        // the only ways out, and both set a result.
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);

    }

    @Override
    public void initListener() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras merges into the intent that started this screen, so the caller gets
                // its own extras back with payState added.
                Intent intent = FailureActivity.this.getIntent();
                intent.putExtras(resultBundle);
                FailureActivity.this.setResult(4,intent);
                FailureActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key before super.onKeyDown sees it. The base onDestroy
        // still cancels requests tagged with this class name.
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
    public void onError(String url, ResponseData msg, String resCode) {

    }
}
