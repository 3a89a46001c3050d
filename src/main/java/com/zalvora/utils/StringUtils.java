/*
 * Small display helpers: an emptiness check, random UUIDs, Chinese weekday names, number text with
 * up to two decimals, joining with a full-width comma, and province codes derived from area codes.
 */
package com.zalvora.utils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

public class StringUtils {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // null 或长度为0
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String gainUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 星期几，0 为周日到 6 为周六（Calendar.DAY_OF_WEEK - 1）
     */
    public static String getChineseWeek(int week) {
        // There is no range check, so a week outside 0..6 throws ArrayIndexOutOfBoundsException.
        return WEEKS[week];
    }

    /**
     * 最多保留两位小数，末尾的0不显示：2.5 -> "2.5"，2.356 -> "2.36"，3.0 -> "3"
     */
    public static String getDoubleForDouble(double value) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes "0.12", not "0.13".
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 用"，"拼接，null 为空串
     */
    public static String getJoinStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // The separator goes before every item except the first, so ["a","b"] gives "a，b".
                // A null item is appended as "null".
                if (sb.length() > 0) sb.append("，");
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * 区县编码转省编码：前两位加"0000"，如 310115 -> 310000
     */
    public static String getProvinceCodeByAreaCode(String areaCode) {
        // Null codes and one-character codes are returned unchanged instead of being padded.
        if (areaCode == null || areaCode.length() < 2) return areaCode;
        return areaCode.substring(0, 2) + "0000";
    }
}
