/*
 * Public fields for a favourite forum: id, name, subscription flag, post count and icon.
 */
package com.zenmelia.ax.bussiness.entity;

import com.zenmelia.api.mode.Entity;

public class FavoriteForum extends Entity {

    public String fid;
    public String name;
    public int issub;
    public String postcount;
    public String icon;

}
