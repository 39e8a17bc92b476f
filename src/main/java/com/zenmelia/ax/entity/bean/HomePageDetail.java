/*
 * News detail model built on the error-code base. Every field is private and reached through a
 * matching getter and setter that store and return the value as is. Ids, flags and counts are all
 * strings here, and commentInfo, relationNews, imgList and pagetitlelist are typed Object, so
 * whatever decoded shape is assigned is kept and callers must check and cast it. NewsDetailRspData
 * carries much the same set of fields with tighter types.
 */
package com.zenmelia.ax.entity.bean;

/**
 * 首页详情 bean
 */
public class HomePageDetail extends BaseBean {

    /**
     * Comment count kept as a string, so it must be parsed before arithmetic and reads as null,
     * not 0, when never set; NewsDetailRspData holds the same count as an int.
     */
    private String commentNum;

    /**
     * Typed Object: any value is accepted, so readers must test its runtime type, for example with
     * instanceof List, before casting.
     */
    private Object commentInfo;

    /**
     * Also Object here, whereas NewsDetailRspData types its related news as a list of
     * HomePageDefaultNewItemBean.
     */
    private Object relationNews;

    // 是否是原创，1 原创 0 非原创
    private String isorigin;
    // 微讯id
    private String id;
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
    // newstype 是 8 是带有处理
    private String authorlink;
    // 推送过来的可能 是 0 新闻 1 转载 2 专题 3 活动 4 广告 5 拓展字段 6 视频 7 评论 8 贴子 9 外链
    private String newstype;
    // 是否收藏 0 未收藏 1 已收藏
    private String isShoucang;
    // app 显示值
    private Object imgList;
    // 多 页 显 示 页 码 　 　 pagetitle[0]是标题那部分 　其他为正文标题 　
    private String pagetitle;
    // 多页显示每页的图片信息json格式：
    // [{"uncheck":"-147","img_src":"http://www.gmw.cn/images/201504/23_xfk.jpg"}]
    private Object pagetitlelist;
    // 全文内容源码
    private String allcontent;


    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public Object getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(Object commentInfo) {
        this.commentInfo = commentInfo;
    }

    public Object getRelationNews() {
        return relationNews;
    }

    public void setRelationNews(Object relationNews) {
        this.relationNews = relationNews;
    }

    /**
     * Returns the origin flag as a string, so compare it with equals against "1" or "0";
     * NewsDetailRspData stores it as an int.
     */
    public String getIsorigin() {
        return isorigin;
    }

    public void setIsorigin(String isorigin) {
        this.isorigin = isorigin;
    }

    /**
     * NewsDetailRspData keeps a field with the same label under the name newsid, so copying
     * between the two must pair id with newsid.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returns exactly what was stored, with no URL checks; weburl and jumpurl are kept as separate
     * fields.
     */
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
     * Type codes are strings, so a check such as newstype 8 must compare the text "8" with equals,
     * not an int.
     */
    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    /**
     * Favourite flag as a string; unlike the int in NewsDetailRspData, an unset value is null
     * rather than 0.
     */
    public String getIsShoucang() {
        return isShoucang;
    }

    public void setIsShoucang(String isShoucang) {
        this.isShoucang = isShoucang;
    }

    /**
     * Returned as Object, so the caller must cast it; nothing here fixes its element type.
     */
    public Object getImgList() {
        return imgList;
    }

    public void setImgList(Object imgList) {
        this.imgList = imgList;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    /**
     * Same as imgList: an Object the caller must inspect before use.
     */
    public Object getPagetitlelist() {
        return pagetitlelist;
    }

    public void setPagetitlelist(Object pagetitlelist) {
        this.pagetitlelist = pagetitlelist;
    }

    /**
     * Full content source, the largest string here; toString leaves it out.
     */
    public String getAllcontent() {
        return allcontent;
    }

    public void setAllcontent(String allcontent) {
        this.allcontent = allcontent;
    }

    @Override
    public String toString() {
        // Prints every declared field except allcontent and skips the inherited error fields;
        // Object fields print through their own toString and unset fields print as null.
        return "HomePageDetail [commentNum=" + commentNum + ", commentInfo="
                + commentInfo + ", relationNews=" + relationNews
                + ", isorigin=" + isorigin + ", id=" + id + ", title=" + title
                + ", publishtime=" + publishtime + ", resource=" + resource
                + ", weburl=" + weburl + ", jumpurl=" + jumpurl + ", author="
                + author + ", editor=" + editor + ", summarys=" + summarys
                + ", summary=" + summary + ", summaryb=" + summaryb
                + ", sstitle=" + sstitle + ", showtitle=" + showtitle
                + ", media=" + media + ", mediasrc=" + mediasrc
                + ", authorlink=" + authorlink + ", newstype=" + newstype
                + ", isShoucang=" + isShoucang + ", imgList=" + imgList
                + ", pagetitle=" + pagetitle + ", pagetitlelist="
                + pagetitlelist + "]";
    }
}
