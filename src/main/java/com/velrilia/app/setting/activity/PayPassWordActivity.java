/*
 * Collects a numeric pay password twice on the shared two-field form and sends it once both
 * entries match. bindViews relabels the form's fields and wires submit. submit checks the input
 * here, posts both values, and closes the screen only when the response status is ok. Any other
 * answer, or a failed request, shows a toast and leaves the form open.
 */
package com.velrilia.app.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

/**
 * Sets the pay password (typed twice) through user/setPayPassword; a success closes the screen.
 */
public class PayPassWordActivity extends BaseActivity {
    public EditText passwordEdit;
    public EditText confirmEdit;

    public static void launch(Activity activity, int type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PayPassWordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_form;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.pay_password_title);
        passwordEdit = findViewById(R.id.et_form_first);
        passwordEdit.setHint(R.string.pay_password_hint);
        // The number class with the password variation brings up a numeric keypad and masks the
        // digits.
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmEdit = findViewById(R.id.et_form_second);
        confirmEdit.setHint(R.string.pay_password_confirm_hint);
        confirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        findViewById(R.id.btn_form_submit).setOnClickListener(v -> submit());
    }

    public final void submit() {
        String password = passwordEdit.getText().toString().trim();
        String confirm = confirmEdit.getText().toString().trim();
        // Empty input and a mismatch share one toast. For example, "1234" and "1243" fail here,
        // while " 1234" and "1234" pass because both are trimmed.
        if (password.isEmpty() || !password.equals(confirm)) {
            DialogUtils.showToastText(this, getString(R.string.pay_password_mismatch));
            return;
        }
        // The confirm value is sent as well, and at this point it always equals the password.
        ApiClient.getInstance().apiService.setPayPassword(password, confirm).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    finish();
                } else {
                    DialogUtils.showToastText(PayPassWordActivity.this, JsonUtils.getMessage(response));
                }
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {
                DialogUtils.showToastText(PayPassWordActivity.this, errMessage);
            }
        });
    }
}
