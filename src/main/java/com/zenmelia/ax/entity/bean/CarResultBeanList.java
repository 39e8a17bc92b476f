/*
 * Car-model results: inherited error fields plus an int count and the listinfo list.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

/**
 * 车型列表车型结果bean
 */
public class CarResultBeanList extends BaseBean {
    public int count;
    public List<CarResultBean> listinfo;

}
