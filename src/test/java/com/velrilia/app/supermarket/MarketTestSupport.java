/*
 * Static helpers for the supermarket tests, which call startLoggedIn first and finish in @After.
 * startLoggedIn points the API client at a new Backend, logs a user in, starts MainActivity and
 * registers it as the top running task. The view helpers work from shown text: layout gives the
 * window a 1080x1920 size, find walks the view tree depth-first, and tap and waitShown poll
 * through OrderTestSupport.waitFor until the text appears. openShop chains these steps from the
 * home entry to the shop's screen.
 */
package com.velrilia.app.supermarket;

import static com.velrilia.app.mine.OrderTestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.MainActivity;

import org.robolectric.Robolectric;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

/**
 * What the local-supermarket and group-buy tests share: the stand-in, a seed user logged in, the
 * app started on its home tab, and finding a shown text to tap as the user would.
 */
public final class MarketTestSupport {
    private MarketTestSupport() {
    }

    /** Starts the stand-in, logs the seed user in and opens the app (home tab). */
    public static MainActivity startLoggedIn(int uid, String token) throws Exception {
        // The host must be set before initApiService, so that the rebuilt service talks to this
        // Backend.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        UserManager.getInstance().saveToken(uid, token);
        UserManager.getInstance().fetchUserDetail(uid);
        // MainActivity is built only after the user detail has loaded, so it starts with the user
        // in place.
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app is in the foreground (DialogUtils shows its toasts only then)
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        // setTasks replaces the ActivityManager's task list with this single task, whose top
        // activity is MainActivity.
        task.topActivity = new android.content.ComponentName(main, MainActivity.class);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) main.getSystemService(Activity.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        return main;
    }

    /** Lays the activity out at 1080x1920 (lists bind their rows when laid out). */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The shown text view with this text under view, or null. */
    public static TextView find(View view, String text) {
        // Matches only shown, non-editable text views whose whole text equals the given text. An
        // EditText holding the same text never matches.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and depth-first, so the first match in tree order is
            // the one returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows the text, then taps it (or the nearest clickable view holding it). */
    public static void tap(Activity activity, String text) throws Exception {
        TextView[] found = new TextView[1];
        waitFor(() -> {
            // Laying the window out again on each poll lets rows bound after a network answer
            // become shown.
            layout(activity);
            // The assignment inside the check keeps the hit for use after the wait.
            return (found[0] = find(activity.getWindow().getDecorView(), text)) != null;
        });
        View v = found[0];
        // Climbs to the first ancestor that has a click listener. If none has one, the climb stops
        // at the root, and the root is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits until the activity shows the text. */
    public static void waitShown(Activity activity, String text) throws Exception {
        waitFor(() -> {
            layout(activity);
            return find(activity.getWindow().getDecorView(), text) != null;
        });
    }

    /** The row of a list (its item view, as shown) holding the text. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        View root = list.getRootView();
        // AT_MOST lets the root take only the height its content needs, up to 1920, and layout
        // then uses that measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Only rows currently attached as children of the list are searched. A row that is not
        // laid out is not found, and the search ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /** From the home feed's "本地超市" entry to the seed shop's screen, its goods shown. */
    public static com.velrilia.app.supermarket.activity.ElseShopListActivity openShop(MainActivity main) throws Exception {
        // Each step waits for its text, and each screen is built from the intent the previous one
        // started. Waiting on the first goods name means the shop's goods have loaded.
        tap(main, "本地超市");
        Activity market = com.velrilia.app.mine.OrderTestSupport.startNext(main, com.velrilia.app.supermarket.activity.LocalSupermarketActivity.class);
        tap(market, "薇选社区超市（文三路店）");
        com.velrilia.app.supermarket.activity.ElseShopListActivity shop = com.velrilia.app.mine.OrderTestSupport.startNext(market,
                com.velrilia.app.supermarket.activity.ElseShopListActivity.class);
        waitShown(shop, "红富士苹果 1kg");
        return shop;
    }

    public static void finish() {
        // Clears the user first, then stops the Backend.
        UserManager.getInstance().clearUser();
        Backend.stop();
    }
}
