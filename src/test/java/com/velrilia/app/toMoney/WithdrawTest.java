/*
 * Drives the withdraw flow under Robolectric. Each test logs a seeded user in through
 * WalletTestSupport, opens the withdraw screen with openWithdraw and then taps an amount tile or
 * the Alipay item. It checks the dialogs, toasts and started intents that follow. The UserManager
 * singleton and the backend are shared across tests, so tearDown resets them after each one.
 */
package com.velrilia.app.toMoney;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.dialog.WxExchangeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserManager;

/**
 * The Me tab's withdraw button opens the withdraw screen; a verified member withdraws an amount
 * tile to WeChat through the fee dialog, and an unverified one is sent to real-name verification.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Without this, the login, backend and Me tab windows would carry over into the next test.
     */
    @After
    public void tearDown() {
        WalletTestSupport.stop();
    }

    @Test
    public void aVerifiedMemberWithdrawsToWeChat() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        TixianActivity tixian = openWithdraw(main);
        assertEquals("35.60", tixian.mKeyiMoney.getText().toString());
        waitFor(() -> tixian.mEarnTxt.getText().length() > 0);
        // Kept so the second visit can expect exactly this figure plus the 10 withdrawn.
        float month = Float.parseFloat(tixian.mEarnTxt.getText().toString().replace("本月已累计提现 ", ""));   // 50 when the seeded withdrawal falls in this month
        assertEquals("仅限首次，已提现", tixian.MIsFirstBottom.getText().toString());

        // 兑换规则 opens the rules
        tixian.findViewById(R.id.txt_ketixian).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof TiShiDiglog && rules.isShowing());
        assertEquals("兑换规则", ((TextView) rules.findViewById(R.id.title)).getText().toString());
        rules.dismiss();

        // a tile of a decimal amount above the exchangeable 10 is refused
        tixian.wxAdapter.getData().get(0).setMoney("10.5");
        tapFirstAmount(tixian);
        assertEquals("兑换金额超出可兑换余额,请重新兑换", WalletTestSupport.toast());
        // Restored so the next tap passes the balance check and reaches the fee dialog.
        tixian.wxAdapter.getData().get(0).setMoney("10");

        tapFirstAmount(tixian);
        // The fee dialog may appear only after the screen's own request returns, so this polls
        // instead of reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog fee = ShadowDialog.getLatestDialog();
        fee.findViewById(R.id.exchange_button).performClick();

        // next passes over any other activities started meanwhile until the status screen's intent
        // turns up.
        Intent result = next(tixian, BindZfbOrTxStatusActivity.class);
        assertEquals("提现申请已提交，1-3个工作日到账", result.getStringExtra("desc"));
        // The tile was "10" but the extra reads "10.0", so the amount is passed on in float form.
        assertEquals("10.0", result.getStringExtra("money"));
        assertEquals("wechat", result.getStringExtra("pay_type"));

        UserManager.getInstance().fetchUserDetail(10001);
        // The reopened screen must read the refreshed user detail. 2560 is 35.60 less the 10
        // withdrawn, counted in hundredths.
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail().getCash_withdrawal_rebate() == 2560);

        TixianActivity again = openWithdraw(main);
        // month is a float, so 50 plus 10 prints as "60.0", and the label must match that form.
        waitFor(() -> ("本月已累计提现 " + (month + 10)).equals(again.mEarnTxt.getText().toString()));
    }

    @Test
    public void anUnverifiedMemberIsSentToRealNameVerification() throws Exception {
        TixianActivity tixian = openWithdraw(WalletTestSupport.startOnMeTab(10004, "tok-10004-3c8d21"));

        tapFirstAmount(tixian);
        Intent auth = next(tixian, AuthenticationAvtivity.class);
        assertEquals(AuthenticationAvtivity.targetSource, auth.getStringExtra("source"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof WxExchangeDialog);
        // The refused tap must leave the list clickable, so a retry after verifying still works.
        assertEquals(true, tixian.clickEnabled);

        // Built from the caught intent, so the source extra reaches the form.
        AuthenticationAvtivity form = WalletTestSupport.open(AuthenticationAvtivity.class, auth);
        form.nameEdit.setText("林小明");
        form.idNoEdit.setText("33010619900101123X");
        form.findViewById(R.id.btn_form_submit).performClick();
        waitFor(() -> form.isFinishing() && UserManager.getInstance().getUserModel().getUserDetail().getIs_realname() == 1);
    }

    @Test
    public void alipayBindingIsNotAuthorised() throws Exception {
        TixianActivity tixian = openWithdraw(WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9"));

        // Calls the Alipay adapter's listener directly instead of clicking a row.
        tixian.aliAdapter.listener.onItemClick(0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WxExchangeDialog && ShadowDialog.getLatestDialog().isShowing());
        WxExchangeDialog fee = (WxExchangeDialog) ShadowDialog.getLatestDialog();
        assertEquals("未获取支付宝,点击获取授权", fee.mNoBindChat.getText().toString());
        fee.mNoBindChat.performClick();
        waitFor(() -> "授权失败".equals(WalletTestSupport.toast()));
        // The failed authorization must leave the stored Alipay id unset.
        assertEquals("", UserManager.getInstance().getUserModel().getUserDetail().getAli_user_id());
    }

    /**
     * Rows exist only after measure and layout. Without this, getChildAt(0) would be null.
     */
    private static void tapFirstAmount(TixianActivity tixian) {
        WalletTestSupport.layout(tixian);
        tixian.mWxRecyclerview.getChildAt(0).performClick();
    }

    private static TixianActivity openWithdraw(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_withdraw).performClick();
        Intent intent = next(main, TixianActivity.class);
        TixianActivity tixian = WalletTestSupport.open(TixianActivity.class, intent);
        // One WeChat tile marks the screen's data as loaded, and every test taps that first tile.
        waitFor(() -> tixian.wxAdapter.getData().size() == 1);
        return tixian;
    }
}
