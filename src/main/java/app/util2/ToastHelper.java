/*
 * Keeps one shared Toast. The first call creates it with the given context. Later calls change its
 * text and duration and show it again, so a new message replaces the current one instead of
 * queueing behind it. cancelToast hides it if one exists.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast帮助类
 */
public class ToastHelper {

    public static Toast currentToast;

    /**
     * 取消当前的Toast
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * 弹出Toast信息
     */
    public static void showToast(Context Context, CharSequence message) {
        showToastWithDuration(Context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出Toast信息
     */
    public static void showToastWithDuration(Context Context, CharSequence message, int duration) {
        if (currentToast == null) {
            currentToast = Toast.makeText(Context, message, duration);
        } else {
            currentToast.setText(message);
            currentToast.setDuration(duration);
        }
        currentToast.show();
    }
}
