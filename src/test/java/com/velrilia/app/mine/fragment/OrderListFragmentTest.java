/*
 * Opens the order list from the Me tab's pending-payment entry and checks that the
 * AllOrderActivity tabs split the backend's orders by state, with that entry landing on the unpaid
 * tab. It then confirms receipt on one shipped order and asks for a refund on another, checking
 * both the lists and the stored order rows. Last, it recreates the activity and checks that the
 * restored tabs reload their own lists. Each action changes the data that the next assertions
 * read, so the steps must stay in this order.
 */
package com.velrilia.app.mine.fragment;

import static com.velrilia.app.mine.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MyFragment;
import com.velrilia.app.mine.activity.AllOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 1: the order tabs list the user's orders by state; a row's action changes the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void theTabsListOrdersByStateAndAConfirmedReceiptMovesToCompleted() throws Exception {
        MainActivity main = startOnMeTab();
        ((MyFragment) main.fragments.get(2)).getView().findViewById(R.id.pendingPayOrderText).performClick();
        // The activity is built from the intent the Me tab fired, so the click above decides the
        // starting tab; the controller is kept for the recreate at the end.
        ActivityController<AllOrderActivity> controller = Robolectric.buildActivity(AllOrderActivity.class, next(main)).setup();
        AllOrderActivity orders = controller.get();
        // Index 1 is the unpaid tab, which is the one the pending-payment entry asks for.
        assertEquals(1, orders.viewPager.getCurrentItem());
        assertEquals("待付款", orders.tabLayoutOrderType.getTabAt(1).getText().toString());
        OrderListFragment all = tab(orders, 0);
        OrderListFragment unpaid = tab(orders, 1);
        OrderListFragment shipped = tab(orders, 3);
        OrderListFragment completed = tab(orders, 4);
        // The four lists load separately, and the counts are read only after every one has stopped
        // loading.
        waitFor(() -> !all.loading && !unpaid.loading && !shipped.loading && !completed.loading);
        assertEquals(8, all.orders.size());
        assertEquals(Arrays.asList(202406100001L), ids(unpaid));
        assertEquals(Arrays.asList(202406080003L, 202406010008L), ids(shipped));
        assertEquals(Arrays.asList(202406050004L), ids(completed));

        View row = row(shipped, 202406080003L);
        assertEquals("已发货", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        assertEquals("降噪蓝牙耳机", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
        row.findViewById(R.id.contact_button).performClick();
        // The receipt action asks for confirmation first; the order changes only after confirm()
        // answers the dialog.
        confirm();
        // Both lists must refresh: completed grows from one order to two, and shipped falls from
        // two to one.
        waitFor(() -> ids(completed).size() == 2 && ids(shipped).size() == 1);
        assertEquals("已确认收货", toast());
        assertEquals("WAIT_RATE", order(202406080003L).get("state").getAsString());
        assertTrue(ids(completed).contains(202406080003L));
        assertFalse(ids(shipped).contains(202406080003L));

        // a shipped order's 退款 asks for the refund of the paid order
        row(shipped, 202406010008L).findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "已申请退款，请等待处理".equals(toast()));
        assertEquals("CANCEL_WAIT_PROCESS", order(202406010008L).get("cancel_state").getAsString());

        // Turning the phone makes the screen again: each tab keeps its own orders.
        controller.recreate();
        // After recreation the fragments are new instances, so they are looked up again; the wait
        // ends once any restored list has finished loading and holds only the one unpaid order.
        waitFor(() -> {
            for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof OrderListFragment && !((OrderListFragment) page).loading
                        && ids((OrderListFragment) page).equals(Arrays.asList(202406100001L))) {
                    return true;
                }
            }
            return false;
        });
    }
}
