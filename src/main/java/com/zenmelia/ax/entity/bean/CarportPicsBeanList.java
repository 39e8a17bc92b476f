/*
 * Picture response: an int count and the photo list of CarportPicsBean, plus inherited error
 * fields.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

/**
 * 车型图片
 */
public class CarportPicsBeanList extends BaseBean {

    public int count;
    public List<CarportPicsBean> photo;

}
