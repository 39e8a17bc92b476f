/*
 * Bundles one news article with its comments and related news items; the comment count and list
 * sit one level down, in comments.total and comments.commentData.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailNews;
import com.zenmelia.ax.bussiness.entitys.NewsItem;

import java.util.List;

public class NewsDetailWrap extends BaseBean {

    public NewsDetailCommentsWrap comments;
    public NewsDetailNews news;
    public List<NewsItem> relationNews;
}
