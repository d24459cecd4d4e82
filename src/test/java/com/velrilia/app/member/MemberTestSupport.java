/*
 * Shared static helpers drive the member tests through a Robolectric app. startBackend points
 * ApiClient at a freshly started Backend, logIn fills the UserManager singleton, startOnMeTab and
 * next build the activities a tap launches, and waitFor runs the main looper while the answers
 * arrive. Tests call startBackend before logIn or any activity, and call stop afterwards, because
 * UserManager and ApiClient come from getInstance and so outlive a single test.
 */
package com.velrilia.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;

import org.robolectric.Robolectric;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The member tests' common steps: the backend stand-in at the host setting, a seeded user's
 * log-in, the app's start, the Me tab, and waiting for the answers on the main looper.
 */
public final class MemberTestSupport {
    /**
     * Seeded user ids. logIn picks each one's token by comparing against these, so any other id
     * gets the NEW_USER token.
     */
    public static final int MEMBER = 10001;
    public static final int NEW_USER = 10002;
    /** A member (a shop) whose VIP has 200 days left. */
    public static final int SHOP = 10003;

    private MemberTestSupport() {
    }

    public static void startBackend() throws Exception {
        // The value Backend.start returns becomes the app's host, and initApiService runs only
        // after that. Tests that call apiService directly expect it to reach this backend.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    public static void stop() {
        // The user is cleared before the backend stops, so the next test starts logged out even
        // though UserManager outlives this one.
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    /** Logs a seeded user in as the log-in screen does: the token saved, then the detail fetched. */
    public static void logIn(int uid) throws Exception {
        // Any uid other than MEMBER or SHOP, NEW_USER included, gets the third token.
        UserManager.getInstance().saveToken(uid, uid == MEMBER ? "tok-10001-a7c3e9" : uid == SHOP ? "tok-10003-9b2e44" : "tok-10002-5d1f08");
        UserManager.getInstance().fetchUserDetail(uid);
        // The detail arrives asynchronously, so screens built after logIn see a user whose detail
        // is already loaded.
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
    }

    /** The app from its launcher activity, on the Me tab. */
    public static MainActivity startOnMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling here lets work posted during creation run before the tab is tapped, and idling
        // again lets the tab switch finish before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.v_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The activity the given one started next, built from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda keep the intent it takes off the started list. The
        // wait ends once any activity was started, so the assertions then check that it was the
        // expected class.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(intent[0]);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Runs the main looper until the condition holds (the answers come from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // There is a 10-second deadline. With 25 ms sleeps, an answer that lands after about 60 ms
        // is seen on roughly the fourth check.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // This fails only after a check has failed past the deadline. A condition that throws
            // ends the wait with its own exception.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
        }
    }

    /** Lays the window out as a phone screen, so lists make their rows. */
    public static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact specs force 1080 by 1920 whatever the content asks for. Tests that call getChildAt
        // on a list rely on this.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Every text shown in the view and its children. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all its children, so hidden rows add
        // no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An EditText is a TextView, so typed input is collected too. An empty text adds an
            // empty string.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
