package com.zenmelia.ax.entity;

import com.zenmelia.ax.bussiness.entitys.SlideBean;

/**
 * A slide of the home page banner; the same item as the newer SlideBean.
 */
public class HomePageDefaultPicScrollBean extends SlideBean {
}
