/*
 * Serves the home screen's data requests. Each public method reads the saved token, asks one of
 * four injected service interfaces for an RxJava Observable, and subscribes the caller's
 * BaseSubscribe to it. The request runs on the IO scheduler, and results come back on the Android
 * main thread, so the subscriber can touch views directly. The returned Subscription is the
 * caller's handle for unsubscribing, for example when the screen goes away. No state is shared
 * between calls apart from the injected services.
 */
package com.zenmelia.zenmelia.model.serviceimpl.home;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.home.Banner;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.iservice.home.IHomeService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeInteractorImpl implements HomeInteractor {

    /**
     * These are final and set once by the constructor. Like, collect and topic calls go through
     * mNewsService, follow goes through mUserService, navigation goes through mSystemService, and
     * the rest go through mService.
     */
    private final INewsService mNewsService;
    private final IHomeService mService;
    private final ISystemService mSystemService;
    private final IUserService mUserService;

    @Inject
    public HomeInteractorImpl(IHomeService mService, INewsService mNewsService, IUserService mUserService, ISystemService mSystemService) {
        this.mService = mService;
        this.mNewsService = mNewsService;
        this.mUserService = mUserService;
        this.mSystemService = mSystemService;
    }


    @Override
    public Subscription getNewsList(int sTopType, int page, BaseSubscribe<Response<News>> subscribe) {
        // The token is read again on every call rather than kept in a field, so a changed token is
        // used from the next request on.
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // A fixed 10 is sent after the page number, and the token goes last. The services differ
        // in where the token goes, so keep each call's argument order matching its interface.
        Observable<Response<News>> observable = mService.getNewsList(sTopType, page, 10, token);
        // subscribeOn moves the request onto the IO scheduler, and observeOn hands onNext, onError
        // and onCompleted back to the main thread. Without observeOn, the subscriber's callbacks
        // would run on an IO thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getCategory(int navType,int pageSize,BaseSubscribe<Response<Navigation>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Unlike getNewsList, the token goes first here, followed by the caller's navType and
        // pageSize unchanged.
        Observable<Response<Navigation>> observable = mSystemService.getNavList(token,navType,pageSize);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription newsLike(int id, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // This is the same service call as NewsInteractorImpl.newsLike, so the two copies must be
        // changed together to stay in step.
        Observable<Response<News>> likeObservable = mNewsService.newsLike(id, token);

        return likeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription newsCollect(String id, int type, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The id is a String here, and the token sits between id and type in the service call.
        Observable<Response<News>> collectObservable = mNewsService.newsCollect(id, token, type);

        return collectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getBarList(BaseSubscribe<Response<UserBar>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<UserBar>> barListObservable = mService.getBarList(token);

        return barListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getRecMedia( BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // A fixed 6 is passed with the token, and no page number is sent.
        Observable<Response<Media>> recMediaObservable = mService.getRecMedia(token,6);

        return recMediaObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription followMedia(String mediaUserId, int type, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Follow requests go to the user service, not the home service. The token comes before
        // mediaUserId, and since both are Strings the compiler would not catch them swapped.
        Observable<Response<Media>> followMediaObservable = mUserService.followMedia(token,mediaUserId,type);

        return followMediaObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription TopicTopList(int id, int nSize, BaseSubscribe<Response<Topic>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
         // The token comes first, then id and nSize, which are forwarded unchanged.
         Observable<Response<Topic>> TopicTopListObservable = mNewsService.TopicTopList(token, id, nSize);
        return TopicTopListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getHomeBanner(BaseSubscribe<Response<Banner>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Only the token is sent, with no paging arguments.
        Observable<Response<Banner>> bannerObservable = mService.getHomeBanner(token);
        return bannerObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

}
