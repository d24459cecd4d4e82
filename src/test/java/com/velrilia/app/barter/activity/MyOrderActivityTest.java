/*
 * Covers the order screen reached from the merchant page, driving real activities and fragments
 * through the BarterTrade helpers and checking outcomes on screen and in the backend rows that
 * BarterTrade.row reads. Each test opens user 10001's merchant page, reaches MyOrderActivity, and
 * reads its tab fragments through the nested List wrapper over the ViewPager's
 * OrderFragmentAdapter. Rows are inflated on demand by the row helper rather than taken from the
 * ListView on screen. The first test cancels, then deletes, then opens a detail, and each step
 * relies on the backend state the step before it left.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrilia.app.R;
import com.velrilia.app.barter.frgs.AllOrderFragment;
import com.velrilia.app.barter.frgs.BarterOrderFragment;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's barter orders, from the merchant page: listed by state, an unpaid order cancelled and
 * then deleted after confirming, and an order's detail opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failed one, so each test starts again from
        // BarterTrade.open instead of from a session another test left behind.
        BarterTrade.finish();
    }

    @Test
    public void theUserSeesCancelsAndDeletesAnOrder() throws Exception {
        // User 10001 owns the four orders checked below, ids 300000001 to 300000004.
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        // The entry is clicked, and the started intent is then built by hand into an
        // ActivityController, because the test later needs screen.get() to see the activity being
        // replaced.
        page.findViewById(2131363733).performClick();
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class,
                BarterTrade.next(page, MyOrderActivity.class)).setup();
        MyOrderActivity orders = screen.get();
        // Tab indexes as the tests use them: 0 is the all tab, 1 the unpaid tab, 2 the trading
        // tab.
        List tabs = new List(orders);
        AllOrderFragment all = (AllOrderFragment) tabs.page(0);
        // Orders load after setup, so the test polls until the list fills before it counts.
        BarterTrade.waitFor(() -> all.orders.size() > 0);
        assertEquals(4, all.orders.size());

        // the unpaid tab holds the one unpaid order; its cancel button cancels it once confirmed
        orders.viewPager.setCurrentItem(1);
        BarterOrderFragment unpaid = (BarterOrderFragment) tabs.page(1);
        BarterTrade.waitFor(() -> unpaid.orders.size() > 0);
        assertEquals(1, unpaid.orders.size());
        // Position 0 is the only unpaid order. The row is bound fresh from the adapter, so its
        // buttons carry that order's listeners.
        View row = row(unpaid.listView.getAdapter(), unpaid.listView, 0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.barter_status)).getText().toString());
        row.findViewById(R.id.cancel_button).performClick();
        BarterTrade.confirm();
        // The test waits on the backend row and not on the screen, because the screen is about to
        // be replaced.
        BarterTrade.waitFor(() -> "cancel".equals(BarterTrade.row("barter_orders", "order_id", 300000001L).get("status").getAsString()));
        assertEquals("cancel", BarterTrade.row("barter_orders", "order_id", 300000001L).get("status").getAsString());

        // cancelling shows the screen anew (the activity recreated); its unpaid tab lists no order now
        BarterTrade.waitFor(() -> screen.get() != orders);
        // instantiateItem takes tab 1 from the recreated pager. The earlier unpaid fragment
        // belongs to the discarded instance and would still hold its old list.
        BarterOrderFragment stillUnpaid = (BarterOrderFragment) screen.get().viewPager.getAdapter()
                .instantiateItem(screen.get().viewPager, 1);
        // Either view being hidden means the fragment has finished deciding what to show after its
        // reload.
        BarterTrade.waitFor(() -> stillUnpaid.listView.getVisibility() == View.GONE
                || stillUnpaid.emptyView.getVisibility() == View.GONE);
        assertEquals(0, stillUnpaid.orders.size());

        // cancelling refreshes the screen; back on the merchant page all orders show it, and a
        // cancelled order can then be deleted
        MyOrderActivity again = BarterTrade.click(page, page.findViewById(2131363733), MyOrderActivity.class);
        AllOrderFragment list = (AllOrderFragment) new List(again).page(0);
        BarterTrade.waitFor(() -> list.orders.size() > 0);
        // The row is found by id, because the test does not rely on the list's order.
        int cancelled = position(list, 300000001L);
        assertEquals("已取消", ((TextView) row(list.listView.getAdapter(), list.listView, cancelled)
                .findViewById(R.id.barter_status)).getText().toString());
        // On the now cancelled order 300000001, pay_button is the action that deletes once
        // confirmed. The order stays in the backend with deleted set to 1, and the list drops from
        // 4 to 3.
        row(list.listView.getAdapter(), list.listView, cancelled).findViewById(R.id.pay_button).performClick();
        BarterTrade.confirm();
        BarterTrade.waitFor(() -> list.orders.size() == 3);
        assertEquals(1, BarterTrade.row("barter_orders", "order_id", 300000001L).get("deleted").getAsInt());
        assertEquals(3, list.orders.size());

        // a row opens the order's detail
        BarterOrderDetailAtivity detail = BarterTrade.click(again,
                row(list.listView.getAdapter(), list.listView, 0).findViewById(R.id.root_container), BarterOrderDetailAtivity.class);
        assertEquals(list.orders.get(0).getOrder_id(), detail.orderId);
    }

    @Test
    public void eachStateOffersItsActions() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        MyOrderActivity orders = BarterTrade.click(page, page.findViewById(2131363733), MyOrderActivity.class);
        AllOrderFragment all = (AllOrderFragment) new List(orders).page(0);
        BarterTrade.waitFor(() -> all.orders.size() > 0);

        // unpaid: pay and cancel; trading: after-sale; done: nothing; cancelled: delete
        assertEquals("secondary_button cancel_button", actions(all, 300000001L));
        assertEquals("trading_but", actions(all, 300000002L));
        assertEquals("", actions(all, 300000003L));
        assertEquals("pay_button", actions(all, 300000004L));

        // the trading order's after-sale button opens the after-sale form here too
        BarAfterSaleActivity afterSale = BarterTrade.click(orders, row(all.listView.getAdapter(), all.listView,
                position(all, 300000002L)).findViewById(R.id.trading_but), BarAfterSaleActivity.class);
        assertEquals("日本清酒 720ml", ((TextView) afterSale.findViewById(R.id.txt_delivery_info)).getText().toString());
    }

    /**
     * The row must contain all four ids. Any id that findViewById cannot find would throw instead
     * of counting as hidden.
     */
    private static String actions(AllOrderFragment list, long orderId) {
        View row = row(list.listView.getAdapter(), list.listView, position(list, orderId));
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.secondary_button, R.id.cancel_button, R.id.trading_but, R.id.pay_button}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                // A space goes in only once something has been appended, so the result never
                // starts or ends with a space. For example, two visible buttons give
                // "secondary_button cancel_button".
                shown.append(shown.length() > 0 ? " " : "").append(row.getResources().getResourceEntryName(id));
            }
        }
        return shown.toString();
    }

    /**
     * Returns the first index whose id matches, scanning in list order.
     */
    private static int position(AllOrderFragment list, long orderId) {
        for (int i = 0; i < list.orders.size(); i++) {
            if (list.orders.get(i).getOrder_id() == orderId) {
                return i;
            }
        }
        // A missing order fails the test with its id, instead of failing later with an index
        // error.
        throw new AssertionError(orderId + " not listed");
    }

    @Test
    public void aTradingOrderGoesToAfterSaleAndARefundIsApplied() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        // btnRedIng opens the same order screen; the trading tab is then read directly at index 2.
        MyOrderActivity orders = BarterTrade.click(page, page.btnRedIng, MyOrderActivity.class);
        BarterOrderFragment trading = (BarterOrderFragment) new List(orders).page(2);
        BarterTrade.waitFor(() -> trading.orders.size() > 0);
        assertEquals(300000002L, trading.orders.get(0).getOrder_id());

        BarAfterSaleActivity afterSale = BarterTrade.click(orders,
                row(trading.listView.getAdapter(), trading.listView, 0).findViewById(R.id.trading_but), BarAfterSaleActivity.class);
        BarterRefundActivity refund = BarterTrade.click(afterSale, afterSale.findViewById(R.id.btn_refund_goods), BarterRefundActivity.class);
        // The reason picker opens as a dialog. Clicking item 0 fills the reason, and both text
        // boxes are then filled directly.
        refund.findViewById(R.id.txt_reason).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        ((EditText) refund.findViewById(R.id.edit_explain)).setText("收到的货与描述不符");
        ((EditText) refund.findViewById(R.id.edit_phone)).setText("13800000001");
        BarterTrade.waitFor(() -> true);   // the screen takes one tap at a time
        refund.findViewById(2131363779).performClick();

        // The refund screen finishes after a successful submit, so isFinishing marks completion
        // before the backend row is read.
        BarterTrade.waitFor(refund::isFinishing);
        assertEquals(true, refund.isFinishing());
        JsonObject order = BarterTrade.row("barter_orders", "order_id", 300000002L);
        assertEquals("refund", order.get("status").getAsString());
        // aftersales_status is compared as the string "0", not as a number.
        assertEquals("0", order.get("aftersales_status").getAsString());
    }

    /**
     * A null convertView makes getView build a new, detached row on each call, so two calls give
     * two separate views bound to the same position.
     */
    private static View row(ListAdapter adapter, android.view.ViewGroup list, int position) {
        return adapter.getView(position, null, list);
    }

    /** The order screen's tab pages. */
    static final class List {
        /**
         * The ViewPager's adapter. Its fragments list is indexed by tab.
         */
        final OrderFragmentAdapter adapter;

        List(MyOrderActivity orders) {
            adapter = (OrderFragmentAdapter) orders.viewPager.getAdapter();
        }

        /**
         * Reads the adapter's list directly without instantiating, so the index must already exist
         * in it.
         */
        androidx.fragment.app.Fragment page(int i) {
            return adapter.fragments.get(i);
        }
    }
}
