package app.util2;

import app.sdk.net.ResponseData;

import org.json.JSONObject;

/**
 * The tag passed to postJson comes back unchanged, so one callback can tell several requests
 * apart.
 */
public interface JsonResultCallback {
    /**
     * 网络请求成功的回调方法
     *
     * @param respond 请求获得的json值
     */
    void onSuccess(String tag, JSONObject respond, String message);

    /**
     * 网络请求错误的回调方法
     *
     * @param message 错误信息
     */
    void onError(String tag, ResponseData response, String message);
}
