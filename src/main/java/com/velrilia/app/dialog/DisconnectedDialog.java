package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A full-width dialog that only offers a dismiss button.
 */
public class DisconnectedDialog extends Dialog {

    private Context mContext;

    public DisconnectedDialog(@NonNull Context context) {
        super(context, 2131886347);
        mContext = context;
        initViews();
    }

    private void initViews() {
        setContentView(2131558593);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and content height override the size the theme gives the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        findViewById(2131362223).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
