/*
 * Pins down which actions an order row shows in each state, and what the unpaid row's pay action
 * does. Both tests open AllOrderActivity from the Me tab and wait until their page has loaded.
 * assertRow reads a row's status text and the visibility of a fixed set of action and label views,
 * then compares the visible ids with an expected list in order. Several ids do not match their
 * function: delete_button pays an unpaid order, and confirm_button's label changes with the state.
 */
package com.velrilia.app.mine.fragment;

import static com.velrilia.app.mine.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.activity.AllOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the order jobs rest on: the actions a row offers by state, and paying an unpaid row. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * Every view a row may show, in a fixed order. assertRow lists the visible ones in this order,
     * so the expected ids in each call must follow it too. Each id must exist in the row layout,
     * or findViewById returns null and the check throws.
     */
    private static final int[] ACTIONS = {R.id.cancel_button, R.id.delete_button, R.id.confirm_button, R.id.rate_button,
            R.id.freight_label_text, R.id.contact_button, R.id.img_spell_label, R.id.order_total_price, R.id.remind_button,
            R.id.view_logistics_button, R.id.spell_detail_button, R.id.spell_user_button};

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void aRowOffersTheActionsOfItsState() throws Exception {
        MainActivity main = startOnMeTab();
        AllOrderActivity orders = openOrders(main, R.id.allOrdersText);
        OrderListFragment all = tab(orders, 0);
        // All eight seeded orders must be on the page before rows are looked up by id.
        waitFor(() -> all.orders.size() == 8);

        // The unpaid row shows only delete_button, which the second test shows to be the pay
        // action, and the group-buy label.
        assertRow(all, 202406100001L, "待付款", R.id.delete_button, R.id.img_spell_label);
        assertRow(all, 202406090002L, "待发货", R.id.confirm_button, R.id.freight_label_text);
        // For an order waiting to ship, confirm_button reads "取消发货" (cancel shipment); for a
        // shipped order, it reads "退款" (refund).
        assertEquals("取消发货", text(row(all, 202406090002L), R.id.confirm_button));
        // An order being cancelled only offers the logistics view.
        assertRow(all, 202406070007L, "取消中", R.id.view_logistics_button);
        assertRow(all, 202406080003L, "已发货", R.id.confirm_button, R.id.contact_button, R.id.order_total_price);
        assertEquals("退款", text(row(all, 202406080003L), R.id.confirm_button));
        assertRow(all, 202406050004L, "已完成", R.id.confirm_button, R.id.rate_button, R.id.remind_button);
        assertRow(all, 202405200005L, "待评价", R.id.confirm_button, R.id.rate_button);
        assertRow(all, 202405180006L, "已取消", R.id.cancel_button, R.id.rate_button);
    }

    @Test
    public void payingAnUnpaidRowGoesToWeChatPayAndTheOrderStaysUnpaid() throws Exception {
        MainActivity main = startOnMeTab();
        AllOrderActivity orders = openOrders(main, R.id.pendingPayOrderText);
        OrderListFragment unpaid = tab(orders, 1);
        waitFor(() -> unpaid.orders.size() == 1);

        // Tapping delete_button on the unpaid row starts a WeChat Pay payment, which the backend
        // records as pay_channel.
        row(unpaid, 202406100001L).findViewById(R.id.delete_button).performClick();
        waitFor(() -> order(202406100001L).has("pay_channel"));
        assertEquals("wxpay", order(202406100001L).get("pay_channel").getAsString());
        // No payment app completes the payment, so the order stays NOTPAY after the channel is
        // recorded.
        assertEquals("NOTPAY", order(202406100001L).get("state").getAsString());
    }

    /**
     * Exact, ordered match. For example, a shipped row with confirm_button, contact_button and
     * order_total_price visible gives [confirm, contact, total], which equals the expected list
     * only if the call names them in ACTIONS order. A missing view or an extra visible view fails
     * the check.
     */
    private static void assertRow(OrderListFragment list, long orderId, String status, int... actions) {
        View row = row(list, orderId);
        assertEquals(status, text(row, R.id.status_text));
        List<Integer> shown = new ArrayList<>();
        for (int id : ACTIONS) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        List<Integer> expected = new ArrayList<>();
        for (int id : actions) {
            expected.add(id);
        }
        // The message names the order, so a failure shows which row differed.
        assertEquals("actions of " + orderId, expected, shown);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
