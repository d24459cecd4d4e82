package com.velrilia.app.group.activity;

import android.content.Intent;
import android.widget.TextView;
import android.content.Context;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * One group buy the user joined; group_id names it.
 */
public class MakeGroupDetailActivity extends BaseActivity {

    public static void launch(Context context, String group_id) {
        if (context == null) return;
        Intent intent = new Intent(context, MakeGroupDetailActivity.class);
        intent.putExtra("group_id", group_id);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.make_group_detail_title);
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
