// Stand-in for AMap 3D map (needs native code): a line on the map, made from its options.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
