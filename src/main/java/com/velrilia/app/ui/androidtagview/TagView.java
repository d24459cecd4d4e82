/*
 * Styles itself in the constructor as a grey chip with rounded corners, padding and centred text.
 * It also wires tap and long-press handlers that report the position and text given at
 * construction. The listener is fetched from the parent at event time rather than stored, so a tag
 * outside a TagContainerLayout reports nothing.
 */
package com.velrilia.app.ui.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One rounded tag of a TagContainerLayout. A tap reports onTagClick and a long press
 * onTagLongClick to the container's listener, both with the tag's position and text.
 */
public class TagView extends AppCompatTextView {
    public int position;

    public TagView(Context context, final int position, final String text) {
        super(context);
        this.position = position;
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(13);
        setTextColor(Color.parseColor("#333333"));
        setGravity(Gravity.CENTER);
        setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(15 * density);
        setBackground(background);
        setOnClickListener(v -> {
            OnTagClickListener listener = getListener();
            // The lambda captures the constructor's position and text, so changing the position
            // field later does not change what is reported.
            if (listener != null) listener.onTagClick(position, text);
        });
        setOnLongClickListener(v -> {
            OnTagClickListener listener = getListener();
            if (listener != null) listener.onTagLongClick(position, text);
            // The long press counts as handled only when a listener received it.
            return listener != null;
        });
    }

    /**
     * The listener of the TagContainerLayout holding this tag, read at tap time.
     */
    public OnTagClickListener getListener() {
        return getParent() instanceof TagContainerLayout ? ((TagContainerLayout) getParent()).listener : null;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
