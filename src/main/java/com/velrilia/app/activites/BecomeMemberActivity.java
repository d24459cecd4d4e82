/*
 * Shows a fixed message with one button that opens the member packs. The shared message layout is
 * reused with this screen's texts.
 */
package com.velrilia.app.activites;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.member.activity.MemberPackActivity;

/**
 * Membership upsell: a user becomes a member by buying a gift pack, so the button opens the packs.
 */
public class BecomeMemberActivity extends BaseActivity {

    public static void launch(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, BecomeMemberActivity.class));
    }

    public static void start(Activity activity) {
        launch(activity);
    }

    @Override
    public int getLayoutId() {
        // A general message layout shared with other screens; bindViews sets all of this screen's
        // text.
        return R.layout.activity_screen_message;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.become_member_title);
        ((TextView) findViewById(R.id.tv_screen_message)).setText(R.string.become_member_message);
        TextView packsButton = findViewById(R.id.btn_screen_primary);
        packsButton.setText(R.string.become_member_button);
        packsButton.setOnClickListener(v -> {
            // Finishing here means Back from the packs returns to the screen before this one, not
            // to this message.
            MemberPackActivity.launch(this);
            finish();
        });
    }
}
