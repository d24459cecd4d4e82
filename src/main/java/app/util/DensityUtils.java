/*
 * Three names for the same dp-to-pixel conversion, all delegating to AppUtils.dp2px, plus the
 * display width taken from resources.
 */
package app.util;

import android.content.Context;

/**
 * Density conversions and the screen width; dp to px rounds as AppUtils.dp2px does.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    /**
     * Width in pixels of the display the context's resources describe.
     */
    public static int getScreenWidth(Context context) {
        // The metrics come from the resources' current configuration, so the value is the width in
        // the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
