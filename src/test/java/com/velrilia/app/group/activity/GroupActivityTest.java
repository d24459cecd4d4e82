/*
 * From a logged-in MainActivity, taps the home "拼团" entry and checks the groups listed by
 * GroupActivity. It then opens a group's goods page with its countdown, buys into the group and
 * picks a payment that does not complete. The Backend's orders and groups tables are checked after
 * each step. The navigation helpers come from OrderTestSupport and MarketTestSupport. payDialog
 * and group read the showing dialog and a backend group row.
 */
package com.velrilia.app.group.activity;

import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static com.velrilia.app.supermarket.MarketTestSupport.row;
import static com.velrilia.app.supermarket.MarketTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.supermarket.MarketTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.backend.Backend;

/**
 * The home feed's "拼团" entry lists the open groups; a group opens its goods with the group, and
 * buying joins the group with an order that stays unpaid when the pay app does not complete.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void theOpenGroupsAreListedAndBuyingTheGoodsJoinsAGroup() throws Exception {
        // User 10001 is logged in, so the group purchase is placed for that user.
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        tap(main, "拼团");
        GroupActivity groups = startNext(main, GroupActivity.class);
        // The count is read only after it rises above zero; reading it earlier would give 0 before
        // the list loads.
        waitFor(() -> groups.adapter.getItemCount() > 0);
        assertEquals(2, groups.adapter.getItemCount());   // groups 1 and 3; group 2 is full: not listed
        android.view.View open = row(groups.recyclerView, "手撕面包 整箱 2kg");
        assertEquals("已拼1人", ((android.widget.TextView) open.findViewById(R.id.spell_count_text)).getText().toString());   // 1 of 3
        // The row's action button starts the goods page for that group.
        open.findViewById(R.id.action_button).performClick();

        GoodsDetailActivity goods = startNext(groups, GoodsDetailActivity.class);
        // The group reaches the goods page as a string extra, "1".
        assertEquals("1", goods.getIntent().getStringExtra("group_id"));
        // The test waits for both the goods detail and freightOk, since buying needs both.
        waitFor(() -> goods.goodsDetail != null && goods.freightOk);
        // group 1: 3 people, 1 joined, 20 hours left
        assertEquals("3人团", goods.txtGroupNum.getText().toString());
        row(goods.groupList, "老王茶庄  已拼1人");
        // txtGroup reads "h:m:s", and it is turned into seconds; for example "19:59:58" gives
        // 19*3600+59*60+58 = 71998, which is within 20 hours (72000).
        String[] left = goods.txtGroup.getText().toString().split(":");   // the whole seconds left when the page asked, rounded down
        long shown = Long.parseLong(left[0]) * 3600 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]);
        // The lower bound is the time left now, computed from end_time, less 1 s. The page's value
        // was taken earlier and so can only be larger, except for the rounding down.
        assertTrue(goods.txtGroup.getText().toString(), shown <= 20 * 3600 && shown >= group(1).get("end_time").getAsLong() - System.currentTimeMillis() / 1000 - 1);
        // The order count is taken before buying, so the new order is the row at index orders.
        int orders = Backend.snapshot("orders").size();
        app.util.DialogUtils.lastClickTime = 0;   // no earlier tap counts as a double tap
        // Buy opens the spec panel, and its confirm view submits the group order.
        goods.btnBuy.performClick();
        waitFor(() -> true);
        goods.viewSSConfirm.performClick();
        // The wait needs both the new order row and a showing pay dialog.
        waitFor(() -> Backend.snapshot("orders").size() == orders + 1 && payDialog() != null);
        JsonObject order = Backend.snapshot("orders").get(orders).getAsJsonObject();
        assertEquals("1", order.get("group_id").getAsString());
        assertEquals("spell", order.get("order_type").getAsString());
        // Group 1 held member 10003, and 10001 is added after it.
        assertEquals("[10003,10001]", group(1).get("members").toString());

        payDialog().findViewById(R.id.tv_friend_circle).performClick();   // 支付宝: does not complete
        // The pause gives any late payment callback time to arrive before the state is checked.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("NOTPAY", Backend.snapshot("orders").get(orders).getAsJsonObject().get("state").getAsString());
        // Every queued started intent is drained, and none may be the pay-over page.
        for (android.content.Intent i; (i = shadowOf(goods).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().endsWith("PayOverActivity"));
        }
    }

    /**
     * Returns the latest dialog only while it is showing and holds the pay option view, otherwise
     * null, so waitFor keeps polling until the pay dialog is up.
     */
    static Dialog payDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_friend_circle) != null ? d : null;
    }

    /**
     * A linear scan of the backend's groups table that returns null when no row has that group_id.
     */
    static JsonObject group(long id) {
        for (JsonElement e : Backend.snapshot("groups")) {
            if (e.getAsJsonObject().get("group_id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
