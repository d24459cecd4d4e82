/*
 * Sends one report request with a JSON body of the form {"type": type}. Both success and failure
 * are ignored, so callers get no result.
 */
package app.util;

import app.net.ApiClient;
import app.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class TypeReporter {
    public static void reportType(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ApiClient.getInstance().apiService.reportType(JsonUtils.mapToJsonBody(map))
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String msg) {

                    }

                    @Override
                    public void OnSucceed(String json) {

                    }
                });
    }
}
