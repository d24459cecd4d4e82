/*
 * Posts a string map as a JSON body and routes the result to a JsonResultCallback, keyed by a
 * caller tag. postJson resets ApiErrorHandler, logs the params and builds a POST JsonRequest. It
 * then adds the request to ApiErrorHandler's queue under activityName. On error it calls the
 * callback and also shows a toast with the text from ErrorMessages.
 */
package app.util2;

import android.app.Activity;

import app.sdk.net.ErrorMessages;
import app.sdk.net.Request;
import app.sdk.net.Response2;
import app.sdk.net.ResponseData;
import app.sdk.net.queue.ApiErrorHandler;
import app.sdk.net.request.JsonRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Json Post Util
 */
public class JsonPoster {

    /**
     * 异步提交Json数据
     *
     * @param params  提交的内容
     * @param url     提交的地址
     * @param tag     标记回调的对应事件
     * @param callback 回调类
     */
    public static void postJson(final Activity activity, final String tag,
                                final JsonResultCallback callback,
                                Map<String, String> params, String url, String activityName) {
        ApiErrorHandler.reset();
        // The map is serialised here just to look for a "null" substring, which matches a null
        // value or any text containing null; when found, the whole JSON is logged at error level.
        if (JsonSerializer.toJson(params).contains("null"))
            LogHelper.error(JsonSerializer.toJson(params));
        JSONObject jsonObject = new JSONObject(params);
        LogHelper.debug(tag, jsonObject.toString());
        // 1 = POST
        Request<JSONObject> request = new JsonRequest(1, url, jsonObject,
                new Response2.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response, String message) {
                        callback.onSuccess(tag, response, message);
                    }
                }, new Response2.ErrorListener() {
                    @Override
                    public void onErrorResponse(ResponseData error, String message) {
                        callback.onError(tag, error, message);
                        ToastHelper.showToast(activity, ErrorMessages.getMessage(error));
                    }
                });
        // Caching is turned on for this request; the tag goes back unchanged to both callbacks, so
        // one callback object can tell several requests apart.
        request.setShouldCache(true);
        ApiErrorHandler.addToQueue(request, activityName);
    }
}
