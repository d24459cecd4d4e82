/*
 * Drives GoodsDetailActivity against a backend that GoodsFlow starts before each test; after each
 * test the user is cleared, the backend is stopped and windows are closed. Tests open goods by id
 * and tap through the spec, address and pay-password panels. They then read the page's fields, or
 * rows of the backend's tables through Backend.snapshot, to see what the page sent. The payment
 * steps rely on the latest dialog carrying the pay choices and on the last row of the orders table
 * being the newest order.
 */
package com.velrilia.app.shop.activity;

import static com.velrilia.app.shop.activity.GoodsFlow.logIn;
import static com.velrilia.app.shop.activity.GoodsFlow.next;
import static com.velrilia.app.shop.activity.GoodsFlow.openGoods;
import static com.velrilia.app.shop.activity.GoodsFlow.row;
import static com.velrilia.app.shop.activity.GoodsFlow.tap;
import static com.velrilia.app.shop.activity.GoodsFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.setting.activity.PayPassWordActivity;
import com.velrilia.app.ui.androidtagview.TagContainerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.backend.Backend;
import app.util.UserManager;

/**
 * A goods item opened from the app's start: its page (pictures, price by goods type, specs and
 * stock, pick-up points, recommendations, reviews, favourite), buying it now, and paying.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void setUp() throws Exception {
        GoodsFlow.startBackend();
    }

    @After
    public void tearDown() {
        // Clearing the user, stopping the backend and closing windows keeps one test's login and
        // data from reaching the next test.
        UserManager.getInstance().clearUser();
        Backend.stop();
        MeTab.closeWindows();
    }

    @Test
    public void theGoodsPageShowsPicturesPriceSpecsReviewsAndKeepsAFavourite() throws Exception {
        logIn(10001, "tok-10001-a7c3e9");
        GoodsDetailActivity page = openGoods(1001);
        // Comments, recommendations and pick-up addresses arrive separately; the test goes on only
        // once all three are in.
        waitFor(() -> page.commentList.size() == 2 && page.recommendList.size() > 0 && page.ownAddressAdapter.addresses.size() == 2);

        assertEquals("每日坚果 750g 礼盒", page.txtGoodsTitle.getText().toString());
        assertEquals(3, page.banner.getRealCount());
        assertEquals(View.VISIBLE, page.viewPrice.getVisibility());
        assertTrue(page.txtPrice.getText().toString().contains("89"));
        TagContainerLayout specs = page.linearLayout.getChildAt(0).findViewById(R.id.tag_layout);
        assertEquals(2, specs.getChildCount());
        assertEquals("库存80", page.txtSSStore.getText().toString());
        // Picking the second value changes both selectedSpec and the price shown in the spec
        // panel.
        specs.getChildAt(1).performClick();   // 1500g
        assertEquals(1, page.selectedSpec);
        assertTrue(page.txtSSPrice.getText().toString().contains("168"));
        assertEquals("文三路门店", page.ssOwnAddressTxt.getText().toString());
        assertEquals(page.recommendList.size(), page.gridviewRecommend.getAdapter().getCount());
        // This builds the adapter's view for row 0 directly, so no layout pass is needed; the
        // expected text is the price divided by 100 with the trailing zero dropped, 39.90 showing
        // as 39.9.
        View liked = page.gridviewRecommend.getAdapter().getView(0, null, page.gridviewRecommend);   // 手撕面包, 3990 cents
        assertEquals("￥39.9", ((TextView) liked.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(2, page.listviewComment.getAdapter().getCount());

        tap(page.btnFavorite);
        // The flag on the loaded detail turns true only once the backend has answered; the loop
        // below then checks that the row was really stored.
        waitFor(() -> page.goodsDetail.getGoodsinfo().isFavorite());
        JsonObject fav = null;
        // Scans every favourite row; the last match for this user and item is kept, and no match
        // fails the assertion.
        for (com.google.gson.JsonElement e : Backend.snapshot("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsLong() == 10001 && f.get("item_id").getAsLong() == 1001) {
                fav = f;
            }
        }
        assertNotNull("the favourite is not kept", fav);

        tap(page.imgSSPic);
        Intent viewer = next(page, PictureViewerActivity.class);
        // The viewer is built from the intent the page fired, so it shows exactly the pictures the
        // page passed to it, here one.
        PictureViewerActivity pictures = Robolectric.buildActivity(PictureViewerActivity.class, viewer).setup().get();
        assertEquals(1, pictures.viewPager.getAdapter().getCount());
        assertEquals("https://images.example/goods/1001-1.jpg", pictures.images.get(0));
    }

    @Test
    public void buyNowPicksAnAddressAndPlacesTheOrderAtTheBackend() throws Exception {
        logIn(10001, "tok-10001-a7c3e9");
        // Order count before buying; placing the order must raise it by exactly one.
        int orders = Backend.snapshot("orders").size();
        GoodsDetailActivity page = openGoods(1002);
        // Buying waits until the page holds address 1 and a freight result for it.
        waitFor(() -> page.addressId == 1 && page.freightOk);

        tap(page.btnBuy);
        assertEquals(View.VISIBLE, page.viewSelectSpecs.getVisibility());
        // From a starting count of 1, one tap on increase gives 2.
        tap(page.btnSSCountIncrease);
        assertEquals("2", page.editSSCount.getText().toString());

        tap(page.mColumnAddr);
        Intent pick = next(page, AddrManagementActivity.class);
        AddrManagementActivity addresses = Robolectric.buildActivity(AddrManagementActivity.class, pick).setup().get();
        waitFor(() -> addresses.addrList.size() == 2);
        // Picking position 1 sets the picker's result, and receiveResult below hands that result
        // to the page as the system would.
        addresses.listviewAddr.performItemClick(null, 1, 1);
        shadowOf(page).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // A new address makes the page work out the freight again, so freightOk must come back
        // true for address 2.
        waitFor(() -> page.addressId == 2 && page.freightOk);

        tap(page.viewSSConfirm);
        // The new order row and the pay choices dialog must both be present before the newest
        // order is read.
        waitFor(() -> Backend.snapshot("orders").size() == orders + 1 && payDialog() != null);
        JsonObject order = newestOrder();
        assertEquals("NOTPAY", order.get("state").getAsString());
        assertEquals(2, order.get("address_id").getAsInt());
        assertEquals(10001, order.get("user_id").getAsInt());
    }

    @Test
    public void thePayAppsAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        logIn(10001, "tok-10001-a7c3e9");
        GoodsDetailActivity page = openGoods(1002);
        waitFor(() -> page.addressId == 1 && page.freightOk);
        tap(page.btnBuy);
        tap(page.viewSSConfirm);
        waitFor(() -> payDialog() != null);
        // The id is kept so that later lookups follow this order even after a second order is
        // placed.
        long orderId = newestOrder().get("order_id").getAsLong();
        assertEquals("支付宝", ((TextView) payDialog().findViewById(R.id.tv_friend_circle)).getText().toString());
        assertEquals("微信支付", ((TextView) payDialog().findViewById(R.id.tv_friend)).getText().toString());

        payDialog().findViewById(R.id.tv_friend_circle).performClick();   // 支付宝
        // str() is used because the row may lack pay_channel until the backend records the chosen
        // app; the confirm view becoming clickable again marks the attempt as over.
        waitFor(() -> "alipay".equals(str(row("orders", "order_id", orderId), "pay_channel")) && page.viewSSConfirm.isClickable());
        // A short sleep and an idle of the main looper let any late callback run, so a delayed
        // start of PayOverActivity would still be caught.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("NOTPAY", row("orders", "order_id", orderId).get("state").getAsString());
        // nextOf drains every started intent, so a PayOverActivity started at any point is found.
        assertNull(nextOf(page, PayOverActivity.class));

        // WeChat Pay takes the prepay parameters and does not complete either.
        GoodsFlow.pause();
        tap(page.viewSSConfirm);
        // A second order is placed, and its id differing from the first one shows that the dialog
        // now belongs to it.
        waitFor(() -> payDialog() != null && newestOrder().get("order_id").getAsLong() != orderId);
        long second = newestOrder().get("order_id").getAsLong();
        payDialog().findViewById(R.id.tv_friend).performClick();   // 微信支付
        waitFor(() -> "wxpay".equals(str(row("orders", "order_id", second), "pay_channel")) && page.viewSSConfirm.isClickable());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("NOTPAY", row("orders", "order_id", second).get("state").getAsString());
        assertNull(nextOf(page, PayOverActivity.class));
    }

    @Test
    public void loggingInOnTheGoodsPageKeepsOneSpecRowPerAttributeAndTheChosenSkuPrice() throws Exception {
        GoodsDetailActivity page = openGoods(1003);   // 等级 (特级, 一级) × 包装 (罐装, 礼盒), 158.00 base
        // Keeps the first loaded detail so the wait below can see the refetch replace it.
        Object shown = page.goodsDetail;
        logIn(10001, "tok-10001-a7c3e9");   // its "login" broadcast makes the page fetch the goods again
        waitFor(() -> page.goodsDetail != shown);

        // Two attributes give exactly two spec rows after the refetch, not rows left over from the
        // first load as well.
        assertEquals(2, page.linearLayout.getChildCount());
        pickSpec(page, 0, 1);   // 一级
        pickSpec(page, 1, 1);   // 礼盒, +20.00
        // 158.00 plus 20.00 for the chosen packaging gives 178, shown without decimals.
        assertEquals("￥178", page.txtSSPrice.getText().toString());
    }

    // ---------------------------------------------------------------- the rules these rest on

    @Test
    public void thePriceBlockFollowsTheGoodsType() throws Exception {
        // Each goods id here has a different goods type, and each type shows its own price block.
        GoodsDetailActivity member = openGoods(2002);
        assertEquals(View.VISIBLE, member.viewMemberPrice.getVisibility());
        assertEquals("会员商品", member.mMemberOrPack.getText().toString());
        GoodsDetailActivity pack = openGoods(5001);
        assertEquals("礼包专区", pack.mMemberOrPack.getText().toString());
        assertEquals(View.VISIBLE, pack.mPackMarketPrice.getVisibility());
        GoodsDetailActivity seckill = openGoods(1005);
        assertEquals(View.VISIBLE, seckill.viewSeckillPrice.getVisibility());
        assertEquals(View.GONE, seckill.viewPrice.getVisibility());
    }

    @Test
    public void aLoggedOutBuyerIsSentToLogInFirst() throws Exception {
        GoodsDetailActivity page = openGoods(1002);
        // When no one is logged in, confirming starts LoginActivity instead of placing an order.
        tap(page.btnBuy);
        tap(page.viewSSConfirm);
        assertNotNull(next(page, LoginActivity.class));
    }

    @Test
    public void thePurchaseLimitAndTheStockRefuseTooMany() throws Exception {
        logIn(10001, "tok-10001-a7c3e9");
        int orders = Backend.snapshot("orders").size();
        GoodsDetailActivity seckill = openGoods(1005);   // 限购 2
        waitFor(() -> seckill.freightOk);
        tap(seckill.btnBuy);
        // 3 is over the limit of 2; the freight is worked out again for the new count before
        // confirming.
        seckill.editSSCount.setText("3");
        waitFor(() -> seckill.freightOk);
        tap(seckill.viewSSConfirm);
        // The confirm view becoming clickable again ends the refused attempt; the sleep and the
        // idle let a late order show, and the count must stay unchanged.
        waitFor(() -> seckill.viewSSConfirm.isClickable());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(orders, Backend.snapshot("orders").size());
        seckill.editSSCount.setText("2");
        waitFor(() -> seckill.freightOk);
        GoodsFlow.pause();
        tap(seckill.viewSSConfirm);
        waitFor(() -> Backend.snapshot("orders").size() == orders + 1);

        // 25 is above the stock of 20: confirming brings the count down to 20, and the order count
        // stays at the one added by the seckill purchase.
        GoodsDetailActivity cherries = openGoods(6103);   // 库存 20
        waitFor(() -> cherries.freightOk);
        tap(cherries.btnBuy);
        cherries.editSSCount.setText("25");
        waitFor(() -> cherries.freightOk);
        GoodsFlow.pause();
        tap(cherries.viewSSConfirm);
        assertEquals("20", cherries.editSSCount.getText().toString());
        assertEquals(orders + 1, Backend.snapshot("orders").size());
    }

    @Test
    public void spendingProfitAsksForThePayPasswordAndAnOrderItCoversIsPaidWithoutAPayApp() throws Exception {
        logIn(10001, "tok-10001-a7c3e9");
        GoodsDetailActivity page = openGoods(6102);   // 7.90, less than the user's profit
        waitFor(() -> page.addressId == 1 && page.freightOk);
        tap(page.btnBuy);
        // With profit in use, confirming opens the pay-password panel before any pay choice.
        useProfit(page);
        tap(page.viewSSConfirm);
        waitFor(() -> page.viewPayPwd.getVisibility() == View.VISIBLE);
        // The test types six digits and taps nothing else; the pay choices dialog appears after
        // that.
        page.mPayInputEd.setText("123456");
        waitFor(() -> payDialog() != null);
        long orderId = newestOrder().get("order_id").getAsLong();

        payDialog().findViewById(R.id.tv_friend).performClick();   // 微信支付
        // The profit covers the price, so picking a pay app goes straight to PayOverActivity, and
        // the order becomes PENDING without that app.
        assertNotNull(next(page, PayOverActivity.class));
        assertEquals("PENDING", row("orders", "order_id", orderId).get("state").getAsString());
        // the profit came out of the withdrawable rebate (35.60 - 7.90), not the balance
        waitFor(() -> page.cashRebate == 2770 && page.userBalance == 12880);

        // Alipay on an order the profit covers ends alike
        GoodsFlow.pause();
        // useProfit is not called again; the switch stays on from the first purchase, which is why
        // the password panel shows again.
        tap(page.btnBuy);
        tap(page.viewSSConfirm);
        waitFor(() -> page.viewPayPwd.getVisibility() == View.VISIBLE);
        page.mPayInputEd.setText("123456");
        waitFor(() -> payDialog() != null && newestOrder().get("order_id").getAsLong() != orderId);
        payDialog().findViewById(R.id.tv_friend_circle).performClick();   // 支付宝
        assertNotNull(next(page, PayOverActivity.class));
        assertEquals("PENDING", newestOrder().get("state").getAsString());
    }

    @Test
    public void withoutAPayPasswordTheBuyerIsSentToSetOne() throws Exception {
        // This user has no pay password, so confirming with profit starts PayPassWordActivity
        // instead.
        logIn(10004, "tok-10004-3c8d21");
        GoodsDetailActivity page = openGoods(6102);
        waitFor(() -> page.freightOk);
        tap(page.btnBuy);
        useProfit(page);
        tap(page.viewSSConfirm);
        assertNotNull(next(page, PayPassWordActivity.class));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a value of a spec row as the buyer does. */
    private static void pickSpec(GoodsDetailActivity page, int row, int value) {
        // Each child of linearLayout is one attribute row, and its tag_layout holds one view per
        // value, in order.
        TagContainerLayout tags = page.linearLayout.getChildAt(row).findViewById(R.id.tag_layout);
        tap(tags.getChildAt(value));
    }

    /** Turns on the "use profit" switch as a tap does (its change is told once the switch has moved). */
    private static void useProfit(GoodsDetailActivity page) {
        // toggle() changes the switch without a click; idling the main looper for one second lets
        // the page's delayed handling of the change run before useProfit is checked.
        page.ssSwitchUseBP.toggle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(page.useProfit);
    }

    private static Dialog payDialog() {
        // Only the latest dialog is checked, and it counts only while showing and holding
        // tv_friend_circle, so any other dialog reads as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_friend_circle) != null ? d : null;
    }

    private static JsonObject newestOrder() {
        JsonArray all = Backend.snapshot("orders");
        // The last row is taken as the newest order; with no rows, get(-1) throws.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        // A missing row or key gives an empty string, so waits that compare it with a channel name
        // keep polling instead of failing.
        return o == null || !o.has(key) ? "" : o.get(key).getAsString();
    }

    private static Intent nextOf(Activity from, Class<?> type) {
        Intent i;
        // Each getNextStartedActivity call removes that intent, so the loop uses up started
        // intents up to the first match, and a later next() cannot see them.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }
}
