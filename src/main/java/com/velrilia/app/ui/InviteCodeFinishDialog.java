/*
 * Shows a dialog that cannot be cancelled, with text counting down from three seconds, then
 * dismisses itself and calls the listener's OnTimeOut. The constructor stores the listener.
 * onCreate builds the text view, then creates and starts the timer that ticks once a second, so
 * the countdown begins when the dialog is first shown.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tells the user the invite code was bound and counts down three seconds, then closes and reports
 * OnTimeOut.
 */
public class InviteCodeFinishDialog extends Dialog {
    public CountDownOverListener listener;
    public CountDownTimer timer;
    public TextView messageText;

    public InviteCodeFinishDialog(Activity activity, CountDownOverListener listener) {
        super(activity);
        this.listener = listener;
        // With cancelling off, back presses and outside taps cannot close the dialog, so the
        // timer's onFinish is the only path to OnTimeOut shown here.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageText = new TextView(getContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.parseColor("#333333"));
        messageText.setBackgroundColor(Color.WHITE);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        messageText.setPadding(padding, padding, padding, padding);
        setContentView(messageText);
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding one shows whole seconds rounded up: 2400
                // ms left shows 2 + 1 = 3, and 900 ms left shows 1.
                messageText.setText("邀请码填写成功\n" + (millisUntilFinished / 1000 + 1) + "秒后返回");
            }

            @Override
            public void onFinish() {
                dismiss();
                if (listener != null) listener.OnTimeOut();
            }
        };
        timer.start();
    }

    public interface CountDownOverListener {
        void OnTimeOut();
    }
}
