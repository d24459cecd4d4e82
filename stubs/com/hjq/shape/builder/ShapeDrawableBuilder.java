// Stand-in for ShapeView (com.hjq.shape), which no registry serves: keeps one view's shape values
// and sets the drawable built from them as the view's background (intoBackground). Values are set
// from code only; no XML attributes are read.
package com.hjq.shape.builder;

import android.view.View;

import com.hjq.shape.drawable.IShapeDrawable;

public class ShapeDrawableBuilder implements IShapeDrawable {

    private final View view;

    private int shapeType;
    private int shapeWidth;
    private int shapeHeight;
    private int strokeWidth;
    private int dashWidth;
    private int dashGap;
    private int strokeColor;
    private int strokePressedColor;
    private int strokeDisabledColor;
    private int strokeFocusedColor;
    private int strokeSelectedColor;
    private int solidColor;
    private int solidPressedColor;
    private int solidDisabledColor;
    private int solidFocusedColor;
    private int solidSelectedColor;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int startColor;
    private int centerColor;
    private int endColor;
    private int angle;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public View setSolidPressedColor(int color) {
        solidPressedColor = color;
        return view;
    }

    public View setAngle(int angle) {
        this.angle = angle;
        return view;
    }

    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    @Override public View setStrokeColor(int color) { strokeColor = color; return view; }
    @Override public View setSolidColor(int color) { solidColor = color; return view; }
    @Override public View setTopLeftRadius(int radius) { topLeftRadius = radius; return view; }
    @Override public View setTopRightRadius(int radius) { topRightRadius = radius; return view; }
    @Override public View setBottomLeftRadius(int radius) { bottomLeftRadius = radius; return view; }
    @Override public View setBottomRightRadius(int radius) { bottomRightRadius = radius; return view; }
    @Override public View setStartColor(int color) { startColor = color; return view; }
    @Override public View setCenterColor(int color) { centerColor = color; return view; }
    @Override public View setEndColor(int color) { endColor = color; return view; }

    @Override public int getShapeType() { return shapeType; }
    @Override public int getShapeWidth() { return shapeWidth; }
    @Override public int getShapeHeight() { return shapeHeight; }
    @Override public int getStrokeWidth() { return strokeWidth; }
    @Override public int getDashWidth() { return dashWidth; }
    @Override public int getDashGap() { return dashGap; }
    @Override public int getStrokeColor() { return strokeColor; }
    @Override public int getStrokePressedColor() { return strokePressedColor; }
    @Override public int getStrokeDisabledColor() { return strokeDisabledColor; }
    @Override public int getStrokeFocusedColor() { return strokeFocusedColor; }
    @Override public int getStrokeSelectedColor() { return strokeSelectedColor; }
    @Override public int getSolidColor() { return solidColor; }
    @Override public int getSolidPressedColor() { return solidPressedColor; }
    @Override public int getSolidDisabledColor() { return solidDisabledColor; }
    @Override public int getSolidFocusedColor() { return solidFocusedColor; }
    @Override public int getSolidSelectedColor() { return solidSelectedColor; }
    @Override public int getTopLeftRadius() { return topLeftRadius; }
    @Override public int getTopRightRadius() { return topRightRadius; }
    @Override public int getBottomLeftRadius() { return bottomLeftRadius; }
    @Override public int getBottomRightRadius() { return bottomRightRadius; }
    @Override public int getStartColor() { return startColor; }
    @Override public int getCenterColor() { return centerColor; }
    @Override public int getEndColor() { return endColor; }
    @Override public boolean isUseLevel() { return false; }
    @Override public int getAngle() { return angle; }
    @Override public int getGradientType() { return 0; }
    @Override public float getCenterX() { return 0.5f; }
    @Override public float getCenterY() { return 0.5f; }
    @Override public int getGradientRadius() { return 0; }
    @Override public float getInnerRadiusRatio() { return 0; }
    @Override public int getInnerRadius() { return 0; }
    @Override public float getThicknessRatio() { return 0; }
    @Override public int getThickness() { return 0; }
    /**
     * Shadow size and colour are fixed at 0, so isShadowEnable is always false and no shadow is
     * drawn, whereas ShapeView draws the shadow its attributes set.
     */
    @Override public int getShadowSize() { return 0; }
    @Override public int getShadowColor() { return 0; }
    @Override public int getShadowOffsetX() { return 0; }
    @Override public int getShadowOffsetY() { return 0; }
}
