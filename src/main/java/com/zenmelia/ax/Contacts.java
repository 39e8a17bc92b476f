/*
 * Holds the app-wide constants: FBl- key names, broadcast action strings, request and result codes
 * for activities, gesture preference keys, paging size and Umeng event ids. MainActivity reads the
 * main-tab event ids, the per-tab action strings and LOGIN_FROM_PERSONAL. Constants are only
 * compared by value, so changing one value changes every sender and receiver at once.
 */
package com.zenmelia.ax;

public class Contacts {
		/**
		 * Each FBl_ constant holds its own name with the underscore turned into a hyphen, from
		 * FBl_DeviceToken through FBl_SystemModel; keep that pattern when adding one.
		 */
		public static final String FBl_DeviceToken = "FBl-DeviceToken";
		public static final String FBl_IMEI = "FBl-IMEI";
		public static final String FBl_ReleaseMarket = "FBl-ReleaseMarket";
		public static final String FBl_SystemPlatform = "FBl-SystemPlatform";
		public static final String FBl_SystemVersion = "FBl-SystemVersion";
		public static final String FBl_IdentifierForVendor = "FBl-IdentifierForVendor";
		public static final String FBl_AppVersion = "FBl-AppVersion";
		public static final String FBl_ProtocolVersion = "FBl-ProtocolVersion";
		public static final String FBl_RequestTime = "FBl-RequestTime";
		public static final String FBl_NetType = "FBl-NetType";
		public static final String FBl_NetCompany = "FBl-NetCompany";
		public static final String FBl_SystemModel = "FBl-SystemModel";
		
	/**
	 * Chinese text shown for a server exception.
	 */
	public static final String SERVER_ERROR_INFO = "服务器异常";
	
	/**
	 * Broadcast action strings; a receiver matches them as exact text, so a changed value must
	 * change on both sides.
	 */
	public static final String ACTION_TEAM_STATUS_FROM_LIST = "com.zenmelia.team.status.from.list.action";

	public static final String ACTION_TEAM_UPDATE = "com.zenmelia.team.update.action";
	public static final String ACTION_BBS_UPDATE = "com.zenmelia.bbs.update.action";
	public static final String ACTION_BBS_COLLECT_UPDATE = "com.zenmelia.bbs.collectupdate.action";
	
	public static final int REQUEST_REPEAT_CODE = 2001;
	public static final int REQUEST_TOKEN_INVALID_CODE = 2999;
	
	/**
	 * The request code and the result code share 1002, so a check against either constant accepts
	 * the other.
	 */
	public static final int BBS_BACK_REQUEST_CODE = 1002;
	public static final int BBS_BACK_RESULT_CODE = 1002;
	
	/**
	 * 1003 differs from BBS_BACK_RESULT_CODE, so a caller can tell a topic deletion apart from a
	 * plain return.
	 */
	public static final int BBS_BACK_RESULT_CODE_TOPICDELETE = 1003;
	
	/**
	 * Focus flags are the strings "1" and "0", not ints, so compare them with equals.
	 */
	public static final String BBS_FOCUSED = "1";
	public static final String BBS_NOT_FOCUSED = "0";
	
	public static final String UPDATE_COMMENT_ACTION = "UPDATE_PHOTO_COMMENT";
	public static final String UPDATE_COMMENT_KEY = "UPDATE_COMMENT_KEY";
	
	/**
	 * These action strings contain spaces, unlike the dotted ones above; they still match only as
	 * exact text.
	 */
	public static final String ACTION_BROAD_BBS_COLLECTION_CHANGE = "collection change";
	
	public static final String ACTION_BROAD_BBS_COLLECTION_CHANGE_FROM_FORUM = "collection change forum";
	
	/**
	 * Keys for the gesture lock data and settings.
	 */
	public static final String GESTURE_JSON = "gesture_json";
	
	public static final String GESTURE_NUMBER_PASSWORD = "gesture_number";
	
	/**当前用户所存的Json*/
	public static final String GESTURE_CURRENT_JSON = "gesture_current_json";
	
	/**当前用户手势的使用*/
	public static final String GESTURE_CANUSEGESTURE = "gesture_canusegesture";
	
	public static final String GESTURE_SETTING = "gesture_setting";
	
	/**当前用户的Setting*/
	public static final String GESTURE_CURRENT_SETTING = "gesture_current_setting";
	
	/**当前手势所存的用户名 */
	public static final String GESTURE_CURRENT_LASTUSERNAME = "gesture_current_lastusername";
	
	/**
	 * The gesture result codes 1000 and 1001 differ, so the two outcomes can be told apart; the
	 * request code is 0.
	 */
	public static final int GESTURE_BACK_RESULT_CODE = 1000;
	
	public static final int GESTURE_BACK_REQUEST_CODE = 0;
	
	public static final int GESTURE_CHANGEUSER_RESULT_CODE = 1001;
	
	public static final String FBTYPE_JSON = "json";
	
	public static final String FROMTYPE_VALUE_ANDROID = "7c383caa";
	
	public static final String LIKE_OK = "1";
	
	/**
	 * The values 0, 1, 2 and 4 are distinct from each other and from 8, 10 and 11 below, so one
	 * switch on them cannot mix two cases.
	 */
	public static final int ASYNCTASK_RUN_COMPLETE = 4;
	public static final int HTTP_REQUEST_ERROR = 0;
	public static final int HTTP_REQUEST_SUCCESS = 1;
	public static final int HTTP_REQUEST_UPDATE = 2;
	
	public static final int REFRESH_LISTVIEW = 10; // 刷新列表
	public static final int NO_DATA_MORE = 8;
	
	public static final int LOVE_SUCCESS = 11;
	
