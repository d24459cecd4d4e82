/*
 * Collects a name and an ID number in a two-field form and sends them for real-name verification.
 * bindViews reuses the shared form layout and sets the title, both hints and the submit button;
 * submit checks the fields and posts them. On success it asks UserManager to reload the current
 * user's detail and closes the screen. A failed status or a failed request shows the server's
 * message as a toast.
 */
package com.velrilia.app.toMoney;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.UserManager;

/**
 * Real-name verification: the user's name and ID number go to user/realNameAuth; a success closes
 * the screen and refreshes the user detail. source tells which screen asked for it.
 */
public class AuthenticationAvtivity extends BaseActivity {
    public static String targetSource = "target_tixian";
    public static String START_TYPE = "target_my_data";
    public EditText nameEdit;
    public EditText idNoEdit;

    /**
     * A null activity does nothing; otherwise the given source rides along in the "source" extra.
     */
    public static void start(Activity activity, String source) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AuthenticationAvtivity.class);
        intent.putExtra("source", source);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.auth_title);
        nameEdit = findViewById(R.id.et_form_first);
        nameEdit.setHint(R.string.auth_name_hint);
        idNoEdit = findViewById(R.id.et_form_second);
        idNoEdit.setHint(R.string.auth_id_hint);
        findViewById(R.id.btn_form_submit).setOnClickListener(v -> submit());
    }

    public final void submit() {
        // Both values are trimmed, so input of only spaces counts as empty and no request is sent.
        String name = nameEdit.getText().toString().trim();
        String idNo = idNoEdit.getText().toString().trim();
        if (name.isEmpty() || idNo.isEmpty()) {
            DialogUtils.showToastText(this, getString(R.string.auth_empty));
            return;
        }
        ApiClient.getInstance().apiService.realNameAuth(name, idNo).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    // The reload is started before the screen closes. It uses the uid of the user
                    // model that UserManager holds at this moment.
                    UserManager.getInstance().fetchUserDetail(UserManager.getInstance().getUserModel().getUid());
                    finish();
                } else {
                    DialogUtils.showToastText(AuthenticationAvtivity.this, JsonUtils.getMessage(response));
                }
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {
                // A request that never gets a reply shows the error text the callback hands over.
                DialogUtils.showToastText(AuthenticationAvtivity.this, errMessage);
            }
        });
    }
}
