/*
 * These tests cover the favourites and browse-history screen reached from the Me tab. The single
 * test removes the first favourite, switches pages and removes the first history item, checking
 * both the RecyclerView lists and the server rows for user 10001. It then uses the title bar's
 * search to look history up by a word. removeFirst taps a row's menu and its first entry, and page
 * finds a pager fragment by type.
 */
package com.velrilia.app.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.mine.fragment.FavoriteFragment;
import com.velrilia.app.mine.fragment.HistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites and browse history: the Me tab's two entries, removing one item from each list. */
@RunWith(RobolectricTestRunner.class)
public class CollectHistoryActivityTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberRemovesAFavouriteAndAHistoryItem() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.collectGoodsLayout));
        CollectHistoryActivity screen = MeTab.startNext(main, CollectHistoryActivity.class);
        // The screen opens on the favourites page, index 0.
        assertEquals(0, screen.mChViewPage.getCurrentItem());
        FavoriteFragment favorites = page(screen, FavoriteFragment.class);
        // Three favourites are seeded; the wait covers the asynchronous load.
        MeTab.waitFor(() -> favorites.recyclerView.getAdapter().getItemCount() == 3);

        // the newest favourite first: goods 2001; its menu's only entry removes it
        assertEquals(2001, favorites.favoriteList.get(0).getItemId());
        removeFirst(screen, favorites.recyclerView);
        // The removal is confirmed by the fragment's own list shrinking, then by the adapter count
        // and the server rows.
        MeTab.waitFor(() -> favorites.favoriteList.size() == 2);
        assertEquals(2, favorites.recyclerView.getAdapter().getItemCount());
        // No server favourite row may still point at item 2001.
        for (JsonObject f : MeTab.rows("favorites", 10001)) {
            assertFalse(f.get("item_id").getAsLong() == 2001);
        }

        MeTab.tap(screen.mHistoryButton);
        // The history button moves the pager to page 1.
        assertEquals(1, screen.mChViewPage.getCurrentItem());
        HistoryFragment history = page(screen, HistoryFragment.class);
        MeTab.waitFor(() -> history.historyList.size() == 3);
        removeFirst(screen, history.recyclerView);
        MeTab.waitFor(() -> history.historyList.size() == 2);
        // Two history rows remain on the server after removing one of the three.
        assertEquals(2, MeTab.rows("history", 10001).size());

        // the title bar's search opens the search of the page shown; it finds by name
        MeTab.tap(screen.imgReserveSearch);
        HistorySearchActivity search = MeTab.startNext(screen, HistorySearchActivity.class);
        // The search word must match exactly one browsed item, 3002.
        search.searchEdit.setText("四件套");
        MeTab.tap(search.findViewById(R.id.tv_collect_search));
        MeTab.waitFor(() -> search.results.size() == 1);
        assertEquals(3002, search.results.get(0).getItem_id());
    }

    /** Taps the first row's menu button and the menu's "删除". */
    static void removeFirst(CollectHistoryActivity screen, RecyclerView list) throws Exception {
        // The screen is laid out first, so the RecyclerView has created the view holder for
        // position 0 that is tapped next.
        MeTab.layout(screen);
        MeTab.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_item_edite));
        // The row's menu is a popup window; its content's first child is the remove entry.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MeTab.tap(menu.getChildAt(0));
    }

    static <T extends Fragment> T page(CollectHistoryActivity screen, Class<T> type) {
        // Returns the first fragment of the requested type that the activity's fragment manager
        // holds; fails when there is none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
