/*
 * Starts a payment in one of two pay apps. Alipay takes the signed order string and runs on a
 * worker thread. The caller learns of a paid order only through a message on its own handler.
 * WeChat takes the prepay fields the server returned and is sent through the shared App.wxApi. Its
 * result comes back outside this class, so wxPay returns as soon as the request is handed over.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velrilia.app.help.App;

import java.util.Map;

/**
 * Hands an order to a pay app: Alipay with the signed order string, WeChat with the prepay
 * parameters the server returned.
 */
public class PayUtils {

    /**
     * Runs the Alipay payment off the main thread (PayTask blocks while Alipay is shown). Only a
     * paid order (resultStatus 9000) is reported, as message 10000 on the handler.
     */
    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves Alipay, which is why it is on a new thread;
                // true asks the SDK to show its loading view while it starts.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // TextUtils.equals treats a missing resultStatus as unequal, so a cancelled,
                // failed or pending payment sends nothing, and neither does a null handler.
                if (TextUtils.equals(result.get("resultStatus"), "9000") && handler != null) {
                    handler.sendEmptyMessage(10000);
                }
            }
        }).start();
    }

    /**
     * Sends the pay request to WeChat; its answer comes back to the WeChat pay result screen.
     */
    public static void wxPay(String appId, String partnerId, String prepayId, String timeStamp,
                             String nonceStr, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // WeChat app pay expects this fixed package value; the server's sign must have been
        // computed over the same fields, so none of them may be altered here.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // Nothing is checked here, not even whether WeChat is installed; the request is passed on
        // as built.
        App.wxApi.sendReq(req);
    }
}
