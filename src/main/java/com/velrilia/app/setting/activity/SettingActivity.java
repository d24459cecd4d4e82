/*
 * Lays out the settings rows and sets their visibility from UserManager's login state when
 * bindViews runs. The pay-password and phone rows need both a login and a loaded user detail,
 * while the logout button needs only a login. Row taps open other screens. onResume rewrites the
 * phone row's label whenever the screen comes back, so a number changed in BoundPhoneActivity
 * shows without rebuilding the screen.
 */
package com.velrilia.app.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.TTWebViewActivity;

import app.util.AppConfig;
import app.util.StringUtils;
import app.util.UserManager;

/**
 * Settings: the pay password and the bound phone (while signed in), the privacy policy, the user
 * agreement, the version, and signing out.
 */
public class SettingActivity extends BaseActivity {

    public static void launch(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.setting_title);
        // Visibility is computed only here; onResume updates the phone text but not which rows are
        // shown.
        boolean loggedIn = UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserModel().getUserDetail() != null;
        TextView payPasswordRow = findViewById(R.id.tv_setting_pay_password);
        payPasswordRow.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        payPasswordRow.setOnClickListener(v -> PayPassWordActivity.launch(this, 0));
        TextView phoneRow = findViewById(R.id.tv_setting_phone);
        phoneRow.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The number is read when the row is tapped, not when the screen is bound, so a number
        // added since the screen opened leads to the change path.
        phoneRow.setOnClickListener(v -> {
            // As on the profile screen: no number yet binds one by unionid, otherwise it is changed.
            String mobile = UserManager.getInstance().getUserModel().getUserDetail().getMobile();
            if (StringUtils.isEmpty(mobile)) {
                // Type 4 is passed in both modes, and BoundPhoneActivity sends it as the request's
                // type field.
                BoundPhoneActivity.startWithUnionid(this, 4, UserManager.getInstance().getUserModel().getUserDetail().getUnionid());
            } else {
                BoundPhoneActivity.startWithMobile(this, 4, mobile);
            }
        });
        findViewById(R.id.tv_setting_privacy).setOnClickListener(v ->
                TTWebViewActivity.start(this, getString(R.string.setting_privacy), "https://shop.example/h5_app/privacy.html"));
        findViewById(R.id.tv_setting_terms).setOnClickListener(v ->
                TTWebViewActivity.start(this, getString(R.string.login_agreement), "http://shop.example/h5_app/server.html"));
        ((TextView) findViewById(R.id.tv_setting_version)).setText(getString(R.string.setting_version) + "  " + AppConfig.getInstance().getVersion());
        TextView logoutButton = findViewById(R.id.btn_setting_logout);
        // Unlike the rows above, this checks only isLoggedIn, so a signed-in user whose detail is
        // not loaded can still sign out.
        logoutButton.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        logoutButton.setOnClickListener(v -> {
            // The screen closes right after logout, so rows that need a login are not left on
            // screen.
            UserManager.getInstance().logout();
            finish();
        });
    }

    /** The bound number, read again on return from changing it. */
    @Override
    public void onResume() {
        super.onResume();
        // This is the same check as in bindViews. The label is the setting_phone string, two
        // spaces, and the number as formatted by StringUtils.formatPhone.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserModel().getUserDetail() != null) {
            ((TextView) findViewById(R.id.tv_setting_phone)).setText(getString(R.string.setting_phone) + "  " + StringUtils.formatPhone(UserManager.getInstance().getUserModel().getUserDetail().getMobile()));
        }
    }
}
