/*
 * Brand car list with its count, plus the inherited error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 获取品牌车系信息
 */
public class CarTypeBeanList extends BaseBean {
    public List<CarTypeBean> carlist;
    public int count;
}
