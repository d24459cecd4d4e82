/*
 * Menu screen with a back button and three publish choices. Each choice starts a different publish
 * activity, passing an empty string as its second argument, and this screen stays below it on the
 * back stack.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;

public class SendTypeActivity extends BaseActivity {
    public static void start(Context context) {
        // A null context is ignored without error.
        if (context == null) return;
        Intent intent = new Intent(context, SendTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_type;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.btn_push_shop).setOnClickListener(this::onPushShopClick);
        findViewById(R.id.btn_push_guo_ji).setOnClickListener(this::onPuahGuoJiClick);
        findViewById(R.id.btn_push_local).setOnClickListener(this::onPushLocalClick);
    }

    private void onPushLocalClick(View view) {
        // The other two handlers work the same way, each passing an empty string to its own
        // activity's start method.
        PushLocalActivity.start(this, "");
    }

    private void onPuahGuoJiClick(View view) {
        PuahGuoJiActivity.start(this, "");
    }

    private void onPushShopClick(View view) {
        PushShopActivity.start(this, "");
    }

    private void onBackClick(View view) {
        finish();
    }
}
