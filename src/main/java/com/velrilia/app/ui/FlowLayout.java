/*
 * Measures and places children in rows, wrapping when the next child's width plus margins would
 * pass the inner width. onMeasure and onLayout apply the same wrap and maxLines rules, so each
 * child lands on the row it was measured into. Children past maxLines get no height and an empty
 * frame. Every child must carry MarginLayoutParams, which the generate and check overrides
 * guarantee.
 */
package com.velrilia.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit the
 * width; rows are as tall as their tallest child.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The most rows shown; 0 shows them all.
     */
    public int maxLines = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child sits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, usedWidth = 0, rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full parent spec with nothing counted as used, so
            // a child may be as wide as the whole parent.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds something, so a child wider than the row goes
            // alone on its own row. With maxWidth 300 and children 120 wide, two fit (x = 240) and
            // the third starts row 2.
            if (x + w > maxWidth && x > 0) {
                rows++;
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // Once past maxLines, x stays 0, so no further wraps are counted and the height gains
            // nothing beyond the visible rows.
            if (maxLines > 0 && rows > maxLines) {
                // rows past maxLines take no height
                rowHeight = 0;
                continue;
            }
            x += w;
            // usedWidth tracks the widest row, which sets the width whenever the width mode is not
            // EXACTLY.
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row and the padding: rows of 40 and 50 px with 8 px top and bottom padding
        // give 40 + 50 + 16 = 106.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as is.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the same test as in onMeasure, shifted by the left padding: x + w > width −
        // right padding is the same as (x − left padding) + w > inner width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > maxRight && x > getPaddingLeft()) {
                rows++;
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (maxLines > 0 && rows > maxLines) {
                // rows past maxLines are not shown
                child.layout(0, 0, 0, 0);
                continue;
            }
            // The child is placed inside its margins, while the step forward counts the margins on
            // both sides.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * The casts in onMeasure and onLayout need MarginLayoutParams; these overrides make XML,
     * default and foreign params all of that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
