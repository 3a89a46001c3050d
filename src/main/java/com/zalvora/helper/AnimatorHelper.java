/*
 * Static helpers that start short scale or alpha animations on a view. Each scale helper builds an
 * AnimatorSet that plays an X and a Y ObjectAnimator together with a decelerate interpolator. Each
 * also attaches the caller's listener only when it is non-null, and then starts the set at once.
 * Nothing is stored between calls, so a new call on the same view runs alongside any animation
 * already playing.
 */
package com.zalvora.helper;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * @des 选取图片后动画ViewHelper
 */

public class AnimatorHelper
{
    public static void scaleView(View v, AnimatorListenerAdapter animatorListenerAdapter)
    {
        AnimatorSet animatorSet   = new AnimatorSet();
        // Over 200 ms, X goes from 0.6 to 1.4 to 1 and Y goes from 0.7 to 1.3 to 1. The view
        // stretches unevenly on the two axes and ends at normal size.
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(v, "scaleX", 0.6f, 1.4f, 1f);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(v, "scaleY", 0.7f, 1.3f, 1f);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(bounceAnimX).with(bounceAnimY);
        // A null listener is allowed; the animation then runs without callbacks.
        if (animatorListenerAdapter != null)
        {
            animatorSet.addListener(animatorListenerAdapter);
        }
        animatorSet.start();
    }

    public static void scaleImage(View v, AnimatorListenerAdapter l)
    {
        AnimatorSet animatorSet   = new AnimatorSet();
        // Both axes start at 1.5 times size and shrink back to 1 over 200 ms.
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(v, "scaleX", 1.5f,1f);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(v, "scaleY", 1.5f,1f);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(bounceAnimX).with(bounceAnimY);
        if (l != null)
        {
            animatorSet.addListener(l);
        }
        animatorSet.start();
    }
    /**
     * 有渐变的ImageSwitcher动画
     *
     * @param layTransition
     */
    public static void startAlphaAnimation(View layTransition, boolean isShowTranslation)
    {
        // Does nothing unless the flag is true and the view is non-null. Alpha ends at 1.0 after
        // 500 ms and is not reset afterwards.
        if (isShowTranslation)
        {
            if (layTransition != null)
            {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
                valueAnimator.addUpdateListener(animation -> {
                    float transValue = (float) animation.getAnimatedValue();
                    layTransition.setAlpha(transValue);
                });
                valueAnimator.setDuration(500).start();
            }
        }
    }



    public static void scaleViewBig(View v, AnimatorListenerAdapter animatorListenerAdapter)
    {
        AnimatorSet animatorSet   = new AnimatorSet();
        // Eleven keyframes give ten segments over 1300 ms. The scale swings around 1 with
        // shrinking amplitude (0.7 to 1.3, then 0.8 to 1.2, 0.9 to 1.1, 0.95 to 1.05) and settles
        // at 1.
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 1f,0.7f,1.3f,0.8f,1.2f,0.9f,1.1f,0.95f,1.05f,1f);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 1f, 0.7f,1.3f,0.8f,1.2f,0.9f,1.1f,0.95f,1.05f,1f);
        animatorSet.setDuration(1300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(bounceAnimX).with(bounceAnimY);
        if (animatorListenerAdapter != null)
        {
            animatorSet.addListener(animatorListenerAdapter);
        }
        animatorSet.start();
    }
}
