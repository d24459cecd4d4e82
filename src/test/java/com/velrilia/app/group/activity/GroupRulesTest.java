package com.velrilia.app.group.activity;

import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.toast;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.velrilia.app.MainActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.supermarket.MarketTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;

/** A full group is closed to joining: the order is refused and the group keeps its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void aFullGroupIsClosedToJoining() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10002, "tok-10002-5d1f08");
        GoodsDetailActivity.launchWithGroup(main, 1002, "2");   // group 2 has its 3 of 3; opened as a group row opens it
        GoodsDetailActivity goods = startNext(main, GoodsDetailActivity.class);
        waitFor(() -> goods.goodsDetail != null && goods.freightOk);
        int orders = Backend.snapshot("orders").size();
        app.util.DialogUtils.lastClickTime = 0;
        goods.btnBuy.performClick();
        waitFor(() -> true);
        goods.viewSSConfirm.performClick();
        waitFor(() -> "该团已满员或已结束".equals(toast()));
        assertEquals(orders, Backend.snapshot("orders").size());
        assertEquals("[10001,10003,10002]", GroupActivityTest.group(2).get("members").toString());
    }
}
