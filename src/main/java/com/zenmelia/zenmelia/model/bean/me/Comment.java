/*
 * Carries one entry of the user's comment list as flat data: the commented item's text, author and
 * counters, its images, likes and nested comments, and the commenter's level, points and medals.
 * Each field sits behind a plain getter and setter with no checks, so ints start at 0 and objects
 * at null until set, and the three lists are held by reference, shared with whoever passed them
 * in.
 */
package com.zenmelia.zenmelia.model.bean.me;

import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.bean.news.NewsLike;

import java.util.List;

/**
 * One entry of "my comments": the news item, post or video commented on, with the comment in
 * content and the commented object's id in idExtra.
 */
public class Comment {
    private int id;
    /**
     * idExtra and id are separate ints with no link kept between them; 0 is the value before
     * either is set.
     */
    private int idExtra;
    /**
     * Two user identifiers of different types, the String uid and the int userId, are kept side by
     * side; nothing here keeps them in step.
     */
    private String uid;
    private int userId;
    private int publisher;
    private String title;
    private String description;
    private String content;
    /**
     * type and modelType are bare ints with no constants or checks here, so any value is stored as
     * given.
     */
    private int type;
    private int modelType;
    private String icon;
    private String username;
    private String author;
    private String address;
    private int commentNum;
    private int likeNum;
    /**
     * isLike and userCollect are ints rather than booleans; any value is accepted, and a new
     * object holds 0 in both.
     */
    private int isLike;
    private int userCollect;
    /**
     * Creation time as a raw long; no conversion or time zone is applied here.
     */
    private long gmtCreateLong;
    /**
     * The three lists stay null until set rather than empty, so a missing list and an empty one
     * are told apart.
     */
    private List<NewsImg> imgList;
    private List<NewsLike> likeList;
    private List<NewsComment> commentList;
    /**
     * From here on the fields mirror the reply author details of ForumComment, with the same names
     * and types.
     */
    private int level;
    private int point;
    private String grouptitle;
    private List<String> medalImages;
    /**
     * A String here, while Media keeps its tabName as an int, so moving a value between them needs
     * a conversion outside this class.
     */
    private String mediaTabName;
    private int forumNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdExtra() {
        return idExtra;
    }

    public void setIdExtra(int idExtra) {
        this.idExtra = idExtra;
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

    public int getPublisher() {
        return publisher;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getUserCollect() {
        return userCollect;
    }

    public void setUserCollect(int userCollect) {
        this.userCollect = userCollect;
    }

    public long getGmtCreateLong() {
        return gmtCreateLong;
    }

    public void setGmtCreateLong(long gmtCreateLong) {
        this.gmtCreateLong = gmtCreateLong;
    }

    public List<NewsImg> getImgList() {
        return imgList;
    }

    /**
     * Keeps the caller's list itself; later changes to it show through getImgList, and the same
     * holds for the like and comment lists.
     */
    public void setImgList(List<NewsImg> imgList) {
        this.imgList = imgList;
    }

    public List<NewsLike> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<NewsLike> likeList) {
        this.likeList = likeList;
    }

    public List<NewsComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsComment> commentList) {
        this.commentList = commentList;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public List<String> getMedalImages() {
        return medalImages;
    }

    public void setMedalImages(List<String> medalImages) {
        this.medalImages = medalImages;
    }

    public String getMediaTabName() {
        return mediaTabName;
    }

    public void setMediaTabName(String mediaTabName) {
        this.mediaTabName = mediaTabName;
    }

    public int getForumNum() {
        return forumNum;
    }

    public void setForumNum(int forumNum) {
        this.forumNum = forumNum;
    }
}
