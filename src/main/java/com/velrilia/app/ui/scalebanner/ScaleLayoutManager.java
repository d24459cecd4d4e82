package com.velrilia.app.ui.scalebanner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner layout: items stand itemSpace pixels apart, the centred one drawn centerScale times
 * larger and at maxAlpha, the others shrinking and fading towards minAlpha with their distance
 * from the centre.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    public int itemSpace;
    public float centerScale = 1f;
    public float maxAlpha = 1f;
    public float minAlpha = 1f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL);
        this.itemSpace = itemSpace;
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
    }

    public void setMaxAlpha(float maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyScale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyScale();
        return scrolled;
    }

    /**
     * The item space is the child's side margins, so the list both measures the child narrower and
     * places the next one after it.
     */
    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        params.leftMargin = itemSpace / 2;
        params.rightMargin = itemSpace - itemSpace / 2;
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    public final void applyScale() {
        float center = getWidth() / 2f;
        if (center <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float fraction = Math.min(1f, Math.abs(childCenter - center) / center);
            float scale = centerScale - (centerScale - 1f) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(maxAlpha - (maxAlpha - minAlpha) * fraction);
        }
    }
}
