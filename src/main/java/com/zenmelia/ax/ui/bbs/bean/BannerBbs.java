/*
 * Holds one banner entry; title and photo carry the @Banner keys "title" and "url".
 */
package com.zenmelia.ax.ui.bbs.bean;

import cn.zalravio.plug.bannerview.bean.anno.Banner;

import com.zenmelia.api.mode.Entity;

public class BannerBbs extends Entity {
    public String bannerId;
    public int type;

    @Banner("title")
    public String title;
    @Banner("url")
    public String photo;
    public String link;
    public String stitle;
}
