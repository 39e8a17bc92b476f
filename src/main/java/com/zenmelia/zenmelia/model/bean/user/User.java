/*
 * Holds one user's profile, credentials and counters as mutable state, each field read by its
 * getter and replaced by its setter with no validation. The ints start at 0 and the strings and
 * the list start null, so an unset count reads as zero and an unset text as null.
 */
package com.zenmelia.zenmelia.model.bean.user;

import java.util.List;

/**
 * A user as the server returns it at data.info (login, register, user info) or in the fans and
 * follow lists. mediaName/mediaIcon/mediaTabName are set when the user is a self-media account.
 */
public class User {
    private int id;
    /**
     * uid is a long here, while News and Video keep uid as a String, so matching a user to their
     * posts needs a conversion such as Long.toString.
     */
    private long uid;
    /**
     * token, mobile and authCode are plain Strings with no format check; each setter replaces the
     * value outright, so getToken returns whatever was set last.
     */
    private String token;
    private String username;
    private int type;
    private String icon;
    private String mobile;
    private String authCode;
    /**
     * sex and birthday are kept as text rather than as a number or date type, so any comparison or
     * age calculation must parse them first.
     */
    private String sex;
    private String birthday;
    /**
     * These are Strings, whereas FbCity gives each place both an int id and a name, so matching
     * against a FbCity tree means comparing with one of those two.
     */
    private String resideProvince;
    private String resideCity;
    /**
     * desc and introduce are two separate text fields, and neither getter falls back to the other
     * when its own field is null.
     */
    private String desc;
    private String introduce;
    private String backgroundImg;
    /**
     * The counts are ints starting at 0, and this class does no arithmetic on them, so a caller
     * that changes a count locally, say after a follow, must pass the new total to the setter, for
     * example setFansNum(getFansNum() + 1).
     */
    private int fansNum;
    private int followNum;
    private int friendNum;
    private int likeNum;
    private int newsNum;
    private int forumNum;
    private int videoNum;
    private int blockNum;
    /**
     * level, point, grouptitle and medalImages have the same names and types as the matching
     * fields in News, so values can be copied across directly.
     */
    private int level;
    private int point;
    private String grouptitle;
    private List<String> medalImages;
    /**
     * mediaName, mediaIcon and mediaTabName start null, so code that shows them must handle null,
     * for example by falling back to username and icon.
     */
    private String mediaName;
    private String mediaIcon;
    private String mediaTabName;
    /**
     * isCollect is an int flag with no range check, 0 until set.
     */
    private int isCollect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Takes a long, so a uid above 2147483647 is kept intact.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getResideProvince() {
        return resideProvince;
    }

    public void setResideProvince(String resideProvince) {
        this.resideProvince = resideProvince;
    }

    public String getResideCity() {
        return resideCity;
    }

    public void setResideCity(String resideCity) {
        this.resideCity = resideCity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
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

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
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

    public int getBlockNum() {
        return blockNum;
    }

    public void setBlockNum(int blockNum) {
        this.blockNum = blockNum;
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

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getMediaTabName() {
        return mediaTabName;
    }

    public void setMediaTabName(String mediaTabName) {
        this.mediaTabName = mediaTabName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
