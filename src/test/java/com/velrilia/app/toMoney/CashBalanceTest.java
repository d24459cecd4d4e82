package com.velrilia.app.toMoney;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.login.entity.UserDetailModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserManager;

/**
 * The cash balance screen (nothing in the app opens it; it is started here as its start method
 * does, with the withdrawable earnings): the server quotes the amount typed and the exchange moves
 * it from the earnings to the spendable balance.
 */
@RunWith(RobolectricTestRunner.class)
public class CashBalanceTest {

    @After
    public void tearDown() {
        WalletTestSupport.stop();
    }

    @Test
    public void earningsExchangeToTheBalance() throws Exception {
        CashBalanceActivity cash = open();
        cash.moneyInput.setText("20");
        // A tap before the quote for 20 has come sends nothing, so no pair for another amount.
        cash.findViewById(R.id.exchangeButton).performClick();
        waitFor(() -> "20.00".equals(cash.resultView.getText().toString()));
        assertEquals("1倍", cash.scaleView.getText().toString());

        cash.findViewById(R.id.exchangeButton).performClick();
        waitFor(cash::isFinishing);
        assertEquals("转入成功", WalletTestSupport.toast());
        UserManager.getInstance().fetchUserDetail(10001);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail().getBalance() == 14880);
        UserDetailModel user = UserManager.getInstance().getUserModel().getUserDetail();
        assertEquals(1560, user.getCash_withdrawal_rebate());
    }

    @Test
    public void anAmountAboveTheEarningsBecomesTheEarningsAndZeroOrALonePointIsRefused() throws Exception {
        CashBalanceActivity cash = open();
        // Zero first: its one quote is the only one asked, so no earlier answer can come after it.
        cash.moneyInput.setText("0");
        waitFor(() -> "0.00".equals(cash.resultView.getText().toString()));
        cash.findViewById(R.id.exchangeButton).performClick();
        assertEquals("请输入正确的兑换金额", WalletTestSupport.toast());
        assertFalse(cash.isFinishing());

        cash.moneyInput.setText("50");
        assertEquals("35.60", cash.moneyInput.getText().toString());
        waitFor(() -> "35.60".equals(cash.resultView.getText().toString()));

        // Deleting the digit before a point leaves the point alone, which is no amount.
        cash.moneyInput.setText("5.");
        cash.moneyInput.getText().delete(0, 1);
        assertEquals(".", cash.moneyInput.getText().toString());
        assertFalse(cash.isFinishing());
    }

    @Test
    public void rulesThatAnswerAfterTheScreenIsLeftShowNoDialog() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        CashBalanceActivity.start(main, "35.60");
        ActivityController<CashBalanceActivity> screen = Robolectric.buildActivity(CashBalanceActivity.class,
                next(main, CashBalanceActivity.class)).setup();
        CashBalanceActivity cash = screen.get();
        cash.ruleText = null;
        cash.findViewById(R.id.txt_ketixian).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TiShiDiglog);
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.dismiss();

        // asked again, and the screen left before the answer
        cash.ruleText = null;
        cash.findViewById(R.id.txt_ketixian).performClick();
        cash.onBackPressed();
        screen.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertSame(rules, ShadowDialog.getLatestDialog());
    }

    private static CashBalanceActivity open() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        CashBalanceActivity.start(main, "35.60");
        CashBalanceActivity cash = WalletTestSupport.open(CashBalanceActivity.class, next(main, CashBalanceActivity.class));
        waitFor(() -> "35.60".equals(cash.resultMoney));
        return cash;
    }
}
