// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which no registry serves:
// location results (error 0 means a good fix) and provider status changes.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
