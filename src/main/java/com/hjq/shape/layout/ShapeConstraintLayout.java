/*
 * Holds every shape setting of a ConstraintLayout in public fields and passes them to the
 * IShapeDrawable interface through getters that return those fields unchanged. Values get in three
 * ways: direct field writes, the chaining with* methods, or the set* overrides, which forward to
 * with* and return the view. The remaining overrides of interface methods only call the interface
 * defaults, so what buildBackgroundDrawable produces depends on what those defaults do with the
 * getter values. Each field starts at its Java default (0, 0f or false) until something writes it.
 */
package com.hjq.shape.layout;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.drawable.IShapeDrawable;

/**
 * ConstraintLayout that keeps every shape value in a public field with a plain getter for
 * IShapeDrawable. The getters and fields always agree; setters only record values and never redraw.
 */
public class ShapeConstraintLayout extends ConstraintLayout implements IShapeDrawable {
    // <editor-fold desc="公共属性">
    @Override
    public View setRadius(int radius) {
        // Radius for all corners goes through IShapeDrawable, unlike the per-corner setters below, which only
        // write one field each.
        return IShapeDrawable.super.setRadius(radius);
    }

    /**
     * This override and the five other one-line super calls below (shadow flag, shape drawable,
     * both checked colors, gradient flag) change no behavior: each returns exactly what the
     * IShapeDrawable default returns for this instance.
     */
    @Override
    public Drawable buildBackgroundDrawable() {
        return IShapeDrawable.super.buildBackgroundDrawable();
    }

    @Override
    public boolean isShadowEnable() {
        return IShapeDrawable.super.isShadowEnable();
    }

    /**
     * The two colors come from the caller and are handed on untouched; this override does not swap
     * in the solidColor or strokeColor fields.
     */
    @Override
    public Drawable createShapeDrawable(int solidColor, int strokeColor) {
        return IShapeDrawable.super.createShapeDrawable(solidColor, strokeColor);
    }

    @Override
    public View setStrokeColor(int color) {
        // The set* methods return View to satisfy IShapeDrawable and forward to the matching with* method, so
        // each field is written in one place. Nothing here invalidates the view, so a new value
        // appears only once the caller rebuilds the background.
        withStrokeColor(color);
        // Returning this as View lets calls chain on the interface type; the with* form keeps the
        // ShapeConstraintLayout type while chaining.
        return this;
    }

    @Override
    public View setSolidColor(int color) {
        withSolidColor(color);
        return this;
    }

    @Override
    public View setTopLeftRadius(int radius) {
        withTopLeftRadius(radius);
        return this;
    }

    @Override
    public View setTopRightRadius(int radius) {
        withTopRightRadius(radius);
        return this;
    }

    @Override
    public View setBottomLeftRadius(int radius) {
        withBottomLeftRadius(radius);
        return this;
    }

    @Override
    public View setBottomRightRadius(int radius) {
        withBottomRightRadius(radius);
        return this;
    }

    /**
     * Among the gradient values, only start, center and end colors have setters; angle,
     * gradientType, centerX, centerY, gradientRadius and useLevel change only by writing the
     * public fields.
     */
    @Override
    public View setStartColor(int color) {
        withStartColor(color);
        return this;
    }

    @Override
    public View setEndColor(int color) {
        withEndColor(color);
        return this;
    }

    @Override
    public View setCenterColor(int color) {
        withCenterColor(color);
        return this;
    }

    /**
     * Checked-state colors have no field here, unlike pressed, disabled, focused and selected, so
     * their value comes wholly from the interface default.
     */
    @Override
    public int getSolidCheckedColor() {
        return IShapeDrawable.super.getSolidCheckedColor();
    }

    @Override
    public int getStrokeCheckedColor() {
        return IShapeDrawable.super.getStrokeCheckedColor();
    }

    @Override
    public boolean isGradientColor() {
        // Not worked out from startColor, centerColor or endColor in this class; the interface
        // default decides.
        return IShapeDrawable.super.isGradientColor();
    }

    /** 形状 */
    public int shapeType;

    /** 控件宽高 */
    public int shapeWidth;
    /**
     * No setter covers shapeWidth or shapeHeight, so both stay 0 unless the fields are written
     * directly.
     */
    public int shapeHeight;

    /** 描边的宽度 */
    public int strokeWidth;
    /** 虚线的宽度和间隔 */
    public int dashWidth;
    /**
     * dashWidth and dashGap have no setters either and default to 0.
     */
    public int dashGap;

    /** 描边的颜色 */
    public int strokeColor;
    /**
     * The four per-state stroke colors, like the per-state solid colors further down, are
     * reachable only by field writes; strokeColor is the only stroke value with a setter.
     */
    public int strokePressedColor;
    public int strokeDisabledColor;
    public int strokeFocusedColor;
    public int strokeSelectedColor;

