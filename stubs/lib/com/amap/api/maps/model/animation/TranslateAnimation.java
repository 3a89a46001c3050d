// Stand-in for AMap 3D map (needs native code): moves a marker towards a point, as far as the interpolator says.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    LatLng at(LatLng from, float fraction) {
        return new LatLng(from.latitude + (target.latitude - from.latitude) * fraction,
                from.longitude + (target.longitude - from.longitude) * fraction);
    }
}
