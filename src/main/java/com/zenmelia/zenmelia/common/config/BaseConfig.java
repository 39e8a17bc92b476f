package com.zenmelia.zenmelia.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and the shared handling of the server's result codes.
 */
public class BaseConfig {

    /**
     * LogUtils writes only while this is set.
     */
    public static boolean isDebug = true;

    /**
     * Registration id of the (JPush) push service; the app registers with none, so it stays empty.
     */
    public static String registrationId = "";

    /**
     * Token that the push service of the device (MiPush or Huawei) handed to its receiver.
     */
    public static String mobileToken = "";

    /**
     * Push platform that mobileToken comes from: 2 for Huawei push on Huawei devices, 1 for MiPush
     * on all others.
     */
    public static int platformNum = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) ? 2 : 1;

    /**
     * The recode of a request whose token the server does not know (expired or logged out
     * elsewhere).
     */
    private static final int RET_CODE_TOKEN_INVALID = 10005;

    /**
     * User type of the visitor account.
     */
    private static final int TYPE_VISITOR = 3;

    /**
     * Handles a result that is not a success: an invalid token ends the stored login and opens the
     * login screen; any other code shows the server's message.
     */
    public static void retCodeVerify(Context context, int retCode, String retMsg) {
        // 10005 means the server no longer knows the token, so the stored login is ended.
        if (retCode == RET_CODE_TOKEN_INVALID) {
            PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
            // clear runs first; the three values set after it would be wiped if it ran last.
            p.clear();
            // The visitor token may be the one that expired: dropping it makes the next start log
            // in as a new visitor.
            p.setSettingVistorToken("");
            p.setSettingToken("");
            // After this, the stored user counts as a visitor until the next login.
            p.setSettingType(TYPE_VISITOR);
            if (!StringUtil.isNullString(retMsg)) {
                ToastUtil.showToast(retMsg);
            }
            // A null context falls back to the application context.
            Context from = context != null ? context : BaseApplication.getContext();
            Intent intent = new Intent(from, LoginActivity.class);
            // startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            // Returns here, so the message is shown once and not again below.
            return;
        }
        // A message that StringUtil.isNullString accepts shows no toast.
        if (!StringUtil.isNullString(retMsg)) {
            ToastUtil.showToast(retMsg);
        }
    }

    /**
     * The label of a self-media account as it is shown next to its name; the server sends the
     * label text (the name of the media class), null gives "".
     */
    public static String getMediaLabel(String label) {
        if (label == null) {
            return "";
        }
        // Surrounding spaces from the server are dropped before display.
        return label.trim();
    }

    /**
     * The level icons of a user, highest first: a crown for every 64 levels, then a sun for every
     * 16, a moon for every 4 and a star for each level left. Level 0 or less gives an empty list.
     */
    public static List<Drawable> getMediaLevel(int level) {
        List<Drawable> levels = new ArrayList<>();
        if (level <= 0) {
            return levels;
        }
        Context context = BaseApplication.getContext();
        // Greedy split, largest step first. Example: level 87 = 1×64 + 1×16 + 1×4 + 3×1, which
        // gives a crown, a sun, a moon and three stars.
        int[] steps = {64, 16, 4, 1};
        int[] icons = {R.drawable.level_crown, R.drawable.level_sun, R.drawable.level_moon, R.drawable.level_star};
        int rest = level;
        for (int i = 0; i < steps.length; i++) {
            int count = rest / steps[i];
            // Each step works on what the larger steps left over: 87 leaves 23, then 7, then 3.
            rest = rest % steps[i];
            for (int j = 0; j < count; j++) {
                levels.add(ContextCompat.getDrawable(context, icons[i]));
            }
        }
        return levels;
    }
}
