package com.zenmelia.ax.bussiness.entitys;

import java.util.List;

public class NewsItem extends BaseBean {
    /**
     * type and moduleType are separate codes.
     */
    public int type;//内容类型
    public String title;// title": "title",
    public String image;// image": "图片",,//小图
    public String authorName;// authorName": "作者昵称",
    public String authorMiddlePortrait;// authorMiddlePortrait": "用户头像",
    public VideoBean video;//video": 视频信息
    public String nid;// nid": "文章id",
    public String tid;// tid": "帖子id",
    public String publishTime;// publishTime": "发表时间",
    public int commentCount;// commentCount": "评论数",
    public int readCount;// readCount": "阅读数",
    public int likeCount;// likeCount": "芳香数",
    public String jumpUrl;// jumpUrl：  参考ModuleType(H5地址)
    /**
     * Per the comment, "180*180@2x" means scale 2 with width times height 180*180; several entries
     * are separated by @, so callers split the string on it.
     */
    public String imageSize;//内容类型    180*180@2x/3x （多个@分割/@前面是倍数， 后面是宽*高）
    public int moduleType;//模块类型    具体参照 ModuleType
    public String channelName;//频道名称
    public String link;//跳转链接
    //图片集列表
    public List<String> surfaceImages;
}
