/*
 * Reads, writes and clears SharedPreferences values in a named private file, with the file name
 * and key passed on every call. The getters come in pairs: the plain names delegate to the
 * versions ending in 2, which catch any exception and return the given default. Writers and
 * removePref commit, so they write synchronously on the calling thread and let exceptions reach
 * the caller, while clearPrefs ignores them.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsHelper {
    /**
     * 清除偏好的值
     */
    public static void clearPrefs(Context context, String filename) {
        try {
            // clear followed by commit empties every key in the file, not only the keys written
            // through this class.
            SharedPreferences prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            Editor editor = prefs.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 获取false的偏好的值
     */
    public static boolean getBoolean2(Context context, String filename, String field_name, boolean defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException, and the catch returns defaultValue.
            return preferences.getBoolean(field_name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取偏好的值
     */
    public static int getInt2(Context context, String filename, String field_name, int defaultValue) {
        try {
            // A null context also ends up in the catch and yields defaultValue.
            SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            return preferences.getInt(field_name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取""偏好的值
     */
    public static String getString2(Context context, String filename, String field_name, String defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
            return preferences.getString(field_name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Behaves the same as getBoolean2 under a second name; getInt and getString below delegate the
     * same way.
     */
    public static boolean getBoolean(Context context, String filename, String field_name, boolean defaultValue) {
        return getBoolean2(context, filename, field_name, defaultValue);
    }

    public static int getInt(Context context, String filename, String field_name, int defaultValue) {
        return getInt2(context, filename, field_name, defaultValue);
    }

    public static String getString(Context context, String filename, String field_name, String defaultValue) {
        return getString2(context, filename, field_name, defaultValue);
    }

    /**
     * 删除偏好的值
     */
    public static void removePref(Context context, String filename, String field_name) {
        // Unlike the getters, a failure here reaches the caller.
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        Editor e = preferences.edit();
        e.remove(field_name);
        e.commit();
    }

    /**
     * 设置偏好的值
     */
    public static void putBoolean(Context context, String filename, String field_name, boolean defaultValue) {
        // The argument named defaultValue is the value that gets stored, not a fallback; putInt
        // and putString below work the same way.
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        Editor e = preferences.edit();
        e.putBoolean(field_name, defaultValue);
        e.commit();
    }

    /**
     * 设置偏好的值
     */
    public static void putInt(Context context, String filename, String field_name, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        Editor e = preferences.edit();
        e.putInt(field_name, defaultValue);
        e.commit();
    }

    /**
     * 设置偏好的值
     */
    public static void putString(Context context, String filename, String field_name, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        Editor e = preferences.edit();
        e.putString(field_name, defaultValue);
        e.commit();
    }
}
