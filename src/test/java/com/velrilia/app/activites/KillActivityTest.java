/*
 * Walks the home page's components from MainActivity. The test waits until the first page of the
 * home fragment's pager shows the backend's goods. It then clicks a goods row, the member-pack
 * cell and the seckill cell, checking each started intent. The seckill intent is built into
 * KillActivity and waited on until its goods and countdown text show, then one of its goods is
 * clicked through to its detail. Cells are found by their label text, and their parent view is
 * clicked. waitFor idles, lays out again and polls, while assertOpened pops the next started
 * activity.
 */
package com.velrilia.app.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.adapter.AdapterTablout;
import com.velrilia.app.frags.main.NewHomeFragment;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

/**
 * What the home page's components open: a goods its detail, the member-pack cell the pack page,
 * the seckill cell its component page (KillActivity: banner, seckill row with countdown, goods
 * list), whose goods open their detail.
 */
@RunWith(RobolectricTestRunner.class)
public class KillActivityTest {

    /**
     * Points the app at a fresh local backend before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        // Clears any user state before the backend is stopped, so it does not carry into later
        // tests.
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void theHomeComponentsOpenTheirTargetsAndTheSeckillPageShowsItsGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of the fragment manager's list is taken to be the home fragment.
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The adapter is checked first because homePage dereferences it.
        waitFor(main, () -> home.viewPager.getAdapter() != null && find(homePage(home), "手撕面包 整箱 2kg") != null);

        // A goods in the home list opens its detail.
        View row = (View) find(homePage(home), "手撕面包 整箱 2kg").getParent();
        // A goods row is found through its title's parent, and the click goes to that row's
        // item_container.
        row.findViewById(R.id.item_container).performClick();
        // 1002 is the goods id the backend serves for that title.
        assertEquals(1002, assertOpened(main, GoodsDetailActivity.class).getIntExtra("goods_id", 0));
        // The member-pack cell opens the pack page.
        ((View) find(homePage(home), "会员礼包").getParent()).performClick();
        // Each assertOpened pops its intent, so the next check sees only what the following click
        // starts.
        assertOpened(main, MemberPackActivity.class);

        // The seckill cell opens its component page.
        ((View) find(homePage(home), "限时秒杀").getParent()).performClick();
        Intent intent = assertOpened(main, KillActivity.class);
        KillActivity kill = Robolectric.buildActivity(KillActivity.class, intent).setup().get();
        // timeView is checked for null before its text is read, since the countdown can appear
        // later than the goods.
        waitFor(kill, () -> find(kill.findViewById(R.id.container), "20W 快充充电器") != null
                && kill.timeView != null && kill.timeView.getText().toString().contains("天"));
        assertEquals("限时秒杀", ((TextView) kill.findViewById(R.id.text)).getText().toString());
        // The seckill row shows the activity prices, the list all the page's goods.
        assertNotNull(find(kill.findViewById(R.id.container), "￥19.9"));
        assertNotNull(find(kill.findViewById(R.id.container), "五常大米 10kg"));

        ((View) find(kill.findViewById(R.id.container), "20W 快充充电器").getParent()).performClick();
        // Same parent-click pattern as on the home page, but here the parent row itself takes the
        // click.
        assertEquals(4002, assertOpened(kill, GoodsDetailActivity.class).getIntExtra("goods_id", 0));
    }

    /**
     * Returns the view of the first fragment in the pager's adapter, using the AdapterTablout cast
     * to reach its fragments list. The view is null until that fragment has created it.
     */
    private static View homePage(NewHomeFragment home) {
        return ((AdapterTablout) home.viewPager.getAdapter()).fragments.get(0).getView();
    }

    /**
     * Reads and removes the next queued start. It fails with the screen's simple name when nothing
     * was started, checks the class, and returns the intent for extra checks.
     */
    private static Intent assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The condition polled by waitFor; the test's lambdas implement it.
     */
    interface Condition {
        boolean holds();
    }

    /**
     * Runs up to 400 rounds of idle, layout at 1080x1920 and a 25 ms sleep, about 10 seconds in
     * all. The layout in each round gives newly added list rows their views before the condition
     * looks for them. The final assertTrue reports a timeout.
     */
    private static void waitFor(Activity shown, Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View decor = shown.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            if (condition.holds()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.holds());
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * string, or null when there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
