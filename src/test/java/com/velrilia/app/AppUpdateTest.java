/*
 * Robolectric tests of the update flow that MainActivity starts from the server config. Setup
 * starts the local backend, points the app at it and rebuilds the API service, and Backend.set
 * changes config values before the activity starts. startAndWaitForConfig launches MainActivity
 * and idles the main looper until the config has arrived. The first test follows the dialog, the
 * permission grant, the download request and the install intent. The second checks that an equal
 * version code shows no update dialog, and that a forced update hides cancel and cannot be
 * dismissed.
 */
package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import app.util.AppConfig;

/**
 * At start MainActivity loads the server config; a newer android_version_code there brings up the
 * update dialog, whose confirm asks for storage and then downloads the link through DownloadManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private String host;

    @Before
    public void setUp() throws Exception {
        host = Backend.start(0);
        app.config.AppConfig.setCustomHost(host);
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private MainActivity startAndWaitForConfig() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop treats a location_interval of 0 as a config not yet loaded and gives up after
        // 400 rounds of 25 ms, about ten seconds.
        for (int i = 0; i < 400 && AppConfig.getInstance().getConfig().getLocation_interval() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs whatever the config's arrival posted, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView view(AlertDialog dialog, int id) {
        // The dialog uses its own layout, so its texts are found by id in its window.
        return dialog.getWindow().findViewById(id);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndConfirmDownloadsTheLink() throws Exception {
        // A served code of 3 is newer than the app's, which is what brings up the dialog.
        Backend.set("app_version", "android_version_code", "3");
        // The public Download folder lies on the external storage, as on a device.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        MainActivity activity = startAndWaitForConfig();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示", view(dialog, R.id.txt_basic_bar_title).getText().toString());
        assertEquals("修复已知问题，体验更流畅", view(dialog, R.id.content_txt).getText().toString());
        view(dialog, R.id.confirm_txt).performClick();

        // Storage is asked for first; granting it starts the download.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The shadow grant changes what permission checks return, and the
        // onRequestPermissionsResult call delivers the answer; the flow needs both.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // One grant result per requested permission; the array holds two entries.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download must be queued, and its URI must be the host followed by
        // uploads/velrilia.apk.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        android.database.Cursor cursor = downloads.query(new DownloadManager.Query());
        cursor.moveToFirst();
        assertEquals(host + "uploads/velrilia.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));

        // The download's end: the package installer is asked to install the file.
        java.io.File apk = app.util.UpdateManager.getInstance().getApkFile();
        // The file is created at the path UpdateManager reports, so the completion handler finds a
        // file to install.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        activity.sendBroadcast(new android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        // The MIME type of the next started activity shows that the install intent points at a
        // package archive.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void theDialogIsOnlyForANewerCodeAndAForcedOneHasNoCancel() throws Exception {
        // The stand-in's version equals the app's (2): no update dialog.
        startAndWaitForConfig();
        // No dialog shown for an equal version may carry the update confirm text 确定更新.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            View confirm = shown.getWindow().findViewById(R.id.confirm_txt);
            assertFalse(confirm instanceof TextView && "确定更新".equals(((TextView) confirm).getText().toString()));
        }

        Backend.set("app_version", "android_version_code", "3");
        Backend.set("app_version", "android_update_force", "1");
        // The loaded config is replaced before the second start so that startAndWaitForConfig
        // waits for the new config instead of stopping at once on the old one.
        AppConfig.getInstance().setConfig(new com.velrilia.app.entity.ServerConfigModel());
        startAndWaitForConfig();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定更新", view(dialog, R.id.confirm_txt).getText().toString());
        // The forced flag hides cancel and makes the dialog non-cancelable, so back cannot dismiss
        // it.
        assertEquals(View.GONE, view(dialog, R.id.cancel_txt).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
