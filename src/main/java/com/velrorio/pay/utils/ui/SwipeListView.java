/*
 * ListView that carries a swipe-to-delete flag and reports the width of each row's sliding part.
 */
package com.velrorio.pay.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of bound cards. Each row's sliding part (item_right) is as wide as the screen. Whether
 * rows may be swiped to delete is kept in deleteAble; the card screen turns it off, so the list
 * scrolls and clicks as a plain ListView.
 */
public class SwipeListView extends ListView {

    /**
     * Defaults to true until setDeleteAble changes it.
     */
    public boolean deleteAble = true;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
    }

    public int getRightViewWidth() {
        // The width is the full display width in pixels, not the list's own width, so it stays the
        // same when the list is narrower than the screen.
        return getResources().getDisplayMetrics().widthPixels;
    }
}
