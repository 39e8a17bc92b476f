package com.zenmelia.ax.entity.bean;

/**
 * A comment in the older news detail answer; the same item as NewsDetailCommentsData.
 */
public class NewsDetailCommentInfo extends com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData {
}
