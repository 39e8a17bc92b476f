/*
 * Holds one video comment, made up of the writer's id, name and icon, the text and a creation
 * time, in mutable fields with no checks.
 */
package com.zenmelia.zenmelia.model.bean.video;

/**
 * One comment of a video.
 */
public class VideoComment {
    private int id;
    /**
     * commentId is a second int beside id; nothing here links them, so they may hold different
     * values.
     */
    private int commentId;
    private String commentName;
    private String commentIcon;
    /**
     * commentType is kept as a plain int code, and no value is given a meaning here.
     */
    private int commentType;
    private String content;
    /**
     * gmtCreateLong has the same long type as the field of that name in News, so values above
     * 2147483647 are kept intact.
     */
    private long gmtCreateLong;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentIcon() {
        return commentIcon;
    }

    public void setCommentIcon(String commentIcon) {
        this.commentIcon = commentIcon;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGmtCreateLong() {
        return gmtCreateLong;
    }

    public void setGmtCreateLong(long gmtCreateLong) {
        this.gmtCreateLong = gmtCreateLong;
    }
}
