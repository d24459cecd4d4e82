/*
 * Opens the Me tab through MeTab as several users and checks what each one sees and what each
 * entry does. A member sees their card, invite code, badges, share card, order shortcut, equity
 * count and the lists those lead to. A promoter and a new user see different blocks and badge
 * counts. A logged-out user is sent to log in. One test also walks the whole view tree to catch
 * text views whose text or hint just repeats their own id's words.
 */
package com.velrilia.app.frags.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.ConverActivity;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.activity.GqListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Me tab: the user card, badges by level, invite code copy, order shortcuts, hot goods. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @After
    public void tearDown() {
        // Logs out and stops the backend after each test.
        MeTab.finish();
    }

    @Test
    public void aMemberSeesTheirCardCopiesTheInviteCodeAndOpensTheirOrders() throws Exception {
        MainActivity activity = MeTab.open(10001, "tok-10001-a7c3e9");
        MyFragment me = MeTab.fragment(activity);
        // The hot goods grid filling up is the sign that the page's replies have landed.
        MeTab.waitFor(() -> me.goodsGridView.getAdapter().getCount() > 0);

        assertEquals("小薇", me.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, me.vipIcon.getVisibility());
        // vip_level 2 with foreman_level 1: the foreman invite block, not the plain one
        assertEquals(View.VISIBLE, me.foremanInviteLayout.getVisibility());
        assertEquals(View.GONE, me.inviteCodeLayout.getVisibility());
        assertEquals("VX001", me.foremanInviteCodeText.getText().toString());
        // Exactly two badges are added for this member.
        assertEquals(2, me.tagLayout.getChildCount());
        // One unpaid order shows on the badge.
        assertEquals("1", me.unpaidBadge.getText().toString());

        me.getView().findViewById(R.id.tvCopyInviteCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the foreman invite code on the clipboard, as the first item of the
        // primary clip.
        assertEquals("VX001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 分享: a card of the server config's mini program goes to the share SDK
        ShareAction.lastShared = null;
        // Clicks again on every round until a share is recorded, so a click made before the server
        // config has loaded does not fail the test.
        MeTab.waitFor(() -> {
            me.getView().findViewById(R.id.shareText).performClick();
            return ShareAction.lastShared != null;
        });
        // On failure, the message shown is the shared text itself.
        assertTrue(ShareAction.lastShared, ShareAction.lastShared.contains("gh_5a3c9e2f71b4"));

        // The pending-pay row must start the all-orders screen.
        Intent orders = MeTab.click(activity, R.id.pendingPayOrderText);
        assertEquals(AllOrderActivity.class.getName(), orders.getComponent().getClassName());
    }

    @Test
    public void theEquityCountOpensAsManyRecordsAndTheConversionsList() throws Exception {
        MainActivity activity = MeTab.open(10001, "tok-10001-a7c3e9");
        MyFragment me = MeTab.fragment(activity);
        // The equity count on the Me tab must match the number of records listed below.
        assertEquals("18", me.conNumText.getText().toString());

        me.getView().findViewById(R.id.ll_con).performClick();
        GqListActivity equity = MeTab.startNext(activity, GqListActivity.class);
        // Waits until the list holds as many records as the Me tab's count of 18.
        MeTab.waitFor(() -> equity.adapter.getCount() == 18);
        assertEquals(View.GONE, equity.emptyText.getVisibility());
        // the newest: 10 shares and 1 more at 2.00 a share, paid 16.00 credits and 4.00 ccq
        assertEquals(Arrays.asList("16.00", "4.00", "1", "10", "2.00元/股", "11"),
                texts(equity.adapter.getView(0, null, equity.recordList), R.id.txt_multiple, R.id.txt_right_amount,
                        R.id.txt_record_price, R.id.txt_record_num, R.id.txt_left_amount, R.id.txt_total));

        me.getView().findViewById(R.id.btn_conver).performClick();
        ConverActivity conversions = MeTab.startNext(activity, ConverActivity.class);
        // Waits for three conversion records; only row 0 is checked.
        MeTab.waitFor(() -> conversions.records.size() == 3);
        // Row 0 carries the same payment and price as equity row 0, with units added to the count.
        assertEquals(Arrays.asList("16.00", "4.00", "10股", "2.00元/股"),
                texts(conversions.recordList.getAdapter().getView(0, null, conversions.recordList),
                        R.id.txt_conver_ttj, R.id.txt_conver_ccq, R.id.txt_conver_num, R.id.txt_conver_price));
    }

    /**
     * Collects the text of each id under row, in the order given; every id must name a TextView in
     * row.
     */
    static List<String> texts(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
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
        // A new user gets no badges at all.
        assertEquals(0, me.tagLayout.getChildCount());
        assertEquals("成为会员", me.memberText.getText().toString());
    }

    @Test
    public void theTappedRowsReadChineseWordsAndNoViewShowsItsId() throws Exception {
        MainActivity activity = MeTab.open(10001, "tok-10001-a7c3e9");
        View root = MeTab.fragment(activity).getView();
        // The words shown on three rows, read straight from their views.
        assertEquals("股权说明", ((TextView) root.findViewById(R.id.btn_con)).getText().toString());
        assertEquals("优惠券", ((TextView) root.findViewById(R.id.main_tab_my_coupon)).getText().toString());
        assertEquals("会员中心", ((TextView) root.findViewById(R.id.main_tab_my_vip)).getText().toString());
        // e.g. "pending Pay Order Count Text" on pendingPayOrderCountText, or "con" on btn_con
        assertEquals(Collections.emptyList(), idWords(root));
    }

    /** The text views that show their own id's words as text or hint. */
    private static List<String> idWords(View view) {
        // Recurses into groups. For each TextView with an id, it lower-cases the id's entry name
        // without underscores, then flags the view when its text or hint, lower-cased and without
        // spaces, ends that name. For example, btn_con gives btncon, and the text con ends it, so
        // the view is reported.
        List<String> found = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(idWords(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            String id = view.getResources().getResourceEntryName(view.getId()).replace("_", "").toLowerCase();
            for (CharSequence shown : new CharSequence[]{((TextView) view).getText(), ((TextView) view).getHint()}) {
                String words = shown == null ? "" : shown.toString().replace(" ", "").toLowerCase();
                // The length check above one keeps a single-character text from matching the last
                // character of an id by chance.
                if (words.length() > 1 && id.endsWith(words)) {
                    found.add(id + ": " + shown);
                }
            }
        }
        return found;
    }

    @Test
    public void loggedOutTheEntriesAskForALogIn() throws Exception {
        // A userId of 0 skips the log-in, so the Me tab opens logged out.
        MainActivity activity = MeTab.open(0, null);
        MyFragment me = MeTab.fragment(activity);
        assertEquals(View.VISIBLE, me.loginPromptView.getVisibility());

        me.getView().findViewById(R.id.collectGoodsLayout).performClick();
        // Idles the looper once, so any screen start or toast from the click is in place before
        // the checks.
        MeTab.waitFor(() -> true);
        // No screen was started, so the click was refused, and the toast gives the reason.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请先登录", MeTab.toast());

        // The nickname row is the entry that leads to the login screen.
        Intent login = MeTab.click(activity, R.id.myNickNameLayout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
