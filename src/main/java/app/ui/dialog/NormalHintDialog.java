/*
 * Message dialog with a confirm text. Callers fill contentText and tapping the confirm text
 * dismisses the dialog. onCreate centres the window, and each show widens it to the full display
 * width. Taps outside the dialog do not close it.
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
import android.widget.TextView;

import com.velrorio.pay.R;

/**
 * 正常提示dialog
 */
@SuppressLint("Instantiatable")
public class NormalHintDialog extends Dialog {

    //activity
    public Activity activity;

    /**
     * widgets
     */
    public TextView contentText;
    public TextView sureText;

    public NormalHintDialog(Activity activity, int themeResId) {
        super(activity, themeResId);

        //定义activity
        this.activity = activity;

        // Views are bound in the constructor, so contentText can be set right after the dialog is
        // built.
        initView(activity);
    }

    public final void initView(Activity activity) {
        this.setCanceledOnTouchOutside(false);

        //设置layout
        this.setContentView(R.layout.lkl_dialog_normal_hint);

        //文本
        contentText = (TextView) this.findViewById(R.id.tv_content);

        //按钮
        sureText = (TextView) this.findViewById(R.id.tv_sure);

        //设置activity,用于显示
        this.setOwnerActivity(activity);

        // The confirm text just closes the dialog; the caller sets contentText before show.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Width is applied after super.show() on every showing, using the display width in pixels.
        super.show();

        WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);
    }
}
