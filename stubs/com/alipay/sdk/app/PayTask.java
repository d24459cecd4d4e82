// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves. Payment needs the
// Alipay app and service, which are not here: payV2 answers at once that the order was not paid
// (resultStatus 6001, as when the user backs out), never 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // orderInfo and showPayLoading are ignored; the real SDK runs its payment flow with them.
        result.put("resultStatus", "6001");
        result.put("memo", "payment not completed");
        result.put("result", "");
        return result;
    }
}
