// Stand-in for TinyPinyin (not served / cannot run here): conversion by pinyin4j (upper case, no tone, ü as V); dictionary words matched longest first.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Map<String, String[]> dict = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        for (PinyinDict d : config.dicts) {
            words.putAll(d.mapping());
        }
        dict = words;
    }

    public static boolean isChinese(char c) {
        return c == '〇' || (c >= 0x4E00 && c <= 0x9FA5 && readings(c) != null);
    }

    /** The character's first reading, or the character itself when it is not Chinese. */
    public static String toPinyin(char c) {
        String[] r = c == '〇' ? new String[]{"LING"} : readings(c);
        return r == null || r.length == 0 ? String.valueOf(c) : r[0];
    }

    public static String toPinyin(String str, String separator) {
        Map<String, String[]> words = dict;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < str.length(); ) {
            String[] match = null;
            int len = 0;
            for (Map.Entry<String, String[]> e : words.entrySet()) {
                if (e.getKey().length() > len && str.startsWith(e.getKey(), i)) {
                    match = e.getValue();
                    len = e.getKey().length();
                }
            }
            if (match != null) {
                for (String s : match) {
                    out.add(s);
                }
                i += len;
            } else {
                out.add(toPinyin(str.charAt(i++)));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < out.size(); i++) {
            sb.append(i == 0 ? "" : separator).append(out.get(i));
        }
        return sb.toString();
    }

    private static String[] readings(char c) {
        try {
            // Readings come from pinyin4j's data rather than TinyPinyin's own tables, so the first
            // reading of a polyphonic character, which toPinyin returns, may differ from the one
            // TinyPinyin gives.
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
