// Stand-in for ShapeView's ShapeTextView (com.hjq.shape), which no registry serves: a TextView
// whose background shape is set from code and applied by intoBackground. Only the members this
// app calls.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends AppCompatTextView {

    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        shapeDrawableBuilder.setRadius(radius);
    }

    public void setSolidColor(int color) {
        shapeDrawableBuilder.setSolidColor(color);
    }

    public void setSolidPressedColor(int color) {
        shapeDrawableBuilder.setSolidPressedColor(color);
    }

    public void setStrokeColor(int color) {
        shapeDrawableBuilder.setStrokeColor(color);
    }

    public void setStartColor(int color) {
        shapeDrawableBuilder.setStartColor(color);
    }

    public void setEndColor(int color) {
        shapeDrawableBuilder.setEndColor(color);
    }

    public void setAngle(int angle) {
        shapeDrawableBuilder.setAngle(angle);
    }

    /** Sets the background built from the shape values set so far. */
    public void intoBackground() {
        shapeDrawableBuilder.intoBackground();
    }

    /** Draws the text in its plain text colour (no gradient text colour is set from this app). */
    public void intoTextColor() {
        // This only drops any shader, so the text keeps its plain colour; in ShapeView,
        // intoTextColor applies the text colours and gradient set through its text-colour builder.
        getPaint().setShader(null);
        invalidate();
    }
}
