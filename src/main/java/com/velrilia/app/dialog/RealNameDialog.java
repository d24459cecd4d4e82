/*
 * Collects a name and an ID card number in a full-width, centered dialog and passes both, trimmed,
 * to a registered cashListener when confirm is tapped. The constructor builds every view at once,
 * so setCashListener may be called any time before the tap; with no listener set, confirm does
 * nothing.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrilia.app.R;

import app.util.StringUtils;

public class RealNameDialog extends Dialog  {



    /**
     * initView assigns this but attaches no click handler to it.
     */
    public   ImageView closeButton;


    private  cashListener mCashListener;

    private float total;

    public RealNameDialog(@NonNull Context context,float total) {
        super(context, R.style.Dialog_Fullscreen);
        this.total = total;
        initView();
    }



    /**
     * Both fields are read at tap time and trimmed, so an empty or all-space field reaches the
     * listener as an empty string; nothing is validated here.
     */
    private void onConfirmClick(EditText mNameEt, EditText mIdCardNumEt, View view) {
        if (mCashListener != null) {
            String name = mNameEt.getText().toString().trim();
            String idCardNum = mIdCardNumEt.getText().toString().trim();
            mCashListener.cashClick(name,idCardNum);
        }
    }



    private void initView() {
        setContentView(R.layout.dialog_real_name);
        final Window window = getWindow();

        // Zeroing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        View v = window.getDecorView();
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        EditText mNameEt = findViewById(R.id.et_name);
        EditText mIdCardNumEt = findViewById(R.id.et_id_card_num);
        //布局最顶部的
        TextView tipText = findViewById(R.id.tv_tip_title);
        closeButton = findViewById(R.id.close_button);
        if (!StringUtils.isEmpty(String.valueOf(total))){
            // The float is concatenated as is, so a total of 200f shows as 200.0 in the title.
            tipText.setText("兑换超过" + total + "元需要实名认证");
        }

        findViewById(R.id.btn_confirm).
                setOnClickListener(confirmView -> onConfirmClick(mNameEt, mIdCardNumEt,confirmView));
    }


    public void setCashListener(cashListener cashListener){
        this.mCashListener = cashListener;
    }

    public static interface cashListener {
        void cashClick(String name, String cardNumber);
    }
}
