/*
 * Holds one short video with its poster and counters as mutable fields, each with a getter and a
 * setter that store and return the value unchanged. The counts and flags are ints starting at 0,
 * and the strings start null.
 */
package com.zenmelia.zenmelia.model.bean.video;

/**
 * A short video. width and height are the video size as text; isLike, isCollect and isFollow are
 * 1 when set for the current user.
 */
public class Video {
    private int id;
    /**
     * As in News, uid is a String next to an int userId, and the class keeps the two unrelated.
     */
    private String uid;
    private int userId;
    private int type;
    private String name;
    private String icon;
    private String title;
    /**
     * childName is text only, with no id beside it, so matching it against a Tab means comparing
     * names.
     */
    private String childName;
    private String coverUrl;
    private String mediaUrl;
    /**
     * Being text, width and height must be parsed before use. Integer.parseInt("720") gives 720,
     * while a null or non-numeric value throws NumberFormatException. An aspect ratio then comes
     * from floating-point division, so 720 by 1280 gives 0.5625.
     */
    private String width;
    private String height;
    /**
     * The counters start at 0 and nothing here updates them, so a local like toggle needs both
     * setLikeNum(getLikeNum() + 1) and setIsLike(1) to keep the two in step.
     */
    private int view;
    private int likeNum;
    private int commentNum;
    private int shareNum;
    /**
     * There is no range check, so any int passed to these setters is stored as given.
     */
    private int isLike;
    private int isCollect;
    private int isFollow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
