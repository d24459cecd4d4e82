package com.velrilia.app.barter.activity;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.find;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velrilia.app.R;
import com.velrilia.app.barter.BarterBrowse;
import com.velrilia.app.frags.main.YhFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A barter goods item of the barter tab opens in detail: its pictures, title, price and shop; the
 * favourite button keeps it in the user's favourites and the shop button opens the shop.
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
    }
}
