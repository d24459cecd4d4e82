/*
 * Receives the result of a WeChat authorization and turns its code into either a bind broadcast or
 * a login. onCreate passes the launching intent to App.wxApi, whose handler is this activity's
 * onResp. onResp reads the bind_type pref to choose between the bind branch and the network login.
 * Every path, including the login callbacks, ends in finish(), so the activity never stays on
 * screen.
 */
package com.velrilia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velrilia.app.help.App;
import com.velrilia.app.setting.activity.BoundPhoneActivity;

import org.json.JSONObject;

import java.util.HashMap;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.UserManager;

/**
 * WeChat hands its sign-in answer to this activity. A bind started by GoTixianActivity (pref
 * bindwx/bind_type) gets the code back as its bind broadcast; otherwise the code logs in through
 * api/wechatlogin, and an account without a phone is sent to bind one first.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This closes the activity when the SDK did not take the intent; otherwise finishing is
        // left to onResp.
        if (!App.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied answer, or one that is not an auth response, closes the activity
        // without touching prefs or the network.
        if (resp.errCode != BaseResp.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        if ("bindwx".equals(PrefsHelper.getString(this, "bindwx", "bind_type", ""))) {
            // The flag is cleared before broadcasting, so a later WeChat answer that was not
            // started by a bind goes down the login path.
            PrefsHelper.putString(this, "bindwx", "bind_type", "");
            // setPackage keeps the broadcast inside this app; the auth code travels as the
            // action_user_wx_bind_state extra.
            sendBroadcast(new Intent("action_user_wx_bind_success").setPackage(getPackageName())
                    .putExtra("action_user_wx_bind_state", code));
            finish();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        ApiClient.getInstance().apiService.wechatLogin(map).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        DialogUtils.showToastText(WXEntryActivity.this, JsonUtils.getMessage(response));
                    } else {
                        JSONObject data = new JSONObject(response).getJSONObject("data");
                        String token = data.optString("token");
                        // When data has no token, the unionid goes to BoundPhoneActivity. When it
                        // has one, the user id and token are saved and the user's details are
                        // fetched with the same id.
                        if (token.isEmpty()) {
                            BoundPhoneActivity.startWithUnionId(WXEntryActivity.this, 1, data.optString("unionid"));
                        } else {
                            UserManager.getInstance().saveToken(data.optInt("user_id"), token);
                            UserManager.getInstance().fetchUserDetail(data.optInt("user_id"));
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, such as a missing data object, shows the exception message
                    // as a toast; finish() below still runs.
                    DialogUtils.showToastText(WXEntryActivity.this, e.getMessage());
                }
                finish();
            }

            @Override
            public void OnFailed(int code, String message) {
                DialogUtils.showToastText(WXEntryActivity.this, message);
                finish();
            }
        });
    }
}
