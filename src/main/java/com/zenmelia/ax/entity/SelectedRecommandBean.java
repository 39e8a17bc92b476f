/*
 * Holds one recommended item of the app index answer as eighteen string fields with plain getters
 * and setters. Counts, ids and the time are kept as text just as they arrive, so any arithmetic or
 * date handling is left to the caller.
 */
package com.zenmelia.ax.entity;

/**
 * 精选推荐: an item of cms_web newstwo getappindex (app).
 */
public class SelectedRecommandBean extends BaseBean {

    /**
     * id and tid are stored independently, and nothing in this bean links one to the other or
     * fills one from the other.
     */
    private String id;
    private String tid;
    private String title;
    private String stitle;
    private String photo;
    /**
     * Kept as text beside photo; its format is not parsed or checked here.
     */
    private String photosize;
    /**
     * A text code rather than an enum, so a value the client does not know is still stored without
     * error.
     */
    private String type;
    private String classid;
    private String channelid;
    /**
     * The underscore follows the key spelling rather than Java style. Keep it, because a mapper
     * that matches by field name, as Gson does, would no longer fill a renamed field.
     */
    private String channel_name;
    /**
     * Stored exactly as received; this bean does no conversion to a date.
     */
    private String publishtime;
    /**
     * comment, likes and shownum are counts held as strings. Parse them before any arithmetic, and
     * expect null rather than zero when a key is absent.
     */
    private String comment;
    private String likes;
    private String shownum;
    private String bbsfid;
    private String forumname;
    /**
     * Held as text like the rest; nothing here requires business and storeid to be set together.
     */
    private String business;
    private String storeid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotosize() {
        return photosize;
    }

    public void setPhotosize(String photosize) {
        this.photosize = photosize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getShownum() {
        return shownum;
    }

    public void setShownum(String shownum) {
        this.shownum = shownum;
    }

    public String getBbsfid() {
        return bbsfid;
    }

    public void setBbsfid(String bbsfid) {
        this.bbsfid = bbsfid;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
}
