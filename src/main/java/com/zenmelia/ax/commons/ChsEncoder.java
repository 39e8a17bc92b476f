/*
 * Percent-encodes and decodes strings with URLEncoder and URLDecoder, either the whole string or
 * only the runs of characters in the range U+4E00 to U+9FA5, and tests a string for such
 * characters. Each method is static, and the pattern is compiled again on every call. Any
 * exception, including an unsupported charset name or a null input, is rethrown wrapped in
 * FBException.
 */
package com.zenmelia.ax.commons;

import com.zenmelia.ax.exception.FBException;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChsEncoder {
    //中文正则
    private static String zhPattern = "[\u4e00-\u9fa5]+";

    /**
     * 对参数中的中文字符进行转码
     *
     * @param input   待转码的字符串
     * @param charset 编码格式
     * @return 返回转码的字符串
     */
    public static String encode(String input, String charset) {
        StringBuffer result = new StringBuffer();

        try {
            Pattern p = Pattern.compile(zhPattern);
            Matcher m = p.matcher(input);

            // Each maximal run of matching characters is replaced by its encoded bytes, and
            // appendReplacement copies the unmatched text before it; e.g. "a中b" with UTF-8 becomes
            // "a%E4%B8%ADb".
            while (m.find()) {
                m.appendReplacement(result,
                        URLEncoder.encode(m.group(0), charset));
            }

            // Copies the text after the last match, so input with no match comes back unchanged.
            m.appendTail(result);

            return result.toString();
        } catch (Exception ex) {
            throw new FBException(ex);
        }
    }

    public static String encodeUid(String uid, String charset) {
        try {
            return URLEncoder.encode(uid,charset);
        } catch (Exception ex) {
            throw new FBException(ex);
        }
    }
    public static String decodeUid(String uid, String charset) {
        try {
            return URLDecoder.decode(uid, charset);
        } catch (Exception ex) {
            throw new FBException(ex);
        }
    }

    /**
     * 判断字符串中是否有中文字符
     *
     * @param input 待判断的字符串
     * @return true - 包含有中文字符 false - 不包含有中文字符
     */
    public static boolean isChs(String input) {
        try {
            Pattern p = Pattern.compile(zhPattern);
            Matcher m = p.matcher(input);

            // True as soon as one matching character occurs anywhere in input.
            return m.find();
        } catch (Exception ex) {
            throw new FBException(ex);
        }
    }
}
