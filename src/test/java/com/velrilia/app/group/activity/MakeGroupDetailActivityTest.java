/*
 * Opens user 10005's group order from the all-orders list and checks the group detail screen it
 * leads to. MakeGroupDetailActivity loads groupData on its own, so every check on it waits first.
 * The organizer's end button must turn the state text to the failed wording and hide the invite
 * button. The backend's record for group 3 is then read through GroupActivityTest.group.
 */
package com.velrilia.app.group.activity;

import static com.velrilia.app.mine.OrderTestSupport.ids;
import static com.velrilia.app.mine.OrderTestSupport.openOrders;
import static com.velrilia.app.mine.OrderTestSupport.row;
import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.tab;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.fragment.OrderListFragment;
import com.velrilia.app.supermarket.MarketTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group order's link opens the group's detail: its goods, how many have joined of how many;
 * the organizer invites friends through the share panel or ends the group, which then shows it
 * failed (not full).
 */
@RunWith(RobolectricTestRunner.class)
public class MakeGroupDetailActivityTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void theOrderLinkOpensTheGroupAndTheOrganizerEndsIt() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10005, "tok-10005-6e2b94");
        main.findViewById(R.id.v_tab_my).performClick();
        AllOrderActivity orders = openOrders(main, R.id.allOrdersText);
        OrderListFragment all = tab(orders, 0);
        // The orders list loads on its own, so the test waits until this order's row exists before
        // tapping it.
        waitFor(() -> ids(all).contains(202406120010L));
        // The group link is the order's total-price view, not the row as a whole.
        row(all, 202406120010L).findViewById(R.id.order_total_price).performClick();

        MakeGroupDetailActivity detail = startNext(orders, MakeGroupDetailActivity.class);
        waitFor(() -> detail.groupData != null);
        assertEquals("手撕面包 整箱 2kg", detail.goodsNameText.getText().toString());
        // The expected text is built from the same string resource, here formatted with 2 and 1,
        // so the check follows the resource's wording.
        assertEquals(detail.getString(R.string.group_state_open, 2, 1), detail.groupStateText.getText().toString());
        // One avatar is shown, one for each member who has joined.
        assertEquals(1, detail.avatarLayout.getChildCount());
        // The end button is visible because the logged-in user organized this group.
        assertEquals(View.VISIBLE, detail.endButton.getVisibility());

        // Only the tap itself is exercised here; nothing about the share panel is asserted.
        detail.inviteButton.performClick();   // the share panel opens
        detail.endButton.performClick();
        // Ending the group goes through the backend, so the test waits for the failed wording
        // rather than checking straight after the tap.
        waitFor(() -> detail.getString(R.string.group_state_fail).equals(detail.groupStateText.getText().toString()));
        assertEquals(View.GONE, detail.inviteButton.getVisibility());
        // The backend's record for group 3, the group of this order, must now have status 3.
        assertEquals(3, GroupActivityTest.group(3).get("status").getAsInt());
    }
}
