/*
 * Declares the requests for news lists, banners, recommended media, topic rankings and bars, each
 * returning an rx Subscription and reporting through a typed listener.
 */
package com.zenmelia.zenmelia.model.interactor.home;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.home.Banner;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.interactor.base.NewsListInteractor;
import com.zenmelia.zenmelia.model.interactor.system.SystemInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * Because it extends both interfaces, an implementation must supply the three NewsListInteractor
 * methods and the SystemInteractor methods along with the five declared here.
 */
public interface HomeInteractor extends NewsListInteractor, SystemInteractor {

    /**
     * 新闻资讯列表
     */
    Subscription getNewsList(int page, int size, BaseSubscribe<Response<News>> listener);

    /**
     * 广告列表
     */
    Subscription getHomeBanner(BaseSubscribe<Response<Banner>> listener);

    /**
     * 推荐自媒体
     */
    Subscription getRecMedia(BaseSubscribe<Response<Media>> listener);

    /**
     * 话题排行
     */
    Subscription TopicTopList(int page,int size, BaseSubscribe<Response<Topic>> listener);
    /**
     * 热门话题
     */
    Subscription getBarList(BaseSubscribe<Response<UserBar>> listener);
}
