// Stand-in for ShapeView (com.hjq.shape), which no registry serves: the interface a shape view
// implements. The view supplies its shape values through the getters and setters; the default
// methods turn them into a background drawable. Only the members this app uses.
package com.hjq.shape.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Turns a view's shape values into a background drawable. buildBackgroundDrawable adds a
 * state-list entry for each of pressed, checked, disabled, focused and selected that has a fill or
 * stroke colour set, with any colour left at 0 taking the normal one. It ends with a catch-all
 * normal entry and returns the plain shape when no state colour is set. createShapeDrawable makes
 * each GradientDrawable. A non-zero start and end colour make it a gradient, which replaces the
 * fill. orientationOf maps the angle in 45-degree steps, so -90 normalises to 270, gives step 6
 * and draws TOP_BOTTOM.
 */
public interface IShapeDrawable {

    int getShapeType();

    int getShapeWidth();

    int getShapeHeight();

    int getStrokeWidth();

    int getDashWidth();

    int getDashGap();

    int getStrokeColor();

    int getStrokePressedColor();

    int getStrokeDisabledColor();

    int getStrokeFocusedColor();

    int getStrokeSelectedColor();

    int getSolidColor();

    int getSolidPressedColor();

    int getSolidDisabledColor();

    int getSolidFocusedColor();

    int getSolidSelectedColor();

    int getTopLeftRadius();

    int getTopRightRadius();

    int getBottomLeftRadius();

    int getBottomRightRadius();

    int getStartColor();

    int getCenterColor();

    int getEndColor();

    boolean isUseLevel();

    int getAngle();

    int getGradientType();

    float getCenterX();

    float getCenterY();

    int getGradientRadius();

    float getInnerRadiusRatio();

    int getInnerRadius();

    float getThicknessRatio();

    int getThickness();

    int getShadowSize();

    int getShadowColor();

    int getShadowOffsetX();

    int getShadowOffsetY();

    View setStrokeColor(int color);

    View setSolidColor(int color);

    View setTopLeftRadius(int radius);

    View setTopRightRadius(int radius);

    View setBottomLeftRadius(int radius);

    View setBottomRightRadius(int radius);

    View setStartColor(int color);

    View setCenterColor(int color);

    View setEndColor(int color);

    /** Sets all four corners to the same radius. */
    default View setRadius(int radius) {
        setTopLeftRadius(radius);
        setTopRightRadius(radius);
        setBottomLeftRadius(radius);
        return setBottomRightRadius(radius);
    }

    /** A checked view uses the selected colours. */
    default int getSolidCheckedColor() {
        return getSolidSelectedColor();
    }

    default int getStrokeCheckedColor() {
        return getStrokeSelectedColor();
    }

    /** A gradient is drawn when a start and an end colour are set. */
    default boolean isGradientColor() {
        return getStartColor() != 0 && getEndColor() != 0;
    }

    default boolean isShadowEnable() {
        return getShadowSize() > 0 && getShadowColor() != 0;
    }

    /**
     * The background for the current values: one shape, or a state list when any pressed,
     * checked, disabled, focused or selected colour is set (a state colour left at 0 falls back to
     * the normal colour).
     */
    default Drawable buildBackgroundDrawable() {
        int solid = getSolidColor();
        int stroke = getStrokeColor();
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_checked},
                {-android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {android.R.attr.state_selected}};
        int[] solids = {getSolidPressedColor(), getSolidCheckedColor(), getSolidDisabledColor(),
                getSolidFocusedColor(), getSolidSelectedColor()};
        int[] strokes = {getStrokePressedColor(), getStrokeCheckedColor(), getStrokeDisabledColor(),
                getStrokeFocusedColor(), getStrokeSelectedColor()};
        StateListDrawable list = null;
        for (int i = 0; i < states.length; i++) {
            if (solids[i] == 0 && strokes[i] == 0) {
                continue;
            }
            if (list == null) {
                list = new StateListDrawable();
            }
            list.addState(states[i], createShapeDrawable(solids[i] != 0 ? solids[i] : solid,
                    strokes[i] != 0 ? strokes[i] : stroke));
        }
        Drawable normal = createShapeDrawable(solid, stroke);
        if (list == null) {
            return normal;
        }
        list.addState(new int[]{}, normal);
        return list;
    }

    /** One shape with the given fill and stroke colours and every other value of this view. */
    default Drawable createShapeDrawable(int solidColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(getShapeType());
        if (getShapeWidth() > 0 || getShapeHeight() > 0) {
            drawable.setSize(getShapeWidth(), getShapeHeight());
        }
        float tl = getTopLeftRadius(), tr = getTopRightRadius();
        float br = getBottomRightRadius(), bl = getBottomLeftRadius();
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (isGradientColor()) {
            int[] colors = getCenterColor() != 0
                    ? new int[]{getStartColor(), getCenterColor(), getEndColor()}
                    : new int[]{getStartColor(), getEndColor()};
            drawable.setColors(colors);
            drawable.setGradientType(getGradientType());
            drawable.setOrientation(orientationOf(getAngle()));
            if (getCenterX() != 0 || getCenterY() != 0) {
                drawable.setGradientCenter(getCenterX(), getCenterY());
            }
            if (getGradientRadius() > 0) {
                drawable.setGradientRadius(getGradientRadius());
            }
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setUseLevel(isUseLevel());
        if (getShapeType() == GradientDrawable.RING) {
            if (getInnerRadius() > 0) {
                drawable.setInnerRadius(getInnerRadius());
            } else if (getInnerRadiusRatio() > 0) {
                drawable.setInnerRadiusRatio(getInnerRadiusRatio());
            }
            if (getThickness() > 0) {
                drawable.setThickness(getThickness());
            } else if (getThicknessRatio() > 0) {
                drawable.setThicknessRatio(getThicknessRatio());
            }
        }
        if (getStrokeWidth() > 0) {
            drawable.setStroke(getStrokeWidth(), strokeColor, getDashWidth(), getDashGap());
        }
        return drawable;
    }

    /** Gradient direction for an angle in degrees, counter-clockwise from left-to-right. */
    static GradientDrawable.Orientation orientationOf(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
