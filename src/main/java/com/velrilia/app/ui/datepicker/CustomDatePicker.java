/*
 * Builds, in its constructor, a white column holding a platform DatePicker bounded by the two
 * times, and an OK button. OK turns the picked year, month and day into a Calendar at local
 * midnight, passes its milliseconds to the callback and closes the dialog. show(String) moves the
 * picker to the parsed date before showing; a string that does not parse leaves the current
 * selection.
 */
package com.velrilia.app.ui.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A dialog for picking a date between beginTime and endTime; confirming hands the chosen day's
 * start, in milliseconds, to the callback.
 */
public class CustomDatePicker extends Dialog {
    public Callback callback;
    public DatePicker datePicker;
    public boolean canShowPreciseTime;
    public boolean scrollLoop;
    public boolean canShowAnim;

    public CustomDatePicker(Activity activity, Callback callback, long beginTime, long endTime) {
        super(activity);
        this.callback = callback;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        datePicker = new DatePicker(activity);
        // Both bounds are in milliseconds, the same unit the callback receives.
        datePicker.setMinDate(beginTime);
        datePicker.setMaxDate(endTime);
        layout.addView(datePicker);
        TextView confirm = new TextView(activity);
        confirm.setText(activity.getString(android.R.string.ok));
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.parseColor("#FF5500"));
        int height = (int) (44 * activity.getResources().getDisplayMetrics().density);
        layout.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        confirm.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear wipes the current time of day that getInstance filled in, so the result is the
            // start of the chosen day.
            calendar.clear();
            // DatePicker months are zero-based like Calendar's, so they pass through unchanged:
            // picking the third month gives month 2 on both sides.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (this.callback != null) this.callback.onTimeSelected(calendar.getTimeInMillis());
            dismiss();
        });
        setContentView(layout);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Opens on the given "yyyy-MM-dd" date.
     */
    public void show(String dateStr) {
        long time = DateFormatUtils.str2Long(dateStr, false);
        // 0 is str2Long's failure value, so a string that does not parse opens the dialog on the
        // picker's current date.
        if (time != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // updateDate takes Calendar's zero-based month directly, with no adjustment.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        show();
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }
}
