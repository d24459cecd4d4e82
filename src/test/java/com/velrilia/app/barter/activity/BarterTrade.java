/*
 * Package-private helpers for the trading tests. open only delegates to MeTab.open and returns the
 * MainActivity without waiting, and myData clicks the tab's my-data entry and waits for page.data.
 * Unlike BarterBrowse, next(activity, screen) skips starts of other screens, so activities the app
 * starts on launch are passed over instead of drained. row finds a table row by a numeric field,
 * confirm presses a dialog's confirm button, and settle runs the looper for a fixed time. finish
 * belongs in each teardown.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.YhFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.backend.Backend;
import app.util.UserManager;

/**
 * What the barter trading tests share: the backend stand-in, a logged-in seed user, the app started
 * from MainActivity on its barter tab, the screens its clicks open, and waiting for the network.
 */
final class BarterTrade {
    private BarterTrade() {
    }

    /** Starts the stand-in, logs the seed user in (0: nobody) and opens the app's barter tab. */
    static MainActivity open(int userId, String token) throws Exception {
        return com.velrilia.app.frags.main.MeTab.open(userId, token, R.id.v_tab_yh);
    }

    /** The barter tab's "my data" entry: the merchant's own page, with its data loaded. */
    static MyDataActivity myData(MainActivity main) throws Exception {
        ((YhFragment) main.fragments.get(1)).getView().findViewById(R.id.txt_mydata).performClick();
        // Waits for MyDataActivity by class, passing over any start queued during launch, since
        // open drains nothing.
        MyDataActivity page = start(next(main, MyDataActivity.class), MyDataActivity.class);
        waitFor(() -> page.data != null);
        return page;
    }

    /** Clicks a view and returns the activity that click starts, built and shown. */
    static <T extends Activity> T click(Activity from, View view, Class<T> screen) throws Exception {
        view.performClick();
        // Finds the start by class, so earlier unrelated starts are dropped instead of failing the
        // class check in start.
        return start(next(from, screen), screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** The next start of the given screen (starts of other screens on the way are passed over). */
    static Intent next(Activity activity, Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll pops queued starts until one matches; starts of other screens are dropped
            // for good, so a later next cannot see them.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Still null after waitFor's 10 s: fails with the simple name of the screen.
        assertNotNull(screen.getSimpleName() + " was not opened", next[0]);
        return next[0];
    }

    /** The next activity the given one starts, waiting for it. */
    static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // Takes the first queued start whatever its class; start then asserts the class.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing was opened", next[0]);
        return next[0];
    }

    /** Taps the confirm button of the confirm dialog on screen. */
    static void confirm() throws Exception {
        // The cast throws if the latest dialog is not an AlertDialog; tv_confirm must be in its
        // window, or the click below throws.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no confirm dialog", dialog);
        dialog.getWindow().findViewById(R.id.tv_confirm).performClick();
    }

    /** The text of the app's last toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The row of a stand-in table whose field holds the value, or null. */
    static JsonObject row(String table, String field, long value) {
        for (JsonElement e : Backend.snapshot(table)) {
            // Every row must hold the field as a number, or getAsLong throws; the first match
            // wins, so row("barter_goods", "id", 3) gives goods 3.
            if (e.getAsJsonObject().get(field).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void finish() {
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    /** Runs the main looper for a while, for work that shows nothing when it ends. */
    static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition turns true only after millis ms, so the looper is idled about every 25 ms
        // until then; waitFor still caps it at 10 s.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (max 10 s), then once more. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // On timeout the loop breaks without failing; the caller's assertion reports it.
        while (!condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(25);
        }
        // One final idle runs whatever the last answer posted before the caller reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
