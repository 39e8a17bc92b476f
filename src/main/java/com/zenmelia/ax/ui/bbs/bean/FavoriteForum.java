/*
 * One favorite forum: fid, name, icon, postcount as text and an int issub.
 */
package com.zenmelia.ax.ui.bbs.bean;

import com.zenmelia.api.mode.Entity;

public class FavoriteForum extends Entity {

    public String fid;
    public String name;
    public String icon;
    public String postcount;
    public int issub;
}
