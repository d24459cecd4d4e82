/*
 * Logs errors under a fixed tag and formats with Locale.US, so numbers print the same way on every
 * device.
 */
package app.sdk.net;

import android.util.Log;

import java.util.Locale;

/**
 * Log output of the request stack.
 */
public class VolleyLog {
    public static final String TAG = "Volley";

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
