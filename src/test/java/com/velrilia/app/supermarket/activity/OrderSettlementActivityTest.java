/*
 * Two tests run the local shop's checkout against the Backend. The first fills the cart and edits
 * it in the cart dialog, then settles and confirms. It checks that the order is stored NOTPAY,
 * stays NOTPAY when the pay app gives no result, and can be found and opened from the Me tab's
 * unpaid orders. The second picks cash on delivery and expects a PENDING offline order and the
 * PayOverActivity screen. Checks compare fragment fields, shown text and Backend tables. tearDown
 * resets the user and the Backend after each test.
 */
package com.velrilia.app.supermarket.activity;

import static com.velrilia.app.mine.OrderTestSupport.confirm;
import static com.velrilia.app.mine.OrderTestSupport.ids;
import static com.velrilia.app.mine.OrderTestSupport.openOrders;
import static com.velrilia.app.mine.OrderTestSupport.tab;
import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.started;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static com.velrilia.app.supermarket.MarketTestSupport.row;
import static com.velrilia.app.supermarket.MarketTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.fragment.OrderListFragment;
import com.velrilia.app.supermarket.MarketTestSupport;
import com.velrilia.app.supermarket.fragment.ElseShopFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.backend.Backend;

/**
 * The local shop's cart: goods are added from the list and changed or removed in the cart
 * dialog, the bar shows the count and total; settlement with the default address and the first
 * delivery time creates the order, which stays unpaid when the pay app does not complete.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSettlementActivityTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void theCartAddsAndRemovesGoodsAndSettlementCreatesAnUnpaidOrder() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        ElseShopListActivity shop = MarketTestSupport.openShop(main);
        ElseShopFragment fragment = (ElseShopFragment) shop.getSupportFragmentManager().getFragments().get(0);

        // Each tap is waited on before the next one, so each click is counted once. n is a fresh
        // final copy of the loop count for the lambda.
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            // row lays the list out again on every call, so the row is found anew after each
            // rebind.
            row(fragment.goodsRecycler, "红富士苹果 1kg").findViewById(R.id.iv_plus).performClick();
            waitFor(() -> fragment.totalNum == n);
        }
        row(fragment.goodsRecycler, "海南香蕉 1kg").findViewById(R.id.iv_plus).performClick();
        waitFor(() -> fragment.totalNum == 4);
        // Prices are kept in cents: 3 × 1290 + 790 = 4660, that is ￥46.60.
        assertEquals(3 * 1290 + 790, fragment.totalPrice);
        assertEquals("4", fragment.cartCountText.getText().toString());

        // the cart dialog: the banana removed, one more apple
        fragment.cartImage.performClick();
        waitFor(() -> fragment.cartDialog.isShowing());
        View cart = fragment.cartDialog.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView cartList = cart.findViewById(R.id.sc_rv);
        // The cart has two lines, one per goods item, not one per tap.
        assertEquals(2, cartList.getAdapter().getItemCount());
        // The banana had a single unit, so one minus removes its whole line. The count and the
        // line count drop together.
        row(cartList, "海南香蕉 1kg").findViewById(R.id.iv_minus).performClick();
        waitFor(() -> fragment.totalNum == 3 && cartList.getAdapter().getItemCount() == 1);
        row(cartList, "红富士苹果 1kg").findViewById(R.id.iv_plus).performClick();
        waitFor(() -> fragment.totalNum == 4);
        // 4 × 1290 = 5160, the ￥51.60 that the settle screen's discount is taken from.
        assertEquals(4 * 1290, fragment.totalPrice);
        JsonArray carts = Backend.snapshot("carts");
        // One cart row holding goods_num 4 shows that the dialog's changes reached the Backend.
        assertEquals(1, carts.size());
        assertEquals(4, carts.get(0).getAsJsonObject().get("goods_num").getAsInt());
        fragment.cartDialog.dismiss();

        fragment.settlementText.performClick();
        OrderSettlementActivity settle = startNext(shop, OrderSettlementActivity.class);
        waitShown(settle, "王小薇");
        // The settle screen is ready only when the cart line, the delivery time and the discount
        // have all loaded.
        waitFor(() -> settle.cartList.size() == 1 && settle.expressTime != null && settle.discountAmount > 0);
        // 10 % of ￥51.60 in credits, in whole yuan, off the total to pay; the shop takes cash on delivery
        assertEquals("￥5", settle.txtDiscountPrice.getText().toString());
        assertEquals("￥46.6", settle.txtBottomTotalPrice.getText().toString());
        settle.payTypeLayout.performClick();
        // This only checks that the pay-type sheet opens. The sheet is then dismissed without a
        // choice.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.velrilia.app.ui.BottomSelectPayTypeDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        settle.txtCreateOrderButton.performClick();
        confirm();   // 确认付款吗？
        // The cart table becomes empty once the order has been written, so waiting on it orders
        // the lookup below after creation.
        waitFor(() -> Backend.snapshot("carts").size() == 0);
        JsonObject order = null;
        for (com.google.gson.JsonElement e : Backend.snapshot("orders")) {
            // The orders table is scanned to the end, so the last supermarket order is the one
            // taken.
            if ("supermarket".equals(e.getAsJsonObject().get("order_type").getAsString())) {
                order = e.getAsJsonObject();
            }
        }
        assertEquals("NOTPAY", order.get("state").getAsString());
        assertEquals("express", order.get("express_type").getAsString());
        // The stored order carries the address the settle screen loaded.
        assertEquals(1, order.get("address_id").getAsInt());

        // pay with Alipay: the pay app does not complete, nothing follows and the order stays unpaid
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_friend) != null);
        // The tv_friend view tells the pay dialog apart from other alert dialogs.
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the same amount as the bottom total, to two decimals.
        assertEquals("46.60", ((android.widget.TextView) pay.getWindow().findViewById(R.id.tv_vip_price)).getText().toString());
        pay.getWindow().findViewById(R.id.tv_friend).performClick();
        // A half-second real sleep and one pass of waitFor give any pay callback a chance to run
        // before the started intents are read.
        Thread.sleep(500);
        waitFor(() -> true);
        // Drains every intent the settle screen started; none of them may be PayOverActivity.
        for (android.content.Intent i; (i = shadowOf(settle).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().endsWith("PayOverActivity"));   // no "paid" screen
        }
        long id = order.get("order_id").getAsLong();
        // Reads a fresh snapshot taken after the pay tap, and finds the order again by its id.
        for (com.google.gson.JsonElement e : Backend.snapshot("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsLong() == id) {
                assertEquals("NOTPAY", e.getAsJsonObject().get("state").getAsString());
            }
        }

        // the order is among the Me tab's unpaid orders; its row opens the supermarket order's detail
        main.findViewById(R.id.v_tab_my).performClick();
        // Opens the order list from the Me tab's unpaid entry. Tab 1 is the list checked here.
        AllOrderActivity orders = openOrders(main, R.id.pendingPayOrderText);
        OrderListFragment unpaid = tab(orders, 1);
        waitFor(() -> ids(unpaid).contains(id));
        // The click position is the order's index among the listed ids, so the row is chosen by id
        // and not by a fixed position.
        unpaid.listView.performItemClick(null, ids(unpaid).indexOf(id), 0);
        SuperMarkeyOrderDetailAvtivity detail = startNext(orders, SuperMarkeyOrderDetailAvtivity.class);
        waitFor(() -> "薇选社区超市（文三路店）".equals(detail.shopNameText.getText().toString()));
        // Compares against the app's own string resource, not a literal.
        assertEquals(detail.getString(R.string.order_state_notpay), detail.statusText.getText().toString());
        assertEquals(1, detail.goodsLayout.getChildCount());
        assertTrue(detail.addressText.getText().toString().contains("王小薇"));
    }

    @Test
    public void aCashOnDeliveryOrderGoesToTheShopWithNoPayment() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        ElseShopListActivity shop = MarketTestSupport.openShop(main);
        ElseShopFragment fragment = (ElseShopFragment) shop.getSupportFragmentManager().getFragments().get(0);
        for (int i = 1; i <= 4; i++) {   // above the shop's minimum
            int n = i;
            row(fragment.goodsRecycler, "红富士苹果 1kg").findViewById(R.id.iv_plus).performClick();
            waitFor(() -> fragment.totalNum == n);
        }
        fragment.settlementText.performClick();
        OrderSettlementActivity settle = org.robolectric.Robolectric.buildActivity(OrderSettlementActivity.class,
                started(shop, OrderSettlementActivity.class)).setup().get();
        // Waits for the address, the delivery time and payDelivery to load before the pay sheet is
        // opened.
        waitFor(() -> settle.addressId != 0 && settle.expressTime != null && settle.payDelivery == 1);

        settle.payTypeLayout.performClick();
        // Clicking txt_lay_rl in the sheet selects cash on delivery, which the pay-type text must
        // then show.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_lay_rl).performClick();
        assertEquals("货到付款", settle.txtPayType.getText().toString());
        settle.txtCreateOrderButton.performClick();
        confirm();   // 确认提交订单吗？
        // This order leads straight to PayOverActivity, with no pay dialog step.
        started(settle, com.velrilia.app.activites.PayOverActivity.class);
        JsonArray orders = Backend.snapshot("orders");
        // The last row of the orders table is taken as the new order.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("offline", order.get("pay_channel").getAsString());
        assertEquals("PENDING", order.get("state").getAsString());
    }
}
