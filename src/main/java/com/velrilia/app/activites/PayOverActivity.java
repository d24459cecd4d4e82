/*
 * Ends the payment flow on a message screen with two ways on: one opens all orders and the other
 * returns to the main home tab. Each button also finishes this screen, so it is not left behind in
 * the back stack.
 */
package com.velrilia.app.activites;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.activity.AllOrderActivity;

/**
 * Shown when a payment flow ends: from here the user looks at the orders or goes back home.
 */
public class PayOverActivity extends BaseActivity {

    public static void launch(Context context) {
        // A null context starts nothing, so callers can pass one without checking it.
        if (context == null) return;
        context.startActivity(new Intent(context, PayOverActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_message;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.pay_over_title);
        ((TextView) findViewById(R.id.tv_screen_message)).setText(R.string.pay_over_message);
        TextView ordersButton = findViewById(R.id.btn_screen_primary);
        ordersButton.setText(R.string.pay_over_orders);
        ordersButton.setOnClickListener(v -> {
            // AllOrderActivity.start gets tab index 0. Finishing afterwards keeps back navigation
            // from returning to this screen.
            AllOrderActivity.start(this, 0);
            finish();
        });
        TextView homeButton = findViewById(R.id.btn_screen_secondary);
        homeButton.setText(R.string.pay_over_home);
        homeButton.setOnClickListener(v -> {
            // MainActivity.start gets the "main_home" key as written, and this screen then closes
            // in the same way.
            MainActivity.start(this, "main_home");
            finish();
        });
    }
}
