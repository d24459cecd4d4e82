package com.velrilia.app.toMoney;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

/**
 * The wallet tests' common steps: the backend stand-in at the host setting, a logged-in user, the
 * app started at MainActivity with its Me tab shown, and waiting for the network answers.
 */
public final class WalletTestSupport {

    private WalletTestSupport() {
    }

    /** Starts the stand-in, logs the user in and opens the app on its Me tab. */
    public static MainActivity startOnMeTab(long userId, String token) throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        UserManager.getInstance().saveToken((int) userId, token);
        UserManager.getInstance().fetchUserDetail((int) userId);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.v_tab_my).performClick();
        idle();
        return main;
    }

    public static void stop() {
        UserManager.getInstance().clearUser();
        Backend.stop();
        MeTab.closeWindows();
    }

    /**
     * The next started activity of the given class, waiting for it. The started activities are
     * one list for the whole app, so those the app starts on its own meanwhile (the start-up pops)
     * are passed over.
     */
    public static Intent next(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** Builds and shows the screen, with the app in the foreground (DialogUtils shows its toasts only then). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, screen);
        shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return activity;
    }

    /** Shows the fragment on a screen of its own (the money pages are no tab of MainActivity). */
    public static AppCompatActivity host(Fragment fragment) throws Exception {
        AppCompatActivity screen = open(AppCompatActivity.class, null);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        layout(screen);
        return screen;
    }

    /** Lays the screen out at a phone's size, so its lists make their rows. */
    public static void layout(Activity screen) {
        idle();
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** A finger drags the list up, as a user scrolls on (the list settles when it is let go). */
    public static void dragUp(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The text of the last toast shown (DialogUtils shows its toasts in a view of its own). */
    public static String toast() {
        Toast last = ShadowToast.getLatestToast();
        return last == null ? null : ((TextView) last.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the answers come from background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
        }
    }
}
