/*
 * Full-width, centred membership dialog that shows an image loaded from the given URL with a
 * cross-fade. The close icon dismisses it. The rights button opens MemberRightsActivity and then
 * dismisses it.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velrilia.app.member.activity.MemberRightsActivity;
import com.velrilia.app.R;

import app.util.ImageLoaderHelper;

public class MemberDialog extends Dialog {
    private final Context mContext;

    /**
     * Image address given at construction and read only once, in initViews.
     */
    private final String mImgUrl;

    public MemberDialog(@NonNull Context context, String imgUrl) {
        super(context, R.style.CustomDialog);
        mContext = context;
        mImgUrl = imgUrl;
        initViews();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onMemberRightsClick(View view) {
        MemberRightsActivity.start(mContext);
        dismiss();
    }

    private void initViews() {
        setContentView(R.layout.dialog_member);

        Window window = getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges instead of
        // stopping at the window background's insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);

        ImageView ivImg = findViewById(R.id.iv_img);
        ImageLoaderHelper.loadImageCrossFade(ivImg, mImgUrl, 0);

        findViewById(R.id.iv_member_close).setOnClickListener(view -> onCloseClick(view));
        findViewById(R.id.btn_member_rights).setOnClickListener(view -> onMemberRightsClick(view));
    }
}
