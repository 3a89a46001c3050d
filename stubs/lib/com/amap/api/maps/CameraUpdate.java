// Stand-in for AMap 3D map (needs native code): a camera move, to a position or to fit bounds in the view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, from the current one over a view of the given size (zoom kept in 3..20). */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
        }
        double x1 = Projection.x(bounds.southwest.longitude), x2 = Projection.x(bounds.northeast.longitude);
        double y1 = Projection.y(bounds.northeast.latitude), y2 = Projection.y(bounds.southwest.latitude);
        double w = width - 2 * padding, h = height - 2 * padding;
        float zoom = current.zoom;
        if (w > 0 && h > 0) {
            zoom = clamp((float) (Math.log(Math.min(w / (x2 - x1), h / (y2 - y1))) / Math.log(2)));
        }
        return new CameraPosition(Projection.latLng((x1 + x2) / 2, (y1 + y2) / 2), zoom, current.tilt, current.bearing);
    }

    private static float clamp(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }
}
