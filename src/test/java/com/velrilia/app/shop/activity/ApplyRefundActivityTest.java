/*
 * Checks a refund request on a completed order, from the order list through the refund form to the
 * after-sale page. The test opens AllOrderActivity, takes page 4 (completed) and page 5
 * (after-sale, a RefundListFragment), and opens the completed order's detail. From there, the
 * refund button and a confirmation lead to ApplyRefundActivity. The form refuses a submit without
 * a reason. A full submit writes the reason and remark to the backend order and starts
 * CustomChatActivity. The after-sale list then gains the order, and its detail shows the refund in
 * progress.
 */
package com.velrilia.app.shop.activity;

import static com.velrilia.app.mine.OrderTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.message.activity.CustomChatActivity;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.activity.OrderDetailActivity;
import com.velrilia.app.mine.activity.RefundOrderDetailActivity;
import com.velrilia.app.mine.fragment.OrderListFragment;
import com.velrilia.app.mine.fragment.RefundListFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: a completed order's refund button opens the refund form; the request goes to the stand-in,
 * the order then shows under the after-sale tab and its after-sale detail shows it in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void aRefundIsAppliedForAndShowsUnderAfterSale() throws Exception {
        MainActivity main = startOnMeTab();
        AllOrderActivity orders = openOrders(main, R.id.manageOrderText);
        OrderListFragment completed = tab(orders, 4);
        RefundListFragment afterSale = tab(orders, 5);
        // The completed page must hold its one order, and the after-sale page must have finished
        // loading, before counts are read.
        waitFor(() -> completed.orders.size() == 1 && !afterSale.loading);
        // The adapter count includes a footer: one seeded refund plus the footer gives 2.
        assertEquals(2, afterSale.listView.getAdapter().getCount());   // one order and the footer

        completed.listView.performItemClick(null, 0, 0);
        // Tapping the completed row starts OrderDetailActivity, which startNext builds from the
        // started intent.
        OrderDetailActivity detail = startNext(orders, OrderDetailActivity.class);
        // The refund button only shows once the detail has loaded the order.
        waitFor(() -> detail.findViewById(R.id.btn_order_detail_refund).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_order_detail_refund).performClick();
        // The refund button asks for confirmation before the form starts.
        confirm();
        ApplyRefundActivity form = startNext(detail, ApplyRefundActivity.class);
        assertEquals("申请退款", form.txtTitle.getText().toString());
        // the refund is the amount paid: the order's total less the balance used (none here)
        assertEquals("退款金额：¥99.00", form.txtAmount.getText().toString());

        form.findViewById(R.id.btn_submit).performClick();
        // A submit without a reason is refused with a toast and sends nothing.
        assertEquals("请选择申请原因", toast());
        waitFor(() -> true);   // lets the click guard re-arm
        form.txtReason.performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Position 3 of the reason list is "质量问题" (quality problem), and the choice is copied into
        // txtReason.
        reasons.performItemClick(null, 3, 3);
        assertEquals("质量问题", form.txtReason.getText().toString());
        form.editExplain.setText("面膜有破损");
        form.editPhone.setText("13800000001");
        waitFor(() -> true);
        form.findViewById(R.id.btn_submit).performClick();

        // The request is checked by the chat activity it starts; the backend fields below show it
        // was saved first.
        started(form, CustomChatActivity.class);   // the request is handed to customer service
        JsonObject held = order(202406050004L);
        // The order's cancel_state, reason and ret_remark hold what the form sent.
        assertEquals("CANCEL_WAIT_PROCESS", held.get("cancel_state").getAsString());
        assertEquals("质量问题", held.get("reason").getAsString());
        assertEquals("面膜有破损", held.get("ret_remark").getAsString());

        // The count becomes 3: the seeded refund, this order and the footer.
        waitFor(() -> afterSale.listView.getAdapter().getCount() == 3);
        // Position 1 is the new request, listed after the seeded refund.
        afterSale.listView.performItemClick(null, 1, 1);   // the newest order first: the seeded refund, then this one
        RefundOrderDetailActivity refund = startNext(orders, RefundOrderDetailActivity.class);
        // detailModel is set once the refund detail has loaded, and the views below are read only
        // after that.
        waitFor(() -> refund.detailModel != null);
        assertEquals("202406050004", refund.txtOrderId.getText().toString());
        assertEquals(View.VISIBLE, refund.viewRefunding.getVisibility());
        assertEquals("质量问题", refund.txtRefundReason.getText().toString());
    }
}
