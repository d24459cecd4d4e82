/*
 * Lets the user set a payment password from two numeric fields, each with a show/hide toggle
 * backed by a boolean flag. Submit first asks the server for the pay-password status and, based on
 * its "result", sends either only the new password or both the old and the new one. The screen
 * closes only when the second request returns an ok status; every other outcome leaves the user on
 * the screen.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingPwdActivity extends BaseActivity {
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, SettingPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The views are held in effectively final locals so the anonymous listeners below can use
        // them.
        EditText edtOldPwd = findViewById(R.id.edt_old_pwd);
        EditText edtNewPwd = findViewById(R.id.edt_new_pwd);
        TextView txtShowOldPwd = findViewById(R.id.txt_show_old_pwd);
        TextView txtShowNewPwd = findViewById(R.id.txt_show_new_pwd);
        View btSubmit = findViewById(R.id.bt_submit);
        // back
        findViewById(R.id.img_basic_bar_back).setOnClickListener(this::onBackClick);
        //显示隐藏原密码
        txtShowOldPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag holds the current state: if the password is visible, the field returns
                // to numeric password input; otherwise it becomes plain numeric input. The label
                // switches in step with it.
                if (isOldPwdVisible()) {
                    edtOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    txtShowOldPwd.setText("显示");
                } else {
                    edtOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtShowOldPwd.setText("隐藏");
                }
                // The flag is flipped only after the branch, because the branch has to read the
                // old value.
                setOldPwdVisible(!isOldPwdVisible());
                // Puts the cursor back at the end of the text after the input type change.
                edtOldPwd.setSelection(edtOldPwd.getText().length());
            }
        });

        //显示隐藏新密码
        txtShowNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNewPwdVisible()) {
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    txtShowNewPwd.setText("显示");
                } else {
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtShowNewPwd.setText("隐藏");
                }
                setNewPwdVisible(!isNewPwdVisible());
                edtNewPwd.setSelection(edtNewPwd.getText().length());
            }
        });

        //提交
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, but nothing checks them here, so empty fields are sent
                // as empty strings.
                String oldPwd = edtOldPwd.getText().toString().trim();
                String newPwd = edtNewPwd.getText().toString().trim();
                // The map is final so the callback can fill it before the second request is sent.
                final HashMap<String, Object> map = new HashMap<>();
                // "result" 为 "0" 时只提交新密码，否则同时提交原密码
                ApiClient.getInstance().apiService.getPayPasswordStatus().enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String s) {
                        try {
                            // "data" is itself a JSON string and is parsed a second time. If
                            // either key is missing, getString throws, the exception is caught
                            // below without a message, and no password request is sent.
                            JSONObject jsonObject1 = new JSONObject(s);
                            String data = jsonObject1.getString("data");
                            JSONObject jsonObject = new JSONObject(data);
                            String result = jsonObject.getString("result");
                            // Only the exact string "0" takes the first branch; for example "1" or
                            // "" sends both the old and the new password.
                            if (result.contentEquals("0")) {
                                map.put("pay_password",newPwd);

                            } else {
                                map.put("old_password",oldPwd);
                                map.put("pay_password",newPwd);
                            }
                            ApiClient.getInstance().apiService.setExchangePayPassword(map).enqueue(new ResponseCallback() {
                                @Override
                                public void OnSucceed(String s) {
                                    try {
                                        // Only a success status closes the screen. Any other
                                        // response keeps the user on this screen with an error message.
                                        if (JsonUtils.isStatusOk(s)) {
                                            DialogUtils.showToastText(SettingPwdActivity.this, "设置密码成功!");
                                            SettingPwdActivity.this.finish();
                                        } else {
                                            DialogUtils.showToastText(SettingPwdActivity.this, "设置密码失败!");
                                        }
                                    } catch (Exception e) {
                                        DialogUtils.showToastText(SettingPwdActivity.this, "设置密码失败!");
                                    }
                                }

                                @Override
                                public void OnFailed(int errorCode, String errorMsg) {
                                    // On a network failure the user gets the same failure toast
                                    // and stays on the screen.
                                    DialogUtils.showToastText(SettingPwdActivity.this, "设置密码失败!");
                                }
                            });

                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void OnFailed(int errorCode, String errorMsg) {
                        // A failed status request is only logged, so the user sees no message and
                        // nothing is submitted.
                        Log.e("=============", "OnFailed: "+errorMsg+"======="+errorCode);
                    }
                });


            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 原密码是否可见
     */
    public boolean oldPwdVisible = false;

    /**
     * oldPwdVisible starts false, so the first tap takes the else branch and switches the field to
     * plain numeric input.
     */
    boolean isOldPwdVisible() {
        return oldPwdVisible;
    }

    /**
     * Returns the value it assigned; the toggle listener ignores this return value.
     */
    boolean setOldPwdVisible(boolean visible) {
        return this.oldPwdVisible = visible;
    }

    /**
     * 新密码是否可见
     */
    public boolean newPwdVisible = false;

    /**
     * newPwdVisible also starts false and drives the new-password toggle in the same way as the
     * old-password flag.
     */
    boolean isNewPwdVisible() {
        return newPwdVisible;
    }

    boolean setNewPwdVisible(boolean visible) {
        return this.newPwdVisible = visible;
    }
}
