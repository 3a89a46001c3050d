// Stand-in for AMap 3D map (needs native code): an icon for markers and line textures, kept as its resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
