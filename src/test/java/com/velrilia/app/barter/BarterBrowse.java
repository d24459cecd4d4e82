/*
 * Helpers for Robolectric tests that drive the barter tab. open logs a user in through MeTab.open,
 * takes fragment 1 of MainActivity as the YhFragment, and waits until both its goods list and its
 * zone grid have items. A click goes through click: it fires the view, next pops the started
 * intent, and start builds that activity. row lays the whole screen out at 1080x1920 so
 * RecyclerView binds the wanted holder, and texts reads rows through it. Every wait drives the
 * main looper through waitFor, and finish clears the user and stops Backend, so it belongs in each
 * test's teardown.
 */
package com.velrilia.app.barter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.YhFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.function.Predicate;

import app.backend.Backend;
import app.util.UserManager;

/**
 * What the barter browsing and publishing tests share: the backend stand-in, a logged-in seed user,
 * the app started from MainActivity on its barter tab with the goods loaded, the screens its clicks
 * open, and waiting for the network.
 */
public final class BarterBrowse {
    private BarterBrowse() {
    }

    /** Starts the stand-in, logs the seed user in (0: nobody) and opens the barter tab. */
    public static YhFragment open(int userId, String token) throws Exception {
        MainActivity main = com.velrilia.app.frags.main.MeTab.open(userId, token, R.id.v_tab_yh);
        // Index 1 of main.fragments is taken as the barter tab; the cast throws if another
        // fragment sits there.
        YhFragment yh = (YhFragment) main.fragments.get(1);
        waitFor(() -> yh.barterHomeAdapter.getItemCount() > 0 && yh.hreadGridView.getAdapter().getItemCount() > 0);
        // what the start opens on its own (a member's renewal reminder) is left aside
        while (shadowOf(main).getNextStartedActivity() != null) {
            waitFor(() -> true);
        }
        return yh;
    }

    /** The row at the position of a list as the screen shows it (the screen laid out at phone size). */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; the holder exists only after the measure and
        // layout passes below.
        list.scrollToPosition(position);
        View root = list.getRootView();
        // Two exact measure and layout passes at 1080x1920 px; a position still unbound after them
        // makes the assert below fail with its number.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** Clicks a view and lets the main looper run (ButterKnife drops a click until the last one is done). */
    public static void tap(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    /** Clicks a view and returns the activity that click starts, built and shown. */
    public static <T extends Activity> T click(Activity from, View view, Class<T> screen) throws Exception {
        view.performClick();
        // next returns whichever start was queued first, so a leftover start from an earlier step
        // would come back here and fail the class check in start.
        return start(next(from), screen);
    }

    public static <T extends Activity> T start(Intent intent, Class<T> screen) throws Exception {
        // Checks the intent's target class before building; an intent with no component throws
        // here instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the captured intent is
        // built into the activity and taken through create, start and resume by setup.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it popped; each poll consumes one
        // queued start.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing was opened", next[0]);
        return next[0];
    }

    /** The text of the app's last toast. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown; otherwise the text of the android.R.id.message view inside
        // the toast's view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts a list shows, one line per row. */
    public static String texts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Goes through row for each position, so every row is scrolled in and bound; a row that
        // cannot be bound fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts(row(list, i), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // Each TextView adds its text and a space, and each row then ends in a newline: two
            // rows reading A and B give "A \nB \n".
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first row of a stand-in table that the test accepts, or null. */
    public static JsonObject find(String table, Predicate<JsonObject> which) {
        // The first match in snapshot order wins; later matches are ignored.
        for (JsonElement e : Backend.snapshot(table)) {
            if (which.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static void finish() {
        // Undoes what open set up: the logged-in user and the running Backend.
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    /** Runs the main looper until the condition holds (max 10 s), then once more. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 10 s deadline; on timeout the loop only breaks, so the assertion after the call is what
        // reports the failure.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // idle runs the tasks now due on the main looper; the sleep below gives background
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(25);
        }
        // One more idle after the condition holds, so work posted in the same turn, such as an
        // adapter refresh, runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
