/*
 * Thin wrapper around the default EventBus instance, plus one broadcast sender.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * App events: EventBus posts to subscribed screens, and the broadcast that reloads the barter
 * order lists.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        // Checked first because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        // Not guarded like register; EventBus only logs a warning when asked to unregister a
        // subscriber it does not know.
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendOrderUpdate(Context context) {
        context.sendBroadcast(new Intent("action_update_barter_order_list"));
    }
}
