package com.zenmelia.zenmelia.common.constant;

import android.os.Environment;

/**
 * 保存主要的常量一遍后续修改.
 *
 */

public class Constant {
    /**
     * 视频下载路径
     */
    public static final String DIR_VIDEO = "/zenmelia/video";
    /**
     * 图片下载路径
     */
    public static final String DIR_IMAGE = "/zenmelia/image";
    /**
     *
     * 音频下载路径
     */
    public static final String DIR_MUSIC = "/zenmelia/music";
    /**
     * 音频剪辑路径
     */
    public static final String MUSIC_CLIP_DIR = Environment.
            getExternalStorageDirectory() + DIR_MUSIC;
    /**
     * 文件压缩规则
     */
    public static final String FILE_COMPRESS = "?imageView2/2/w/400/h/400";
    // 微信开放平台appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 获取推送设置
     */
    public static final String PUSH_SETTING = "web/user/push";

    /**
     * base_url
     */
    public static final String BASE_URL = "https://cms.backend.example/api/";

    /**
     * module_batch : 聚合界面url
     */
    public static final String module_batch = "module/batch";

    /*
    图片基本url
     */
    public static final String FILE_BASE_URL = "http://img.backend.example/";

    /*
    文件上传接口
     */
    public static final String SIMPLE_FILE_UPLOAD = BASE_URL + "app/editor/upload";

