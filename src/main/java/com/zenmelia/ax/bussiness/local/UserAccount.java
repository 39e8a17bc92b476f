/*
 * Keeps the logged-in user's record in the login_result preference file: the whole UserDataBean as
 * Gson JSON passed through ApiSecret.encrypt under userAccountInfo, plus authCode and uid under
 * their own keys. Every reader repeats the same path of read, decrypt, parse with GsonUtil and
 * return one field, and swallows any exception. A missing, blank or unreadable record therefore
 * yields false, an empty string or null rather than an error. exitLogin blanks the three keys,
 * clearOldLoginInfo wipes the whole file, and checkToken uses exitLogin on code 2999.
 */
package com.zenmelia.ax.bussiness.local;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.commons.utils.GsonUtil;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.google.gson.Gson;

public class UserAccount {

    /**
     * 登录结果：
     * <p/>
     * 保存服务器返回的用户信息
     */
    public static void saveAccountInfoToLocal(UserDataBean userData) {

        try {
            Gson gson = new Gson();
            String user_str = gson.toJson(userData);
            String user_str_secret = ApiSecret.encrypt(user_str);
            // The encrypted record is written before the other two keys, so if a later write
            // throws, the empty catch leaves the new record saved while bbsinfo and uid keep their
            // older values.
            PreferenceHelper.write(FBApplication.getInstance(), "login_result", "userAccountInfo", user_str_secret);
            // the older screens (microblog, follows, forum Volley calls) read the auth code and uid under these keys
            PreferenceHelper.write(FBApplication.getInstance(), "login_result", "bbsinfo", userData.authCode);
            PreferenceHelper.write(FBApplication.getInstance(), "login_result", "uid", userData.uid);
        } catch (Exception e) {

        }
    }

    /**
     * Logged in means only that a stored record decrypts to non-empty text and parses to a
     * non-null bean; the token itself is not checked.
     */
    public static boolean isLogin() {
        try {
            String user_str_secret = PreferenceHelper.readString(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            if (!TextUtils.isEmpty(user_str_secret)) {
                String user_str = ApiSecret.decrypt(user_str_secret);

                if (!TextUtils.isEmpty(user_str)) {

                    UserDataBean userData = GsonUtil.GsonToBean(user_str, UserDataBean.class);
                    if (null != userData) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Returns the token from the stored record, or an empty string when nothing is stored,
     * decryption yields nothing, or any step throws.
     */
    public static String getLoginToken() {
        try {
            String user_str_secret = PreferenceHelper.readString(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            if (!TextUtils.isEmpty(user_str_secret)) {
                String user_str = ApiSecret.decrypt(user_str_secret);

                if (!TextUtils.isEmpty(user_str)) {

                    UserDataBean userData = GsonUtil.GsonToBean(user_str, UserDataBean.class);

                    if (null != userData) {
                        return userData.token;
                    }
                }
            }
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Reads authCode from the encrypted record, not from the separate bbsinfo key, though
     * saveAccountInfoToLocal writes the same value to both.
     */
    public static String getLoginAuthCode() {
        try {
            String user_str_secret = PreferenceHelper.readString(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            if (!TextUtils.isEmpty(user_str_secret)) {
                String user_str = ApiSecret.decrypt(user_str_secret);
                if (!TextUtils.isEmpty(user_str)) {

                    UserDataBean userData = GsonUtil.GsonToBean(user_str, UserDataBean.class);
                    if (null != userData) {
                        return userData.authCode;
                    }
                }
            }
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Reads uid from the encrypted record; after a save, the separate uid key holds the same
     * value.
     */
    public static String getLoginUid() {
        try {
            String user_str_secret = PreferenceHelper.readString(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            if (!TextUtils.isEmpty(user_str_secret)) {
                String user_str = ApiSecret.decrypt(user_str_secret);
                if (!TextUtils.isEmpty(user_str)) {

                    UserDataBean userData = GsonUtil.GsonToBean(user_str, UserDataBean.class);
                    if (null != userData) {
                        return userData.uid;
                    }
                }
            }
        } catch (Exception e) {

        }

        return "";
    }

    public static String getLoginUserName() {
        try {
            String user_str_secret = PreferenceHelper.readString(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            if (!TextUtils.isEmpty(user_str_secret)) {
                String user_str = ApiSecret.decrypt(user_str_secret);
                if (!TextUtils.isEmpty(user_str)) {
                    UserDataBean userData = GsonUtil.GsonToBean(user_str, UserDataBean.class);
                    if (null != userData) {
                        return userData.username;
                    }
                }
            }
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Returns the whole parsed bean, or null on every failure path, so callers must null-check
     * before reading fields.
     */
    public static UserDataBean getUserDataBean() {
        UserDataBean userData = null;
        try {
            String user_str_secret = PreferenceHelper.readString(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            if (!TextUtils.isEmpty(user_str_secret)) {
                String user_str = ApiSecret.decrypt(user_str_secret);
                if (!TextUtils.isEmpty(user_str)) {

                    userData = GsonUtil.GsonToBean(user_str, UserDataBean.class);
                    if (null != userData) {
                        return userData;
                    }
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Writes empty strings rather than removing keys; an empty userAccountInfo is what makes
     * isLogin return false.
     */
    public static void exitLogin() {
        try {
            PreferenceHelper.write(FBApplication.getInstance(), "login_result", "userAccountInfo", "");
            PreferenceHelper.write(FBApplication.getInstance(), "login_result", "bbsinfo", "");
            PreferenceHelper.write(FBApplication.getInstance(), "login_result", "uid", "");
        } catch (Exception e) {

        }
    }

    /**
     * Unlike exitLogin, which blanks three named keys, this hands the whole login_result file to
     * PreferenceHelper.clean, and a failure is printed rather than silently dropped.
     */
    public static void clearOldLoginInfo() {
        try {
            PreferenceHelper.clean(FBApplication.getInstance(), "login_result");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only code 2999 acts: the stored login data is blanked and IntentJump.toLoginNewActivity is
     * called with a fresh Intent from context; any other code does nothing.
     */
    public static void checkToken(Activity context, int code) {
        if (code == 2999) {
            try {
                UserAccount.exitLogin();
                Intent intent = new Intent();
                IntentJump.toLoginNewActivity(intent, context);
            } catch (Exception e) {
            }
        }
    }
}
