package com.zenmelia.ax.entity.bean;

import com.zenmelia.ax.bussiness.entity.bean.WeiboBean;

import java.util.List;

/**
 * A page of microblog comments: total is the number of comments (as text), weiboinfo the page.
 */
public class Weibos extends BaseBean {

    /**
     * Text, not a count: parse it before comparing it with weiboinfo's size.
     */
    public String total;
    public List<WeiboBean> weiboinfo;
}
