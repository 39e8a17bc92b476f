package cn.zalravio.alibs.utils.phone;

import android.os.Build;

/**
 * 手机信息
 */
public class PhoneUtil {

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本, e.g. "8.1.0"
     */
    public static String getVersionWithPhone() {
        return Build.VERSION.RELEASE;
    }
}
