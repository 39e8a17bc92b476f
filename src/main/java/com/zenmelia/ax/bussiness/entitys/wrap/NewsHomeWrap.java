/*
 * Groups entrance products, slides and news items with a total, each as a public field; total is a
 * separate int, not computed from newsData.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.EntranceBean;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.bussiness.entitys.SlideBean;

import java.util.List;

public class NewsHomeWrap extends BaseBean {

    public int total;
    public List<EntranceBean> products;
    public List<SlideBean> slides;
    public List<NewsItem> newsData;
}
