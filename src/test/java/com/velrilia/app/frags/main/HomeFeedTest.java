/*
 * Drives MainActivity's home tab against the local Backend. It checks the category tabs, the first
 * page's content, the clicks that start activities, pull to refresh, switching categories and
 * recreating the activity. A second test checks CacheLoader on its own. The static helpers waitFor
 * and shows do the polling and matching; they are package-visible and share the static field
 * shown. waitFor lays out whichever activity shown holds before each check, so a test must set
 * shown before waiting on views and update it after recreating the activity. tearDown resets shown
 * to null.
 */
package com.velrilia.app.frags.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.activity.BarterDetailActivity;
import com.velrilia.app.frags.item.NewItemHomeFragment;
import com.velrilia.app.group.activity.GroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.backend.Backend;
import app.net.ApiClient;
import app.net.CacheLoader;
import app.util.UserManager;

/**
 * The home tab (NewHomeFragment) shows the server's categories as tabs, one NewItemHomeFragment
 * per category: the first page is the component page (shortcut grid, banner, goods list), the
 * others a category's sub-category grid and goods. CacheLoader keeps the last good body of a URL.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * The host is set before initApiService, so requests go to this test's backend.
     */
    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        // Resetting shown stops a later waitFor from measuring this test's activity.
        shown = null;
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void theHomeTabShowsTheCategoriesAndSwitchingCategoryChangesTheGoods() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shown = main;
        // The home fragment is taken as the first fragment in the activity's fragment manager; the
        // cast fails if that order changes.
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The tab count and the first page's goods both arrive from server requests, so the test
        // waits for both before reading them.
        waitFor(() -> home.tabLayout.getTabCount() == 5 && shows(page(home, 0), "手撕面包 整箱 2kg"));

        String[] names = {"首页", "食品", "美妆", "家居", "数码"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], home.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals("薇选好物", home.shopNameText.getText().toString());
        // The first page: the shortcut grid, the banner cards and the goods list.
        assertTrue(shows(page(home, 0), "限时秒杀"));
        assertTrue(shows(page(home, 0), "会员礼包"));

        // A tap on a goods row's name opens the goods, one on a barter goods' picture the barter goods.
        RecyclerView list = page(home, 0).findViewById(R.id.rv);
        // The loop keeps the last list child whose subtree shows the name. If none does, row stays
        // null and the next step throws. Only rows that have been laid out are searched, which is
        // why waitFor lays the window out.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = shows(list.getChildAt(i), "手撕面包 整箱 2kg") ? list.getChildAt(i) : row;
        }
        // The tap is given to the list, not the name view, so the list's own touch handling
        // decides which view answers.
        MeTab.touch(list, row.findViewById(R.id.item_name_text));
        // 1002 is the goods_id extra expected for the bread row.
        assertEquals(1002, shadowOf(main).getNextStartedActivity().getIntExtra("goods_id", 0));
        GridView barter = page(home, 0).findViewById(R.id.yh_grid);
        // The first cell of the barter grid is tapped on its picture.
        MeTab.touch(barter, barter.getChildAt(0).findViewById(R.id.image));
        Intent barterGoods = shadowOf(main).getNextStartedActivity();
        assertEquals(BarterDetailActivity.class.getName(), barterGoods.getComponent().getClassName());

        // A shortcut cell that the grid hands on to another position opens that position's page.
        GridView shortcuts = grid(page(home, 0), NewItemHomeFragment.GoodsGridAdapter.class);
        // Cell 0 is passed as the convert view for position 1, so the adapter rebinds it to
        // position 1, and the click then acts on position 1's entry.
        shortcuts.getAdapter().getView(1, shortcuts.getChildAt(0), shortcuts).performClick();
        assertEquals(GroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Pull to refresh builds the tabs and pages again from the server's categories.
        View before = page(home, 0);
        home.onRefresh(home.refreshLayout);
        waitFor(() -> page(home, 0) != before && shows(page(home, 0), "手撕面包 整箱 2kg"));
        assertEquals(5, home.tabLayout.getTabCount());

        // Selecting tab 1 loads that category's page. The absent earphone name below shows the
        // list holds only that category's goods.
        home.tabLayout.getTabAt(1).select();
        waitFor(() -> shows(page(home, 1), "每日坚果 750g 礼盒"));
        assertTrue(shows(page(home, 1), "休闲零食"));   // its sub-categories
        assertFalse(shows(page(home, 1), "降噪蓝牙耳机"));

        home.tabLayout.getTabAt(4).select();
        waitFor(() -> shows(page(home, 4), "降噪蓝牙耳机"));
        assertTrue(shows(page(home, 4), "20W 快充充电器"));
        assertFalse(shows(page(home, 4), "每日坚果 750g 礼盒"));

        // Turning the phone makes the screen again, with its home feed.
        controller.recreate();
        // shown is moved to the new activity, so waitFor lays out the window that actually holds
        // the feed.
        shown = controller.get();
        waitFor(() -> shows(controller.get().getWindow().getDecorView(), "手撕面包 整箱 2kg"));
    }

    @Test
    public void cacheLoaderServesTheLastGoodBodyWhenTheRequestFails() throws Exception {
        // The URL is built from customHost at run time, so it points at the backend started in
        // setUp.
        String url = app.config.AppConfig.customHost + "api?code=data.list.component_25&cateid=2";
        AtomicReference<String> first = new AtomicReference<>();
        // The body reaches the callback through the main looper, which waitFor keeps running until
        // it arrives.
        CacheLoader.loadWithCache(url, first::set);
        waitFor(() -> first.get() != null);
        assertTrue(first.get().contains("面膜"));

        // With the server stopped the request fails, and CacheLoader hands back the body stored
        // from the first call, so both are equal.
        Backend.stop();   // the server is gone: the request fails
        AtomicReference<String> again = new AtomicReference<>();
        CacheLoader.loadWithCache(url, again::set);
        waitFor(() -> again.get() != null);
        assertEquals(first.get(), again.get());

        AtomicReference<String> never = new AtomicReference<>();
        // The changed URL has no stored body. The 500 ms sleep and the idle give the failed
        // request time to come back, and the callback receives no body.
        CacheLoader.loadWithCache(url + "&line=20", never::set);   // nothing cached for this URL
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, never.get());
    }

    /**
     * Depth first, the first match wins, and it returns null when no GridView matches.
     */
    private static GridView grid(View view, Class<?> adapterType) {
        if (view instanceof GridView && adapterType.isInstance(((GridView) view).getAdapter())) {
            return (GridView) view;
        }
        // The instanceof test in the loop condition makes a view that is not a group end the
        // search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i), adapterType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The page view comes from the fragment list of the pager's AdapterTablout. It is null until
     * the fragment has made its view, and shows treats null as not shown, so waitFor keeps
     * polling.
     */
    private static View page(NewHomeFragment home, int index) {
        return ((androidx.fragment.app.Fragment) ((com.velrilia.app.adapter.AdapterTablout) home.viewPager.getAdapter()).fragments.get(index)).getView();
    }

    /**
     * Unlike the Callable that MeTab.waitFor takes, holds cannot throw a checked exception.
     */
    interface Condition {
        boolean holds();
    }

    /** The activity on screen: laid out at 1080x1920 before each look. */
    static android.app.Activity shown;

    /**
     * The wait runs at most 400 rounds of 25 ms each, plus looper work, about 10 s. Each round
     * idles the main looper, then measures and lays out shown at 1080x1920, so lists have rows and
     * isShown is true before the condition is read. The final assertTrue reads the condition once
     * more and fails with "timed out".
     */
    static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown != null) {
                View decor = shown.getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 1920);
            }
            if (condition.holds()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.holds());
    }

    /**
     * Only TextViews that are shown count, and EditText is skipped, so typed text or a hidden
     * label never matches. A null view gives false.
     */
    static boolean shows(View view, String text) {
        if (view == null) {
            return false;
        }
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            if (text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
