/*
 * Car series entries in two lists, "series" and "listinfo", plus a count.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class CarSeriesBeanList extends BaseBean {
    public List<CarSeriesBean> series;
    public List<CarSeriesBean> listinfo;
    public int count;
}
