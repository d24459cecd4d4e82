/*
 * Robolectric tests of AttentionActivity, reached through BarterTrade from the merchant page of
 * user 10001. Its pager adapter holds the goods favourites fragment at 0 and the shop favourites
 * fragment at 1, and both lists are awaited before any action. Rows are built by calling the
 * adapters' onCreateViewHolder and onBindViewHolder directly instead of laying the list out. Each
 * removal is checked both in the adapter count and in the barter_favs table of Backend.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.barter.adapter.FavGoodsAdapter;
import com.velrilia.app.barter.adapter.FavShopAdapter;
import com.velrilia.app.barter.frgs.AttentionFragment;
import com.velrilia.app.barter.frgs.LikeShopFramgent;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's barter favourites, from the merchant page: favourite goods and shops listed, and a
 * favourite removed.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest {

    @After
    public void tearDown() {
        // Logs out and stops Backend, so every test starts again from open.
        BarterTrade.finish();
    }

    @Test
    public void theUserSeesAndRemovesAFavourite() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        // The favourites entry of the merchant page is found by its raw resource id.
        AttentionActivity favs = BarterTrade.click(page, page.findViewById(2131362048), AttentionActivity.class);
        OrderFragmentAdapter pages = (OrderFragmentAdapter) favs.viewPager.getAdapter();
        AttentionFragment goods = (AttentionFragment) pages.fragments.get(0);
        LikeShopFramgent shops = (LikeShopFramgent) pages.fragments.get(1);
        // The two lists load from separate answers; waiting on just one could read the other while
        // it is still empty.
        BarterTrade.waitFor(() -> goods.adapter.getItemCount() > 0 && shops.adapter.getItemCount() > 0);
        assertEquals(2, goods.adapter.getItemCount());
        assertEquals(1, shops.adapter.getItemCount());
        assertEquals("武夷岩茶 大红袍 500g", goods.goods.get(0).getName());

        // the remove button of the first row drops that favourite
        FavGoodsAdapter.ViewHolder row = goods.adapter.onCreateViewHolder(goods.recyclerView, 0);
        goods.adapter.onBindViewHolder(row, 0);
        row.removeButton.performClick();
        // The count drops to 1 only once the request answers; the table check then shows that the
        // first row was the favourite with fav_id 1.
        BarterTrade.waitFor(() -> goods.adapter.getItemCount() == 1);
        assertEquals(1, goods.adapter.getItemCount());
        assertEquals(null, BarterTrade.row("barter_favs", "fav_id", 1));
    }

    @Test
    public void theShopPictureOpensTheShopAndTheButtonCancelsTheFavourite() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        AttentionActivity favs = BarterTrade.click(page, page.findViewById(2131362048), AttentionActivity.class);
        // Shows the shop page before its fragment is read from the adapter.
        favs.viewPager.setCurrentItem(1);
        LikeShopFramgent shops = (LikeShopFramgent) ((OrderFragmentAdapter) favs.viewPager.getAdapter()).fragments.get(1);
        BarterTrade.waitFor(() -> shops.adapter.getItemCount() > 0);
        FavShopAdapter.ViewHolder row = shops.adapter.onCreateViewHolder(shops.recyclerView, 0);
        shops.adapter.onBindViewHolder(row, 0);
        assertEquals("老王茶庄", row.titleView.getText().toString());

        // the picture opens the shop and the favourite stays
        BarterShopActivity shop = BarterTrade.click(favs, row.shopImage, BarterShopActivity.class);
        BarterTrade.waitFor(() -> shop.shop != null);
        assertEquals("老王茶庄", shop.txtName.getText().toString());
        assertNotNull(BarterTrade.row("barter_favs", "fav_id", 3));
        assertEquals(1, shops.adapter.getItemCount());

        // 取消收藏 drops the row and the favourite
        assertEquals("取消收藏", ((TextView) row.favButton).getText().toString());
        // The holder bound above still carries its listener; a count of 0 and a missing fav_id 3
        // show that both the list and the table drop it.
        row.favButton.performClick();
        BarterTrade.waitFor(() -> shops.adapter.getItemCount() == 0);
        assertEquals(0, shops.adapter.getItemCount());
        assertNull(BarterTrade.row("barter_favs", "fav_id", 3));
    }
}
