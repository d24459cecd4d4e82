/*
 * Opens the barter tab through BarterBrowse and checks its goods list, zone grid and banner. It
 * then follows taps into goods, shops and zones. The first test opens a zone and narrows its goods
 * by class and sub-class until the list is empty. The second shows a zone refused to a user
 * without rights, the international zone opening its own screen, and the same zone cell opening
 * once the logged-in user is switched to a barter merchant.
 */
package com.velrilia.app.frags.main;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.texts;
import static com.velrilia.app.barter.BarterBrowse.toast;
import static com.velrilia.app.barter.BarterBrowse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velrilia.app.barter.BarterBrowse;
import com.velrilia.app.barter.activity.BarterActivity;
import com.velrilia.app.barter.activity.BarterDetailActivity;
import com.velrilia.app.barter.activity.BarterShopActivity;
import com.velrilia.app.barter.activity.GuoJiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserManager;

/**
 * The barter tab: its banner, grid of zones and goods from the stand-in; a zone opens the barter
 * screen with that zone's goods by class.
 */
@RunWith(RobolectricTestRunner.class)
public class YhFragmentTest {

    @After
    public void tearDown() {
        // Shared teardown after each test.
        BarterBrowse.finish();
    }

    @Test
    public void theBarterTabShowsTheGoodsAndAZoneListsItsGoodsByClass() throws Exception {
        YhFragment yh = BarterBrowse.open(10001, "tok-10001-a7c3e9");

        // the goods on sale, newest first, the zones and the banner pictures
        assertEquals(7, yh.barterHomeAdapter.getItemCount());
        assertEquals("武夷岩茶 大红袍 500g", ((TextView) row(yh.mRvbarterGoods, 0).findViewById(2131364059)).getText().toString());
        assertTrue(texts(yh.hreadGridView).contains("企业服务"));
        assertEquals(2, yh.banner.getRealCount());
        // a tap on a goods' name opens the goods, one on its shop's name the shop
        MeTab.touch(yh.mRvbarterGoods, row(yh.mRvbarterGoods, 0).findViewById(2131364059));
        // Reads the screen the touch started from the tab's activity.
        assertEquals(BarterDetailActivity.class.getName(), BarterBrowse.next(yh.getActivity()).getComponent().getClassName());
        MeTab.touch(yh.mRvbarterGoods, row(yh.mRvbarterGoods, 0).findViewById(com.velrilia.app.R.id.shop_name));
        assertEquals(BarterShopActivity.class.getName(), BarterBrowse.next(yh.getActivity()).getComponent().getClassName());

        // the zone "企业服务" lists its goods; the class "服务" and its sub-class "广告"
        BarterActivity zone = click(yh.getActivity(), row(yh.hreadGridView, 1), BarterActivity.class);
        waitFor(() -> zone.goodsAdapter.getItemCount() > 0 && zone.tabAdapter.getItemCount() > 0);
        // The zone id is as the barter screen received it.
        assertEquals("2", zone.zoneId);
        assertEquals(1, zone.goodsAdapter.getItemCount());
        assertTrue(texts(zone.rvGoods).contains("酒店会议室 半天"));
        assertEquals(4, zone.tabAdapter.getItemCount());
        // Clicks the fourth class tab; its child tabs appear only after the server replies.
        row(zone.rvTabs, 3).findViewById(com.velrilia.app.R.id.container).performClick();
        waitFor(() -> zone.childTabAdapter.getItemCount() > 0);
        // The child tabs read 全部, 广告 and 住宿, in that order.
        assertEquals("全部 \n广告 \n住宿 \n", texts(zone.rvChildTabs));
        assertEquals(1, zone.goodsAdapter.getItemCount());
        // Picking the second child tab, 广告, empties the goods list, and the empty text then shows.
        row(zone.rvChildTabs, 1).findViewById(2131363530).performClick();
        waitFor(() -> zone.goodsAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, zone.emptyText.getVisibility());
    }

    @Test
    public void theMembersZoneIsRefusedToAUserWithNoBarterRightsAndTheInternationalZoneOpensItsScreen() throws Exception {
        YhFragment yh = BarterBrowse.open(10002, "tok-10002-5d1f08");

        // foreman_level, is_shop and is_barter all 0: no access to zone "1"
        row(yh.hreadGridView, 0).performClick();
        // The refusal arrives as a toast, so the test waits for it instead of checking straight
        // after the click.
        waitFor(() -> "暂无权限".equals(toast()));
        assertEquals("暂无权限", toast());
        // No screen was started for the refused zone.
        assertNull(shadowOf(yh.getActivity()).getNextStartedActivity());

        // zone "4" is the international screen, open to everyone
        click(yh.getActivity(), row(yh.hreadGridView, 3), GuoJiActivity.class);

        // a barter merchant may enter tab "1", the local goods
        UserManager.getInstance().saveToken(10003, "tok-10003-9b2e44");
        UserManager.getInstance().fetchUserDetail(10003);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail().getUser_id() == 10003);
        row(yh.hreadGridView, 0).performClick();
        // Builds the screen from the intent that the same first cell now starts.
        BarterActivity zone = BarterBrowse.start(BarterBrowse.next(yh.getActivity()), BarterActivity.class);
        waitFor(() -> zone.goodsAdapter.getItemCount() > 0);
        // For this user the first cell opens zone 5, which lists four goods.
        assertEquals("5", zone.zoneId);
        assertEquals(4, zone.goodsAdapter.getItemCount());
        assertTrue(texts(zone.rvGoods).contains("铸铁珐琅锅 24cm"));
    }
}
