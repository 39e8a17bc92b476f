package com.zenmelia.ax.entity;

import com.zenmelia.ax.bussiness.entitys.EntranceBean;

/**
 * An entry of the home page's product row; the same item as the newer EntranceBean.
 */
public class HomePageDefaultEntranceBean extends EntranceBean {
}
