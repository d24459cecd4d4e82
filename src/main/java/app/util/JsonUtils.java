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
	public static k.h0 createJsonBody(String msg) {
		k.b0 JSON = k.b0.d("application/json; charset=utf-8");
		String postInfo="";
		if (!TextUtils.isEmpty(msg)) {
			postInfo = msg;
		}
		return k.h0.create(JSON,postInfo);
	}

	/**
	 * 将Map的key、value键值对转换为Json的body
	 */
	public static k.h0 mapToJsonBody(Map<String,Object> params) {
		JSONObject object = new JSONObject();
		try {
			for (Map.Entry<String,Object> entry:params.entrySet()) {
				object.put(entry.getKey(),entry.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		k.h0 body = JsonUtils.createJsonBody(object.toString());
		if (body!=null)
			return body;
		return null;
	}

	public static int getStatusCode(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String code = object.get("status").toString();
			return Integer.valueOf(code);
		}catch (Exception e) {
			return 0xCA;
		}
	}

	public static String getMessage(String json) {
		try {
			JSONObject object = new JSONObject(json);
			return object.get("message").toString();
		}catch (Exception e) {
			return "";
		}
	}
	
	public static boolean isCodeOk(String json) {
		try {
			JSONObject object = new JSONObject(json);
			int httpCode = Integer.valueOf(object.get("code").toString()).intValue();
			return (httpCode == AppConfig.successCode);
		}catch (Exception e) {
		}
		return false;
	}
	
	public static boolean isStatusOk(String json) {
		try {
			JSONObject object = new JSONObject(json);
			int httpCode = Integer.valueOf(object.get("status").toString()).intValue();
			return  (httpCode == AppConfig.successCode);
		}catch (Exception e) {
		}
		return false;
	}

	public static boolean isResponseOk(Response<k.j0> response) {
		try {
			String info = response.body().string();
			return isStatusOk(info);
		}catch (Exception e) {
			return false;
		}
	}
}
