/*
 * Opens the merchant's shop QR code from the merchant page, then has the scanner read that same
 * picture and checks that paying goes to shop 2. Native graphics mode gives the code's bitmap real
 * pixels. The bitmap is written to a PNG, and its path is set in the system property
 * camera.picture before the scan starts. tearDown clears that property and ends the BarterTrade
 * session.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.velrilia.app.QRCodeScanActivity;
import com.velrilia.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The merchant's shop QR code, opened from the merchant page's top-right button; the camera, shown
 * that code, scans it through 扫一扫 to paying that shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeActivityTest {

    @After
    public void tearDown() {
        // Cleared so that no later test scans this picture.
        System.clearProperty("camera.picture");
        BarterTrade.finish();
    }

    @Test
    public void aMerchantsShopQrCodeScansToPayingThatShop() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        QrCodeActivity qr = BarterTrade.click(page, page.findViewById(R.id.txt_basic_bar_reserve), QrCodeActivity.class);

        assertEquals("2", qr.shopId);
        // The title and the code bitmap arrive after load, so both are awaited before the bitmap
        // is read.
        BarterTrade.waitFor(() -> qr.txtTitle.getText().length() > 0 && qr.imgQrCode.getDrawable() instanceof BitmapDrawable);
        assertEquals("薇选家居", qr.txtTitle.getText().toString());

        // The code on the screen is what the camera of this machine sees.
        File picture = File.createTempFile("camera", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) qr.imgQrCode.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", picture.getPath());

        page.findViewById(R.id.my_data_click_00fb).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        // Building the scanner with the captured intent must set result code 1023 during setup,
        // and the page is then handed that result intent.
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan.intent).setup().get();
        assertEquals(1023, shadowOf(scanner).getResultCode());
        shadowOf(page).receiveResult(scan.intent, 1023, shadowOf(scanner).getResultIntent());

        PayActivity pay = BarterTrade.start(BarterTrade.next(page, PayActivity.class), PayActivity.class);
        BarterTrade.waitFor(() -> pay.tvTitle.getText().length() > 0);
        // The pay screen names the same shop as the QR screen title, which ties the scan to shop
        // 2.
        assertEquals("支付给:薇选家居", pay.tvTitle.getText().toString());
    }
}
