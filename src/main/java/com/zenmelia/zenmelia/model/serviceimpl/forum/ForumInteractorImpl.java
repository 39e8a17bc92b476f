/*
 * Implements the forum interactor by wrapping each call of the forum or system service in one
 * pattern. Each method reads the saved login token from preferences and builds the service's
 * Observable. It subscribes that Observable on the RxJava io scheduler, delivers results on the
 * Android main thread and hands back the Subscription. The token is read fresh on every call, so a
 * new login takes effect on the next request without rebuilding this object. Both services arrive
 * through the injected constructor, and only getCategory uses the system service.
 */
package com.zenmelia.zenmelia.model.serviceimpl.forum;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumInteractorImpl implements ForumInteractor {

    private final IForumService mService;

    private final ISystemService mSystemService;

    /**
     * Dagger builds instances through this constructor; both services must be supplied here, since
     * neither final field can change afterwards.
     */
    @Inject
    public ForumInteractorImpl(IForumService iService,ISystemService iSystemService){
        this.mService=iService;
        mSystemService = iSystemService;
    }

    @Override
    public Subscription getForumList(String fid, int type, int page, BaseSubscribe<Response<Forum>> subscribe) {
        // Read through the application context on each call, so this class needs no Context of its
        // own.
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Page size is fixed at 10 here, so callers control only which page is requested.
        Observable<Response<Forum>> forumlist=mService.getForumList(token,fid,type,page,10);
        // subscribeOn moves the subscription, and so the service work, onto the io scheduler.
        // observeOn makes the subscriber's callbacks, errors included, run on the main thread,
        // where they can touch views. The returned Subscription lets the caller unsubscribe to
        // stop delivery.
        return forumlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getFavoriteList(int page, BaseSubscribe<Response<Block>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Favorites use a fixed page size of 12, not the 10 used by the forum and block list
        // calls.
        Observable<Response<Block>> forumlist=mService.getFavoriteList(token,page,12);
        return forumlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getForumInfo(String id, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Unlike most calls here, the id goes before the token in the service's argument order.
        Observable<Response<Forum>> forumlist=mService.getForumInfo(id,token);
        return forumlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getForumInfoOV(String id, int page, int seeHost, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> forumlist=mService.getForumInfoOV(id,token,page,seeHost);
        return forumlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getCommentList(String tid, int page, int seeHost, BaseSubscribe<Response<ForumComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Comment pages take a page number but no size argument, unlike the forum list pages.
        Observable<Response<ForumComment>> commentlist=mService.getCommentList(token,tid,page,seeHost);
        return commentlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getForumAllList(BaseSubscribe<Response<CategoryForumBean>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // The only list call here with neither a page nor a size argument.
        Observable<Response<CategoryForumBean>> forumlist=mService.getForumAllList(token);
        return forumlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription sendComment(String message, String fid, String tid, String aids, BaseSubscribe<Response<ForumComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<ForumComment>> commentlist=mService.sendComment(token,message,fid,tid,aids);
        return commentlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription replyComment(String message, String fid, String tid, String pid, String aids, BaseSubscribe<Response<ForumComment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Same as sendComment plus pid, which is passed between tid and aids.
        Observable<Response<ForumComment>> commentlist=mService.replyComment(token,message,fid,tid, pid,aids);
        return commentlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription sendForum(String message, String subject, String fid, String aids, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Posts follow the same token-first pattern as comments, with subject placed between
        // message and fid.
        Observable<Response<Forum>> commentlist=mService.sendForum(token,message,subject,fid,aids);
        return commentlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getBlockInfo(String fid, int type, int page, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // Same request shape as getForumList, with page size 10, but sent through the service's
        // block info call.
        Observable<Response<Forum>> blockinfo=mService.getBlockInfo(token,fid,type,page,10);
        return blockinfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription favorite(String opId , int opType , String idType, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> blockinfo=mService.favorite(token,opId,opType,idType);
        return blockinfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription newsCollect(String id, int type, int isCollect, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // As in getForumInfo, id precedes the token here.
        Observable<Response<Forum>> blockinfo=mService.newsCollect(id,token,type,isCollect);
        return blockinfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }

    @Override
    public Subscription getCategory(int navType, int pageSize, BaseSubscribe<Response<Navigation>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();

        // The only call that goes through the system service; navType and pageSize are forwarded
        // as given, unlike the fixed sizes elsewhere.
        Observable<Response<Navigation>> forumlist=mSystemService.getNavList(token,navType,pageSize);
        return forumlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
