/*
 * Holds one comment record as a mutable bean: identifiers, counters, text, timestamps, int flags
 * and details of both the commenting user and the user replied to, each read and written through a
 * plain getter and setter, plus a toString that lists fields by name. No method checks or derives
 * a value; every setter stores its argument as given, and a field never set keeps the Java default
 * of 0, 0L or null.
 */
package com.zenmelia.zenmelia.model.bean.news;

import java.sql.Timestamp;
import java.util.List;

public class NewsComment {
    private int id;
    private int newsId;
    /**
     * commentId, replyId and pid are independent ints; the class does not link them to id or to
     * each other, so keeping them consistent is up to the code that fills the bean.
     */
    private int commentId;
    private int replyId ;
    private int pid;
    /**
     * likeNum and replyNum are plain counts set from outside; their setters replace the stored
     * value rather than add to it, and no range check rejects a negative number.
     */
    private int likeNum;
    private int replyNum;
    private String content;
    /**
     * Either timestamp may be null when unset, and toString then prints the bare word null.
     */
    private java.sql.Timestamp gmtCreate;
    private java.sql.Timestamp gmtModified;
    /**
     * The long forms of the two timestamps are separate fields: setting gmtCreate does not update
     * gmtCreateLong or the reverse, so a caller that needs both must set both.
     */
    private long gmtCreateLong;
    private long gmtModifiedLong;
    /**
     * isDelete, like isLike, isList and isForbid below, is an int rather than a boolean, so it
     * defaults to 0 and accepts any int value.
     */
    private int isDelete;
    /**
     * skip and size sit beside the record data with no link to it; nothing in the class reads them
     * except their getters and toString.
     */
    private int skip;
    private int size;
    private String commentName;
    private String commentIcon;
    private String replyName;
    private String replyIcon;
    /**
     * newsIdStr is kept apart from the int newsId; setting one leaves the other unchanged.
     */
    private String newsIdStr;
    private int isLike;
    private int isList;
    private int userId;
    /**
     * These two user ids are long while userId above is int, so copying a value from one of these
     * into userId needs a narrowing cast.
     */
    private long commentUid;
    private long replyUid;
    private int commentLevel;
    private String commentGroupTitle;
    private int commentForumNum;
    private int commentFansNum;
    private String commentMediaTabName;
    private int commentPoint;
    /**
     * setCommentMedalImages stores the caller's list reference and getCommentMedalImages returns
     * that same reference, so changes made through either side show up in the other; the field may
     * also be null.
     */
    private List<String> commentMedalImages;
    private int commentType;
    private int replyType;
    private int isForbid;

    public long getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(long commentUid) {
        this.commentUid = commentUid;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsList() {
        return isList;
    }

    public void setIsList(int isList) {
        this.isList = isList;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getNewsIdStr() {
        return newsIdStr;
    }

    public void setNewsIdStr(String newsIdStr) {
        this.newsIdStr = newsIdStr;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyIcon() {
        return replyIcon;
    }

    public void setReplyIcon(String replyIcon) {
        this.replyIcon = replyIcon;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    /**
     * Returns the stored Timestamp object itself; because java.sql.Timestamp is mutable, a caller
     * that changes it also changes this bean's value.
     */
    public java.sql.Timestamp getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(java.sql.Timestamp gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public java.sql.Timestamp getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(java.sql.Timestamp gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }


    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the long field as last set, unrelated to gmtCreate, or 0 if it was never set.
     */
    public long getGmtCreateLong() {
        return gmtCreateLong;
    }

    public void setGmtCreateLong(long gmtCreateLong) {
        this.gmtCreateLong = gmtCreateLong;
    }

    public long getGmtModifiedLong() {
        return gmtModifiedLong;
    }

    public void setGmtModifiedLong(long gmtModifiedLong) {
        this.gmtModifiedLong = gmtModifiedLong;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getCommentGroupTitle() {
        return commentGroupTitle;
    }

    public void setCommentGroupTitle(String commentGroupTitle) {
        this.commentGroupTitle = commentGroupTitle;
    }

    public int getCommentForumNum() {
        return commentForumNum;
    }

    public void setCommentForumNum(int commentForumNum) {
        this.commentForumNum = commentForumNum;
    }

    public int getCommentFansNum() {
        return commentFansNum;
    }

    public void setCommentFansNum(int commentFansNum) {
        this.commentFansNum = commentFansNum;
    }

    public String getCommentMediaTabName() {
        return commentMediaTabName;
    }

    public void setCommentMediaTabName(String commentMediaTabName) {
        this.commentMediaTabName = commentMediaTabName;
    }

    public int getCommentPoint() {
        return commentPoint;
    }

    public void setCommentPoint(int commentPoint) {
        this.commentPoint = commentPoint;
    }

    public List<String> getCommentMedalImages() {
        return commentMedalImages;
    }

    public void setCommentMedalImages(List<String> commentMedalImages) {
        this.commentMedalImages = commentMedalImages;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getIsForbid() {
        return isForbid;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, giving content='null', while
        // numbers, timestamps and the medal list print bare, the list through its own toString.
        return "NewsComment{" +
                "id=" + id +
                ", newsId=" + newsId +
                ", commentId=" + commentId +
                ", replyId=" + replyId +
                ", pid=" + pid +
                ", likeNum=" + likeNum +
                ", replyNum=" + replyNum +
                ", content='" + content + '\'' +
                ", gmtCreate=" + gmtCreate +
                ", gmtModified=" + gmtModified +
                ", gmtCreateLong=" + gmtCreateLong +
                ", gmtModifiedLong=" + gmtModifiedLong +
                ", isDelete=" + isDelete +
                ", skip=" + skip +
                ", size=" + size +
                ", commentName='" + commentName + '\'' +
                ", commentIcon='" + commentIcon + '\'' +
                ", replyName='" + replyName + '\'' +
                ", replyIcon='" + replyIcon + '\'' +
                ", newsIdStr='" + newsIdStr + '\'' +
                ", isLike=" + isLike +
                ", isList=" + isList +
                ", userId=" + userId +
                ", commentUid=" + commentUid +
                ", replyUid=" + replyUid +
                ", commentLevel=" + commentLevel +
                ", commentGroupTitle='" + commentGroupTitle + '\'' +
                ", commentForumNum=" + commentForumNum +
                ", commentFansNum=" + commentFansNum +
                ", commentMediaTabName='" + commentMediaTabName + '\'' +
                ", commentPoint=" + commentPoint +
                ", commentMedalImages=" + commentMedalImages +
                ", commentType=" + commentType +
                ", replyType=" + replyType +
                '}';
    }
}
