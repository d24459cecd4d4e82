/*
 * Fetches the system ConnectivityManager on first use and keeps it in a static field. The lookup
 * is checked again inside a lock on the class, so it runs once. Later calls ignore the context
 * they pass.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkHelper {
    public static ConnectivityManager connectivityManager;

    public static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            synchronized (NetworkHelper.class) {
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                }
            }
        }
        return connectivityManager;
    }
}