    /*
    App 地址
     */
    private static final String APP_URL = "app/";
    /*
    用户注册
     */
    public static final String REG = "app/user/register";
    /*
    用户快捷登陆
     */
    public static final String LOGIN_FAST = "app/user/fast/login";
    /*
    用户登录
     */
    public static final String LOGIN = "app/user/login";
    /*
    免登录微信登陆（老用户微信登录）
     */
    public static final String LOGIN_WECHAT_OLD = "app/user/wechat/bind/user";
    /*
    新用户微信登陆
     */
    public static final String LOGIN_WECHAT_NEW = "app/user/wechat/sign/user";
    /*
    退出登陆
     */
    public static final String LOGOUT = "app/user/logout";
    /*
    用户自动登陆
     */
    public static final String AUTO_LOGIN = APP_URL + "autoLogin";
    /*
    获取用户基本信息
     */
    public static final String USER_INFO = "app/" + "/user/info";
    /*
    获取徽章
     */
    public static final String USER_BADGE = "app//user/medal/list";
    /**
     * 用户token过期，用视客
     */
    public static final String VISTOR_LOGIN = APP_URL + "user/visitor/login";
    /*
    绑定极光的ID
     */
    public static final String BIND_REGID = APP_URL + "user/bind/registrationId";
    /*
    忘记密码
     */
    public static final String FORGET_PWD = APP_URL + "user/resetPwd";
    /**
     * 获取版本信息
     */
    public static final String GET_VERSION = APP_URL + "version/get";
    /*
    APP 导航
     */
    public static final String NAVIGATION_LIST = APP_URL + "navigation";
    /**
     * 主页列表接口
     */
    public static final String NEWS_LIST = APP_URL + "barIndex";
    /*
    文章详情
     *
     */
    public static final String NEWS_INFO = APP_URL + "news/info";
    /**
     * 新闻分类
     */
    public static final String NEWS_CLASSIFY = APP_URL + "news/classify/list";
    /**
     * 视频推荐列表
     */
    public static final String MEDIA_REC_LIST = APP_URL + "media/recommend";
    /**
     * 额外增加的数据接口
     */
    public static final String NEWS_VIDEO_REC_LIST = APP_URL + "news/video/list";
    /**
     * 推荐用户点赞
     */
    public static final String NEWS_LIKE = APP_URL + "news/like";
    //评论接口
    public static final String NEWS_SEND_COMMENT = APP_URL + "news/comment";
    /**
     * 评论列表
     */
    public static final String NEWS_COMMENT_LIST = APP_URL + "news/comment/list";
    /**
     * 回复评论
     */
    public static final String NEWS_REPLY_COMMENT = APP_URL + "news/reply";
    /**
     * 评论点赞
     */
    public static final String NEWS_COMMENT_LIKE = APP_URL + "news/comment/like";
    /**
     * 关注列表
     */
    public static final String BAR_LIST = APP_URL + "bar";
    /**
     * 栏目视频列表
     */
    public static final String BAR_VIDEO_LIST = APP_URL + "video/bar";
    /**
     * 微信登陆
     */
    public static final String LOGIN_WECHAT = APP_URL + "user/wechat/login";
    /**
     * 话题引导页
     */
    public static final String BLOCK_INFO = APP_URL + "forum/block/info/list";
    /**
     * 话题详情页内容以及列表
     */
    public static final String FORUM_INFO = APP_URL + "forum/infoNew";
    /**
     * 话题基本列表
     */
    public static final String FORUM_LIST = APP_URL + "forum/list";
    /**
     * 话题发送
     */
    public static final String FORUM_SEND = APP_URL + "forum/add";
    /**
     * 回复评论
     */
    public static final String FORUM_REPLY_COMMENT = APP_URL + "forum/reply/add";
    /**
     * 话题评论
     */
    public static final String FORUM_SEND_COMMENT = APP_URL + "forum/comment/add";
    /**
     * 话题评论列表
     */
    public static final String FORUM_COMMENT_LIST = APP_URL + "forum/comment/list";
    /**
     * 查询图组列表
     */
    public static final String NEWS_REPLY_LIST = APP_URL + "news/reply/list";
    /**
     * 发布图组
     */
    public static final String NEWS_SEND = APP_URL + "news/add";
    /**
     * 举报内容
     */
    public static final String TIP_CONTENT = APP_URL + "report/add";
    /**
     * 添加反馈信息
     */
    public static final String REPORT = APP_URL + "user/feedback/add";
    /**
     * 获取tap导航
     */
    public static final String MEDIA_USER_ALL_TAB = APP_URL + "user/media/classify/list";
    /**
     * 验证码登录
     */
    public static final String VERIFY_CODE = APP_URL + "user/register/verifyCode";
    /**
     * 重置密码验证码
     */
    public static final String VERIFY_CODE_FORGET = APP_URL + "user/resetPwd/verifyCode";
    /**
     * 获取区域信息
     */
    public static final String GET_REGION = APP_URL + "user/get/city/all";
    /**
     * 绑定手机号
     */
    public static final String MOBILE_CHANGE = APP_URL + "user/change/mobile";
    /**
     * 用户收藏
     */
    public static final String NEWS_COLLECT = APP_URL + "user/collect";
    /**
     * 帖子详情
     */
    public static final String FORUM_INFO_OV = APP_URL + "forum/infoOV";
    /**
     * 帖子收藏
     */
    public static final String FORUM_FAVORITE = APP_URL + "forum/collect";
    /**
     * 获取用户更新信息
     */
    public static final String GET_UPDATE_INFO = APP_URL + "user/get/update/info";
    /**
     * 发送快捷登陆验证码
     */
    public static final String SEND_CODE_FAST = APP_URL + "user/fast/login/sms";
    /**
     * 发送重置密码验证码
     */
    public static final String SEND_CODE_FORGET = APP_URL + "user/resetPwd/sms";
    /**
     * 发送注册验证码
     */
    public static final String REG_SEND_CODE = APP_URL + "user/register/sms";
    /**
     * 城市信息
     */
    public static final String GET_CITY_INFO = APP_URL + "user/get/city/info";
    /**
     * 跟新Icon
     */
    public static final String UPDATE_ICON = APP_URL + "user/changeIcon";
    /**
     * 关注自媒体
     */
    public static final String FOLLOW_MEDIA = APP_URL + "user/collect/new/media";
    /**
     * 申请自媒体
     */
    public static final String MEDIA_USER_UP = APP_URL + "user/apply/media/up";
    /**
     * 申请自媒体验证码
     */
    public static final String MEDIA_CODE_CHECK = APP_URL + "user/apply/media/send/sms/verifyCode";
    /**
     * 发送自媒体申请短信
     */
    public static final String SEND_CODE_MEDIA = APP_URL + "user/apply/media/send/sms";
    /**
     * 个人视频
     */
    public static final String MY_VIDEO = APP_URL + "video/personalList";
    /**
     * 我的论坛
     */
    public static final String MY_FORUM = APP_URL + "user/own/forum/list";
    /**
     * 我的文章
     */
    public static final String MY_NEWS = APP_URL + "user/own/news/list";
    /**
     * 我的评论
     */
    public static final String MY_COMMENT_FORUM = APP_URL + "user/own/comment/forumList";
    /**
     * 我的喜欢
     */
    public static final String MY_LIKE_NEWS = APP_URL + "user/own/like/newsList";
    /**
     * 我的关注
     */
    public static final String MY_FOLLOW = APP_URL + "user/follow/list";
    /**
     * 我的粉丝
     */
    public static final String MY_FANS = APP_URL + "user/fans/list";
    /**
     * 我收藏的帖子
     */
    public static final String MY_COLLECT_FORUM = APP_URL + "user/collect/forumList";
    /**
     * 我的评论动态
     */
    public static final String MY_COMMENT_NEWS = APP_URL + "user/own/comment/newsList";
    /**
     * 我的话题
     */
    public static final String MY_FORUM_LIST = APP_URL + "user/forum/list";
    /**
     * 我收藏的文章
     */
    public static final String MY_COLLECT_NEWS = APP_URL + "user/collect/newsList";
    /**
     * 我的浏览记录
     */
    public static final String MY_TRAIL_NEWS = APP_URL + "footmark/newsList";
    /**
     * 我的喜欢
     */
    public static final String MY_LIKE_VIDEO = APP_URL + "user/own/like/videoList";
    /**
     * 我收藏的视频
     */
    public static final String MY_COLLECT_VIDEO = APP_URL + "user/collect/videoList";
    /**
     * 我的评论视频
     */
    public static final String MY_COMMENT_VIDEO = APP_URL + "user/own/comment/videoList";
    /**
     * 我的浏览记录
     */
    public static final String MY_TRAIL_VIDEO = APP_URL + "footmark/videoList";

