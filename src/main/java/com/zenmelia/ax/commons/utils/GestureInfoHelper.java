/*
 * Keeps login identity and a gesture number password in two preference groups, so a gesture unlock
 * can stand in for a login. The save methods write the logged-in user to "gesture_current_setting"
 * as an encrypted JSON record, together with a last username. bindUserInfoAndNumberPassword or
 * syncUserInfoToGesture then copy that record into "gesture_setting", which also holds the
 * encrypted gesture number and an enabled flag. The query methods decrypt the bound record, parse
 * it and compare its username or mobile with a given or last-used name. A save must run before a
 * bind, since the bind copies only a non-empty current record.
 */
package com.zenmelia.ax.commons.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.bussiness.entity.LoginPersonInfoBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.google.gson.Gson;

public class GestureInfoHelper {

    /**
     * 保存用户身份信息
     *
     * @param context
     * @param loginBean
     * @param lastUsername
     * @param lastPassword
     */
    public static void saveUserInfo(Context context, UserDataBean loginBean, String lastUsername, String lastPassword) {
        // Any exception, including one from a null loginBean, is swallowed and nothing is reported
        // to the caller; a failure before the writes leaves the old stored values in place.
        try {
            LoginPersonInfoBean loginPersonInfoBean = new LoginPersonInfoBean();
            loginPersonInfoBean.setAuthCode(loginBean.authCode);
            loginPersonInfoBean.setBigPortrait(loginBean.bigPortrait);
            loginPersonInfoBean.setMiddlePortrait(loginBean.middlePortrait);
            loginPersonInfoBean.setSmallPortrait(loginBean.smallPortrait);
            loginPersonInfoBean.setMobile(loginBean.mobile);
            loginPersonInfoBean.setUid(loginBean.uid);
            loginPersonInfoBean.setUsername(loginBean.username);
            // The stored password is the one the caller passes, not a field of loginBean.
            // lastUsername is stored separately, and it is what lastUserBindGesture and
            // needClearLastUserGesture later compare.
            loginPersonInfoBean.setPassword(lastPassword);
            loginPersonInfoBean.setToken(loginBean.token);

            Gson gson = new Gson();
            String loginBeanJson = gson.toJson(loginPersonInfoBean);
            // The record is stored only as ApiSecret.encrypt output; every reader in this class
            // calls ApiSecret.decrypt on it before parsing.
            loginBeanJson = ApiSecret.encrypt(loginBeanJson);
            //保存当前的用户名和json
            PreferenceHelper.write(context, "gesture_current_setting",
                    "gesture_current_json", loginBeanJson);
            PreferenceHelper.write(context, "gesture_current_setting",
                    "gesture_current_lastusername", lastUsername);

        } catch (Exception e) {

        }
    }

    /**
     * 保存用户身份信息 (微信登录）
     *
     * @param context
     * @param loginBean
     * @param lastUsername
     * @param unionid
     */
    public static void saveUserInfoByWeChat(Context context, UserDataBean loginBean, String lastUsername, String unionid) {
        try {
            LoginPersonInfoBean loginPersonInfoBean = new LoginPersonInfoBean();
            loginPersonInfoBean.setAuthCode(loginBean.authCode);
            loginPersonInfoBean.setBigPortrait(loginBean.bigPortrait);
            loginPersonInfoBean.setMiddlePortrait(loginBean.middlePortrait);
            loginPersonInfoBean.setSmallPortrait(loginBean.smallPortrait);
            loginPersonInfoBean.setMobile(loginBean.mobile);
            loginPersonInfoBean.setUid(loginBean.uid);
            loginPersonInfoBean.setUsername(loginBean.username);
            // This variant stores the unionid instead of a password, which is what lets the
            // binding checks accept an account that has no password.
            loginPersonInfoBean.setUnionid(unionid);
            loginPersonInfoBean.setToken(loginBean.token);

            Gson gson = new Gson();
            String loginBeanJson = gson.toJson(loginPersonInfoBean);
            loginBeanJson = ApiSecret.encrypt(loginBeanJson);
            //保存当前的用户名和json
            PreferenceHelper.write(context, "gesture_current_setting",
                    "gesture_current_json", loginBeanJson);
            PreferenceHelper.write(context, "gesture_current_setting",
                    "gesture_current_lastusername", lastUsername);

        } catch (Exception e) {

        }
    }

