/*
 * Glide transformation that center-crops and then rounds with half the shorter side. The result is
 * a circle in a square target and a pill in a wide or tall one. It has no parameters, so every
 * instance is equal and shares one cache key.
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

/**
 * Glide transformation for avatars: crops the picture to the view's size and rounds it into a
 * circle (a square view) or a pill.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "app.util.transform.RoundedCornersTransform";

    public RoundedCornersTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Radius is half the shorter side: 100 by 100 gives 50 and a circle, 200 by 80 gives 40
        // and a pill with fully round ends.
        return TransformationUtils.roundedCorners(pool, cropped, Math.min(cropped.getWidth(), cropped.getHeight()) / 2);
    }

    @Override
    public boolean equals(Object o) {
        // No fields to compare, so any two instances are equal.
        return o instanceof RoundedCornersTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A constant key; changing ID would stop earlier disk cache entries from being found.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
