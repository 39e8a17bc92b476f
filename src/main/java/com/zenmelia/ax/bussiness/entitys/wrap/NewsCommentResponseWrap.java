/*
 * Carries a single comment record, in contrast to the list form held by NewsDetailCommentsWrap.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData;

/**
 * 新增成功后的回复
 */

public class NewsCommentResponseWrap extends BaseBean {
    public NewsDetailCommentsData commentData;
}
