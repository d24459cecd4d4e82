/*
 * Drives the pay-password screen reached from the merchant data page and checks the stored value
 * in the backend's users table after each submit. A wrong old password leaves the screen open and
 * the value at 123456. The right one finishes the screen, shows the success toast and stores
 * 654321.
 */
package com.velrilia.app.barter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the pay password from the merchant page: a wrong old password is refused and the
 * screen stays; the right one sets the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPwdActivityTest {

    @After
    public void tearDown() {
        // Shared teardown that runs after the test, whatever its outcome.
        BarterTrade.finish();
    }

    @Test
    public void theUserChangesThePayPassword() throws Exception {
        MyDataActivity page = BarterTrade.myData(BarterTrade.open(10001, "tok-10001-a7c3e9"));
        SettingPwdActivity pwd = BarterTrade.click(page, page.findViewById(2131362044), SettingPwdActivity.class);

        // The stored value must still be 123456 after this submit, so the later change can only
        // come from the second submit.
        submit(pwd, "000000", "654321");
        assertFalse(pwd.isFinishing());
        assertEquals("123456", password());

        submit(pwd, "123456", "654321");
        assertTrue(pwd.isFinishing());
        assertEquals("设置密码成功!", BarterTrade.toast());
        assertEquals("654321", password());
    }

    private static void submit(SettingPwdActivity pwd, String old, String now) throws Exception {
        ((EditText) pwd.findViewById(2131363109)).setText(old);
        ((EditText) pwd.findViewById(2131363083)).setText(now);
        // Read before the click, so that the wait below can see the submit take effect, either by
        // the screen finishing or by the stored value changing.
        String before = password();
        pwd.findViewById(2131363361).performClick();
        // the screen asks whether a password is set, then sends the change
        BarterTrade.waitFor(() -> pwd.isFinishing() || !before.equals(password()));
        // Runs after the wait, so that the screen's remaining work has run before the caller's
        // asserts.
        BarterTrade.settle(500);
    }

    private static String password() {
        // Reads pay_password of user 10001 from the backend's users table, not from the screen, so
        // the asserts check what the server stored.
        return BarterTrade.row("users", "user_id", 10001).get("pay_password").getAsString();
    }
}
