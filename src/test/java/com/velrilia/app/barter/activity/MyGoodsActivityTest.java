/*
 * Robolectric tests of MyGoodsActivity for merchant user 10001, built on BarterTrade. The pager
 * adapter's fragments are used as tab 0 for all goods, 2 for trading, 3 for sold and 4 for
 * offline. Rows are located by name with indexOf and built with getView. Status changes are
 * checked in the barter_goods table through BarterTrade.row. Taking goods offline recreates the
 * activity, so the second test holds an ActivityController and reads the fragments anew through
 * tab.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.velrilia.app.R;
import com.velrilia.app.barter.frgs.MyGoodsFragment;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.barter.adapter.GoodsAdapter;

/**
 * A merchant's own barter goods, from the merchant page: listed, taken offline, deleted after
 * confirming, and found by name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsActivityTest {

    @After
    public void tearDown() {
        BarterTrade.finish();
    }

    @Test
    public void aMerchantListsTakesOfflineAndDeletesTheirGoods() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        MyGoodsActivity goods = BarterTrade.click(page, page.btnAllMine, MyGoodsActivity.class);
        MyGoodsFragment all = (MyGoodsFragment) ((OrderFragmentAdapter) goods.viewPager.getAdapter()).fragments.get(0);
        // goodsList fills only once the list request answers.
        BarterTrade.waitFor(() -> all.goodsList.size() > 0);

        // shop 2's four goods
        assertEquals(4, all.goodsList.size());
        ListAdapter adapter = all.listView.getAdapter();
        // a goods row opens its edit form, whose region shows "province city"
        PushShopActivity form = BarterTrade.click(goods, adapter.getView(indexOf(all, "户外广告位 1 个月"), null, all.listView), PushShopActivity.class);
        // The region text arrives after the form loads its data.
        BarterTrade.waitFor(() -> form.txtGoodsAddress.getText().length() > 0);
        assertEquals("浙江省 西湖区", form.txtGoodsAddress.getText().toString());
        int quilt = indexOf(all, "纯棉被芯 200x230");
        View row = adapter.getView(quilt, null, all.listView);
        assertEquals("在易中", ((android.widget.TextView) row.findViewById(R.id.barter_status)).getText().toString());
        row.findViewById(R.id.offline_but).performClick();
        // The quilt is goods id 3; offline_but sets its status to instock in the table.
        BarterTrade.waitFor(() -> "instock".equals(BarterTrade.row("barter_goods", "id", 3).get("status").getAsString()));
        assertEquals("instock", BarterTrade.row("barter_goods", "id", 3).get("status").getAsString());

        // taking it offline refreshes the screen; the merchant page opens the sold goods, where a
        // sold item can be deleted once the user confirms
        MyGoodsActivity sold = BarterTrade.click(page, page.btnSell, MyGoodsActivity.class);
        MyGoodsFragment done = (MyGoodsFragment) ((OrderFragmentAdapter) sold.viewPager.getAdapter()).fragments.get(3);
        BarterTrade.waitFor(() -> done.goodsList.size() > 0);
        assertEquals(1, done.goodsList.size());

        // the search button finds the user's goods by name, the one taken offline too
        MyGoodsSearchActivity search = BarterTrade.click(sold, sold.imgReserveSearch, MyGoodsSearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_keyword)).setText("被芯");
        search.findViewById(R.id.btn_search).performClick();
        BarterTrade.waitFor(() -> search.listGoods.getAdapter().getCount() > 0);
        assertEquals(1, search.listGoods.getAdapter().getCount());
        assertEquals("已下架", ((android.widget.TextView) search.listGoods.getAdapter().getView(0, null, search.listGoods)
                .findViewById(R.id.barter_status)).getText().toString());

        done.listView.getAdapter().getView(indexOf(done, "泰国乳胶枕"), null, done.listView).findViewById(R.id.delete_but).performClick();
        // Deleting asks first; goods 7 is removed only after confirm presses the dialog's
        // tv_confirm.
        BarterTrade.confirm();
        BarterTrade.waitFor(() -> BarterTrade.row("barter_goods", "id", 7) == null);
        assertNull(BarterTrade.row("barter_goods", "id", 7));
    }

    @Test
    public void goodsTakenOfflineLeaveTheTradingTabForTheOfflineTab() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        page.btnTrade.performClick();
        // An ActivityController instead of click, so goods.get() returns the new instance once the
        // screen is recreated.
        ActivityController<MyGoodsActivity> goods = Robolectric.buildActivity(MyGoodsActivity.class,
                BarterTrade.next(page, MyGoodsActivity.class)).setup();
        MyGoodsFragment trading = tab(goods.get(), 2);
        BarterTrade.waitFor(() -> trading.goodsList.size() > 0);
        assertEquals("[纯棉被芯 200x230, 铸铁珐琅锅 24cm]", names(trading));

        // 下架 shows the screen anew (the same activity recreated), each tab with its own goods
        MyGoodsActivity before = goods.get();
        trading.listView.getAdapter().getView(indexOf(trading, "纯棉被芯 200x230"), null, trading.listView)
                .findViewById(R.id.offline_but).performClick();
        // The recreate swaps the controller's activity; a changed identity shows it happened.
        BarterTrade.waitFor(() -> goods.get() != before);
        // Fragments come from the new activity; those held before still show the old lists.
        MyGoodsFragment stillTrading = tab(goods.get(), 2);
        MyGoodsFragment offline = tab(goods.get(), 4);
        BarterTrade.waitFor(() -> stillTrading.goodsList.size() > 0 && offline.goodsList.size() > 0);
        assertEquals("[铸铁珐琅锅 24cm]", names(stillTrading));
        assertEquals("[纯棉被芯 200x230]", names(offline));
    }

    @Test
    public void aSearchResultIsTakenOfflineAsOnTheGoodsList() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        MyGoodsActivity goods = BarterTrade.click(page, page.btnAllMine, MyGoodsActivity.class);
        MyGoodsSearchActivity search = BarterTrade.click(goods, goods.imgReserveSearch, MyGoodsSearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_keyword)).setText("珐琅锅");
        search.findViewById(R.id.btn_search).performClick();
        BarterTrade.waitFor(() -> search.listGoods.getAdapter().getCount() > 0);
        // The search row has its own offline button; it sets goods 4 to instock just as the list
        // does.
        search.listGoods.getAdapter().getView(0, null, search.listGoods).findViewById(R.id.offline_but).performClick();
        BarterTrade.waitFor(() -> "instock".equals(BarterTrade.row("barter_goods", "id", 4).get("status").getAsString()));
        assertEquals("instock", BarterTrade.row("barter_goods", "id", 4).get("status").getAsString());
    }

    /** The page the screen's pager shows at the tab (after a refresh, the page it restored). */
    private static MyGoodsFragment tab(MyGoodsActivity goods, int i) {
        // Asks the pager for the fragment at the position, not the adapter's fragments field;
        // after a recreate the two can differ.
        return (MyGoodsFragment) goods.viewPager.getAdapter().instantiateItem(goods.viewPager, i);
    }

    private static String names(MyGoodsFragment list) {
        // Names in list order, printed by List.toString as "[a, b]".
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.goodsList.size(); i++) {
            names.add(list.goodsList.get(i).getName());
        }
        return names.toString();
    }

    private static int indexOf(MyGoodsFragment list, String name) {
        for (int i = 0; i < list.goodsList.size(); i++) {
            if (name.equals(list.goodsList.get(i).getName())) {
                return i;
            }
        }
        // A missing name fails the test and names the goods it looked for.
        throw new AssertionError(name + " not listed");
    }
}
