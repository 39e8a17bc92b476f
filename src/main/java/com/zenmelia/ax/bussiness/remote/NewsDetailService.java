/*
 * Wraps the news article endpoints of the content API: loading an article with a comment page
 * size, paging its comments, liking a comment, adding or cancelling a favorite, posting comments
 * or replies, and liking or unliking the article. Each method builds a new Params with the
 * builder's json() option and posts it through the IfOkNet singleton with the FBApplication
 * instance as context. No state is kept between calls, and results arrive only through each
 * method's callback.
 */
package com.zenmelia.ax.bussiness.remote;

import android.text.TextUtils;

import cn.zalravio.ifok.Params;

import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsCommentResponseWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailCommentsWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailWrap;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.ServiceCallBack;

public class NewsDetailService {
    public void detail(String nid,String token,int commentSize,ServiceCallBack<NewsDetailWrap> callBack){
        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        // commentSize is turned into a string by concatenation, so 10 is sent as "10" rather than
        // as a number.
        params.put("commentPageSize",""+commentSize);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/news/info", params, callBack, this);
    }

    /**
     * The raw callback leaves the response type to the caller.
     */
    public void commentLike(String commentId,String token,ServiceCallBack callBack){
        Params params  = new Params.Builder().json().build();
        params.put("commentId",commentId);
        params.put("token",token);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/comment/like", params, callBack, this);
    }

    public void getCommentList(String nid,String token,int pageSize,int start,String limitId,String limitTime,ServiceCallBack<NewsDetailCommentsWrap> callBack){
        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        // pageSize is sent as a string while page is sent as the raw int, so pageSize 20 with
        // start 2 sends "20" and 2.
        params.put("pageSize",""+pageSize);
        params.put("page",start);
        // limitId and limitTime are added only when they are neither null nor empty, since
        // TextUtils.isEmpty checks for both.
        if(!TextUtils.isEmpty(limitId))
        params.put("limitId",limitId);
        if(!TextUtils.isEmpty(limitTime))
        params.put("limitTime",limitTime);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/news/comments", params, callBack, this);
    }


    public void addFavorite(String nid,String token,ServiceCallBack callBack){
        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/news/addFavorite", params, callBack, this);
    }

    /**
     * Mirrors addFavorite with the same two fields; only the endpoint differs.
     */
    public void cancelFavorite(String nid,String token,ServiceCallBack callBack){
        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/news/cancelFavorite", params, callBack, this);
    }

    public void addComment(String nid,String token,String content,ServiceCallBack<NewsCommentResponseWrap> callBack){

        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        params.put("content",content);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/comment/add", params, callBack, this);

    }

    /**
     * Posts to the same endpoint as addComment. The extra parentId field, filled from commendId,
     * is what marks the comment as a reply.
     */
    public void replyComment(String nid,String token,String content,String commendId,ServiceCallBack<NewsCommentResponseWrap> callBack){
        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        params.put("content",content);
        params.put("parentId",commendId);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/comment/add", params, callBack, this);

    }

    public void likeOrUnlike(String nid,String token,int type,ServiceCallBack callBack){
        Params params  = new Params.Builder().json().build();
        params.put("nid",nid);
        params.put("token",token);
        // type is sent as the int given; nothing here checks its range or maps it to a like or
        // unlike value.
        params.put("type",type);
        IfOkNet.getInstance().post(FBApplication.getInstance(), "https://gw.service.example/cms/api/news/like", params, callBack, this);

    }

}
