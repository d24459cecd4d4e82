/*
 * Shows one transaction fetched by id. start puts the id in the intent, and bindViews reads it
 * into transactionId and sets the title bar. initData then asks for that transaction's detail. An
 * ok reply fills the name, money, created time and id into four text views; a reply that is not ok
 * shows its message as a toast.
 */
package com.velrilia.app.toMoney;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import org.json.JSONObject;

/**
 * 交易详情: one record of the consumption / earnings lists (money/transactionDetail): what it was,
 * the amount, the time and the number.
 */
public class TradeDetailActivity extends BaseActivity {
    /**
     * Set in bindViews from the "transaction_id" extra and sent by initData, so bindViews must run
     * before initData.
     */
    public String transactionId;

    public static void start(Context context, String transactionId) {
        if (context == null) return;
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra("transaction_id", transactionId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // A missing extra leaves this null, and null is what the request is given.
        transactionId = getIntent().getStringExtra("transaction_id");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText("交易详情");
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getTransactionDetail(transactionId).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    // The message of a reply that is not ok is shown, and the four views keep
                    // their layout text.
                    if (!JsonUtils.isStatusOk(json)) {
                        DialogUtils.showToastText(TradeDetailActivity.this, JsonUtils.getMessage(json));
                        return;
                    }
                    // getJSONObject throws when "data" is missing or is not an object, which skips
                    // all four views. optString does not throw on a missing key, so each view is
                    // set on its own.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    ((TextView) findViewById(R.id.tv_trade_name)).setText(data.optString("name"));
                    ((TextView) findViewById(R.id.tv_trade_money)).setText(data.optString("money"));
                    ((TextView) findViewById(R.id.tv_trade_time)).setText(data.optString("created"));
                    ((TextView) findViewById(R.id.tv_trade_no)).setText(data.optString("transaction_id"));
                } catch (Exception e) {
                }
            }
        });
    }
}
