/*
 * Writes a plain white 200x200 PNG to a temp file and names it in the camera.picture system
 * property, which the scan screen's camera reads. The test opens MainActivity on the second tab as
 * a logged-in user and follows the barter page to its scan button. It then builds
 * QRCodeScanActivity from the intent that was started for a result. It expects the no-code toast,
 * an activity that is not finishing, and a cancelled result. NATIVE graphics mode makes the Bitmap
 * really hold and encode its pixels.
 */
package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.velrilia.app.barter.activity.MyDataActivity;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.frags.main.YhFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The barter page's scan button opens the scan screen for a result. Its camera sees the picture
 * set for this machine; a picture with no code in it is said so, and the screen stays open with
 * no result, so no shop is paid. (A shop's code scanned to its pay screen: QrCodeActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScanTest {

    /**
     * Clearing the property keeps later tests from seeing this picture. MeTab.finish pairs with
     * the MeTab.open call in the test.
     */
    @After
    public void tearDown() {
        System.clearProperty("camera.picture");
        MeTab.finish();
    }

    @Test
    public void aPictureWithNoCodeIsSaidSoAndPaysNoShop() throws Exception {
        File picture = File.createTempFile("camera", ".png");
        picture.deleteOnExit();
        // An all-white image has no dark modules, so no code can be decoded from it.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", picture.getPath());

        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9", R.id.v_tab_yh);
        ((YhFragment) main.fragments.get(1)).getView().findViewById(R.id.txt_mydata).performClick();
        // MyDataActivity is expected to have been started by the txt_mydata click on the
        // YhFragment at pager index 1.
        MyDataActivity barter = MeTab.startNext(main, MyDataActivity.class);
        barter.findViewById(R.id.my_data_click_00fb).performClick();
        // Only the for-result queue is read, so the test also shows that the scan screen was
        // started for a result.
        Intent open = shadowOf(barter).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), open.getComponent().getClassName());

        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, open).setup().get();
        assertEquals("未识别到二维码", MeTab.toast());
        assertFalse(scan.isFinishing());
        // No result was set, so the shadow reports RESULT_CANCELED and no code value is handed
        // back to the barter page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }
}
