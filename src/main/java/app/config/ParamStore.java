/*
 * Keeps key-value parameters in a shared map and rebuilds a semicolon-joined query string after
 * each change made through set or remove; getEncodedQuery returns that string with control and
 * non-ASCII characters escaped.
 */
package app.config;

import app.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamStore
{
	public static Map<String, String> params = new HashMap<>();
	public static String query = "";


	public static void set(String key, String value){
		synchronized (params){
			params.put(key, value);
			rebuild();
		}
	}

	/**
	 * Entries are joined as key=value with ';' between them, e.g. {a=1, b=2} gives a=1;b=2, but
	 * HashMap order is unspecified, so b=2;a=1 is equally possible.
	 */
	public static void rebuild(){
		synchronized (params){
			StringBuilder temp = new StringBuilder();
			Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> next = iterator.next();

				if(StringUtils.isNotEmpty(temp.toString())){
					temp.append(";");
				}

				temp.append(next.getKey()).append("=").append(next.getValue());
			}
			query = temp.toString();
		}
	}

	public static String getEncodedQuery(){
		String escape = escape(query);
		return escape;
	}

	public static String escape(String query){
		if (query == null || query.isEmpty()) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		int queryLength = query.length();

		for(int index = 0; index < queryLength; ++index) {
			char character = query.charAt(index);
			// Printable ASCII 32 to 126 and tab pass through; anything else becomes a backslash,
			// the letter u and four lowercase hex digits, so a newline (code 10) ends with the
			// digits 000a.
			if ((character > 31 || character == 9) && character < 127) {
				builder.append(character);
			} else {

				builder.append(String.format("\\u%04x", (int)character));
			}
		}
		return builder.toString();
	}

	public static void remove(String key) {
		synchronized (params){
			if (params.containsKey(key)) {
				params.remove(key);
				rebuild();
			}
		}
	}
}
