package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan screen (opened by the barter page's scan button for a result) has no camera here; a
 * picture of a code given to its scanner view is decoded, and the screen hands the text back under
 * "result" with result code 1023 and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {

    @Test
    public void aDecodedPictureIsHandedBackToTheCaller() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("shop-10003", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan.mQRCodeView.decodeQRCode(picture);

        assertTrue(scan.isFinishing());
        assertEquals(1023, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("shop-10003", result.getStringExtra("result"));
    }
}
