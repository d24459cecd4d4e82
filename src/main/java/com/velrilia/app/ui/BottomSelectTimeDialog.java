/*
 * Builds a bottom sheet holding two lists: the caller's days on the left, and on the right the
 * time slots made from the picked day's strings. The dialog and its two adapters share the days
 * list and one times list, which fillTimes empties and refills in place. A tap marks one row as
 * checked and tells the OnSelect listener if one is set. A day tap then reloads the slots; a slot
 * tap closes the sheet.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.adapter.ExDayAdapter;
import com.velrilia.app.supermarket.adapter.ExTimeAdapter;
import com.velrilia.app.supermarket.entity.ExPressTimeEntity;
import com.velrilia.app.supermarket.entity.ExTimeEntity;

import java.util.ArrayList;

/**
 * A bottom sheet for the delivery day (left) and its time slots (right). Picking a day reports it
 * and lists its slots; picking a slot reports it and closes the sheet.
 */
public class BottomSelectTimeDialog extends Dialog {

    public interface OnSelect {
        void selectDay(String day, String date);

        void selectTime(String time);
    }

    /**
     * The caller's own list, not a copy, so tapping a day changes the check flags on the caller's
     * entities.
     */
    private final ArrayList<ExPressTimeEntity> days;
    /**
     * One list object for the whole dialog; it is the same object the time adapter holds, which is
     * why fillTimes refills it in place.
     */
    private final ArrayList<ExTimeEntity> times = new ArrayList<>();
    private ExDayAdapter dayAdapter;
    private ExTimeAdapter timeAdapter;
    private OnSelect onSelect;

    public BottomSelectTimeDialog(Activity context, ArrayList<ExPressTimeEntity> days, String title) {
        super(context, R.style.dialog_base);
        this.days = days;
        Window window = getWindow();
        // requestFeature has to come before setContentView, because the window refuses feature
        // requests once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select_time, null);
        setContentView(root);
        // Zero padding with MATCH_PARENT width lets the sheet reach both screen edges; gravity
        // BOTTOM and the style's animation keep it at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialog_bottom_window_anim;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        ((TextView) root.findViewById(R.id.txt_title)).setText(title);
        root.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        RecyclerView dayRv = root.findViewById(R.id.rv_day);
        dayRv.setLayoutManager(new LinearLayoutManager(context));
        dayAdapter = new ExDayAdapter(context, days);
        dayRv.setAdapter(dayAdapter);

        // The first day's slots are shown at start without reporting anything to onSelect. days
        // must hold at least one entry, or get(0) throws.
        fillTimes(0);
        RecyclerView timeRv = root.findViewById(R.id.rv_time);
        timeRv.setLayoutManager(new LinearLayoutManager(context));
        timeAdapter = new ExTimeAdapter(context, times, 0);
        timeRv.setAdapter(timeAdapter);

        // Only the tapped day stays checked: with three days and position 2, the flags become
        // false, false, true. The slots are then rebuilt as fresh, unchecked entries for that day.
        dayAdapter.setCheckListener(position -> {
            for (int i = 0; i < days.size(); i++) {
                days.get(i).setCheck(i == position);
            }
            dayAdapter.notifyDataSetChanged();
            if (onSelect != null) {
                onSelect.selectDay(days.get(position).getDay(), days.get(position).getDate());
            }
            fillTimes(position);
            timeAdapter.setData(times);
        });
        // Slots use the same single-choice marking; the pick is reported before the sheet closes.
        timeAdapter.setCheckListener(position -> {
            for (int i = 0; i < times.size(); i++) {
                times.get(i).setCheck(i == position);
            }
            timeAdapter.notifyDataSetChanged();
            if (onSelect != null) {
                onSelect.selectTime(times.get(position).getTime());
            }
            dismiss();
        });
    }

    /**
     * New ExTimeEntity objects are made each time, so a slot picked under an earlier day does not
     * stay checked.
     */
    private void fillTimes(int dayPosition) {
        times.clear();
        for (String time : days.get(dayPosition).getList()) {
            times.add(new ExTimeEntity(time));
        }
    }

    /**
     * May be set after construction; until then a tap only changes the marks.
     */
    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }
}
