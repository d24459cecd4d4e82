/*
 * Styles the status bar through window flags and system UI visibility bits on the decor view.
 * setTranslucentStatus lays the content under a transparent bar. setStatusBarDarkTheme then
 * toggles only the light-status-bar bit, so the two can be called in either order without undoing
 * each other. The many short methods after them are other names for these two. They only differ in
 * whether the boolean result is passed back.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling. The screens draw under a transparent status bar and pick dark or light
 * status icons to suit the header behind them; "dark" below always means dark icons and text,
 * for a light header. Dark icons need API 23; the setters that report success return false
 * below it, and the screens then tint the bar instead.
 */
public class StatusBarUtils {

    /**
     * Height of the system status bar in pixels, 0 if the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which the ternary turns
        // into a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the first view of the activity's content leaves room for the system bars.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns quietly before setContentView has added a child, so calling it too early has no
        // effect.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public static void setFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        setRootViewFitsSystemWindows(activity, fitsSystemWindows);
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag would make the system draw its own scrim and ignore the colour
        // set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not paint the status bar itself, and setStatusBarColor
        // has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The bits are OR-ed into the current ones, so an already set light-status-bar bit
        // survives this call.
        int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * These four all run setTranslucentStatus unchanged.
     */
    public static void setTranslucent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The same flag as in setTranslucentStatus is needed here, or the colour is not drawn.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Dark icons and text when dark is true, light ones otherwise; false where the system cannot
     * show dark icons.
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; below it nothing is changed and
        // false tells the caller to fall back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the one bit changes; e.g. after setTranslucentStatus the flags are 0x500 (0x400 |
        // 0x100), dark gives 0x2500, and light gives 0x500 again.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /**
     * Each of these passes dark on unchanged and returns setStatusBarDarkTheme's answer.
     */
    public static boolean setDarkMode(Activity activity, boolean dark) {
        return setStatusBarDarkTheme(activity, dark);
    }

    public static boolean setDarkStatusIcon(Activity activity, boolean dark) {
        return setStatusBarDarkTheme(activity, dark);
    }

    public static boolean setDarkStatusText(Activity activity, boolean dark) {
        return setStatusBarDarkTheme(activity, dark);
    }

    public static boolean setStatusBarTranslucent(Activity activity, boolean dark) {
        return setStatusBarDarkTheme(activity, dark);
    }

    /**
     * Despite the name, this applies the icon style as well as reporting it; it is true on API 23
     * and above.
     */
    public static boolean isDarkFontSupported(Activity activity, boolean dark) {
        return setStatusBarDarkTheme(activity, dark);
    }

    public static boolean isLightModeSupported(Activity activity, boolean dark) {
        return setStatusBarDarkTheme(activity, dark);
    }

    /**
     * These five apply the style and drop the result, so a caller cannot tell whether it worked.
     */
    public static void setDarkStatusBarText(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    /**
     * A light status bar, i.e. one with dark icons, when light is true.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // A light bar is the one with dark icons, so light maps straight onto dark.
        setStatusBarDarkTheme(activity, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarDarkTheme(activity, light);
    }
}
