package com.velrilia.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.backend.Backend;
import app.util.AppConfig;
import app.util.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void startReadiesTheContextAndTheSavedLogin() throws Exception {
        // Robolectric starts the Application named in the manifest.
        App application = (App) RuntimeEnvironment.getApplication();
        assertSame(application, App.getInstance());
        assertSame(application, AppConfig.getInstance().getContext());

        app.config.AppConfig.setCustomHost(Backend.start(0));
        app.net.ApiClient.getInstance().initApiService();
        // A log-in saved by an earlier run of the app (a user the backend knows).
        UserManager.getInstance().saveToken(10001, "tok-10001-a7c3e9");

        // The next start of the process: no user manager yet, then the Application's onCreate.
        Field userManager = UserManager.class.getDeclaredField("instance");
        userManager.setAccessible(true);
        userManager.set(null, null);
        application.onCreate();

        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("tok-10001-a7c3e9", UserManager.getInstance().getUserModel().getToken());
        assertEquals(10001, UserManager.getInstance().getUserModel().getUid());

        // The server accepts the restored token, and the user's detail follows.
        long deadline = System.currentTimeMillis() + 10000;
        while (UserManager.getInstance().getUserModel().getUserDetail() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(UserManager.getInstance().getUserModel().getUserDetail());
        assertEquals("小薇", UserManager.getInstance().getUserModel().getUserDetail().getNickname());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
