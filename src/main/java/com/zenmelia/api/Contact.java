/*
 * Holds the server address constants the API layer uses. These are base URLs for debug,
 * pre-release and production, a path prefix per backend section, and endpoint URLs built by
 * joining CURRENT_SCENE with a prefix and a script or route. The class also holds the names of
 * custom request headers. Most endpoints derive from CURRENT_SCENE, so one assignment picks the
 * host for all of them.
 */
package com.zenmelia.api;

/**
 * api地址汇编类
 */

public class Contact {

    /**
     * 测试或预发布地址
     */
    public static final String FB_DEBUG_BASE_URL = "http://gw.app-backend.example/debug";
    /**
     * Like the debug and production bases, this ends without a trailing slash, so any of them can
     * be assigned to CURRENT_SCENE and the prefixes below still join with one slash.
     */
    public static final String FB_PRE_BASE_URL = "http://gw.app-backend.example/pre";

    /**
     * 正式地址
     */
    public static final String FB_BASE_URL = "https://gw.app-backend.example";

    /**
     * Section prefixes begin and end with '/', so base + P_CARPORT + "carapi/x.php" yields
     * base/carport/carapi/x.php. A relative path appended after a prefix must therefore not start
     * with '/'.
     */
    public static final String P_CARPORT = "/carport/";//car block
    public static final String P_MSG = "/msg/";//message bolck
    public static final String P_BBS = "/bbs/";//bbs block
    /**
     * Prefix for the openapi search and friend-list endpoints.
     */
    public static final String P_FB = "/fb/";
    public static final String P_UCACHE = "/ucache/";
    public static final String P_CMS = "/cms/";
    /**
     * Prefix for the launch cover endpoint.
     */
    public static final String P_CMS_WEB = "/cms_web/";
    /**
     * Same text as the '/bbs/api/' literal that the FBT_ forum and user endpoints below write out
     * in full.
     */
    public static final String P_BBS_PAI = "/bbs/api/";
    /**
     * Same text as the '/cms/api/' literal used by the FBT_ news endpoints.
     */
    public static final String P_CMS_API = "/cms/api/";
    /**
     * Same text as the '/api/' path used by the BATE_ endpoints.
     */
    public static final String P_API = "/api/";
    /**
     * Selects the environment: each URL built from CURRENT_SCENE inherits this host. These are
     * compile-time constants, so classes using them inline the values and must be recompiled after
     * a change here.
     */
    public static final String CURRENT_SCENE = FB_BASE_URL;

    //获取汽车总列表
    public static final String HTTP_CARALLLIST = CURRENT_SCENE + P_CARPORT + "carapi/getcaralllist.php?datatype=json&" + "groupid=0";

    //获取车系列表
    public static final String HTTP_SERIESLIST = CURRENT_SCENE + P_CARPORT + "carapi/getserieslist.php?datatype=json";

    //获取图片列表
    public static final String HTTP_CARPORT_PICS = CURRENT_SCENE + P_CARPORT + "carapi/getphotolist.php?pagesize=18" + "&datatype=json";

    //获取车配置
    public static final String HTTP_CARPORT_CONFIG = CURRENT_SCENE + P_CARPORT + "carapi/getmodelinfobycid.php?datatype=json";

    //获取新闻列表
    public static final String HTTP_CARPORT_INFORMATION = CURRENT_SCENE + P_CARPORT + "carapi/getnewslist.php?pagesize=20&datatype="
            + "json";

    //获取带图车款
    public static final String HTTP_CARPORT_SUMMARIZES = CURRENT_SCENE + P_CARPORT + "carapi/getmodelalllist.php?datatype=json";

    //获取条件列表
    public static final String HTTP_CARPORT_CONDITON = CURRENT_SCENE + P_CARPORT + "carapi/getsortserieslist.php?pagesize=20&datatype="
            + "json";

    //搜索车户车系
    public static final String SEARCH_CARPORT = CURRENT_SCENE + P_CARPORT + "carapi/getsearchlist.php?datatype=json";

    /**
     * Absolute address that does not use CURRENT_SCENE, so it stays the same when the environment
     * changes.
     */
    public static final String MALL_URL = "http://m.app-backend.example/mall/";

    /**
     * Fixed query values such as fbtype=json and pagesize=10 are already present, so any extra
     * parameter must be appended with a leading '&'.
     */
    public static final String SEARCH_USER = CURRENT_SCENE + P_FB + "openapi/index.php?mod=search&code=user&fromtype=7c383caa&fbtype"
            + "=json&pagesize=10";
    /**
     * Has no query string, so the caller supplies every parameter for this entry point.
     */
    public static final String GET_FRIENDS_LIST = CURRENT_SCENE + P_FB + "openapi/index.php";

