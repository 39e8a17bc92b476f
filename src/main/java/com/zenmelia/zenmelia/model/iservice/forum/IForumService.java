package com.zenmelia.zenmelia.model.iservice.forum;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 论坛模块接口类
 */

public interface IForumService {
    /**
     * 获取论坛板块信息
     * @return
     */
    @POST("app/forum/block/info/list")
    Observable<Response<Forum>>getBlockInfo(
            @Query("token") String token,
            @Query("fid") String fid,//板块ID
            @Query("type") int type,//板块类型
            @Query("page") int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取帖子列表
     * @param token
     * @param fid
     * @param type
     * @param page
     * @return
     */
    @POST("app/forum/list")
    Observable<Response<Forum>>getForumList(
            @Query("token")String token,
            @Query("fid")String fid,
            @Query("type")int type,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 所有分区的板块
     * @return
     */
    @POST("app/forum/block/list")
    Observable<Response<CategoryForumBean>>getForumAllList(
            @Query("token")String token
    );

    /**
     * 获取帖子详情数据
     * @param tid
     * @param token
     * @return
     */
    @POST("app/forum/infoOV")
    Observable<Response<Forum>> getForumInfoOV(
            @Query("tid") String tid,
            @Query("token") String token,
            @Query("page") int page,
            @Query("seeHost") int hostOnly
    );

    @POST("app/forum/infoNew")
    Observable<Response<Forum>> getForumInfo(
            @Query("tid") String tid,
            @Query("token") String token
    );

    /**
     * 获取喜欢的板块
     * @param token
     * @return
     */
    @POST("app/forum/block/collectList")
    Observable<Response<Block>>getFavoriteList(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 喜欢板块
     * @param token
     * @param opId
     * @param opType
     * @return
     */
    @POST("app/forum/collect")
    Observable<Response<Forum>>favorite(
            @Query("token")String token,
            @Query("opId")String opId,//板块id或论坛Id
            @Query("opType")int opType,//1：喜欢板块  2：喜欢论坛
            @Query("idType")String idType//0 点击 ，1：点击取消
    );

    /**
     * 获取帖子评论
     * @param token
     * @param tid
     * @param page
     * @return
     */
    @POST("app/forum/comment/list")
    Observable<Response<ForumComment>>getCommentList(
            @Query("token")String token,
            @Query("tid")String tid,//帖子id
            @Query("page")int page,
            @Query("seeHost")int seeHost
    );

    /**
     * 回复对帖子回复评论
     * @param token
     * @param message
     * @param fid
     * @param tid
     * @param pid
     * @return
     */
    @POST("app/forum/reply/add")
    Observable<Response<ForumComment>> replyComment(
            @Query("token")String token,
            @Query("message")String message,//添加的内容
            @Query("fid")String fid,//板块id
            @Query("tid")String tid,//帖子id
            @Query("pid")String pid,//评论id
            @Query("aids")String aids //媒体列表
    );

    /**
     * 对帖子发表评论
     * @param token
     * @param message
     * @param fid
     * @param tid
     * @return
     */
    @POST("app/forum/comment/add")
    Observable<Response<ForumComment>> sendComment(
            @Query("token")String token,
            @Query("message")String message,//添加的内容
            @Query("fid")String fid,//板块id
            @Query("tid")String tid,//帖子id
            @Query("aids")String aids //媒体列表
    );

    /**
     * 发帖
     * @param token
     * @param message
     * @param subject
     * @param fid
     * @param aids
     * @return
     */
    @POST("app/forum/add")
    Observable<Response<Forum>> sendForum(
            @Query("token")String token,
            @Query("message")String message,//帖子内容
            @Query("subject")String subject,//帖子标题
            @Query("fid")String fid,//板块id
            @Query("aids")String aids//媒体列表
    );

    /**
     * 收藏/取消新闻视频
     * @param temTid
     * @param token
     * @param type 0：视频  1：新闻
     */
    @POST("app/user/collect")
    Observable<Response<Forum>> newsCollect(
            @Query("objectId")String temTid,
            @Query("token")String token,
            @Query("type")int type,
            @Query("isCollect")int isCollect);

}
