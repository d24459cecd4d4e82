/*
 * This test opens order search from the order screen's title bar. It checks that an empty query is
 * refused with a toast, and that a word of an order's goods lists just that order in the search
 * screen's embedded OrderListFragment.
 */
package com.velrilia.app.mine.activity;

import static com.velrilia.app.mine.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.fragment.OrderListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 2: the search button of the order screen finds the user's orders by a word of their goods. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void aWordOfTheGoodsFindsTheOrder() throws Exception {
        MainActivity main = startOnMeTab();
        AllOrderActivity orders = openOrders(main, R.id.allOrdersText);
        orders.findViewById(R.id.img_basic_bar_reserve).performClick();
        OrderSearchActivity search = startNext(orders, OrderSearchActivity.class);

        search.findViewById(R.id.img_order_search_icon).performClick();
        // An empty input shows a prompt and sends no search.
        assertEquals("请输入内容", toast());

        waitFor(() -> true);   // lets the click guard re-arm
        // The word is padded with spaces and still finds the order.
        search.editInput.setText(" 面包 ");
        search.findViewById(R.id.img_order_search_icon).performClick();
        // The results are ready once the fragment's list view exists and its loading flag is off.
        waitFor(() -> search.listFragment.listView != null && !search.listFragment.loading);
        OrderListFragment found = search.listFragment;
        // Exactly one order matches the word.
        assertEquals(Arrays.asList(202406090002L), ids(found));
        assertEquals(2, found.listView.getAdapter().getCount());   // the order and the footer
    }
}
