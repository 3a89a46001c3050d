/*
 * Reuses RoundConstraintLayout's clipping helper, so both views share the same radius and outline
 * logic. The one- and two-argument constructors chain to the three-argument one, where the clip is
 * applied.
 */
package com.zalvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to a rectangle with 12dp corners.
 */
public class RoundAngleImageView extends ImageView {

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundConstraintLayout.clipToRound(this);
    }
}
