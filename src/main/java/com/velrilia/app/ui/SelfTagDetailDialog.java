/*
 * Builds its whole view in code on the first show: a vertical list of title and description pairs
 * inside a scroll view, in a window pinned to the bottom edge at full width. The items list given
 * to the constructor is read only in onCreate, so changes made after the first show are not
 * reflected, and a null list gives an empty sheet.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrilia.app.shop.entity.ServiceDescBean;

import java.util.List;

/**
 * A bottom sheet listing a goods' service promises, each title over its explanation.
 */
public class SelfTagDetailDialog extends Dialog {
    public List<ServiceDescBean.ListBean> items;

    public SelfTagDetailDialog(Activity activity, List<ServiceDescBean.ListBean> items) {
        super(activity);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        if (items != null) {
            for (ServiceDescBean.ListBean item : items) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(Color.parseColor("#333333"));
                title.setTextSize(15);
                layout.addView(title);
                TextView desc = new TextView(getContext());
                desc.setText(item.getDesc());
                desc.setTextColor(Color.parseColor("#999999"));
                // Bottom padding on each description separates one pair from the next title by the
                // same 15dp used at the edges.
                desc.setPadding(0, 0, 0, padding);
                layout.addView(desc);
            }
        }
        // The scroll view lets a long list scroll inside the window instead of growing past the
        // screen.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(layout);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity, full width and wrap-content height together make the dialog sit as a
            // sheet along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
