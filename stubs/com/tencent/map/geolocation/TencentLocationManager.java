// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which no registry serves.
// Location is a device: there is no positioning provider here, so a request is answered on the
// given looper with "no location" (error 404, a fix at 0,0 that carries no real position).
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {

    private static final int ERROR_NO_LOCATION = 404;
    private static TencentLocationManager instance;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Returns 0 when the request is accepted; the answer comes later through the listener. */
    public int requestSingleFreshLocation(TencentLocationRequest request,
                                          final TencentLocationListener listener, Looper looper) {
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return 0;
                    }

                    @Override
                    public double getLongitude() {
                        return 0;
                    }
                }, ERROR_NO_LOCATION, "no location provider");
            }
        });
        return 0;
    }
}
