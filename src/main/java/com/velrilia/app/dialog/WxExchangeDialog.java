/*
 * Shows a full-width withdrawal confirmation dialog with the amount, ratio, service fee, monthly
 * total and the bound WeChat or Alipay account. The constructor only inflates and looks up views;
 * setMoneyData fills them from its arguments and the current user in UserManager and then calls
 * show, so it is the call that makes the dialog appear. Cancel and the close icon dismiss it,
 * while the exchange button and the unbound-account prompt are public fields with no handler
 * attached here.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.ui.CircleImageView;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import app.util.UserManager;

public class WxExchangeDialog extends Dialog{

    private Context mContext;
    private  String exchangeMoney;
    /**
     * Of the three constructor strings, only this one is read later: setMoneyData writes it into
     * the conversion_ratio view last.
     */
    private  String realityMoney;
    private  String conversionRatio;

    public ShapeTextView mExchangeButton;
    private TextView mTax;
    private TextView isShowTax;
    private ShapeTextView mExchangeMoney;
    private ShapeTextView mExchangeRealityMoney;
    private ShapeTextView mExchangeConversionRatio;
    public TextView mNoBindChat;
    private TextView mCashOverLoad;
    private View mBindChat;
    private CircleImageView icon;
    private TextView nameTxt;
    private ShapeTextView mCashWXType;
    private ShapeTextView mCashAliType;

    public WxExchangeDialog(@NonNull Context context,String exchangeMoney,String realityMoney,String conversionRatio) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        this.exchangeMoney = exchangeMoney;
        this.realityMoney = realityMoney;
        this.conversionRatio = conversionRatio;
        initView();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }


    /**
     * Zeroing the decor padding lets the MATCH_PARENT width reach the screen edges.
     */
    private void initView() {
        setContentView(R.layout.dialog_wx_exchange);
        final Window window = getWindow();

        View v = window.getDecorView();
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        //添加切换支付类型
        mCashWXType = findViewById(R.id.txt_exchange_confirm);
        mCashAliType = findViewById(R.id.txt_exchange_alipay);
        //服务费
        mTax = findViewById(R.id.exchange_custom_tax);
        //是否显示税收
        isShowTax = findViewById(R.id.is_exchange_show_tax);
        //本月已经提现额度
        mCashOverLoad = findViewById(R.id.cash_over_load);
        //兑换按钮
        mExchangeButton = findViewById(R.id.exchange_button);
        //兑换等额
        mExchangeMoney = findViewById(R.id.exchange_money);
        //实际金额
        mExchangeRealityMoney = findViewById(R.id.money);
        //兑换的转换比例
        mExchangeConversionRatio = findViewById(R.id.conversion_ratio);
        //已经绑定了微信
        mBindChat = findViewById(R.id.bind_chat);
        mNoBindChat = findViewById(R.id.noBind_chat);
        //头像
        icon = findViewById(R.id.iv_share_preview);
        nameTxt = findViewById(R.id.chat_name);


        findViewById(R.id.tv_share_cancel).
                setOnClickListener(this::onCancelClick);
        findViewById(R.id.iv_exchange_close).
                setOnClickListener(this::onCloseClick);


    }

    /**
     * Order matters: amounts are written, then fee, monthly total, tax notice and account section,
     * then the amounts again, and show runs last, so the dialog opens already filled.
     */
    public void setMoneyData(float exchangeMoney,String realityMoney,float conversionRatio,float tax,float cashOverLoad,int cashType ){
        //兑换的等额
        if (!StringUtils.isEmpty(String.valueOf(exchangeMoney))) {
            mExchangeMoney.setText(String.valueOf(exchangeMoney));
        }

        if (!StringUtils.isEmpty(realityMoney)) {
            // The realityMoney argument lands in the conversion_ratio view, and the
            // conversionRatio argument in the money view below.
            mExchangeConversionRatio.setText(realityMoney);
        }
        //实际金额
        if (!StringUtils.isEmpty(String.valueOf(conversionRatio))) {
            mExchangeRealityMoney.setText(String.valueOf(conversionRatio));
        }
        //服务费
        if (!StringUtils.isEmpty(String.valueOf(tax))) {
            // Zero prints as "0" rather than "0.0"; any other value prints as a float, e.g. 1.5f
            // as 1.5.
            if (tax == 0){
                mTax.setText("0");
            }else {
                mTax.setText(String.valueOf(tax));
            }
        }
        //本月已经提现的额度:
        if (cashOverLoad == 0){
            // Zero shows "0"; any other value prints as a float, e.g. 300f as 300.0.
            mCashOverLoad.setText("本月已累计提现 " + "0");
        }else {
            mCashOverLoad.setText("本月累计提现 " + cashOverLoad);
        }

        // The tax notice shows only above 800: 500 plus 350 gives 850 and shows it, while 500 plus
        // 300 gives exactly 800 and hides it.
        if ((exchangeMoney + cashOverLoad) > 800){
            isShowTax.setVisibility(View.VISIBLE);
        }else {
            isShowTax.setVisibility(View.GONE);
        }


        //绑定账号信息
        String headerImageUrl = UserManager.getInstance().getUserModel().getUserDetail().getIcon();
        // The chained getters have no null checks, so a user model with its detail must already be
        // loaded.
        String nickName = UserManager.getInstance().getUserModel().getUserDetail().getNickname();
        // cashType 1 picks the WeChat section; any other value picks Alipay.
        if (cashType == 1){
            mCashWXType.setVisibility(View.VISIBLE);
            mCashAliType.setVisibility(View.GONE);
            // bind_wechat 0 counts as unbound and shows the authorization prompt; any other value
            // shows the bound nickname and avatar.
            if (UserManager.getInstance().getUserModel().getUserDetail().getBind_wechat() == 0){
                mNoBindChat.setVisibility(View.VISIBLE);
                mBindChat.setVisibility(View.GONE);
                mNoBindChat.setText("未获取微信号,点击获取授权");
            }else {
                mNoBindChat.setVisibility(View.GONE);
                mBindChat.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(nickName)){
                    nameTxt.setText(nickName);
                }
                ImageLoaderHelper.loadRounded(icon,headerImageUrl, R.mipmap.head_default);
            }
            mCashWXType.setVisibility(View.VISIBLE);
            mCashAliType.setVisibility(View.GONE);
        }else {
            //获取支付宝的信息
            String alipay_uid = UserManager.getInstance().getUserModel().getUserDetail().getAli_user_id();
            String alipay_headerImg = UserManager.getInstance().getUserModel().getUserDetail().getAli_avatar();
            String alipay_nickName = UserManager.getInstance().getUserModel().getUserDetail().getAli_nickname();
            // Alipay binding is judged only by an empty user id; an empty nickname then leaves
            // nameTxt with its previous text.
            if (StringUtils.isEmpty(alipay_uid)){
                mNoBindChat.setVisibility(View.VISIBLE);
                mBindChat.setVisibility(View.GONE);
                mNoBindChat.setText("未获取支付宝,点击获取授权");
            }else {
                mNoBindChat.setVisibility(View.GONE);
                mBindChat.setVisibility(View.VISIBLE);
                ImageLoaderHelper.loadRounded(icon,alipay_headerImg, R.mipmap.head_default);
                if (StringUtils.isNotEmpty(alipay_nickName)){
                    nameTxt.setText(alipay_nickName);
                }

            }
            mCashWXType.setVisibility(View.GONE);
            mCashAliType.setVisibility(View.VISIBLE);
        }

        //兑换的等额
        if (!StringUtils.isEmpty(String.valueOf(exchangeMoney))) {
            mExchangeMoney.setText(String.valueOf(exchangeMoney));
        }
        // The second pass repeats the amounts, except that the conversion_ratio view now takes the
        // constructor's realityMoney, replacing the argument written earlier.
        if (!StringUtils.isEmpty(String.valueOf(this.realityMoney))) {
            mExchangeConversionRatio.setText(String.valueOf(this.realityMoney));
        }
        //实际金额
        if (!StringUtils.isEmpty(String.valueOf(conversionRatio))) {
            mExchangeRealityMoney.setText(String.valueOf(conversionRatio));
        }
        // Showing from here means callers need not call show themselves.
        show();
    }

}
