/*
 * Lazily created singleton holding mutable app state in memory: the context, server config,
 * location name, district and pay type. Some values are not kept here but read again on every
 * call: the token and share id from preferences through PrefsHelper, version and channel from the
 * package manager, and the device id from secure settings. setContext must run before any method
 * that reads through the context, or those calls hit a null context.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.velrilia.app.entity.ServerConfigModel;

/**
 * App-wide settings: the application context (set by the Application at start), the server
 * configuration, the district id, and the values the request headers carry.
 */
public class AppConfig {
    private static AppConfig instance;

    /**
     * The singleton holds this for the life of the process, so passing an activity would keep it
     * alive; it is null until setContext runs.
     */
    private Context context;
    /**
     * Empty until a server configuration is stored in it; its fields then read as null or 0.
     */
    private ServerConfigModel config = new ServerConfigModel();
    /**
     * District of the user's location; 0 while none is known.
     */
    private int distId;
    /**
     * Null until a location fix stores a city; AppInitializer.checkLocation sets it.
     */
    private String locationName;
    /**
     * Marks that a payment was handed to a pay app: 1 for shop orders, 2 for barter orders.
     */
    private int payType;

    public static AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    /**
     * The preference key under which a URL's last good response is cached.
     */
    public static String buildCacheKey(String url) {
        // The MD5 hex of the URL, so every key is 32 characters long whatever the URL's length,
        // and the same URL always maps to the same key.
        return CryptoUtils.encrypt(url);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ServerConfigModel getConfig() {
        return config;
    }

    public void setConfig(ServerConfigModel config) {
        // Replaces the reference; after setConfig(null), getConfig returns null.
        this.config = config;
    }

    public int getDistId() {
        return distId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * The saved login token (UserManager keeps it in prefs file_user_info), which some requests
     * send as the cuid; "" when logged out.
     */
    public String getToken() {
        // Read from preferences on every call, so a login or logout is seen at once without
        // updating this class.
        return PrefsHelper.getString2(context, "file_user_info", "key_user_token", "");
    }

    /**
     * The share id that opened the app through a link (MainActivity stores it), 0 if none.
     */
    public int getDistributorId() {
        // The preference file and the key are both named share_id.
        return PrefsHelper.getInt2(context, "share_id", "share_id", 0);
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for no extra package data; the app's own package is always found, but
            // the checked exception still has to be handled.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo makes getVersion return null and getVersionCode return 0.
            return new PackageInfo();
        }
    }

    public String getVersion() {
        return getPackageInfo().versionName;
    }

    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public String getDeviceId() {
        // On Android 8 and later, ANDROID_ID differs per signing key and changes after a factory
        // reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The release channel from the manifest's UMENG_CHANNEL meta-data, "" when there is none.
     */
    public String getChannel() {
        try {
            // metaData is null when the manifest declares none; the NullPointerException that
            // follows is caught below and gives "".
            String channel = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The system's HTTP agent, e.g. "Dalvik/2.1.0 (Linux; U; Android 14; ...)".
     */
    public String getUserAgent() {
        // A missing property gives "", so a header built from this never carries null.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
