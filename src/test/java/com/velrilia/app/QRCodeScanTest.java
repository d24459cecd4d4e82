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
import com.velrilia.app.barter.activity.MyDataActivity;
import com.velrilia.app.barter.activity.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;
import app.net.ApiClient;

/**
 * The barter page's scan button opens the scan screen for a result. It has no camera here; a
 * picture of a shop's code given to its scanner view is decoded, the screen hands the text back
 * (result code 1023, "result") and closes, and the barter page opens paying that shop.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {

    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static Bitmap picture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    @Test
    public void aScannedShopCodeOpensPayingThatShop() throws Exception {
        MyDataActivity barter = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        barter.findViewById(R.id.my_data_click_00fb).performClick();
        Intent open = shadowOf(barter).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), open.getComponent().getClassName());

        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, open).setup().get();
        scan.mQRCodeView.decodeQRCode(picture("2"));
        assertTrue(scan.isFinishing());
        assertEquals(1023, shadowOf(scan).getResultCode());

        shadowOf(barter).receiveResult(open, 1023, shadowOf(scan).getResultIntent());
        Intent pay = shadowOf(barter).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("shop_id"));
    }
}
