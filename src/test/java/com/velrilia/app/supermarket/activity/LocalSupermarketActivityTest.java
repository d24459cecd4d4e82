/*
 * Starts a logged-in main screen, taps the local supermarket entry, opens the first listed shop
 * and checks its goods per category, its in-shop search, and its goods after recreation. The
 * waiting, tapping and starting of each next activity from the intent of the one before come from
 * OrderTestSupport and MarketTestSupport.
 */
package com.velrilia.app.supermarket.activity;

import static com.velrilia.app.mine.OrderTestSupport.next;
import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static com.velrilia.app.supermarket.MarketTestSupport.tap;
import static com.velrilia.app.supermarket.MarketTestSupport.waitShown;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.velrilia.app.MainActivity;
import com.velrilia.app.supermarket.MarketTestSupport;
import com.velrilia.app.supermarket.fragment.ElseShopFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home feed's "本地超市" entry lists the local shops; a shop shows its name, categories and
 * goods, and its search bar finds goods within the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSupermarketActivityTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void theLocalShopListsItsGoodsAndSearchesThem() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        tap(main, "本地超市");
        LocalSupermarketActivity market = startNext(main, LocalSupermarketActivity.class);
        tap(market, "薇选社区超市（文三路店）");

        // A controller builds the shop screen so the same screen can be recreated at the end.
        ActivityController<ElseShopListActivity> controller = Robolectric.buildActivity(ElseShopListActivity.class, next(market)).setup();
        ElseShopListActivity shop = controller.get();
        waitShown(shop, "红富士苹果 1kg");
        waitShown(shop, "海南香蕉 1kg");
        // The goods and search adapters belong to the shop screen's first fragment and are read
        // from it directly to count rows.
        ElseShopFragment fragment = (ElseShopFragment) shop.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, fragment.goodsAdapter.getItemCount());   // 水果 / 时令水果
        assertEquals("薇选社区超市（文三路店）", shop.titleText.getText().toString());

        // Choosing another category replaces the goods: the fruit category had 2 rows, and this
        // one has 1.
        tap(shop, "乳品");
        waitShown(shop, "纯牛奶 250ml×12");
        assertEquals(1, fragment.goodsAdapter.getItemCount());

        shop.searchEdit.setText("车厘子");
        // The search is sent as the keyboard's search key would send it, after the text is set.
        shop.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> fragment.searchAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, fragment.searchLayout.getVisibility());
        waitShown(shop, "智利车厘子 500g");
        shop.searchEdit.setText("");
        // Clearing the text hides the search results at once, with no wait.
        assertEquals(View.GONE, fragment.searchLayout.getVisibility());

        // Turning the phone makes the shop's screen again, with its goods.
        controller.recreate();
        // The recreated screen is a new instance, so it is read from the controller again.
        waitShown(controller.get(), "红富士苹果 1kg");
    }
}
