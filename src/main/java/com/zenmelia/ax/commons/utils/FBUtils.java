package com.zenmelia.ax.commons.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers shared by the ax screens: sizes, dates, storage, input checks and the user icon URL.
 * They are reached as FBUtils.FBUtil.x(...).
 */
public class FBUtils {

    /**
     * The avatar URL of the user whose id is in uid (see FBUtil.getUserIcon).
     */
    public static StringBuffer getUserIcon(StringBuffer uid) {
        // The caller's buffer is changed as well as returned.
        return FBUtil.getUserIcon(uid);
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on; 95 gives "01:35".
     */
    public static String secToTime(int seconds) {
        // Zero and negative values both show "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        // 3725 gives hour 1, minute 2, second 5, shown as "1:02:05".
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;
        if (hour > 0) {
            // A fixed locale keeps the digits the same on every device.
            return String.format(Locale.CHINA, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * The text cut to at most length characters, with "..." when it was cut; null gives "".
     */
    public static String trimStrToLength(String str, int length) {
        if (str == null) {
            return "";
        }
        // Counts chars, and "..." adds three more: ("abcdef", 4) gives "abcd...". A cut can split
        // a surrogate pair.
        return str.length() > length ? str.substring(0, length) + "..." : str;
    }

    public static class FBUtil {

        /** Server address of the avatar of a user id. */
        private static final String USER_ICON_URL = "http://www.forum.example/uc_server/avatar.php?uid=";

        public static int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel for positive values: 11dp at density 1.5 is
            // 16.5, which becomes 17.
            return (int) (dpValue * scale + 0.5f);
        }

        public static int px2dip(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        }

        public static int getWindowsWidth(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }

        public static int getWindowsHeight(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }

        /**
         * Height of the status bar in pixels, 0 when the system gives none.
         */
        public static int getStatusBarHeight(Context context) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The id is 0 when the system has no such dimension.
            return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }

        /**
         * A new formatter for "yyyy-MM-dd HH:mm:ss" (one per call: SimpleDateFormat is not
         * thread safe).
         */
        public static SimpleDateFormat getDateTime() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }

        /**
         * A time given in seconds since 1970, as "刚刚", "5分前", "3小时前" and so on.
         */
        public static String getTimeStr(long seconds) {
            return TimeUtil.getTimeStr(seconds);
        }

        /**
         * The avatar URL of the user whose id is in uid (middle size). The buffer itself is
         * extended and returned.
         */
        public static StringBuffer getUserIcon(StringBuffer uid) {
            // "123" becomes the avatar URL ending in "uid=123&size=middle".
            return uid.insert(0, USER_ICON_URL).append("&size=middle");
        }

        public static boolean existSDCard() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        /**
         * Free space of the external storage in MB.
         */
        public static long getSDFreeSize() {
            File path = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(path.getPath());
            long blockSize = sf.getBlockSizeLong();
            long freeBlocks = sf.getAvailableBlocksLong();
            // The multiply is done in long before the divides, so large cards don't overflow; the
            // result rounds down to whole MB.
            return (freeBlocks * blockSize) / 1024 / 1024;
        }

        /**
         * File name for an image URL: its last path segment without the query. The same URL
         * always gives the same name.
         */
        public static String getImageName(String url) {
            String name = url;
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            name = name.substring(name.lastIndexOf('/') + 1);
            if (name.length() == 0) {
                name = String.valueOf(url.hashCode());
            }
            if (name.indexOf('.') < 0) {
                name = name + ".jpg";
            }
            return name;
        }

        public static boolean isEmail(String email) {
            if (email == null) {
                return false;
            }
            // The text is trimmed first, so spaces around it still pass. The final label needs at
            // least two letters.
            return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email.trim());
        }

        /**
         * An 11-digit mainland mobile number starting with 1.
         */
        public static boolean isMobile(String mobile) {
            if (mobile == null) {
                return false;
            }
            // The second digit must be 3 to 9.
            return Pattern.matches("^1[3-9]\\d{9}$", mobile.trim());
        }

        /**
         * True when the text holds a character outside the Basic Multilingual Plane or in the
         * symbol blocks that emoji use.
         */
        public static boolean containsEmoji(String source) {
            if (source == null) {
                return false;
            }
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                // Surrogates cover everything above U+FFFF. 0x2600–0x27BF also catches plain
                // symbols such as ★. 0x200D and 0xFE0F are the joiner and the variation selector
                // inside emoji sequences.
                if (Character.isSurrogate(c)
                        || (c >= 0x2600 && c <= 0x27BF)
                        || (c >= 0x2B00 && c <= 0x2BFF)
                        || c == 0x200D || c == 0xFE0F) {
                    return true;
                }
            }
            return false;
        }

        public static boolean checkApkExist(Context context, String packageName) {
            if (packageName == null || "".equals(packageName)) {
                return false;
            }
            try {
                // GET_UNINSTALLED_PACKAGES also finds an app removed with its data kept.
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public static String getVersionName(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // "" rather than null, so callers can show it directly.
                return "";
            }
        }
    }
}
