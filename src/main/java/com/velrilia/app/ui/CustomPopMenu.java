/*
 * Builds a popup of fixed size holding a white vertical list of centred rows, one per item string,
 * each 40 dp tall. Taps go through the listener field, which may be set at any time before the
 * tap.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A pop-up menu of the given items, one row each; tapping a row closes the menu and reports the
 * row's index.
 */
public class CustomPopMenu extends PopupWindow {
    public MenuItemClickListener listener;

    public CustomPopMenu(Activity activity, String[] items, int width, int height) {
        super(width, height);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Converts 40 dp to pixels: density 2.0 gives rows of 80 px, and the cast drops any
        // fraction.
        int rowHeight = (int) (40 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // index is copied on each pass so that each row's lambda reports its own position.
            final int index = i;
            TextView row = new TextView(activity);
            row.setText(items[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.DKGRAY);
            row.setOnClickListener(v -> {
                // The menu closes before the listener runs; a tap with no listener set only closes
                // it.
                dismiss();
                if (listener != null) listener.OnClick(index);
            });
            layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        setContentView(layout);
        // Focus, outside touches and a background drawable together let a tap outside the menu
        // close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMenuItemClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface MenuItemClickListener {
        void OnClick(int menuIndex);
    }
}
