package com.zenmelia.ax.bussiness.entitys;

import cn.zalravio.plug.bannerview.bean.anno.Banner;

/**
 * 轮播图模块(Slide)
 */
public class SlideBean extends BaseBean {

    @Banner("title")
    public String title;//title': '标题',
    public String keyId;//keyId': '文章id 或 帖子id',
    @Banner("url")
    public String image;//':'图片地址',
    public int type;//type':'参照 ModuleType',
    /**
     * link is only used as an H5 address when type is 0.
     */
    public String link;// link': 'type=0 时为h5地址',
}
