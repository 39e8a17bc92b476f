/*
 * Requests one page of the video list from the content API and returns it through a callback typed
 * to VideoListWrap.
 */
package com.zenmelia.ax.bussiness.remote;

import cn.zalravio.ifok.Params;

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.bussiness.entitys.wrap.VideoListWrap;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.ServiceCallBack;

public class VideoService {
    /**
     * 视频列表接口
     * @param page
     * @param pageSize
     * @param limitId
     * @param callBack
     */
    public void getVideoList(int page,int pageSize,String limitId,ServiceCallBack<VideoListWrap> callBack){
        Params params = new Params.Builder().json().build();
        params.put("pageSize",pageSize);
        params.put("page",page);
        // limitId is put without an emptiness check, so null or empty values reach Params
        // unchanged.
        params.put("limitId",limitId);
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/cms/api//index/videoList", params, callBack, this);
    }
}
