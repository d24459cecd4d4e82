/*
 * Signs the user in through WeChat. The button sends an auth request to the WeChat app, and the
 * screen closes itself on the next onResume once UserManager reports a log-in. The type given to
 * launch is read in bindViews and sent in the request's state as login_ followed by the type. That
 * way WeChat's answer carries back where the sign-in began.
 */
package com.velrilia.app.login.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.help.App;

import app.util.DialogUtils;
import app.util.UserManager;

/**
 * Sign-in screen: the app signs in through WeChat, so the button hands an auth request to the
 * WeChat app. type tells where the request came from.
 */
public class LoginActivity extends BaseActivity {
    public int type;

    public static void launch(Context context, int type) {
        if (context == null) return;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Defaults to 0 when the caller passes no type.
        type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.login_title);
        findViewById(R.id.btn_wx_login).setOnClickListener(v -> wxLogin());
        findViewById(R.id.tv_login_agreement).setOnClickListener(v ->
                TTWebViewActivity.start(this, getString(R.string.login_agreement), "http://shop.example/h5_app/server.html"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from WeChat (and from binding a phone) with a log-in: the screen has done its work.
        if (UserManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    public final void wxLogin() {
        // wxApi is null until App.onCreate sets it. Without an installed WeChat app the request
        // cannot be sent, so a toast explains this instead.
        if (App.wxApi == null || !App.wxApi.isWXAppInstalled()) {
            DialogUtils.showToastText(this, getString(R.string.login_no_wechat));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for the user's profile information, not only a silent identity.
        req.scope = "snsapi_userinfo";
        // For example, type 2 gives the state "login_2".
        req.state = "login_" + type;
        App.wxApi.sendReq(req);
    }
}
