/*
 * Supplies empty start and repeat callbacks, so subclasses of this abstract listener implement
 * only onAnimationEnd.
 */
package com.zalvora.view;

import android.view.animation.Animation;

public abstract class AnimationAdapterListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
