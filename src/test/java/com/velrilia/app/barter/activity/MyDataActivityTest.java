/*
 * Tests of MyDataActivity through BarterTrade. Merchant user 10001 sees the shop name and the
 * counts of goods and orders. User 10002, who has no shop, presses publish on the barter tab, gets
 * a toast, and is taken to MyDataActivity, where publishing is refused again.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.YhFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The barter merchant's page: a merchant sees their shop and the counts of their goods and orders;
 * a user who is no merchant is sent there when publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {

    @After
    public void tearDown() {
        BarterTrade.finish();
    }

    @Test
    public void aMerchantSeesTheirShopAndCounts() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));

        assertEquals("薇选家居", page.txtName.getText().toString());
        // shop 2 has goods on sale (2), sold (1) and in review (1); the buyer has one unpaid order
        assertEquals("2", page.txtTraderNum.getText().toString());
        assertEquals("1", page.txtSellrNum.getText().toString());
        assertEquals("1", page.txtAuditrNum.getText().toString());
        assertEquals("1", page.txtWaitPayRNum.getText().toString());
    }

    @Test
    public void publishingWithoutAShopSendsTheUserToSignUp() throws Exception {
        MainActivity main = BarterTrade.open(10002, "tok-10002-5d1f08");

        // click expects even the refused publish to start MyDataActivity.
        MyDataActivity page = BarterTrade.click(main,
                ((YhFragment) main.fragments.get(1)).getView().findViewById(R.id.txt_toissue), MyDataActivity.class);

        // The toast is read right after the start, before the page's data is awaited.
        assertEquals("请先入驻易货商家", BarterTrade.toast());
        BarterTrade.waitFor(() -> page.data != null);
        // Is_shop 0 marks a user with no shop.
        assertEquals(0, page.data.getShop_info().getIs_shop());
        // publishing from the merchant page is refused the same way
        page.findViewById(R.id.img_to_issue).performClick();
        assertEquals("请先入驻易货商家", BarterTrade.toast());
        // With no shop the name field stays empty.
        assertEquals("", ((TextView) page.txtName).getText().toString());
    }
}
