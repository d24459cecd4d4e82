/*
 * Chooses the first text that fits: the server's retMsg, then a timeout message, then a general
 * network message for any other exception, and last a server message that includes the status.
 */
package app.sdk.net;

import android.text.TextUtils;

import java.net.SocketTimeoutException;

/**
 * The text a user is shown for a failed request.
 */
public class ErrorMessages {

    public static CharSequence getMessage(ResponseData error) {
        if (!TextUtils.isEmpty(error.retMsg)) {
            return error.retMsg;
        }
        if (error.cause instanceof SocketTimeoutException) {
            return "网络连接超时,请稍后再试";
        }
        if (error.cause != null) {
            return "网络异常,请稍后再试";
        }
        // Reached only when there is no retMsg and no cause; for example, status 500 with an empty
        // retMsg gives 服务器异常(500).
        return "服务器异常(" + error.statusCode + ")";
    }
}
