/*
 * Car-type response holding the carlist entries and an int count beside the inherited error
 * fields.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

public class CarTypeBeanList extends BaseBean {

    public List<CarTypeBean> carlist;

    public int count;

}
