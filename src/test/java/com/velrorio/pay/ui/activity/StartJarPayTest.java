package com.velrorio.pay.ui.activity;

import static com.velrorio.pay.PayTestSupport.startStandIn;
import static com.velrorio.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velrorio.pay.ui.activity.payResult.SuccessActivity;

import app.backend.PayRoutes;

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

    static final String CARDS = "{\"cardList\":[{\"bankName\":\"招商银行\",\"bankLogo\":\"cmb\","
            + "\"bankPhone\":\"138****0000\",\"cardNoLast\":\"1234\",\"cardType\":\"0\","
            + "\"cardToken\":\"T1\",\"limit\":\"5000\"}]}";

    @Before
    public void setUp() throws Exception {
        startStandIn();
    }

    @Test
    public void theCardListIsRefusedThenACardIsChosenAndPaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDK_StartJarActivity.class)
                .putExtra("isExist", "1").putExtra("isLogin", true)
                .putExtra("merchantId", "M001").putExtra("mercUserNo", "U001").putExtra("userNo", "P001")
                .putExtra("totalAmount", "12.5").putExtra("mercCnm", "测试商户").putExtra("mercOrdNo", "NO1");
        final SDK_StartJarActivity activity = Robolectric.buildActivity(SDK_StartJarActivity.class, intent).setup().get();

        // The stand-in refuses the card list: the screen offers to load it again.
        waitFor(() -> activity.refreshView.getVisibility() == View.VISIBLE);
        assertEquals("快捷支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("U001", new JSONObject(PayRoutes.received("QryBindCrdInfo")).getString("mercUserNo"));

        // Loaded again with a card list the test has the stand-in answer.
        PayRoutes.answerOnce("QryBindCrdInfo", CARDS);
        activity.refreshView.performClick();
        waitFor(() -> activity.cardListView.getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.refreshView.getVisibility());

        // Choosing the card opens the pay dialog with the amount and the card.
        activity.cardListView.performItemClick(
                activity.cardListView.getAdapter().getView(0, null, activity.cardListView), 0, 0);
        assertTrue(activity.cardDialog.isShowing());
        assertEquals("12.50", activity.cardDialog.payAmountText.getText().toString());
        assertEquals("招商银行借记卡(1234)", activity.cardDialog.payTypeText.getText().toString());
        assertEquals("测试商户", activity.cardDialog.merchantNameText.getText().toString());

        // The merchant's name opens on its own page.
        activity.cardDialog.merchantLayout.performClick();
        assertEquals(SDK_MercNameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // No SMS code: refused by the screen, nothing is sent.
        activity.cardDialog.confirmButton.performClick();
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(PayRoutes.received("BindQuickCrdPayBySdk"));

        // Six digits: the stand-in refuses the payment and the button can be pressed again.
        activity.cardDialog.msgCodeInput.setText("123456");
        activity.cardDialog.confirmButton.performClick();
        assertEquals(false, activity.cardDialog.confirmButton.isEnabled());
        waitFor(() -> activity.cardDialog.confirmButton.isEnabled());
        assertEquals("未支付: 快捷支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        JSONObject paid = new JSONObject(PayRoutes.received("BindQuickCrdPayBySdk"));
        assertEquals("T1", paid.getString("cardToken"));
        assertEquals("123456", paid.getString("smsCode"));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        // With a success answer from the test the payment goes on to the result page.
        PayRoutes.answerOnce("BindQuickCrdPayBySdk", "{\"mercOrdNo\":\"NO1\"}");
        activity.cardDialog.confirmButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("12.5", result.getStringExtra("totalAmount"));
        assertEquals("招商银行", result.getStringExtra("bnkName"));
        assertEquals("1234", result.getStringExtra("crdNoLast"));
        assertEquals("NO1", result.getStringExtra("mercOrdNo"));
    }
}
