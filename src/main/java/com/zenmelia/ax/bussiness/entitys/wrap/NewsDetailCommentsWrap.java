/*
 * Holds a list of comments plus a total that is stored separately, so it need not match
 * commentData's size.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData;

import java.util.List;

public class NewsDetailCommentsWrap extends BaseBean {

    public int total; // 评论总数
    public List<NewsDetailCommentsData> commentData;
}
