/*
 * Declares the user module's HTTP API as a Retrofit interface: Retrofit generates the
 * implementation, and each method becomes one POST whose arguments go into the query string, a
 * form body or multipart parts, with the reply wrapped as an RxJava 1 Observable of Response<T>.
 * Most calls identify the caller by the token query parameter, and list calls page through page
 * and pageSize. Login, registration, binding and password-reset calls all repeat the same
 * platform, registrationId, mobileToken and platformNum device parameters. Several flows are split
 * across methods: an SMS-sending call, an optional verify call, then a final call that sends the
 * same mobile and code again. Password values travel only as form fields, so every method that
 * carries one is also marked @FormUrlEncoded.
 */
package com.zenmelia.zenmelia.model.iservice.user;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.me.Comment;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.user.FbCity;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.bean.user.UserMedal;
import com.zenmelia.zenmelia.model.bean.video.Video;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户模块接口类
 */


public interface IUserService {

    /**
     *  上传图片
     * @param token
     * @return
     */
    @Multipart
    @POST("app/user/changeIcon")
    Observable<Response<User>>updateIcon(
            @Query("token")String token,
            @PartMap Map<String, RequestBody> image
    );

    /**
     * 获取我的评论新闻列表
     * @param token
     * @return
     */

    @POST("app/user/own/comment/newsList")
    Observable<Response<Comment>>getMyCommentNews(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取用户发布的新闻
     * @param token
     * @param page
     * @param pageSize
     * @return
     */

    @POST("app/user/own/news/list")
    Observable<Response<News>>getMyNews(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我的评论视频列表
     * @param token
     * @return
     */
    @POST("app/user/own/comment/videoList")
    Observable<Response<Comment>>getMyCommentVideo(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我的评论帖子列表
     * @param token
     * @return
     */
    @POST("app/user/own/comment/forumList")
    Observable<Response<Comment>>getMyCommentForum(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我发布的帖子
     * @param token
     * @return
     */
    @POST("app/user/own/forum/list")
    Observable<Response<Forum>>getMyForum(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取用户的板块列表
     * @param uid
     * @return
     */
    @POST("app/user/block/list")
    Observable<Response<Block>>getMyForum(
            @Query("uid")String uid
    );

    /**
     *  获取用户发布的帖子
     * @param uid
     * @return
     */
    @POST("app/user/forum/list")
    Observable<Response<Forum>>getMyForumList(
            @Query("uid")String uid,
            @Query("page")int page
    );


    /**
     * 获取我收藏的新闻
     * @param token
     * @return
     */
    @POST("app/user/collect/newsList")
    Observable<Response<News>>getMyCollectNews(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我收藏的视频
     * @param token
     * @return
     */
    @POST(("app/user/collect/videoList"))
    Observable<Response<Video>>getMyCollectVideo(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我收藏的帖子
     * @param token
     * @return
     */
    @POST("app/user/collect/forumList")
    Observable<Response<Forum>>getMyCollectForum(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我的足迹帖子
     * @param token
     * @return
     */
    @POST("app/footmark/forumList")
    Observable<Response<Forum>>getMyTrailForum(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我的足迹新闻
     * @param token
     * @return
     */
    @POST("app/footmark/newsList")
    Observable<Response<News>>getMyTrailNews(
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我的足迹视频
     * @param token
     * @return
     */
    @POST("app/footmark/videoList")
    Observable<Response<Video>>getMyTrailVideo(
            @Query("token") String token,
            @Query("page") int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我赞过的新闻
     * @param token
     * @return
     */
    @POST("app/user/own/like/newsList")
    Observable<Response<News>>getMyLikeNews(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取我赞过的视频
     * @param token
     * @return
     */
    @POST("app/user/own/like/videoList")
    Observable<Response<Video>>getMyLikeVideo(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * Paged list of users from the fans endpoint for the account behind the token. It takes the
     * same token/page/pageSize triple as the other list calls. Each entry is parsed into the same
     * User bean that login returns, so adding fields to User affects both replies.
     */
    @POST("app/user/fans/list")
    Observable<Response<User>>getMyFans(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );


    /**
     * Same signature and reply type as getMyFans, but it targets the follow list path. The two are
     * told apart only by their URL, so swapping the paths would still compile and would silently
     * return the other list.
     */
    @POST("app/user/follow/list")
    Observable<Response<User>>getMyFollow(
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 通过id获取其他用户信息
     * @param token
     * @param uid
     * @return
     */
    @POST("app//user/info")
    Observable<Response<User>> getInfo(
            @Query("token") String token,
            @Query("uid") String uid
    );

    /**
     * 获取媒体用户信息
     * @param token
     * @param id
     * @return
     */
    @POST("app/user/media/info")
    Observable<Response<Media>> getMediaInfo(
            @Query("token") String token,
            @Query("id") int id
    );

    /**
     * 获取媒体用户发布的新闻
     * @param token
     * @param uid
     * @param page
     * @return
     */
    @POST("app/news/media/list")
    Observable<Response<News>> getMediaNewsList(
            @Query("token")String token,
            @Query("id")int uid,
            @Query("page")int page);

    /**
     * 获取其他用户发布的视频列表
     * @param uid
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/video/otherList")
    Observable<Response<Video>>getVideoListByUserId(
            @Query("userId")String uid,
            @Query("userType") int type,//0:自己 1：其他
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 意见反馈
     * @param token
     * @param mobile
     * @param content
     * @return
     */
    @POST("app/user/feedback/add")
    Observable<Response<User>> report(
            @Query("token") String token,
            @Query("mobile") String mobile,
            @Query("content") String content
    );

    /**
     * 获取我发布的视频列表
     * @param token
     * @param page
     * @return
     */
    @POST("app/video/personalList")
    Observable<Response<Video>> getMyVideo(
            @Query("token") String token,
            @Query("page") int page,
            @Query("classifyId") int classifyId);//0：原创 1：转载


    /**
     * 评论信息举报
     * @param token
     * @param tid
     * @param type
     * @param desc
     * @return
     */
    @POST("app/report/add")
    Observable<Response<User>> tipContent(
            @Query("token")String token,
            @Query("contentId") String tid,
            @Query("contentType")int type,
            @Query("desc")String desc
    );

    /**
     * 登录
     * @param usename
     * @param pwd
     * @param platform
     * @param regId  极光注册id
     * @param mobileToken
     * @param platformNum
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/login")
    Observable<Response<User>> login(
            @Query("username") String usename,
            @Field("password") String pwd,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    /**
     * 绑定极光id
     * @param token
     * @param platform
     * @param regId
     * @param mobileToken
     * @param platformNum
     * @return
     */
    @POST("app/user/bind/registrationId")
    Observable<Response<User>>bindRegId(
            @Query("token") String token,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    /**
     * 自动登录
     * @param token
     * @param platform
     * @param regId
     * @param mobileToken
     * @param platformNum
     * @return
     */
    @POST("app/autoLogin")
    Observable<Response<User>> autoLogin(
            @Query("token") String token,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    @POST("app/user/fast/login")
    Observable<Response<User>> fastLogin(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum);

    @FormUrlEncoded
    @POST("app/user/register")
    Observable<Response<User>> reg(
            @Query("username") String usename,
            @Field("password") String pwd,
            @Query("code") String code,
            @Query("mobile") String mobile,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    @POST("app/user/change/mobile")
    Observable<Response<User>> mobileChange(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("token") String token
    );

    /**
     * Sends registrationId, mobileToken and platformNum, but not the platform value that the login
     * calls carry. A caller should pass the same device values that were used at login, so both
     * requests describe one device.
     */
    @POST("app/user/logout")
    Observable<Response<User>> logout(
            @Query("token") String token,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum

    );

    /**
     * Updates only the display name. updateUserInfo has no name parameter, so a name change always
     * goes through this method.
     */
    @POST("app/user/changeName")
    Observable<Response<User>> updateName(
            @Query("token") String token,
            @Query("name") String name
    );

    @POST("app/user/change")
    Observable<Response<User>> updateUserInfo(
            @Query("token") String token,
            @Query("headerPicture") String headerPic,
            @Query("sex") String sex,
            @Query("birthday") String birthday,
            @Query("resideProvince") String province,
            @Query("resideCity") String city,
            @Query("desc") String desc,
            @Query("backgroundImg") String bgImg
    );

    /**
     * Guest login that sends no credentials, only the four device parameters shared with the other
     * login calls. Like those calls, it returns a Response<User>.
     */
    @POST("app/user/visitor/login")
    Observable<Response<User>> vistorLogin(
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    /**
     * Fetches update information for the token's account and sends only the token. The reply is
     * parsed as Response<User> like most calls here.
     */
    @POST("app/user/get/update/info")
    Observable<Response<User>> getUpdateInfo(
      @Query("token") String token
    );

    /**
     * Returns medal entries as Response<UserMedal>. It takes a uid next to the token, as getInfo
     * does, so the target user is chosen separately from the caller.
     */
    @POST("app//user/medal/list")
    Observable<Response<UserMedal>> getBadge(
            @Query("token")String token,
            @Query("uid")String uid
    );

    /**
     * Unlike the other paths, this one starts with web/ rather than app/, and it still resolves
     * against the same Retrofit base URL. isPush is sent as a plain int, so the caller supplies
     * the numeric value directly.
     */
    @POST("web/user/push")
    Observable<Response<User>> setPush(
            @Query("token")String token,
            @Query("isPush")int isPush
    );

    /**
     * 获取省市区地址列表
     */
    @POST("app/user/get/city/all")
    Observable<Response<FbCity>>getRegion(
            @Query("token")String token
    );

    /**
     * 查询关注列表
     * @param token
     * @param id
     * @param type
     * @param resType - 用户页仅为此字段为0时使用。  0：推荐的媒体用户  1：默认选中的栏目  取得数据后选择的栏目后全部取消
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/user/follow/allList")
    Observable<Response<User>>getFollowByUser(
            @Query("token")String token,
            @Query("id")String id,
            @Query("type")int type,//(0：默认拍偶遍   1:按页面数据排)
            @Query("resType")int resType,
            @Query("page") int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 媒体或用户关注或取消媒体或用户
     */
    @POST("app/user/collect/new/media")
    Observable<Response<Media>> followMedia(
            @Query("token")String token,
            @Query("id")String id,
            @Query("type")int type//1:媒体或用户
    );

    /**
     * 省市区递归查询
     */
    @POST("app/user/get/city/info")
    Observable<Response<User>> getCityInfo(
            @Query("token")String token,
            @Query("type")String type,
            @Query("padcode")String padcode
            );

    /**
     *  发送注册验证码
     */
    @POST("app/user/register/sms")
    Observable<Response<User>>sendCode(
            @Query("mobile")String mobile
    );

    /**
     * 验证手机验证码以及手机号是否存在
     * @param mobile
     * @param code
     * @return

     */
    @POST("app/user/register/verifyCode")
    Observable<Response<User>>verifyCode(
            @Query("mobile")String mobile,
            @Query("code")String code
    );
    /**
     * 微信登陆
     */
    @POST("app/user/wechat/login")
    Observable<Response<User>>wechatLogin(
            @Query("unionId") String unionId,
            @Query("platform")int platform,
            @Query("registrationId") String registrationId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    /**
     * 微信绑定新用户
     * @param mobile
     * @param name
     * @param pwd
     * @param code
     * @param platform
     * @param regId
     * @param mobileToken
     * @param platformNum
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/wechat/sign/user")
    Observable<Response<User>>wechatNewUserBind(
            @Query("unionId")String unionId,
            @Query("mobile") String mobile,
            @Query("username") String name,
            @Field("password") String pwd,
            @Query("code") String code,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    /**
     * Its parameter list and form encoding are identical to wechatNewUserBind, and only the path
     * differs. A call sent to the wrong one of the two still compiles and is still accepted by
     * Retrofit, so the path alone decides which binding happens.
     */
    @FormUrlEncoded
    @POST("app/user/wechat/bind/user")
    Observable<Response<User>>wechatOldUserBind(
            @Query("unionId")String unionId,
            @Query("mobile")String mobile,
            @Query("username")String name,
            @Field("password")String pwd,
            @Query("code")String code,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );

    /**
     * Calls the base/info endpoint with only the token and reads the reply into User. Whatever
     * counts the caller needs must therefore be fields of that User bean.
     */
    @POST("app/user/base/info")
    Observable<Response<User>>getBlockNum(
            @Query("token")String token
    );

    /**
     * Requests the SMS code used by fastLogin. Each flow has its own SMS endpoint: register/sms,
     * fast/login/sms, resetPwd/sms and apply/media/send/sms. A code requested through one of them
     * is meant for the matching flow only.
     */
    @POST("app/user/fast/login/sms")
    Observable<Response<User>>sendCodeFast(
            @Query("mobile")String mobile
    );

    /**
     * First step of the password reset: it asks the resetPwd/sms endpoint to send a code to the
     * mobile number. verifyCodeForget and then forget follow, and both take that mobile and code
     * again.
     */
    @POST("app/user/resetPwd/sms")
    Observable<Response<User>>sendCodeForget(
            @Query("mobile")String mobile
    );

    /**
     * Checks the reset code before the new password is submitted. Even after this call, forget
     * still sends mobile and code, so this step works as an early check rather than a replacement
     * for them.
     */
    @POST("app/user/resetPwd/verifyCode")
    Observable<Response<User>>verifyCodeForget(
            @Query("mobile")String mobile,
            @Query("code")String code
    );

    @FormUrlEncoded
    @POST("app/user/resetPwd")
    Observable<Response<User>>forget(
            @Query("mobile")String mobile,
            @Query("code")String code,
            @Field("password")String pwd,
            @Field("repeatPassword")String repeatPwd,
            @Query("platform") int platform,
            @Query("registrationId") String regId,
            @Query("mobileToken") String mobileToken,
            @Query("platformNum") int platformNum
    );
    /**
     * 获取管理员身份申请类型
     */
    @POST("app/user/apply/media/classify")
    Observable<Response<CategoryMediaUserBean>> getMediaTypes();

    /**
     * 管理员用户申请发送验证码
     */
    @POST("app/user/apply/media/send/sms")
    Observable<Response<User>>sendCodeMedia(
            @Query("mobile")String mobile
    );

    /**
     * s申请的时候验证验证码
     */
    @POST("app/user/apply/media/send/sms/verifyCode")
    Observable<Response<User>>verifyCodeMedia(
            @Query("mobile") String mobile,
            @Query("code") String code
    );

    /**
     * 管理员申请上传信息
     */
    @FormUrlEncoded
    @POST("app/user/apply/media/up")
    Observable<Response<User>>mediaUserUp(
            @Query("token") String token,
            @Query("name") String name,
            @Query("imageList") String[] image,
            @Query("mobile") String mobile,
            @Query("provinceId") int province,
            @Query("cityId") int city,
            @Query("areaId") int area,
            @Query("address") String address,
            @Query("introduce") String introduce,
            @Query("type") int type,
            @Query("icon") String icon,
            @Query("tabName") int tabName,
            @Query("code")String code ,
            @Field("password") String pwd,
            @Query("applyType") int applyType,
            @Query("background") String bgImage
    );

    /**
     * 获取等待审审核的媒体user信息
     */
    @POST("app/user/apply/mediaInfo")
    Observable<Response<User>> mediaRequestInfo(
            @Query("token")String token,
            @Query("uid")String uid
    );
}
