package app.net.request;

import app.sdk.net.Request;
import app.sdk.net.Response2;
import app.sdk.net.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * 请求的数据以body的形式发送时使用
 */
public abstract class BodyRequest<T> extends Request<T> {

    /** Lock to guard responseListener as it is cleared on cancel() and read on delivery. */
    public final Object lock = new Object();
    /**
     * Sent as-is; null means no body is sent at all.
     */
    public final String requestBody;
    /**
     * Nulled by cancel() so a late delivery reaches no one; read and write it only under lock.
     */
    public Response2.Listener<T> responseListener;
    /** Charset for request. */
    private static final String DEFAULT_PARAMS_ENCODING = "utf-8";
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", DEFAULT_PARAMS_ENCODING);

    /**
     *
     * @param method
     *            the HTTP method to use
     * @param url
     *            URL to fetch the JSON at
     * @param requestBody
     *            the body to send in Json form
     * @param responseListener
     *            Listener to receive the response
     * @param errorListener
     *            Error listener
     */
    public BodyRequest(int method, String url, String requestBody, Response2.Listener<T> responseListener,
                       Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = responseListener;
        this.requestBody = requestBody;
    }

    /**
     * Old entry point kept so callers of the deprecated API get the same bytes as getBody().
     */
    @Deprecated
    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Deprecated
    @Override
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Override
    public void cancel() {
        // Mark cancelled first, then drop the listener, so delivery after cancel finds null and
        // does nothing.
        super.cancel();
        synchronized (lock) {
            responseListener = null;
        }
    }

    @Override
    public void deliverResponse(T parsedResponse, String mDescription) {
        // Copy under the lock and call outside it, so a slow listener never blocks cancel().
        Response2.Listener<T> mLisener;
        synchronized (lock) {
            mLisener = responseListener;
        }
        if (mLisener != null) {
            mLisener.onResponse(parsedResponse, mDescription);
        }
    }

    @Override
    public byte[] getBody() {
        try {
            // Encoding failure returns null as well, so callers cannot tell "no body" from
            // "encoding error".
            return requestBody == null ? null : requestBody.getBytes(DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.error("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, DEFAULT_PARAMS_ENCODING);
            return null;
        }
    }

    /**
     * Returns the content type of the JSON request body.
     */
    @Override
    public String getBodyContentType() {
        // Always claims JSON in UTF-8, matching how getBody() encodes the text.
        return PROTOCOL_CONTENT_TYPE;
    }
}
