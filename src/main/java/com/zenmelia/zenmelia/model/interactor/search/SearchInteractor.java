/*
 * Declares paged search calls that each take the query text and a page number. Matches are
 * delivered through a BaseSubscribe, and each call returns an rx Subscription.
 */
package com.zenmelia.zenmelia.model.interactor.search;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * The five methods differ only in the bean they yield: Video, Media twice (once for all media and
 * once for followed media), News, and Forum.
 */
public interface SearchInteractor {

    /**
     * 搜索视频
     */
    Subscription searchVideo(String content, int page, BaseSubscribe<Response<Video>> subscriber);

    /**
     * 搜媒体
     */
    Subscription searchMedia(String content, int page, BaseSubscribe<Response<Media>> subscriber);

    /**
     * 搜索自己关注媒体
     */
    Subscription followMedia( String content,int page, BaseSubscribe<Response<Media>> subscriber);

    /**
     * 搜索资讯
     */
    Subscription searchNews(String content,int page, BaseSubscribe<Response<News>> subscriber);


    /**
     * 搜索论坛
     */
    Subscription searchForum(String content,int page, BaseSubscribe<Response<Forum>> subscriber);


}
