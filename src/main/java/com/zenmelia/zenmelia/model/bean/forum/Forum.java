/*
 * Holds one forum post as a plain data object. Every field is private and reached through a getter
 * and setter pair, with no checks or conversion between fields, plus a toString that prints the
 * whole object for logging. Numeric fields default to 0 (0.0 for the coordinates) when never set,
 * while strings, lists and threadList default to null. Nested data uses ForumAllow, NewsComment,
 * NewsImg and NewsLike, and each list is stored and handed back as the same reference.
 */
package com.zenmelia.zenmelia.model.bean.forum;

import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.bean.news.NewsLike;

import java.util.List;

/**
 * 论坛帖子bean
 */

public class Forum {

    /**
     * Nothing in this class reads the ForumAllow entries beyond the getter and toString, so
     * callers decide what their int values mean.
     */
    private List<ForumAllow> allowList;

    private int threads;
    private int point;
    private List<String> medalImages;

    private int id;
    private int publisherType;
    private String title;
    private String description;
    private String content;
    private int sort;
    private int likeNum;
    private int commentNum;
    private int isDelete;
    private String reason;
    /**
     * Coordinates stay 0.0 when unset, so these two fields alone cannot tell a post with no
     * location from one at latitude 0, longitude 0.
     */
    private double longitude;
    private double latitude;
    private String address;
    private String author;
    private String tabName;
    private String classify;
    private int tabId;
    private String classifyName;
    /**
     * The creation time is kept both as this string and as gmtCreateLong further down. Neither
     * setter updates the other, so the two only agree if both are set from the same source.
     */
    private String gmtCreateStr;
    private long gmtModifiedLong;

    private int infoType;
    /**
     * Flags use mixed types: isLike, isDelete and isGoods are int, while isFavorite further down
     * is a String, so a check on isFavorite needs a string comparison rather than a number.
     */
    private int isLike;
    private int limitId;
    private int displayOrder;
    private int limitClouId;

    private int attachment;
    /**
     * Typed as Object, so whatever was stored comes back uncast, and callers must check its
     * runtime type before using it.
     */
    private Object threadList;
    private String typeState;
    private String areaInfo;
    /**
     * Prices here and money further down are strings, and no numeric parsing or rounding happens
     * in this class.
     */
    private String sellPrice;
    private int digest;
    private int special;

    private int menuId;
    private int moduleType;
    private int type;
    private String h5Link;
    private String pagetype;
    private String firstPid;

    /**
     * tid, uid, fid and firstPid are string ids, while id, tabId and menuId are int, so lookups
     * must use the matching type.
     */
    private String tid;
    private String uid;
    private int publisher;
    private String username;
    private String icon;
    private String grouptitle;
    private int fansNum;
    private List<NewsComment> commentList;
    private List<NewsImg> imgList;
    private String forumName;
    private long gmtCreateLong;
    private String mediaTabName;
    private String fid;
    private List<NewsLike> likeList;

    //卖物状态
    private int isGoods;
    private String money;
    private int view;
    private int level;
    private int forumNum;

