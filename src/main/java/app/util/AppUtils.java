/*
 * Static helpers for Context-based tasks: clipboard copy, date formatting, reading the device line
 * number, dp-to-pixel conversion, foreground, activity-liveness and network checks, and a guard
 * against rapid repeated clicks. Several methods return an empty string or false when a system
 * service is missing or a call throws, instead of passing the error on. The two static fields are
 * process-wide state used only by isFastClick and shared by every caller.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrilia.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppUtils {
    /**
     * Time of the previous isFastClick call in milliseconds; because it starts at zero, the very
     * first call counts as slow.
     */
    private static long lastClickTime;
    /**
     * Number of fast calls since the last toast; a slow call does not reset it, so the six fast
     * calls need not come one after another.
     */
    private static int clickCount = 0;

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(@NonNull Context context, @Nullable String label, @NonNull CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        ClipData clipData = ClipData.newPlainText(label, text);
        cm.setPrimaryClip(clipData);
    }

    /**
     * dataTime格式化
     */
    public static String formatDate(String format, long time) {
        // A new formatter is built on every call, using the default locale and time zone; time is
        // in epoch milliseconds, and an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time);

        return sdf.format(date);
    }

    public static String getPhoneNumber(Context context) {
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String PhoneNumber = "";
        // Any exception here, including one from a null telephony service, is swallowed and leaves
        // the number as the empty string.
        try {
            PhoneNumber = phoneManager.getLine1Number();
        } catch (Exception e) {
        }

        if (StringUtils.isEmpty(PhoneNumber) || PhoneNumber.length() <= 3) return "";

        // A +86 prefix is removed, so +86 followed by eleven digits returns just the eleven
        // digits; values of three characters or fewer have already returned empty.
        if (PhoneNumber.substring(0, 3).equals("+86"))
            PhoneNumber = PhoneNumber.substring(3);

        return PhoneNumber;
    }

    public static int dp2px(Context ct, float dp) {
        float scale = ct.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isAppInForeground(Context mContext) {
        if (mContext == null) return false;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Activity.ACTIVITY_SERVICE);
            // Only the top task is requested; a null list is treated as foreground, while any
            // exception falls through to false.
            List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
            if (task == null) return true;
            for (ActivityManager.RunningTaskInfo taskInfo : task) {
                if (mContext.getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so older devices rely on null and isFinishing
        // alone.
        if (activity == null ||
                activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return false;
        } else return true;
    }

    /**
     * 判断是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            //如果仅仅是用来判断网络连接
            NetworkInfo[] infoArray = cm.getAllNetworkInfo();
            if (infoArray != null) {
                // Returns true on the first network in CONNECTED state; a missing service or array
                // yields false.
                for (int i = 0; i < infoArray.length; i++) {
                    if (infoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 防快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timePass = (currentTime - lastClickTime);
        // The timestamp is updated on every call, fast or not, so each call is measured against
        // the one just before it: three calls 300 ms apart return false, true, true.
        lastClickTime = currentTime;
        if (timePass < 500) {
            clickCount += 1;
            // Every sixth fast call shows a toast through the app context and restarts the count;
            // that call still returns true.
            if (clickCount == 6) {
                clickCount = 0;
                Context ctx = AppConfig.getInstance().getContext();
                if (ctx != null) DialogUtils.showToastRes(ctx, R.string.toast_fast_click);
            }
            return true;
        }
        return false;
    }

}
