/*
 * Checks the settings screen opened from the Me tab. The first test taps each row and checks only
 * the class of the activity it starts, then logs out and watches the Me tab fall back to its
 * log-in prompt. The second test builds the settings and bound-phone activities by hand from the
 * started intents. It keeps the settings controller so it can pause and resume it around the phone
 * change, as happens when the bound-phone screen covers it. The SMS code is read from the
 * backend's sms_codes table, and the user count is compared before and after to show that the
 * number changed on the existing account.
 */
package com.velrilia.app.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.frags.main.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.backend.Backend;
import app.util.UserManager;

/** Settings: the Me tab's entry; the pay-password, phone and privacy rows; changing the number; logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aMemberOpensTheRowsAndLogsOut() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MyFragment me = MeTab.fragment(main);
        MeTab.tap(me.getView().findViewById(R.id.settingText));
        SettingActivity settings = MeTab.startNext(main, SettingActivity.class);
        // The phone row shows the seeded number starting with 138; only that prefix is checked.
        assertTrue(((TextView) settings.findViewById(R.id.tv_setting_phone)).getText().toString().contains("138"));

        MeTab.tap(settings.findViewById(R.id.tv_setting_pay_password));
        // MeTab.next yields the intent the tap started. These activities are not built; only the
        // target class is compared.
        assertEquals(PayPassWordActivity.class.getName(), MeTab.next(settings).getComponent().getClassName());
        MeTab.tap(settings.findViewById(R.id.tv_setting_phone));
        assertEquals(BoundPhoneActivity.class.getName(), MeTab.next(settings).getComponent().getClassName());
        MeTab.tap(settings.findViewById(R.id.tv_setting_privacy));
        Intent privacy = MeTab.next(settings);
        assertEquals(TTWebViewActivity.class.getName(), privacy.getComponent().getClassName());

        MeTab.tap(settings.findViewById(R.id.btn_setting_logout));
        // Logging out finishes settings at once and leaves UserManager logged out.
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // the Me tab hears of it and asks for a log-in again
        MeTab.waitFor(() -> me.loginPromptView.getVisibility() == View.VISIBLE);
        // The logged-in card is hidden once the prompt shows.
        assertEquals(View.GONE, me.userInfoLayout.getVisibility());
    }

    @Test
    public void changingThePhoneTakesTheCodeSentToTheNewNumber() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        MeTab.tap(MeTab.fragment(main).getView().findViewById(R.id.settingText));
        // Built by hand from the started intent, rather than through startNext, so the test keeps
        // the controller for pause() and resume().
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, MeTab.next(main)).setup();
        MeTab.tap(settings.get().findViewById(R.id.tv_setting_phone));
        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class, MeTab.next(settings.get())).setup().get();
        // Settings is paused as if the bound-phone screen covered it.
        settings.pause();
        ((EditText) bound.findViewById(R.id.et_form_first)).setText("13911112222");
        MeTab.tap(bound.findViewById(R.id.btn_form_code));
        // Requesting a code for the new number records exactly one code in the backend.
        MeTab.waitFor(() -> Backend.snapshot("sms_codes").size() == 1);
        String code = Backend.snapshot("sms_codes").get(0).getAsJsonObject().get("code").getAsString();

        ((EditText) bound.findViewById(R.id.et_form_second)).setText(code.equals("000000") ? "111111" : "000000");
        MeTab.tap(bound.findViewById(R.id.btn_form_submit));
        MeTab.waitFor(() -> "验证码错误".equals(MeTab.toast()));
        // A wrong code keeps the screen open, so it can be tried again.
        assertFalse(bound.isFinishing());

        // The count is taken before the correct submit, to show that no new user is created.
        int users = Backend.snapshot("users").size();
        ((EditText) bound.findViewById(R.id.et_form_second)).setText(code);
        MeTab.tap(bound.findViewById(R.id.btn_form_submit));
        MeTab.waitFor(bound::isFinishing);
        // Resuming settings lets it show the new number; the row ends with the masked form
        // "139****2222".
        settings.resume();
        assertEquals("13911112222", MeTab.user(10001).get("mobile").getAsString());
        assertEquals(users, Backend.snapshot("users").size());
        assertTrue(((TextView) settings.get().findViewById(R.id.tv_setting_phone)).getText().toString().endsWith("139****2222"));
    }
}
