/*
 * Builds one TagView per word as children of a FlowLayout, and each call replaces all earlier
 * tags. It holds the click listener, which every TagView looks up through its parent when touched.
 * So the listener can be set before or after the tags, and a later change reaches existing tags.
 * Colours are applied after the tags are built and are matched to them by child index.
 */
package com.velrilia.app.ui.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.velrilia.app.ui.FlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Shows a list of words as tags that flow onto new rows; taps go to the OnTagClickListener.
 */
public class TagContainerLayout extends FlowLayout {
    public TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setMaxLines(int maxLines) {
        // Requests a new layout pass so the inherited maxLines is read again without rebuilding
        // the tags.
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    /**
     * Each tag takes its colours from the matching entry: background, border, text.
     */
    public void setTags(List<String> tags, List<int[]> colors) {
        setTags(tags);
        // Stops at the shorter of the two lists, so tags without a colour entry keep the default
        // grey look; each entry must hold at least three values.
        for (int i = 0; i < getChildCount() && i < colors.size(); i++) {
            TagView tag = (TagView) getChildAt(i);
            int[] color = colors.get(i);
            // The cast holds because every TagView builds a GradientDrawable as its background.
            GradientDrawable background = (GradientDrawable) tag.getBackground();
            background.setColor(color[0]);
            // The border is one dp wide, truncated to whole pixels.
            background.setStroke((int) getResources().getDisplayMetrics().density, color[1]);
            tag.setTextColor(color[2]);
        }
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // Old tags are removed before the null check, so passing null clears the container.
        if (tags == null) return;
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            // Each tag receives its list index as the position that its taps report, and 5dp
            // margins on every side space the tags apart.
            addView(new TagView(getContext(), i, tags.get(i)), params);
        }
    }
}
