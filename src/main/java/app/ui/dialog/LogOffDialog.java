/*
 * Confirmation dialog with cancel and confirm texts. The constructor inflates the layout and
 * exposes both texts for the caller to wire up. onCreate centres the window, and each show
 * stretches the window to the full display width after it appears.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrorio.pay.R;

@SuppressLint("Instantiatable")
public class LogOffDialog extends Dialog {

    public Activity activity;

    //cancel and sure text
    public TextView cancelText;
    public TextView sureText;

    public LogOffDialog(Activity activity, int themeResId) {
        super(activity, themeResId);

        //定义activity
        this.activity = activity;

        // Views are bound in the constructor, so cancelText and sureText are set before the caller
        // attaches listeners.
        initView(activity);
    }

    /**
     * Attaches no listeners, so taps on both texts are left to the caller.
     */
    public final void initView(Activity activity) {
        this.setCanceledOnTouchOutside(false);

        //设置layout
        this.setContentView(R.layout.lkl_dialog_log_off);

        //初始化text
        cancelText = (TextView) this.findViewById(R.id.tv_cancel);
        sureText = (TextView) this.findViewById(R.id.tv_sure);

        //设置activity,用于显示
        this.setOwnerActivity(activity);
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
