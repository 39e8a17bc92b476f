/*
 * Encrypts and decrypts strings with AESHelper under a key made of the first 16 characters of
 * MD5Util.MD5Lower applied to a fixed constant.
 */
package com.zenmelia.zenmelia.common.utils.encrypt;

import com.zenmelia.zenmelia.common.utils.md5.MD5Util;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

public class ApiSecret {

    // 密钥
    private final static String KEY = "com.zenmelia.app";

    /**
     * 加密
     *
     * @param cleartext
     *            待加密字符串
     * @return 已加密字符串
     */
    public static String encrypt(String cleartext) {
        return AESHelper.encrypt(cleartext, getKey());
    }

    /**
     * 解密
     *
     * @param ciphertext
     *            已加密字符串
     * @return 未加密字符串
     */
    public static String decrypt(String ciphertext) {
        String result = "";
        // Input that StringUtil.isNullString flags skips decryption and yields an empty string;
        // encrypt makes no such check.
        if (!StringUtil.isNullString(ciphertext)) {
            result = AESHelper.decrypt(ciphertext,getKey());
        }
        return result;
    }

    private  static String getKey(){
        String key = MD5Util.MD5Lower(KEY);
        return key.substring(0,16);
    }
}
