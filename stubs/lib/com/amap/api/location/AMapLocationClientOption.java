// Stand-in for AMap location (needs a device and AMap servers): once or repeated locating, and the repeat interval.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    // No request goes to a server here, so there is no timeout to apply.
    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    // Addresses need AMap's servers; results carry none either way.
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    // The device stand-in has one source, so every mode reads the same position.
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
