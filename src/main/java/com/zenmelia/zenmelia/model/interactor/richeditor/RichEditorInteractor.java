/*
 * Declares the two submissions made from the rich editor. Each returns an rx Subscription, and the
 * server's answer goes to the subscriber.
 */
package com.zenmelia.zenmelia.model.interactor.richeditor;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * Every argument is a String, ids included. A media post answers with News, and a forum post with
 * Forum.
 */
public interface RichEditorInteractor {

    /**
     * 编辑器自媒体
     */
     Subscription sendMedia(String title, String content, String mid, String series, BaseSubscribe<Response<News>> subscriber);


    /**
     * 编辑器论坛
     */
     Subscription sendForum(String title, String content, String typeId, String attender, BaseSubscribe<Response<Forum>> subscriber);


}
