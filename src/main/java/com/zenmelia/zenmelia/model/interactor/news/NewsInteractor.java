/*
 * Declares the asynchronous calls for news content: the detail and the recommended-video list for
 * an int news id, paged comment and reply lists, posting, liking, replying to and deleting
 * comments, news and media-user category tabs, media-user lists, and topic lists. Each call takes
 * a BaseSubscribe typed with a Response of the bean it yields and returns an rx Subscription.
 * Results go to the subscriber rather than the return value, and the returned handle lets the
 * caller unsubscribe.
 */
package com.zenmelia.zenmelia.model.interactor.news;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.interactor.base.NewsListInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * Adds these calls to those inherited from NewsListInteractor. Every comment action answers with
 * Response<NewsComment>, whether it creates, likes, deletes or lists, so one subscriber type
 * serves all of them. Topic calls split by bean: TopicInfoList yields News, while TopicInfo and
 * TopicTopList yield Topic.
 */
public interface NewsInteractor extends NewsListInteractor {

    /**
     * 获取推荐视频资讯列表
     */
    Subscription getNewsVideoRecList(int newsId, BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取资讯详情
     */
    Subscription getNewsInfo(int newsId, BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取资讯评论列表
     */
    Subscription getCommentList(int newsId, int page, BaseSubscribe<Response<NewsComment>> subscriber);


    /**
     * 获取资讯分类列表
     */
    Subscription getNewsClassify(BaseSubscribe<Response<Tab>> subscriber);

    /**
     * 获取自媒体分类列表
     */
    Subscription getMediaUserAllTab(BaseSubscribe<Response<CategoryMediaUserBean>> subscriber);


    /**
     * 获取自媒体信息列表
     */
    Subscription getMediaUserList(int categoryId, int type, int page, BaseSubscribe<Response<Media>> subscriber);


    /**
     * 评论资讯
     */
    Subscription sendComment(int newsId, String content, BaseSubscribe<Response<NewsComment>> subscriber);

    /**
     * 评论资讯点赞或取消
     */
    Subscription commentLike(int commentId, BaseSubscribe<Response<NewsComment>> subscriber);


    /**
     * 回复资讯评论
     */
    Subscription replyComment(int commentId, String reText, BaseSubscribe<Response<NewsComment>> subscriber);


    /**
     * 其他用户详情-用户话题-最新话题-主题信息列表
     */
    Subscription TopicInfoList(int type, int uid, BaseSubscribe<Response<News>> subscriber);

    /**
     * 其他用户详情-用户话题-最新话题-主题列表
     */
    Subscription TopicInfo(int page, BaseSubscribe<Response<Topic>> subscriber);

    /**
     * 其他用户详情-用户话题-精彩话题-话题列表
     */
    Subscription TopicTopList(int type, int page, BaseSubscribe<Response<Topic>> subscriber);


    /**
     * 删除评论
     */
    Subscription delComment(int commentId, BaseSubscribe<Response<NewsComment>> subscriber);


    /**
     * 回复列表
     */
    Subscription replyList(int commentId, int page, BaseSubscribe<Response<NewsComment>> subscriber);

}
