/*
 * Hint dialog with a close icon. The constructor inflates the layout and makes the icon dismiss
 * the dialog, since taps outside do not close it. onCreate centres the window, and each show sets
 * the window to the full display width.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velrorio.pay.R;

/**
 * 验证码提示
 */
@SuppressLint("Instantiatable")
public class MsgCodeHintDialog extends Dialog {

    //activity
    public Activity activity;

    public ImageView dismissIcon;

    public MsgCodeHintDialog(Activity activity, int themeResId) {
        super(activity, themeResId);

        //定义activity
        this.activity = activity;

        initView(activity);
    }

    public final void initView(Activity activity) {
        this.setCanceledOnTouchOutside(false);

        //设置layout
        this.setContentView(R.layout.lkl_dialog_msg_code_hint);

        dismissIcon = (ImageView) this.findViewById(R.id.iv_dismiss);

        //设置activity,用于显示
        this.setOwnerActivity(activity);

        // Tapping the icon just dismisses the dialog; any other work on close needs the caller's
        // own listener.
        dismissIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //显示位置
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Gravity is changed on the attributes object in place; show later passes that same object
        // to setAttributes.
        layoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public void show() {
        super.show();

        // Applied after super.show(), so every showing stretches the window to the display width
        // in pixels.
        WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);
    }
}
