/*
 * Base class for a pay-SDK request. It holds the method, URL, caching flag and screen tag,
 * supplies an optional body, and leaves parsing and success delivery to subclasses. The queue
 * reads getBody and getBodyContentType to build the HTTP call and runs parseResponse off the main
 * thread. On the main thread it then calls deliverResponse or deliverError, unless cancel was
 * called first.
 */
package app.sdk.net;

/**
 * One request of the pay SDK: sent by {@link app.sdk.net.queue.ApiErrorHandler} on a background
 * thread, parsed there by {@link #parseResponse}, delivered on the main thread.
 */
public abstract class Request<T> {

    /** 0 = GET, 1 = POST. */
    public final int method;
    public final String url;
    public final Response2.ErrorListener errorListener;
    /** The screen that sent it, so its requests can be cancelled together. */
    public String tag;
    /**
     * The queue passes this to HttpURLConnection.setUseCaches; it stays true unless a caller turns
     * it off.
     */
    public boolean shouldCache = true;
    /**
     * Volatile, so a cancel made on one thread is seen by the thread that checks the flag before
     * delivery.
     */
    public volatile boolean canceled;

    public Request(int method, String url, Response2.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public byte[] getBody() {
        // There is no body by default, so the queue sends the request without writing any output.
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    /** Runs on the background thread with what the server answered. */
    public abstract Response2<T> parseResponse(ResponseData response);

    public abstract void deliverResponse(T response, String message);

    public void deliverError(ResponseData error, String message) {
        // With no error listener, the error is dropped without any notice.
        if (errorListener != null) {
            errorListener.onErrorResponse(error, message);
        }
    }
}
