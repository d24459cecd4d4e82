// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves. Sign-in through Alipay
// needs the Alipay app and service, which are not here: authV2 answers at once that the
// authorisation was not completed (resultStatus 6001, as when the user backs out), never 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // authInfo and showLoading are ignored; the real SDK runs its sign-in flow with them.
        result.put("resultStatus", "6001");
        result.put("memo", "authorisation not completed");
        result.put("result", "");
        return result;
    }
}
