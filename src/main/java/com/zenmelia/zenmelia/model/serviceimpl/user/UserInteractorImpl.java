/*
 * Connects user, news and navigation screens to three injected network services. Most methods
 * build an Observable of a Response from IUserService, INewsService or ISystemService, run it on
 * RxJava's IO scheduler and deliver the result to the caller's BaseSubscribe on the Android main
 * thread. They return the Subscription so the caller can cancel delivery. Calls made on behalf of
 * the signed-in user first read the session token from PreferenceUtils at call time. Login,
 * registration and binding calls instead attach device values read from BaseConfig's static
 * fields. The class keeps no mutable state, and nothing here enforces an order between steps such
 * as sending and then verifying a code; that order is left to callers.
 */
package com.zenmelia.zenmelia.model.serviceimpl.user;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.me.Comment;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.user.FbCity;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.bean.user.UserMedal;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each overridden method follows one template: optionally read the token, ask a service for an
 * Observable, attach the two schedulers, then call subscribe with the given BaseSubscribe. That
 * final subscribe is what starts delivery, so a new endpoint should copy the whole chain rather
 * than return the bare Observable.
 */
public class UserInteractorImpl implements UserInteractor {
    /**
     * The three service fields are final and set only in the constructor, so every call on one
     * instance goes to the same services. mUserService serves nearly every method, mNewsService is
     * used only by newsLike, and mSystemService only by getCategory.
     */
    private final IUserService mUserService;
    private final INewsService mNewsService;
    private final ISystemService mSystemService;

    @Inject
    public UserInteractorImpl(IUserService mUserService, INewsService mNewsService, ISystemService mSystemService) {
        this.mUserService = mUserService;
        this.mNewsService = mNewsService;
        this.mSystemService = mSystemService;
    }

