/*
 * Encrypts and decrypts text with AESHelper, using as the key the first 16 characters of the MD5
 * output of a fixed constant.
 */
package com.zenmelia.api;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.md5.MD5Handler;

import com.zenmelia.api.utils.AESHelper;

/**
 * api秘钥操作
 */

public class ApiSecret {
    private static final String KEY = "YOUR_API_SECRET_KEY";

    public static String encrypt(String cleartext) {
        return AESHelper.encrypt(cleartext, getKey());
    }

    public static String decrypt(String ciphertext) {
        // Input that StringUtils.isEmpty accepts yields an empty string without decryption.
        if (StringUtils.isEmpty(ciphertext)) {
            return "";
        }
        return AESHelper.decrypt(ciphertext, getKey());
    }

    private static String getKey() {
        // The key is recomputed on every call.
        return MD5Handler.md5(KEY).substring(0, 16);
    }

}
