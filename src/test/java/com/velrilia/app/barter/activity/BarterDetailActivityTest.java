/*
 * Tests of BarterDetailActivity, opened from the first row of the barter tab's goods list, using
 * BarterBrowse for clicks, waits and table lookups. Each test waits for detail.detail, the loaded
 * item, before reading any view. The first test covers the favourite, shop and share buttons for
 * user 10002. The second raises the count, picks an address through AddrManagementActivity with a
 * result delivered by hand, and buys. It then follows the order into MyOrderActivity and
 * BarterOrderDetailAtivity, checking barter_orders on the way.
 */
package com.velrilia.app.barter.activity;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.find;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrilia.app.R;
import com.velrilia.app.barter.BarterBrowse;
import com.velrilia.app.barter.frgs.BarterOrderFragment;
import com.velrilia.app.dialog.ShareDialog;
import com.velrilia.app.frags.main.YhFragment;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A barter goods item of the barter tab opens in detail: its pictures, title, price and shop; the
 * favourite button keeps it in the user's favourites, the shop button opens the shop, the share
 * button the share panel; the buy button places the barter order for the chosen count, address and
 * message, unpaid in the user's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class BarterDetailActivityTest {

    @After
    public void tearDown() {
        BarterBrowse.finish();
    }

    @Test
    public void aGoodsItemOpensInDetailAndIsKeptAsAFavourite() throws Exception {
        YhFragment yh = BarterBrowse.open(10002, "tok-10002-5d1f08");

        // R.id.container inside row 0 carries the click; row lays the tab out so the holder
        // exists.
        BarterDetailActivity detail = click(yh.getActivity(), row(yh.mRvbarterGoods, 0).findViewById(R.id.container), BarterDetailActivity.class);
        waitFor(() -> detail.detail != null);
        assertEquals("1", detail.itemId);
        assertEquals("武夷岩茶 大红袍 500g", detail.txtGoodsTitle.getText().toString());
        assertEquals("老王茶庄", detail.txtShopName.getText().toString());
        assertEquals("680.00", detail.txtVbPirce.getText().toString());
        // Two banner pictures give the indicator 1/2: the current picture over the total.
        assertEquals(2, detail.banner.getAdapter().getItemCount());
        assertEquals("1/2", detail.txtBannerIndicate.getText().toString());

        detail.btnFavorite.performClick();
        // imgFavorite turns selected only when the favourite request answers; the table must then
        // hold an "item" favourite of user 10002 for target 1.
        waitFor(() -> detail.imgFavorite.isSelected());
        assertTrue(detail.imgFavorite.isSelected());
        assertNotNull(find("barter_favs", f -> f.get("user_id").getAsLong() == 10002 && f.get("value").getAsString().equals("item")
                && f.get("target_id").getAsLong() == 1));

        // detail stays the activity the test holds, so its share button can still be tapped after
        // the shop screen is built.
        BarterShopActivity shop = click(detail, detail.btnBarterShop, BarterShopActivity.class);
        assertEquals("1", shop.shopId);

        // the share button opens the app's share panel
        BarterBrowse.tap(detail.btnShare);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOrderTakesTheCountAddressAndMessageAndShowsUnpaidInMyOrders() throws Exception {
        YhFragment yh = BarterBrowse.open(10001, "tok-10001-a7c3e9");
        BarterDetailActivity detail = click(yh.getActivity(), row(yh.mRvbarterGoods, 0).findViewById(R.id.container), BarterDetailActivity.class);
        waitFor(() -> detail.detail != null);
        // Spec rows are built through getView with a null convertView, outside any layout.
        assertEquals(2, detail.noScrollListView.getAdapter().getCount());
        assertEquals("规格", ((TextView) detail.noScrollListView.getAdapter().getView(0, null, detail.noScrollListView).findViewById(R.id.spec_key)).getText().toString());
        assertEquals(2, detail.mRvListImgDetail.getAdapter().getItemCount());

        // Each tap adds one: starting from 1, two taps give 3, and 3 x 680.00 gives a pay price of
        // 2040.00.
        BarterBrowse.tap(detail.findViewById(R.id.txt_vb_add));
        BarterBrowse.tap(detail.findViewById(R.id.txt_vb_add));
        assertEquals("3", detail.txtVbNum.getText().toString());
        assertEquals("2040.00", detail.txtVbPayPrice.getText().toString());
        detail.findViewById(R.id.vb_add_address).performClick();
        // The address screen is started for a result; the intent is kept so the result can be
        // matched to it below.
        Intent pick = BarterBrowse.next(detail);
        AddrManagementActivity addresses = BarterBrowse.start(pick, AddrManagementActivity.class);
        waitFor(() -> addresses.addrList.size() == 2);
        // Picks position 1, the second of the two addresses; the picker sets its result from it.
        addresses.listviewAddr.performItemClick(null, 1, 1);
        // Robolectric delivers no result on its own; receiveResult hands the picker's code and
        // intent to detail, which then shows the address block.
        shadowOf(detail).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(View.VISIBLE, detail.viewAddrShow.getVisibility());
        assertTrue(detail.txtVbAddress.getText().toString().contains("世纪大道 8 号"));
        detail.edVbMsg.setText("周末送货");

        assertEquals("立即购买", ((TextView) detail.btnBuy).getText().toString());
        // Buying starts MyOrderActivity; its pager page 1 is the unpaid list, and the current-item
        // check shows the screen opened there.
        MyOrderActivity orders = click(detail, detail.btnBuy, MyOrderActivity.class);
        BarterOrderFragment unpaid = (BarterOrderFragment) ((OrderFragmentAdapter) orders.viewPager.getAdapter()).fragments.get(1);
        waitFor(() -> unpaid.orders.size() > 0);
        assertEquals(1, orders.viewPager.getCurrentItem());
        // The order is found by buyer and by the message typed above; num 3 and status notpay come
        // from the chosen count and the unpaid state.
        JsonObject order = find("barter_orders", o -> o.get("buyer_id").getAsLong() == 10001 && o.get("remark").getAsString().equals("周末送货"));
        assertEquals(3, order.get("num").getAsInt());
        assertEquals("notpay", order.get("status").getAsString());

        // The order row's root_container opens the order detail, which shows the picked address
        // and the count as x3.
        BarterOrderDetailAtivity page = click(orders, unpaid.listView.getAdapter().getView(0, null, unpaid.listView).findViewById(R.id.root_container), BarterOrderDetailAtivity.class);
        waitFor(() -> page.detail != null);
        assertEquals("王先生", page.txtName.getText().toString());
        assertEquals("上海市上海市浦东新区世纪大道 8 号", page.txtAddress.getText().toString());
        assertEquals("x3", page.txtOrderCount.getText().toString());
    }
}
