/*
 * Starts the earnings-records screen and the promoted-users screen from a logged-in main screen
 * through their static start methods, builds each from the intent that was fired, and checks what
 * their tab fragments load. The records test also covers asking for the next page with a drag,
 * opening a record's detail, and the tabs keeping their own records after recreation. The
 * promoted-users test checks that a count passed to the start method appears in a tab title and
 * that each list fills or shows as empty.
 */
package com.velrilia.app.toMoney;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.toMoney.adapter.FragmentApader;
import com.velrilia.app.toMoney.fragment.ConsumptionFragment;
import com.velrilia.app.toMoney.fragment.VipFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The earnings and spending records (ConsumptionAvtivity) and the promoted users (MyVipActivity).
 * Nothing in the app opens them; they are started here as their start methods do.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionAndVipTest {

    @After
    public void tearDown() {
        WalletTestSupport.stop();
    }

    @Test
    public void theIncomeAndSpendingTabsShowTheirRecordsAndARecordItsDetail() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        ConsumptionAvtivity.start(main);
        // A controller builds the screen so it can be recreated at the end.
        ActivityController<ConsumptionAvtivity> controller = Robolectric.buildActivity(ConsumptionAvtivity.class, next(main, ConsumptionAvtivity.class)).setup();
        ConsumptionAvtivity page = controller.get();
        // The tab fragments are taken from the pager's adapter by position: 0 for income and 1 for
        // spending.
        ConsumptionFragment income = (ConsumptionFragment) ((FragmentApader) page.mViewPager.getAdapter()).getItem(0);
        ConsumptionFragment spending = (ConsumptionFragment) ((FragmentApader) page.mViewPager.getAdapter()).getItem(1);
        // A fragment has an adapter only after its first load, so the wait checks that the adapter
        // exists before counting rows.
        waitFor(() -> income.adapter != null && income.adapter.getData().size() == 2
                && spending.adapter != null && spending.adapter.getData().size() == 1);
        assertEquals("收入", page.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("分享返佣", income.adapter.getData().get(0).getRebate_desc());
        assertEquals("+22.80", income.adapter.getData().get(0).getRebate());
        assertEquals("-89.00", spending.adapter.getData().get(0).getRebate());

        // A drag at the end of the list asks for the next page, which adds to the rows shown.
        WalletTestSupport.layout(page);
        // The drag starts at the end of the list; loading turning true shows that the next page
        // was asked for.
        WalletTestSupport.dragUp(income.recyclerView);
        waitFor(() -> income.loading);
        // The count is read as soon as loading starts, while the rows are still the first page's
        // two.
        assertEquals(2, income.adapter.getData().size());

        // Back at the top: the window may have laid the list out at its own smaller size, so
        // the drag can have scrolled the first record out of sight.
        income.recyclerView.scrollToPosition(0);
        WalletTestSupport.layout(page);
        // findViewByPosition returns a row only if it is laid out, which is why the scroll and the
        // layout come just before it.
        View row = income.recyclerView.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.lin).performClick();
        // A click on the row's lin view starts TradeDetailActivity, which then loads the same
        // rebate name.
        Intent detail = next(page, TradeDetailActivity.class);
        TradeDetailActivity trade = WalletTestSupport.open(TradeDetailActivity.class, detail);
        waitFor(() -> "分享返佣".equals(((android.widget.TextView) trade.findViewById(R.id.tv_trade_name)).getText().toString()));

        // Turning the phone makes the screen again: each tab keeps its own records.
        controller.recreate();
        // The fragments after recreation are new instances; a match is any restored records
        // fragment that has loaded the single spending record of -89.00.
        waitFor(() -> {
            for (Fragment restored : controller.get().getSupportFragmentManager().getFragments()) {
                if (restored instanceof ConsumptionFragment && ((ConsumptionFragment) restored).adapter != null
                        && ((ConsumptionFragment) restored).adapter.getData().size() == 1
                        && "-89.00".equals(((ConsumptionFragment) restored).adapter.getData().get(0).getRebate())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void thePromotedUsersShowUnderConsumedAndNotConsumed() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        // Started with counts 0 and 1; the second tab's title carries the 1.
        MyVipActivity.start(main, 0, 1);
        MyVipActivity page = WalletTestSupport.open(MyVipActivity.class, next(main, MyVipActivity.class));
        assertEquals("未消费用户(1)", page.mTabLayout.getTabAt(1).getText().toString());
        VipFragment consumed = (VipFragment) ((FragmentApader) page.mViewPager.getAdapter()).getItem(0);
        VipFragment notConsumed = (VipFragment) ((FragmentApader) page.mViewPager.getAdapter()).getItem(1);
        // The consumed list is empty, so its empty view shows, while the not-consumed list holds
        // one user.
        waitFor(() -> notConsumed.adapter != null && notConsumed.adapter.getData().size() == 1
                && consumed.emptyView != null && consumed.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("老王茶庄", notConsumed.adapter.getData().get(0).getNickname());
    }
}
