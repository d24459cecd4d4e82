/*
 * Checks the member's coupon list. The fragment loads the held coupons and a list of recommended
 * coupons from the backend, which setUp starts and tearDown stops around each test. Claiming a
 * recommended coupon makes the held list grow. Tapping a held coupon starts CouponGoodsActivity
 * for that coupon's card, and that activity loads the goods the coupon applies to. RecyclerView
 * rows only exist after layOut, so the test lays out the host again after any change before it
 * asks for view holders.
 */
package com.velrilia.app.mine.fragment;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.velrilia.app.R;
import com.velrilia.app.mine.activity.CouponGoodsActivity;
import com.velrilia.app.mine.adapter.MyCouponAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's unused-coupon list with the recommended coupons under it: claiming a recommended
 * coupon adds it to the list, and a coupon opens the goods it applies to.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void theListShowsTheCouponsAClaimAddsOneAndACouponShowsItsGoods() throws Exception {
        logIn(MEMBER);
        // A bare FragmentActivity hosts the fragment, so only CouponListFragment's own loading is
        // exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CouponListFragment list = new CouponListFragment(1);
        // commitNow attaches the fragment and creates its view at once, before the wait for its
        // data.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The seeded data gives one held coupon and two recommended coupons.
        waitFor(() -> list.coupons.size() == 1 && list.recommendCoupons.size() == 2);
        assertEquals("坚果专享 满80减10", list.coupons.get(0).getTitle());
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the host must be laid out before a holder is read.
        layOut(host);

        // The nut coupon may be held twice: the member claims the second from the recommendations.
        MyCouponAdapter.ViewHolder nut = (MyCouponAdapter.ViewHolder) list.recommendRecyclerView.findViewHolderForAdapterPosition(0);
        // The first recommendation has card id 3. The coupon goods screen later reports the same
        // cardId, which ties the claim to the coupon that is opened.
        assertEquals(3, list.recommendCoupons.get(0).getCard_id());
        // In the recommended list, the row's dateView acts as the claim button.
        nut.dateView.performClick();
        waitFor(() -> list.coupons.size() == 2);

        // The held list now has two items, so it is laid out again before its first holder is
        // read.
        layOut(host);
        ((MyCouponAdapter.ViewHolder) list.couponRecyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        CouponGoodsActivity goods = next(host, CouponGoodsActivity.class);
        waitFor(() -> goods.gvGoods.getAdapter().getCount() == 2);
        assertEquals(3, goods.cardId);
    }
}
