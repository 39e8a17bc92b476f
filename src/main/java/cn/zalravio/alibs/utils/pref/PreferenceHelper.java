package cn.zalravio.alibs.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写: every method names the preference file and the key.
 */
public class PreferenceHelper {

    private static SharedPreferences get(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String key, String value) {
        get(context, fileName).edit().putString(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, boolean value) {
        get(context, fileName).edit().putBoolean(key, value).commit();
    }

    public static String readString(Context context, String fileName, String key, String defValue) {
        return get(context, fileName).getString(key, defValue);
    }

    public static boolean readBoolean(Context context, String fileName, String key, boolean defValue) {
        return get(context, fileName).getBoolean(key, defValue);
    }

    public static void remove(Context context, String fileName, String key) {
        get(context, fileName).edit().remove(key).commit();
    }

    /**
     * Removes every key of the file.
     */
    public static void clean(Context context, String fileName) {
        get(context, fileName).edit().clear().commit();
    }
}
