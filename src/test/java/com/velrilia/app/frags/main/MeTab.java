package com.velrilia.app.frags.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the Me-tab tests share: the backend stand-in, a logged-in seed user, the app started from
 * MainActivity with its Me tab selected, and waiting for the network.
 */
public final class MeTab {
    private MeTab() {
    }

    /** Starts the stand-in, logs the seed user in (0: nobody) and opens the Me tab of the app. */
    public static MainActivity open(int userId, String token) throws Exception {
        return open(userId, token, R.id.v_tab_my);
    }

    /** The same, opening the tab of the given tab button. */
    public static MainActivity open(int userId, String token, int tab) throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        if (userId != 0) {
            UserManager.getInstance().saveToken(userId, token);
            UserManager.getInstance().fetchUserDetail(userId);
            waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app is in the foreground (DialogUtils shows its toasts only then)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, MainActivity.class);
        shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        activity.findViewById(tab).performClick();
        waitFor(() -> true);
        return activity;
    }

    public static MyFragment fragment(MainActivity activity) {
        return (MyFragment) activity.fragments.get(2);
    }

    /** Clicks a view of the Me tab and returns the activity that click starts. */
    public static Intent click(MainActivity activity, int id) throws Exception {
        fragment(activity).getView().findViewById(id).performClick();
        return next(activity);
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A tap on a view, then the main looper runs (ButterKnife takes one click per frame). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on the middle of a view, given to the list or screen that holds it: the view
     * itself or the row around it that takes clicks answers, as on a phone.
     */
    public static void touch(View holder, View view) {
        int[] at = new int[2];
        int[] in = new int[2];
        view.getLocationInWindow(at);
        holder.getLocationInWindow(in);
        float x = at[0] - in[0] + view.getWidth() / 2f;
        float y = at[1] - in[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        holder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        holder.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the given one started next, checking its class. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) throws Exception {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return started;
    }

    /** Lays the activity's window out at 1080x1920, as on a phone, so lists have their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The text of the last toast (the app's toasts carry their own view, its message view holds the text). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** The seed user's record as the stand-in now holds it. */
    public static JsonObject user(long userId) {
        return rows("users", userId).get(0);
    }

    /** The rows of a stand-in table that belong to the user. */
    public static List<JsonObject> rows(String table, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Backend.snapshot(table)) {
            if (e.getAsJsonObject().get("user_id").getAsLong() == userId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public static void finish() {
        UserManager.getInstance().clearUser();
        Backend.stop();
        closeWindows();
    }

    /**
     * Takes the windows that a test left open off the screen. An answer that arrives after the
     * test then lays out none of them while the next test's application is still being made.
     */
    public static void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Runs the main looper until the condition holds (max 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
        }
    }
}
