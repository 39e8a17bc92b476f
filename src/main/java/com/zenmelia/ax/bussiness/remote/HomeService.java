/*
 * Fetches one page of news for a channel from the content API and passes it to the caller's
 * callback, typed to NewsHomeWrap.
 */
package com.zenmelia.ax.bussiness.remote;

import cn.zalravio.ifok.Params;

import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsHomeWrap;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.ServiceCallBack;

public class HomeService {
    public void getHomeList(int start, int length,String limitTime,int channelId,ServiceCallBack<NewsHomeWrap> serviceCallBack){
        Params params = new Params.Builder().json().build();
        // start is sent under the key page and length under pageSize. Neither value is converted,
        // so the caller's numbers reach the server unchanged.
        params.put("page", start);
        params.put("pageSize", length);
        params.put("channelId", channelId);
        params.put("limitTime", limitTime);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/index/channelNews", params, serviceCallBack, this);
    }

}