    /**
     * 获取本地版本版本
     */
    public static final String GET_FORUM_INFO = APP_URL + "system/info";

    /**
     * 我的话题列表
     */
    public static final String FORUM_FAVORITE_LIST = APP_URL + "forum/block/collectList";
    /**
     * 我的主题列表
     */
    public static final String MY_FORUM_BLOCK = APP_URL + "user/block/list";

    /**
     * 我的浏览话题列表
     */
    public static final String MY_TRAIL_FORUM = APP_URL + "footmark/forumList";
    /**
     * 话题列表
     */
    public static final String FORUM_ALL_LIST = APP_URL + "forum/block/list";
    /**
     * 搜索帖子
     */
    public static final String SEARCH_FORUM = APP_URL + "search/forum/list";
    /**
     * 搜索视频
     */
    public static final String SEARCH_VIDEO = APP_URL + "search/video/list";
    /**
     * 搜索新闻
     */
    public static final String SEARCH_NEWS = APP_URL + "search/news/list";
    /**
     * 搜索媒体号
     */
    public static final String SEARCH_MEDIA = APP_URL + "search/media/list";
    /**
     * 主题列表 （对应话题广场）
     */
    public static final String TOPIC_INFO_LIST = "app/topic/info/list";
    /**
     * 主题顶部列表 主题精选
     */
    public static final String TOPIC_TOP_LIST = "app/topic/top/list";
    /**
     * 主题详情
     */
    public static final String TOPIC_INFO = "app/topic/info";
    /**
     * 个人关注
     */
    public static final String GET_FOLLOW_BY_USER = "app/user/follow/allList";
    /**
     * 自媒体动态列表
     */
    public static final String GET_MEDIA_NEWS_LIST = "app/news/media/list";
    /**
     * 关注的自媒体
     */
    public static final String GET_MEDIA_USER_LIST = "app/user/by/classify/media/list";
    /**
     * 1获取自媒体标签 type :1 ，type:2 获取自媒体列表
     */
    public static final String GET_MEDIA_TYPE = "app/user/apply/media/classify";
    /**
     * 申请自媒体资料
     */
    public static final String MEDIA_REQUEST_INFO = "app/user/apply/mediaInfo";
    /**
     * 更新用户信息
     */
    public static final String UPDATE_USER_INFO = "app/user/change";
    /**
     * 自媒体封面
     */
    public static final String USER_INFO_MEDIA = "app/user/media/info";


    /**
     * 更新昵称
     */
    public static final String UPDATE_NAME = "app/user/changeName";
    /**
     * 论坛所有数量
     */
    public static final String GET_BLOCK_NUM = "app/user/base/info";

    /**
     * 栏目视频列表
     */
    public static final String VIDEO_LIST_BY_BAR = APP_URL + "video/newList";
    /**
     * 视频个人列表
     */
    public static final String VIDEO_LIST_BY_USER_ID = APP_URL + "video/otherList";
    /**
     * 视频详情
     */
    public static final String VIDEO_INFO = APP_URL + "video/info";
    /**
     * 添加足迹
     */
    public static final String VIDEO_ADD_FOOT = APP_URL + "video/info/foot";
    /**
     * 视频分类详情
     */
    public static final String VIDEO_CLASSIFY = APP_URL + "video/classify/list";

    /**
     * 视频点赞
     */
    public static final String VIDEO_LIKE = APP_URL + "video/like";
    /**
     * 分享接口
     */
    public static final String VIDEO_SHARE = APP_URL + "video/share";
    /**
     * 删除
     */
    public static final String VIDEO_DEL = APP_URL + "video/del";
    /**
     * 评论列表
     */
    public static final String VIDEO_COM_LIST = APP_URL + "video/comment/list";
    /**
     * 视频发送评论
     */
    public static final String VIDEO_SEND_COMMENT = APP_URL + "video/comment";
    /**
     * video 列表
     */
    public static final String VIDEO_LIST = APP_URL + "video/list";
    /**
     * 获取分类列表
     */
    public static final String VIDEO_PUBLISH_CLASSIFY = APP_URL + "video/add/classifyList";
    /**
     * 视频详情
     */
    public static final String VIDEO_INFO_LIST = APP_URL + "video/info/list";
    /**
     * 视频动态的音乐列表
     */
    public static final String VIDEO_MUSIC_LIST = APP_URL + "video/music/list";
    /**
     * 删除评论
     */
    public static final String NEWS_DEL_COMMENT = APP_URL + "news/comment/del";
    /**
     * 删除评论
     */
    public static final String VIDEO_DEL_COMMENT = APP_URL + "video/comment/del";
    /**
     * 安装包下载地址
     */
    public static final String DOWNLOAD_APK = Constant.BASE_URL + "/resources/apk/app.apk";
    /**
     * ACTION_BROAD_COMMENT_WEBVIEW_CHANGE
     */
    public static final String ACTION_BROAD_COMMENT_WEBVIEW_CHANGE = "comment webview change";


}
