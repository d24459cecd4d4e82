/*
 * Robolectric tests of the two payment result pages, each built from the same extras. Each page
 * formats the amount and shows the order details. On its button it finishes with result code 4 and
 * a payState extra, 0 on success and 1 on failure. The success test then hands that result to the
 * card screen, which stores it in PayResultHolder and finishes.
 */
package com.velrorio.pay.ui.activity.payResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velrorio.pay.ui.activity.SDK_StartJarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.module.pay.result.callback.PayResultHolder;

@RunWith(RobolectricTestRunner.class)
public class PayResultPagesTest {

    /**
     * Shared extras: the amount has three decimals so that the rounding on display can be seen.
     */
    Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("totalAmount", "1288.005")
                .putExtra("bnkName", "招商银行").putExtra("crdNoLast", "1234").putExtra("mercOrdNo", "NO1");
    }

    @Test
    public void successShowsTheAmountAndReturnsPaid() {
        SuccessActivity page = Robolectric.buildActivity(SuccessActivity.class, intent(SuccessActivity.class)).setup().get();
        // 1288.005 is shown rounded to two decimals as 1288.01, with the unit appended.
        assertEquals("1288.01元", page.payMoneyView.getText().toString());
        assertEquals("招商银行(1234)", page.payTypeView.getText().toString());
        assertEquals("NO1", page.orderNumView.getText().toString());

        page.nextButton.performClick();
        assertTrue(page.isFinishing());
        assertEquals(4, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("0", result.getStringExtra("payState"));

        // The card screen that opened it hands the result to the host and closes.
        SDK_StartJarActivity start = Robolectric.buildActivity(SDK_StartJarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDK_StartJarActivity.class)).setup().get();
        // Called directly with the page's result code and intent, as Android would deliver them to
        // the screen that started the page.
        start.onActivityResult(0, 4, result);
        assertEquals("0", PayResultHolder.getInstance().result.getString("payState"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void failureShowsTheReasonAndReturnsFailed() {
        FailureActivity page = Robolectric.buildActivity(FailureActivity.class,
                intent(FailureActivity.class).putExtra("errMsg", "余额不足")).setup().get();
        assertEquals("1288.01元", page.payMoneyView.getText().toString());
        assertEquals("余额不足", page.failReasonView.getText().toString());

        page.sureButton.performClick();
        assertEquals(4, shadowOf(page).getResultCode());
        assertEquals("1", shadowOf(page).getResultIntent().getStringExtra("payState"));
    }
}
