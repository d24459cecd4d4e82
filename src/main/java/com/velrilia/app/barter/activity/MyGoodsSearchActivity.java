package com.velrilia.app.barter.activity;

import android.content.Intent;
import android.widget.TextView;
import android.app.Activity;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Search over the merchant's own barter goods.
 */
public class MyGoodsSearchActivity extends BaseActivity {

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MyGoodsSearchActivity.class);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.my_goods_search_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
