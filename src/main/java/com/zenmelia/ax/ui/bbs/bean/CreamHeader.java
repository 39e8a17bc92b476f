/*
 * Header data: the banner entries and the menu items shown above.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

import java.util.List;

public class CreamHeader extends Entity {

    public List<BannerBbs> banner;
    public List<CreamMenu> menus;
}
