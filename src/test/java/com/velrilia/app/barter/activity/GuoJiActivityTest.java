/*
 * One Robolectric test run logged out (user 0), built on BarterBrowse. Row 3 of the zone grid
 * opens GuoJiActivity, whose region list narrows the goods by continent and then by country in a
 * nested city_list, and whose search box searches by text. The banner then opens LocalActivity,
 * which is narrowed by class tag and by province. Clickable views inside rows are picked by raw
 * resource ids, and each filter is awaited on adapter counts, because goods and sub-regions come
 * in separate answers.
 */
package com.velrilia.app.barter.activity;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.texts;
import static com.velrilia.app.barter.BarterBrowse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.barter.BarterBrowse;
import com.velrilia.app.frags.main.YhFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The international listing (the barter tab's zone "4") and the local listing (the banner's
 * "local" picture): each lists its goods and narrows them by region, city and class.
 */
@RunWith(RobolectricTestRunner.class)
public class GuoJiActivityTest {

    @After
    public void tearDown() {
        BarterBrowse.finish();
    }

    @Test
    public void theInternationalAndLocalListsFilterByRegionCityAndClass() throws Exception {
        YhFragment yh = BarterBrowse.open(0, null);

        // Position 3 of the zone grid opens the international listing; row lays the grid out
        // before the click.
        GuoJiActivity guoJi = click(yh.getActivity(), row(yh.hreadGridView, 3), GuoJiActivity.class);
        waitFor(() -> guoJi.goodsAdapter.getItemCount() == 2 && guoJi.addressAdapter.getItemCount() == 3);
        // texts ends each row in a space; the regex turns any run of spaces before a line end into
        // one, so a row whose last TextView is empty still compares equal: "亚洲  " becomes "亚洲 ".
        assertEquals("全部 \n亚洲 \n欧洲 \n", texts(guoJi.mRvAddress).replaceAll("(?m) +$", " "));
        // a continent: its goods, and its countries below it
        row(guoJi.mRvAddress, 2).findViewById(2131364059).performClick();
        // the goods and the countries come in their own answers
        waitFor(() -> guoJi.goodsAdapter.getItemCount() == 1
                && ((RecyclerView) row(guoJi.mRvAddress, 2).findViewById(com.velrilia.app.R.id.city_list)).getAdapter() != null);
        assertTrue(texts(guoJi.mRvGoods).contains("法国红酒 750ml 6支"));
        // The countries form a nested RecyclerView inside the continent row with its own adapter;
        // row works on it too.
        RecyclerView countries = row(guoJi.mRvAddress, 2).findViewById(com.velrilia.app.R.id.city_list);
        assertEquals(2, countries.getAdapter().getItemCount());
        row(countries, 1).findViewById(2131364059).performClick();   // 德国: nothing there
        // The chosen country has no goods, so the count falls to 0.
        waitFor(() -> guoJi.goodsAdapter.getItemCount() == 0);
        // the search box takes text: 红酒 finds the French wine, wherever it is
        assertTrue(guoJi.edSearch.onCheckIsTextEditor());
        guoJi.edSearch.setText("红酒");
        guoJi.btnSearch.performClick();
        waitFor(() -> guoJi.goodsAdapter.getItemCount() == 1);
        assertTrue(texts(guoJi.mRvGoods).contains("法国红酒 750ml 6支"));

        // the banner's second picture opens the local listing
        RecyclerView pages = (RecyclerView) yh.banner.getViewPager2().getChildAt(0);
        LocalActivity local = click(yh.getActivity(), row(pages, 2), LocalActivity.class);
        // Before any filter: 4 goods and 4 class tabs.
        waitFor(() -> local.shopListAdapter.getItemCount() == 4 && local.classTabAdapter.getItemCount() == 4);
        // the class 家居日用, then the province 福建省 of 中国
        row(local.mRvTag, 2).findViewById(2131363530).performClick();
        waitFor(() -> local.shopListAdapter.getItemCount() == 2);
        assertTrue(texts(local.mRvGoods).contains("铸铁珐琅锅 24cm"));
        // The region row's city_list gets its adapter only after this click and its answer, which
        // the next line awaits.
        row(local.mRvAddress, 1).findViewById(2131364059).performClick();
        waitFor(() -> row(local.mRvAddress, 1).<RecyclerView>findViewById(com.velrilia.app.R.id.city_list).getAdapter() != null);
        RecyclerView provinces = row(local.mRvAddress, 1).findViewById(com.velrilia.app.R.id.city_list);
        row(provinces, 1).findViewById(com.velrilia.app.R.id.name).performClick();
        waitFor(() -> local.shopListAdapter.getItemCount() == 2 && texts(local.mRvGoods).contains("武夷岩茶"));
        // parentId becomes "12" after the province pick; the wait above needed both 2 goods and
        // the tea among them.
        assertEquals("12", local.parentId);
    }
}
