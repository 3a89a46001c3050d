// Stand-in for TinyPinyin (not served / cannot run here): words whose reading differs from the single-character one.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** word -> upper-case pinyin of each of its characters */
    Map<String, String[]> mapping();
}
