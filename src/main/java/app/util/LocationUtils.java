/*
 * Static checks plus a singleton for location. isLocationEnabled and requestLocation deal with the
 * system switch. hasPermission and requestPermission deal with the fine and coarse permissions
 * through EasyPermissions, and the result returns to the activity's callback with the
 * LOCATION_CODE ordinal as request code. The instance methods read the place stored in AppConfig,
 * or refresh it through AppInitializer, whose callback stores the city and broadcasts.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import app.config.PermissionCode;

import pub.devrel.easypermissions.EasyPermissions;
import com.velrilia.app.R;

/**
 * Location: whether location services are on, the location permission (asked through
 * EasyPermissions with PermissionCode.LOCATION_CODE), and the place the screens show, which
 * AppConfig keeps.
 */
public class LocationUtils {
    private static final String[] PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private static LocationUtils instance;

    public static LocationUtils getInstance() {
        if (instance == null) instance = new LocationUtils();
        return instance;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled; the compat call gives the same answer
        // across Android versions.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static boolean hasPermission(Activity activity) {
        // True only when both the fine and the coarse permission are granted.
        return EasyPermissions.hasPermissions(activity, PERMISSIONS);
    }

    public static void requestPermission(Activity activity) {
        // The enum ordinal is the request code, so reordering PermissionCode changes the code the
        // result arrives with.
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale),
                PermissionCode.LOCATION_CODE.ordinal(), PERMISSIONS);
    }

    /**
     * Opens the system location settings so the user can turn location services on.
     */
    public static void requestLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires the new-task
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The name of the current place, null while none is known.
     */
    public String getCity() {
        return AppConfig.getInstance().getLocationName();
    }

    /**
     * The district of the current place, 0 while none is known.
     */
    public int getDistId() {
        return AppConfig.getInstance().getDistId();
    }

    /**
     * Asks for a fresh location; the screens hear of a fix through the "action_location_a=tag"
     * broadcast.
     */
    public void startLocation() {
        // Uses the context stored in AppConfig, so setContext must have run before this.
        AppInitializer.getInstance().checkLocation(AppConfig.getInstance().getContext());
    }
}
