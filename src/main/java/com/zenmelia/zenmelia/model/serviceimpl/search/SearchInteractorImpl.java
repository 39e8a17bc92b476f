/*
 * Runs keyword searches over four kinds of content (media, news, short video and forum) plus a
 * follow action, each as one server request. Every method reads the stored setting token, passes
 * it first to an ISearchService or IUserService call, subscribes on the io scheduler and delivers
 * results to the supplied BaseSubscribe on the Android main thread. The search calls take a page
 * number and fix the page size at 10; followMedia goes through the user service instead. The
 * returned Subscription is the caller's handle for cancelling.
 */
package com.zenmelia.zenmelia.model.serviceimpl.search;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.model.iservice.search.ISearchService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchInteractorImpl implements SearchInteractor {

    private final ISearchService mService;
    private final IUserService mUserService;

    /**
     * mService serves the four searches and mUserService only the follow call.
     */
    @Inject
    public SearchInteractorImpl(ISearchService iSearchService, IUserService iUserService) {
        this.mService = iSearchService;
        this.mUserService = iUserService;
    }


    /**
     * 搜索影片
     */
    @Override
    public Subscription searchMedia(String keyWord, int page, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The page size is a literal 10 in every search method, so changing it means changing all
        // four calls.
        Observable<Response<Media>> observable = mService.searchMedia(token,keyWord, page, 10);
        // subscribeOn runs the request off the main thread; observeOn brings the callbacks back to
        // it, so the subscriber can touch views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 搜索资讯
     */
    @Override
    public Subscription searchNews(String keyWord, int page, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable = mService.searchNews(token,keyWord, page, 10);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 搜索小视频
     */
    @Override
    public Subscription searchVideo(String keyWord, int page, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable = mService.searchVideo(token,keyWord, page, 10);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 搜索贴吧
     */
    @Override
    public Subscription searchForum(String keyWord, int page, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> observable = mService.searchForum(token,keyWord, page, 10);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 关注
     */
    @Override
    public Subscription followMedia(String mid, int type, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Uses the user service, not the search service; mid and type go through unchanged, so
        // their meaning is set by that service.
        Observable<Response<Media>> followMedia = mUserService.followMedia(token,mid, type);
        return followMedia.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
