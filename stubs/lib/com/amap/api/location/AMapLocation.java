// Stand-in for AMap location (needs a device and AMap servers): one result, the device position or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude) {
        super("gps");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("gps");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    // City, city code and area code come from AMap's reverse geocoding servers, out of reach here: none is known.
    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
