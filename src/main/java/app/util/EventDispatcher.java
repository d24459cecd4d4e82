/*
 * Fans out events: dispatch calls every registered listener in list order with the event name and
 * payload.
 */
package app.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    public static EventDispatcher instance;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * The copy-on-write list lets listeners be added or removed during a dispatch, which iterates
     * over a snapshot.
     */
    public List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(String eventName, Object arg) {
        for (EventListener listener : listeners) {
            listener.onEvent(eventName, arg);
        }
    }
}
