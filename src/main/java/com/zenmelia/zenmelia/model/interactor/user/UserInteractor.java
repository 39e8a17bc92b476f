/*
 * Declares the asynchronous account and profile calls. They cover password, visitor, automatic,
 * code-based and WeChat login; registration and password reset, with captcha sending and checking;
 * profile edits and avatar upload; and lists of the user's collections, likes, comments, browsing
 * trails, uploads, follows and fans. They also cover media-user application and following,
 * feedback, reporting, push settings and logout. Each call takes a BaseSubscribe typed with a
 * Response of its bean and returns an rx Subscription. Most yield Response<User>, including the
 * captcha, logout and push calls, while the content lists yield the bean of the listed content.
 */
package com.zenmelia.zenmelia.model.interactor.user;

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
import com.zenmelia.zenmelia.model.interactor.system.SystemInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import java.io.File;

import rx.Subscription;

/**
 * Also inherits getCategory from SystemInteractor. getMyForum is overloaded, and the argument type
 * picks the call: getMyForum(1, s) lists Forum posts for page 1, while getMyForum("12", s) yields
 * Block entries for that uid, so the subscriber's type must match. Paging is by int page, except
 * that getFollowByUser and getVideoListByUserId also take a pageSize. Ids are typed unevenly:
 * getInfo and followMedia take a String, while getMediaInfo and newsLike take an int. Calls such
 * as autoLogin, bindRegId and logout take only the subscriber, so no account or device id passes
 * through this interface.
 */
public interface UserInteractor extends SystemInteractor {
 /*
        用户登录
     */

    Subscription login(String account, String password, BaseSubscribe<Response<User>> subscriber);

    /*
         游客登录
     */
    Subscription vistorLogin(BaseSubscribe<Response<User>> subscriber);

    /**
     * 用户注册
     */

    Subscription reg(String account, String captcha,String password, String uname, BaseSubscribe<Response<User>> subscriber);


    /*
        用户自动登录
     */
    Subscription autoLogin(BaseSubscribe<Response<User>> subscriber);

    /**
     * 忘记密码
     */
     Subscription forget(String account, String captcha,String password, BaseSubscribe<Response<User>> subscriber);

    /**
     * 发送验证码
     */
      Subscription sendCode(String account,BaseSubscribe<Response<User>> subscriber);


    /**
     * 发送验证码(忘记密码)
     */
     Subscription sendCodeForget(String account,BaseSubscribe<Response<User>> subscriber);


    /**
     * 发送验证码(自媒体)
     */
     Subscription sendCodeMedia(String account,BaseSubscribe<Response<User>> subscriber);


    /**
     * 校验验证码
     */
     Subscription verifyCode(String account,String captcha,BaseSubscribe<Response<User>> subscriber);


    /**
     * 效验验证码(忘记密码)
     */
     Subscription verifyCodeForget(String account,String captcha,BaseSubscribe<Response<User>> subscriber);


    /**
     * 效验验证码(自媒体)
     */
     Subscription verifyCodeMedia(String account,String captcha,BaseSubscribe<Response<User>> subscriber);


    /**
     * 快速登陆
     */
     Subscription fastLogin(String account,String captcha,BaseSubscribe<Response<User>> subscriber);


    /**
     * 绑定设备ID号
     */
     Subscription bindRegId(BaseSubscribe<Response<User>> subscriber);



    /**
     * 修改手机号
     */

     Subscription mobileChange(String mobile,String captcha,BaseSubscribe<Response<User>> subscriber);



    /**
     * 获取地区列表
     */
     Subscription getRegion(BaseSubscribe<Response<FbCity>> subscriber);



    /**
     * 首页-我的-获取用户信息
     */
    Subscription fragmentMe(BaseSubscribe<Response<User>> subscriber);



    /**
     * 首页-我的-更新用户信息
     */
    Subscription getUpdateInfo(BaseSubscribe<Response<User>> subscriber);



    /**
     * 获取用户信息
     */
     Subscription getInfo(String uid, BaseSubscribe<Response<User>> subscriber);

    /**
     * 获取省市三级联动
     */
     Subscription getCityInfo(String provinceid, String cityid, BaseSubscribe<Response<User>> subscriber);



    /**
     * 更新用户名称
     */
     Subscription updateNickName(String uname,BaseSubscribe<Response<User>> subscriber);


    /**
     * 修改用户信息
     */
     Subscription updateUserInfo(String uname, String bio, String birth, String sex, String province, String city, String industry, BaseSubscribe<Response<User>> subscriber);


    /**
     * 上传图片
     */
     Subscription updateIcon(File file, BaseSubscribe<Response<User>> subscriber);


    /*
        获取荣誉勋章
     */
     Subscription getBadge(String uid, BaseSubscribe<Response<UserMedal>> subscriber);


    /**
     * 获取我的收藏视频
     */
     Subscription getMyCollectVideo(int page, BaseSubscribe<Response<Video>> subscriber);


