/*
 * Covers MainActivity's first-start flow: the privacy dialog, the agree button that stores the
 * consent flag, the location permission request, and what is shown after the answer. startAndAgree
 * plays that flow and idles the looper. Each test then checks the home tab's city label and that
 * the dialog with a close button follows. The granting test also builds a second MainActivity,
 * which finds the stored flag, and checks that no privacy dialog appears and that LocationService
 * is started.
 */
package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.velrilia.app.service.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.PrefsHelper;

/**
 * The privacy dialog at the first start; agreeing asks for location, and the location check then
 * puts the machine's city (the Tencent stand-in's position setting) on the home tab. Later starts
 * skip the dialog and start LocationService.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLocationTest {

    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Twenty rounds of idle plus a 25 ms sleep (about half a second) give the location check's
     * callbacks time to reach the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Agrees to the privacy dialog and answers the location request the way the user does. */
    private static MainActivity startAndAgree(boolean grant) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        // The privacy dialog is taken as the latest alert dialog and recognised by its title,
        // which is read through a raw string resource id.
        assertEquals(activity.getString(2131821163),
                ((TextView) privacy.getWindow().findViewById(R.id.txt_basic_bar_title)).getText().toString());
        privacy.getWindow().findViewById(R.id.tv_confirm).performClick();
        // Agreeing must store this flag in the file_config prefs. This stored flag is what lets
        // the next start skip the dialog.
        assertTrue(PrefsHelper.getBoolean(activity, "file_config", "key_show_start_privacy", false));

        // The last permission request is answered by hand. Two result entries are supplied, one
        // for each permission the request is expected to carry.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // When granting, the permissions are also granted in the shadow application, so later
        // permission checks agree with the results passed on the next line.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
        idle();
        return activity;
    }

    @Test
    public void agreeingAndGrantingLocationShowsTheCityAndLaterStartsRunTheLocationService() throws Exception {
        MainActivity activity = startAndAgree(true);

        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.location)).getText().toString());
        // The group dialog follows the location answer.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.iv_close) == null);

        // The next start offers no privacy dialog and starts the location service.
        ShadowDialog.reset();
        // Dialogs from the first start were cleared just above. The loop therefore checks only
        // this start's dialogs and fails if any of them has the privacy title.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView title = shown.getWindow().findViewById(R.id.txt_basic_bar_title);
            assertFalse(title != null && title.getText().toString().equals(again.getString(2131821163)));
        }
        // The service is read from the application's started-service queue, not from the activity.
        Intent service = shadowOf(again.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aDeniedLocationStillChecksTheLocationAndShowsTheGroupDialog() throws Exception {
        MainActivity activity = startAndAgree(false);

        // The same city is expected after a denial, so the location check does not depend on the
        // permission answer.
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.location)).getText().toString());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.iv_close) == null);
    }
}
