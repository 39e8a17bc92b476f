/*
 * Drives WeChat sign-in for login screens, then stores the signed-in user locally. wechatLogin
 * asks the share SDK for the WeChat user profile. Its listener copies the profile into
 * preferences, keeps the unionid in a field and calls wechatLoginAction, which sends that unionid,
 * encrypted, to the server. The reply either opens the bind screen, goes to retCodeVerify, or is
 * turned into a User for loginAction. loginAction caches common fields, then media or normal
 * fields by account type, and finally opens the main screen and closes the login screens.
 * Subclasses supply initUI and may override the protected steps.
 */
package com.zenmelia.zenmelia.presenter.presenter.login.base;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.iview.login.IBaseLoginView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLoginPresenter
{
    private IBaseLoginView mView;
    private UserInteractor mInteractor;
    private static String TAG = "BaseLoginPresenter";

    /**
     * The authorization callback sets this just before it calls wechatLoginAction, which encrypts
     * and sends it, so that callback must run first.
     */
    private String wechat_unionid;

    public BaseLoginPresenter(IBaseLoginView iLoginView, UserInteractor userInteractor)
    {
        this.mView = iLoginView;
        this.mInteractor = userInteractor;
    }

    public abstract void initUI();

    /**
     * 登录第三方openAPI相关.
     */
    protected void wechatLogin()
    {
        //认证开始...
        mView.showLoading();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hasMap)
            {
                LogUtils.i(TAG, "授权成功:" + platform + "\n" + "hasMap:" + hasMap);
                // Only the user-info action started by showUser leads to a login attempt; any
                // other completed action just shows the failure toast.
                if (action == Platform.ACTION_USER_INFOR)
                {
                    //如果用户授权成功，则会进入到此回调，我们可以尝试登录了...
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    //通过DB获取各种数据...
                    LogUtils.d(TAG, "wechatLogin:"+platDB.toString());
                    LogUtils.d(TAG, "------>unionid:" + platDB.get("unionid"));
                    // Kept in the field rather than a local because wechatLoginAction, a separate
                    // method, reads it.
                    wechat_unionid = platDB.get("unionid");
                    String wechat_token = platDB.getToken();
                    String wechat_sex = platDB.getUserGender();
                    String wechat_openid = platDB.getUserId();
                    String wechat_name = platDB.getUserName();
                    String wechat_icon = platDB.getUserIcon();
                    String wechat_country = platDB.get("country");
                    String wechat_province = platDB.get("province");
                    String wechat_city = platDB.get("city");

                    //先把微信认证有关的数据同步到本地存储...
                    PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
                    p.setSettingWechatUnionid(wechat_unionid);
                    p.setSettingWechatToken(wechat_token);
                    p.setSettingWechatOpenid(wechat_openid);
                    p.setSettingWechatCountry(wechat_country);
                    p.setSettingWechatProvince(wechat_province);
                    p.setSettingWechatCity(wechat_city);
                    p.setSettingWechatSex(wechat_sex);
                    p.setSettingWechatIcon(wechat_icon);
                    p.setSettingWechatNickname(wechat_name);

                    //移除授权状态和本地缓存
                    platform.removeAccount(true);

                    //进行微信登录尝试
                    wechatLoginAction();
                }
                else
                {
                    ToastUtil.showToast("微信授权失败");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                // Both SDK failure paths, error and cancel, hide the loading indicator shown at
                // the start of wechatLogin before showing their toast.
                mView.hideLoading();
                LogUtils.i(TAG, "授权失败:" + platform + "\n" + "throwable:" + throwable);
                ToastUtil.showToast("微信授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i)
            {
                mView.hideLoading();
                LogUtils.i(TAG, "授权取消");
                //用户取消授权
                ToastUtil.showToast("微信授权已取消");
            }
        });
        wechat.SSOSetting(false);//设置false表示使用SSO授权方式
        // The profile request starts only after the listener is attached, so its result reaches
        // the callbacks above.
        wechat.showUser(null);//获取用户资料
    }

    private void wechatLoginAction()
    {
        // The unionid stored by the authorization callback is encrypted before sending; loading is
        // hidden in both onSuccess and onError of this subscriber.
        mInteractor.wechatLogin(ApiSecret.encrypt(wechat_unionid), new BaseSubscribe<Response<User>>()
        {
            @Override
            public void onSuccess(Response<User> result)
            {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // Code 10001 is tested before isSuccess, so it always leads to the bind screen
                // whatever isSuccess reports, and no user is cached.
                if (retCode == 10001)
                {
                    //说明本地帐号没有绑定，跳转到绑定界面...
                    mView.toWechatLoginBindActivity();
                }
                else if (!result.isSuccess())
                {
                    //不是成功，执行retCodeVerify并退出...
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                else
                {
                    //登录成功,执行Action开始"去主界面"...
                    User user = BeanUtil.getInstance().map2Bean((Map) ((Map) result.getData()).get("info"), User.class);
                    LogUtils.d(TAG, "user:" + user.toString());
                    ToastUtil.showToast("登录成功");
                    loginAction(user);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * 具体的登录状态下的动作.
     *
     * @param user
     */
    protected void loginAction(User user)
    {
        // These are the fields stored for both account types; type-specific fields are written
        // afterwards by cacheMedia or cacheNormal.
        String token = user.getToken();
        long UId = user.getUid();
        int userId = user.getId();
        String userName = user.getUsername();
        String icon = user.getIcon();
        String authCode = user.getAuthCode();
        String mobile = user.getMobile();
        int type = user.getType();
        int videoNum = user.getVideoNum();
        int blockNum = user.getBlockNum();
        int followNum = user.getFollowNum();
        int fansNum = user.getFansNum();
        int likeNum = user.getLikeNum();
        int newsNum = user.getNewsNum();
        //朋友数
        int friendNum = user.getFriendNum();

        //先把用户资料同步…
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        //普通缓存
        p.setSettingToken(token);
        p.setSettingUId(UId);
        p.setSettingId(userId);
        p.setSettingUserName(userName);
        p.setSettingMobile(mobile);
        p.setSettingIcon(icon);
        p.setSettingType(type);
        p.setSettingAuthCode(authCode);
        p.setSettingVideoNum(videoNum);
        p.setSettingBlockNum(blockNum);
        p.setSettingFollowNum(followNum);
        p.setSettingFansNum(fansNum);
        //媒体号专属
        p.setSettingNewsNum(newsNum);
        p.setSettingLikeNum(likeNum);
        p.setSettingFriendNum(friendNum);

        //进一步cache某些区分不同类别用户的信息
        if (type == 2)
        {//媒体号
            // Only type 2 takes this branch; any other value, unknown ones included, is cached as
            // a normal account.
            cacheMedia(user);
        }
        else
        {//普通大众账号
            cacheNormal(user);
        }

        //清除前面的login Activity栈...
        mView.toMainActivity();
        // Runs after toMainActivity, so the login screens are closed only once the main screen has
        // been requested.
        BaseApplication.finishLoginAll();
    }

    /**
     * 缓存媒体号特有的信息.
     *
     * @param user
     */
    protected void cacheMedia(User user)
    {
        String mediaTabName = user.getMediaTabName();
        int newsNum = user.getNewsNum();
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        p.setSettingMediaTabName(mediaTabName);
        // loginAction already wrote newsNum from the same user, so this writes the same value
        // again; mediaTabName is the only field added here.
        p.setSettingNewsNum(newsNum);
    }

    /**
     * 缓存普通账号信息.
     *
     * @param user
     */
    protected void cacheNormal(User user)
    {
        //粉丝数
        int fansNum = user.getFansNum();
        //论坛数
        int forumNum = user.getForumNum();
        //等级
        int level = user.getLevel();
        //积分值
        int point = user.getPoint();
        //头衔
        String groupTitle = user.getGrouptitle();
        //勋章列表
        List<String> badgeList = user.getMedalImages();

        //下面真正进行本地缓存更新...
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        //粉丝数
        p.setSettingFansNum(fansNum);
        //论坛数
        p.setSettingForumNum(forumNum);
        //头衔
        p.setSettingGroupTitle(groupTitle);
        //等级
        p.setSettingLevel(level);
        //积分值
        p.setSettingPoint(point);
        //徽章列表
        p.setBadgeList(badgeList);
    }
}
