package com.velrilia.app.supermarket.activity;

import static com.velrilia.app.mine.OrderTestSupport.confirm;
import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.toast;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static com.velrilia.app.supermarket.MarketTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.supermarket.MarketTestSupport;
import com.velrilia.app.supermarket.fragment.ElseShopFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;

/**
 * The rules settlement rests on: below the shop's minimum (39.00) the bar shows the shortfall and
 * settlement does not open; a delivery time already begun is refused and no order is made.
 */
@RunWith(RobolectricTestRunner.class)
public class SupermarketRulesTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void belowTheMinimumNoSettlementAndAPastDeliveryTimeIsRefused() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        ElseShopListActivity shop = MarketTestSupport.openShop(main);
        ElseShopFragment fragment = (ElseShopFragment) shop.getSupportFragmentManager().getFragments().get(0);
        row(fragment.goodsRecycler, "海南香蕉 1kg").findViewById(R.id.iv_plus).performClick();
        waitFor(() -> fragment.totalPrice == 790);
        assertEquals("差￥31.1", fragment.settlementText.getText().toString());   // 39.00 - 7.90
        fragment.settlementText.performClick();
        waitFor(() -> true);
        for (android.content.Intent i; (i = shadowOf(shop).getNextStartedActivity()) != null; ) {
            assertTrue(!i.getComponent().getClassName().endsWith("OrderSettlementActivity"));
        }

        MarketTestSupport.tap(shop, "乳品");
        waitFor(() -> fragment.goodsAdapter.getItemCount() == 1);
        row(fragment.goodsRecycler, "纯牛奶 250ml×12").findViewById(R.id.iv_plus).performClick();
        waitFor(() -> fragment.totalPrice == 790 + 4590);
        assertEquals("去结算", fragment.settlementText.getText().toString());
        fragment.settlementText.performClick();
        OrderSettlementActivity settle = startNext(shop, OrderSettlementActivity.class);
        waitFor(() -> settle.cartList.size() == 2 && settle.expressTime != null && settle.addressId == 1);
        int orders = Backend.snapshot("orders").size();
        settle.expressDate = new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        settle.txtCreateOrderButton.performClick();
        confirm();
        waitFor(() -> "配送时间已过，请重新选择".equals(toast()));
        assertEquals(orders, Backend.snapshot("orders").size());
        assertEquals(2, Backend.snapshot("carts").size());
    }
}
