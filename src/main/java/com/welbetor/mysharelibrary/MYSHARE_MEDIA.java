package com.welbetor.mysharelibrary;

/**
 * 分享平台与分享类型
 * The platforms of the share panel (WEIXIN … ZILIUDI) and the kinds of content a ShareObject
 * carries (IMAGE, MUSIC, VEDIO).
 */
public enum MYSHARE_MEDIA {
    //微信好友
    WEIXIN,
    //微信朋友圈
    WEIXIN_CIRCLE,
    //新浪微博
    SINA,
    //QQ聊天页面
    QQ,
    //QQ空间
    QZONE,
    //复制链接
    LINE,
    //自留地
    ZILIUDI,
    //图片
    IMAGE,
    //音乐
    MUSIC,
    //视频
    VEDIO
}
