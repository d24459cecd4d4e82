/*
 * Holds what parseResponse hands back to the queue: the factory methods set exactly one of result
 * and error, and isSuccess tests only error.
 */
package app.sdk.net;

/**
 * A parsed answer: either the result or the error, with the message the server gave.
 */
public class Response2<T> {

    public interface Listener<T> {
        void onResponse(T response, String message);
    }

    public interface ErrorListener {
        void onErrorResponse(ResponseData error, String message);
    }

    public final T result;
    public final ResponseData error;
    public final String message;

    /**
     * The constructor does not enforce that only one of result and error is set; the factories do.
     */
    public Response2(T result, ResponseData error, String message) {
        this.result = result;
        this.error = error;
        this.message = message;
    }

    public static <T> Response2<T> success(T result, String message) {
        return new Response2<>(result, null, message);
    }

    public static <T> Response2<T> error(ResponseData error, String message) {
        return new Response2<>(null, error, message);
    }

    /**
     * A success whose result is null still counts as success, because only error is tested.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
