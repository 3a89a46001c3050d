// Stand-in for TinyPinyin's city lexicon (not served / cannot run here): a few Chinese place names whose characters read otherwise than their first reading.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict implements PinyinDict {
    private static final String[][] WORDS = {
            {"长", "CHANG"}, {"长子", "ZHANG ZI"}, {"都", "DU"}, {"重庆", "CHONG QING"}, {"厦门", "XIA MEN"},
            {"蚌埠", "BENG BU"}, {"六安", "LU AN"}, {"乐清", "YUE QING"}, {"东阿", "DONG E"}, {"番禺", "PAN YU"},
            {"单县", "SHAN XIAN"}, {"铅山", "YAN SHAN"}, {"莘县", "SHEN XIAN"}, {"洪洞", "HONG TONG"},
            {"黄陂", "HUANG PI"}, {"蔚县", "YU XIAN"}, {"涡阳", "GUO YANG"}, {"曾都", "ZENG DU"},
    };
    private static CnCityDict instance;
    private final Map<String, String[]> mapping = new HashMap<>();

    private CnCityDict() {
        for (String[] w : WORDS) {
            mapping.put(w[0], w[1].split(" "));
        }
    }

    /**
     * The context is ignored here, and the few words are built in.
     */
    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
