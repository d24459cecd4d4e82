/*
 * Formats log messages and routes them by priority. debug and error call log, which returns at
 * once when disabled. Otherwise it builds the tag, message and caller text from the stack. It then
 * passes them to PriorityLogWriter for priorities 1 to 6, ErrorLogWriter for 7 and WtfLogWriter
 * for 8, and drops other priorities.
 */
package app.util2;

import android.text.TextUtils;

import app.sdk.net.log.ErrorLogWriter;
import app.sdk.net.log.PriorityLogWriter;
import app.sdk.net.log.WtfLogWriter;

/**
 * 日志助手
 */
public class LogHelper {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Global switch checked at the start of log; false silences every call.
     */
    public static boolean enabled = true;

    /**
     * A single param is printed as it is; several are listed one per line as Param[i] = value,
     * with null shown as null. An empty array throws, since params[0] is read whenever the length
     * is not above 1.
     */
    public static String formatParams(Object... params) {
        if (params.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < params.length; i++) {
                Object object = params[i];
                if (object == null) {
                    sb.append("Param").append("[").append(i).append("]").append(" = ").append("null")
                            .append("\n");
                } else {
                    sb.append("Param").append("[").append(i).append("]").append(" = ")
                            .append(object.toString()).append("\n");
                }
            }
            return sb.toString();
        } else {
            Object object = params[0];
            return object == null ? "null" : object.toString();
        }
    }

    public static void debug(String tag, Object... params) {
        log(3, tag, params);
    }

    public static void error(String message) {
        // error always passes a null tag, so its tag becomes the caller's file name.
        log(7, null, message);
    }

    public static void log(int priority, String tag, Object... params) {
        if (!enabled) {
            return;
        }

        String[] logParts = buildLogParts(tag, params);
        tag = logParts[0];
        String msg = logParts[1];
        String caller = logParts[2];

        switch (priority) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Priorities 1 to 6 get the caller text prepended to the message, while 7 and 8
                // pass it to their writers separately.
                PriorityLogWriter.write(priority, tag, caller + msg);
                break;
            case 7:
                ErrorLogWriter.write(tag, msg, caller);
                break;
            case 8:
                WtfLogWriter.write(tag, msg, caller);
                break;
            default:
                break;
        }
    }

    public static String[] buildLogParts(String tag, Object... params) {
        // The fixed index relies on the call depth debug or error, then log, then this method;
        // calling log directly picks a frame one level further out.
        StackTraceElement traceElement = Thread.currentThread().getStackTrace()[5];
        String className = traceElement.getClassName();
        String[] split = className.split("\\.");
        if (split.length > 0) {
            // Keeps the last dotted segment and adds .java, so app.util2.JsonPoster becomes
            // JsonPoster.java; nested classes keep their $ suffix.
            className = split[split.length - 1] + ".java";
        }

        String method = traceElement.getMethodName();
        int line = traceElement.getLineNumber();
        // Negative line numbers, used for unknown or native frames, are shown as 0.
        line = line < 0 ? 0 : line;

        final String msg = method.substring(0, 1).toUpperCase() + method.substring(1);
        // The method name is capitalised, so a call from postJson gives caller text like [
        // (JsonPoster.java:n)#PostJson ] .
        String caller = "[ (" + className + ":" + line + ")#" + msg + " ] ";

        // A null tag falls back to the caller's file name, and an empty tag to LogManager.
        tag = tag == null ? className : tag;
        tag = TextUtils.isEmpty(tag) ? "LogManager" : tag;

        // A null varargs array gives a fixed placeholder message instead of calling formatParams.
        String message = params == null ? "Log with null object" : formatParams(params);
        return new String[]{tag, message, caller};
    }
}
