/*
 * Builds and posts requests for the forum API: the forum home feed, slide data, the forum list,
 * favorite toggles for forums and posts, paged thread lists and thread details. Each method
 * creates a new Params through the builder's json() option, fills in its fields and posts it
 * through the IfOkNet singleton with the application context. Calls share no state, so they may
 * run in any order, and results come back only through the callback each method takes.
 */
package com.zenmelia.ax.bussiness.remote;

import android.text.TextUtils;

import cn.zalravio.ifok.Params;

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.bussiness.entitys.ThreadDetailBean;
import com.zenmelia.ax.bussiness.entitys.wrap.CreamHeaderWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.ForumHomeListWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.ForumListWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.ThreadListWrap;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.ServiceCallBack;

public class ForumService {
    public void getForumHomeList(int id, int page, int pageSize, String limitId, ServiceCallBack<ForumHomeListWrap> callBack) {
        Params params = new Params.Builder().json().build();
        // The id argument is sent under the key menuId.
        params.put("menuId", id);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // limitId is put even when null or empty, unlike requestThreadList, which leaves an empty
        // limitId out.
        params.put("limitId", limitId);
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/index/threadsList", params, callBack, this);
    }

    public void getSlideData(ServiceCallBack<CreamHeaderWrap> callBack) {
        // Takes no parameters, so null goes in place of a Params object.
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/index/slidesList", null, callBack, this);
    }

    public void getForumList(String token, String categoryType, ServiceCallBack<ForumListWrap> callBack) {
        Params params = new Params.Builder().json().build();
        params.put("token", token);
        params.put("categoryType", categoryType);
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/forum/forumList", params, callBack, this);
    }


    /**
     * @param fid
     * @param token
     * @param type-操作类型：1：收藏，2取消收藏
     * @param callBack
     */
    public void requestForumFavorite(String fid, String token, boolean type, ServiceCallBack callBack) {
        // fid is sent as opId and the boolean type picks the operation. This posts to the same
        // endpoint as requestPostFavorite, and only idType differs ("fid" here, "tid" there), so
        // the server tells the two apart by that field.
        Params params = new Params.Builder().json().build();
        params.put("opId", fid);
        params.put("token", token);
        // true maps to "1" (favorite) and false to "2" (cancel), per the opType codes above; for
        // example, type=false sends opType "2".
        params.put("opType", type ? "1" : "2");
        params.put("idType", "fid");
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/favorites/favorite", params, callBack, this);
    }

    /**
     * 帖子收藏
     * @param tid
     * @param token
     * @param type 操作类型：1：收藏，2取消收藏
     * @param callBack
     */
    public void requestPostFavorite(String tid, String token, boolean type, ServiceCallBack callBack) {
        // Same request shape as requestForumFavorite, but tid fills opId and idType is "tid".
        Params params = new Params.Builder().json().build();
        params.put("opId", tid);
        params.put("token", token);
        params.put("opType", type ? "1" : "2");
        params.put("idType", "tid");
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/favorites/favorite", params, callBack, this);
    }

    /**
     * 获取帖子列表
     * @param fid
     * @param token
     * @param page
     * @param pageSize
     * @param limitId
     * @param limitTime
     * @param orderby
     * @param areaId
     * @param callBack
     */
    public void requestThreadList(String fid, String token,int page,int pageSize,String limitId, String limitTime,String orderby, String areaId, ServiceCallBack<ThreadListWrap> callBack) {
        Params params = new Params.Builder().json().build();
        params.put("fid", fid);
        params.put("token", token);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for both null and "", so limitId and limitTime are sent only
        // when set; limitId null with limitTime "" sends neither key.
        if (!TextUtils.isEmpty(limitId))
            params.put("limitId", limitId);
        if (!TextUtils.isEmpty(limitTime))
            params.put("limitTime", limitTime);
        // orderby and areaId are always added, even when null or empty.
        params.put("orderby", orderby);
        params.put("areaId", areaId);
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/thread/threadList", params, callBack, this);
    }

    /**
     * 帖子详情
     * @param token
     * @param tid
     * @param page
     * @param seeHost
     * @param callBack
     */
    public void requestThreadDetailInfo(String token, String tid, int page, String seeHost, ServiceCallBack<ThreadDetailBean> callBack) {
        // page is sent as a number, while token, tid and seeHost are sent as the strings passed
        // in.
        Params params = new Params.Builder().json().build();
        params.put("token", token);
        params.put("tid", tid);
        params.put("page", page);
        params.put("seeHost", seeHost);
        IfOkNet.getInstance().post(ApplicationHolder.getApplication(), "https://gw.service.example/bbs/api/thread/info", params, callBack, this);
    }
}
