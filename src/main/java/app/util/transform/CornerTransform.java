/*
 * Glide transformation that center-crops to the target size and rounds the corners with a fixed
 * pixel radius. The radius is worked out once from dp when the object is built. equals, hashCode
 * and the disk key all depend on that radius. Glide can therefore reuse cached results for the
 * same radius and keeps different radii apart.
 */
package app.util.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import app.util.AppUtils;

/**
 * Glide transformation: crops the picture to the view's size, then rounds its corners by a radius
 * given in dp (5 dp unless told).
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "app.util.transform.CornerTransform";
    /**
     * In pixels for this device, so the same dp value looks the same across screen densities.
     */
    private final int radiusPx;

    public CornerTransform(Context context) {
        this(context, 5);
    }

    public CornerTransform(Context context, int radiusDp) {
        radiusPx = AppUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounded corners fall on the view's edges rather than on parts
        // cropped away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius count as the same transformation, which lets Glide
        // share cache entries between them.
        return o instanceof CornerTransform && ((CornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so a 5 dp and an 8 dp version of one picture are cached
        // apart.
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
