/*
 * Filters repeated clicks by keeping each view's last accepted click time in its tag under
 * R.id.last_click_time, so the state lives on the view itself.
 */
package com.zalvora.utils;

import android.view.View;

import com.zalvora.R;

public class AntiShakeUtils {
    private final static long INTERVAL_TIME = 1000;

    /**
     * 判断时间间隔是否小于1000ms
     */
    public static boolean isInvalidClick(View view) {
        return isInvalidClick(view, INTERVAL_TIME);
    }

    /**
     * 判断时间间隔是否小于给定时间
     */
    public static boolean isInvalidClick(View view, long intervalTime) {
        boolean flag = false;
        long curTimeStamp = System.currentTimeMillis();
        final Object object = view.getTag(R.id.last_click_time);
        if (null == object) {
            view.setTag(R.id.last_click_time, curTimeStamp);
        } else {
            long lastClickTimeStamp = (long) object;
            // Say the last accepted click was at 5000 ms and a tap comes at 5600: 600 < 1000, so
            // the tap is invalid and the stored time stays 5000.
            flag = curTimeStamp - lastClickTimeStamp < intervalTime;
        }
        if (!flag) {
            view.setTag(R.id.last_click_time, curTimeStamp);
        }
        return flag;
    }
}
