/*
 * Carries a list of channel items as a public field on top of BaseBean, with no methods of its
 * own.
 */
package com.zenmelia.ax.bussiness.entitys.wrap;

import com.zenmelia.ax.bussiness.entitys.BaseBean;
import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;

import java.util.List;

/**
 * @Description 频道的实体
 */
public class ChannelsWrap extends BaseBean {

    public List<ChannelItemBean> channels;


}
