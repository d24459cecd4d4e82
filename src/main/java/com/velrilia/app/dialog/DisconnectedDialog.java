/*
 * Notice dialog in the CustomDialog style whose window stretches to the full screen width and
 * sizes to its content height. The close button is its only action and just dismisses it.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import com.velrilia.app.R;

public class DisconnectedDialog extends Dialog {

    private Context mContext;

    public DisconnectedDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_disconnected);

        Window dialogWindow = getWindow();
        // The window attributes are changed after setContentView and written back with
        // setAttributes, which is what applies the new width and height.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.btn_disconnected_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
