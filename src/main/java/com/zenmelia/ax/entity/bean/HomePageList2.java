/*
 * Headline list response on the error base; datainfo is public and also exposed through a getter
 * and setter.
 */
package com.zenmelia.ax.entity.bean;

import java.util.List;

/**
 *首页头条列表信息
 */
public class HomePageList2 extends BaseBean {
    public List<HomePageBean2> datainfo;

    public List<HomePageBean2> getDatainfo() {
        return datainfo;
    }

    public void setDatainfo(List<HomePageBean2> datainfo) {
        this.datainfo = datainfo;
    }
}
