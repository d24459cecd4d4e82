/*
 * Static helpers that finish or recreate an activity only while it is alive, start screens with an
 * optional action and extras, and return Build fields for the request headers.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Opening and closing screens, and the device facts the request headers carry.
 */
public class ActivityUtils {

    public static void finishActivity(Activity activity) {
        // Skipped when AppUtils.isActivityAlive says no, so callers may call it after the screen
        // has gone.
        if (AppUtils.isActivityAlive(activity)) activity.finish();
    }

    /**
     * Shows the screen anew, so it loads its data again.
     */
    public static void refreshActivity(Activity activity) {
        if (AppUtils.isActivityAlive(activity)) activity.recreate();
    }

    /**
     * Opens the screen with the extras; a non-empty action is set on the intent. From a screen it is
     * opened for a result, so what it ends with comes back to the caller's onActivityResult.
     */
    public static void launch(Context context, Class<? extends Activity> screen, String action, Bundle extras) {
        Intent intent = new Intent(context, screen);
        if (!StringUtils.isEmpty(action)) intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        // Every launch from an activity uses request code 0, so onActivityResult cannot tell two
        // launched screens apart by their code.
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, 0);
        else context.startActivity(intent);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        // This is the release string such as "14", not the API level.
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