    /**
     * Each getter below returns its field as stored, with no clamping or checks, so a negative
     * width or radius reaches the interface unchanged.
     */
    @Override
    public int getShapeType() {
        return shapeType;
    }

    @Override
    public int getShapeWidth() {
        return shapeWidth;
    }

    @Override
    public int getShapeHeight() {
        return shapeHeight;
    }

    @Override
    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public int getDashWidth() {
        return dashWidth;
    }

    @Override
    public int getDashGap() {
        return dashGap;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public int getStrokePressedColor() {
        return strokePressedColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return strokeDisabledColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        return strokeFocusedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return strokeSelectedColor;
    }

    /**
     * Only records the color and returns this, so withStrokeColor(a).withSolidColor(b) sets both
     * fields in one expression.
     */
    public ShapeConstraintLayout withStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }
    // </editor-fold>

    // <editor-fold desc="填充属性">
    public int solidColor;
    /**
     * Pressed, disabled, focused and selected fill colors have getters but no setters; each stays
     * 0 until its field is assigned.
     */
    public int solidPressedColor;
    public int solidDisabledColor;
    public int solidFocusedColor;
    public int solidSelectedColor;

    @Override
    public int getSolidColor() {
        return solidColor;
    }

    @Override
    public int getSolidPressedColor() {
        return solidPressedColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return solidDisabledColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return solidFocusedColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return solidSelectedColor;
    }

    public ShapeConstraintLayout withSolidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }
    // </editor-fold>

    // <editor-fold desc="圆角属性">
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    @Override
    public int getTopLeftRadius() {
        return topLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    /**
     * Writes one corner only and leaves the other three alone; on a fresh instance
     * withTopLeftRadius(10) gives corners 10, 0, 0, 0 in the order top-left, top-right,
     * bottom-left, bottom-right.
     */
    public ShapeConstraintLayout withTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        return this;
    }

    public ShapeConstraintLayout withTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        return this;
    }

    public ShapeConstraintLayout withBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        return this;
    }

    public ShapeConstraintLayout withBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }
    // </editor-fold>

    // <editor-fold desc="渐变属性">
    public int startColor;
    public int centerColor;
    public int endColor;

    public boolean useLevel;
    public int angle;
    public int gradientType;
    /**
     * centerX and centerY are floats, unlike the int gradient values, and start at 0f.
     */
    public float centerX;
    public float centerY;
    public int gradientRadius;

    @Override
    public int getStartColor() {
        return startColor;
    }

    @Override
    public int getCenterColor() {
        return centerColor;
    }

    @Override
    public int getEndColor() {
        return endColor;
    }

    @Override
    public boolean isUseLevel() {
        return useLevel;
    }

    @Override
    public int getAngle() {
        return angle;
    }

    @Override
    public int getGradientType() {
        return gradientType;
    }

    @Override
    public float getCenterX() {
        return centerX;
    }

    @Override
    public float getCenterY() {
        return centerY;
    }

    @Override
    public int getGradientRadius() {
        return gradientRadius;
    }

    public ShapeConstraintLayout withStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ShapeConstraintLayout withCenterColor(int centerColor) {
        this.centerColor = centerColor;
        return this;
    }

    public ShapeConstraintLayout withEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }
    // </editor-fold>

    // <editor-fold desc="环形属性">
    public float innerRadiusRatio;
    /**
     * Ring size is kept in two forms, a float ratio and an int size, for both the inner radius and
     * the thickness; this class stores and returns all four independently and prefers neither.
     */
    public int innerRadius;

    public float thicknessRatio;
    public int thickness;

    @Override
    public float getInnerRadiusRatio() {
        return innerRadiusRatio;
    }

    @Override
    public int getInnerRadius() {
        return innerRadius;
    }

    @Override
    public float getThicknessRatio() {
        return thicknessRatio;
    }

    @Override
    public int getThickness() {
        return thickness;
    }
    // </editor-fold>

    // <editor-fold desc="阴影属性">
    public int shadowSize;
    /**
     * Color, size and both offsets are plain ints with no setter here, so shadow values change
     * only by field writes.
     */
    public int shadowColor;
    public int shadowOffsetX;
    public int shadowOffsetY;

    /**
     * Shadow values are read only through these getters. isShadowEnable is answered by IShapeDrawable, not from
     * shadowSize in this class.
     */
    @Override
    public int getShadowSize() {
        return shadowSize;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public int getShadowOffsetX() {
        return shadowOffsetX;
    }

    @Override
    public int getShadowOffsetY() {
        return shadowOffsetY;
    }
    // </editor-fold>

    protected ShapeConstraintLayout() {
        // Protected, so only subclasses and classes in this package can create the layout; it
        // passes a null Context to ConstraintLayout.
        super(null);
    }
}
