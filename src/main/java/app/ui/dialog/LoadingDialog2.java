/*
 * Dialog with a fixed layout that ignores taps outside it. show and dismiss first check isShowing,
 * so repeated calls to either have no effect.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.velrorio.pay.R;

public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkl_dialog_loading);
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void dismiss() {
        if (this.isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (!this.isShowing()) {
            super.show();
        }
    }

}
