package com.zenmelia.zenmelia.common.utils.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times relative to now.
 */
public class TimeFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A time in epoch milliseconds as the screens show it: "刚刚" within a minute, "N分钟前" within an
     * hour, "N小时前" within a day, older ones as the date "yyyy-MM-dd".
     */
    public static String formatInHour(long time) {
        // A time in the future gives a negative diff and shows "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down: 119 seconds ago shows "1分钟前".
            return (diff / MINUTE) + "分钟前";
        }
        if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        }
        // A new SimpleDateFormat on each call, since instances are not thread-safe. The time zone
        // is the device default.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
