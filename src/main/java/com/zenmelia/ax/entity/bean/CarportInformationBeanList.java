/*
 * News response for a model: an int count and a news list of CarportInformationBean items.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class CarportInformationBeanList extends BaseBean {
    public int count;
    public List<CarportInformationBean> news;
}
