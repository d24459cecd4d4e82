/*
 * Builds a modal dialog that cannot be cancelled, whose only interaction is a close view that
 * forwards its click to an optional listener. The listener is stored by setOrderFailListener and
 * read only at click time, so it can be set any time before the click.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.R;

public class OrderFailDialog extends Dialog {
    private Context context;
    private orderFailListener orderFailListener;

    public OrderFailDialog(@NonNull Context context) {
        super(context,R.style.jago_customerdialog);
        this.context=context;
    }



    /**
     * Sizes the window from the display, multiplying before dividing so integer division truncates
     * only once: a 1080 by 1920 screen gives 1080*3/4 = 810 wide and 1920*3/5 = 1152 high. Neither
     * touching outside nor pressing back closes it.
     */
    private void initViews(){
        setContentView(R.layout.dialog_order_fail);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow=getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        DisplayMetrics d=getContext().getResources().getDisplayMetrics();
        int width=d.widthPixels*3/4;
        int height=d.heightPixels*3/5;
        lp.width=width;
        lp.height=height;
        dialogWindow.setAttributes(lp);
        TextView mDetermineBtn = (TextView) findViewById(R.id.closeBtn);
        // The dialog does not dismiss itself here; closing is left to the listener, and with no
        // listener set the click does nothing.
        mDetermineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderFailListener !=null){
                    orderFailListener.orderFailOnclick();
                }
            }
        });

    }

    public void setOrderFailListener(OrderFailDialog.orderFailListener orderFailListener) {
        this.orderFailListener = orderFailListener;
    }

    public interface orderFailListener{
        void orderFailOnclick();
    }


}