    public static final String serverNumber = "400-000-0000";
    /**友盟渠道的元数据键*/
    public static final String channel_key = "UMENG_CHANNEL";

	//****论坛
	public static final int FORUM_VIEW_LOUZHU = 5;
	public static final int FORUM_VIEW_ALL = 6;
	/**
	 * Attention and fans lists use 23 and 22; they only need to differ from each other.
	 */
	public static final int ATTENTION_LIST = 23;
	public static final int FANS_LIST = 22;
	/**
	 * Team membership flags are strings, like the focus flags above.
	 */
	public static final String TEAM_ADDED = "1";
	public static final String TEAM_NOT_ADD = "0";
	
	/**
	 * A large result code, far from the 1000-range codes above, so it does not clash with them.
	 */
	public static final int SEND_THREAD_SUCCESS_FORRESULT = 9999;
	
	/**
	 * Page size used for paged lists.
	 */
	public static final int NORMAL_PAGE_SIZE = 20;
	
	/**个人中心登录*/
	public static final int LOGIN_FROM_PERSONAL = 1314;
	
	/**论坛-回帖登录*/
	public static final int LOGIN_FROM_BBS_REPLY = 1315;
	
	/**
	 * Login and logout action strings; receivers must use the same text.
	 */
	public static final String ACTION_LOGIN = "com.zenmelia.login.action";
	
	public static final String ACTION_LOGIN_OUT = "com.zenmelia.login.out.action";


//=====================================================================================================
	//友盟统计
			//友盟统计 首页
			public static final String ANDROID_COUNT_MAIN_CLICK_HOMEPAGE="Android_count_main_click_homepage";
			/**
			 * Umeng event ids for the bottom tabs; MainActivity.onClick sends the matching id each
			 * time a tab is tapped.
			 */
			public static final String ANDROID_COUNT_MAIN_CLICK_BBS="Android_count_main_click_bbs";
			public static final String ANDROID_COUNT_MAIN_CLICK_CARPORT="Android_count_main_click_carport";
			public static final String ANDROID_COUNT_MAIN_CLICK_VIDEO="Android_count_main_click_video";
			public static final String ANDROID_COUNT_MAIN_CLICK_PERSONAL="Android_count_main_click_personal";
			public static final String ANDROID_COUNT_MAIN_CLICK_MALL="Android_count_main_click_mall";

		//首页
			//用户点击顶栏频道的次数
			public static final String ANDROID_COUNT_HOMEPAGE_CLICK_TOPCHANNEL="Android_count_homepage_click_topChannel";
			//用户左右滑动频道内容的fragment
			public static final String ANDROID_COUNT_HOMEPAGE_SLIDE_FRAGMENT_RIGHT="Android_count_homepage_slide_fragment_right";
			/**
			 * The pull-down event sits next to the right-swipe event under the fragment-slide
			 * group.
			 */
			public static final String ANDROID_COUNT_HOMEPAGE_SLIDE_FRAGMENT_PULLDOWN="Android_count_homepage_slide_fragment_pulldown";
			//用户左右滑动banner
			public static final String ANDROID_COUNT_HOMEPAGE_SLIDE_BANNER_LEFT="Android_count_homepage_slide_banner_left";
			/**
			 * Left and right banner swipes are counted as two separate events.
			 */
			public static final String ANDROID_COUNT_HOMEPAGE_SLIDE_BANNER_RIGHT="Android_count_homepage_slide_banner_right";
			//点击扩展按钮的次数
			public static final String ANDROID_COUNT_HOMEPAGE_CLICK_ADDCHANNEL="Android_count_homepage_click_addChannel";
			//点击banner位置
			public static final String ANDROID_COUNT_HOMEPAGE_CLICK_BANNER_POSITION="Android_count_homepage_click_banner_position";

		//论坛
			//显示次数
			public static final String ANDROID_COUNT_BBS_SHOW_PAGE="Android_count_bbs_show_page";
			//点击次数
			public static final String ANDROID_COUNT_BBS_CLICK_MYCOLLECTION="Android_count_bbs_click_myCollection";
			public static final String ANDROID_COUNT_BBS_CLICK_RANKINGLIST="Android_count_bbs_click_rankingList";
			public static final String ANDROID_COUNT_BBS_CLICK_RECENTBROWSE="Android_count_bbs_click_recentBrowse";

		//车讯
			public static final String ANDROID_COUNT_CARPORT_SUMMARIZE_SHOW_PAGE="Android_count_carport_summarize_show_page";
			/**
			 * Summary and config pages of the car section are counted apart.
			 */
			public static final String ANDROID_COUNT_CARPORT_CONFIG_SHOW_PAGE="Android_count_carport_config_show_page";

		//资讯详情
			public static final String ANDROID_COUNT_NEWSDETAIL_SHOW_PAGE="Android_count_newsdetail_show_page";
			/**
			 * News detail page views and sent comments are separate events.
			 */
			public static final String ANDROID_COUNT_NEWSDETAIL_SEND_COMMENT="Android_count_newsdetail_send_comment";

			/**
			 * Counted each time a video plays.
			 */
			public static final String ANDROID_COUNT_VIDEO_PLAY="Android_count_video_play";

	
	//=====================================================================================================
		public static final String ACTION_VIDEO = "com.zenmelia.video";
		public static final String ACTION_HOMEPAGE = "com.zenmelia.homepage";
		public static final String ACTION_FORUM = "com.zenmelia.forum";
		public static final String ACTION_CARPORT = "com.zenmelia.carport";
		public static final String ACTION_PERSON = "com.zenmelia.person";
		public static final String ACTION_MALL = "com.zenmelia.mall";

}
