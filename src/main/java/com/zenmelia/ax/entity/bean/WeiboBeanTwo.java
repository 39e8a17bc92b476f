package com.zenmelia.ax.entity.bean;

/**
 * The post a microblog post forwards (followinfo); the same data as the newer WeiboBeanTwo.
 */
public class WeiboBeanTwo extends com.zenmelia.ax.bussiness.entity.bean.WeiboBeanTwo {
}
