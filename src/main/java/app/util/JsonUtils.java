/*
 * Builds JSON request bodies for OkHttp from strings or maps, and reads the status, code and
 * message fields out of JSON replies. Every reader parses the whole text as a JSON object and
 * turns any parse or field error into a fixed fallback result instead of throwing.
 */
package app.util;

import android.text.TextUtils;

import app.config.AppConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class JsonUtils {
	
	/**
	 *  创建Json的数据Body
	 */
	public static okhttp3.RequestBody createJsonBody(String msg) {
		// A null or empty message gives an empty body, still sent with the JSON media type.
		okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
		String postInfo="";
		if (!TextUtils.isEmpty(msg)) {
			postInfo = msg;
		}
		return okhttp3.RequestBody.create(JSON,postInfo);
	}

	/**
	 * 将Map的key、value键值对转换为Json的body
	 */
	public static okhttp3.RequestBody mapToJsonBody(Map<String,Object> params) {
		JSONObject object = new JSONObject();
		try {
			// A JSONException stops the loop, so entries after the failing one are left out of the
			// body.
			for (Map.Entry<String,Object> entry:params.entrySet()) {
				object.put(entry.getKey(),entry.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		okhttp3.RequestBody body = JsonUtils.createJsonBody(object.toString());
		if (body!=null)
			return body;
		return null;
	}

	/**
	 * 将Map的key、value键值对转换为Json字符串
	 */
	public static String toJson(Map<String,Object> params) {
		return new JSONObject(params).toString();
	}

	/**
	 * Parses the status field as an integer, whether it arrives as a number or a numeric string. A
	 * missing field, non-numeric text or invalid JSON returns the fixed fallback 0xCA.
	 */
	public static int getStatusCode(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String code = object.get("status").toString();
			return Integer.valueOf(code);
		}catch (Exception e) {
			return 0xCA;
		}
	}

	/**
	 * Returns the message field as text, or an empty string on any failure.
	 */
	public static String getMessage(String json) {
		try {
			JSONObject object = new JSONObject(json);
			return object.get("message").toString();
		}catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * True only when the code field parses to AppConfig.successCode. A missing or non-numeric
	 * field, or invalid JSON, gives false.
	 */
	public static boolean isCodeOk(String json) {
		try {
			JSONObject object = new JSONObject(json);
			int httpCode = Integer.valueOf(object.get("code").toString()).intValue();
			return (httpCode == AppConfig.successCode);
		}catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * The same check as isCodeOk but on the status field; isSuccess and isResponseOk both rely on
	 * it.
	 */
	public static boolean isStatusOk(String json) {
		try {
			JSONObject object = new JSONObject(json);
			int httpCode = Integer.valueOf(object.get("status").toString()).intValue();
			return  (httpCode == AppConfig.successCode);
		}catch (Exception e) {
		}
		return false;
	}

	public static boolean isSuccess(String json) {
		return isStatusOk(json);
	}

	public static boolean isJson(String json) {
		try {
			new JSONObject(json);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reads the whole body as a string, which consumes it, so the body cannot be read again
	 * afterwards. A null body or a read error gives false.
	 */
	public static boolean isResponseOk(Response<okhttp3.ResponseBody> response) {
		try {
			String info = response.body().string();
			return isStatusOk(info);
		}catch (Exception e) {
			return false;
		}
	}
}
