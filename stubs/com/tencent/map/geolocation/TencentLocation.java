// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which no registry serves:
// a location fix as the app reads it (position and the city it lies in).
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getCity();
}
