package com.zalvora.utils;

import android.util.DisplayMetrics;

/**
 * dp/sp to px with the application's display metrics, so no Context has to be passed.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }
}
