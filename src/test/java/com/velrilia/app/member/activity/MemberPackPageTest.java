package com.velrilia.app.member.activity;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> page.rvPackList.getAdapter().getItemCount() > 0 && page.gridAdapter.getCount() > 0 && !page.bannerList.isEmpty());
        layOut(page);

        assertEquals("礼包专区", page.txtTitle.getText().toString());
        assertEquals(2, page.rvPackList.getAdapter().getItemCount());
        assertEquals(3, page.bannerList.size());
        assertTrue(texts(page.rvPackList).toString(), texts(page.rvPackList).contains("蓝V会员礼包 · 家庭版"));
    }
}
