/*
 * Keeps the app's user settings, counters and drafts in one private SharedPreferences file, and
 * caches advertisement navigation data as files under a cache directory. The single instance comes
 * from getInstance, which also replaces the shared static editor that every setter writes through.
 * Each setter puts one value and commits at once, and each getter reads straight from the
 * preferences with a fixed default. The badge list is stored as a Gson JSON string. The ad list
 * and the current ad image go to files rather than preferences, written with Java object
 * serialization and as raw bytes. clear() resets most user-related keys by rewriting them to empty
 * or zero values.
 */
package com.zenmelia.zenmelia.common.api.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zenmelia.zenmelia.common.api.preferences.nav.SerializableNavigation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreferenceUtils {

    /**
     * Name of the private preferences file opened in the constructor. Every key below lives in
     * this one file, so renaming it would leave all earlier saved values unreachable.
     */
    public static final String PREFERENCE_NAME = "saveInfo";//保存的文件名

    /**
     * Both paths are appended to mCachePath, so they start with a slash and share the ad
     * subdirectory. The first holds the serialized list from setSettingAdBitmap, the second the
     * raw image bytes from setSettingNowAdBitmap.
     */
    public static final String CACHE_PATH_AD_FILE = "/ad/ad.obj";//广告内容文件
    public static final String CACHE_PATH_AD_BITMAP = "/ad/ad.now";//广告图片文件

    /**
     * Chosen once in the constructor and never changed afterwards, so the ad files stay in
     * whichever cache directory was picked on the first getInstance call.
     */
    private static String mCachePath;

    /**
     * Static and shared through the single instance: this field and mPreferenceUtils are set on
     * the first getInstance call, while editor is set again on every call.
     */
    private static SharedPreferences mSharedPreferences;
    private static PreferenceUtils mPreferenceUtils;
    /**
     * Replaced on each getInstance call, and all setters write through the editor from the most
     * recent call. Each setter commits right away, so no staged change is left waiting on an older
     * editor.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Key names are instance fields, but only one instance exists, so they act as constants.
     * Changing any of these strings orphans the value saved under the old name.
     */
    private String SHARED_KEY_SETTING_TOKEN = "shared_key_setting_token";
    private String SHARED_KEY_SETTING_ID = "shared_key_setting_id";
    private String SHARED_KEY_SETTING_UUID = "shared_key_setting_uuid";
    private String SHARED_KEY_SETTING_MOBILE = "shared_key_setting_mobile";
    private String SHARED_KEY_SETTING_NICKNAME = "shared_key_setting_nickname";
    private String SHARED_KEY_SETTING_TYPE = "shared_key_setting_type";
    private String SHARED_KEY_SETTING_ICON = "shared_key_setting_icon";
    private String SHARED_KEY_SETTING_VISTOR_TOKEN = "shared_key_setting_vistor_token";
    private String SHARED_KEY_SETTING_VISTOR_USERNAME = "shared_key_setting_vistor_username";
    private String SHARED_KEY_SETTING_AUTH_CODE = "shared_key_setting_auth_code";
    private String SHARED_KEY_SETTING_GROUP_TITLE = "shared_key_setting_group_title";
    private String SHARED_KEY_SETTING_LEVEL = "shared_key_setting_level";
    private String SHARED_KEY_SETTING_POINT = "shared_key_setting_point";
    private String SHARED_KEY_SETTING_FORUM_NUM = "shared_key_setting_forum_num";
    private String SHARED_KEY_SETTING_MEDIA_TAB_NAME = "shared_key_setting_media_tab_name";
    private String SHARED_KEY_SETTING_VIDEO_NUM = "shared_key_setting_video_num";
    private String SHARED_KEY_SETTING_BLOCK_NUM = "shared_key_setting_block_num";
    private String SHARED_KEY_SETTING_BADGE_LIST = "shared_key_setting_badge_list";
    private String SHARED_KEY_SETTING_NEWS_NUM = "shared_key_setting_news_num";
    private String SHARED_KEY_SETTING_FOLLOW_NUM = "shared_key_setting_follow_num";
    private String SHARED_KEY_SETTING_FANS_NUM = "shared_key_setting_fans_num";
    private String SHARED_KEY_SETTING_LIKE_NUM = "shared_key_setting_like_num";
    private String SHARED_KEY_SETTING_FRIEND_NUM = "shared_key_setting_friend_num";
    private String SHARED_KEY_SETTING_SEARCH_KEY = "shared_key_setting_search_key";
    private String SHARED_KEY_SETTING_WECHAT_UNIONID = "shared_key_setting_wechat_unionid";
    private String SHARED_KEY_SETTING_WECHAT_TOKEN = "shared_key_setting_wechat_token";
    private String SHARED_KEY_SETTING_WECHAT_OPENID = "shared_key_setting_wechat_openid";
    private String SHARED_KEY_SETTING_WECHAT_COUNTRY = "shared_key_setting_wechat_country";
    private String SHARED_KEY_SETTING_WECHAT_PROVINCE = "shared_key_setting_wechat_province";
    private String SHARED_KEY_SETTING_WECHAT_CITY = "shared_key_setting_wechat_city";
    private String SHARED_KEY_SETTING_WECHAT_SEX = "shared_key_setting_wechat_sex";
    private String SHARED_KEY_SETTING_WECHAT_ICON = "shared_key_setting_wechat_icon";
    private String SHARED_KEY_SETTING_WECHAT_NICKNAME = "shared_key_setting_wechat_nickname";

    private String SHARED_KEY_SETTING_JPUSH_EXTRA_ORDER_ID = "order_id";
    private String SHARED_KEY_SETTING_JPUSH_EXTRA_EXPERT_ID = "expert_id";
    private String SHARED_KEY_SETTING_JPUSH_EXTRA_NEWS_ID = "news_id";
    private String SHARED_KEY_SETTING_HUAWEI_PUSH_INFO = "shared_key_setting_huawei_push";
    private String SHARED_KEY_SETTING_PUSH_INFO = "shared_key_setting_push_info";

    private String SHARED_KEY_SETTING_FEEDBACK_BTN = "shared_key_setting_feedback_btn";
    private String SHARED_KEY_SETTING_TO_FRAGMENT = "shared_key_setting_to_fragment";

    private String SHARED_KEY_SETTING_COMMENT_TYPE = "shared_key_setting_comment_type";
    private String SHARED_KEY_SETTING_COMMENT_NEWSID = "shared_key_setting_comment_news_id";
    private String SHARED_KEY_SETTING_COMMENT_CONTENT = "shared_key_setting_comment_content";

    private String SHARED_KEY_SETTING_REPLY_TYPE = "shared_key_setting_reply_type";
    private String SHARED_KEY_SETTING_REPLY_NEWSID = "shared_key_setting_reply_news_id";
    private String SHARED_KEY_SETTING_REPLY_ID = "shared_key_setting_reply_id";
    private String SHARED_KEY_SETTING_REPLY_CONTENT = "shared_key_setting_reply_content";

    private String SHARED_KEY_SETTING_CACHE = "shared_key_setting_cache";
    private String SHARED_KEY_SETTING_FORUM_STATE = "shared_key_setting_forum_state";

    /**
     * The stored key strings for forum title and content differ from the field names. Data saved
     * earlier is found only while these strings stay exactly as they are.
     */
    private String SHARED_KEY_SETTING_FORUM_TITLE = "shared_key_setting_forum_extra_value";
    private String SHARED_KEY_SETTING_FORUM_CONTENT = "shared_key_setting_forum_extra_value_two";

    /**
     * These first-run flags read as true until a setter stores false, because their getters
     * default to true.
     */
    private String IS_FIRST_TO_APP = "isFirstToApp";

    private String IS_FIRST_POLICY = "isFirstPolicy";

    private String IS_FIRST_VIDEO_TIP = "isFirstVideoTip";

    private String SHARED_KEY_SETTING_PUSHINFO = "shared_key_setting_pushinfo";
    private String SHARED_KEY_SETTING_OSINFO = "shared_key_setting_osinfo";

    private String SHARED_KEY_SETTING_COOKIE = "shared_key_setting_cookie";

    /**
     * Private, so getInstance is the only way in. The cache path is the external cache directory
     * when external storage is mounted, or when it is built in and not removable. Only removable
     * storage that is not mounted falls back to the internal cache directory.
     */
    private PreferenceUtils(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            mCachePath = cxt.getExternalCacheDir().getPath();
        } else {
            mCachePath = cxt.getCacheDir().getPath();
        }
    }

    /**
     * Builds the instance on the first call with that context, and later calls ignore their
     * context argument. Every call makes a fresh editor from the preferences, and the lint
     * suppression covers edit() being called here without a commit, since the setters do the
     * committing. The setters need editor to be non-null, which holds because the private
     * constructor forces all access through this method.
     */
    @SuppressLint("CommitPrefEdits")
    public static PreferenceUtils getInstance(Context cxt) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtils(cxt);
        }
        editor = mSharedPreferences.edit();
        return mPreferenceUtils;
    }

    /**
     * Stores the set under one key and replaces any earlier set as a whole rather than merging
     * with it.
     */
    public void setSettingCookie(Set<String> cookie) {
        editor.putStringSet(SHARED_KEY_SETTING_COOKIE, cookie);
        // commit() writes to disk synchronously and its boolean result is dropped here, as in
        // every setter, so a failed write is never reported to the caller.
        editor.commit();
    }

    /**
     * When nothing has been stored, a new empty HashSet is returned, so the no-value case gives an
     * empty set rather than null.
     */
    public Set<String> getSettingCookie() {
        return mSharedPreferences.getStringSet(SHARED_KEY_SETTING_COOKIE, new HashSet<String>());
    }

    /**
     * Writes under whatever key the caller passes, in the same file as the named settings. A key
     * string equal to one of the private keys above therefore overwrites that setting.
     */
    public void setSettingString(String key, String UserID) {
        editor.putString(key, UserID);
        editor.commit();
    }

    /**
     * A key that was never written gives an empty string, the same default the named string
     * getters use.
     */
    public String getSettingString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setSettingVistorToken(String token) {
        editor.putString(SHARED_KEY_SETTING_VISTOR_TOKEN, token);
        editor.commit();
    }

    public String getSettingVistorToken() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_VISTOR_TOKEN, "");
    }

    public void setSettingVistorUsername(String username) {
        editor.putString(SHARED_KEY_SETTING_VISTOR_USERNAME, username);
        editor.commit();
    }

    public String getSettingVistorUsername() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_VISTOR_USERNAME, "");
    }

    public void setSettingToken(String token) {
        editor.putString(SHARED_KEY_SETTING_TOKEN, token);
        editor.commit();
    }

    /**
     * Returns an empty string when no token was saved and also after clear(), so an absent token
     * and a cleared one read the same.
     */
    public String getSettingToken() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_TOKEN, "");
    }

    /**
     * The id is stored as an int and the uid below as a long, under separate keys. Both default to
     * 0, and clear() sets both back to 0.
     */
    public void setSettingId(int id) {
        editor.putInt(SHARED_KEY_SETTING_ID, id);
        editor.commit();
    }

    public int getSettingId() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_ID, 0);
    }

    /**
     * Stored with putLong, so this key must be read as a long. Reading it with getInt would make
     * SharedPreferences throw ClassCastException.
     */
    public void setSettingUId(long uid) {
        editor.putLong(SHARED_KEY_SETTING_UUID, uid);
        editor.commit();
    }

    public long getSettingUId() {
        return mSharedPreferences.getLong(SHARED_KEY_SETTING_UUID, 0);
    }

    public void setSettingMobile(String mobile) {
        editor.putString(SHARED_KEY_SETTING_MOBILE, mobile);
        editor.commit();
    }

    public String getSettingMobile() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_MOBILE, "");
    }

    /**
     * Writes the nickname key, so the user-name setter and getter and the nickname key all refer
     * to one stored value.
     */
    public void setSettingUserName(String nickname) {
        editor.putString(SHARED_KEY_SETTING_NICKNAME, nickname);
        editor.commit();
    }

    public String getSettingUserName() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_NICKNAME, "");
    }

    public void setSettingType(int type) {
        editor.putInt(SHARED_KEY_SETTING_TYPE, type);
        editor.commit();
    }

    /**
     * Defaults to -1 when never stored, but clear() writes 0. After clear() this returns 0, not
     * -1, so a check against -1 treats a fresh install and a cleared user differently.
     */
    public int getSettingType() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_TYPE, -1);
    }

    public void setSettingIcon(String icon) {
        editor.putString(SHARED_KEY_SETTING_ICON, icon);
        editor.commit();
    }

    public String getSettingIcon() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_ICON, "");
    }


    /**
     * Plain string with an empty default. Nothing here checks its format or length.
     */
    public void setSettingAuthCode(String authCode) {
        editor.putString(SHARED_KEY_SETTING_AUTH_CODE, authCode);
        editor.commit();
    }

    public String getSettingAuthCode() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_AUTH_CODE, "");
    }

    public void setSettingGroupTitle(String groupTitle) {
        editor.putString(SHARED_KEY_SETTING_GROUP_TITLE, groupTitle);
        editor.commit();
    }

    public String getSettingGroupTitle() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_GROUP_TITLE, "");
    }


    public void setSettingLevel(int level) {
        editor.putInt(SHARED_KEY_SETTING_LEVEL, level);
        editor.commit();
    }

    public int getSettingLevel() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_LEVEL, 0);
    }

    /**
     * The counter setters store whatever int they are given, including negatives, with no range
     * check. Their getters all default to 0.
     */
    public void setSettingPoint(int point) {
        editor.putInt(SHARED_KEY_SETTING_POINT, point);
        editor.commit();
    }

    public int getSettingPoint() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_POINT, 0);
    }

    public void setSettingForumNum(int forumNum) {
        editor.putInt(SHARED_KEY_SETTING_FORUM_NUM, forumNum);
        editor.commit();
    }

    public int getSettingForumNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_FORUM_NUM, 0);
    }

    public void setSettingFansNum(int fansNum) {
        editor.putInt(SHARED_KEY_SETTING_FANS_NUM, fansNum);
        editor.commit();
    }

    public int getSettingFansNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_FANS_NUM, 0);
    }

    /**
     * Empty string when never set. Only the text is kept, with no check against any list of tabs.
     */
    public void setSettingMediaTabName(String mediaTabName) {
        editor.putString(SHARED_KEY_SETTING_MEDIA_TAB_NAME, mediaTabName);
        editor.commit();
    }

    public String getSettingMediaTabName() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_MEDIA_TAB_NAME, "");
    }

    public void setSettingNewsNum(int newsNum) {
        editor.putInt(SHARED_KEY_SETTING_NEWS_NUM, newsNum);
        editor.commit();
    }

    public int getSettingNewsNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_NEWS_NUM, 0);
    }

    public void setSettingLikeNum(int num) {
        editor.putInt(SHARED_KEY_SETTING_LIKE_NUM, num);
        editor.commit();
    }

    public int getSettingLikeNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_LIKE_NUM, 0);
    }

    public void setSettingFriendNum(int num) {
        editor.putInt(SHARED_KEY_SETTING_FRIEND_NUM, num);
        editor.commit();
    }

    public int getSettingFriendNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_FRIEND_NUM, 0);
    }

    public void setSettingVideoNum(int num) {
        editor.putInt(SHARED_KEY_SETTING_VIDEO_NUM, num);
        editor.commit();
    }

    public int getSettingVideoNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_VIDEO_NUM, 0);
    }

    public void setSettingBlockNum(int num) {
        editor.putInt(SHARED_KEY_SETTING_BLOCK_NUM, num);
        editor.commit();
    }

    public int getSettingBlockNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_BLOCK_NUM, 0);
    }

    public void setSettingFollowNum(int num) {
        editor.putInt(SHARED_KEY_SETTING_FOLLOW_NUM, num);
        editor.commit();
    }

    public int getSettingFollowNum() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_FOLLOW_NUM, 0);
    }

    /**
     * Returns without writing when the list is null or empty, so such a call keeps any list
     * already stored rather than erasing it. Otherwise the list becomes one JSON array string, so
     * two entries a and b are saved as ["a","b"] and replace the earlier value.
     */
    public void setBadgeList(List<String> datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;

        Gson gson = new Gson();
        String Json = gson.toJson(datalist);
        editor.putString(SHARED_KEY_SETTING_BADGE_LIST, Json);
        editor.commit();
    }

    public List<String> getBadgeList() {
        // Reads with a null default, so a missing key gives null rather than an empty list.
        // Callers must check for null.
        String Json = mSharedPreferences.getString(SHARED_KEY_SETTING_BADGE_LIST, null);

        if (null == Json) {
            return null;
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> generic type at runtime, so Gson
        // builds a list of strings from the JSON array.
        List<String> datalist = gson.fromJson(Json, new TypeToken<List<String>>() {
        }.getType());
        return datalist;
    }

    /**
     * Empty string means nothing was stored. Any other text is returned exactly as saved.
     */
    public void setSettingToFragment(String toFragment) {
        editor.putString(SHARED_KEY_SETTING_TO_FRAGMENT, toFragment);
        editor.commit();
    }

    public String getSettingToFragment() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_TO_FRAGMENT, "");
    }


    /**
     * Takes a boxed Boolean that putBoolean unboxes, so passing null throws NullPointerException
     * before anything is written.
     */
    public void setSettingFeedbackBtn(Boolean isFeedback) {
        editor.putBoolean(SHARED_KEY_SETTING_FEEDBACK_BTN, isFeedback);
        editor.commit();
    }

    /**
     * Returns false when never set; the primitive result is autoboxed to Boolean.
     */
    public Boolean getSettingFeedbackBtn() {
        return mSharedPreferences.getBoolean(SHARED_KEY_SETTING_FEEDBACK_BTN, false);
    }

    public void setSettingIsFirst(boolean settingIsFirst) {

        editor.putBoolean(IS_FIRST_TO_APP, settingIsFirst);
        editor.commit();

    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setSettingIsFirst(false)
     * is stored.
     */
    public boolean getSettingIsFirst() {

        return mSharedPreferences.getBoolean(IS_FIRST_TO_APP, true);
    }

    public void setSettingIsFirstPolicy(boolean settingIsFirst) {

        editor.putBoolean(IS_FIRST_POLICY, settingIsFirst);
        editor.commit();

    }

    public boolean getSettingIsFirstPolicy() {

        return mSharedPreferences.getBoolean(IS_FIRST_POLICY, true);
    }

    public void setSettingIsFirstVideoTip(boolean settingIsFirst) {

        editor.putBoolean(IS_FIRST_VIDEO_TIP, settingIsFirst);
        editor.commit();

    }

    public boolean getSettingIsFirstVideoTip() {

        return mSharedPreferences.getBoolean(IS_FIRST_VIDEO_TIP, true);
    }


    /**
     * The comment draft fields here and the reply fields below use defaults of 0 for the type ints
     * and empty strings for ids and content.
     */
    public void setSettingCommentType(int type) {

        editor.putInt(SHARED_KEY_SETTING_COMMENT_TYPE, type);
        editor.commit();

    }

    public int getSettingCommentType() {

        return mSharedPreferences.getInt(SHARED_KEY_SETTING_COMMENT_TYPE, 0);
    }

    public void setSettingCommentNewsId(String commentNewsId) {
        editor.putString(SHARED_KEY_SETTING_COMMENT_NEWSID, commentNewsId);
        editor.commit();
    }

    public String getSettingCommentNewsId() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_COMMENT_NEWSID, "");
    }

    public void setSettingCommentContent(String commentContent) {

        editor.putString(SHARED_KEY_SETTING_COMMENT_CONTENT, commentContent);
        editor.commit();

    }

    public String getSettingCommentContent() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_COMMENT_CONTENT, "");
    }

    public void setSettingReplyType(int type) {

        editor.putInt(SHARED_KEY_SETTING_REPLY_TYPE, type);
        editor.commit();

    }

    public int getSettingReplyType() {

        return mSharedPreferences.getInt(SHARED_KEY_SETTING_REPLY_TYPE, 0);
    }

    public void setSettingReplyNewsId(String id) {

        editor.putString(SHARED_KEY_SETTING_REPLY_NEWSID, id);
        editor.commit();
    }

    public String getSettingReplyNewsId() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_REPLY_NEWSID, "");
    }

    /**
     * The reply id is kept as a string, unlike the int id setting, so any text is accepted.
     */
    public void setSettingReplyId(String id) {

        editor.putString(SHARED_KEY_SETTING_REPLY_ID, id);
        editor.commit();
    }

    public String getSettingReplyId() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_REPLY_ID, "");
    }


    public void setSettingReplyContent(String content) {

        editor.putString(SHARED_KEY_SETTING_REPLY_CONTENT, content);
        editor.commit();

    }

    public String getSettingReplyContent() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_REPLY_CONTENT, "");
    }

    /**
     * Stored as a plain string that this class neither parses nor checks.
     */
    public void setSettingCache(String cache) {

        editor.putString(SHARED_KEY_SETTING_CACHE, cache);
        editor.commit();

    }

    public String getSettingCache() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_CACHE, "");
    }

    /**
     * The account fields from here on, including the sex field, are all strings with an empty
     * default.
     */
    public void setSettingWechatUnionid(String unionid) {

        editor.putString(SHARED_KEY_SETTING_WECHAT_UNIONID, unionid);
        editor.commit();

    }

    public String getSettingWechatUnionid() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_UNIONID, "");
    }

    public void setSettingWechatToken(String wechat_token) {

        editor.putString(SHARED_KEY_SETTING_WECHAT_TOKEN, wechat_token);
        editor.commit();

    }

    public String getSettingWechatToken() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_TOKEN, "");
    }

    public void setSettingWechatIcon(String icon) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_ICON, icon);
        editor.commit();
    }

    public String getSettingWechatIcon() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_ICON, "");
    }

    public void setSettingWechatNickname(String nickname) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_NICKNAME, nickname);
        editor.commit();
    }

    public String getSettingWechatNickname() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_NICKNAME, "");
    }

    public void setSettingWechatOpenid(String wechat_openid) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_OPENID, wechat_openid);
        editor.commit();
    }

    public String getSettingWechatOpenid() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_OPENID, "");
    }

    public void setSettingWechatCountry(String wechat_country) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_COUNTRY, wechat_country);
        editor.commit();
    }

    public String getSettingWechatCountry() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_COUNTRY, "");
    }

    public void setSettingWechatProvince(String wechat_province) {
        editor.putString(SHARED_KEY_SETTING_WECHAT_PROVINCE, wechat_province);
        editor.commit();
    }

    public String getSettingWechatProvince() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_PROVINCE, "");
    }

    public void setSettingWechatCity(String wechat_city) {

        editor.putString(SHARED_KEY_SETTING_WECHAT_CITY, wechat_city);
        editor.commit();
    }

    public String getSettingWechatCity() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_CITY, "");
    }


    public void setSettingWechatSex(String wechat_sex) {

        editor.putString(SHARED_KEY_SETTING_WECHAT_SEX, wechat_sex);
        editor.commit();
    }

    public String getSettingWechatSex() {

        return mSharedPreferences.getString(SHARED_KEY_SETTING_WECHAT_SEX, "");
    }

    /**
     * Holds a single search string, not a history: each call replaces the previous value.
     */
    public void setSettingSearchKey(String searchKey) {
        editor.putString(SHARED_KEY_SETTING_SEARCH_KEY, searchKey);
        editor.commit();
    }

    public String getSettingSearchKey() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_SEARCH_KEY, "");
    }

    /**
     * This overwrites each listed setting with an empty or zero value rather than removing its
     * key, except the badge list, whose key is removed. Every write commits on its own, so this
     * runs one synchronous disk write per line.
     * Settings not listed here keep their values: the visitor token and username, the cookie set,
     * the like and friend counts, the first-run flags, the feedback flag, the forum state, title
     * and content, and the push and OS info.
     */
    public void clear() {
        setSettingString("", "");
        setSettingToken("");
        setSettingId(0);
        setSettingUId(0);
        setSettingMobile("");
        setSettingUserName("");
        setSettingType(0);
        setSettingIcon("");
        setSettingToFragment("");
        setSettingNewsNum(0);
        setSettingMediaTabName("");
        setSettingFansNum(0);
        setSettingForumNum(0);
        setSettingGroupTitle("");
        setSettingAuthCode("");
        // setBadgeList returns early on an empty list, so the stored badge list key is removed
        // directly. getBadgeList then returns null after clear(), as on a fresh install.
        setBadgeList(Collections.<String>emptyList());
        editor.remove(SHARED_KEY_SETTING_BADGE_LIST);
        editor.commit();
        setSettingVideoNum(0);
        setSettingBlockNum(0);
        setSettingFollowNum(0);
        setSettingLevel(0);
        setSettingPoint(0);
        setSettingCommentType(0);
        setSettingReplyType(0);
        setSettingCommentContent("");
        setSettingCommentNewsId("");
        setSettingReplyContent("");
        setSettingReplyId("");
        setSettingReplyNewsId("");
        setSettingCache("");

        setSettingWechatUnionid("");
        setSettingWechatToken("");
        setSettingWechatOpenid("");
        setSettingWechatCountry("");
        setSettingWechatProvince("");
        setSettingWechatCity("");
        setSettingWechatSex("");
        setSettingWechatIcon("");
        setSettingWechatNickname("");

        setSettingSearchKey("");

    }

    /**
     * Serializes the whole list with Java object serialization into the ad file, replacing any
     * earlier contents. The list and its elements must be Serializable, or writeObject throws
     * NotSerializableException, an IOException that is only printed. Missing parent directories
     * are created first because FileOutputStream does not create them. No failure is rethrown, so
     * the caller cannot tell whether the file was written.
     */
    public void setSettingAdBitmap(List<SerializableNavigation> list) {
        File file = new File(mCachePath + CACHE_PATH_AD_FILE);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            final FileOutputStream oo = new FileOutputStream(file);
            final ObjectOutputStream oos = new ObjectOutputStream(oo);
            oos.writeObject(list);
            oos.close();
            oo.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns an empty list when reading fails. On first use the file is created empty, so the
     * ObjectInputStream constructor reaches end of file and throws an IOException. That exception
     * is caught and the empty ArrayList is returned. Otherwise the result is the list that
     * setSettingAdBitmap last wrote.
     */
    public List<SerializableNavigation> getSettingAdBitmap() {
        List<SerializableNavigation> list = new ArrayList<>();
        File file = new File(mCachePath + CACHE_PATH_AD_FILE);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            final FileInputStream in = new FileInputStream(file);
            final ObjectInputStream ins = new ObjectInputStream(in);
            // The cast only checks at runtime that the object is a List. Element types are checked
            // only when the elements are used, and ClassNotFoundException arises when a stored
            // class is absent.
            list = (List<SerializableNavigation>) ins.readObject();
            ins.close();
            in.close();
        } catch (IOException | ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        return list;
    }

    /**
     * Writes the image bytes of nav as they are, with no serialization header, to the current-ad
     * file, and returns that file. FileOutputStream truncates the file when it opens, so when nav
     * or its image bytes are null the returned file exists but is empty. The file is returned even
     * when writing fails, so callers get only a path, with no sign of success.
     */
    public File setSettingNowAdBitmap(SerializableNavigation nav) {
        File file = new File(mCachePath + CACHE_PATH_AD_BITMAP);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            final FileOutputStream oo = new FileOutputStream(file);
            final BufferedOutputStream bos = new BufferedOutputStream(oo);
            if (nav != null && nav.getImgData() != null) {
                byte[] buffer = nav.getImgData();
                bos.write(buffer);
                bos.flush();
                bos.close();
                oo.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return file;
    }

    public void setSettingForumState(int state) {
        editor.putInt(SHARED_KEY_SETTING_FORUM_STATE, state);
        editor.commit();
    }

    /**
     * Forum state defaults to 0, so a stored 0 and a missing value cannot be told apart.
     */
    public int getSettingForumState() {

        return mSharedPreferences.getInt(SHARED_KEY_SETTING_FORUM_STATE, 0);
    }

    public void setSettingForumTitle(String title) {
        editor.putString(SHARED_KEY_SETTING_FORUM_TITLE, title);
        editor.commit();
    }

    public String getSettingForumTitle() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_FORUM_TITLE, "");
    }

    public void setSettingForumContent(String content) {
        editor.putString(SHARED_KEY_SETTING_FORUM_CONTENT, content);
        editor.commit();
    }

    public String getSettingForumContent() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_FORUM_CONTENT, "");
    }

    /**
     * Uses the pushinfo key, not the similarly named push_info key declared earlier, so the two
     * are separate entries.
     */
    public void setSettingPushInfo(String token) {
        editor.putString(SHARED_KEY_SETTING_PUSHINFO, token);
        editor.commit();
    }

    public String getSettingPushInfo() {
        return mSharedPreferences.getString(SHARED_KEY_SETTING_PUSHINFO, "");
    }

    public void setSettingOSInfo(int os) {
        editor.putInt(SHARED_KEY_SETTING_OSINFO, os);
        editor.commit();
    }

    /**
     * OS info is an int that defaults to 0, so zero also stands for never having been set.
     */
    public int getSettingOSInfo() {
        return mSharedPreferences.getInt(SHARED_KEY_SETTING_OSINFO, 0);
    }
}
