package com.velrilia.app.barter.activity;

import android.content.Intent;
import android.widget.TextView;
import android.content.Context;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Search over the barter goods.
 */
public class BarterSearchActivity extends BaseActivity {

    public static void launch(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterSearchActivity.class);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.barter_search_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
