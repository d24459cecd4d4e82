/*
 * Helpers the goods tests call in a fixed order. startBackend points the API client at a newly
 * started Backend. logIn saves a token and waits until the user detail has loaded. openGoods
 * launches MainActivity with a goods link and builds the goods page from the intent MainActivity
 * started. Every wait goes through waitFor, which drains the Robolectric main looper so that
 * callbacks posted from the network thread get to run. next and row read the started intents and
 * the Backend's tables.
 */
package com.velrilia.app.shop.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;

import org.robolectric.Robolectric;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

import java.util.concurrent.Callable;

/** The steps the goods tests share: the stand-in, log-in, and opening a goods item from the app's start. */
final class GoodsFlow {

    private GoodsFlow() {
    }

    static void startBackend() throws Exception {
        // Whatever Backend.start(0) returns becomes the custom host. It must be set before
        // initApiService so that the rebuilt service uses it.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        // A confirm tap kept from the previous test would count as a double tap.
        app.util.DialogUtils.lastClickTime = 0;
    }

    /** Lets more time pass than the double-tap guard of the confirm button allows. */
    static void pause() throws InterruptedException {
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from the network thread). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from now. Each pass idles the looper before it checks, so a
        // condition that already holds returns at once without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The test fails only once the deadline has passed. Until then, polling resumes after
            // 25 ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
        }
    }

    /** A tap, then the main looper runs (the bound views take one tap at a time). */
    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The token must be saved before fetchUserDetail runs. The wait ends once getUserDetail is
     * non-null, so the steps that follow see a logged-in user.
     */
    static void logIn(int uid, String token) throws Exception {
        UserManager.getInstance().saveToken(uid, token);
        UserManager.getInstance().fetchUserDetail(uid);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
    }

    /** Starts the app with a goods link (as a shared link opens it) and opens the goods page it starts. */
    static GoodsDetailActivity openGoods(int goodsId) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velrilia://app/open?goods_id=" + goodsId));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Robolectric does not launch a started activity by itself, so the page is built from the
        // intent MainActivity started. The wait on goodsDetail covers the page's own network
        // answer.
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, next(main, GoodsDetailActivity.class)).setup().get();
        waitFor(() -> page.goodsDetail != null);
        return page;
    }

    /** The next activity the given one started of the given class (others, such as pop-ups, are passed over). */
    static Intent next(Activity from, Class<?> type) throws Exception {
        // A one-element array lets the lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Each call takes one intent off the started queue, so non-matching intents are
            // consumed for good. If none match yet, the lambda returns false and waitFor polls
            // again.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** The stand-in's row of a table with the given key value, or null. */
    static JsonObject row(String table, String key, long value) {
        // Scans the snapshot in order: the first row whose key, read as a long, equals value is
        // returned, and null is returned when none does.
        for (com.google.gson.JsonElement e : Backend.snapshot(table)) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
