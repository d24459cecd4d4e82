/*
 * Reproduces a process restart that has a saved log-in. The test writes the token and user id into
 * the file_user_info preferences. It then drops the UserManager singleton and reruns the
 * Application's onCreate, and the restored user must match what was saved. A MainActivity built
 * from the manifest's launch intent is opened on the Me tab. That tab must show the user's detail
 * and start the VIP expiry pop-up. MeTab.finish is the cleanup after the test.
 */
package com.velrilia.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.VipMaturePopActivity;
import com.velrilia.app.frags.main.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.backend.Backend;
import app.util.AppConfig;
import app.util.PrefsHelper;
import app.util.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void stopBackend() {
        MeTab.finish();
    }

    @Test
    public void aColdStartWithASavedLoginShowsTheUser() throws Exception {
        // Robolectric starts the Application named in the manifest.
        App application = (App) RuntimeEnvironment.getApplication();
        // Both singletons must hold the very Application that Robolectric created.
        assertSame(application, App.getInstance());
        assertSame(application, AppConfig.getInstance().getContext());

        // setCustomHost runs first so that initApiService builds the API client after the
        // backend's host is set.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        app.net.ApiClient.getInstance().initApiService();
        // A log-in saved by an earlier run of the app (a promoter with 20 VIP days left).
        PrefsHelper.putString(application, "file_user_info", "key_user_token", "tok-10001-a7c3e9");
        PrefsHelper.putInt(application, "file_user_info", "key_user_id", 10001);

        // The next start of the process: no user manager yet, the Application's onCreate, then the launcher.
        Field userManager = UserManager.class.getDeclaredField("instance");
        userManager.setAccessible(true);
        userManager.set(null, null);
        application.onCreate();
        // These values can only come from the preferences written above, because the manager was
        // just rebuilt.
        assertEquals("tok-10001-a7c3e9", UserManager.getInstance().getUserModel().getToken());
        assertEquals(10001, UserManager.getInstance().getUserModel().getUid());
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The launcher intent is taken from the package manager, so the start goes through the
        // manifest's launcher entry just as a cold start does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        main.findViewById(R.id.v_tab_my).performClick();

        // The server accepts the restored token, the user's detail follows: the Me tab shows the
        // user, and the VIP expiry pop-up opens.
        assertEquals(VipMaturePopActivity.class.getName(), MeTab.next(main).getComponent().getClassName());
        assertEquals("小薇", MeTab.fragment(main).nicknameText.getText().toString());
        assertTrue(UserManager.getInstance().isPromoter());
    }
}
