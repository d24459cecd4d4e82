package com.velrilia.app.barter.activity;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.find;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.barter.BarterBrowse;
import com.velrilia.app.barter.frgs.BarterOrderFragment;
import com.velrilia.app.dialog.ShareDialog;
import com.velrilia.app.frags.main.YhFragment;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A barter goods item of the barter tab opens in detail: its pictures, title, price and shop; the
 * favourite button keeps it in the user's favourites, the shop button opens the shop, the share
 * button the share panel; the buy button places the barter order, unpaid in the user's orders.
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

        BarterDetailActivity detail = click(yh.getActivity(), row(yh.mRvbarterGoods, 0).findViewById(R.id.container), BarterDetailActivity.class);
        waitFor(() -> detail.detail != null);
        assertEquals("1", detail.itemId);
        assertEquals("武夷岩茶 大红袍 500g", detail.txtGoodsTitle.getText().toString());
        assertEquals("老王茶庄", detail.txtShopName.getText().toString());
        assertEquals("680.00", detail.txtVbPirce.getText().toString());
        assertEquals(2, detail.banner.getAdapter().getItemCount());
        assertEquals("1/2", detail.txtBannerIndicate.getText().toString());

        detail.btnFavorite.performClick();
        waitFor(() -> detail.imgFavorite.isSelected());
        assertTrue(detail.imgFavorite.isSelected());
        assertNotNull(find("barter_favs", f -> f.get("user_id").getAsLong() == 10002 && f.get("value").getAsString().equals("item")
                && f.get("target_id").getAsLong() == 1));

        BarterShopActivity shop = click(detail, detail.btnBarterShop, BarterShopActivity.class);
        assertEquals("1", shop.shopId);

        // the share button opens the app's share panel
        BarterBrowse.tap(detail.btnShare);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBuyButtonPlacesAnOrderThatShowsUnpaidInMyOrders() throws Exception {
        YhFragment yh = BarterBrowse.open(10002, "tok-10002-5d1f08");
        BarterDetailActivity detail = click(yh.getActivity(), row(yh.mRvbarterGoods, 0).findViewById(R.id.container), BarterDetailActivity.class);
        waitFor(() -> detail.detail != null);
        assertEquals("立即购买", ((TextView) detail.btnBuy).getText().toString());

        MyOrderActivity orders = click(detail, detail.btnBuy, MyOrderActivity.class);
        BarterOrderFragment unpaid = (BarterOrderFragment) ((OrderFragmentAdapter) orders.viewPager.getAdapter()).fragments.get(1);
        waitFor(() -> unpaid.orders.size() > 0);
        assertEquals(1, orders.viewPager.getCurrentItem());
        View order = unpaid.listView.getAdapter().getView(0, null, unpaid.listView);
        assertEquals("武夷岩茶 大红袍 500g", ((TextView) order.findViewById(R.id.good_name)).getText().toString());
        assertEquals("待付款", ((TextView) order.findViewById(R.id.barter_status)).getText().toString());
        assertNotNull(find("barter_orders", o -> o.get("buyer_id").getAsLong() == 10002 && o.get("item_id").getAsLong() == 1
                && o.get("status").getAsString().equals("notpay")));
    }
}
