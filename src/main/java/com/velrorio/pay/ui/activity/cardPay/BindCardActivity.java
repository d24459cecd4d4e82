/*
 * Collects and checks cardholder details for binding a bank card, then asks the server to send the
 * card's verification SMS. initData reads the chosen card from the incoming extras, sets up the
 * debit or credit form and fetches the names of the two agreements. A submit runs validateInput,
 * then sendBindCardSms, and each response is handled in onSuccess. Sensitive values are encrypted
 * with encryptWithToken and also written into the shared extras bundle, which is handed back to
 * the caller with result code 2 after the SMS request succeeds. A result code of 4 from a later
 * page is passed straight up.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import app.sdk.net.ResponseData;
import app.sdk.net.queue.ApiErrorHandler;
import app.util2.ToastHelper;
import app.ui.dialog.NormalHintDialog;
import app.util.CryptoUtils;
import lib.common.app.request.model.BindCardRequest;
import lib.common.app.request.model.ProtocolTemplateRequest;
import app.util.ActivityUtils;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 绑定银行卡
 */
@SuppressLint("DefaultLocale")
public class BindCardActivity extends CommonBaseActivity {

    /**
     * Rebuilt on every submit in sendBindCardSms, so no parameters carry over between attempts.
     */
    public BindCardRequest cardRequest;
    public TextView bankNameView, cardTypeView;
    public EditText cvn2Input,masterNameInput, expDateInput, masterIdInput, masterTelInput;
    public Button submitButton;
    public LinearLayout creditLayout;
    public NormalHintDialog errorDialog;
    public CheckBox agreeCheckBox;
    public TextView lklProtocolView, bankProtocolView;

    // 用户选择的银行卡信息
    public String cardNo, cardType, cardNoLast, bankNo, bankName;
    // 用户输入的信息
    public String userName, phoneInput, expDate, cvn2, idNoInput;
    /**
     * loggedIn, or existingCard equal to "1", marks a returning user: the name field is locked and
     * the typed ID number must match savedIdNo.
     */
    public boolean loggedIn;
    /**
     * savedIdNo is read from the "idNo" extra in initData. sendBindCardSms later overwrites that
     * extra, so the value has to be captured before then.
     */
    public String existingCard, savedIdNo;
    // 协议名称和协议页面
    public String lklProtocolName, lklProtocolPage, bankProtocolName, bankProtocolPage;
    public String merchantId, mercUserNo;
    public ProtocolTemplateRequest protocolRequest;

