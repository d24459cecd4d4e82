// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape), which no registry serves: this app uses only the
// plain RelativeLayout behaviour of it.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/**
 * Shape attributes in XML are ignored here, whereas ShapeView's layout draws them as its
 * background.
 */
public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
