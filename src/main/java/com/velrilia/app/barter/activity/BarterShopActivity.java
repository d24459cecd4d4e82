package com.velrilia.app.barter.activity;

import android.content.Intent;
import android.widget.TextView;
import android.content.Context;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * One barter shop; shop_id names it and type tells which tab opens.
 */
public class BarterShopActivity extends BaseActivity {

    public static void launch(Context context, int type, String shop_id) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterShopActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String shop_id) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterShopActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shop_id", shop_id);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.barter_shop_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
