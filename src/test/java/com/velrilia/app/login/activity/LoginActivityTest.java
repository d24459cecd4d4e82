/*
 * Logs users in through the WeChat button, as a user would. wechatAccount first writes the account
 * that the WeChat side answers with. tapLogIn then goes from the Me tab to LoginActivity and on to
 * WXEntryActivity, which logs in through api/wechatlogin. For a seeded account the Me tab ends up
 * showing the user. An unknown account is sent to BoundPhoneActivity, and it is logged in only
 * after a phone is bound with the code the backend stored. setUp and tearDown start and stop the
 * backend and clear the user.
 */
package com.velrilia.app.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.setting.activity.BoundPhoneActivity;
import com.velrilia.app.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.UserManager;

/**
 * Log-in as a user does it: the Me tab's log-in prompt opens LoginActivity, its WeChat button
 * goes to WeChat (the stand-in answers with an authorisation code for the device's account) and
 * WXEntryActivity logs in through api/wechatlogin; the Me tab then shows the user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Both the WeChat account preference and the activities started through the application
     * context are read from this application.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void aWeChatAccountOfASeededUserLogsInAndTheMeTabShowsTheUser() throws Exception {
        // The account is written before any screen starts, so the WeChat reply already carries it.
        wechatAccount("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.v_tab_my).performClick();
        idle();

        ActivityController<LoginActivity> login = tapLogIn(main);

        // Log-in finishes in the background, and the user detail is its last step.
        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        assertEquals(10001, UserManager.getInstance().getUserModel().getUid());
        assertEquals("tok-10001-a7c3e9", UserManager.getInstance().getUserModel().getToken());
        // Back on the log-in screen from WeChat: logged in, it closes.
        login.pause().resume();
        assertTrue(login.get().isFinishing());
        waitFor(() -> "小薇".contentEquals(((TextView) main.findViewById(R.id.main_tab_user_name)).getText()));
        // The count and balance come from user 10001's seeded detail.
        assertEquals("18", ((TextView) main.findViewById(R.id.tv_con_num)).getText().toString());
        assertEquals("128.80", ((TextView) main.findViewById(R.id.balanceText)).getText().toString());
    }

    @Test
    public void aNewWeChatAccountBindsAPhoneWithTheSentCodeAndIsThenLoggedIn() throws Exception {
        wechatAccount("new-device-account");
        MainActivity main = MeTab.open(0, null);

        tapLogIn(main);
        // An account with no seeded user is sent to bind a phone first, and it is still not logged
        // in at that point.
        Intent bind = waitForStarted(BoundPhoneActivity.class);
        assertFalse(UserManager.getInstance().isLoggedIn());

        // A seeded member's number: without a code nothing is bound.
        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class, bind).setup().get();
        ((EditText) bound.findViewById(R.id.et_form_first)).setText("13800000001");
        bound.findViewById(R.id.btn_form_submit).performClick();
        // Submitting without a code is refused with a toast, before anything is bound.
        assertEquals("请输入验证码", MeTab.toast());

        // The code button has the stand-in send a code (kept in its data, as the SMS would reach the phone).
        assertEquals("获取验证码", ((TextView) bound.findViewById(R.id.btn_form_code)).getText().toString());
        bound.findViewById(R.id.btn_form_code).performClick();
        // The code is read back from the backend's sms_codes data, where exactly one entry is
        // expected.
        waitFor(() -> Backend.snapshot("sms_codes").size() == 1);
        String code = Backend.snapshot("sms_codes").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) bound.findViewById(R.id.et_form_second)).setText(code);
        bound.findViewById(R.id.btn_form_submit).performClick();

        waitFor(() -> UserManager.getInstance().getUserModel().getUserDetail() != null);
        // Binding logs the user in and closes the bind screen, and the new user carries the bound
        // number.
        assertTrue(bound.isFinishing());
        assertEquals("13800000001", UserManager.getInstance().getUserModel().getUserDetail().getMobile());
    }

    /**
     * Resets the time of the last tap, then taps the nickname area, which opens LoginActivity
     * while logged out. It builds that screen from its intent and taps the WeChat button. The
     * WXEntryActivity start is read from the application, not from the log-in screen. The
     * controller is returned so that a caller can pause and resume the log-in screen later.
     */
    private ActivityController<LoginActivity> tapLogIn(MainActivity main) throws Exception {
        app.util.DialogUtils.lastClickTime = 0;   // the last tap was long ago, as between two users' visits
        main.findViewById(R.id.myNickNameLayout).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        login.get().findViewById(R.id.btn_wx_login).performClick();
        Intent toWeChatEntry = shadowOf(application).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChatEntry.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, toWeChatEntry).setup();
        return login;
    }

    private void wechatAccount(String account) {
        // commit writes synchronously, so the account is saved before the next screen starts.
        application.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE).edit().putString("account", account).commit();
    }

    /**
     * Polls up to 400 times with 25 ms between tries, idling the looper each time. Each started
     * intent that is read is consumed, so intents for other screens read in the meantime are lost.
     * It fails with the class's simple name if the screen never starts.
     */
    private Intent waitForStarted(Class<?> type) throws Exception {
        for (int i = 0; i < 400; i++) {
            idle();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /**
     * Checks before idling, so a condition that already holds returns without running the looper.
     * Otherwise it makes up to 400 tries of about 25 ms each.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
