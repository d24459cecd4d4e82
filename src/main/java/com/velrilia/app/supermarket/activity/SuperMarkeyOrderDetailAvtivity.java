package com.velrilia.app.supermarket.activity;

import android.content.Intent;
import android.widget.TextView;
import android.app.Activity;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * One supermarket order; order_id names it.
 */
public class SuperMarkeyOrderDetailAvtivity extends BaseActivity {

    public static void launch(Activity activity, long order_id) {
        if (activity == null) return;
        Intent intent = new Intent(activity, SuperMarkeyOrderDetailAvtivity.class);
        intent.putExtra("order_id", order_id);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.supermarket_order_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
