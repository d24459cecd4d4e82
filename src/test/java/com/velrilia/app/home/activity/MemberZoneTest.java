/*
 * Checks the member zone a banner opens, one tab per zone, working against the backend that
 * MemberTestSupport starts and stops around each test. A banner of type vip_page is clicked
 * through a new ItemBannerAdapter, and the MemberZoneActivity started from the Me tab is picked
 * up. The first page's category band list and goods list are read after they load. Tapping a band
 * must scroll the goods to where that category begins.
 */
package com.velrilia.app.home.activity;

import static com.velrilia.app.member.MemberTestSupport.*;
import static org.junit.Assert.assertEquals;

import com.velrilia.app.MainActivity;
import com.velrilia.app.adapter.ItemBannerAdapter;
import com.velrilia.app.entity.BannerImage;
import com.velrilia.app.home.adapter.DiscountRecycAdapter;
import com.velrilia.app.home.entity.DiscountEntity;
import com.velrilia.app.home.fragment.MemberZoneFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.json.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A banner linking to the member page opens the member zone: a tab per zone, its goods in bands by category. */
@RunWith(RobolectricTestRunner.class)
public class MemberZoneTest {

    @Before
    public void setUp() throws Exception {
        startBackend();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void theVipBannerOpensTheZoneWithGoodsByCategory() throws Exception {
        MainActivity main = startOnMeTab();
        // Only more_type matters to the click; the image is left empty.
        BannerImage banner = JsonUtil.fromJson("{\"more_type\":\"vip_page\",\"img\":\"\"}", BannerImage.class);
        new ItemBannerAdapter(Collections.singletonList(banner), main).handleBannerClick(banner, 0);

        MemberZoneActivity zone = next(main, MemberZoneActivity.class);
        // Zones arrive from the backend, so the test waits for both tabs before reading titles.
        waitFor(() -> zone.pagerAdapter.getCount() == 2);
        assertEquals("美妆会员价", zone.pagerAdapter.getPageTitle(0).toString());
        // Laying out the zone creates the band list's rows, and the view holder read below needs
        // them.
        layOut(zone);

        MemberZoneFragment page = (MemberZoneFragment) zone.pagerAdapter.getItem(0);
        // Besides waiting for goods, the test waits until the first one has an item id other than
        // 0, and treats 0 as not yet loaded.
        waitFor(() -> page.memberAdapter != null && page.memberAdapter.data.size() > 0 && page.memberAdapter.data.get(0).getItemId() != 0);
        List<String> bands = new ArrayList<>();
        for (DiscountEntity.DataBean band : page.discountAdapter.data) {
            bands.add(band.getTitle());
        }
        assertEquals("[食品, 美妆, 家居, 数码]", bands.toString());
        assertEquals(5, page.memberAdapter.data.size());
        assertEquals("黑糖珍珠奶茶 12杯", page.memberAdapter.data.get(0).getItemName());

        // The third band's tab scrolls to where its goods begin: the bed set, after the two beauty goods.
        ((DiscountRecycAdapter.MyViewHoder) page.discountRecycler.findViewHolderForAdapterPosition(2)).titleView.performClick();
        waitFor(() -> page.discountAdapter.selectedPosition == 2);
        // Position 3 is where the third band, 家居, begins. The goods before it are one food item at
        // 0 and two beauty items at 1 and 2, and 1 + 2 = 3.
        assertEquals(3, page.firstVisiblePosition);
        assertEquals("全棉四件套 1.8m", page.memberAdapter.data.get(3).getItemName());
    }
}
