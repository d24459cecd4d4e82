package com.velrilia.app.toMoney;

import android.content.Intent;
import android.widget.TextView;
import android.content.Context;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Withdrawal of the user's balance.
 */
public class TixianActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, TixianActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.tixian_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
