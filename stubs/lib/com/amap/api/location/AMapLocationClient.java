// Stand-in for AMap location (needs a device and AMap servers): reports the device stand-in's position (setDevicePosition, or system property "device.location" = "lat,lon"), with the city given for it in place of AMap's reverse geocoding, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    // Error code of a client that has no fix (no GPS, Wi-Fi or cell information).
    private static final int ERROR_NO_FIX = 13;

    private static volatile double[] devicePosition;
    private static volatile String[] devicePlace; // city, adcode, citycode

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                main.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    // Privacy consent gates data collection by AMap's servers; this stand-in sends nothing anywhere.
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /** Sets where the device is; clearDevicePosition takes the fix away again. */
    public static void setDevicePosition(double latitude, double longitude) {
        setDevicePosition(latitude, longitude, null, null, null);
    }

    /** The position with the city that reverse geocoding would name for it. */
    public static void setDevicePosition(double latitude, double longitude, String city, String adCode, String cityCode) {
        devicePlace = city == null ? null : new String[]{city, adCode, cityCode};
        devicePosition = new double[]{latitude, longitude};
    }

    public static void clearDevicePosition() {
        devicePosition = null;
        devicePlace = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    // No foreground service runs here, so there is no background locating to turn off.
    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        double[] p = devicePosition;
        String property = System.getProperty("device.location");
        if (p == null && property != null) {
            String[] parts = property.split(",");
            p = new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        }
        return p == null ? new AMapLocation(ERROR_NO_FIX, "no fix: the device has no position")
                : new AMapLocation(p[0], p[1], devicePlace); // no place while the position comes from the property
    }
}
