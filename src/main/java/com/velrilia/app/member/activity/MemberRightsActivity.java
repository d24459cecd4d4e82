package com.velrilia.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.member.fragment.RightsFragment;

/**
 * The member's rights, listed by RightsFragment under a title bar.
 */
public class MemberRightsActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, MemberRightsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_fragment;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.member_rights_title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_screen_fragment, new RightsFragment())
                .commit();
    }
}
