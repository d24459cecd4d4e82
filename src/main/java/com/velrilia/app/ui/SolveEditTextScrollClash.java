/*
 * Lets a multi-line EditText inside a scrolling parent scroll its own text. While the text can
 * still scroll, touches stop the parent from intercepting; lifting the finger hands control back
 * to the parent.
 */
package com.velrilia.app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SolveEditTextScrollClash implements View.OnTouchListener {

    private EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For a layout height of 500, a view height of 300 and paddings of 20 each, the visible
        // extent is 260 and the difference is 240, so scrollY 0 gives true. Content shorter than
        // the view gives a negative difference, so scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Acts only on touches from the EditText passed to the constructor.
        if (v.getId() == editText.getId()) {
            if (canVerticalScroll(editText)) {
                //子控件EditText永远可以上下滑动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // 允许父控件ScrollView去响应触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the EditText's own handling.
        return false;
    }
}
