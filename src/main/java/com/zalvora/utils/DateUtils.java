/*
 * Formats a millisecond duration as Chinese hours-and-minutes text. Seconds are cut off, not
 * rounded, so 59999 ms gives "0分钟".
 */
package com.zalvora.utils;

public class DateUtils {

    /**
     * 毫秒转为"X小时Y分钟"，不足一小时为"Y分钟"，秒数舍去：5400000 -> "1小时30分钟"
     */
    public static String formatTimeWithOutSecond(long millis) {
        long minutes = millis / 60000;
        long hours = minutes / 60;
        return hours > 0 ? hours + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }
}
