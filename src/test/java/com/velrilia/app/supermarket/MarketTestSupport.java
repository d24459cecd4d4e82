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
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        UserManager.getInstance().saveToken(uid, token);
        UserManager.getInstance().fetchUserDetail(uid);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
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
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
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
            layout(activity);
            return (found[0] = find(activity.getWindow().getDecorView(), text)) != null;
        });
        View v = found[0];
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

    public static void finish() {
        UserManager.getInstance().clearUser();
        Backend.stop();
    }
}
