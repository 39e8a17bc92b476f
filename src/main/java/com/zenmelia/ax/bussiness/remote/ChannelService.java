/*
 * Fetches channel data from the content API, either the time the channel list was last updated or
 * the channel list itself. Both calls post with no parameters.
 */
package com.zenmelia.ax.bussiness.remote;

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.bussiness.entitys.wrap.ChannelsWrap;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.ServiceCallBack;

public class ChannelService {
    /**
     * 最后更新时间
     * @param serviceCallBack
     */
    public void getLastUpdateTime(ServiceCallBack serviceCallBack){
        // The raw callback leaves the response type open, while getChannels types it as
        // ChannelsWrap.
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/cms/api/index/channelUpdateTime",null,serviceCallBack,this);
    }

    /**
     * 频道列表
     *
     * @param serviceCallBack
     */
    public void getChannels(ServiceCallBack<ChannelsWrap> serviceCallBack) {
        // Null is passed in place of a Params object because the request carries no fields.
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/cms/api/index/channels", null, serviceCallBack, this);
    }
}
