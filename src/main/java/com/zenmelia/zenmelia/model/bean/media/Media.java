/*
 * Describes one account as flat data: identity, profile text and images, a type and a tabName
 * code, fan, follow, like and content counts, and the follow flag. Every field is a primitive or
 * String behind an unchecked getter and setter, so ints start at 0 and Strings at null until set.
 */
package com.zenmelia.zenmelia.model.bean.media;

/**
 * A self-media account (or a plain user in the recommended list). isCollect is 1 when the
 * current user follows it; tabName is the label type of the account.
 */
public class Media {
    /**
     * The account is known both by the String uid and the int userId; nothing here ties one to the
     * other.
     */
    private String uid;
    private int userId;
    private int type;
    private String name;
    private String icon;
    private String backgroundImg;
    private String introduce;
    /**
     * An int code despite the name; Comment carries mediaTabName as a String instead.
     */
    private int tabName;
    /**
     * The counters are ints taken as given, so negative values are stored and nothing caps or
     * checks them.
     */
    private int fansNum;
    private int followNum;
    private int likeNum;
    private int newsNum;
    private int forumNum;
    private int videoNum;
    /**
     * A new object starts at 0, which is not the followed value of 1 given in the class comment.
     */
    private int isCollect;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getTabName() {
        return tabName;
    }

    public void setTabName(int tabName) {
        this.tabName = tabName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public int getForumNum() {
        return forumNum;
    }

    public void setForumNum(int forumNum) {
        this.forumNum = forumNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /**
     * Changes only this object; nothing here sends the new follow state anywhere else.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
