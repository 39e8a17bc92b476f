/*
 * Entrance list response: rspData wraps an ArrayList of nested static entries, each holding image,
 * title, link and string flags for hot status and jump type.
 */
package com.zenmelia.ax.entity.bean;

import java.util.ArrayList;

/**
 * 二级分类的list
 */
public class HomePageEntranceBeanList {
    public RspData rspData;

    public static class RspData {
        public ArrayList<HomePageEntranceBean> nodes;
    }

    public static class HomePageEntranceBean {

        public String image;
        public String isHot;          //0或1  0为不是热点  1为热点推荐
        public String title;
        public String link;       //链接
        public String goWhere; //跳转类型  1是native  ，2 是web
        public String schemaAddr;     //native中的地址

    }
}
