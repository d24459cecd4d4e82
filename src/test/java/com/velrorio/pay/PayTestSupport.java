/*
 * Test helpers for the pay module. startStandIn() restarts the local Backend server and points
 * ApiConfig at it, and sentCode() reads back an SMS code the server recorded. waitFor() idles the
 * main looper until a condition holds or ten seconds pass.
 */
package com.velrorio.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;

import app.backend.Backend;
import app.backend.PayRoutes;
import app.config2.ApiConfig;

import java.util.concurrent.Callable;

/**
 * Points the pay screens at the quick-pay stand-in on loopback and waits for their answers.
 */
public final class PayTestSupport {

    private PayTestSupport() {
    }

    /** The stand-in afresh (no cards bound, no codes sent). */
    public static void startStandIn() throws Exception {
        // Stopping first gives each test a fresh server; the base URL is the new server's address
        // followed by the fixed mhc/ path.
        Backend.stop();
        ApiConfig.mBaseUrl = Backend.start(0) + "mhc/";
        // Resets the pay routes' data, so earlier tests leave no bound cards or recorded requests
        // behind.
        PayRoutes.clear();
    }

    /** The SMS code the stand-in sent to a phone or a card (its token), as the phone shows it; null before one is sent. */
    public static String sentCode(String to) {
        // Returns the first record addressed to the given phone or card token, or null when none
        // matches.
        for (JsonElement e : Backend.snapshot("pay_sms")) {
            if (e.getAsJsonObject().get("to").getAsString().equals(to)) {
                return e.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the answers come from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so answers posted from the background thread are handled
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