    private String shareTitle;
    private String shareLink;
    private String isFavorite;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Returns the stored string as is, or null if it was never set; it is not converted to a
     * boolean here.
     */
    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }



    public String getFirstPid() {
        return firstPid;
    }

    public void setFirstPid(String firstPid) {
        this.firstPid = firstPid;
    }

    /**
     * Returns the stored list reference itself, or null if setAllowList was never called. Changes
     * made through it are seen by every holder of this Forum.
     */
    public List<ForumAllow> getAllowList(){
        return allowList;
    }

    /**
     * Stores the given reference without copying it, so later edits to the caller's list show up
     * here.
     */
    public void setAllowList(List<ForumAllow> allowList){
        this.allowList=allowList;
    }

    public int getThreads() {
        return threads;
    }

    public void setThreads(int threads) {
        this.threads = threads;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Returns the stored list, or null when unset, so callers should check it before iterating.
     */
    public List<String> getMedalImages() {
        return medalImages;
    }

    public void setMedalImages(List<String> medalImages) {
        this.medalImages = medalImages;
    }

    /**
     * The int id defaults to 0, so 0 cannot be told apart from an id that was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(int publisherType) {
        this.publisherType = publisherType;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Returns the count exactly as stored; it is not derived from commentList, so the two can
     * differ.
     */
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The view count is an int and is read back unchanged; no incrementing happens here.
     */
    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public int getPublisher() {
        return publisher;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    /**
     * Returns the stored long unchanged, and gmtCreateStr is not parsed to fill it.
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

    /**
     * Like the other list getters, this returns the stored reference or null; the list is not
     * rebuilt from commentNum.
     */
    public List<NewsComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsComment> commentList) {
        this.commentList = commentList;
    }

    public List<NewsImg> getImgList() {
        return imgList;
    }

    public void setImgList(List<NewsImg> imgList) {
        this.imgList = imgList;
    }

    /**
     * Returns the stored list or null; likeNum is kept separately and is not derived from this
     * list's size.
     */
    public List<NewsLike> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<NewsLike> likeList) {
        this.likeList = likeList;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    /**
     * Returns the int flag as stored, defaulting to 0 when unset.
     */
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getMediaTabName() {
        return mediaTabName;
    }

    public void setMediaTabName(String mediaTabName) {
        this.mediaTabName = mediaTabName;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getLimitId() {
        return limitId;
    }

    public void setLimitId(int limitId) {
        this.limitId = limitId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getLimitClouId() {
        return limitClouId;
    }

    public void setLimitClouId(int limitClouId) {
        this.limitClouId = limitClouId;
    }

    public int getAttachment() {
        return attachment;
    }

    public void setAttachment(int attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the value exactly as stored; nothing here narrows its type.
     */
    public Object getThreadList() {
        return threadList;
    }

    public void setThreadList(Object threadList) {
        this.threadList = threadList;
    }

    public String getTypeState() {
        return typeState;
    }

    public void setTypeState(String typeState) {
        this.typeState = typeState;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsGoods() {
        return isGoods;
    }

    /**
     * The field is assigned without this because the parameter name differs from it. The flag
     * defaults to 0 when never set.
     */
    public void setIsGoods(int goods) {
        isGoods = goods;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Builds one line holding every field. Strings are wrapped in single quotes, except money,
     * while numbers and lists are unquoted, and lists print through their own toString. A null
     * string prints inside quotes, so tid null and title "A" give Forum{tid='null', title='A', and
     * so on. The result can be long, since content and the nested lists are included in full.
     */
    @Override
    public String toString() {
        return "Forum{" +
                "tid='" + tid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", commentNum=" + commentNum +
                ", view=" + view +
                ", username='" + username + '\'' +
                ", icon='" + icon + '\'' +
                ", publisher=" + publisher +
                ", level=" + level +
                ", grouptitle='" + grouptitle + '\'' +
                ", forumNum=" + forumNum +
                ", fansNum=" + fansNum +
                ", commentList=" + commentList +
                ", imgList=" + imgList +
                ", forumName='" + forumName + '\'' +
                ", gmtCreateLong=" + gmtCreateLong +
                ", mediaTabName='" + mediaTabName + '\'' +
                ", fid='" + fid + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", isFavorite='" + isFavorite + '\'' +
                ", firstPid='" + firstPid + '\'' +
                ", allowList=" + allowList +
                ", likeList=" + likeList +
                ", id=" + id +
                ", publisherType=" + publisherType +
                ", description='" + description + '\'' +
                ", sort=" + sort +
                ", likeNum=" + likeNum +
                ", isDelete=" + isDelete +
                ", reason='" + reason + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", address='" + address + '\'' +
                ", author='" + author + '\'' +
                ", tabName='" + tabName + '\'' +
                ", classify='" + classify + '\'' +
                ", tabId=" + tabId +
                ", classifyName='" + classifyName + '\'' +
                ", gmtCreateStr='" + gmtCreateStr + '\'' +
                ", gmtModifiedLong=" + gmtModifiedLong +
                ", infoType=" + infoType +
                ", isLike=" + isLike +
                ", limitId=" + limitId +
                ", displayOrder=" + displayOrder +
                ", limitClouId=" + limitClouId +
                ", attachment=" + attachment +
                ", threadList=" + threadList +
                ", typeState='" + typeState + '\'' +
                ", areaInfo='" + areaInfo + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", digest=" + digest +
                ", special=" + special +
                ", menuId=" + menuId +
                ", moduleType=" + moduleType +
                ", type=" + type +
                ", h5Link='" + h5Link + '\'' +
                ", pagetype='" + pagetype + '\'' +
                ", threads=" + threads +
                ", point=" + point +
                ", medalImages=" + medalImages +
                ", uid='" + uid + '\'' +
                ", isGoods=" + isGoods +
                ", money=" + money +
                '}';
    }
}
