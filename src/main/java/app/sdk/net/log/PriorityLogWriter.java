/*
 * Passes the priority, tag and message straight through to Log.println without any change.
 */
package app.sdk.net.log;

import android.util.Log;

/**
 * Writes LogHelper's priorities 1 to 6 to the Android log.
 */
public class PriorityLogWriter {
    public static void write(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
