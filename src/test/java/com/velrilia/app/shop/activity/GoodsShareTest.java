/*
 * One test shares goods 1001 as a member. The page's member-share entry must be visible, and its
 * sheet must show the share title and the ￥8.90 amount. Choosing the friend-circle item starts
 * PosterActivity, which is built from that intent and must show the goods tag and the sharer's
 * name. Tapping the friend share must then set shareType to 2 and add exactly one IMG_ file to the
 * camera directory. setUp and tearDown start and stop the Backend around logged-in user 10001.
 */
package com.velrilia.app.shop.activity;

import static com.velrilia.app.shop.activity.GoodsFlow.logIn;
import static com.velrilia.app.shop.activity.GoodsFlow.next;
import static com.velrilia.app.shop.activity.GoodsFlow.openGoods;
import static com.velrilia.app.shop.activity.GoodsFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velrilia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.backend.Backend;
import app.util.ImageFileUtils;
import app.util.UserManager;

import java.io.File;

/**
 * Sharing a goods item: the share sheet shows a member what sharing earns, and the poster (the
 * goods, the sharer and the QR picture from the host) is drawn and handed to the share SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareTest {

    @Before
    public void setUp() throws Exception {
        GoodsFlow.startBackend();
        logIn(10001, "tok-10001-a7c3e9");
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void aMemberSharesTheGoodsPoster() throws Exception {
        GoodsDetailActivity page = openGoods(1001);
        assertEquals(View.VISIBLE, page.mLayoutVipShare.getVisibility());
        tap(page.mLayoutVipShare);

        // The latest dialog is the sheet the tap just showed. The ids below are looked up inside
        // it, not in the page.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("分享给好友下单最高可赚分润", ((TextView) sheet.findViewById(R.id.txt_share_title)).getText().toString());
        assertEquals("￥8.90", ((TextView) sheet.findViewById(R.id.txt_share_amount)).getText().toString());
        sheet.findViewById(R.id.txt_share_friend_circle).performClick();

        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class, next(page, PosterActivity.class)).setup().get();
        assertEquals("每日坚果 750g 礼盒", poster.mPosterGoodsTag.getText().toString());
        assertEquals("小薇", poster.mPosterHreadName.getText().toString());

        // Mounted storage and the granted location permissions are both put in place before the
        // share tap.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        View decor = poster.getWindow().getDecorView();
        // Measures and lays out the poster window at exactly 1080x1920, so its views have a real
        // size before the tap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // The count taken beforehand makes the check relative, so IMG_ files already present do
        // not affect it.
        int before = posters();
        tap(poster.mShareFriend);   // 微信好友
        assertEquals(2, poster.shareType);
        assertEquals("the poster picture was not made", before + 1, posters());
    }

    private static int posters() {
        File dir = ImageFileUtils.getCameraDirectory();
        assertNotNull(dir);
        // Only names starting with IMG_ count. A null from listFiles counts as zero.
        File[] files = dir.listFiles((d, name) -> name.startsWith("IMG_"));
        return files == null ? 0 : files.length;
    }
}
