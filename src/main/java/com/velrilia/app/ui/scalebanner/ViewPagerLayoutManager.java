/*
 * Adds page tracking to a LinearLayoutManager that is never reversed. Every scroll-state change is
 * forwarded to the listener. On each return to idle, the centred child is found and reported
 * through onPageSelected if it differs from the last page reported. currentPage starts at -1, so
 * the first settle with any child attached always reports.
 */
package com.velrilia.app.ui.scalebanner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that reports pages like a ViewPager: when scrolling settles, the item
 * nearest the centre is the selected page.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public OnPageChangeListener onPageChangeListener;
    public boolean infinite;
    public int currentPage = -1;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /**
     * The position of the child whose centre is nearest the centre of the list, or -1 when empty.
     */
    public int getCenterPosition() {
        // Decorated bounds include the item decoration insets, so the insets count as part of each
        // child when its centre is taken.
        int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCenter - center);
            // Strict less-than keeps the earlier child on a tie: two children centred 10px either
            // side of the middle give the first one in child order.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCenterPosition();
            // -1 means no child is attached; comparing with currentPage stops a repeated selection
            // when scrolling settles back on the same page.
            if (position != -1 && position != currentPage) {
                currentPage = position;
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
