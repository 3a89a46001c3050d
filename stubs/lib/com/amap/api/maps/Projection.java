// Stand-in for AMap 3D map (needs native code): Web-Mercator (256-pixel world at zoom 0) around the camera target, over the view's size.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Maps points to pixels by Web-Mercator scaled by 2^zoom around the camera target at the view
 * centre. Unlike AMap's projection of the drawn map, it ignores tilt and bearing.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition c = map.getCameraPosition();
        double scale = Math.pow(2, c.zoom);
        return new Point(
                (int) Math.round((x(point.longitude) - x(c.target.longitude)) * scale + map.view.getWidth() / 2.0),
                (int) Math.round((y(point.latitude) - y(c.target.latitude)) * scale + map.view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double scale = Math.pow(2, c.zoom);
        return latLng(x(c.target.longitude) + (point.x - map.view.getWidth() / 2.0) / scale,
                y(c.target.latitude) + (point.y - map.view.getHeight() / 2.0) / scale);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    static LatLng latLng(double x, double y) {
        double n = Math.PI - 2 * Math.PI * y / 256;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / 256 * 360 - 180);
    }
}
