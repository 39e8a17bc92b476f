package com.zenmelia.ax.bussiness.entitys;

/**
 * 入口模块(Entrances) : 模块类型参照 ModuleType
 */
public class EntranceBean extends BaseBean {
    /**
     * type is a module type code, per the class comment; link and scheme are both targets.
     */
    public String title;// title": "title",
    public int type;// type": 1,
    public String link;// link": 跳转地址
    public String image;// image": 图片地址
    public String scheme;
}