    /**
     * 获取我的收藏国际新闻和国内新闻
     */
     Subscription getMyCollectNews(int page, BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取我的资讯
     */
     Subscription getMyNews(int page, BaseSubscribe<Response<News>> subscriber);

    /**
     * 获取我的模块
     */
    Subscription getMyForum(int page,BaseSubscribe<Response<Forum>> subscriber);

    /**
     * 获取我的圈子主页圈子列表
     */
     Subscription getMyForum(String uid,BaseSubscribe<Response<Block>> subscriber);


    /**
     * 获取我的赞列表资讯
     */
     Subscription getMyLikeNews(int page, BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取我的赞列表视频
     */
     Subscription getMyLikeVideo(int page, BaseSubscribe<Response<Video>> subscriber);


    /**
     * 获取我评论的资讯
     */
     Subscription getMyCommentNews(int page,BaseSubscribe<Response<Comment>> subscriber);


    /**
     * 获取我评论的视频
     */
     Subscription getMyCommentVideo(int page,BaseSubscribe<Response<Comment>> subscriber);

    /**
     * 获取我评论的模块评论
     */
     Subscription getMyCommentForum(int page,BaseSubscribe<Response<Comment>> subscriber);


    /**
     * 获取我的浏览足迹新闻
     */
     Subscription getMyTrailNews(int page,BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取我的浏览足迹视频
     */
     Subscription getMyTrailVideo(int page,BaseSubscribe<Response<Video>> subscriber);


    /**
     * 获取我的浏览足迹模块
     */
     Subscription getMyTrailForum(int page,BaseSubscribe<Response<Forum>> subscriber);


    /**
     * 获取我的黑名单列表
     */
     Subscription getBlockNum(BaseSubscribe<Response<User>> subscriber);


    /**
     * 获取我的上传视频内容
     */
     Subscription getMyVideo(int type, int page,BaseSubscribe<Response<Video>> subscriber);


    /**
     * 点赞/取消点赞
     */
     Subscription newsLike(int nid, BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取自媒体详情信息
     */
     Subscription getMediaInfo(int muid,BaseSubscribe<Response<Media>> subscriber);


    /**
     * 获取自媒体资讯流列表
     */
     Subscription getMediaNewsList(int muid,int page,BaseSubscribe<Response<News>> subscriber);


    /**
     * 获取自媒体分类列表
     */
     Subscription getMediaTypes(BaseSubscribe<Response<CategoryMediaUserBean>> subscriber);


    /**
     * 自媒体用户申请提交
     */
     Subscription mediaUserUp(String mname, String[] iconurl, String biography, int typeid,
                                    int provinceid, int cityid, String cname, String mobile, int cartType,
                                    String idNo, String bizIconurl, String biz, int isother,
                                    String bank, BaseSubscribe<Response<User>> subscriber);


    /**
     * 自媒体用户申请前填写信息
     */
     Subscription mediaRequestInfo(String type,BaseSubscribe<Response<User>> subscriber);


    /**
     * 查询用户关注的自媒体
     */
     Subscription getFollowByUser(String type,int page,int pageSize,int status,BaseSubscribe<Response<User>> subscriber);


    /**
     * 获取自媒体视频列表
     */
     Subscription getVideoListByUserId(String type,int page,int pageSize,BaseSubscribe<Response<Video>> subscriber);


    /**
     * 关注自媒体
     */
     Subscription followMedia(String mid, int isFollow,BaseSubscribe<Response<Media>> subscriber);


    /**
     * 意见/吐槽提交
     */
     Subscription tipContent(String tFrom,int type,String content,BaseSubscribe<Response<User>> subscriber);



    /**
     * 退出登录
     */
     Subscription logout(BaseSubscribe<Response<User>> subscriber);


    /**
     * 用户举报
     */
     Subscription report(String youid,String report,BaseSubscribe<Response<User>> subscriber);


    /**
     * 获取我关注的列表
     */
     Subscription getMyFollow(int page,BaseSubscribe<Response<User>> subscriber);


    /**
     * 获取我的粉丝列表
     */
     Subscription getMyFans(int page,BaseSubscribe<Response<User>> subscriber);


    /**
     * My消息通知接口
     */
     Subscription setPush(int isOpen,BaseSubscribe<Response<User>> subscriber);

    /**
     * 微信新用户绑定
     */
    Subscription wechatNewUserBind(final String openId, final String mobilePhone, final String captcha,
                                   final String nickname, final String headimgurl,
                                   BaseSubscribe<Response<User>> subscriber);



    /**
     *   微信第三方登录
     */

     Subscription wechatLogin(String openId,BaseSubscribe<Response<com.zenmelia.zenmelia.model.bean.user.User>> subscriber);

    /**
     * 微信老用户绑定
     */
     Subscription wechatOldUserBind(String openId, String mobilePhone, String captcha,
                                         String nickname, String headimgurl,
                                         BaseSubscribe<Response<User>> subscriber);

    /**
     * 快捷登录验证码
     */
    Subscription sendCodeFast(String mobile, BaseSubscribe<Response<User>> subscriber);

    /**
     * 用户的论坛帖子
     */
    Subscription getForumList(String forum_id, int page, BaseSubscribe<Response<Forum>> subscriber);

    /**
     * 收藏的帖子
     */
    Subscription getMyCollectForum(int page, BaseSubscribe<Response<Forum>> subscriber);

}
