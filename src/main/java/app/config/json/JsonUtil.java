/*
 * Parses JSON with one shared Gson from GsonFactory; fromJson returns null for null or empty input
 * and for any parse failure, after printing the stack trace.
 */
package app.config.json;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonUtil {
	public static Gson gson = GsonFactory.createGson();

	/**
	 * json字符串转化为指定类型
	 *
	 * @param json
	 * @param clazz
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		T ret = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				ret = gson.fromJson(json, clazz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
}
