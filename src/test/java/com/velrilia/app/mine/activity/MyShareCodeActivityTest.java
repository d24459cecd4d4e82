/*
 * Walks a member from the Me tab through the profile screen to the share-code screen, then checks
 * the background carousel, the finished poster with its invite code, saving the poster as a
 * picture and sharing it. Each screen is built from the intent the one before it fired, so the
 * steps have to run in this order.
 */
package com.velrilia.app.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.setting.activity.MyDataActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.ImageFileUtils;

/** My share code: from the profile, a poster on a chosen background, saved as a picture and shared. */
@RunWith(RobolectricTestRunner.class)
public class MyShareCodeActivityTest {

    /**
     * MeTab.finish runs after the test whether it passed or failed.
     */
    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberMakesSavesAndSharesTheirPoster() throws Exception {
        // The save step later lists files in the camera directory, so external storage is reported
        // as mounted before anything opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both location permissions are granted before the main screen opens, so that screen
        // starts with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.btn_account_setting));
        MyDataActivity profile = MeTab.startNext(main, MyDataActivity.class);
        MeTab.tap(profile.findViewById(R.id.rl_my_share));
        MyShareCodeActivity screen = MeTab.startNext(profile, MyShareCodeActivity.class);
        // The background list fills later; the test reads it only once the adapter has been set.
        MeTab.waitFor(() -> screen.rvPic.getAdapter() != null);
        assertEquals(3, screen.backgroundList.size());
        // the backgrounds stand the layout manager's item space apart
        MeTab.layout(screen);
        // After this small scroll, children 0 and 1 must both be laid out; the gap from the first
        // one's right edge to the second one's left edge must equal itemSpace.
        screen.rvPic.scrollBy(100, 0);
        assertEquals(screen.layoutManager.itemSpace, screen.rvPic.getChildAt(1).getLeft() - screen.rvPic.getChildAt(0).getRight());

        MeTab.tap(screen.txtNext);
        assertEquals(View.VISIBLE, screen.viewResult.getVisibility());
        // a promoter's poster carries their invite code
        assertEquals("VX001", screen.KeepCodeTxt.getText().toString());

        MeTab.layout(screen);
        MeTab.tap(screen.txtSavePic);
        assertTrue(MeTab.toast(), MeTab.toast().startsWith("分享图片保存至"));
        // Only files whose names start with qrcode_ count, so other pictures already in the camera
        // directory cannot pass the check.
        File[] saved = ImageFileUtils.getCameraDirectory().listFiles((dir, name) -> name.startsWith("qrcode_"));
        assertTrue(saved.length > 0);

        // sharing hands the picture to the share stand-in: no failure toast
        int toasts = ShadowToast.shownToastCount();
        MeTab.tap(screen.txtShareFriend);
        // Equal toast counts before and after the tap mean that sharing showed no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
