/*
 * Callback that EventDispatcher invokes with an event name and payload.
 */
package app.util;

public interface EventListener {
    void onEvent(String eventName, Object data);
}
