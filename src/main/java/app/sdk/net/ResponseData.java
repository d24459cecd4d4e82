/*
 * Outcome of one request, filled in two stages: the queue sets status, body and cause at
 * construction, and parsing later writes retCode and retMsg into the same object.
 */
package app.sdk.net;

/**
 * What came back for one pay-SDK request: the HTTP status and body, the server's result code and
 * message once parsed, or the exception that stopped the request.
 */
public class ResponseData {
    /** HTTP status; 0 when no answer came back. */
    public final int statusCode;
    public final byte[] data;
    /** Set when the request failed before or while reading the answer, or the answer was no JSON. */
    public final Throwable cause;
    public String retCode;
    public String retMsg;

    public ResponseData(int statusCode, byte[] data, Throwable cause) {
        this.statusCode = statusCode;
        this.data = data;
        this.cause = cause;
    }
}
