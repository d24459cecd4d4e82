/*
 * Shows the outcome of binding an account or of a withdrawal, using only values the caller passes
 * in; it makes no request of its own. start packs type, desc, time, pay_type and money into the
 * intent, and bindViews copies each into its text view. Both the back arrow and the done button
 * just close the screen.
 */
package com.velrilia.app.toMoney;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * The result page after binding Alipay (type 1) or a withdrawal (type 2): the server's text, the
 * time, the account kind and the amount, with a button back.
 */
public class BindZfbOrTxStatusActivity extends BaseActivity {

    /**
     * A null context does nothing. The four strings are shown exactly as given, so the caller must
     * format time and money.
     */
    public static void start(Activity context, int type, String desc, String time, String payType, String money) {
        if (context == null) return;
        Intent intent = new Intent(context, BindZfbOrTxStatusActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("desc", desc);
        intent.putExtra("time", time);
        intent.putExtra("pay_type", payType);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_zfb_or_tx_status;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Everything shown comes from the intent. Type 1 picks the binding title; any other value,
        // and a missing type (read as 2), picks the withdrawal title.
        Intent intent = getIntent();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_status_done).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(intent.getIntExtra("type", 2) == 1 ? "绑定结果" : "提现结果");
        ((TextView) findViewById(R.id.tv_status_desc)).setText(intent.getStringExtra("desc"));
        ((TextView) findViewById(R.id.tv_status_time)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_status_type)).setText(intent.getStringExtra("pay_type"));
        ((TextView) findViewById(R.id.tv_status_money)).setText(intent.getStringExtra("money"));
    }
}
