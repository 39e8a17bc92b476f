package com.zenmelia.ax.bussiness.entitys;

import cn.zalravio.plug.bannerview.bean.anno.Banner;

/**
 * 论坛模块  Banner
 */
public class BannerBbs extends BaseBean{
    @Banner("url")
    public String image;//': '图片地址',
    @Banner("title")
    public String title;//': '标题',
    /**
     * bannerId, stitle, link and type are not annotated, so the banner view ignores them.
     */
    public String bannerId;//': 该条数据id
    public String stitle;//': '副标题',
    public String link;//': 'Banner跳转地址',
    public int type;//': Banner跳转对象
}