    /**
     * These cms routes carry no query string, unlike the carport endpoints above.
     */
    public static final String GET_NEWS_URL = CURRENT_SCENE + P_CMS + "newstwo/favoriteslist";//获取收藏的新闻列表
    public static final String DELETE_COLLECTION_NEWS = CURRENT_SCENE + P_CMS + "newstwo/delfavorites";//删除收藏的新闻
    /**
     * Joins to base/ucache/ucode/api.php.
     */
    public static final String ENCODE_URL = CURRENT_SCENE + P_UCACHE + "ucode/api.php";
    /**
     * The query has already begun with '?', so parameters appended later need a leading '&'.
     */
    public static final String POST_LETTER_LIST = CURRENT_SCENE + P_MSG + "api.php?&c=index";

    /**
     * Writing the '/cms/api/' literal produces the same path as CURRENT_SCENE + P_CMS_API +
     * "index/...".
     */
    public static final String FBT_HOMEPAGE_DEFAULT_CHANNEL_LIST = CURRENT_SCENE + "/cms/api/index/channelNews";
    public static final String FBT_GET_COLUMN_DATA = CURRENT_SCENE + "/cms/api/index/channels";
    public static final String FBT_LAST_COLUMN_TIME = CURRENT_SCENE + "/cms/api/index/channelUpdateTime";
    public static final String FBT_URL_VIDEO_LIST_GET = CURRENT_SCENE + "/cms/api//index/videoList";

    /**
     * These are header names, not URLs; each value is the exact header string, and all share the
     * 'FBl-' prefix with a lower-case l.
     */
    public static final String FBL_AppVersion = "FBl-AppVersion";
    public static final String FBL_Authcode = "FBl-Authcode";
    public static final String FBL_DeviceToken = "FBl-DeviceToken";
    public static final String FBL_IdentifierForVendor = "FBl-IdentifierForVendor";
    public static final String FBL_NetType = "FBl-NetType";
    public static final String FBL_ProtocolVersion = "FBl-ProtocolVersion";
    public static final String FBL_ReleaseMarket = "FBl-ReleaseMarket";
    public static final String FBL_RequestTime = "FBl-RequestTime";
    public static final String FBL_SystemModel = "FBl-SystemModel";
    public static final String FBL_SystemPlatform = "FBl-SystemPlatform";
    public static final String FBL_SystemVersion = "FBl-SystemVersion";
    /**
     * The one standard header in the group, so its value lacks the FBl- prefix.
     */
    public static final String FBL_User_Agent = "User-Agent";

    /**
     * Versioned /map/v1 routes, for which no prefix constant exists.
     */
    public static final String GET_MEMBER_DYNAMIC = CURRENT_SCENE + "/map/v1/bbsapp/member-dynamic/member-dynamic";
    public static final String GET_MEMBER_INFO = CURRENT_SCENE + "/map/v1/bbsapp/member-dynamic/member-info";
    /**
     * Forum routes under /bbs/api/, the same text as P_BBS_PAI.
     */
    public static final String FBT_BBS_HOMEPAGE_LIST_CREAM = CURRENT_SCENE + "/bbs/api/index/threadsList";
    public static final String FBT_URL_BBS_HOMEPAGE_BANNER = CURRENT_SCENE + "/bbs/api/index/slidesList";
    public static final String FBT_URL_GET_FORUM_CATEGORY = CURRENT_SCENE + "/bbs/api/forum/forumList";
    public static final String FBT_FORUM_THREADLIST = CURRENT_SCENE + "/bbs/api/thread/threadList";

    public static final String FBT_FORUM_THREADDETAIL = CURRENT_SCENE + "/bbs/api/thread/info";

    public static final String FBT_NEWS_COMMENT_LIST = CURRENT_SCENE + "/cms/api/news/comments";
    public static final String FBT_NEWS_COMMENT = CURRENT_SCENE + "/cms/api/comment/add";
    public static final String FBT_NEWS_COMMENT_LIKE = CURRENT_SCENE + "/cms/api/comment/like";
    /**
     * This sits among the news collection routes but targets /bbs/api/ rather than /cms/api/.
     */
    public static final String FBT_URL_MY_FORUM_COLLECT_QUERY = CURRENT_SCENE + "/bbs/api/favorites/favorite";
    public static final String FBT_NEWS_ADD_COLLECTION = CURRENT_SCENE + "/cms/api/news/addFavorite";
    public static final String FBT_NEWS_CANCEL_COLLECTION = CURRENT_SCENE + "/cms/api/news/cancelFavorite";
    public static final String FBT_NEWS_DETAIL = CURRENT_SCENE + "/cms/api/news/info";

    public static final String FBT_NEWS_LIKE_UNLIKE = CURRENT_SCENE + "/cms/api/news/like";

