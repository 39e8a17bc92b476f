/*
 * Photo entries for a car model with their count, plus the error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

/**
 * 车型图集
 */
public class CarportPicsBeanList extends BaseBean {
    public List<CarportPicsBean> photo;
    public int count;
}
