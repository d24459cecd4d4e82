/*
 * Runs HomeSearchActivity against a seeded backend as user 10001. setUp saves the token, fetches
 * the user's detail and waits for it, so each test starts logged in. tearDown clears the user
 * before stopping the backend. The tests reach the screen in two ways: from the home fragment's
 * search bar, or by building the activity directly. Both then find views by their visible text.
 * The private waitFor idles the main looper and lays out the shown activity on every pass. Search
 * history is checked in the backend's search_hist data as well as on screen.
 */
package com.velrilia.app.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.frags.main.NewHomeFragment;
import com.velrilia.app.home.entity.SearchRecommendKeywordsEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

/**
 * Searching goods from the home search bar (HomeSearchActivity): history and hot words, suggestions
 * while typing, results, a result opens its goods; an empty term is refused; history is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    /**
     * This is the activity that waitFor measures and lays out. It stays null until a search screen
     * is opened, so before that waitFor only idles the looper.
     */
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        UserManager.getInstance().saveToken(10001, "tok-10001-a7c3e9");
        UserManager.getInstance().fetchUserDetail(10001);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void aSearchFromTheHomeBarFindsGoodsByNameAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is the first fragment the activity's fragment manager holds.
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The server config shows the bar once it has loaded.
        waitFor(() -> home.searchBarView.getVisibility() == View.VISIBLE);
        home.searchBarView.performClick();
        HomeSearchActivity search = open(main);
        // History and hot words load separately, and the test waits for one known word in each.
        waitFor(() -> find(search.mTagSearchHistory, "面膜") != null && find(search.mTagSearchDiscovery, "四件套") != null);
        assertNotNull(find(search.mTagSearchHistory, "坚果"));
        // at open: the history and the hot words, no suggestions or results over them
        assertTrue(search.mTagSearchHistory.isShown() && search.mTagSearchDiscovery.isShown());
        // At open, neither the suggestion list nor the results are shown over the history.
        assertFalse(search.mViewRecommendKeywords.isShown() || search.mViewSearchResult.isShown());

        search.mEditKeyword.setText("耳机");
        // Typing alone fetches suggestions; the search button is not tapped yet.
        waitFor(() -> suggestions(search).contains("降噪蓝牙耳机"));
        search.findViewById(R.id.txt_search).performClick();
        waitFor(() -> find(search.mRvSearchResult, "降噪蓝牙耳机") != null);
        assertEquals(View.GONE, search.mViewEmpty.getVisibility());
        // history() is oldest first, so the last entry is the newest search.
        assertEquals("耳机", history().get(history().size() - 1));   // kept as the newest search

        // a tap on the result's name, on the screen where the suggestions lie under the results
        MeTab.touch(search.getWindow().getDecorView(), find(search.mRvSearchResult, "降噪蓝牙耳机"));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A missing goods_id extra would read as the default 0 and fail here.
        assertEquals(4001, detail.getIntExtra("goods_id", 0));

        // no match: only the empty view
        search.mEditKeyword.setText("无此商品");
        search.findViewById(R.id.txt_search).performClick();
        waitFor(() -> search.mViewEmpty.isShown());
        assertFalse(search.mRvSearchResult.isShown());
    }

    @Test
    public void suggestionsFollowTheTypedTextAnEmptyTermIsRefusedAndHistoryIsCleared() throws Exception {
        // Built without an intent and registered as shown, so that waitFor lays out this screen
        // too.
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        shown = search;
        waitFor(() -> find(search.mTagSearchHistory, "面膜") != null);

        search.mEditKeyword.setText("充电");
        waitFor(() -> suggestions(search).contains("20W 快充充电器"));
        assertTrue(suggestions(search).contains("10000mAh 充电宝"));
        // Every suggestion must contain the typed text, not just the two expected ones.
        for (String word : suggestions(search)) {
            assertTrue(word, word.contains("充电"));
        }
        search.mEditKeyword.setText("面膜");
        waitFor(() -> suggestions(search).contains("玻尿酸补水面膜 30片"));
        // A new term replaces the earlier suggestions instead of adding to them.
        assertFalse(suggestions(search).contains("20W 快充充电器"));

        // An empty term: no search, the screen stays on the search page.
        search.mEditKeyword.setText("  ");
        search.findViewById(R.id.txt_search).performClick();
        waitFor(() -> true);
        // A term of only spaces counts as empty: the state stays on VIEW_STATE_SEARCH and the
        // results stay hidden.
        assertEquals(HomeSearchActivity.VIEW_STATE_SEARCH, search.viewState);
        assertEquals(View.GONE, search.mViewSearchResult.getVisibility());

        search.findViewById(R.id.img_clear_history).performClick();
        // Clearing hides the history on screen at once, while the backend's copy is removed later
        // and is waited for.
        assertEquals(View.GONE, search.mViewSearchHistory.getVisibility());
        assertFalse(search.mTagSearchHistory.isShown());
        waitFor(() -> history().isEmpty());
    }

    /**
     * Takes the intent the previous screen started, checks its target, and builds the search
     * activity from that intent so its extras arrive. The intent is consumed, so later reads of
     * started activities do not see it.
     */
    private HomeSearchActivity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        shown = search;
        return search;
    }

    /**
     * Reads the suggestion list's adapter items in order and returns their text. It gives an empty
     * list when the adapter has no items, and fails with a ClassCastException if an item is
     * another type.
     */
    private static List<String> suggestions(HomeSearchActivity search) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = search.mLvRecommendKeywords.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((SearchRecommendKeywordsEntity) adapter.getItem(i)).getText());
        }
        return out;
    }

    /** User 10001's search words in the backend, oldest first. */
    private static List<String> history() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Backend.snapshot("search_hist")) {
            if (e.getAsJsonObject().get("user_id").getAsLong() == 10001) {
                out.add(e.getAsJsonObject().get("word").getAsString());
            }
        }
        return out;
    }

    /**
     * A one-method interface, so lambdas can be passed to this class's waitFor.
     */
    interface Condition {
        boolean holds();
    }

    /**
     * Tries up to 400 times with a 25 ms sleep between tries, about 10 seconds in all. On each try
     * it runs the main looper's queue, then measures and lays out the shown window at exactly 1080
     * by 1920. It does this so that isShown, view positions and RecyclerView rows are current
     * before the condition is checked. If the tries run out, a last check fails with the message
     * timed out.
     */
    private void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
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
     * Searches depth-first in child order and returns the first view whose whole text equals text,
     * or null. Edit fields are skipped, so the typed search term never counts as a match.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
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
