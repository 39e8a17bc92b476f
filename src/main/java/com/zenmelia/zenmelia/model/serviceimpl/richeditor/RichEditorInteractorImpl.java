/*
 * Sends user-written posts to the server: sendForum posts through the forum service and sendMedia
 * through the news service. Each method reads the stored setting token, builds the service
 * Observable with it, runs the request on the RxJava io scheduler and delivers the Response to the
 * caller's BaseSubscribe on the Android main thread. The returned Subscription lets the caller
 * cancel delivery, for example when the screen that started the request goes away.
 */
package com.zenmelia.zenmelia.model.serviceimpl.richeditor;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RichEditorInteractorImpl implements RichEditorInteractor {

    private final IForumService mForumService;
    private final INewsService mNewsService;


    /**
     * Both services come from the dependency graph and the class holds no other state.
     */
    @Inject
    public RichEditorInteractorImpl(IForumService iService, INewsService iNewsService) {
        this.mForumService = iService;
        this.mNewsService = iNewsService;

    }

    @Override
    public Subscription sendForum(String content, String title, String fid, String aids,
                                  BaseSubscribe<Response<Forum>> subscribe) {
        // The token is read when the method is called, on the caller's thread, not when the
        // request runs, so a token saved after this line is not used by this request.
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> observable = mForumService.sendForum(token, content, title, fid, aids);
        // subscribeOn moves the subscription and the request onto the io scheduler; observeOn then
        // hands onNext, onError and onCompleted to the main thread, so the subscriber may update
        // views.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription sendMedia(String type, String mId, String content, String m_bid,
                                  BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable = mNewsService.sendMedia(token, type, mId, content,
                m_bid);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
