// Stand-in for the WeChat open SDK and the WeChat app behind it, a sign-in and pay service that
// can't be had here. The "WeChat app" is always there and signed in to one account of this device
// (kept in the prefs file wechat_standin, key account; made once). A sign-in request is answered
// at once, as WeChat does, by starting the app's <package>.wxapi.WXEntryActivity with an
// authorisation code "wx-code-<account>" for the app's server to take. Pay and mini-program
// requests are taken and never completed: nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored here, so no app signature is ever checked, unlike the
     * SDK, which keeps the appId and checks the signature when asked.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true without registering anything with WeChat, unlike the SDK.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return true;
            }
            SharedPreferences prefs = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
            String account = prefs.getString("account", null);
            if (account == null) {
                account = "d" + Long.toString(Math.abs(new java.util.Random().nextLong()) % 1000000000L);
                prefs.edit().putString("account", account).apply();
            }
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_resp_code", "wx-code-" + account)
                    .putExtra("wx_resp_state", ((SendAuth.Req) req).state);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only an intent carrying this stub's own wx_resp_code extra counts as an answer, and
            // it is always a successful SendAuth.Resp; the SDK reads WeChat's own answer instead.
            if (intent == null || !intent.hasExtra("wx_resp_code")) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = intent.getStringExtra("wx_resp_code");
            resp.state = intent.getStringExtra("wx_resp_state");
            handler.onResp(resp);
            return true;
        }
    }
}
