/*
 * One page of favourite videos, with the page as a String.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.util.List;

public class CollectionVideoList extends BaseBean{
    public String page;
    public List<CollectionVideo> video_list;
}
