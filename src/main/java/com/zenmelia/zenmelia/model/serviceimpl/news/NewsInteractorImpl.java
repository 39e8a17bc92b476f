/*
 * Serves news detail, comment, topic and media-account requests. Each method builds one Observable
 * from the injected news service, or from the user service for follows. It subscribes the caller's
 * BaseSubscribe with the request on the IO scheduler and callbacks on the Android main thread,
 * then returns the Subscription so the caller can unsubscribe. Most calls read the saved token
 * first; getNewsClassify and getMediaUserAllTab send none. No state is kept between calls beyond
 * the two injected services.
 */
package com.zenmelia.zenmelia.model.serviceimpl.news;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsInteractorImpl implements NewsInteractor{
    /**
     * This handles every request except followMedia, which goes through mUserService.
     */
    private final INewsService mService;
    private final IUserService mUserService;

    /**
     * The constructor order (news service, then user service) is the order
     * NewsInteractorImpl_Factory.get supplies them in.
     */
    @Inject
    public NewsInteractorImpl(INewsService mService, IUserService mUserService) {
        this.mService = mService;
        this.mUserService=mUserService;
    }

    @Override
    public Subscription getNewsInfo(int newsId, BaseSubscribe<Response<News>> subscribe) {
        // The token is fetched per call, so each request carries the value stored at the time of
        // the call.
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable = mService.getNewsInfo(newsId, token);
        // The request runs on the IO scheduler, and onNext, onError and onCompleted reach the
        // subscriber on the main thread, where it can update views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription newsLike(int id, BaseSubscribe<Response<News>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // This mirrors HomeInteractorImpl.newsLike; both call the same service method with the
        // same arguments.
        Observable<Response<News>> likeObservable = mService.newsLike(id, token);

        return likeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription newsCollect(String id, int type, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The token sits between the String id and type here; id and token are both Strings, so a
        // swap would still compile.
        Observable<Response<News>> collectObservable = mService.newsCollect(id, token, type);

        return collectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getCommentList(int w_id, int page,BaseSubscribe<Response<NewsComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The caller supplies only the page, and a fixed 10 is appended as the last argument.
        // replyList and TopicInfoList use the same value.
        Observable<Response<NewsComment>> commentObservable = mService.getCommentList(w_id, token, page,10);

        return commentObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription commentLike( int id, BaseSubscribe<Response<NewsComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Only the comment id and token are sent, and the result arrives as a NewsComment response
        // like the other comment calls.
        Observable<Response<NewsComment>> commnetLikeObservable = mService.commentLike(id, token);

        return commnetLikeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription sendComment(int id,String content, BaseSubscribe<Response<NewsComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The content goes after the token and is passed as given, with no trimming or empty check
        // in this method. Token and content are both Strings, so the compiler would not catch them
        // swapped.
        Observable<Response<NewsComment>> sendObservable = mService.sendComment(id, token,content);

        return sendObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription delComment(int id, BaseSubscribe<Response<NewsComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Deletion sends just the id and token.
        Observable<Response<NewsComment>> delObservable = mService.delComment(id, token);

        return delObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription replyComment(int mCId, String content, BaseSubscribe<Response<NewsComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // This has the same layout as sendComment: id first, token second, content last.
        Observable<Response<NewsComment>> replyObservable = mService.replyComment(mCId,token ,content);

        return replyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription replyList(int mCId, int page, BaseSubscribe<Response<NewsComment>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Replies are paged like getCommentList, with the same fixed 10 after the page number.
        Observable<Response<NewsComment>> replyObservable = mService.replyList(mCId,token ,page,10);

        return replyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription followMedia(String mediaUserId, int type, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // This is the same call as HomeInteractorImpl.followMedia. The token comes before the
        // String mediaUserId, so a swap between the two would still compile.
        Observable<Response<Media>> followMediaObservable = mUserService.followMedia(token,mediaUserId,type);

        return followMediaObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription TopicTopList(int id, int nSize, BaseSubscribe<Response<Topic>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The token goes first here, the reverse of the comment calls, where the id leads.
        Observable<Response<Topic>> TopicTopListObservable = mService.TopicTopList(token,id, nSize);
        return TopicTopListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription TopicInfoList(int id, int page,BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // This is paged with the caller's page and a fixed 10, with the token first.
        Observable<Response<News>> TopicInfoListObservable = mService.TopicInfoList(token,id ,page,10);

        return TopicInfoListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription TopicInfo(int id, BaseSubscribe<Response<Topic>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // It sends the token and then the topic id, with no paging.
        Observable<Response<Topic>> TopicInfoObservable = mService.TopicInfo(token,id );

        return TopicInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getNewsVideoRecList(int id, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // It delegates to the service method getNewsVideoRelList with the token and id.
        Observable<Response<News>> mObservable = mService.getNewsVideoRelList(token,id );

        return mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getNewsClassify(BaseSubscribe<Response<Tab>> subscribe) {

        // No token is read or sent, so the request carries no login state.
        Observable<Response<Tab>> mObservable = mService.getNewsClassify();

        return mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getMediaUserAllTab(BaseSubscribe<Response<CategoryMediaUserBean>> subscribe) {
        // Like getNewsClassify, this request carries no token.
        Observable<Response<CategoryMediaUserBean>> mObservable = mService.getMediaUserAllTab();

        return mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getMediaUserList(int id, int page, int pagesize, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Unlike the other paged calls, the caller chooses pagesize here instead of a fixed 10.
        Observable<Response<Media>> mObservable = mService.getMediaUserList(token,id,page,pagesize );

        return mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
