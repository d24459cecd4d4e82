package com.velrorio.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    public static void startStandIn() throws Exception {
        ApiConfig.mBaseUrl = Backend.start(0) + "mhc/";
        PayRoutes.clear();
    }

    /** Runs the main looper until the condition holds (the answers come from a background thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
