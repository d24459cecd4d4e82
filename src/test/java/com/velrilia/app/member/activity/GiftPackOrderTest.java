/*
 * Drives the gift-pack purchase from start to finish for NEW_USER. The group list opens the
 * picker, the picker refuses a total below the group's threshold, then accepts all three packs and
 * opens PlaceOrderActivity, whose submit finishes it. The result is then read straight through
 * ApiClient's apiService: the placed order is listed as NOTPAY with the pack's name and fee, and
 * the user's popularize_level is still 0.
 */
package com.velrilia.app.member.activity;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.velrilia.app.R;
import com.velrilia.app.shop.activity.PlaceOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.ApiClient;

/**
 * A new user picks packs from the gift-pack group, too few at first, then enough, and places the
 * order: it is submitted and handed to WeChat Pay, whose stand-in never completes, so the order
 * stays unpaid and the user stays no member.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPackOrderTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void packsArePickedAndOrderedAndTheOrderStaysUnpaid() throws Exception {
        logIn(NEW_USER);
        MemberGiftPackActivity groups = Robolectric.buildActivity(MemberGiftPackActivity.class).setup().get();
        // Both lists fill from backend answers. The row can be tapped only once there is exactly
        // one group and there are two coupons.
        waitFor(() -> groups.rvGiftPackGroup.getAdapter().getItemCount() == 1 && groups.rvCoupon.getAdapter().getItemCount() == 2);
        layOut(groups);
        // The layOut call just above is what gives the RecyclerView a row at position 0 to click.
        groups.rvGiftPackGroup.getChildAt(0).findViewById(R.id.root_view).performClick();

        MemberSelectGiftPackActivity picker = next(groups, MemberSelectGiftPackActivity.class);
        waitFor(() -> picker.listviewGiftPack.getAdapter().getCount() == 3);
        layOut(picker);
        // The nuts alone (89 yuan) fall short of the group's 288: the alert shows and nothing opens.
        check(picker, 0);
        picker.txtPay.performClick();
        assertEquals(View.VISIBLE, picker.viewAlert.getVisibility());
        assertNull(shadowOf(picker).getNextStartedActivity());
        check(picker, 0);
        check(picker, 1);
        check(picker, 2);
        // totalPrice is counted in hundredths of a yuan, so 29800 is 298 yuan, above the group's
        // 288.
        assertEquals(29800, picker.totalPrice);
        shadowOf(Looper.getMainLooper()).idle();   // the bound click handler takes one tap per frame
        picker.txtPay.performClick();

        PlaceOrderActivity order = next(picker, PlaceOrderActivity.class);
        // Submit is tapped only after the freight answer and the address with id 3 have both
        // loaded.
        waitFor(() -> order.freightReady && order.addressId == 3);
        order.btnSubmit.performClick();
        // The page finishing is the only sign of submission the test waits on, because the payment
        // step never reports back.
        waitFor(order::isFinishing);

        // The order is read back from the server's NOTPAY list, where the just-placed order is
        // expected at index 0.
        JSONArray unpaid = data(ApiClient.getInstance().apiService.getOrderList(NEW_USER, "NOTPAY", "", 0).execute().body().string());
        JSONObject placed = unpaid.getJSONObject(0);
        assertEquals("玻尿酸补水面膜 30片", placed.getString("item_name"));
        assertEquals(29800, placed.getInt("total_fee"));
        JSONObject me = new JSONObject(ApiClient.getInstance().apiService.getUserDetail().execute().body().string()).getJSONObject("data");
        assertEquals(0, me.getInt("popularize_level"));
    }

    private static void check(MemberSelectGiftPackActivity picker, int row) {
        picker.listviewGiftPack.getChildAt(row).findViewById(R.id.icon_check).performClick();
    }

    /**
     * Reads the "data" array of an answer body. A body without it throws a JSONException and fails
     * the test.
     */
    private static JSONArray data(String body) throws Exception {
        return new JSONObject(body).getJSONArray("data");
    }
}

