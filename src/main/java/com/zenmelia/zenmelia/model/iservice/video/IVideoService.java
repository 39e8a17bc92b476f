/*
 * Describes the video endpoints as Retrofit POST calls whose arguments travel as URL query
 * parameters through @Query rather than in a request body. Every method returns an RxJava
 * Observable of a Response wrapper typed to the bean it carries, so the request is sent only when
 * a caller subscribes. Most calls send a token query parameter, and list calls add page and
 * sometimes pageSize, which are passed through exactly as the caller gives them since nothing here
 * sets defaults. The collect call takes its object id as a String and puts it first, unlike the
 * int ids used by the other calls.
 */
package com.zenmelia.zenmelia.model.iservice.video;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.bean.video.VideoComment;
import com.zenmelia.zenmelia.model.bean.video.VideoLike;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IVideoService {
    /**
     * 视频列表
     *
     * @return Response
     */
    @POST("app/video/list")
    Observable<Response<Video>> getVideoList(@Query("classifyId") int classifyId, @Query("page") int page);

    /**
     * 视频分类
     *
     * @return Response
     */
    @POST("app/video/classify/list")
    Observable<Response<Tab>> getTabList();

    /**
     * 视频详情信息
     *
     * @param token
     * @param id
     * @return
     */
    @POST("app/video/info")
    Observable<Response<Video>> getVideoInfo(@Query("token") String token, @Query("id") int id);

    /**
     * 视频评论列表
     *
     * @param token
     * @param id
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/video/comment/list")
    Observable<Response<VideoComment>> getVideoComList(@Query("token") String token, @Query("id") int id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 发布视频的分类标签
     *
     * @return
     */
    @POST("app/video/add/classifyList")
    Observable<Response<Tab>> getPublishTabList();

    /**
     * 视频信息列表
     *
     * @return Response
     */

    @POST("app/video/info/list")
    Observable<Response<Video>> getInfoList(@Query("token") String token, @Query("id") int id, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize, @Query("param") String param);

    /**
     * 收藏
     *
     * @param token
     * @param type
     * @param objectId
     * @return
     */
    @POST("app/user/collect")
    Observable<Response<Video>> newsCollect(@Query("objectId") String objectId, @Query("token") String token, @Query("type") int type);

    /**
     * 分享视频的分享数字加1
     *
     * @param token
     * @param id
     * @param type
     * @return
     */
    @POST("app/video/share")
    Observable<Response<Video>> addShareNum(@Query("token") String token, @Query("id") int id, @Query("type") int type);

    /**
     * 视频足迹
     *
     * @param token
     * @param id
     * @return
     */
    @POST("app/video/info/foot")
    Observable<Response<Video>> addFoot(@Query("token") String token, @Query("id") int id);

    /**
     * 视频点赞
     *
     * @param token
     * @param id
     * @return
     */
    @POST("app/video/like")
    Observable<Response<VideoLike>> like(@Query("token") String token, @Query("id") int id);

    /**
     * 根据板块id获取视频列表
     *
     * @return Response
     */
    @POST("app/video/newList")
    Observable<Response<Video>> getListByBar(@Query("token") String token, @Query("id") int id, @Query("page") int page);

    /**
     * 视频评论
     *
     * @param token
     * @return
     */
    @POST("app/video/comment")
    Observable<Response<VideoComment>> sendComment(@Query("token") String token, @Query("id") int id, @Query("content") String content);

    /**
     * 视频评论删除
     *
     * @param token
     * @return
     */
    @POST("app/video/comment/del")
    Observable<Response<VideoComment>> delComment(@Query("token") String token, @Query("id") int id);

    /**
     * 视频删除
     *
     * @param token
     * @return
     */
    @POST("app/video/del")
    Observable<Response<Video>> delVideo(@Query("token") String token, @Query("id") int id);


    /**
     * Pages through the music list by token, page and pageSize; unlike most video calls it sends
     * no video id.
     */
    @POST("app/video/music/list")
    Observable<Response<VideoMusic>> getNetMusic(@Query("token") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Fetches UserBar entries with the token as the only parameter; unlike getListByBar it sends
     * no id or page, so no paging is done from the client side.
     */
    @POST("app/video/bar")
    Observable<Response<UserBar>> getBarList(@Query("token") String token);
}
