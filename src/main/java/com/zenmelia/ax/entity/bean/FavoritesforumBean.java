package com.zenmelia.ax.entity.bean;

import com.zenmelia.ax.bussiness.entity.FavoriteForum;

/**
 * A favourite board (bbsinfo of favoritesforums.php action=query); the same item as FavoriteForum.
 */
public class FavoritesforumBean extends FavoriteForum {

    /**
     * fid and name are FavoriteForum's own fields, read here directly.
     */
    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}
