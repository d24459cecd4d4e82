/*
 * Checks two pop-up rules with the users from MemberTestSupport: the VIP expiry pop-up opens only
 * when 1 to 30 days are left, and the new-user coupon pop-up opens once per user. The backend is
 * started before each test and stopped after it. The helper started holds the test for two
 * seconds, then collects the activities an activity has started. This lets each test assert that a
 * pop-up did not open.
 */
package com.velrilia.app.member;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.VipMaturePopActivity;
import com.velrilia.app.member.activity.MemberPopWindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/** The rules the member jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void theVipExpiryPopupIsOnlyForOneToThirtyDaysLeft() throws Exception {
        // 20 days is inside the 1 to 30 range, so the pop-up must open and its text must begin
        // with the day count.
        logIn(MEMBER);   // 20 days left
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VipMaturePopActivity pop = next(main, VipMaturePopActivity.class);
        assertTrue(((TextView) pop.findViewById(R.id.tv_vip_mature_day)).getText().toString().startsWith("您的会员还有20天到期"));

        // The first user is cleared before the second logs in, so the two users do not mix.
        UserManager.getInstance().clearUser();
        logIn(SHOP);     // 200 days left
        // 200 days is outside the range, so no expiry pop-up may be among the started activities.
        assertFalse(started(Robolectric.buildActivity(MainActivity.class).setup().get()).contains(VipMaturePopActivity.class.getName()));
    }

    @Test
    public void theNewUserCouponPopupOpensOncePerUser() throws Exception {
        // The main activity already exists when the log-in happens, so the pop-up is started from
        // it.
        MainActivity main = startOnMeTab();
        logIn(NEW_USER);
        next(main, MemberPopWindowActivity.class);

        UserManager.getInstance().clearUser();
        logIn(NEW_USER);
        // The same user logging in a second time must not get the pop-up again.
        assertFalse(started(main).contains(MemberPopWindowActivity.class.getName()));
    }

    /** The classes of the activities started from this one so far, after its answers came in. */
    private static List<String> started(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        List<String> out = new ArrayList<>();
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            out.add(i.getComponent().getClassName());
        }
        return out;
    }
}
