/*
 * Checks and requests the camera and external-storage runtime permissions through EasyPermissions.
 * The has-methods answer at once, and the request-methods only start the system prompt. Each
 * request kind carries its own PermissionCode, so the result handler can tell which kind of
 * request came back. The storage group is always checked and asked for as a pair.
 */
package app.util;

import android.app.Activity;

import app.config.PermissionCode;

import pub.devrel.easypermissions.EasyPermissions;
import com.velrilia.app.R;

/**
 * Camera and storage permissions for taking and picking pictures. Requests go through
 * EasyPermissions with the PermissionCode of the kind asked for: PHOTO_CODE for the camera,
 * PICTURE_CODE for storage, BASE_CODE for both.
 */
public class PermissionUtils {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String[] STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Built from the two constants above so the combined request can never drift from the single
     * ones; camera comes first.
     */
    private static final String[] CAMERA_AND_STORAGE = {CAMERA, STORAGE[0], STORAGE[1]};

    public static boolean hasCameraPermission(Activity activity) {
        return EasyPermissions.hasPermissions(activity, CAMERA);
    }

    public static boolean hasStoragePermission(Activity activity) {
        return EasyPermissions.hasPermissions(activity, STORAGE);
    }

    /**
     * Checks storage alone, not the camera, even though the name is generic.
     */
    public static boolean hasPermission(Activity activity) {
        return hasStoragePermission(activity);
    }

    /**
     * True only when all three permissions are granted; one denied permission makes it false.
     */
    public static boolean hasPermissions(Activity activity) {
        return EasyPermissions.hasPermissions(activity, CAMERA_AND_STORAGE);
    }

    public static void requestCameraPermission(Activity activity) {
        request(activity, PermissionCode.PHOTO_CODE, CAMERA);
    }

    public static void requestStoragePermission(Activity activity) {
        request(activity, PermissionCode.PICTURE_CODE, STORAGE);
    }

    /**
     * Like hasPermission, this asks for storage only, under PICTURE_CODE.
     */
    public static void requestPermission(Activity activity) {
        requestStoragePermission(activity);
    }

    public static void requestPermissions(Activity activity) {
        request(activity, PermissionCode.BASE_CODE, CAMERA_AND_STORAGE);
    }

    /**
     * Asks with the same rationale text as BaseActivity's requests.
     */
    private static void request(Activity activity, PermissionCode code, String... perms) {
        // The request code is the enum constant's position, so reordering PermissionCode changes
        // the number the result arrives with.
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale), code.ordinal(), perms);
    }
}
