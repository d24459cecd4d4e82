/*
 * Payment confirmation sheet anchored to the bottom of the screen. initViews inflates the layout
 * and exposes the merchant, amount, pay type, bank phone, SMS code input, get-code and confirm
 * views for the caller to fill and wire. It also makes the close icon dismiss the sheet and
 * renders a fixed HTML hint with a blue phrase. onCreate stretches the window to the display
 * width.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorio.pay.R;

public class PayPasswordDialog extends Dialog {
    //activity
    public Activity activity;
    /**
     * 组件
     **/
    public TextView merchantNameText;
    public TextView payAmountText;
    public TextView payTypeText;
    public TextView bankPhoneText;
    public EditText msgCodeInput;
    public TextView getCodeText;
    public TextView hintText;
    public Button confirmButton;
    public ImageView dismissIcon;

    public RelativeLayout payTypeLayout;
    public RelativeLayout merchantLayout;

    public PayPasswordDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;

        // Views are bound in the constructor, so the public fields are ready as soon as the dialog
        // is built, before onCreate runs.
        initViews();
    }

    @SuppressLint("InflateParams")
    public final void initViews() {
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(activity).inflate(R.layout.lkl_dialog_pwd_card, null);
        this.setContentView(view);

        //按钮
        confirmButton = (Button) view.findViewById(R.id.btn_commit_pay);

        //提示文字
        hintText = (TextView) view.findViewById(R.id.tv_hint);

        //商户名称
        merchantNameText = (TextView) view.findViewById(R.id.tv_mercCnm);

        //支付金额
        payAmountText = (TextView) view.findViewById(R.id.tv_payMoney);

        //支付类型
        payTypeText = (TextView) view.findViewById(R.id.tv_payType);

        //银行预留手机号码
        bankPhoneText = (TextView) view.findViewById(R.id.tv_bankPhoneNo);

        //短信验证码
        msgCodeInput = (EditText) view.findViewById(R.id.et_msgCode);

        //获取短信按钮
        getCodeText = (TextView) view.findViewById(R.id.tv_getCode);

        //支付类型layout
        payTypeLayout = (RelativeLayout) view.findViewById(R.id.rly_payType);

        //商户名称layout
        merchantLayout = (RelativeLayout) view.findViewById(R.id.rly_mercCnm);

        dismissIcon = (ImageView) view.findViewById(R.id.iv_dismiss);
        // The close icon is the only view wired here; confirm, get-code and layout taps are left
        // to the caller.
        dismissIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //初始化message
        CharSequence message = "正在使用支付平台服务，请仔细核对<font color='#009aed'>付款商户名称及付款金额</font>，以确保您的资金安全";
        // Html.fromHtml turns the font tag into a coloured span, so the tagged phrase shows in
        // #009aed; appending "" turns the CharSequence into a String first.
        hintText.setText(Html.fromHtml(message + ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //宽度与屏幕一致
        WindowManager wManager = activity.getWindowManager();
        Display d = wManager.getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = d.getWidth();
        this.getWindow().setAttributes(params);

        //显示位置
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Gravity is set on the same attributes object returned by getAttributes, after the width
        // was applied.
        layoutParams.gravity = Gravity.BOTTOM;
    }
}
