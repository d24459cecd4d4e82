package com.velrilia.app.activites;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * The "more" page of a home component: url is the component list address, componentId the
 * component, title the page title and name the section heading.
 */
public class LastActivity extends BaseActivity {

    public static void launch(Context context, String name, String url, String componentId, String title) {
        if (context == null) return;
        Intent intent = new Intent(context, LastActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("component_id", componentId);
        intent.putExtra("title", title);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_screen_empty).setVisibility(android.view.View.VISIBLE);
    }
}
