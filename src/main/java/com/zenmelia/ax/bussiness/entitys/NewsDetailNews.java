/*
 * Holds one news article detail as public fields. Counters and flags are ints that default to 0,
 * alongside nested video data and two image lists.
 */
package com.zenmelia.ax.bussiness.entitys;

import java.util.List;

public class NewsDetailNews extends BaseBean {

    public String nid;
    public String title;
    public String author;
    public String publishTime;
    public String content;
    public String media;
    public String image;
    public String shareImage;
    public String shareTitle;
    public String shareLink;
    public int hasFavorite;
    public int hasUnlike;
    public int hasLike;
    public int readCount;
    public int commentCount;
    public int likeCount;
    public int unlikeCount;

    public int type;
    public VideoBean video;
    public String summary;
    public String shareSummary;

    /**
     * imageList holds plain strings while images holds NewsDetailPhoto entries. Nothing here keeps
     * the two in step.
     */
    public List<String> imageList;
    public List<NewsDetailPhoto> images;


}
