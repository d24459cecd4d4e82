/*
 * Runs the screen for paying a shop: it loads the shop's name, contact and logo, takes a payment
 * password from an on-screen keypad and submits the payment. bindViews reads the shop id from the
 * launching intent, creates passwordBuilder and wires the keypad and both buttons. initData then
 * fetches shop info for that id. The first button asks the server whether a pay password exists
 * and, if one does, toggles the password panel; the second button sends the amount, the shop id
 * and the typed password. passwordBuilder holds the typed digits, and passwordEditText only
 * mirrors it.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.barter.entity.PayInfoEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.btn_pay_ment)
    public Button btnPayMent;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_contact)
    public TextView tvContact;
    @BindView(R.id.tv_title_2)
    public TextView tvTitle;
    @BindView(R.id.img_avatar)
    public ImageView   imgAvatar;
    @BindView(R.id.view_pay)
    public View viewPay;
    @BindView(R.id.password_edit_text)
    public EditText passwordEditText;
    @BindView(R.id.grid_numeric_keyboard)
    public GridLayout gridNumericKeyboard;
    @BindView(R.id.btn_pay_ment1)
    public Button btnPayMent1;

    /**
     * Created in bindViews, so the keypad methods below need bindViews to have run first;
     * appendDigit caps it at six characters.
     */
    public StringBuilder passwordBuilder;

    private void onBackClicked(View v) {
        finish();
    }

    private void onCheckPasswordClicked(View v) {
        this.checkPayPasswordSet();
    }

    private void onConfirmPayClicked(View v) {
        this.submitPayment();
    }

    /**
     * Returns silently on a null context; the shop id travels in the "shop_id" extra that
     * bindViews reads back.
     */
    public static void start(Context context, String shopId) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, PayActivity.class);
        i.putExtra("shop_id", shopId);
        context.startActivity(i);
    }


    /**
     * Null if the launching intent had no "shop_id" extra; it is then passed on unchanged to the
     * info request and the payment map.
     */
    public String shopId;

    /**
     * These static wrappers let the keypad listener reach the instance methods through an explicit
     * activity reference.
     */
    public static void clearInput(PayActivity payActivity) {
        payActivity.clearPassword();
    }
    public static void deleteInput(PayActivity payActivity) {
        payActivity.deleteLastDigit();
    }
    public static void inputDigit(PayActivity payActivity,String num) {
        payActivity.appendDigit(num);
    }
    public final void appendDigit(String num) {
        // 输入数字
        if(passwordBuilder.length() < 6){
            passwordBuilder.append(num);
            passwordEditText.setText(passwordBuilder.toString());
        }
    }

    public final void clearPassword() {
        passwordBuilder.setLength(0);
        passwordEditText.setText("");
    }
    public final void deleteLastDigit() {
        // Deleting on an empty builder does nothing, so repeated delete taps are harmless.
        if (passwordBuilder.length() > 0) {
            passwordBuilder.deleteCharAt(passwordBuilder.length() - 1);
            passwordEditText.setText(passwordBuilder.toString());
        }
    }

    public final void checkPayPasswordSet() {
        // The response is read as an object whose "data" field is a string, which is parsed again
        // as JSON to get "result".
        ApiClient.getInstance().apiService.getPayPasswordStatus()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String msg) {
                        Log.e("=============", "OnFailed: "+msg+"======="+code );
                    }

                    @Override
                    public void OnSucceed(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            final  String data= jsonObject.getString("data");
                            JSONObject joData= new JSONObject(data);
                            // Only an exact "0" result counts as no password set. Any other value
                            // toggles the pay panel, so a second tap hides it again.
                            if (joData.getString("result").contentEquals("0")){
                                DialogUtils.showToastText(PayActivity.this,"请前往易货我的页面进行设置支付密码！");
                            }else {
                                if (viewPay.getVisibility() == View.VISIBLE){
                                    viewPay.setVisibility(View.GONE);
                                }else {
                                    viewPay.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
    }
    /**
     * Sends the amount text exactly as tvAmount shows it. The password is sent as typed, with no
     * length check here. On an OK status the input is cleared and the panel hidden. Otherwise the
     * server message is toasted. A failure shows a toast.
     */
    public final void submitPayment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", tvAmount.getText().toString());
        map.put("shop_id", shopId);
        map.put("pay_password", passwordEditText.getText().toString());
        ApiClient.getInstance().apiService.payToShop(map)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String msg) {
                        DialogUtils.showToastText(PayActivity.this, "支付失败，请稍后重试！");
                    }

                    @Override
                    public void OnSucceed(String json) {
                        try {
                            if (JsonUtils.isStatusOk(json)) {
                                // Clearing the builder as well as the text keeps the two in step
                                // for the next payment.
                                passwordBuilder.setLength(0);
                                passwordEditText.setText("");
                                viewPay.setVisibility(View.GONE);
                                DialogUtils.showToastText(PayActivity.this, "支付成功!");
                            } else {
                                DialogUtils.showToastText(PayActivity.this, JsonUtils.getMessage(json));
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getShopPayInfo(shopId)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String msg) {

                    }

                    @Override
                    public void OnSucceed(String json) {
                        try {
                            // A non-OK status leaves the title, contact and avatar as the layout
                            // defined them.
                            if (!JsonUtils.isStatusOk(json)) {
                                return;
                            }
                            JSONObject jsonObjItem = new JSONObject(json);
                            final  String data= jsonObjItem.getString("data");
                            // The "data" string is mapped onto PayInfoEntity, and its name,
                            // contact and logo url fill the header; R.mipmap.avatar is passed
                            // along with the logo url.
                            PayInfoEntity data1 = JsonUtil.fromJson(data, PayInfoEntity.class);
                            tvTitle.setText("支付给:" + data1.getName());
                            tvContact.setText("联系人" + data1.getContact());
                            ImageLoaderHelper.loadImageTransformed(imgAvatar, data1.getLogo_url(), R.mipmap.avatar);
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // shopId is read here, and initData uses it directly in its request.
        shopId = getIntent().getStringExtra("shop_id");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(view -> onBackClicked(view));
        this.passwordBuilder = new StringBuilder();
        // Every child of the keypad grid is cast to Button, so the grid may hold only Buttons. A
        // tap is dispatched on the tapped button's own label.
        for (int i = 0; i < gridNumericKeyboard.getChildCount(); i++) {
            Button button = ((Button) gridNumericKeyboard.getChildAt(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = button.getText().toString();
                    // The clear label (清空) empties the input and the delete label (删除) removes one
                    // digit; any other label is appended as typed text.
                    if (number.equals("清空")) {
                        PayActivity.clearInput(PayActivity.this);
                    } else if (number.equals("删除")) {
                        PayActivity.deleteInput(PayActivity.this);
                    } else {
                        PayActivity.inputDigit(PayActivity.this,number);
                    }
                }
            });
        }
        // btnPayMent checks the password status and toggles the panel; btnPayMent1 submits the
        // payment.
        btnPayMent.setOnClickListener(view -> onCheckPasswordClicked(view));
        btnPayMent1.setOnClickListener(view -> onConfirmPayClicked(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }
}