    /**
     * Account routes all sit under /bbs/api/user/.
     */
    public static final String FBT_NEW_LOGIN = CURRENT_SCENE + "/bbs/api/user/login";
    public static final String FBT_NEW_REGIEST = CURRENT_SCENE + "/bbs/api/user/register";

    /**
     * Password reset uses three separate routes: getting a code, verifying a code and resetting
     * the password.
     */
    public static final String FBT_RESET_PASSWORDCODE_GET = CURRENT_SCENE + "/bbs/api/user/getResetPasswordCode";

    public static final String FBT_RESET_PASSWORDCODE_VERIFY = CURRENT_SCENE + "/bbs/api/user/verifyResetPasswordCode";
    public static final String FBT_NEW_RESETPASSWORD = CURRENT_SCENE + "/bbs/api/user/resetPassword";


    /**
     * Registration SMS routes, which are separate from the reset-code routes above.
     */
    public static final String FBT_REGIEST_SEND_EMS = CURRENT_SCENE + "/bbs/api/user/sendRegisterSMS";
    public static final String FBT_REGIEST_VERIFY_EMS = CURRENT_SCENE + "/bbs/api/user/verifyRegisterSMSCode";

    public static final String FBT_NEW_WXREGISTER = CURRENT_SCENE + "/bbs/api/user/weixinRegister";
    public static final String FBT_NEW_WXLOGIN = CURRENT_SCENE + "/bbs/api/user/weixinLogin";
    public static final String FBT_NEW_WXBIND = CURRENT_SCENE + "/bbs/api/user/weixinBind";

    /**
     * BATE_ endpoints are PHP scripts directly under /api/, a separate route style from the
     * /bbs/api/ ones.
     */
    public static final String BATE_URL_MY_COLLECT_LIST = CURRENT_SCENE + "/api/favoritesthread.php";
    public static final String BATE_URL_COLLECT_CANCEL = CURRENT_SCENE + "/api/delfavoritesthread.php";

    public static final String BATE_URL_POST_RESEARCH = CURRENT_SCENE + "/api/zenmeliaSearch.php";//帖子搜索URL
    public static final String BATE_URL_MY_REPLY = CURRENT_SCENE + "/api/my_posts.php";//我的回复帖子列表URL
    public static final String BATE_URL_MY_PUBLISH = CURRENT_SCENE + "/api/my_thread.php";//我发布的帖子列表URL
    public static final String BATE_URL_BBSDETAIL_TOPICDELETE = CURRENT_SCENE + "/api/topicdelete.php";//删帖请求url
    public static final String BATE_URL_BBSDETAIL_TOPICDIGEST = CURRENT_SCENE + "/api/topicdigest.php";//加精帖请求url
    public static final String BATE_URL_BBSDETAIL_MISCRATE = CURRENT_SCENE + "/api/miscrate.php";//评分请求url
    public static final String BATE_URL_BBSDETAIL_REPORT = CURRENT_SCENE + "/api/report.php";//举报请求url
    public static final String BATE_URL_SENDCARD_THREAD = CURRENT_SCENE + "/api/postthread.php";//发帖请求url
    public static final String BATE_URL_SENDCARD_QUOTE = CURRENT_SCENE + "/api/quote.php";//引用请求url
    public static final String BATE_URL_MY_FORUM_COLLECT_DEL = CURRENT_SCENE + "/api/delfavorites.php";//删除我收藏的版块URL
    public static final String BATE_URL_SENDCARD_REPLY = CURRENT_SCENE + "/api/postreply.php";//提交回复URL
    public static final String BATE_URL_MY_FORUM_COLLECT_QUERY = CURRENT_SCENE + "/api/favoritesforums.php";//我收藏的版块URL
    /**
     * Goes through P_CMS_WEB, with the action named in the query as c=getCoverImage.
     */
    public static final String GET_LAUNCH_COVER = CURRENT_SCENE + P_CMS_WEB + "ajax.php?c=getCoverImage";
    public static final String GET_NEW_ZENMELIA_APK_VERSION = CURRENT_SCENE + P_CMS + "fbapp/checker"; //新验证版本号

    /**
     * Joins to base/bbs/bbsapinew/gettoken.php.
     */
    public static final String QINIU_GET_UPLOAD_TOKEN = CURRENT_SCENE + P_BBS + "bbsapinew/gettoken.php";//获取上传token
    /**
     * Ends with '?', so parameters are appended directly, e.g. POST_PUBLISH + "page=1" gives
     * ".../getappmythread.php?page=1".
     */
    public static final String POST_PUBLISH = CURRENT_SCENE + P_BBS + "bbsapinew/getappmythread.php?";//我发布的帖子

}
