/*
 * Collects a mobile number and SMS code on the shared form screen and posts them to one of two
 * endpoints, chosen by which extra started the screen. bindViews prefills the number from a mobile
 * extra and wires sendCode and submit to the form's buttons. After a successful submit,
 * UserManager is updated: a change writes the new number into the cached detail and refetches it,
 * and a unionid bind that returns a token saves it as the login. The screen finishes either way.
 */
package com.velrilia.app.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.HashMap;

/**
 * Binds a mobile number (with its SMS code): opened with the current mobile, it changes the logged-in
 * user's number (login/resetPhone); opened with the WeChat unionid, it gives that account a number
 * (login/bindphone).
 */
public class BoundPhoneActivity extends BaseActivity {
    public EditText mobileEdit;
    public EditText codeEdit;

    public static void startWithMobile(Activity activity, int type, String mobile) {
        start(activity, type, "mobile", mobile);
    }

    public static void startWithUnionId(Activity activity, int type, String unionid) {
        start(activity, type, "unionid", unionid);
    }

    public static void startWithUnionid(Activity activity, int type, String unionid) {
        start(activity, type, "unionid", unionid);
    }

    /**
     * The helpers share this method, and the key chosen here sets the mode, because submit checks
     * hasExtra("mobile") and hasExtra("unionid"). A null activity does nothing.
     */
    public static void start(Activity activity, int type, String key, String value) {
        if (activity == null) return;
        Intent intent = new Intent(activity, BoundPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(key, value);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.bound_phone_title);
        mobileEdit = findViewById(R.id.et_form_first);
        mobileEdit.setHint(R.string.bound_phone_hint);
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileEdit.setText(getIntent().getStringExtra("mobile"));
        codeEdit = findViewById(R.id.et_form_second);
        codeEdit.setHint(R.string.bound_phone_code_hint);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // PayPassWordActivity uses the same form layout and never touches this button; this screen
        // makes it visible and gives it the code request.
        findViewById(R.id.btn_form_code).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_form_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_form_submit).setOnClickListener(v -> submit());
    }

    /**
     * Has the server send the SMS code to the typed number (api/identify).
     */
    public final void sendCode() {
        // The number is sent as typed, even when empty. The toast shows the sent text when the
        // response status is ok, and the server's message otherwise.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobileEdit.getText().toString().trim());
        ApiClient.getInstance().apiService.identify(JsonUtils.mapToJsonBody(map)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                DialogUtils.showToastText(BoundPhoneActivity.this, JsonUtils.isStatusOk(response) ? getString(R.string.bound_phone_code_sent) : JsonUtils.getMessage(response));
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {
                DialogUtils.showToastText(BoundPhoneActivity.this, errMessage);
            }
        });
    }

    public final void submit() {
        // Only the code is checked here. An empty code shows its own hint as a toast and sends
        // nothing.
        if (codeEdit.getText().toString().trim().isEmpty()) {
            DialogUtils.showToastText(this, getString(R.string.bound_phone_code_hint));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String mobile = mobileEdit.getText().toString().trim();
        map.put("mobile", mobile);
        map.put("code", codeEdit.getText().toString().trim());
        // This is 0 when the screen was started without a type extra; SettingActivity passes 4.
        map.put("type", getIntent().getIntExtra("type", 0));
        if (getIntent().hasExtra("unionid")) {
            map.put("unionid", getIntent().getStringExtra("unionid"));
        }
        // Opened with the current number, the logged-in user's number is changed.
        boolean change = getIntent().hasExtra("mobile");
        (change ? ApiClient.getInstance().apiService.resetPhone(JsonUtils.mapToJsonBody(map))
                : ApiClient.getInstance().apiService.bindPhone(map)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    // Bound from a WeChat sign-in: the answer is the log-in.
                    org.json.JSONObject data;
                    // A missing data object gives null through optJSONObject, and a body that
                    // fails to parse also ends as null. In both cases only the token step is
                    // skipped, and finish still runs.
                    try {
                        data = new org.json.JSONObject(response).optJSONObject("data");
                    } catch (org.json.JSONException e) {
                        data = null;
                    }
                    if (change) {
                        // The screens read the number from the user's detail, fetched again.
                        UserManager.getInstance().getUserModel().getUserDetail().setMobile(mobile);
                        UserManager.getInstance().fetchUserDetail(UserManager.getInstance().getUserModel().getUid());
                    } else if (getIntent().hasExtra("unionid") && data != null && !data.optString("token").isEmpty()) {
                        UserManager.getInstance().saveToken(data.optInt("user_id"), data.optString("token"));
                        UserManager.getInstance().fetchUserDetail(data.optInt("user_id"));
                    }
                    finish();
                } else {
                    DialogUtils.showToastText(BoundPhoneActivity.this, JsonUtils.getMessage(response));
                }
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {
                DialogUtils.showToastText(BoundPhoneActivity.this, errMessage);
            }
        });
    }
}
