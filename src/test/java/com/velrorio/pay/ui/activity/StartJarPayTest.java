/*
 * Robolectric test that takes the card payment screen from an empty card list through adding and
 * binding a card, choosing it and paying. It runs against pay routes that record each request body
 * and can be given a one-off answer. Robolectric starts no activity itself, so each next screen is
 * built from the intent its predecessor queued, and results are handed back with receiveResult.
 * The route's own answer refuses the first payment, and a success answer queued by the test lets
 * the second open the result page.
 */
package com.velrorio.pay.ui.activity;

import static com.velrorio.pay.PayTestSupport.sentCode;
import static com.velrorio.pay.PayTestSupport.startStandIn;
import static com.velrorio.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.cardPay.BindCardActivity;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;

import app.backend.PayRoutes;
import app.util.CryptoUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartJarPayTest {

    /**
     * Runs before each test, ahead of the card-list request the screen sends once it is set up.
     */
    @Before
    public void setUp() throws Exception {
        startStandIn();
    }

    @Test
    public void aCardIsAddedBoundAndListedThenThePaymentStaysUnpaid() throws Exception {
        // A host's extras: an existing, logged-in payer, the 12.5 order with its merchant and
        // order number, and the ID number encrypted with CryptoUtils.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDK_StartJarActivity.class)
                .putExtra("isExist", "1").putExtra("isLogin", true)
                .putExtra("merchantId", "M001").putExtra("mercUserNo", "U001").putExtra("userNo", "P001")
                .putExtra("totalAmount", "12.5").putExtra("mercCnm", "测试商户").putExtra("mercOrdNo", "NO1")
                .putExtra("token", "order-token-0123456789abcdef").putExtra("userName", "张三")
                .putExtra("idNo", CryptoUtils.encrypt("11010119900307123X"));
        final SDK_StartJarActivity activity = Robolectric.buildActivity(SDK_StartJarActivity.class, intent).setup().get();

        // No card bound yet: the list comes back empty.
        waitFor(() -> PayRoutes.received("QryBindCrdInfo") != null && !activity.loadingDialog.isShowing());
        // The wait above also needs the loading dialog gone, because the route records the request
        // before its answer reaches the list.
        assertEquals(0, activity.cardListView.getAdapter().getCount());
        // The request body is JSON and carries the mercUserNo extra unchanged.
        assertEquals("U001", new JSONObject(PayRoutes.received("QryBindCrdInfo")).getString("mercUserNo"));

        // Add a card: its number, then the holder's details, bound.
        activity.addCardButton.performClick();
        // get takes the queued intent off the list, so it is kept here and reused for
        // receiveResult later.
        Intent toInput = shadowOf(activity).getNextStartedActivityForResult().intent;
        final InputCardNoActivity input = Robolectric.buildActivity(InputCardNoActivity.class, toInput).setup().get();
        input.cardNoInput.setText("6225 8800 0000 1231");
        input.nextButton.performClick();
        // peek leaves the intent queued, and the get on the next line then takes it.
        waitFor(() -> shadowOf(input).peekNextStartedActivityForResult() != null);
        Intent toBind = shadowOf(input).getNextStartedActivityForResult().intent;
        final BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, toBind).setup().get();
        waitFor(() -> !bind.loadingDialog.isShowing());
        // The bind screen shows the bank found for the typed number with the number's last four
        // digits, 1231.
        assertEquals("招商银行(1231)", bind.bankNameView.getText().toString());
        bind.masterIdInput.setText("11010119900307123X");
        bind.masterTelInput.setText("13800000000");
        bind.agreeCheckBox.setChecked(true);
        bind.submitButton.performClick();
        // Submitting binds the card and closes the bind screen, which leaves its result code and
        // intent to pass on.
        waitFor(bind::isFinishing);

        // The results go back as Android hands them on; the card screen asks for the list again.
        shadowOf(input).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // Passing the bind result back makes the card-number screen finish as well.
        assertTrue(input.isFinishing());
        shadowOf(activity).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The card screen asks for the list again on the result, and one row means the bound card
        // came back.
        waitFor(() -> activity.cardListView.getAdapter().getCount() == 1);
        View row = activity.cardListView.getAdapter().getView(0, null, activity.cardListView);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.tv_bankName)).getText().toString());
        assertEquals("借记卡", ((TextView) row.findViewById(R.id.tv_cardType)).getText().toString());
        assertEquals("尾号(1231)", ((TextView) row.findViewById(R.id.tv_lastBankNo)).getText().toString());
        assertEquals("日限额5000元", ((TextView) row.findViewById(R.id.tv_cardLimit)).getText().toString());

        // Choosing the card opens the pay dialog with the amount and the card.
        activity.cardListView.performItemClick(row, 0, 0);
        assertTrue(activity.cardDialog.isShowing());
        assertEquals("12.50", activity.cardDialog.payAmountText.getText().toString());
        // The pay type joins the bank name, the card type and the last four digits.
        assertEquals("招商银行借记卡(1231)", activity.cardDialog.payTypeText.getText().toString());
        assertEquals("测试商户", activity.cardDialog.merchantNameText.getText().toString());

        // The merchant's name opens on its own page.
        activity.cardDialog.merchantLayout.performClick();
        assertEquals(SDK_MercNameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // No SMS code: refused by the screen, nothing is sent.
        activity.cardDialog.confirmButton.performClick();
        // The empty code is caught before any request: the toast shows, and the pay route has
        // recorded nothing.
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(PayRoutes.received("BindQuickCrdPayBySdk"));

        // The code is sent for the card; with it the payment is still refused: not paid.
        activity.cardDialog.getCodeText.performClick();
        // sentCode reads the SMS code recorded for card token CT1, the token the payment request
        // carries for the bound card.
        waitFor(() -> sentCode("CT1") != null && !activity.loadingDialog.isShowing());
        activity.cardDialog.msgCodeInput.setText(sentCode("CT1"));
        activity.cardDialog.confirmButton.performClick();
        // The confirm button stays disabled while the payment request runs and is enabled again
        // once its answer is handled.
        assertEquals(false, activity.cardDialog.confirmButton.isEnabled());
        waitFor(() -> activity.cardDialog.confirmButton.isEnabled());
        assertEquals("未支付: 快捷支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("CT1", new JSONObject(PayRoutes.received("BindQuickCrdPayBySdk")).getString("cardToken"));
        // A refused payment starts no result page.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        // With a success answer from the test the payment goes on to the result page.
        PayRoutes.answerOnce("BindQuickCrdPayBySdk", "{\"mercOrdNo\":\"NO1\"}");
        activity.cardDialog.confirmButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The success page gets the raw amount 12.5 rather than the 12.50 shown, along with the
        // bank name, the last four digits and the order number.
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("12.5", result.getStringExtra("totalAmount"));
        assertEquals("招商银行", result.getStringExtra("bnkName"));
        assertEquals("1231", result.getStringExtra("crdNoLast"));
        assertEquals("NO1", result.getStringExtra("mercOrdNo"));
    }
}
