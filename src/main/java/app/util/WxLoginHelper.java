/*
 * Starts WeChat sign-in. The single instance keeps no state, and login returns right after
 * sending. The result, including the state passed in, reaches the app through the WeChat entry
 * activity rather than through this class.
 */
package app.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrilia.app.help.App;

/**
 * Sends a WeChat sign-in request (SendAuth) through the app's WeChat API; the answer comes back
 * to the WeChat entry activity. Without the WeChat app nothing is sent and a toast says so.
 */
public class WxLoginHelper {
    private static WxLoginHelper instance;

    /**
     * Synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized WxLoginHelper getInstance() {
        if (instance == null) {
            instance = new WxLoginHelper();
        }
        return instance;
    }

    public void login(Activity activity, String state) {
        if (App.wxApi == null || !App.wxApi.isWXAppInstalled()) {
            DialogUtils.showToastText(activity, "请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not just an identifier.
        req.scope = "snsapi_userinfo";
        // WeChat sends this value back with the response, so the receiver can check it matches the
        // request it made.
        req.state = state;
        App.wxApi.sendReq(req);
    }
}
