/*
 * These tests drive the Me tab's credits (ttj) entry through WalletTestSupport. Credits are
 * exchanged for barter quota on YihuoeActivity at the rate the credits screen passes in its "bili"
 * extra, and quota is exchanged back on TTjZhuanActivity from the quota details screen. After each
 * exchange, refreshedUser refetches the user detail so the stored balances can be compared with
 * the screens, which show amounts with two decimals (900 appears as 9.00).
 */
package com.velrilia.app.mine.activity;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.toMoney.WalletTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velrilia.app.login.entity.UserDetailModel;
import app.util.UserManager;

/**
 * The Me tab's credits ("ttj") entry: its records, the exchange of credits for barter quota, and
 * from the barter quota details the exchange back, at the server's rate (2.5 of one for one of the other).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsExchangeTest {

    @After
    public void tearDown() {
        WalletTestSupport.stop();
    }

    @Test
    public void creditsExchangeToQuotaAndBack() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        main.findViewById(R.id.btn_ttj).performClick();
        TtjActivity ttj = WalletTestSupport.open(TtjActivity.class, next(main, TtjActivity.class));
        // The credits screen is ready once its two seeded records are loaded.
        waitFor(() -> ttj.adapter.getCount() == 2);
        assertEquals("356.00", ttj.txtPrice.getText().toString());

        ttj.findViewById(R.id.txt_ttj_exchang).performClick();
        Intent toQuota = next(ttj, YihuoeActivity.class);
        // The rate travels as the string "2.5" in the "bili" extra.
        assertEquals("2.5", toQuota.getStringExtra("bili"));
        YihuoeActivity yihuo = WalletTestSupport.open(YihuoeActivity.class, toQuota);
        // 确定 with nothing typed sends nothing, and the screen stays open.
        yihuo.findViewById(R.id.btn_confirm_exchange).performClick();
        assertFalse(yihuo.isFinishing());
        yihuo.shapeEditText.setText("10");
        // The preview divides the typed credits by the rate: 10 / 2.5 = 4.0.
        assertEquals("4.0", yihuo.txtHaveMyTtj.getText().toString());
        yihuo.findViewById(R.id.btn_confirm_exchange).performClick();
        // The screen finishes only after the server accepts the exchange.
        waitFor(yihuo::isFinishing);
        assertEquals("兑换成功", WalletTestSupport.toast());
        UserDetailModel user = refreshedUser();
        // 10 credits leave the stored credits at "34600" and the stored quota at 900.
        assertEquals("34600", user.getTtj_amount());
        assertEquals(900, user.getLeft_exchange_amount());

        main.findViewById(R.id.btn_yh_detail).performClick();
        YhDetailActivity detail = WalletTestSupport.open(YhDetailActivity.class, next(main, YhDetailActivity.class));
        // Three records, newest first, so the exchange just made is at index 0.
        waitFor(() -> detail.adapter.getData().size() == 3);
        assertEquals("积分兑换", detail.adapter.getData().get(0).getName());
        // The stored quota of 900 is shown as "9.00".
        assertEquals("9.00", detail.leftExchangeText.getText().toString());

        detail.transferButton.performClick();
        TTjZhuanActivity back = WalletTestSupport.open(TTjZhuanActivity.class, next(detail, TTjZhuanActivity.class));
        // The exchange-back screen shows the same quota, 9.00.
        assertEquals("9.00", back.txtMyYhe.getText().toString());
        back.shapeEditText.setText("5");
        // The preview again divides by the rate: 5 / 2.5 = 2.0.
        assertEquals("2.0", back.txtHaveMyTtj.getText().toString());
        back.findViewById(R.id.bt_true).performClick();
        waitFor(back::isFinishing);
        user = refreshedUser();
        // Credits rise by 200 to "34800" and quota falls by 500 to 400.
        assertEquals("34800", user.getTtj_amount());
        assertEquals(400, user.getLeft_exchange_amount());
    }

    /** The user's detail as the server now holds it, fetched the way the app does. */
    private static UserDetailModel refreshedUser() throws Exception {
        // The old object is kept so the wait can detect, by identity, that the fetch has stored a
        // new detail object.
        UserDetailModel before = UserManager.getInstance().getUserModel().getUserDetail();
        UserManager.getInstance().fetchUserDetail(10001);
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != before);
        return UserManager.getInstance().getUserModel().getUserDetail();
    }
}
