// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which no registry serves.
// Location is a device: there is no positioning provider here. The position of this machine is a
// setting, com/tencent/map/geolocation/location.json on the class path ({latitude, longitude,
// city}); a request is answered on the given looper with that fix (error 0), or with "no location"
// (error 404, a fix at 0,0) when no position is set.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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

    /** The machine's position setting, null when there is none. */
    private static JSONObject readSetting() {
        try (InputStream in = TencentLocationManager.class.getResourceAsStream("location.json")) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns 0 when the request is accepted; the answer comes later through the listener. */
    public int requestSingleFreshLocation(TencentLocationRequest request,
                                          final TencentLocationListener listener, Looper looper) {
        // The request's settings are ignored here, and every call returns 0, unlike the Tencent
        // SDK, which positions the device by those settings.
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final JSONObject fix = readSetting();
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return fix == null ? 0 : fix.optDouble("latitude");
                    }

                    @Override
                    public double getLongitude() {
                        return fix == null ? 0 : fix.optDouble("longitude");
                    }

                    @Override
                    public String getCity() {
                        return fix == null ? "" : fix.optString("city");
                    }
                }, fix == null ? ERROR_NO_LOCATION : 0, fix == null ? "no location provider" : "");
            }
        });
        return 0;
    }
}
