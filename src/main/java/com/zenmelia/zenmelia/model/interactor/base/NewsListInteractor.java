/*
 * Declares three asynchronous actions on news and media; each reports through a listener typed to
 * its response and returns an rx Subscription the caller can keep to unsubscribe.
 */
package com.zenmelia.zenmelia.model.interactor.base;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

public interface NewsListInteractor {
    Subscription newsLike(int newsId, BaseSubscribe<Response<News>> listener);

    Subscription newsCollect(String userId, int newsId, BaseSubscribe<Response<News>> listener);

    Subscription followMedia(String userId, int mediaId, BaseSubscribe<Response<Media>> listener);


}
