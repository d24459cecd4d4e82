/*
 * Builds a content Uri for a file under the app's FileProvider authority; the file must lie in a
 * path declared for that provider, or getUriForFile throws IllegalArgumentException.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content Uri through which another app (the camera) may write the file, from the app's file
 * provider (authority: the package name + ".fileprovider", as UpdateManager uses it).
 */
public class FileProviderHelper {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
