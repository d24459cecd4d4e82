/*
 * These tests cover the order detail screen opened from the order list tabs through
 * OrderTestSupport. The first cancels an unpaid order and checks the server state, the detail
 * screen and the unpaid tab. It then opens a shipped order's delivery trace and customer-service
 * chat, and a reviewed order's review. The second checks that copying the express number of an
 * order not yet shipped copies nothing.
 */
package com.velrilia.app.mine.activity;

import static com.velrilia.app.mine.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.message.activity.CustomChatActivity;
import com.velrilia.app.mine.fragment.OrderListFragment;
import com.velrilia.app.shop.activity.CommentDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: a row opens the order's detail (goods, address, amounts, actions); an unpaid order is
 * cancelled there and leaves the unpaid tab; a shipped one shows its delivery trace and its
 * contact button opens customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void theDetailShowsTheOrderCancelsItAndShowsTheDeliveryTrace() throws Exception {
        MainActivity main = startOnMeTab();
        AllOrderActivity orders = openOrders(main, R.id.pendingPayOrderText);
        // Tab 1 lists unpaid orders and tab 3 shipped ones, following the tab order 0 all to 5
        // after-sale.
        OrderListFragment unpaid = tab(orders, 1);
        OrderListFragment shipped = tab(orders, 3);
        // The seed data gives one unpaid and two shipped orders; both tabs load asynchronously.
        waitFor(() -> unpaid.orders.size() == 1 && shipped.orders.size() == 2);

        unpaid.listView.performItemClick(null, 0, 0);
        OrderDetailActivity detail = startNext(orders, OrderDetailActivity.class);
        // orderModel is set once the order detail has arrived from the server.
        waitFor(() -> detail.orderModel != null);
        assertEquals("202406100001", detail.txtOrderId.getText().toString());
        assertEquals(1, detail.listviewGoods.getAdapter().getCount());
        assertTrue(detail.txtAddr.getText().toString(), detail.txtAddr.getText().toString().contains("杭州"));
        // An unpaid order offers both pay and cancel.
        assertEquals(View.VISIBLE, detail.btnPayNow.getVisibility());
        assertEquals(View.VISIBLE, detail.btnCancelOrder.getVisibility());

        detail.btnCancelOrder.performClick();
        // Cancelling asks for confirmation; confirm taps the latest alert dialog.
        confirm();
        // The server row is checked first, then the screens, which refresh after the reply.
        waitFor(() -> "CANCEL".equals(order(202406100001L).get("state").getAsString()));
        // After cancelling, the detail offers delete and the unpaid tab shows its empty view.
        waitFor(() -> detail.btnDelOrder.getVisibility() == View.VISIBLE && unpaid.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("取消成功", toast());
        assertEquals(View.GONE, detail.btnCancelOrder.getVisibility());
        assertEquals(View.GONE, unpaid.listView.getVisibility());

        shipped.listView.performItemClick(null, 0, 0);
        OrderDetailActivity sent = startNext(orders, OrderDetailActivity.class);
        waitFor(() -> sent.orderModel != null);
        // A shipped order shows the awaiting-receipt status and its latest trace line.
        assertEquals("待收货", sent.txtOrderStatus.getText().toString());
        assertEquals("快件已到达【杭州西湖营业点】，快递员正在派送", sent.txtDeliveryInfo.getText().toString());
        sent.viewDeliveryInfo.performClick();
        DeliveryDetailActivity trace = startNext(sent, DeliveryDetailActivity.class);
        waitFor(() -> trace.deliveryDetail != null);
        // The trace screen lists three trace entries and shows the express number.
        assertEquals(3, trace.listViewDeliveryDetail.getAdapter().getCount());
        assertTrue(trace.txtExpressNum.getText().toString().contains("SF1000000001"));

        sent.btnContactService.performClick();
        // started passes over any other activities launched on the way to the chat screen.
        started(sent, CustomChatActivity.class);

        // a reviewed order's 查看评价 shows its review
        OrderListFragment all = tab(orders, 0);
        // The reviewed order is located by id in the all tab, so the test does not depend on its
        // position.
        all.listView.performItemClick(null, ids(all).indexOf(202405200005L), 0);
        OrderDetailActivity done = startNext(orders, OrderDetailActivity.class);
        waitFor(() -> done.orderModel != null);
        done.findViewById(R.id.btn_order_detail_check_comment).performClick();
        CommentDetailActivity review = startNext(done, CommentDetailActivity.class);
        // The review text arrives asynchronously, so the wait compares the exact text.
        waitFor(() -> "锅很轻，不粘效果好。".equals(review.txtContent.getText().toString()));
    }

    @Test
    public void copyingTheExpressNumberOfAnUnshippedOrderDoesNothing() throws Exception {
        MainActivity main = startOnMeTab();
        AllOrderActivity orders = openOrders(main, R.id.pendingPayOrderText);
        // Tab 2 lists orders waiting to ship.
        OrderListFragment toShip = tab(orders, 2);
        waitFor(() -> toShip.orders.size() > 0);

        toShip.listView.performItemClick(null, 0, 0);
        OrderDetailActivity detail = startNext(orders, OrderDetailActivity.class);
        waitFor(() -> detail.orderModel != null);
        assertEquals("待商家发货", detail.txtOrderStatus.getText().toString());
        detail.viewDeliveryInfo.performClick();
        DeliveryDetailActivity trace = startNext(detail, DeliveryDetailActivity.class);
        // Either field being set means the trace screen has finished loading.
        waitFor(() -> trace.orderDetail != null || trace.deliveryDetail != null);
        // With no parcel yet, the express-number row is hidden.
        assertEquals(View.GONE, trace.viewExpressNumber.getVisibility());

        // 复制 with no parcel yet: no crash, nothing copied, no "copied" toast
        trace.txtCopyExpressNum.performClick();
        // Idles once so any work posted by the click runs before the checks.
        waitFor(() -> true);
        assertFalse(((ClipboardManager) trace.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertFalse("已复制到剪贴板".equals(toast()));
        assertFalse(trace.isFinishing());
    }
}
