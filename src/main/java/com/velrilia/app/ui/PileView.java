/*
 * Measures and places the visible children left to right, skipping GONE ones in both passes so the
 * measured width and the layout positions agree. onMeasure takes one square side from the height
 * and derives the width from the child count. onLayout reads that side back from
 * getMeasuredHeight, so it relies on onMeasure having run.
 */
package com.velrilia.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) in one row, each a square as tall as the view, every one overlapping
 * the one before it by a third of its width.
 */
public class PileView extends ViewGroup {
    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size == 0) {
            // With no height limit, or a zero height, each square falls back to 32dp in pixels.
            size = (int) (32 * getResources().getDisplayMetrics().density);
        }
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childSpec, childSpec);
            count++;
        }
        // Each child after the first adds two thirds of a side, because a third of it overlaps the
        // previous child: three children with a 30px side give 30 + 2 * 20 = 70px.
        int width = count == 0 ? 0 : size + (count - 1) * (size * 2 / 3);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getMeasuredHeight();
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, 0, x + size, size);
            // The step matches the width formula in onMeasure, so the last child's right edge
            // lands exactly on the measured width.
            x += size * 2 / 3;
        }
    }
}
