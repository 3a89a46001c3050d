package com.zalvora.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view a "trueHeight" property, so ObjectAnimator.ofInt(wrapper, "trueHeight", ...) can
 * animate its layout height.
 */
public class ViewWrapper {

    private final View mTarget;

    public ViewWrapper(View target) {
        mTarget = target;
    }

    public int getTrueHeight() {
        return mTarget.getLayoutParams().height;
    }

    public void setTrueHeight(int height) {
        ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
        lp.height = height;
        mTarget.setLayoutParams(lp);
        mTarget.requestLayout();
    }
}
