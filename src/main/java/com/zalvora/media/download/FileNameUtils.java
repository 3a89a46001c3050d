/*
 * Shortens long file names by a weighted length while keeping the extension. Names under 84
 * characters pass through unchanged. Longer ones are cut so that the weighted base length, where
 * characters outside the single-width ranges count 3 and the others count 1, stops just past 250
 * minus the extension length.
 */
package com.zalvora.media.download;

public class FileNameUtils {

    public static String getSafeName(String name) {
        try {
            if (name.length() < 84)
                return name;
            int indexf = name.lastIndexOf(".");
            String endExt = "";
            String filename = name;
            if (indexf != -1) {
                endExt = name.substring(indexf);
                filename = name.substring(0, indexf);
            }
            int count = 250 - endExt.length();
            int index = filename.length();
            int sum = 0;
            // The weight is checked before each character is added. With .jpg the budget is 246,
            // so a 300-letter ASCII base keeps 247 letters, and a base made only of CJK characters
            // keeps 83.
            for (int i = 0; i < filename.length(); i++) {
                char aa = filename.charAt(i);
                if (sum > count) {
                    index = i;
                    break;
                }
                if (isDouble(aa)) {
                    sum += 3;
                } else
                    sum++;
            }
            if (index < filename.length())
                filename = filename.substring(0, index);
            return filename + endExt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Printable ASCII (32 to 127) and U+FF61 to U+FF9F are treated as single width.
     */
    private static boolean isDbcCase(char c) {
        if (c >= 32 && c <= 127) {
            return true;
        } else if (c >= '\uFF61' && c <= '\uFF9F') {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isDouble(char c) {
        if (!isDbcCase(c))
            return true;
        if (0x4e00 <= c && c < 0x9fa5)  // 汉字范围
            return true;
        return false;
    }
}
