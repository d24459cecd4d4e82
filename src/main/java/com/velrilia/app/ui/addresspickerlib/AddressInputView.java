/*
 * Builds, in its constructor, a vertical column of single-line text fields, one per level counted
 * from province downward, followed by a confirm button. Clicking confirm trims every field in
 * order. The first empty field takes focus and ends the click; otherwise the trimmed names, in
 * field order, go to the subclass's onSure. Subclasses choose the depth through the levels
 * argument.
 */
package com.velrilia.app.ui.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the address pickers: one field per address level (province, city, district and, where
 * asked for, street) and a confirm button that hands the filled-in names on once every field has
 * text. No region list is bundled, so the names are typed and carry no region codes.
 */
public abstract class AddressInputView extends LinearLayout {
    public static final String[] LEVEL_HINTS = {"省份", "城市", "区县", "街道"};
    public EditText[] fields;

    public AddressInputView(Context context, AttributeSet attrs, int levels) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // A levels value above four runs past LEVEL_HINTS and throws
        // ArrayIndexOutOfBoundsException while the fields are built.
        fields = new EditText[levels];
        for (int i = 0; i < levels; i++) {
            fields[i] = new EditText(context);
            fields[i].setHint(LEVEL_HINTS[i]);
            fields[i].setSingleLine(true);
            addView(fields[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(Color.WHITE);
        sure.setBackgroundColor(Color.parseColor("#FF5500"));
        sure.setOnClickListener(v -> {
            String[] names = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                names[i] = fields[i].getText().toString().trim();
                // A field holding only spaces trims to empty and counts as unfilled, so onSure
                // never receives an empty name.
                if (TextUtils.isEmpty(names[i])) {
                    fields[i].requestFocus();
                    return;
                }
            }
            onSure(names);
        });
        // The button is 44dp tall in pixels, and its top margin reuses the 15dp padding to
        // separate it from the last field.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density));
        params.topMargin = padding;
        addView(sure, params);
    }

    public abstract void onSure(String[] names);
}