    /**
     * Sends the caller's four fields, then a fixed 1, then BaseConfig.registrationId, mobileToken
     * and platformNum. The same four trailing values follow forget, fastLogin, login, vistorLogin,
     * both WeChat bind calls, wechatLogin and bindRegId. logout sends the last three without the
     * 1. The BaseConfig fields are read when the method runs, so values set later are not seen by
     * earlier requests.
     */
    @Override
    public Subscription reg(String username, String password,
                            String code, String mobile, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.reg(username, password, code, mobile,
                        1, BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        // subscribeOn(Schedulers.io()) moves the network work off the calling thread.
        // observeOn(AndroidSchedulers.mainThread()) hands onNext, onError and onCompleted to the
        // main thread, so the BaseSubscribe may update views; without it, results would arrive on
        // an IO thread. Unsubscribing the returned Subscription when a screen goes away stops
        // delivery to it.
        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * No token is read here; the request carries only the mobile and code given by the caller,
     * unchanged.
     */
    @Override
    public Subscription verifyCode(String mobile, String code, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.verifyCode(mobile, code);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * sendCode, sendCodeForget, sendCodeFast and sendCodeMedia each pass just the mobile to a
     * different service method. Pairing each one with its matching verify or login call is up to
     * the caller.
     */
    @Override
    public Subscription sendCode(String mobile, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.sendCode(mobile);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * Same shape as verifyCode but routed to the service's forget-flow check, with no token and no
     * device values.
     */
    @Override
    public Subscription verifyCodeForget(String mobile, String code, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.verifyCodeForget(mobile, code);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription sendCodeForget(String mobile, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.sendCodeForget(mobile);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * pwd is passed twice, filling both password positions of the service call, so the two always
     * match. username and code come first, followed by the fixed 1 and the BaseConfig device
     * values.
     */
    @Override
    public Subscription forget(String username, String code, String pwd, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.forget(username, code, pwd, pwd,
                        1, BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Requests the code that fastLogin later sends alongside the username; this call itself
     * carries only the mobile.
     */
    @Override
    public Subscription sendCodeFast(String mobile, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.sendCodeFast(mobile);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Works like login but with a code in place of a password. No stored token is read; only the
     * caller's username and code plus the device values are sent.
     */
    @Override
    public Subscription fastLogin(String username, String code, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.fastLogin(username, code,
                        1, BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The Response<User> is handed to the BaseSubscribe on the main thread. Anything done with it,
     * such as saving a token to preferences, happens there and not in this class.
     */
    @Override
    public Subscription login(String username, String password, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.login(username, password,
                        1, BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * The token is fetched through PreferenceUtils with the application context on every call
     * rather than held in a field, so a token saved or cleared after construction takes effect on
     * the next request. Here user_id is an int, while getInfo and getBadge take a String.
     */
    @Override
    public Subscription getMediaInfo(int user_id, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Media>> observable =
                mUserService.getMediaInfo(token, user_id);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends the current token and the String user_id unchanged.
     */
    @Override
    public Subscription getInfo(String user_id, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getInfo(token, user_id);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Same token-then-user_id shape as getInfo, typed to return UserMedal data.
     */
    @Override
    public Subscription getBadge(String user_id, BaseSubscribe<Response<UserMedal>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<UserMedal>> observable =
                mUserService.getBadge(token, user_id);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription autoLogin(BaseSubscribe<Response<User>> subscribe) {
        PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();

        return null;
    }

    /**
     * Sends no credentials and no token, only the fixed 1 and the three BaseConfig device values.
     */
    @Override
    public Subscription vistorLogin(BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.vistorLogin(1,
                        BaseConfig.registrationId,
                        BaseConfig.mobileToken,
                        BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends the current token with the three device values but, unlike the login calls, no leading
     * 1. The token is read as this method starts, so if it was cleared from preferences
     * beforehand, the request carries whatever getSettingToken then returns instead of the old
     * session.
     */
    @Override
    public Subscription logout(BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.logout(token,
                        BaseConfig.registrationId,
                        BaseConfig.mobileToken,
                        BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * The service receives unionid, mobile, username, pwd, code, while this method's parameters
     * come as unionid, username, mobile, code, pwd. The reordering happens in this call, so
     * changing either signature means re-checking this argument list.
     */
    @Override
    public Subscription wechatOldUserBind(String unionid, String username, String mobile, String code, String pwd, BaseSubscribe<Response<User>> subscribe) {

        Observable<Response<User>> observable =
                mUserService.wechatOldUserBind(unionid, mobile, username, pwd, code, 1,
                        BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }

    /**
     * Uses the same argument reordering as wechatOldUserBind; the two differ only in which service
     * method receives the values.
     */
    @Override
    public Subscription wechatNewUserBind(String unionid, String username, String mobile, String code, String pwd, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.wechatNewUserBind(unionid, mobile, username, pwd, code, 1,
                        BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }


    @Override
    public Subscription fragmentMe(BaseSubscribe<Response<User>> subscribe) {
        return null;
    }

    /**
     * Uploads one file as a multipart part, keyed in a map that the service call receives together
     * with the token.
     */
    @Override
    public Subscription updateIcon(File file, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Map<String, RequestBody> photos = new HashMap<>();
        // OkHttp's file body reads the file only when the request is written, which happens on the
        // IO thread after subscription, so the file must still exist then. The part's content type
        // is multipart/form-data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key embeds quotes so that, once placed inside a Content-Disposition name="..."
        // value, it also supplies a filename attribute. For avatar.png the key is files";
        // filename="avatar.png, which reads as name="files"; filename="avatar.png".
        photos.put("files\"; filename=\"" + file.getName(), requestFile);
        Observable<Response<User>> observable =
                mUserService.updateIcon(token, photos);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Maps to the service's updateName. The name is sent exactly as given, with no trimming or
     * empty check here.
     */
    @Override
    public Subscription updateNickName(String name, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.updateName(token, name);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The int flag is forwarded unchanged with the token; any meaning of its values lives on the
     * server side.
     */
    @Override
    public Subscription setPush(int flag, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.setPush(token, flag);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * This is the only call routed through INewsService. It passes user_id before token, the
     * reverse of the IUserService calls.
     */
    @Override
    public Subscription newsLike(int user_id, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable =
                mNewsService.newsLike(user_id, token);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * The page number comes from the caller unchanged, with no fixed trailing value, unlike the
     * getMy* lists.
     */
    @Override
    public Subscription getMediaNewsList(int user_id, int page, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable =
                mUserService.getMediaNewsList(token, user_id, page);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Despite sharing a name with getMyForum(int), this overload sends no token and asks for Block
     * data for the given user_id. The int overload sends the token, a page and a fixed 10, and
     * returns Forum data.
     */
    @Override
    public Subscription getMyForum(String user_id, BaseSubscribe<Response<Block>> subscribe) {
        Observable<Response<Block>> observable =
                mUserService.getMyForum(user_id);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * uid and type are forwarded unchanged with the token; the same call is used whatever type the
     * caller picks.
     */
    @Override
    public Subscription followMedia(String uid, int type, BaseSubscribe<Response<Media>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Media>> observable = mUserService.followMedia(token, uid, type);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Maps to the service's getMyForumList with no token, so the result depends only on forum_id
     * and page.
     */
    @Override
    public Subscription getForumList(String forum_id, int page, BaseSubscribe<Response<Forum>> subscribe) {
        Observable<Response<Forum>> observable =
                mUserService.getMyForumList(forum_id, page);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends token, content id, the other user's numeric id and the free text, in that order.
     */
    @Override
    public Subscription tipContent(String id, int other_uid, String content, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.tipContent(token, id, other_uid, content);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * No token is sent. After the caller's user_id, location and page, a fixed 9 follows, the same
     * trailing value used by most of the video lists below.
     */
    @Override
    public Subscription getVideoListByUserId(String user_id, int location, int page, BaseSubscribe<Response<Video>> subscribe) {
        Observable<Response<Video>> observable =
                mUserService.getVideoListByUserId(user_id, location, page, 9);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends the token with restype and content as given; no length or emptiness check is made
     * here.
     */
    @Override
    public Subscription report(String restype, String content, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.report(token, restype, content);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The getMy* list calls share one shape: token, the caller's page, then a fixed trailing
     * number. It is 10 for news, forum, comment, follow and fan lists, and 9 for the trail,
     * collect and like video lists.
     */
    @Override
    public Subscription getMyForum(int page, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> observable =
                mUserService.getMyForum(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }

    /**
     * Sends token, page and the fixed 10, like getMyForum(int).
     */
    @Override
    public Subscription getMyNews(int page, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable =
                mUserService.getMyNews(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * This is the one getMy* list that forwards a caller-supplied flag in the trailing slot
     * instead of a fixed number.
     */
    @Override
    public Subscription getMyVideo(int page,int flag, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable =
                mUserService.getMyVideo(token, page, flag);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Trail lists come in news, forum and video forms; news and forum send 10, video sends 9.
     */
    @Override
    public Subscription getMyTrailNews(int page, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable =
                mUserService.getMyTrailNews(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMyTrailForum(int page, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> observable =
                mUserService.getMyTrailForum(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends a fixed 9, matching getMyCollectVideo and getMyLikeVideo.
     */
    @Override
    public Subscription getMyTrailVideo(int page, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable =
                mUserService.getMyTrailVideo(token, page, 9);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The collect lists mirror the trail lists: 10 for news and forum, 9 for video.
     */
    @Override
    public Subscription getMyCollectNews(int page, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable =
                mUserService.getMyCollectNews(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMyCollectForum(int page, BaseSubscribe<Response<Forum>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Forum>> observable =
                mUserService.getMyCollectForum(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMyCollectVideo(int page, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable =
                mUserService.getMyCollectVideo(token, page, 9);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The like lists cover news and video only, sending 10 and 9 respectively.
     */
    @Override
    public Subscription getMyLikeNews(int page, BaseSubscribe<Response<News>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<News>> observable =
                mUserService.getMyLikeNews(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMyLikeVideo(int page, BaseSubscribe<Response<Video>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Video>> observable =
                mUserService.getMyLikeVideo(token, page, 9);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The comment lists return Comment data and send a fixed 10 for all three kinds.
     */
    @Override
    public Subscription getMyCommentNews(int page, BaseSubscribe<Response<Comment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Comment>> observable =
                mUserService.getMyCommentNews(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMyCommentForum(int page, BaseSubscribe<Response<Comment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Comment>> observable =
                mUserService.getMyCommentForum(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }

    /**
     * Unlike the other video lists, this one sends 10 rather than 9.
     */
    @Override
    public Subscription getMyCommentVideo(int page, BaseSubscribe<Response<Comment>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Comment>> observable =
                mUserService.getMyCommentVideo(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends token, page and the fixed 10; getMyFans uses the same shape.
     */
    @Override
    public Subscription getMyFollow(int page, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getMyFollow(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends the token, the String oid, the int user_id, category and page, then the fixed 10. Both
     * identifiers go through unchanged.
     */
    @Override
    public Subscription getFollowByUser(String oid, int user_id, int category, int page, BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getFollowByUser(token, oid, user_id, category, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMyFans(int page, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getMyFans(token, page, 10);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * Sends the unionid with the fixed 1 and the device values, but no token and no mobile or
     * password.
     */
    @Override
    public Subscription wechatLogin(String unionid, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.wechatLogin(unionid, 1,
                        BaseConfig.registrationId, BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }


    /**
     * This is the only call routed through ISystemService, where it maps to getNavList. The token
     * is followed by the caller's type and flag.
     */
    @Override
    public Subscription getCategory(int type, int flag, BaseSubscribe<Response<Navigation>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<Navigation>> observable =
                mSystemService.getNavList(token, type, flag);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends only the token and returns User-typed data.
     */
    @Override
    public Subscription getUpdateInfo(BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getUpdateInfo(token);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }

    /**
     * pid and level are Strings forwarded unchanged with the token; the method adds no defaults
     * for a top-level query.
     */
    @Override
    public Subscription getCityInfo(String pid, String level, BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getCityInfo(token, pid, level);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }


    /**
     * All seven profile fields go to the service in the order received, after the token; none is
     * filtered or defaulted here.
     */
    @Override
    public Subscription updateUserInfo(String icon, String sex, String birthday, String province, String city, String describe, String cover, BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.updateUserInfo(token, icon, sex, birthday, province, city, describe, cover);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }


    @Override
    public Subscription getBlockNum(BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.getBlockNum(token);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }


    /**
     * Here the token goes last, after mobile and code, unlike most token-bearing calls, where it
     * comes first.
     */
    @Override
    public Subscription mobileChange(String mobile, String code, BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.mobileChange(mobile, code, token);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }

    /**
     * Sends only the mobile; verifyCodeMedia sends the mobile with the code to check.
     */
    @Override
    public Subscription sendCodeMedia(String mobile, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.sendCodeMedia(mobile);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription verifyCodeMedia(String mobile, String code, BaseSubscribe<Response<User>> subscribe) {
        Observable<Response<User>> observable =
                mUserService.verifyCodeMedia(mobile, code);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Takes no arguments and sends no token.
     */
    @Override
    public Subscription getMediaTypes(BaseSubscribe<Response<CategoryMediaUserBean>> subscribe) {
        Observable<Response<CategoryMediaUserBean>> observable =
                mUserService.getMediaTypes();

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * Forwards all 14 caller values with the token first, and inserts a fixed 1 between icon and
     * code. imageList is passed as the array itself.
     */
    @Override
    public Subscription mediaUserUp(String name, String[] imageList, String mobile, int province, int city, int area, String address, String introduce, int type, String icon, String code, String password, int applyType, String background, BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.mediaUserUp(token, name, imageList, mobile, province, city, area, address, introduce, type, icon, 1, code, password, applyType, background);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Sends the token and the String user_id unchanged.
     */
    @Override
    public Subscription mediaRequestInfo(String user_id, BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<User>> observable =
                mUserService.mediaRequestInfo(token, user_id);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }

    /**
     * Sends only the token and returns FbCity data.
     */
    @Override
    public Subscription getRegion(BaseSubscribe<Response<FbCity>> subscribe) {
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        Observable<Response<FbCity>> observable =
                mUserService.getRegion(token);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * This is the only method that checks the token before calling the service.
     */
    @Override
    public Subscription bindRegId(BaseSubscribe<Response<User>> subscribe) {

        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        // When StringUtil.isNullString reports the token as missing, no request is built and null
        // is returned instead of a Subscription. Callers must therefore check for null before
        // unsubscribing.
        if (StringUtil.isNullString(token)){
            return null;
        }
        // With a token present, it is sent followed by the fixed 1 and the three BaseConfig device
        // values, the same trailing values the login calls send.
        Observable<Response<User>> observable =
                mUserService.bindRegId(token, 1, BaseConfig.registrationId,
                        BaseConfig.mobileToken, BaseConfig.platformNum);

        return observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);

    }
}
