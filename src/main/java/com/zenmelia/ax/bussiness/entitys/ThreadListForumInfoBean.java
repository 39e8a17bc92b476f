/*
 * Holds forum header data as public fields. The class neither extends BaseBean nor implements
 * Serializable.
 */
package com.zenmelia.ax.bussiness.entitys;

import java.util.List;

public class ThreadListForumInfoBean {

    public String icon;
    public String forumBackground;
    public String name;
    public int isFavorite;
    public List<String> moderators;
}
