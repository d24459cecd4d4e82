/*
 * Overrides only touch handling, so changing pages in code through setCurrentItem still works,
 * with or without its animation.
 */
package com.velrilia.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem: touches are neither intercepted nor
 * handled, so the user cannot swipe between pages.
 */
public class UnSlideViewPager extends ViewPager {
    public UnSlideViewPager(Context context) {
        super(context);
    }

    public UnSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every gesture to the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event passes any touch that reaches the pager itself back up to its
        // parent.
        return false;
    }
}
