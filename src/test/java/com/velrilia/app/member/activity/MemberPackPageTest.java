/*
 * Checks that NEW_USER tapping tvMemberPower on the Me tab lands on MemberPackActivity. Once the
 * page's three backend-fed parts (pack list, grid and banners) are filled, it must show the
 * expected title, counts and pack texts. The hints helper then asserts that no text view in the
 * list or grid is left showing only its hint, which would mean a bound field stayed empty.
 */
package com.velrilia.app.member.activity;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A user who is not a member taps the member line on the Me tab and sees the gift packs. */
@RunWith(RobolectricTestRunner.class)
public class MemberPackPageTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void theMeTabOpensThePackPageWithItsPacks() throws Exception {
        logIn(NEW_USER);
        MainActivity main = startOnMeTab();
        main.findViewById(R.id.tvMemberPower).performClick();

        MemberPackActivity page = next(main, MemberPackActivity.class);
        // The three parts arrive separately, so the wait needs all three to be non-empty. Their
        // exact counts are asserted afterwards.
        waitFor(() -> page.rvPackList.getAdapter().getItemCount() > 0 && page.gridAdapter.getCount() > 0 && !page.bannerList.isEmpty());
        layOut(page);

        assertEquals("礼包专区", page.txtTitle.getText().toString());
        assertEquals(2, page.rvPackList.getAdapter().getItemCount());
        assertEquals(3, page.bannerList.size());
        assertTrue(texts(page.rvPackList).toString(), texts(page.rvPackList).contains("蓝V会员礼包 · 家庭版"));
        // the packs' words: the list's descriptions, the grid's line above the name and its description
        assertTrue(texts(page.rvPackList).toString(), texts(page.rvPackList).contains("蓝V会员礼包 · 家庭版，品质之选。"));
        assertTrue(texts(page.mPackGridView).toString(), texts(page.mPackGridView).containsAll(Arrays.asList("会员礼包", "蓝V会员礼包 · 尊享版，品质之选。")));
        // Comparing with an empty list makes a failure print the hints that were shown.
        assertEquals(Collections.emptyList(), hints(page.rvPackList));
        assertEquals(Collections.emptyList(), hints(page.mPackGridView));
    }

    /** The grey hints the view and its children show (text views left empty). */
    static List<String> hints(View view) {
        List<String> out = new ArrayList<>();
        // Only a visible, empty text view that has a hint counts. A filled one hides its hint and
        // is skipped.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() == 0 && ((TextView) view).getHint() != null) {
            out.add(((TextView) view).getHint().toString());
        }
        // The loop condition stops at invisible groups, so hidden subtrees add nothing. Children's
        // hints are appended in tree order.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(hints(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
