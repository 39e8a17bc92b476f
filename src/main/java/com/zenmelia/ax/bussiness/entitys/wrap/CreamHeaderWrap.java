/*
 * Groups menu entries and banner slides, each with its own count field; nothing here keeps
 * menusCount or slidesCount equal to the sizes of the lists.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BannerBbs;
import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.CreamMenu;

import java.util.List;

public class CreamHeaderWrap extends BaseBean {

    public List<CreamMenu> menus;
    public List<BannerBbs> slides;
    public int menusCount;
    public int slidesCount;
}
