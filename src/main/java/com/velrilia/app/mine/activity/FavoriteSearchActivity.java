package com.velrilia.app.mine.activity;

import android.content.Intent;
import android.widget.TextView;
import android.app.Activity;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Search over the favourite goods.
 */
public class FavoriteSearchActivity extends BaseActivity {

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FavoriteSearchActivity.class);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.favorite_search_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
