// Stand-in for ShapeView's ShapeRecyclerView (com.hjq.shape), which no registry serves: this app uses only the
// plain RecyclerView behaviour of it.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shape attributes in XML are ignored here, whereas ShapeView's list draws them as its background.
 */
public class ShapeRecyclerView extends RecyclerView {

    public ShapeRecyclerView(Context context) {
        super(context);
    }

    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
