/*
 * Pop-up that fills its day text from the logged-in user's stored details and offers two ways out:
 * renew, which opens the member packs and closes the pop-up, or close.
 */
package com.velrilia.app.activites;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.member.activity.MemberPackActivity;

import app.util.UserManager;

/**
 * Pop-up telling a promoter how many VIP days are left; renewing opens the member packs.
 */
public class VipMaturePopActivity extends BaseActivity {

    public static void start(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, VipMaturePopActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_mature_pop;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        TextView dayText = findViewById(R.id.tv_vip_mature_day);
        // Formats the vip_mature_days string with getVip_day from the current user's detail, so
        // the user model and its detail must already be loaded when this screen opens.
        dayText.setText(getString(R.string.vip_mature_days, UserManager.getInstance().getUserModel().getUserDetail().getVip_day()));
        findViewById(R.id.btn_vip_renew).setOnClickListener(v -> {
            MemberPackActivity.launch(this);
            finish();
        });
        findViewById(R.id.btn_vip_close).setOnClickListener(v -> finish());
    }
}
