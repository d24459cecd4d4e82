/*
 * Loading indicator dialog that cannot be dismissed by touching outside it and whose window is 60
 * percent of the screen width.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import com.velrilia.app.R;

public class LoadingDialog extends Dialog {

    private Context mContext;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_loading);

        setCanceledOnTouchOutside(false);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;

        int width;
        // A reported width of 0 falls back to 720 pixels. A 1080-pixel screen gives a 648-pixel
        // dialog, and the fallback gives 432.
        if (w_screen == 0) {
            width = 720;
        } else {
            width = w_screen;
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int)(width * 0.6);
        dialogWindow.setAttributes(lp);
    }
}
