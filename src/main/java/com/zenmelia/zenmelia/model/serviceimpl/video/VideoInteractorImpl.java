/*
 * Wraps the short-video server calls: listing videos, tabs, bars and network music, fetching one
 * video, commenting, liking, deleting, collecting and counting views and shares, plus a follow
 * call through IUserService and a navigation list through ISystemService. Most methods read the
 * stored setting token on the caller's thread and pass it to the service; getVideoList, getTabList
 * and getPublishTabList send none. Every call subscribes on the io scheduler and observes on the
 * Android main thread, and the returned Subscription lets the caller cancel. The class keeps no
 * state beyond the three injected services.
 */
package com.zenmelia.zenmelia.model.serviceimpl.video;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.system.UserBar;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.bean.video.VideoComment;
import com.zenmelia.zenmelia.model.bean.video.VideoLike;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.iservice.video.IVideoService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoInteractorImpl implements VideoInteractor {

    /**
     * mService backs almost every method; mSystemService is used only by getCategory and
     * mUserService only by follow.
     */
    private final IVideoService mService;
    private final ISystemService mSystemService;
    private final IUserService mUserService;

    /**
     * Parameters come in video, system, user order, the order VideoInteractorImpl_Factory passes
     * them in.
     */
    @Inject
    public VideoInteractorImpl(IVideoService iService, ISystemService iSystemService, IUserService iUserService) {
        this.mService = iService;
        this.mSystemService = iSystemService;
        this.mUserService = iUserService;
    }

    /**
     * 获取视频列表
     */
    @Override
    public Subscription getVideoList(int type, int page, BaseSubscribe<Response<Video>> subscribe) {
        // No token is sent and no page size is passed, unlike getVideoComList and getNetMusic,
        // which fix it at 10.
        Observable<Response<Video>> observable = mService.getVideoList(type, page);
        // subscribeOn puts the request on the io scheduler; observeOn returns onNext, onError and
        // onCompleted to the main thread, so dropping it would run the subscriber's callbacks off
        // the UI thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 获取视频标签
     */
    @Override
    public Subscription getTabList(BaseSubscribe<Response<Tab>> subscribe) {
        // Sent without a token.
        Observable<Response<Tab>> observable = mService.getTabList();
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 获取视频信息
     */
    @Override
    public Subscription getVideoInfo(int id, BaseSubscribe<Response<Video>> subscribe) {
        // The token is read at call time and passed on without any check.
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable = mService.getVideoInfo(token, id);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 获取发布页面的小视频分类
     */
    @Override
    public Subscription getPublishTabList(BaseSubscribe<Response<Tab>> subscribe) {
        // Also sent without a token, like getTabList.
        Observable<Response<Tab>> observable = mService.getPublishTabList();
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 获取小视频评论列表
     */
    @Override
    public Subscription getVideoComList(int type, int page, BaseSubscribe<Response<VideoComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // pageSize is a local constant; the interface method takes no size, so a different size
        // has to be set here.
        int pageSize = 10;
        Observable<Response<VideoComment>> observable = mService.getVideoComList(token, type, page, pageSize);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 评论小视频
     */
    @Override
    public Subscription sendComment(int type, String content, BaseSubscribe<Response<VideoComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // type and content go straight to the service; nothing here checks that content is
        // non-empty.
        Observable<Response<VideoComment>> observable = mService.sendComment(token, type, content);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 删除评论
     */
    @Override
    public Subscription delComment(int id, BaseSubscribe<Response<VideoComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<VideoComment>> observable = mService.delComment(token, id);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 小视频点赞
     */
    @Override
    public Subscription like(int type, BaseSubscribe<Response<VideoLike>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Only the token and type go out; the VideoLike response carries the server's result.
        Observable<Response<VideoLike>> observable = mService.like(token, type);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 获取bar列表
     */
    @Override
    public Subscription getBarList(BaseSubscribe<Response<UserBar>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Unlike the tab lists above, the bar list request carries the token.
        Observable<Response<UserBar>> observable = mService.getBarList(token);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 按bar获取视频列表
     */
    @Override
    public Subscription getListByBar(int id, int page, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // id picks the bar and page the page; no page size is sent.
        Observable<Response<Video>> observable = mService.getListByBar(token, id, page);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 网络音乐列表
     */
    @Override
    public Subscription getNetMusic(int page, BaseSubscribe<Response<VideoMusic>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Page size is fixed at 10 for music, matching the comment list.
        Observable<Response<VideoMusic>> observable = mService.getNetMusic(token, page, 10);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 删除小视频
     */
    @Override
    public Subscription delVideo(int id, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable = mService.delVideo(token, id);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 收藏小视频
     */
    @Override
    public Subscription newsCollect(String newsId, int type, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Arguments go newsId, token, type here, so the token is the second argument rather than
        // the first as in the other calls; keep this order when editing.
        Observable<Response<Video>> observable = mService.newsCollect(newsId, token, type);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 获取信息列表
     */
    @Override
    public Subscription getInfoList(int id,
                                    int type,
                                    int page,
                                    int pageSize,
                                    String param,
                                    BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The only method that lets the caller choose pageSize; param is passed through untouched,
        // and all six values reach the service in this order.
        Observable<Response<Video>> observable = mService.getInfoList(token, id, type, page, pageSize, param);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 增加浏览量
     */
    @Override
    public Subscription addFoot(int id, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Nothing here prevents repeat calls, so each call sends its own request for the same id.
        Observable<Response<Video>> observable = mService.addFoot(token, id);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 增加分享量
     *
     * @param platform 分享平台
     */
    @Override
    public Subscription addShareNum(int id, int platform, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // platform travels as a plain int; its values are not checked here.
        Observable<Response<Video>> observable = mService.addShareNum(token, id, platform);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    /**
     * 关注（封装了IUserService接口）
     */
    @Override
    public Subscription follow(String mid, int type, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Same request as SearchInteractorImpl.followMedia, made through the injected user
        // service.
        Observable<Response<Media>> followMedia = mUserService.followMedia(token, mid, type);
        return followMedia
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }


    /**
     * 获取导航列表（封装了ISystemService）
     */
    @Override
    public Subscription getCategory(int type, int adv, BaseSubscribe<Response<Navigation>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // getCategory forwards type and adv unchanged to the system service's getNavList.
        Observable<Response<Navigation>> observable = mSystemService.getNavList(token, type, adv);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
