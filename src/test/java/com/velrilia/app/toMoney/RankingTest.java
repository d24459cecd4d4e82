/*
 * Shows ToMoneyFragment inside a bare activity, because MainActivity has no tab for it, and checks
 * the user's ranks and earnings as loaded from the Backend server. Tapping the ranking layout
 * starts RankingListActivity from that host activity. Its two-page pager switches page when the
 * national and regional tabs are tapped.
 */
package com.velrilia.app.toMoney;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.velrilia.app.R;
import com.velrilia.app.frags.main.ToMoneyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The earn page (ToMoneyFragment, on a screen of its own: MainActivity has no money tab) shows the
 * user's earnings and ranks, the earners ordered by their earnings; its ranking entry opens the
 * rankings with their regional and national pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @After
    public void tearDown() {
        WalletTestSupport.stop();
    }

    @Test
    public void theEarnPageShowsTheRanksAndOpensTheRankings() throws Exception {
        // Only the logged-in user and the running server are needed here; the MainActivity it
        // returns is not used.
        WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        ToMoneyFragment earn = new ToMoneyFragment();
        AppCompatActivity screen = WalletTestSupport.host(earn);
        // 10003 earned 56.00, 10001 35.60: 10001 is second
        waitFor(() -> "2".equals(earn.countryRankView.getText().toString()));
        // Read without waiting, once the national rank has appeared.
        assertEquals("2", earn.areaRankView.getText().toString());
        // The total rebate and the withdrawable amount are both 35.60 for this user.
        assertEquals("35.60", earn.totalRebateView.getText().toString());
        assertEquals("35.60", earn.withdrawableView.getText().toString());

        earn.rankingLayout.performClick();
        // The fragment starts the rankings from its host activity, so the intent is looked for on
        // that screen.
        RankingListActivity rankings = WalletTestSupport.open(RankingListActivity.class, next(screen, RankingListActivity.class));
        assertEquals(2, rankings.mUnSlideViewPager.getAdapter().getCount());
        rankings.findViewById(R.id.national_ranking_txt).performClick();
        // The national tab moves the pager to page 1, and the regional tab brings it back to page
        // 0.
        assertEquals(1, rankings.mUnSlideViewPager.getCurrentItem());
        rankings.findViewById(R.id.regional_rankings_txt).performClick();
        assertEquals(0, rankings.mUnSlideViewPager.getCurrentItem());
    }
}
