/*
 * Hosts NewMoneyFragment on a screen of its own through WalletTestSupport and checks it for two
 * users. Member 10001 sees a balance and total rebate of 35.60 and a filled pack list, and the
 * withdraw button starts TixianActivity. User 10002 pressing the same button gets a TiShiDiglog
 * instead.
 */
package com.velrilia.app.frags.main;

import static com.velrilia.app.toMoney.WalletTestSupport.next;
import static com.velrilia.app.toMoney.WalletTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrilia.app.R;
import com.velrilia.app.dialog.TiShiDiglog;
import com.velrilia.app.toMoney.TixianActivity;
import com.velrilia.app.toMoney.WalletTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new earn page (NewMoneyFragment, on a screen of its own: MainActivity has no money tab):
 * the member's earnings and the member packs from the server; its withdraw button opens the
 * withdraw screen for a member and the become-a-member prompt for anyone else.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyPageTest {

    @After
    public void tearDown() {
        // Stops the shared wallet setup after each test.
        WalletTestSupport.stop();
    }

    @Test
    public void aMemberSeesTheEarningsAndWithdraws() throws Exception {
        // Starts the app with member 10001 logged in before the fragment is hosted, so the page
        // loads that user's data.
        WalletTestSupport.startOnMeTab(10001, "tok-10001-a7c3e9");
        NewMoneyFragment money = new NewMoneyFragment();
        AppCompatActivity screen = WalletTestSupport.host(money);
        // Waits for both the balance and the pack list, since both arrive over the network. The
        // total rebate is checked only afterwards.
        waitFor(() -> "35.60".equals(money.balanceText.getText().toString()) && money.packAdapter.getItemCount() > 0);
        assertEquals("35.60", money.totalRebateText.getText().toString());

        money.withdrawButton.performClick();
        // The click must start TixianActivity from the hosting screen.
        next(screen, TixianActivity.class);
    }

    @Test
    public void anyoneElseIsAskedToBecomeAMember() throws Exception {
        // User 10002 is the non-member case.
        WalletTestSupport.startOnMeTab(10002, "tok-10002-5d1f08");
        NewMoneyFragment money = new NewMoneyFragment();
        WalletTestSupport.host(money);

        money.withdrawButton.performClick();
        // The dialog Robolectric recorded last is the one the click opened, and its price view
        // must carry the 成为会员 words.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TiShiDiglog);
        assertEquals("成为会员", ((TextView) prompt.findViewById(R.id.price)).getText().toString());
    }
}
