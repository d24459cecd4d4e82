package com.velrilia.app.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.TTWebViewActivity;

import app.util.UserManager;

/**
 * Settings: the privacy policy and, while signed in, signing out.
 */
public class SettingActivity extends BaseActivity {

    public static void launch(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_message;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.setting_title);
        TextView privacyButton = findViewById(R.id.btn_screen_secondary);
        privacyButton.setText(R.string.setting_privacy);
        privacyButton.setOnClickListener(v ->
                TTWebViewActivity.start(this, getString(R.string.setting_privacy), "https://shop.example/h5_app/privacy.html"));
        TextView logoutButton = findViewById(R.id.btn_screen_primary);
        logoutButton.setText(R.string.setting_logout);
        logoutButton.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        logoutButton.setOnClickListener(v -> {
            UserManager.getInstance().logout();
            finish();
        });
    }
}
