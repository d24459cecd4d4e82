/*
 * Request queue built on a shared four-thread pool and a main-thread Handler. addToQueue tags a
 * request and records it in pending; perform runs the HTTP exchange and the parsing on a worker
 * thread; the posted Runnable then removes the request from pending and delivers it unless it was
 * cancelled. cancelRequests sets the cancel flag on every pending request with a given tag and
 * drops them, so their answers are thrown away when they arrive. lastError keeps the error most
 * recently delivered until handle or reset clears it.
 */
package app.sdk.net.queue;

import android.os.Handler;
import android.os.Looper;

import app.sdk.net.ErrorMessages;
import app.sdk.net.Request;
import app.sdk.net.Response2;
import app.sdk.net.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The pay SDK's request queue: sends each request over HTTP on a background thread, delivers the
 * parsed answer or the error on the main thread, and cancels a screen's requests by its tag. The
 * last error delivered is kept until the next post resets it or a screen has handled its answer.
 */
public class ApiErrorHandler {

    public static final ApiErrorHandler instance = new ApiErrorHandler();
    /**
     * At most four requests run at once; further ones wait in the executor's queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Shared by the worker threads and the main thread, so every access synchronizes on the list
     * itself.
     */
    public static final List<Request<?>> pending = new ArrayList<>();
    /**
     * Used for both the connect timeout and the read timeout, in milliseconds; a change applies to
     * requests performed after it.
     */
    public static int timeoutMillis = 30 * 1000;

    /**
     * Written on the main thread inside the delivery Runnable, just before the error listener
     * runs.
     */
    public ResponseData lastError;

    /** The screen has handled its answer, so no earlier error stays on record. */
    public void handle() {
        lastError = null;
    }

    public static void reset() {
        instance.lastError = null;
    }

    public static void cancelRequests(String tag) {
        synchronized (pending) {
            // Iterates over a copy because requests are removed from pending inside the loop;
            // removing from the list being iterated would throw ConcurrentModificationException.
            for (Request<?> request : new ArrayList<>(pending)) {
                // A null tag cancels nothing, and a request sent with a null tag can never be
                // cancelled by tag.
                if (tag != null && tag.equals(request.tag)) {
                    request.cancel();
                    pending.remove(request);
                }
            }
        }
    }

    public static void addToQueue(final Request<JSONObject> request, String tag) {
        // The tag is set before the request appears in pending, so cancelRequests always sees it.
        request.tag = tag;
        synchronized (pending) {
            pending.add(request);
        }
        // Keeps the blocking HTTP call off the main thread, where Android forbids network access.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // perform turns any Exception into an error Response2, so the post below still
                // runs when the request fails.
                final Response2<JSONObject> response = perform(request);
                // Posting to a Handler on the main looper moves delivery to the UI thread, where
                // listeners may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            // Removed before the cancel check, so a finished request leaves
                            // pending whether or not it is delivered.
                            pending.remove(request);
                        }
                        // A request cancelled while in flight is dropped here; its network call
                        // has still run.
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            request.deliverResponse(response.result, response.message);
                        } else {
                            // Recorded before delivery, so the error listener can already read it
                            // from instance.
                            instance.lastError = response.error;
                            String message = response.message;
                            // An empty server message falls back to ErrorMessages; for example, a
                            // parsed error with retMsg "" and status 200 shows 服务器异常(200).
                            if (message == null || message.length() == 0) {
                                message = ErrorMessages.getMessage(response.error).toString();
                            }
                            request.deliverError(response.error, message);
                        }
                    }
                });
            }
        });
    }

    /** Sends the request and parses what comes back; runs on the background thread. */
    public static <T> Response2<T> perform(Request<T> request) {
        // Declared outside try so that finally can disconnect it even when opening or reading
        // fails.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Any method value other than 1 is sent as GET.
            connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
            connection.setUseCaches(request.shouldCache);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            byte[] body = request.getBody();
            // Only a request with a body switches to output mode and sends a Content-Type header.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // getResponseCode sends the request if that has not happened yet and blocks until the
            // status line arrives.
            int status = connection.getResponseCode();
            // For status 400 and above the body is in the error stream, which may be null; calling
            // getInputStream there would throw instead.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // With no stream the body becomes an empty array rather than null, so the parser sees
            // zero bytes.
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            // The status is not checked here; the request's parseResponse decides from the status
            // and body, even for an error status.
            return request.parseResponse(new ResponseData(status, bytes.toByteArray(), null));
        } catch (Exception e) {
            // Status 0 and no data mark a failure before any answer was read; ErrorMessages then
            // picks the timeout or network text from the exception.
            ResponseData error = new ResponseData(0, null, e);
            return Response2.error(error, ErrorMessages.getMessage(error).toString());
        } finally {
            // Disconnecting here releases the connection on every path, whether the request
            // succeeded or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
