/*
 * News article payload with tighter types than HomePageDetail: the comment count, origin flag and
 * favourite flag are ints, comments and related news are typed lists, and images are a list of
 * strings. All fields are private behind plain accessors that store and return references
 * unchanged. Related news reuses HomePageDefaultNewItemBean, the same item type as the home-page
 * news list.
 */
package com.zenmelia.ax.entity.bean;

import com.zenmelia.ax.entity.HomePageDefaultNewItemBean;

import java.util.List;

/**
 * Neither this class nor its NewsDetail wrapper extends a base bean, so no error fields are read
 * through this payload.
 */
public class NewsDetailRspData {
    // 评论数
    private int commentNum;
    // 新闻的评论信息
    private List<NewsDetailCommentInfo> commentInfo;
    // 相关新闻
    private List<HomePageDefaultNewItemBean> relationNews;
    // 是否是原创，1 原创 0 非原创
    private int isorigin;
    // 微讯id
    private String newsid;
    // 标 题
    private String title;
    // 发 布 时 间 yyyy-MM-dd HH:mm
    private String publishtime;
    // 中 文 如 “ 光 明 网 、人 民 网”
    private String resource;
    // web 详情页请求，php 的完整链接
    private String weburl;
    // 跳转到专题页的 fid，专题从这取
    private String jumpurl;
    // 通讯员
    private String author;
    // 编辑
    private String editor;
    // 正文简介 保存至数据库
    private String summarys;
    // 正文简介 关联的值（摘要、列表、推荐）
    private String summary;
    // 正文前言 json格式（键值对：{序号:序号元素：{图片链接：”如果有”,文字:”xxxxx”}}）
    private String summaryb;
    // 无用
    private String sstitle;
    // 无用
    private String showtitle;
    // 微信内使用
    private String media;
    // 微信内使用
    private String mediasrc;
    // url 如 http://www.gmw.cn 有的链接
    private String authorlink;
    // 推送过来的可能 是 0 新闻 1 转载 2 专题 3 活动 4 广告 5 拓展字段 6 视频 7 评论 8 贴子 9 外链
    private String newstype;
    // 是否收藏 0 未收藏 1 已收藏
    private int isShoucang;
    // app 显示值
    private List<String> imgList;
    // 全文内容源码
    private String allcontent;
    /**
     * Has no counterpart in HomePageDetail; it is read and written only through the two accessors
     * at the end.
     */
    private String shareImg;
    /**
     * An int, so a count never set reads as 0 rather than null as in HomePageDetail.
     */
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Returns the stored list itself; it stays null until set, so check before iterating.
     */
    public List<NewsDetailCommentInfo> getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(List<NewsDetailCommentInfo> commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * Items share the HomePageDefaultNewItemBean type with the home-page news list, so a change to
     * that class affects both lists.
     */
    public List<HomePageDefaultNewItemBean> getRelationNews() {
        return relationNews;
    }

    public void setRelationNews(List<HomePageDefaultNewItemBean> relationNews) {
        this.relationNews = relationNews;
    }

    /**
     * An unset value reads as 0, which the field label treats as non-original.
     */
    public int getIsorigin() {
        return isorigin;
    }

    public void setIsorigin(int isorigin) {
        this.isorigin = isorigin;
    }

    /**
     * Named newsid here, while HomePageDetail uses id for the field with the same label.
     */
    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getSummarys() {
        return summarys;
    }

    public void setSummarys(String summarys) {
        this.summarys = summarys;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Kept as one string, so the JSON described above must be decoded by the caller.
     */
    public String getSummaryb() {
        return summaryb;
    }

    public void setSummaryb(String summaryb) {
        this.summaryb = summaryb;
    }

    public String getSstitle() {
        return sstitle;
    }

    public void setSstitle(String sstitle) {
        this.sstitle = sstitle;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public void setShowtitle(String showtitle) {
        this.showtitle = showtitle;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMediasrc() {
        return mediasrc;
    }

    public void setMediasrc(String mediasrc) {
        this.mediasrc = mediasrc;
    }

    public String getAuthorlink() {
        return authorlink;
    }

    public void setAuthorlink(String authorlink) {
        this.authorlink = authorlink;
    }

    /**
     * Still a string while the two flags are ints, so compare codes as text, for example "8".
     */
    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    /**
     * An unset value reads as 0, which the field label treats as not favourited.
     */
    public int getIsShoucang() {
        return isShoucang;
    }

    public void setIsShoucang(int isShoucang) {
        this.isShoucang = isShoucang;
    }

    /**
     * A list of strings that may be null if never set; it is stored and returned without copying.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Raw content source returned exactly as stored, with no escaping or trimming here.
     */
    public String getAllcontent() {
        return allcontent;
    }

    public void setAllcontent(String allcontent) {
        this.allcontent = allcontent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
