/*
 * Shared helpers for the order tests drive the app in Robolectric against a local Backend server.
 * startOnMeTab points ApiClient at that server, logs a seed user in and opens MainActivity on its
 * Me tab, and openOrders then builds the AllOrderActivity that a Me-tab shortcut starts. The other
 * helpers read screen state (tab pages, list rows, toasts, dialogs) and server state (order rows),
 * so tests can compare the two. Every wait goes through waitFor, which idles the main looper
 * between checks so that callbacks queued by network replies get to run. finish must run after
 * each test to clear the user and stop the server.
 */
package com.velrilia.app.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MyFragment;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;
import com.velrilia.app.mine.fragment.OrderListFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

import java.util.concurrent.Callable;

/**
 * What the order tests share: the backend stand-in, the seed member logged in, the app started
 * from MainActivity, its Me tab's order shortcuts, and waiting for the network.
 */
public final class OrderTestSupport {
    /**
     * Only static helpers, so there are no instances.
     */
    private OrderTestSupport() {
    }

    /** Starts the stand-in, logs the seed member in and opens the app on its Me tab. */
    public static MainActivity startOnMeTab() throws Exception {
        // The server must be started and its host set before initApiService, so that the API
        // service is built against that host rather than the configured one.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        UserManager.getInstance().saveToken(10001, "tok-10001-a7c3e9");
        // The user detail is fetched asynchronously; waiting for it keeps MainActivity from being
        // built before the logged-in user's detail has arrived.
        UserManager.getInstance().fetchUserDetail(10001);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app is in the foreground (DialogUtils shows its toasts only then)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A single running task whose top activity is MainActivity makes the shadowed
        // ActivityManager report the app as in the foreground.
        task.topActivity = new ComponentName(main, MainActivity.class);
        shadowOf((ActivityManager) main.getSystemService(Activity.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        // Switching to the Me tab makes the fragment at index 2, which openOrders casts to
        // MyFragment, hold the order shortcuts.
        main.findViewById(R.id.v_tab_my).performClick();
        // A condition that is already true idles the main looper exactly once, which lets the tab
        // switch settle.
        waitFor(() -> true);
        return main;
    }

    /** Taps a Me-tab order shortcut and opens the order screen it starts. */
    public static AllOrderActivity openOrders(MainActivity main, int shortcutId) throws Exception {
        ((MyFragment) main.fragments.get(2)).getView().findViewById(shortcutId).performClick();
        // Waits up to 10 s for the intent the shortcut starts, then builds the order screen from
        // that same intent so its extras pick the tab.
        Intent intent = next(main);
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, intent).setup().get();
        waitFor(() -> true);
        return orders;
    }

    /** The page fragment of a tab (0 all ... 5 after-sale). */
    @SuppressWarnings("unchecked")
    public static <T> T tab(AllOrderActivity orders, int index) {
        // Reads the pager adapter's own fragment list, so the index follows the adapter's tab
        // order and not the order of fragments attached to the activity.
        return (T) ((OrderFragmentAdapter) orders.viewPager.getAdapter()).fragments.get(index);
    }

    /** The row of an order in a list tab, bound by the list's adapter as the list shows it. */
    public static View row(OrderListFragment list, long orderId) {
        for (int i = 0; i < list.orders.size(); i++) {
            if (list.orders.get(i).getOrder_id() == orderId) {
                // Passing a null convertView makes the adapter inflate and bind a fresh row for
                // position i; it is not the view currently on screen.
                return list.listView.getAdapter().getView(i, null, list.listView);
            }
        }
        // Fails the test at once rather than returning null, so callers can chain findViewById on
        // the result.
        throw new AssertionError("order " + orderId + " is not in the list");
    }

    /** The order ids a list tab shows. */
    public static java.util.List<Long> ids(OrderListFragment list) {
        java.util.List<Long> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.orders.size(); i++) {
            out.add(list.orders.get(i).getOrder_id());
        }
        return out;
    }

    /** The text of the app's last toast (its own toast view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Expects the toast to carry a view containing android.R.id.message, and reads the text
        // from there.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The stand-in's order row, as it holds it now. */
    public static JsonObject order(long orderId) {
        // Scans the server's current "orders" rows on every call, so the result reflects changes
        // the app has already sent; it returns null when no row has that id.
        for (JsonElement e : Backend.snapshot("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsLong() == orderId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The last dialog of the given class the app shows (still showing), or null. */
    public static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // The exact class must match, so subclasses are skipped. Later matches overwrite
            // earlier ones, which makes the most recently shown dialog win.
            if (d.getClass() == type && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    /** Taps "confirm" on the confirm dialog the app showed last. */
    public static void confirm() {
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm button is looked up in the dialog's window, so this works only for dialogs
        // whose layout has R.id.tv_confirm.
        dialog.getWindow().findViewById(R.id.tv_confirm).performClick();
    }

    /** Builds the activity the given one started next. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) throws Exception {
        Intent intent = next(from);
        // The assertion message is the class name that was actually started, which makes a wrong
        // screen easy to read in the failure.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Consumes the next started intent from the shadow's queue, waiting up to 10 s for one. The
     * one-element array carries the value out of the lambda, which cannot assign a local.
     */
    public static Intent next(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Waits until the app starts an activity of the given class (others started meanwhile are passed over). */
    public static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the queue until a match is found; every non-matching intent is discarded and
            // can no longer be returned by next.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents without a component, such as implicit ones, are skipped rather than
                // dereferenced.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void finish() {
        // The user is cleared before the server stops, so nothing left from this test's login
        // carries into the next test.
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    /** Runs the main looper until the condition holds (max 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The check runs after each idle, so a condition that is already true costs only one
            // idle, even when the deadline has passed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked only after a failed check, so a slow success is never
            // reported as a timeout.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Real sleeping, rather than only idling, gives the network threads time to deliver
            // replies that later idles then dispatch.
            Thread.sleep(25);
        }
    }
}