    /**
     * No handler messages are used on this page.
     */
    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_bind_card);
        bankNameView = (TextView) findView(R.id.tv_bankName);
        masterNameInput = (EditText) findView(R.id.edt_masterName);
        masterIdInput = (EditText) findView(R.id.edt_masterID);
        masterTelInput = (EditText) findView(R.id.edt_masterTel);
        cvn2Input = (EditText) findView(R.id.et_cvn2);
        expDateInput = (EditText) findView(R.id.et_card_expdate);
        submitButton = (Button) findView(R.id.btn_submit);
        agreeCheckBox = (CheckBox) findView(R.id.cb_agree);
        lklProtocolView = (TextView) findView(R.id.tv_lklProtocol);
        bankProtocolView = (TextView) findView(R.id.tv_bankProtocol);
        creditLayout = (LinearLayout) findView(R.id.ll_credit);
        cardTypeView = (TextView) findView(R.id.tv_card_type);
    }

    @Override
    public void initData() {
        // extras is the bundle this page was started with. The same object is changed later and
        // returned to the caller, so keys written here travel onward.
        merchantId = extras.getString("merchantId");
        mercUserNo = extras.getString("mercUserNo");
        bankName = extras.getString("bnkName");
        bankNo = extras.getString("bnkNo");
        cardNo = extras.getString("crdNo");
        cardType = extras.getString("crdTyp");
        cardNoLast = extras.getString("crdNoLast");
        loggedIn = extras.getBoolean("isLogin");
        existingCard = extras.getString("isExist");
        // 信用卡显示验证信息
        if (TextUtils.equals("0", cardType)) {
            creditLayout.setVisibility(View.GONE);
            cardTypeView.setText("借记卡");
        } else if (TextUtils.equals("1", cardType)) {
            creditLayout.setVisibility(View.VISIBLE);
            cardTypeView.setText("信用卡");
        }
        // With bankName set to a bank and cardNoLast "1234", the label reads bank(1234).
        bankNameView.setText(bankName + "(" + cardNoLast + ")");
        // 判断是否是老用户，如果是老用户要核对身份证号
        if (loggedIn || TextUtils.equals(existingCard, "1")) {
            // savedIdNo is set only on this branch. validateInput compares against it only under
            // the same condition, so a null value is never checked.
            savedIdNo = extras.getString("idNo");
            masterNameInput.setText(extras.getString("userName"));
            masterNameInput.setEnabled(false);
        }
        // 提示框
        errorDialog = new NormalHintDialog(this, R.style.toast_dialog);
        // The agreement links stay without names until the GetProtocolTemplateName response
        // arrives in onSuccess.
        requestProtocolTemplate();
    }

    /**
     * 请求获取协议模板信息
     */
    public final void requestProtocolTemplate() {
        protocolRequest = new ProtocolTemplateRequest();
        protocolRequest.params.bankNo = bankNo;
        // onSuccess switches on this request id string.
        sendRequest("GetProtocolTemplateName", protocolRequest.params.build());
        loadingDialog.show();
    }

    @Override
    public void initTitle() {
        setTitleRes(R.string.title_add_bank);
        initBackButton();
    }

    @Override
    public void initListener() {
        // 点击提交
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput must run first because it fills userName, idNoInput, phoneInput,
                // expDate and cvn2, which sendBindCardSms reads. The button stays greyed and
                // disabled until onSuccess or onError turns it back on.
                if (validateInput()) {
                    if (agreeCheckBox.isChecked()) {
                        sendBindCardSms();
                        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
                        submitButton.setEnabled(false);
                    } else {
                        ToastHelper.showToast(context, "请先阅读拉卡拉服务协议并同意");
                    }
                }
            }
        });
        // 服务协议
        lklProtocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These keys go into the shared extras, so the protocol page also gets every card
                // extra. Each click overwrites the previous pair.
                extras.putString("protocolName", lklProtocolName);
                extras.putString("protocolPage", lklProtocolPage);
                ActivityUtils.launch(context, HtmlProtocolActivity.class, "", extras);
            }
        });
        // 银行协议
        bankProtocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extras.putString("protocolName", bankProtocolName);
                extras.putString("protocolPage", bankProtocolPage);
                ActivityUtils.launch(context, HtmlProtocolActivity.class, "", extras);
            }
        });
    }

    /**
     * 请求发送绑定银行卡的验证码
     */
    public final void sendBindCardSms() {
        // Each sensitive field goes through encryptWithToken. An empty result, from a short token
        // or a cipher exception, ends the method with no request sent.
        cardRequest = new BindCardRequest();
        cardRequest.params.cardType = cardType;
        // Debit cards send empty cvn2 and expDate. Only credit cards, type "1", encrypt them.
        if (TextUtils.equals("0", cardType)) {
            cardRequest.params.cvn2 = "";
            cardRequest.params.expDate = "";
        } else if (TextUtils.equals("1", cardType)) {
            String encryptedCvn2 = encryptWithToken(cvn2);
            if (TextUtils.isEmpty(encryptedCvn2)) {
                return;
            }
            extras.putString("cvn2",encryptedCvn2);
            cardRequest.params.cvn2 = encryptedCvn2;
            String encryptedExpDate = encryptWithToken(expDate);
            if (TextUtils.isEmpty(encryptedExpDate)) {
                return;
            }
            extras.putString("crdExpDate",encryptedExpDate);
            cardRequest.params.expDate = encryptedExpDate;
        }
        String encryptedCardNo = encryptWithToken(cardNo);
        if (TextUtils.isEmpty(encryptedCardNo)) {
            return;
        }
        // This replaces the plain "crdNo" extra read in initData. The cardNo field keeps the plain
        // number, so a second submit encrypts the plain value again and not the cipher text.
        extras.putString("crdNo", encryptedCardNo);
        cardRequest.params.cardNo = encryptedCardNo;
        String encryptedPhone = encryptWithToken(phoneInput);
        if (TextUtils.isEmpty(encryptedPhone)) {
            return;
        }
        extras.putString("bnkPhone", encryptedPhone);
        cardRequest.params.phone = encryptedPhone;
        String encryptedIdNo = encryptWithToken(idNoInput);
        if (TextUtils.isEmpty(encryptedIdNo)) {
            return;
        }
        // This overwrites the "idNo" extra that initData copied into savedIdNo.
        extras.putString("idNo", encryptedIdNo);
        cardRequest.params.idNo = encryptedIdNo;
        // The name is stored and sent unencrypted, unlike the fields above.
        extras.putString("usrName",userName);
        cardRequest.params.userName = userName;
        cardRequest.params.bankNo = bankNo;
        cardRequest.params.merchantId = merchantId;
        cardRequest.params.mercUserNo = mercUserNo;
        sendRequest("BindQuickCrdSendSms", cardRequest.params.build());
        loadingDialog.show();
    }

    @Override
    public void onSuccess(String requestId, JSONObject errorObj, String tag) {
        // The button is turned back on for every successful request id before the switch runs.
        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        submitButton.setEnabled(true);
        switch (requestId) {
            case "GetProtocolTemplateName":
            	loadingDialog.dismiss();
            	ApiErrorHandler.instance.handle();
            	// optString gives "" for a missing key, so a link with no name would read 《》.
            	lklProtocolName = errorObj.optString("lklProtocolName");
            	lklProtocolPage = errorObj.optString("lklProtocolPage");
            	bankProtocolName = errorObj.optString("bankProtocolName");
            	bankProtocolPage = errorObj.optString("bankProtocolPage");
            	lklProtocolView.setText("《" + lklProtocolName + "》");
            	bankProtocolView.setText("《" + bankProtocolName + "》");
            	break;
            // 验证码已发往银行预留手机: 带卡信息回到银行卡页
            case "BindQuickCrdSendSms":
            	loadingDialog.dismiss();
            	ApiErrorHandler.instance.handle();
            	putResponse(errorObj);
            	// Result code 2 returns the updated extras: the encrypted card fields, the name
            	// and anything putResponse added.
            	setResult(2, new Intent().putExtras(extras));
            	finish();
            	break;
		}
    }

    @Override
    public void onError(String requestId, ResponseData response, String tag) {
    	// Every failure is handled the same way: dismiss the loading dialog and allow another
    	// submit.
    	loadingDialog.dismiss();
    	submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    	submitButton.setEnabled(true);
    }

    /**
     * 下一页返回4时把结果传回并关闭当前页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from the next page is passed up unchanged and this page closes too, so
        // both pages leave together.
        if (resultCode == 4) {
            setResult(4, data);
            finish();
        }
    }

    /**
     * 根据userToken标识加密字符串
     */
    public final String encryptWithToken(String src) {
		// The key is the last 16 characters of the "token" extra. A 40-character token uses
		// characters 24 to 39, which gives a 16-byte key (AES-128) when those characters are
		// single-byte.
		String userToken = extras.getString("token");
		if (userToken.length() >= 16) {
			userToken = userToken.substring(userToken.length() - 16);
		} else {
			ToastHelper.showToast(context, "订单数据异常,请重新下单");
			return "";
		}
		String encryptSrc = "";
		try {
			IvParameterSpec zeroIv = new IvParameterSpec("1111111111111111".getBytes());
			SecretKeySpec key = new SecretKeySpec(userToken.getBytes(), "AES");
			// The IV is fixed at 16 bytes and PKCS5 padding fills out the last block. An 11-digit
			// phone pads to 16 bytes and becomes 24 Base64 characters. An 18-character ID pads to
			// 32 bytes and becomes 44 characters. NO_WRAP keeps the output on one line.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
			cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
			encryptSrc = Base64.encodeToString(cipher.doFinal(src.getBytes()), Base64.NO_WRAP);
		} catch (Exception e) {
			// On any exception encryptSrc stays "", and sendBindCardSms treats that as a reason to
			// stop.
			e.printStackTrace();
		}
        return encryptSrc;
    }

    /**
     * 判断用户名是否都是中文
     */
    public final boolean isChineseName(String chineseName) {
        // Each character is tested on its own against the range U+4E00–U+9FA5. "张三" passes, while
        // "张A" or a name with a middle dot fails. The loop keeps going after a miss, and an empty
        // string returns true, but validateInput rejects empty names before this runs.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        boolean isChineseName = true;
        for (int i = 0; i < chineseName.length(); i++) {
            if (!p.matcher(chineseName.substring(i, i + 1)).matches()) {
                isChineseName = false;
            }
        }
        return isChineseName;
    }

    /**
     * 验证用户输入的信息
     */
    public final boolean validateInput() {
        // Checks run in order and the first failure shows a toast and returns false. The values
        // read here are kept in fields for sendBindCardSms.
        bankName = bankNameView.getText().toString();
        userName = masterNameInput.getText().toString().trim();
        idNoInput = masterIdInput.getText().toString().trim();
        phoneInput = masterTelInput.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastHelper.showToast(context, "请选择发卡行");
            return false;
        } else if (TextUtils.isEmpty(userName)) {
            ToastHelper.showToast(context, "持卡人姓名不能为空");
            return false;
        } else if (userName.length() < 1 || userName.length() > 18) {
            ToastHelper.showToast(context, "请输入真实的姓名");
            return false;
        } else if (!isChineseName(userName)){
            ToastHelper.showToast(context, "请输入中文姓名");
            return false;
        } else if (TextUtils.isEmpty(idNoInput)) {
            ToastHelper.showToast(context, "身份证号不能为空");
            return false;
        } else if ((idNoInput.length() != 18) && (idNoInput.length() != 15)) {
            ToastHelper.showToast(context, "身份证号输入不合法");
            return false;
        } else if(idNoInput.endsWith("x")){
        	// This branch does not return, so a lowercase trailing x is made uppercase and
        	// validation continues. replace changes every lowercase x in the string.
        	idNoInput = idNoInput.replace("x", "X");
        }
        // 如果是老用户则验证
        if (loggedIn || TextUtils.equals(existingCard, "1")) {
        	//输入有X时,匹配小、大写两种情况
        	if(idNoInput.endsWith("x") || idNoInput.endsWith("X")){
        		// savedIdNo is an encrypted value, so both case forms of the final X are encrypted
        		// and either match is accepted.
        		String tempIdNo1 = idNoInput.substring(0, idNoInput.length() - 1) + "x";
    			String tempIdNo2 = idNoInput.substring(0, idNoInput.length() - 1) + "X";
    			tempIdNo1 = CryptoUtils.encrypt(tempIdNo1);
    			tempIdNo2 = CryptoUtils.encrypt(tempIdNo2);
    			if(!TextUtils.equals(savedIdNo, tempIdNo1) && !TextUtils.equals(savedIdNo, tempIdNo2)){
    				errorDialog.contentText.setText("请输入" + userName + "本人的身份证号");
            		errorDialog.show();
            		return false;
    			}
        	}else{
        		String encryptedIdNo = CryptoUtils.encrypt(idNoInput);
            	if (!TextUtils.equals(savedIdNo, encryptedIdNo)) {
            		errorDialog.contentText.setText("请输入" + userName + "本人的身份证号");
            		errorDialog.show();
            		return false;
            	}
        	}
		}
        if (TextUtils.equals("1", cardType)) {
        	// Credit cards only: expiry must be exactly 4 characters and cvn2 exactly 3, with no
        	// digit or date check.
        	expDate = expDateInput.getText().toString().trim();
        	cvn2 = cvn2Input.getText().toString().trim();
        	if (TextUtils.isEmpty(expDate)) {
                ToastHelper.showToast(context, "有效期不能为空");
                return false;
            } else if(expDate.length() != 4){
            	ToastHelper.showToast(context, "请输入4位有效期");
                return false;
            } else if (TextUtils.isEmpty(cvn2)) {
                ToastHelper.showToast(context, "cvn2不能为空");
                return false;
            }else if(cvn2.length() != 3){
            	ToastHelper.showToast(context, "请输入3位cvn2");
                return false;
            }
		}
        if (TextUtils.isEmpty(phoneInput)) {
            ToastHelper.showToast(context, "手机号不能为空");
            return false;
        } else if (phoneInput.length() != 11 || !phoneInput.startsWith("1")) {
            ToastHelper.showToast(context, "请输入真实的手机号");
            return false;
        }
        return true;
    }

}
