/*
 * Drives the Me tab's two foreman buttons for two seeded users and checks where each one leads.
 * User 10005 goes from the foreman button to GroupPayActivity, then into the payment choice
 * dialog, and the fee payment is left unfinished. User 10001 goes to SharePosterActivity, which
 * must load its poster address before the share tap. Each test starts its own logged-in
 * MainActivity through MarketTestSupport. tearDown hands all cleanup back to
 * MarketTestSupport.finish after every test.
 */
package com.velrilia.app.group.activity;

import static com.velrilia.app.mine.OrderTestSupport.startNext;
import static com.velrilia.app.mine.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.supermarket.MarketTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.UserManager;

/**
 * The Me tab's foreman button: a 蓝V member who is not yet a foreman pays the foreman fee (the pay
 * app does not complete, so nothing changes); a foreman gets the share poster.
 */
@RunWith(RobolectricTestRunner.class)
public class ForemanTest {

    @After
    public void tearDown() {
        MarketTestSupport.finish();
    }

    @Test
    public void aMemberPaysTheForemanFeeAndStaysUnpaid() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10005, "tok-10005-6e2b94");
        main.findViewById(R.id.v_tab_my).performClick();
        // The Me tab is clicked first, so its fragment at index 2 has a view to search for the
        // button.
        main.fragments.get(2).getView().findViewById(R.id.btn_foreman).performClick();
        GroupPayActivity pay = startNext(main, GroupPayActivity.class);
        assertEquals("￥99", ((TextView) pay.findViewById(R.id.txt_group_pay_fee)).getText().toString());

        pay.findViewById(R.id.txt_group_pay).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the same fee in another form: ￥99 on the pay screen is 99.00 here, with
        // two decimals and no currency sign.
        assertEquals("99.00", ((TextView) choice.getWindow().findViewById(R.id.tv_vip_price)).getText().toString());
        choice.getWindow().findViewById(R.id.tv_friend_circle).performClick();   // 支付宝
        Thread.sleep(500);
        // The condition is always true, so this call is used only for the pending work the helper
        // runs while it waits.
        waitFor(() -> true);
        // Together these two checks show the unfinished payment had no effect: the pay screen is
        // still open and the user's foreman level is still 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, UserManager.getInstance().getUserModel().getUserDetail().getForeman_level());
    }

    @Test
    public void aForemanSharesThePoster() throws Exception {
        MainActivity main = MarketTestSupport.startLoggedIn(10001, "tok-10001-a7c3e9");
        main.findViewById(R.id.v_tab_my).performClick();
        main.fragments.get(2).getView().findViewById(R.id.btn_directly_foreman).performClick();
        SharePosterActivity poster = startNext(main, SharePosterActivity.class);
        // The poster address arrives after the screen starts, so the test waits until the field is
        // set before comparing it.
        waitFor(() -> poster.posterUrl != null);
        assertEquals("https://images.example/group/share.jpg", poster.posterUrl);
        poster.findViewById(R.id.tv_friend).performClick();   // 微信好友: the share stand-in carries nothing out
        waitFor(() -> true);
        // The share tap must leave the poster screen open.
        assertFalse(poster.isFinishing());
    }
}
