// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which no registry serves:
// request options; this app passes none (null), which asks for the defaults.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
}
