/*
 * Converts dp to pixels with the given context's density and reads the system navigation bar
 * height.
 */
package com.zalvora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class UiUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 1.5dp at density 3 is 4.5px and becomes 5.
        return (int) (dip2Px(context, dp) + 0.5f);
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // 导航栏高度（系统 navigation_bar_height），没有该资源时为0
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
