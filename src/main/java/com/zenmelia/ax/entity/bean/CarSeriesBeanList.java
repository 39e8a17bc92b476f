/*
 * Car-series response with a count and two separate CarSeriesBean lists, listinfo and series.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

/**
 * 车型列表车系
 */
public class CarSeriesBeanList extends BaseBean {
    public int count;
    public List<CarSeriesBean> listinfo;
    public List<CarSeriesBean> series;

}
