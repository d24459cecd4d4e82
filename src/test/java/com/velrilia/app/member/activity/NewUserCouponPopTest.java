/*
 * Checks the coupon popup that appears when NEW_USER logs in while MainActivity is already
 * running. MemberPopWindowActivity lists two coupons, both claimable. Clicking the first row
 * claims it, which the test confirms both in the row's status and on the server through
 * getCouponList. The confirm button then finishes the popup and opens MemberPackActivity.
 */
package com.velrilia.app.member.activity;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velrilia.app.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.member.adapter.CouponAdapter;
import app.net.ApiClient;

/**
 * A new user logs in while the app runs: the new-customer coupons pop up, a tap claims one, and
 * the button goes on to the pack page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserCouponPopTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void aNewUserGetsTheCouponPopupClaimsOneAndGoesToThePacks() throws Exception {
        // The app starts before the log-in, and the popup is expected to be started from main as a
        // result of that log-in.
        MainActivity main = startOnMeTab();
        logIn(NEW_USER);

        MemberPopWindowActivity pop = next(main, MemberPopWindowActivity.class);
        waitFor(() -> pop.listviewCoupon.getAdapter().getCount() > 0);
        assertEquals(2, pop.listviewCoupon.getAdapter().getCount());
        assertEquals("新人专享 满99减20", ((CouponAdapter) pop.listviewCoupon.getAdapter()).coupons.get(0).getTitle());

        assertEquals("立即领取", status(pop, 0));
        assertEquals("立即领取", status(pop, 1));

        // the claimed one reads as claimed, the other can still be claimed
        layOut(pop);
        // performItemClick needs a real row view, which exists only after the layOut call above.
        pop.listviewCoupon.performItemClick(pop.listviewCoupon.getChildAt(0), 0, 0);
        waitFor(() -> status(pop, 0).equals("已领取"));
        assertEquals("立即领取", status(pop, 1));
        assertEquals(1, unusedCoupons(NEW_USER).length());
        // Afterwards exactly one coupon is unused on the server, the one with card_id 1.
        assertEquals(1, unusedCoupons(NEW_USER).getJSONObject(0).getInt("card_id"));

        pop.findViewById(com.velrilia.app.R.id.btn_confirm).performClick();
        assertTrue(pop.isFinishing());
        next(pop, MemberPackActivity.class);
    }

    /** The status word the coupon's row shows. */
    static String status(MemberPopWindowActivity pop, int position) {
        // A null convertView makes the adapter build a new row on each call, so the status
        // reflects the adapter's current data rather than a row on screen that may not be redrawn
        // yet.
        View row = pop.listviewCoupon.getAdapter().getView(position, null, pop.listviewCoupon);
        return ((TextView) row.findViewById(com.velrilia.app.R.id.coupon_status)).getText().toString();
    }

    /** The user's unused coupons, as the coupon list asks the server for them. */
    static org.json.JSONArray unusedCoupons(int uid) throws Exception {
        // The server is queried with the same filter string the app's coupon list uses.
        String body = ApiClient.getInstance().apiService.getCouponList("get.unused.kaquan", uid).execute().body().string();
        return new JSONObject(body).getJSONArray("data");
    }
}
