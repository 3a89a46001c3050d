/*
 * Turns a byte count into display text by dividing by 1024 once per unit step.
 */
package com.zalvora.utils;

import java.text.DecimalFormat;

public class FormatStrUtils {

    /**
     * 字节数转为带单位的文本，两位小数：512 -> "512.00B"，1536 -> "1.50KB"
     */
    public static String getFormatDiskSizeStr(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // The loop stops at TB, so 2^50 bytes gives "1024.00TB". A negative size is never divided
        // and keeps "B".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(value) + units[unit];
    }
}