    /**
     * 绑定用户身份信息和手势密码
     *
     * @param context
     * @param numberPassword
     */
    public static void bindUserInfoAndNumberPassword(Context context,
                                                     String numberPassword) {
        try {
            String loginBeanJson = PreferenceHelper.readString(context, "gesture_current_setting",
                    "gesture_current_json", "");
            // The current record is copied exactly as stored, still encrypted, while the gesture
            // number is encrypted here. Nothing is written unless both values are non-empty.
            String numberPwdTpm = ApiSecret.encrypt(numberPassword);

            if (!TextUtils.isEmpty(loginBeanJson)
                    && !TextUtils.isEmpty(numberPwdTpm)) {

                // The record, the number and the enabled flag are written together, so a bind
                // switches gestures back on even after setCanUseGesture(false).
                PreferenceHelper.write(context, "gesture_setting", "gesture_json",
                        loginBeanJson);
                PreferenceHelper.write(context, "gesture_setting", "gesture_number",
                        numberPwdTpm);
                PreferenceHelper.write(context, "gesture_setting",
                        "gesture_canusegesture", true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 将当前保存的用户信息同步到手势设置中。
     *
     * @param context
     */
    public static void syncUserInfoToGesture(Context context) {
        try {
            String loginBeanJson = PreferenceHelper.readString(context, "gesture_current_setting",
                    "gesture_current_json", "");
            // Only the identity record is refreshed; the gesture number and the enabled flag keep
            // their current values.
            if (!TextUtils.isEmpty(loginBeanJson)) {
                PreferenceHelper.write(context, "gesture_setting", "gesture_json",
                        loginBeanJson);
            }

        } catch (Exception e) {

        }
    }

    /**
     * 获取保存的手势密码
     *
     * @param context
     * @return
     */
    public static String getNumberPassword(Context context) {
        String pwdTpm = PreferenceHelper.readString(context, "gesture_setting",
                "gesture_number", "");
        // The stored number is the encrypted form written by bindUserInfoAndNumberPassword, so it
        // is decrypted on the way out.
        return ApiSecret.decrypt(pwdTpm);
    }

    /**
     * 获取保存的上一次登录的手势用户名
     *
     * @param context
     * @return
     */
    public static String getLastUsername(Context context) {
        return PreferenceHelper.readString(context, "gesture_current_setting",
                "gesture_current_lastusername", "");
    }

    /**
     * 是否开启手势密码
     *
     * @param context
     * @param isCanUseGesture true开启，false关闭
     */
    public static void setCanUseGesture(Context context, boolean isCanUseGesture) {
        PreferenceHelper.write(context, "gesture_setting", "gesture_canusegesture",
                isCanUseGesture);
    }

    /**
     * 是否可以使用手势，默认值为true
     *
     * @param context
     * @return true:可以,false:不可以
     */
    public static boolean isCanUseGesture(Context context) {
        // With no stored flag, gestures count as enabled. clearGestureInfo removes this key, so
        // after a clear this method returns true.
        return PreferenceHelper.readBoolean(context, "gesture_setting",
                "gesture_canusegesture", true);
    }

    /**
     * 编辑的用户是否有绑定的手势密码
     *
     * @param context
     * @param editUsername
     * @return
     */
    public static boolean editUserHaveBindGesture(Context context, String editUsername) {
        // Returns true only when all of these hold: a bound record exists, a gesture number is
        // stored, and editUsername matches the record's username or mobile, ignoring case. The
        // record must also have both a username and a password, or have a unionid. Any decrypt or
        // parse exception gives false.
        try {
            String loginjson = PreferenceHelper.readString(context, "gesture_setting",
                    "gesture_json", "");
            loginjson = ApiSecret.decrypt(loginjson);
            if (!TextUtils.isEmpty(loginjson)) {
                LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(loginjson, LoginPersonInfoBean.class);
                if (loginPersonInfoBean != null) {
                    String gestureusername = loginPersonInfoBean.getUsername();
                    String gesturemobile = loginPersonInfoBean.getMobile();
                    String gesturenumberpwd = PreferenceHelper.readString(context, "gesture_setting",
                            "gesture_number", "");
                    if (!TextUtils.isEmpty(editUsername)
                            && !TextUtils.isEmpty(gesturenumberpwd)) {
                        // Example: for a record with username "abc" and mobile "123", editUsername
                        // "ABC" or "123" matches, while "abd" does not.
                        if ((!TextUtils.isEmpty(gestureusername) && editUsername.equalsIgnoreCase(gestureusername))
                                || (!TextUtils.isEmpty(gesturemobile) && editUsername.equalsIgnoreCase(gesturemobile))) {
                            String gesturepwd = loginPersonInfoBean.getPassword();
                            String gestureunionid = loginPersonInfoBean.getUnionid();
                            // A password record also needs a non-empty username, while a unionid
                            // record passes on the unionid alone; lastUserBindGesture accepts a
                            // password without checking the username.
                            if ((!TextUtils.isEmpty(gestureusername) && !TextUtils.isEmpty(gesturepwd))
                                    || !TextUtils.isEmpty(gestureunionid)) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 上次登录用户是否是绑定了手势密码
     *
     * @param context
     * @return
     */
    public static boolean lastUserBindGesture(Context context) {
        try {
            String loginjson = PreferenceHelper.readString(context, "gesture_setting",
                    "gesture_json", "");
            loginjson = ApiSecret.decrypt(loginjson);
            if (!TextUtils.isEmpty(loginjson)) {
                LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(loginjson, LoginPersonInfoBean.class);
                // The compared name is the one saved by the last saveUserInfo or
                // saveUserInfoByWeChat call, not the username inside the bound record.
                String lastUsername = PreferenceHelper.readString(context, "gesture_current_setting",
                        "gesture_current_lastusername", "");
                if (loginPersonInfoBean != null) {
                    String gestureusername = loginPersonInfoBean.getUsername();
                    String gesturepwd = loginPersonInfoBean.getPassword();
                    String gestureunionid = loginPersonInfoBean.getUnionid();
                    String gesturemobile = loginPersonInfoBean.getMobile();
                    String gesturenumberpwd = PreferenceHelper.readString(context, "gesture_setting",
                            "gesture_number", "");
                    if (!TextUtils.isEmpty(lastUsername)
                            && !TextUtils.isEmpty(gesturenumberpwd)) {
                        if ((!TextUtils.isEmpty(gestureusername) && lastUsername.equalsIgnoreCase(gestureusername))
                                || (!TextUtils.isEmpty(gesturemobile) && lastUsername.equalsIgnoreCase(gesturemobile))) {
                            if ((!TextUtils.isEmpty(gesturepwd)) || (!TextUtils.isEmpty(gestureunionid))) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否需要清除最近一次登录用户的信息，
     * 判断条件为：上次登录和已保存的用户信息不匹配
     *
     * @param context
     * @return
     */
    public static boolean needClearLastUserGesture(Context context) {
        // Returns true when a gesture binding exists but the last saved login is a different
        // account, meaning the last name matches neither the bound username nor the bound mobile.
        // It needs a non-empty last username, gesture number and current record. Every other path,
        // including exceptions, returns false.
        try {
            String loginjson = PreferenceHelper.readString(context, "gesture_setting",
                    "gesture_json", "");
            loginjson = ApiSecret.decrypt(loginjson);
            if (!TextUtils.isEmpty(loginjson)) {
                LoginPersonInfoBean loginPersonInfoBean = GsonUtil.GsonToBean(loginjson, LoginPersonInfoBean.class);
                if (loginPersonInfoBean != null) {
                    String lastusername = PreferenceHelper.readString(context, "gesture_current_setting",
                            "gesture_current_lastusername", "");
                    String lastgesturejson = PreferenceHelper.readString(context, "gesture_current_setting",
                            "gesture_current_json", "");
                    if (loginPersonInfoBean != null) {
                        String gestureusername = loginPersonInfoBean.getUsername();
                        String gesturemobile = loginPersonInfoBean.getMobile();
                        String gesturenumberpwd = PreferenceHelper.readString(context, "gesture_setting",
                                "gesture_number", "");
                        if (!TextUtils.isEmpty(lastusername)
                                && !TextUtils.isEmpty(gesturenumberpwd)
                                && !TextUtils.isEmpty(lastgesturejson)) {
                            // equalsIgnoreCase returns false for a null argument, so a record with
                            // no username or no mobile counts as a mismatch on that field.
                            if (!lastusername.equalsIgnoreCase(gestureusername)
                                    && !lastusername.equalsIgnoreCase(gesturemobile)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 已绑定的用户身份信息
     *
     * @param context
     * @return
     */
    public static LoginPersonInfoBean getBindedUserInfo(Context context) {
        // Returns the parsed bound record, or null when nothing is bound or when decryption or
        // parsing throws.
        try {
            String loginjson = PreferenceHelper.readString(context, "gesture_setting",
                    "gesture_json", "");
            loginjson = ApiSecret.decrypt(loginjson);
            if (!TextUtils.isEmpty(loginjson)) {
                return GsonUtil.GsonToBean(loginjson, LoginPersonInfoBean.class);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 清空手势密码
     *
     * @param context
     */
    public static void clearGestureInfo(Context context) {
        // Only the gesture_setting keys are removed. The current record and last username in
        // gesture_current_setting stay, so a later syncUserInfoToGesture restores the record but
        // not the gesture number.
        PreferenceHelper.remove(context, "gesture_setting", "gesture_json");
        PreferenceHelper.remove(context, "gesture_setting", "gesture_number");
        PreferenceHelper.remove(context, "gesture_setting", "gesture_canusegesture");
    }

}
