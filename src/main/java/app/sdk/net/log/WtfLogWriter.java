/*
 * Logs through Log.wtf, with the caller text joined straight onto the message and no separator.
 */
package app.sdk.net.log;

import android.util.Log;

/**
 * Writes LogHelper's "what a terrible failure" messages to the Android log, the caller first.
 */
public class WtfLogWriter {
    public static void write(String tag, String msg, String caller) {
        Log.wtf(tag, caller + msg);
    }
}
