// Stand-in for AMap location (needs a device and AMap servers): the callback that receives each location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
