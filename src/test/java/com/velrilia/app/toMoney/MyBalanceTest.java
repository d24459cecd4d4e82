/*
 * Opens the balance screen from the Me tab's balance button for user 10001 and checks the 128.80
 * balance and its three records, as the Backend server returns them. The go-spend button then
 * starts MainActivity with the extra that selects its home page.
 */
package com.velrilia.app.toMoney;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's balance entry opens the balance with its records; "go spend" leads home. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceTest {

    @After
    public void tearDown() {
        WalletTestSupport.stop();
    }

    @Test
    public void theBalanceAndItsRecordsShow() throws Exception {
        MainActivity main = WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        main.findViewById(R.id.btn_balance).performClick();
        Intent intent = next(main, MyBalanceActivity.class);

        MyBalanceActivity balance = WalletTestSupport.open(MyBalanceActivity.class, intent);
        // The records arrive from a background thread; by the time three are listed, the balance
        // text is filled in as well.
        waitFor(() -> balance.adapter.getData().size() == 3);
        assertEquals("128.80", balance.mBalanceCanTxt.getText().toString());
        assertEquals("佣金转入", balance.adapter.getData().get(0).getType_desc());
        // The first record is a commission transfer of +88.90, shown with its sign as the server
        // text gives it.
        assertEquals("+88.90", balance.adapter.getData().get(0).getMoney_desc());
        assertEquals("余额 128.80 元", balance.mBalanceGoButton.getText().toString());

        balance.mBalanceGoButton.performClick();
        Intent home = next(balance, MainActivity.class);
        // The home page is chosen by this extra on MainActivity, not by a screen of its own.
        assertEquals("main_home", home.getStringExtra("extra_key_page"));
    }
}
