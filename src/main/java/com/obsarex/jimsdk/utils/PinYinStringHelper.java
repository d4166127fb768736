/*
 * Converts text one char at a time through pinyin4j with lowercase, toneless output, and uses the
 * first reading when a char has several. Chars with no pinyin stay in the output, lowercased in
 * full pinyin and kept as they are in initials. getFirstLetter builds on the full pinyin, so its
 * result follows the same rules.
 */
package com.obsarex.jimsdk.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：全拼、简拼与首字母（用于排序与搜索）
 */
public class PinYinStringHelper {

    /**
     * One shared format, configured once in the static block and only read afterwards.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 全拼，非汉字原样保留
     */
    public static String toPinyin(String text) {
        return convert(text, false);
    }

    /**
     * 简拼：每个汉字取拼音首字母
     */
    public static String toJianpin(String text) {
        return convert(text, true);
    }

    /**
     * 首字母（大写），不是字母时为 #
     */
    public static String getFirstLetter(String text) {
        String pinyin = toPinyin(text);
        // Null or empty text gives #.
        if (pinyin.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        // 张三 gives zhangsan and so Z, abc gives A, and 3abc gives #.
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String convert(String text, boolean initialsOnly) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (pinyins != null && pinyins.length > 0) {
                // substring(0, 1) takes the first letter of the first reading, so 张三 gives zs; in
                // full pinyin ü is written as u:, so 女 gives nu:.
                sb.append(initialsOnly ? pinyins[0].substring(0, 1) : pinyins[0]);
            } else {
                sb.append(initialsOnly ? String.valueOf(c) : String.valueOf(c).toLowerCase());
            }
        }
        return sb.toString();
    }
}
