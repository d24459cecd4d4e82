package com.velrilia.app.frags.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.mine.activity.AllOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab: the user card, badges by level, invite code copy, order shortcuts, hot goods. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberSeesTheirCardCopiesTheInviteCodeAndOpensTheirOrders() throws Exception {
        MainActivity activity = MeTab.open(10001, "tok-10001-a7c3e9");
        MyFragment me = MeTab.fragment(activity);
        MeTab.waitFor(() -> me.goodsGridView.getAdapter().getCount() > 0);

        assertEquals("小薇", me.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, me.vipIcon.getVisibility());
        // vip_level 2 with foreman_level 1: the foreman invite block, not the plain one
        assertEquals(View.VISIBLE, me.foremanInviteLayout.getVisibility());
        assertEquals(View.GONE, me.inviteCodeLayout.getVisibility());
        assertEquals("VX001", me.foremanInviteCodeText.getText().toString());
        assertEquals(2, me.tagLayout.getChildCount());
        assertEquals("1", me.unpaidBadge.getText().toString());

        me.getView().findViewById(R.id.tvCopyInviteCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VX001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent orders = MeTab.click(activity, R.id.pendingPayOrderText);
        assertEquals(AllOrderActivity.class.getName(), orders.getComponent().getClassName());
    }

    @Test
    public void theBadgesFollowTheUsersLevels() throws Exception {
        // a promoter at vip_level 1: the plain invite code block and one badge
        MainActivity activity = MeTab.open(10003, "tok-10003-9b2e44");
        MyFragment me = MeTab.fragment(activity);
        assertEquals(View.VISIBLE, me.vipIcon.getVisibility());
        assertEquals(View.VISIBLE, me.inviteCodeLayout.getVisibility());
        assertEquals(View.GONE, me.foremanInviteLayout.getVisibility());
        assertEquals("VX003", me.inviteCodeText.getText().toString());
        assertEquals(1, me.tagLayout.getChildCount());
        assertEquals("会员权益", me.memberText.getText().toString());

        // a new user: no VIP icon, no invite code, no badges, the upgrade button
        MeTab.finish();
        activity = MeTab.open(10002, "tok-10002-5d1f08");
        me = MeTab.fragment(activity);
        assertEquals(View.GONE, me.vipIcon.getVisibility());
        assertEquals(View.GONE, me.inviteCodeLayout.getVisibility());
        assertEquals(View.VISIBLE, me.becomeMemberView.getVisibility());
        assertEquals(0, me.tagLayout.getChildCount());
        assertEquals("成为会员", me.memberText.getText().toString());
    }

    @Test
    public void loggedOutTheEntriesAskForALogIn() throws Exception {
        MainActivity activity = MeTab.open(0, null);
        MyFragment me = MeTab.fragment(activity);
        assertEquals(View.VISIBLE, me.loginPromptView.getVisibility());

        me.getView().findViewById(R.id.collectGoodsLayout).performClick();
        MeTab.waitFor(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请先登录", MeTab.toast());

        Intent login = MeTab.click(activity, R.id.myNickNameLayout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
