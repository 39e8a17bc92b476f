/*
 * Declares the asynchronous video calls: filtered and typed video lists, tag lists for browsing
 * and for publishing, detail, paged comments with add and delete, likes, sharing, collecting,
 * browsing-trail records, follow lookup, deletion, column lists and their videos, and music for a
 * video. Each call takes a BaseSubscribe typed with a Response of its bean and returns an rx
 * Subscription that the caller can unsubscribe.
 */
package com.zenmelia.zenmelia.model.interactor.video;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.bean.video.VideoComment;
import com.zenmelia.zenmelia.model.bean.video.VideoLike;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.model.interactor.system.SystemInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * Also inherits getCategory from SystemInteractor. Videos are keyed by an int vid, but newsCollect
 * pairs a String id with that vid and answers with Video. like yields VideoLike rather than Video.
 * follow takes a keyword and a pageSize, with no page, and yields Media. getBarList yields UserBar
 * entries, and getListByBar pages videos by an int barId.
 */
public interface VideoInteractor extends SystemInteractor {

     /*
        带条件的获取视频列表接口
     */
    Subscription getInfoList(int tagId, int page, int num, int type, String keyId, BaseSubscribe<Response<Video>> subscriber);



    /*
        获取视频对应标签列表接口
     */
    Subscription getTabList(BaseSubscribe<Response<Tab>> subscriber);


    /*
        获取发布视频标签列表接口
     */
    Subscription getPublishTabList(BaseSubscribe<Response<Tab>> subscriber);



    /*
        获取视频列表接口
     */
    Subscription getVideoList(int type, int page, BaseSubscribe<Response<Video>> subscriber);


    /*
        获取视频详情接口
     */
    Subscription getVideoInfo(int vid, BaseSubscribe<Response<Video>> subscriber);


    /*
        获取视频评论列表
     */
    Subscription getVideoComList(int vid, int page, BaseSubscribe<Response<VideoComment>> subscriber);



    /*
        添加视频评论
     */
    Subscription sendComment(int vid, String content, BaseSubscribe<Response<VideoComment>> subscriber);



    /*
        视频点赞
     */
    Subscription like(int vid, BaseSubscribe<Response<VideoLike>> subscriber);

    /*
       删除评论
     */
    Subscription delComment(int commentId, BaseSubscribe<Response<VideoComment>> subscriber);



    /*
       视频分享
     */
    Subscription addShareNum(int vid,int type, BaseSubscribe<Response<Video>> subscriber);




    /*
       新闻收藏
     */
    Subscription newsCollect(String id,int vid,BaseSubscribe<Response<Video>> subscriber);



    /*
       添加浏览足迹
     */
    Subscription addFoot(int vid,BaseSubscribe<Response<Video>> subscriber);



    /*
       关注接口
     */
    Subscription follow(String keyword,int pageSize, BaseSubscribe<Response<Media>> subscriber);



    /*
        删除视频
     */
    Subscription delVideo(int vid, BaseSubscribe<Response<Video>> subscriber);


    /*
        获取专栏列表
     */
    Subscription getBarList(BaseSubscribe<Response<UserBar>> subscriber);


    /*
        获取专栏视频列表
     */
    Subscription getListByBar(int barId,int page, BaseSubscribe<Response<Video>> subscriber);


    /*
        获取网络音乐
     */
    Subscription getNetMusic(int vid, BaseSubscribe<Response<VideoMusic>> subscriber);


}
