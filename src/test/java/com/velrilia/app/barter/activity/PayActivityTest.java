/*
 * Drives two payment paths from the merchant page and checks that neither one completes: a shop
 * scanned by QR code and paid with a six-digit pay password, and an unpaid order paid from its
 * row. The scan result is handed back by hand through ShadowActivity.receiveResult with request
 * code 1023, after which PayActivity is built from the next intent the page started. Outcomes are
 * judged on screen, through the toast and the absence of PayOverActivity, and in the backend rows
 * read by BarterTrade.row.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velrilia.app.QRCodeScanActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.barter.frgs.BarterOrderFragment;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Paying with the barter trade: a shop scanned from the merchant page is paid with the pay
 * password, and an unpaid barter order is paid through WeChat; the pay stand-ins complete neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void tearDown() {
        BarterTrade.finish();
    }

    @Test
    public void payingAScannedShopWithThePayPasswordIsNotCompleted() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        page.findViewById(2131362043).performClick();
        // The scan button must start QRCodeScanActivity for a result. The captured intent is the
        // one the result is returned against.
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QRCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the scanner hands back the shop's code
        shadowOf(page).receiveResult(scan.intent, 1023, new Intent().putExtra("result", "1"));
        // The page starts PayActivity once it gets the code, and PayActivity's title then shows
        // the shop for code "1".
        PayActivity pay = BarterTrade.start(BarterTrade.next(page, PayActivity.class), PayActivity.class);
        BarterTrade.waitFor(() -> pay.tvTitle.getText().length() > 0);
        assertEquals("支付给:老王茶庄", pay.tvTitle.getText().toString());

        pay.tvAmount.setText("1.00");
        // The first pay button brings up viewPay with the numeric keypad, and the test waits for
        // it before pressing keys.
        pay.btnPayMent.performClick();
        BarterTrade.waitFor(() -> pay.viewPay.getVisibility() == View.VISIBLE);
        // Keys are found by their labels, so the password box fills in press order, giving
        // "123456".
        for (String key : new String[]{"1", "2", "3", "4", "5", "6"}) {
            key(pay.gridNumericKeyboard, key).performClick();
        }
        assertEquals("123456", pay.passwordEditText.getText().toString());
        pay.btnPayMent1.performClick();
        BarterTrade.waitFor(() -> "支付未完成".equals(BarterTrade.toast()));
        assertEquals("支付未完成", BarterTrade.toast());
        // The user's left_exchange_amount is still 500, so nothing was deducted.
        assertEquals(500, BarterTrade.row("users", "user_id", 10001).get("left_exchange_amount").getAsInt());
    }

    @Test
    public void anUnpaidOrderPaidThroughWeChatStaysUnpaid() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        MyOrderActivity orders = BarterTrade.click(page, page.btnRedWaitPay, MyOrderActivity.class);
        BarterOrderFragment unpaid = (BarterOrderFragment) ((OrderFragmentAdapter) orders.viewPager.getAdapter()).fragments.get(1);
        BarterTrade.waitFor(() -> unpaid.orders.size() > 0);

        // secondary_button is one of the two actions an unpaid row shows.
        unpaid.listView.getAdapter().getView(0, null, unpaid.listView).findViewById(R.id.secondary_button).performClick();
        BarterTrade.settle(2000);

        // The order's status is still notpay once settle has run.
        assertEquals("notpay", BarterTrade.row("barter_orders", "order_id", 300000001L).get("status").getAsString());
        // nothing reports the order paid
        for (Intent next; (next = shadowOf(orders).getNextStartedActivity()) != null; ) {
            assertNotEquals(PayOverActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Every child of the keypad is cast to Button, so any other child type throws
     * ClassCastException. The first key whose label matches is returned.
     */
    private static Button key(ViewGroup keypad, String text) {
        for (int i = 0; i < keypad.getChildCount(); i++) {
            if (text.contentEquals(((Button) keypad.getChildAt(i)).getText())) {
                return (Button) keypad.getChildAt(i);
            }
        }
        throw new AssertionError("no key " + text);
    }
}
