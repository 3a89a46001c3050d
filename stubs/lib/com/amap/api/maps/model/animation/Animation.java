// Stand-in for AMap 3D map (needs native code): a marker animation run frame by frame on the main looper.
package com.amap.api.maps.model.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.LatLng;

public abstract class Animation {
    /** Receives the marker position of each frame (stand-in hook for Marker.startAnimation). */
    public interface Step {
        void moveTo(LatLng position);
    }

    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 250;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    abstract LatLng at(LatLng from, float fraction);

    /** Runs the animation from the marker's position (stand-in hook for Marker.startAnimation). */
    public void start(final LatLng from, final Step step) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> step.moveTo(at(from, (Float) a.getAnimatedValue())));
        animator.start();
    }
}
