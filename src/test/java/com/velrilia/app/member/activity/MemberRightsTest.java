/*
 * Logs the MEMBER user in through MemberTestSupport, opens the Me tab and taps the member line. It
 * then builds MemberRightsActivity from the intent that tap starts. The test checks the pager's
 * two tabs, the first tab's article list, an article opening the video page, and the pages after
 * the activity is recreated. Each test starts the backend in setUp and stops it in tearDown.
 */
package com.velrilia.app.member.activity;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.member.fragment.RightsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * A member taps the member line on the Me tab: the rights page shows its article tabs and the
 * first tab's articles; an article opens in the video page.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRightsTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void aMemberSeesTheRightsTabsAndOpensAnArticle() throws Exception {
        logIn(MEMBER);
        MainActivity main = startOnMeTab();
        main.findViewById(R.id.tvMemberPower).performClick();

        // A one-element array lets the lambda hand the started intent back out.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        ActivityController<MemberRightsActivity> controller = Robolectric.buildActivity(MemberRightsActivity.class, opened[0]).setup();
        MemberRightsActivity rights = controller.get();
        // The tab titles come from the server, so the test waits until both pages exist.
        waitFor(() -> rights.pagerAdapter.getCount() == 2);
        assertEquals("会员权益", rights.pagerAdapter.getPageTitle(0).toString());
        assertEquals("赚钱攻略", rights.tabLayout.getTabAt(1).getText().toString());
        RightsFragment first = (RightsFragment) rights.pagerAdapter.getItem(0);
        waitFor(() -> first.adapter != null && first.adapter.getItemCount() == 2);
        // Laying the window out gives the RecyclerView its children before texts reads them and
        // before the first child is clicked.
        layOut(rights);
        assertTrue(texts(first.recyclerView).containsAll(Arrays.asList("蓝V会员的六大权益", "自购省钱，分享赚钱", "1人已学习", "会员专享价使用说明")));

        first.recyclerView.getChildAt(0).findViewById(R.id.root_view).performClick();
        next(rights, MemberVideoActivity.class);
        // MemberVideoActivity.url is a static field, so the article link is read from it without
        // building the video page.
        assertEquals("https://shop.example/article/1", MemberVideoActivity.url);

        // Turning the phone makes the screen again: each tab keeps its own articles.
        controller.recreate();
        // After recreation the fragment manager restores the pages. The wait looks for a
        // RightsFragment holding one article, unlike the first tab's two, which shows that page's
        // own list came back.
        waitFor(() -> {
            for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof RightsFragment && ((RightsFragment) page).adapter != null
                        && ((RightsFragment) page).adapter.getItemCount() == 1) {
                    return true;
                }
            }
            return false;
        });
    }
}
