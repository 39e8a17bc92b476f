/*
 * Pairs a total with video entries, which reuse the NewsItem type.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.NewsItem;

import java.util.List;

public class VideoListWrap extends BaseBean {
    public int total;
    public List<NewsItem> videoData;
}
