/*
 * Logs at error level, with the caller text placed directly before the message and no separator
 * between them.
 */
package app.sdk.net.log;

import android.util.Log;

/**
 * Writes LogHelper's errors to the Android log, the caller first.
 */
public class ErrorLogWriter {
    public static void write(String tag, String msg, String caller) {
        Log.e(tag, caller + msg);
    }
}
