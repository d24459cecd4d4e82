/*
 * Lazily created singleton tied to the application context, plus a static step that switches the
 * request host. init reads the environment fields of app.config.AppConfig, a different class from
 * app.util.AppConfig, and for any non-zero type points requests at the stored host. checkLocation
 * asks the Tencent location SDK for one fresh fix on the main looper. On success it stores the
 * city and sends a broadcast so screens refresh the place.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * Start-up steps: the server environment chosen in the settings, and the location check that the
 * location service repeats.
 */
public class AppInitializer {
    private static AppInitializer instance;
    private final Context context;

    private AppInitializer(Context context) {
        // Keeps only the application context, so an activity passed to getInstance is not held
        // after it closes.
        this.context = context.getApplicationContext();
    }

    public static AppInitializer getInstance(Context context) {
        // The first context passed wins; later calls ignore their argument.
        if (instance == null) instance = new AppInitializer(context);
        return instance;
    }

    /**
     * AppConfig's context must be set first; otherwise, with no instance yet, the constructor
     * calls getApplicationContext on null.
     */
    public static AppInitializer getInstance() {
        return getInstance(AppConfig.getInstance().getContext());
    }

    /**
     * Applies the stored environment (prefs file_config: key_env_type, key_env_other_host, read by
     * app.config.AppConfig): any type but 0 sends the requests to the stored other host; type 0
     * keeps the host already set.
     */
    public static void init() {
        if (app.config.AppConfig.envType != 0) {
            app.config.AppConfig.setCustomHost(app.config.AppConfig.otherHost);
        }
    }

    /**
     * Runs once the location permission has been answered: checks the location.
     */
    public void initialize() {
        checkLocation(context);
    }

    /**
     * Asks for a fresh location; when a fix comes (error 0), its city is kept in AppConfig and the
     * screens that show the place are told through the "action_location_a=tag" broadcast.
     */
    public void checkLocation(final Context context) {
        // Callbacks arrive on the main looper, so the AppConfig write and the broadcast below
        // happen on the UI thread.
        TencentLocationManager.getInstance(context).requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Any non-zero error leaves the stored city as it was and sends no broadcast.
                if (error == 0) {
                    AppConfig.getInstance().setLocationName(location.getCity());
                    // Sent after the city is stored, so receivers read the new value.
                    context.sendBroadcast(new Intent("action_location_a=tag"));
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, Looper.getMainLooper());
    }
}
