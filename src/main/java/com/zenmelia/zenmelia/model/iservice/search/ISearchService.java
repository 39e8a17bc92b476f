package com.zenmelia.zenmelia.model.iservice.search;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 搜索服务类
 */

public interface ISearchService {
    /**
     * 搜索新闻
     * @param token
     * @param keyword
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/search/news/list")
    Observable<Response<News>>searchNews(
            @Query("token")String token,
            @Query("keyword")String keyword,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 搜索论坛
     * @param token
     * @param keyword
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/search/forum/list")
    Observable<Response<Forum>>searchForum(
            @Query("token")String token,
            @Query("keyword")String keyword,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 搜索媒体用户
     * @param token
     * @param keyword
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/search/media/list")
    Observable<Response<Media>>searchMedia(
            @Query("token")String token,
            @Query("keyword")String keyword,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 搜索视频
     * @param token
     * @param keyword
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/search/video/list")
    Observable<Response<Video>>searchVideo(
            @Query("token")String token,
            @Query("keyword")String keyword,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

}
