/*
 * Checks that, on the shop list screen, a cart below the shop's minimum order shows the amount
 * still missing on the settlement bar, and that tapping the bar starts no settlement screen. The
 * test logs in through MarketTestSupport and opens the shop. It adds one item with its plus
 * button, then goes through every activity started so far.
 */
package com.velrilia.app.supermarket.activity;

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

/** The rule settlement rests on: below the shop's minimum (39.00) the bar shows the shortfall and settlement does not open. */
@RunWith(RobolectricTestRunner.class)
public class SupermarketRulesTest {

    @After
    public void tearDown() {
        // Undoes what MarketTestSupport set up, so the next test starts afresh.
        MarketTestSupport.finish();
    }

    @Test
    public void belowTheMinimumNoSettlementOpens() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        ElseShopListActivity shop = MarketTestSupport.openShop(main);
        ElseShopFragment fragment = (ElseShopFragment) shop.getSupportFragmentManager().getFragments().get(0);
        row(fragment.goodsRecycler, "海南香蕉 1kg").findViewById(R.id.iv_plus).performClick();
        // Prices are kept in cents: the one item added costs 7.90, so the total reaches 790 once
        // the cart update has run on the main looper.
        waitFor(() -> fragment.totalPrice == 790);
        assertEquals("差￥31.1", fragment.settlementText.getText().toString());   // 39.00 - 7.90
        fragment.settlementText.performClick();
        // Runs the main looper once, so anything the click posted has happened before the started
        // activities are checked.
        waitFor(() -> true);
        // Takes every activity started so far, including those from start-up, and fails if any of
        // them is the settlement screen.
        for (android.content.Intent i; (i = shadowOf(shop).getNextStartedActivity()) != null; ) {
            assertTrue(!i.getComponent().getClassName().endsWith("OrderSettlementActivity"));
        }
    }
}
