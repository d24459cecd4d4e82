/*
 * Checks the feedback screen opened from the Me tab. open() mounts external storage, grants the
 * storage, media and camera permissions, logs in user 10001 and builds the activity that the Me
 * tab's feedback entry starts. A picture reaches the screen through a gallery pick: the test
 * answers the ACTION_PICK intent with a PNG that photo() writes to the cache directory. The upload
 * then replaces the picture cell's local path with the stored path. Submitting sends the text and
 * the picture path, and the test checks the result as rows in the backend's feedback table.
 */
package com.velrilia.app.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.backend.Backend;

/** Feedback: the Me tab's entry; a photo from the gallery is uploaded and sent with the text. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberSendsFeedbackWithAPhoto() throws Exception {
        FeedbackActivity screen = open();
        // the add cell, then "图库"
        MeTab.tap(screen.gvPicture.getAdapter().getView(0, null, screen.gvPicture).findViewById(R.id.image));
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Position 1 of the source list is the gallery ("图库").
        sources.performItemClick(null, 1, 1);
        Intent pick = MeTab.next(screen);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the pick's answer to the screen as if the gallery had returned
        // the generated file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The entry holds the local path until the upload finishes; after that it holds a path
        // containing "uploads/".
        MeTab.waitFor(() -> screen.pictures.get(0).contains("uploads/"));
        // the filled cell is followed by a new add cell
        assertEquals(2, screen.pictures.size());

        screen.editContent.setText("物流太慢了");
        screen.editPhone.setText("13800000001");
        MeTab.tap(screen.findViewById(R.id.txt_submit));
        MeTab.waitFor(screen::isFinishing);
        // The toast is read only after the screen finishes, which happens once the backend has
        // accepted the submission.
        assertEquals("提交成功", MeTab.toast());
        // Only user 10001's feedback rows are read, and exactly one must exist.
        List<JsonObject> sent = MeTab.rows("feedback", 10001);
        assertEquals(1, sent.size());
        assertEquals("物流太慢了", sent.get(0).get("content").getAsString());
        // startsWith allows the stored field to carry more after the uploaded path.
        assertTrue(sent.get(0).get("feedback_pic").getAsString().startsWith(screen.pictures.get(0)));
    }

    @Test
    public void anEmptyTextIsRefused() throws Exception {
        FeedbackActivity screen = open();
        // Text of spaces only counts as empty.
        screen.editContent.setText("   ");
        screen.editPhone.setText("13800000001");
        MeTab.tap(screen.findViewById(R.id.txt_submit));
        assertEquals("请详细填写反馈内容", MeTab.toast());
        // The refusal is checked over the whole feedback table, across all users, so nothing was
        // sent at all.
        assertEquals(0, Backend.snapshot("feedback").size());
    }

    static FeedbackActivity open() throws Exception {
        // Storage is mounted and the permissions are granted before the app opens, so they already
        // hold when the picture flow runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.feedbackText));
        return MeTab.startNext(main, FeedbackActivity.class);
    }

    /** A picture in the gallery. */
    static File photo() throws Exception {
        // A 200 by 120 solid blue bitmap, so the upload gets a real, decodable PNG.
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The same cache file name is used on every call, so a later call overwrites the earlier
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
