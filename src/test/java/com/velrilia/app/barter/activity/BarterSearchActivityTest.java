/*
 * One Robolectric test for user 10002, built on BarterBrowse. It opens the search screen from the
 * barter tab's search icon and checks that an empty query is refused with a toast. A keyword then
 * finds one goods item, which is opened in detail as item 5. From the detail it goes to the item's
 * shop, which lists the shop's five goods and is saved as a favourite shop.
 */
package com.velrilia.app.barter.activity;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.find;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.texts;
import static com.velrilia.app.barter.BarterBrowse.toast;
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
 * The barter tab's search finds goods by name; a result opens in detail, and from there its shop
 * shows the shop's goods and can be kept as a favourite shop.
 */
@RunWith(RobolectricTestRunner.class)
public class BarterSearchActivityTest {

    @After
    public void tearDown() {
        BarterBrowse.finish();
    }

    @Test
    public void aSearchFindsTheGoodsAndItsShopShowsTheShopsGoods() throws Exception {
        YhFragment yh = BarterBrowse.open(10002, "tok-10002-5d1f08");

        BarterSearchActivity search = click(yh.getActivity(), yh.getView().findViewById(R.id.img_search), BarterSearchActivity.class);
        // With an empty field the button shows a toast instead of searching; waitFor lets the
        // toast post.
        search.findViewById(R.id.tv_barter_search).performClick();   // nothing typed: refused
        waitFor(() -> "请输入搜索内容".equals(toast()));
        assertEquals("请输入搜索内容", toast());
        search.edSearch.setText("清酒");
        search.findViewById(R.id.tv_barter_search).performClick();
        waitFor(() -> search.adapter.getItemCount() > 0);
        assertEquals(1, search.adapter.getItemCount());
        // texts lays out each result row and joins its TextViews, so contains checks the name as
        // the screen shows it.
        assertTrue(texts(search.rvResult).contains("日本清酒 720ml"));

        BarterDetailActivity detail = click(search, row(search.rvResult, 0).findViewById(R.id.item_layout), BarterDetailActivity.class);
        waitFor(() -> detail.detail != null);
        // Item id 5 ties the detail to the search result that opened it.
        assertEquals("5", detail.itemId);

        BarterShopActivity shop = click(detail, detail.btnBarterShop, BarterShopActivity.class);
        // The shop and its goods arrive in separate answers, so the wait needs both.
        waitFor(() -> shop.shop != null && shop.goodsAdapter.getItemCount() > 0);
        assertEquals("老王茶庄", shop.txtName.getText().toString());
        assertEquals(5, shop.goodsAdapter.getItemCount());
        assertTrue(texts(shop.rvGoods).contains("日本清酒 720ml"));
        shop.findViewById(R.id.tv_barter_shop_fav).performClick();
        // After the toast, barter_favs must hold a "shop" favourite of user 10002 for target 1.
        waitFor(() -> "收藏成功".equals(toast()));
        assertNotNull(find("barter_favs", f -> f.get("user_id").getAsLong() == 10002 && f.get("value").getAsString().equals("shop")
                && f.get("target_id").getAsLong() == 1));
    }
}
