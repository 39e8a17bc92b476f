/*
 * Keeps the login data that gesture unlock relies on, in two preference groups accessed through
 * PreferenceHelper. gesture_current_setting holds the latest login as encrypted JSON plus the last
 * username; gesture_setting holds the account bound to a gesture, its encrypted number password
 * and an enabled flag. The save methods copy fields from the login response into a
 * LoginPersonInfoBean, serialize it with Gson, encrypt it with ApiSecret and write it to the
 * current group. bindUserInfoAndNumberPassword and syncUserInfoToGesture copy that encrypted text
 * into the gesture group. The query methods decrypt and parse the bound text and compare it with
 * the last username or a typed name.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.text.TextUtils;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.entity.LoginNewBeanRspData;
import com.zenmelia.ax.entity.LoginPersonInfoBean;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.google.gson.Gson;

public class GestureInfoHelper {
    /**
     * Works like saveUserInfo but records unionid instead of a password. The later checks accept
     * either a password or a unionid as a usable binding.
     */
    public static void saveUserInfoByWeChat(Context context, LoginNewBeanRspData loginBean, String lastUsername, String unionid) {
        // Any exception, such as from a null loginBean, is swallowed, and whatever writes had not
        // happened yet are skipped.
        try {
            LoginPersonInfoBean loginPersonInfoBean = new LoginPersonInfoBean();
            loginPersonInfoBean.setAuthcode(loginBean.getAuthcode());
            loginPersonInfoBean.setAvatar_big(loginBean.getAvatar_big());
            loginPersonInfoBean.setAvatar_middle(loginBean.getAvatar_middle());
            loginPersonInfoBean.setAvatar_small(loginBean.getAvatar_small());
            loginPersonInfoBean.setEmail(loginBean.getEmail());
            loginPersonInfoBean.setGroupid(loginBean.getGroupid());
            loginPersonInfoBean.setMobile(loginBean.getMobile());
            loginPersonInfoBean.setUid(loginBean.getUid());
            loginPersonInfoBean.setUsername(loginBean.getUsername());
            loginPersonInfoBean.setUnionid(unionid);

            Gson gson = new Gson();
            String jsonStr = gson.toJson(loginPersonInfoBean);
            // The JSON is encrypted before it is stored. Readers decrypt it before parsing, while
            // the bind and sync methods copy the encrypted text as it is.
            jsonStr = ApiSecret.encrypt(jsonStr);//加密

            PreferenceHelper.write(context, "gesture_current_setting", "gesture_current_json", jsonStr);
            PreferenceHelper.write(context, "gesture_current_setting", "gesture_current_lastusername", lastUsername);
        } catch (Exception e) {

        }
    }

    /**
     * Saves the latest login together with its password into the current group. The gesture group
     * is not touched until bindUserInfoAndNumberPassword or syncUserInfoToGesture is called.
     */
    public static void saveUserInfo(Context context, LoginNewBeanRspData loginBean, String lastUsername, String password) {
        try {
            LoginPersonInfoBean loginPersonInfoBean = new LoginPersonInfoBean();
            loginPersonInfoBean.setAuthcode(loginBean.getAuthcode());
            loginPersonInfoBean.setAvatar_big(loginBean.getAvatar_big());
            loginPersonInfoBean.setAvatar_middle(loginBean.getAvatar_middle());
            loginPersonInfoBean.setAvatar_small(loginBean.getAvatar_small());
            loginPersonInfoBean.setEmail(loginBean.getEmail());
            loginPersonInfoBean.setGroupid(loginBean.getGroupid());
            loginPersonInfoBean.setMobile(loginBean.getMobile());
            loginPersonInfoBean.setUid(loginBean.getUid());
            loginPersonInfoBean.setUsername(loginBean.getUsername());
            loginPersonInfoBean.setPassword(password);

            Gson gson = new Gson();
            String jsonStr = gson.toJson(loginPersonInfoBean);
            jsonStr = ApiSecret.encrypt(jsonStr);//加密

            PreferenceHelper.write(context, "gesture_current_setting", "gesture_current_json", jsonStr);
            PreferenceHelper.write(context, "gesture_current_setting", "gesture_current_lastusername", lastUsername);
        } catch (Exception e) {

        }
    }

    public static void bindUserInfoAndNumberPassword(Context context, String numberPassword) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_json", "");
            // The number password is encrypted on its own and stored apart from the JSON.
            // getNumberPassword decrypts it back.
            String s = ApiSecret.encrypt(numberPassword);
            // Nothing is written when no current login was saved or encryption returns empty text,
            // so any existing binding stays as it was.
            if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(s)) {
                return;
            }
            PreferenceHelper.write(context, "gesture_setting", "gesture_json", jsonStr);
            PreferenceHelper.write(context, "gesture_setting", "gesture_number", s);
            // Binding a gesture also turns gesture use on.
            PreferenceHelper.write(context, "gesture_setting", "gesture_canusegesture", true);
        } catch (Exception e) {

        }
    }

    /**
     * Refreshes the bound account with the latest login but keeps the number password and the
     * enabled flag unchanged.
     */
    public static void syncUserInfoToGesture(Context context) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_json", "");
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            PreferenceHelper.write(context, "gesture_setting", "gesture_json", jsonStr);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the middle avatar of the latest login. An empty string comes back when nothing is
     * stored, decryption gives nothing, parsing fails or any step throws.
     */
    public static String getLoginUserAvatar(Context context) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_json", "");
            if (TextUtils.isEmpty(jsonStr)) {
                return "";
            }
            String jsonStrDecrypt = ApiSecret.decrypt(jsonStr);
            if (TextUtils.isEmpty(jsonStrDecrypt)) {
                return "";
            }
            LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(jsonStrDecrypt, LoginPersonInfoBean.class);
            if (loginPersonInfoBean == null) {
                return "";
            }
            return loginPersonInfoBean.getAvatar_middle();
        } catch (Exception e) {

        }
        return "";
    }

    public static String getNumberPassword(Context context) {
        // This method has no try/catch, so any exception from decrypt reaches the caller.
        String numberPassword = PreferenceHelper.readString(context, "gesture_setting", "gesture_number", "");
        return ApiSecret.decrypt(numberPassword);
    }

    public static String getLastUsername(Context context) {
        return PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_lastusername", "");
    }

    public static void setCanUseGesture(Context context, boolean isCanUseGesture) {
        PreferenceHelper.write(context, "gesture_setting", "gesture_canusegesture", isCanUseGesture);
    }

    public static boolean isCanUseGesture(Context context) {
        // Returns true when the flag was never written or was removed by clearGestureInfo.
        return PreferenceHelper.readBoolean(context, "gesture_setting", "gesture_canusegesture", true);
    }

    /**
     * Returns true only when the typed name matches the bound username or mobile, ignoring case, a
     * number password is stored, and the binding holds a username with a password or a unionid.
     * Example: if the bound username is user1, typing USER1 or the bound mobile passes the match,
     * while typing user2 returns false.
     */
    public static boolean editUserHaveBindGesture(Context context, String editUsername) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_setting", "gesture_json", "");
            jsonStr = ApiSecret.decrypt(jsonStr);
            if (TextUtils.isEmpty(jsonStr)) {
                return false;
            }
            LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(jsonStr, LoginPersonInfoBean.class);
            if (loginPersonInfoBean == null) {
                return false;
            }
            String userName = loginPersonInfoBean.getUsername();
            String mobile = loginPersonInfoBean.getMobile();
            String numberPassword = PreferenceHelper.readString(context, "gesture_setting", "gesture_number", "");
            // The name fails the match only when it matches neither field. An empty username or
            // mobile counts as not matching that field.
            if (TextUtils.isEmpty(editUsername) || TextUtils.isEmpty(numberPassword) || (
                    (TextUtils.isEmpty(userName) || !editUsername.equalsIgnoreCase(userName)) && (TextUtils.isEmpty(mobile) || !editUsername.equalsIgnoreCase(mobile))
            )
                    ) {
                return false;
            }
            String password = loginPersonInfoBean.getPassword();
            String unionid = loginPersonInfoBean.getUnionid();
            return ( !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) ) || !TextUtils.isEmpty(unionid);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Unlike editUserHaveBindGesture, this compares the last username only with the bound username
     * and never with the mobile.
     */
    public static boolean lastUserBindGesture(Context context) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_setting", "gesture_json", "");
            jsonStr = ApiSecret.decrypt(jsonStr);
            if (TextUtils.isEmpty(jsonStr)) {
                return false;
            }
            LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(jsonStr, LoginPersonInfoBean.class);
            String lastUsername = PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_lastusername", "");
            if (loginPersonInfoBean == null) {
                return false;
            }
            String userName = loginPersonInfoBean.getUsername();
            String password = loginPersonInfoBean.getPassword();
            String unionid = loginPersonInfoBean.getUnionid();
            String numberPassword = PreferenceHelper.readString(context, "gesture_setting", "gesture_number", "");
            // A bound account with an empty username always gives false here, even when a unionid
            // is stored.
            if (TextUtils.isEmpty(lastUsername) || TextUtils.isEmpty(numberPassword) || TextUtils.isEmpty(userName)
                    || !lastUsername.equalsIgnoreCase(userName)) {
                return false;
            }
            return !TextUtils.isEmpty(password) || !TextUtils.isEmpty(unionid);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns null when nothing is bound, decryption gives nothing, parsing fails or anything
     * throws.
     */
    public static LoginPersonInfoBean getBindedUserInfo(Context context) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_setting", "gesture_json", "");
            jsonStr = ApiSecret.decrypt(jsonStr);
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            return GsonUtil.GsonToBean(jsonStr, LoginPersonInfoBean.class);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Only the gesture group is cleared and the latest login is kept. Afterwards isCanUseGesture
     * reports true again through its default.
     */
    public static void clearGestureInfo(Context context) {
        PreferenceHelper.remove(context, "gesture_setting", "gesture_json");
        PreferenceHelper.remove(context, "gesture_setting", "gesture_number");
        PreferenceHelper.remove(context, "gesture_setting", "gesture_canusegesture");
    }

    /**
     * Returns true when a binding with a number password exists and a latest login is stored, but
     * the last username matches neither the bound username nor the bound mobile. Example: bound
     * user1 with last username user2 gives true, and last username USER1 gives false.
     */
    public static boolean needClearLastUserGesture(Context context) {
        try {
            String jsonStr = PreferenceHelper.readString(context, "gesture_setting", "gesture_json", "");
            jsonStr = ApiSecret.decrypt(jsonStr);
            if (TextUtils.isEmpty(jsonStr)) {
                return false;
            }
            LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(jsonStr, LoginPersonInfoBean.class);
            if (loginPersonInfoBean == null) {
                return false;
            }
            String lastUsername = PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_lastusername", "");
            String lastJsonStr = PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_json", "");

            if (loginPersonInfoBean == null) {
                return false;
            }

            String userName = loginPersonInfoBean.getUsername();
            String mobile = loginPersonInfoBean.getMobile();
            String numberPassword = PreferenceHelper.readString(context, "gesture_setting", "gesture_number", "");
            // equalsIgnoreCase returns false for a null argument, so a missing username or mobile
            // never counts as a match here.
            if (TextUtils.isEmpty(lastUsername) || TextUtils.isEmpty(numberPassword) || TextUtils.isEmpty(lastJsonStr)
                    || lastUsername.equalsIgnoreCase(userName) || lastUsername.equalsIgnoreCase(mobile)
                    ) {
                return false;
            }
            return true;
        } catch (Exception e) {

        }
        return false;
    }
}
