// Stand-in for AMap 3D map (needs native code): the points of a line to add to the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public enum LineJoinType { LineJoinRound }

    public enum LineCapType { LineCapRound }

    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    // Colour, width, joins, caps, geodesic curving and texture only change how the line is drawn; nothing is drawn here.
    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }
}
