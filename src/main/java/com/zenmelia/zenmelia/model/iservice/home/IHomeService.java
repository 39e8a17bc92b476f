/*
 * Declares the Retrofit calls behind the home screen: banners, the user's bars, a paged news list
 * per bar, and recommended media. Each call returns an RxJava Observable of a Response wrapping
 * its bean.
 */
package com.zenmelia.zenmelia.model.iservice.home;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.home.Banner;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.system.UserBar;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only getHomeBanner uses GET with an absolute URL, which makes Retrofit bypass the base URL. The
 * rest POST to relative paths, passing every argument as a query parameter rather than a body.
 */
public interface IHomeService {
    /**
     * 获取banner
     * @return
     */
   @GET("https://enroll-api.example/site/banner")
    Observable<Response<Banner>>getHomeBanner(
           @Query("token") String token
    );

    /**
     * 获取用户吧
     * @param token
     * @return
     */
   @POST("app/bar")
    Observable<Response<UserBar>>getBarList(
            @Query("token")String token
    );

   /**
    * 获取首页新闻列表
    */
    @POST("app/barIndex")
    Observable<Response<News>>getNewsList(
            @Query("barId") int barId,//栏目id
            @Query("page")int page,//页码id
            @Query("pageSize")int pageSize,//页码大小
            @Query("token")String token
    );

    /**
     * 新闻头栏目热门媒体
     * @param token
     * @param pageSize
     * @return
     */
    @POST("app/media/recommend")
    Observable<Response<Media>>getRecMedia(
            @Query("token")String token,
            @Query("pageSize") int pageSize
    );

}
