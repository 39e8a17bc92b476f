/*
 * Runs the start-up sequence and then moves to the next screen after a fixed delay. init starts
 * the ad service, sets the feedback-button flag and stores a random cache figure. It then logs in
 * as a visitor when neither token is stored; otherwise it fetches the block count for the existing
 * session. splashInit and guideInit both run init and then post a delayed message to helloHandler.
 * After 3000 ms that message opens the ad, main or guide screen. The network callbacks are not
 * awaited, so a request may still be pending when the next screen opens.
 */
package com.zenmelia.zenmelia.presenter.presenter.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.service.AdService;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.splash.ISplashActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.splash.ISplashView;

import java.util.Map;
import java.util.Random;

public class SplashActivityPresenter implements ISplashActivityPresenter {
    private static final String TAG = "SplashActivityPresenter";
    private ISplashView mView;
    private UserInteractor mInteractor;
    private static final int GO_MAIN = 1000;
    private static final int GO_GUIDE = 2000;


    /**
     * Built with the no-argument constructor, so the handler is bound to the looper of the thread
     * that creates the presenter. It reaches mView through the enclosing instance.
     */
    @SuppressLint("HandlerLeak")
    private Handler helloHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    //有广告图片时跳转到广告活动
                    if (PreferenceUtils.getInstance(mView.getActivity()).getSettingAdBitmap().size() > 0) {
                        mView.toAdActivity();
                        // This return skips super.handleMessage for the ad path only. The main and
                        // guide paths fall through to it.
                        return;
                    } else {
                        mView.toMainActivity();
                    }
                    break;
                case GO_GUIDE:
                    mView.toGuideActivity();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 等待时间/ms
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;

    public SplashActivityPresenter(ISplashView view, UserInteractor userInteractor) {
        this.mView = view;
        this.mInteractor = userInteractor;

    }




    /**
     * 共通的初始化
     */
    public void init() {
        startAdService();// 启动广告
        PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingFeedbackBtn(true);
        String token = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken();
        String vistorToken = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingVistorToken();
        int Min = 50;
        int Max = 200;
        Random random = new Random();
        // nextInt(200) gives 0 to 199, and % 151 followed by + 50 gives 50 to 200. For example,
        // 100 becomes 150, 150 becomes 200 and 180 becomes 29 + 50 = 79. Raw values 151 to 199
        // wrap to 50 to 98.
        int num = random.nextInt(Max) % (Max - Min + 1) + Min;
        PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingCache(num + "kb");


        // A visitor login is made only when both tokens are empty according to
        // StringUtil.isNullString. If either token is present, the block count is requested
        // instead.
        if (StringUtil.isNullString(token) && StringUtil.isNullString(vistorToken)) {
            vistorLogin();
        } else {
            mInteractor.getBlockNum(new BaseSubscribe<Response<User>>() {
                @Override
                public void onSuccess(Response<User> result) {
                    // A rejected block-count response is dropped without retCodeVerify, and the
                    // stored block count is left as it was.
                    if (!result.isSuccess()) {
                        return;
                    }
                    LogUtils.d(TAG, result.toString());
                    Map<String, Object> data = result.getData();

                    // The whole data map is converted to a User here. The visitor login instead
                    // reads its nested "info" entry.
                    User user = BeanUtil.getInstance().map2Bean(data, User.class);
                    PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
                    p.setSettingBlockNum(user.getBlockNum());
                    LogUtils.d(TAG, "blockNum " + user.getBlockNum());

                }
            });

        }

    }

    /**
     * 启动画面初始化
     */
    @Override
    public void splashInit() {
        init();
        helloHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
    }

    /**
     * 引导画面初始化
     */
    public void guideInit() {
        init();
        helloHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
    }



    /**
     * 游客登录
     */
    private void vistorLogin() {
        mInteractor.vistorLogin(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The "info" entry must be a map, or the cast fails inside this callback and
                // nothing is stored.
                User user = BeanUtil.getInstance().map2Bean((Map<String, Object>) result.getData().get("info"), User.class);
                LogUtils.d(TAG, "user:" + user.toString());
                int id = user.getId();
                String token = user.getToken();
                String userName = user.getUsername();
                int type = user.getType();
                PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());

                p.setSettingId(id);
                // The same token is saved as both the visitor token and the active token.
                // SettingActivityPresenter.logout later restores the active token from the visitor
                // one.
                p.setSettingVistorToken(token);
                p.setSettingToken(token);
                p.setSettingVistorUsername(userName);
                p.setSettingType(type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The ad service is started with mView's activity, so the view must be attached before init
     * runs.
     */
    private void startAdService() {
        Intent intent = new Intent(mView.getActivity(), AdService.class);
        mView.getActivity().startService(intent);
    }


}
