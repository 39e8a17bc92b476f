/*
 * Holds one thread reply as plain data behind unchecked getters and setters, so ints start at 0
 * and objects at null until set; nothing here validates, converts or copies a value.
 */
package com.zenmelia.zenmelia.model.bean.forum;

import java.util.List;

/**
 * One reply of a forum thread, with its author's level, points and medals.
 */
public class ForumComment {
    private String firstPid;
    /**
     * The author is known by the String uid only; there is no numeric user id in this class.
     */
    private String uid;
    private String username;
    private String icon;
    private String content;
    /**
     * Creation time as a raw long; nothing here converts it to a date.
     */
    private long gmtCreateLong;
    /**
     * level, point and forumNum accept any int, negatives included, with no range kept here.
     */
    private int level;
    private int point;
    private String grouptitle;
    private int forumNum;
    private List<String> medalImages;

    public String getFirstPid() {
        return firstPid;
    }

    public void setFirstPid(String firstPid) {
        this.firstPid = firstPid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public int getForumNum() {
        return forumNum;
    }

    public void setForumNum(int forumNum) {
        this.forumNum = forumNum;
    }

    public List<String> getMedalImages() {
        return medalImages;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMedalImages,
     * and null is kept as null.
     */
    public void setMedalImages(List<String> medalImages) {
        this.medalImages = medalImages;
    }
}
