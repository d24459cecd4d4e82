/*
 * Tests the pay module's SMS login and card binding screens against the local Backend server,
 * which is restarted before each test. Each screen is built with the merchant extras from
 * intent(). The card test follows the chain by hand: it takes the intent each screen starts for
 * result and builds the next screen from it. Codes are read from what the server sent, and request
 * bodies from PayRoutes.received, so the test can check what went out.
 */
package com.velrorio.pay.ui.activity;

import static com.velrorio.pay.PayTestSupport.sentCode;
import static com.velrorio.pay.PayTestSupport.startStandIn;
import static com.velrorio.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.cardPay.BindCardActivity;
import com.velrorio.pay.ui.activity.cardPay.HtmlProtocolActivity;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;

import app.backend.PayRoutes;
import app.util.CryptoUtils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MsgLoginBindCardTest {

    /**
     * The order token given to the card number screen as its token extra.
     */
    static final String TOKEN = "order-token-0123456789abcdef";

    @Before
    public void setUp() throws Exception {
        startStandIn();
    }

    /**
     * Every pay screen here gets the same merchant, merchant user and existing-user extras.
     */
    Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("merchantId", "M001").putExtra("mercUserNo", "U001").putExtra("isExist", "1");
    }

    @Test
    public void smsLogInCountsDownAndLogsIn() throws Exception {
        final SDK_MsgLoginActivity login = Robolectric.buildActivity(SDK_MsgLoginActivity.class,
                intent(SDK_MsgLoginActivity.class)).setup().get();
        login.userNameInput.setText("13800000000");

        // The code is sent to the phone and the countdown runs.
        login.getCodeView.performClick();
        // The loading dialog closing shows that the send has been handled on the main thread.
        waitFor(() -> sentCode("13800000000") != null && !login.loadingDialog.isShowing());
        // Advancing the looper clock by two seconds lets the countdown tick, so the button stays
        // disabled and shows the seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(login.getCodeView.isEnabled());
        assertTrue(login.getCodeView.getText().toString().endsWith("s后重发"));

        // With the code sent the user goes back logged in, with the pay user's number.
        login.msgCodeInput.setText(sentCode("13800000000"));
        login.loginButton.performClick();
        waitFor(login::isFinishing);
        // The screen finishes with result code 2 and puts the login flag and the pay user number
        // in its result intent.
        assertEquals(2, shadowOf(login).getResultCode());
        Intent back = shadowOf(login).getResultIntent();
        assertTrue(back.getBooleanExtra("isLogin", false));
        assertEquals("P000001", back.getStringExtra("userNo"));
    }

    @Test
    public void cardNumberIdNumberProtocolAndBind() throws Exception {
        // A credit card (its number sent without spaces): its bank and type from its number, the protocol names from its bank.
        final InputCardNoActivity input = Robolectric.buildActivity(InputCardNoActivity.class,
                intent(InputCardNoActivity.class).putExtra("isLogin", true).putExtra("token", TOKEN)
                        .putExtra("userName", "张三").putExtra("idNo", CryptoUtils.encrypt("11010119900307123X")))
                .setup().get();
        // The number is typed with spaces; the request checked below shows it sent without them.
        input.cardNoInput.setText("6225 7500 0000 8884");
        input.nextButton.performClick();
        // The card lookup is answered on a background thread, and the screen then starts the
        // binding screen for result.
        waitFor(() -> shadowOf(input).peekNextStartedActivityForResult() != null);
        assertEquals("6225750000008884", new JSONObject(PayRoutes.received("QryBindCrdInfo")).getString("cardNo"));
        Intent next = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(BindCardActivity.class.getName(), next.getComponent().getClassName());
        final BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, next).setup().get();
        // The binding screen loads too, so its loading dialog closing shows that its data is in.
        waitFor(() -> !bind.loadingDialog.isShowing());
        assertEquals("招商银行(8884)", bind.bankNameView.getText().toString());
        assertEquals("信用卡", bind.cardTypeView.getText().toString());
        assertEquals(View.VISIBLE, bind.creditLayout.getVisibility());
        assertEquals("张三", bind.masterNameInput.getText().toString());
        assertEquals("《快捷支付服务协议》", bind.lklProtocolView.getText().toString());
        assertEquals("《招商银行快捷支付协议》", bind.bankProtocolView.getText().toString());

        // An ID number that is not the logged-in user's (compared through the code's encryptor).
        bind.masterIdInput.setText("110101199003071111");
        bind.masterTelInput.setText("13800000000");
        // The ID check fails before any request: the error dialog is showing as soon as the click
        // returns.
        bind.submitButton.performClick();
        assertEquals("请输入张三本人的身份证号", bind.errorDialog.contentText.getText().toString());
        assertTrue(bind.errorDialog.isShowing());
        // Closing the dialog lets the same screen be filled in again.
        bind.errorDialog.sureText.performClick();

        // The user's own (lower-case x) with the card's date and code; the protocol must be agreed to first.
        bind.masterIdInput.setText("11010119900307123x");
        bind.expDateInput.setText("0928");
        bind.cvn2Input.setText("123");
        bind.submitButton.performClick();
        // With everything else filled in, the unchecked agreement is what stops the submit.
        assertEquals("请先阅读拉卡拉服务协议并同意", ShadowToast.getTextOfLatestToast());
        bind.lklProtocolView.performClick();
        // The protocol link opens the HTML page for result, titled with the protocol's name
        // without the brackets.
        Intent protocol = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(HtmlProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        HtmlProtocolActivity page = Robolectric.buildActivity(HtmlProtocolActivity.class, protocol).setup().get();
        assertEquals("快捷支付服务协议", ((TextView) page.findViewById(R.id.title_content)).getText().toString());

        // Bound: the card goes back to the card screen with its token; the details went out encrypted.
        bind.agreeCheckBox.setChecked(true);
        bind.submitButton.performClick();
        // The button is disabled as soon as submit is pressed, before the answer arrives.
        assertFalse(bind.submitButton.isEnabled());
        waitFor(bind::isFinishing);
        assertEquals(2, shadowOf(bind).getResultCode());
        // The card token the server returned is handed back to the card screen.
        assertEquals("CT1", shadowOf(bind).getResultIntent().getStringExtra("cardToken"));
        JSONObject sent = new JSONObject(PayRoutes.received("BindQuickCrdSendSms"));
        assertEquals("张三", sent.getString("userName"));
        // The plain card digits, the ID's birth year and the CVN are all absent from the request
        // body.
        assertFalse(sent.getString("cardNo").contains("8884"));
        assertFalse(sent.getString("idNo").contains("1990"));
        assertFalse(sent.getString("cvn2").contains("123"));
    }
}
