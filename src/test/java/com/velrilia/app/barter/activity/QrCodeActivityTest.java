package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;

import com.velrilia.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchant's shop QR code, opened from the merchant page's top-right button. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @After
    public void tearDown() {
        BarterTrade.finish();
    }

    @Test
    public void aMerchantViewsTheirShopsQrCode() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        QrCodeActivity qr = BarterTrade.click(page, page.findViewById(R.id.txt_basic_bar_reserve), QrCodeActivity.class);

        assertEquals("2", qr.shopId);
        BarterTrade.waitFor(() -> qr.txtTitle.getText().length() > 0);
        assertEquals("薇选家居", qr.txtTitle.getText().toString());
    }
}
