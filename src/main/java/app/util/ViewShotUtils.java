/*
 * Captures a view into a bitmap and writes it as a JPEG file. The caller gets the file back or
 * null, and no exception escapes for an empty view or a failed write.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a picture in the camera folder, where the gallery finds it.
 */
public class ViewShotUtils {

    /**
     * Draws the view as laid out now into a JPEG under ImageFileUtils.getCameraDirectory();
     * null when storage is unavailable or the view has no size.
     */
    public static File saveViewAsImage(View view) {
        File dir = ImageFileUtils.getCameraDirectory();
        // Bitmap.createBitmap throws on a zero width or height, so a view that has not been laid
        // out yet returns null here instead.
        if (dir == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view as it stands; it does not measure or lay it out first.
        view.draw(new Canvas(bitmap));
        // The millisecond timestamp keeps names apart; two saves within the same millisecond would
        // write the same file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the most detail at the largest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Recycled on every path, including the return, because the bitmap is not needed once
            // it is written.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
