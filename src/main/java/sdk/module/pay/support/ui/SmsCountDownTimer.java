/*
 * CountDownTimer that drives a caller-supplied TextView. Each tick disables the view and shows the
 * whole seconds left followed by a suffix in the counting colour. onFinish re-enables the view
 * with the finished colour and text.
 */
package sdk.module.pay.support.ui;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "send code" text after an SMS code was sent: disabled and showing the seconds
 * left while counting, enabled again with its own text when done.
 */
public class SmsCountDownTimer extends CountDownTimer {

    public final TextView textView;
    public final ColorStateList countingColor;
    public final ColorStateList finishedColor;
    public final String countingSuffix;
    public final String finishedText;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView,
                             ColorStateList countingColor, ColorStateList finishedColor,
                             String countingSuffix, String finishedText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.countingColor = countingColor;
        this.finishedColor = finishedColor;
        this.countingSuffix = countingSuffix;
        this.finishedText = finishedText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setTextColor(countingColor);
        // Integer division truncates: with 59,500 ms left the text reads 59 followed by
        // countingSuffix.
        textView.setText(millisUntilFinished / 1000 + countingSuffix);
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(finishedColor);
        textView.setText(finishedText);
    }
}
