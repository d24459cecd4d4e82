/*
 * Process-wide stack of opened activities, held through weak references so that a pushed activity
 * can still be garbage-collected once nothing else refers to it.
 */
package sdk.core.app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * The pay screens in the order they were opened.
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();

    public final Stack<WeakReference<Activity>> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(new WeakReference<>(activity));
    }
}
