/*
 * Builds a full-width share panel anchored to the bottom of the screen. It exposes its two target
 * views so the caller attaches their click actions after construction; cancel only dismisses it.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velrilia.app.R;

/**
 * A bottom panel with the two WeChat share targets (friend and moments); the caller sets what each
 * does. type is the kind of thing shared.
 */
public class ShareDialog extends Dialog {

    public final int type;
    public View wxShareFriend;
    public View wxShareMoment;

    public ShareDialog(Context context, int type) {
        super(context, R.style.dialog_base);
        this.type = type;
        Window window = getWindow();
        // The no-title feature must be requested before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wx_share);
        // Width, height and gravity are applied after the content is set, so the panel spans the
        // screen width and sits at the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        wxShareFriend = findViewById(R.id.tv_friend);
        wxShareMoment = findViewById(R.id.tv_friend_circle);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
