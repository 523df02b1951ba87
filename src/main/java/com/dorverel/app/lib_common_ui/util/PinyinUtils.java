/*
 * Converts Chinese text to pinyin one char at a time, as either whole syllables or just the
 * initials. Each char goes through toPinyin, which first checks a small table of place-name
 * readings and then takes pinyin4j's first reading. A char with no reading is kept as it is,
 * lowercased.
 */
package com.dorverel.app.lib_common_ui.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），多音字取第一个读音（城市名开头的几个取地名读音），非汉字原样保留
 */
public class PinyinUtils {
    /**
     * 城市名开头的多音字取地名读音（先于 pinyin4j），如 重庆 chong、长沙 chang、厦门 xia
     */
    private static final String PLACE_CHARS = "重长厦蚌六乐";
    /**
     * Aligned by index with PLACE_CHARS, so both must keep the same order and length; for example
     * 厦 sits at index 2 and maps to "xia".
     */
    private static final String[] PLACE_PINYINS = {"chong", "chang", "xia", "beng", "lu", "le"};

    /**
     * 每个字的拼音首字母，如 "北京" → "bj"
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        // A null argument throws NullPointerException here. Example: "北京A1" gives "bja1", since A
        // and 1 have no pinyin and are kept lowercased.
        for (char c : chinese.toCharArray()) {
            String py = toPinyin(c);
            sb.append(py == null ? String.valueOf(c).toLowerCase() : py.substring(0, 1));
        }
        return sb.toString();
    }

    /**
     * 全拼，如 "北京" → "beijing"
     */
    public static String getPinYin(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String py = toPinyin(c);
            sb.append(py == null ? String.valueOf(c).toLowerCase() : py);
        }
        return sb.toString();
    }

    /**
     * Returns null for any char without a reading, and also when pinyin4j rejects the format, so
     * both callers fall back to the char itself in either case.
     */
    private static String toPinyin(char c) {
        if (PLACE_CHARS.indexOf(c) >= 0) {
            return PLACE_PINYINS[PLACE_CHARS.indexOf(c)];
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V, ü is written as v, so a syllable such as nü comes out as "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return pinyins == null || pinyins.length == 0 ? null : pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
