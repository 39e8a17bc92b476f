/*
 * Enumerates mobile network carriers; each constant stores a Chinese label, and toString returns
 * that label rather than the constant name.
 */
package cn.zalravio.alibs.utils.net;

/**
 * 运营商-手机
 *
 */
public enum NetProvider {
    UNKNOWN("未知网络"),
    /**
     * 中国联通，中国unicom\联通
     */
    UNICOM("联通"),
    /**
     * 中国移动，中国mobile\移动
     */
    MOBILE("移动"),
    /**
     * 中国电信，中国telecom\电信
     */
    TELECOM("电信");

    NetProvider(String type) {
        this.type = type;
    }

    private String type;

    @Override
    public String toString() {
        return type;
    }
}
