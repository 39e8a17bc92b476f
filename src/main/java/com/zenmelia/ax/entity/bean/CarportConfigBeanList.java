/*
 * Configuration response holding one CarportConfigBean as info, not a list, alongside a count.
 */
package com.zenmelia.ax.entity.bean;

/**
 * 车型参数配置
 */
public class CarportConfigBeanList extends BaseBean {
    public int count;
    public CarportConfigBean info;

}
