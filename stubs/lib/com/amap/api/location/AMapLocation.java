// Stand-in for AMap location (needs a device and AMap servers): one result, the device position (with its city when one was given) or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String[] place; // city, adcode, citycode

    AMapLocation(double latitude, double longitude, String[] place) {
        super("gps");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        errorCode = 0;
        errorInfo = "success";
        this.place = place;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("gps");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        place = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    // City, city code and area code come from AMap's reverse geocoding servers, out of reach here: only a given city is known.
    public String getCity() {
        return place == null ? null : place[0];
    }

    public String getCityCode() {
        return place == null ? null : place[2];
    }

    public String getAdCode() {
        return place == null ? null : place[1];
    }
}
