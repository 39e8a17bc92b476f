package com.zenmelia.ax.entity;

import com.zenmelia.ax.bussiness.entitys.NewsItem;

/**
 * A news item of the home feed or of the related news; the same item as the newer NewsItem.
 */
public class HomePageDefaultNewItemBean extends NewsItem {
}
