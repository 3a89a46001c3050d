// Stand-in for AMap 3D map (needs native code): a marker at a place or fixed to a screen pixel, with title, object, info window and animation.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixel;
    private String title;
    private Object object;
    private float zIndex;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    /** Fixes the marker to a screen pixel: it stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        map.showInfoWindow(this, false);
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation == null) {
            return;
        }
        animation.start(getPosition(), p -> {
            if (pixel != null) {
                pixel = map.getProjection().toScreenLocation(p);
            } else {
                position = p;
            }
        });
    }
}
