// Stand-in for AMap 3D map (needs native code): makes marker icons; nothing is drawn, so the resource is not decoded.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
