/*
 * Car result list with its count, plus the inherited error fields.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class CarResultBeanList extends BaseBean {
	public List<CarResultBean> listinfo;
	public int count;
}
