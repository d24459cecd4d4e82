/*
 * Checks that a view link is resolved to MainActivity, and that MainActivity turns the link's
 * query into a started activity and a stored pref, using the local Backend behind ApiClient. The
 * first test follows a goods link through to GoodsDetailActivity and polls until the goods name is
 * drawn. The second feeds intents to a MainActivity that is already running, through onNewIntent.
 * Each test points the app at a fresh Backend in setUp. tearDown stops it and removes any windows
 * the test left open.
 */
package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.PrefsHelper;

/**
 * A link into the app reaches MainActivity through its intent filter: goods_id opens that goods
 * item, type=0001 the member pack page (before goods_id), share_id is kept in prefs; the page
 * extra of a later intent selects the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The host returned by Backend.start is set before initApiService, so the API service is built
     * against this test's backend.
     */
    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        // The backend is stopped first, then closeWindows takes this test's windows off the
        // screen.
        Backend.stop();
        MeTab.closeWindows();
    }

    /**
     * Searches depth first for a TextView whose text equals the given text exactly. Unlike
     * HomeFeedTest.shows, it also matches hidden views and EditText contents. A null view matches
     * nothing, since instanceof is false for null.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aGoodsLinkOpensThatGoodsItemAndKeepsTheShareId() throws Exception {
        // BROWSABLE and the app's own package make the resolution below go through MainActivity's
        // intent filter, as a link from a browser would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velrilia://goods?goods_id=1001&share_id=10003"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // setup() runs create, start and resume, and during these MainActivity reads the link,
        // starts the goods page and stores share_id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("goods_id", 0));
        // The share_id query value, 10003, is read back as an int from the prefs named "share_id"
        // under the key "share_id", with 0 as the default.
        assertEquals(10003, PrefsHelper.getInt(main, "share_id", "share_id", 0));

        // The goods page loads its detail from the backend, so the test waits for it.
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        // The loop runs at most 400 rounds of idling the main looper and sleeping 25 ms, about 10
        // s in all, and stops early once the name is shown.
        for (int i = 0; i < 400 && !shows(goods.getWindow().getDecorView(), "每日坚果 750g 礼盒"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // This assertion fails the test if the loop ran out without the name appearing.
        assertTrue(shows(goods.getWindow().getDecorView(), "每日坚果 750g 礼盒"));
    }

    @Test
    public void typeComesBeforeGoodsIdAndThePageExtraSelectsTheTab() throws Exception {
        // The activity is built without a link, so setup() starts nothing from one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Anything started during setup is dropped, so the checks below see only what the new
        // intent starts.
        shadowOf(main).clearNextStartedActivities();

        Intent both = new Intent(Intent.ACTION_VIEW, Uri.parse("velrilia://pack?type=0001&goods_id=1001"));
        both.putExtra("extra_key_page", "main_my");
        main.onNewIntent(both);
        // Exactly one activity is started: the member pack page. The null that follows shows no
        // goods page was queued after it.
        assertEquals(MemberPackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // The page extra "main_my" maps to pager item 2.
        assertEquals(2, main.viewPager.getCurrentItem());
        // Without share_id nothing is stored.
        assertEquals(0, PrefsHelper.getInt(main, "share_id", "share_id", 0));

        // An empty intent carries no page extra, and the pager goes back to item 0.
        main.onNewIntent(new Intent());
        assertEquals(0, main.viewPager.getCurrentItem());
    }
}
