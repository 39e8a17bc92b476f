package com.zenmelia.ax.commons.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of a name, for sorting and indexing friends by letter.
 */
public class PinyinUtils {

    /**
     * Built on first use and reused. The check is not synchronized, so two first calls at once may
     * each build one.
     */
    private static Transliterator hanToLatin;

    /**
     * Chinese characters become their toneless pinyin, joined without spaces; letters and digits
     * stay as they are. For example "张三" gives "zhangsan".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        if (hanToLatin == null) {
            // "Han-Latin" gives pinyin with tone marks, and "Latin-ASCII" strips them to plain
            // letters.
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder output = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            // Only the basic range U+4E00–U+9FA5 is transliterated. Other characters, rarer Han
            // ones included, are copied unchanged, one char at a time.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                output.append(hanToLatin.transliterate(Character.toString(c)).replace(" ", "").toLowerCase());
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
