package com.zenmelia.zenmelia.common.utils.convert;

/**
 * Null-safe conversions of loosely typed values (map entries, view tags, ids).
 */
public class ConvertUtil {

    /**
     * The value as text, or defaultValue when it is null.
     */
    public static String convert2String(Object value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return String.valueOf(value);
    }

    /**
     * The value as an int: numbers are narrowed, text is parsed; null or text that is not a whole
     * number gives defaultValue.
     */
    public static int convert2Int(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            // intValue truncates and wraps: 3.9 gives 3, and the long 4294967297 gives 1.
            return ((Number) value).intValue();
        }
        try {
            // Trimmed, so " 42 " gives 42. "4.2", "abc" and "2147483648" throw
            // NumberFormatException and give defaultValue.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
