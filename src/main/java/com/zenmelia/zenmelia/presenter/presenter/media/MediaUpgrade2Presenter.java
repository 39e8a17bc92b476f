/*
 * Drives the second step of upgrading an existing user to a media user. initUI sizes the top
 * banner and loads it from the first category-12 navigation entry. submit reads the account name
 * and icon from saved preferences and the introduction from the form. It sends them with the
 * step-one values held by MediaBase2Presenter through mediaUserUp. On success every media screen
 * is closed and the completion web page opens.
 */
package com.zenmelia.zenmelia.presenter.presenter.media;

import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaUpgrade2View;
import com.zenmelia.zenmelia.presenter.presenter.media.base.MediaBase2Presenter;

import java.util.List;
import java.util.Map;

public class MediaUpgrade2Presenter extends MediaBase2Presenter {
    /**
     * 日志标签
     */
    private static final String TAG = "MediaUpgrade2Presenter";

    /**
     * 媒体用户 v接口
     */
    private IMediaUpgrade2View mView;

    /**
     * 媒体用户 接口模型
     */
    private UserInteractor mInteractor;

    /**
     * 用户头像
     */
    private String mUserIcon;

    /**
     * Keeps a typed view and interactor for the introduction getter and the upgrade call.
     */
    public MediaUpgrade2Presenter(IMediaUpgrade2View iView, UserInteractor interactor) {
        super(iView, interactor);
        this.mView = iView;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // Base setup runs before the banner is sized and requested.
        init();

        ViewGroup.LayoutParams params = mView.getTopBackgroundImg().getLayoutParams();
        params.height = (int) ((float) ScreenUtils.getScreenWidth(mView.getActivity()) * 0.632f);

        // Category 12 supplies this flow's banner; the image is set only once the response
        // arrives.
        mInteractor.getCategory(12, 20, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> model) {
                LogUtils.d(TAG, model.toString());
                List<Navigation> dataList = (List<Navigation>) ((Map) model.getData()).get("dataList");

                // A missing or empty list leaves the banner empty; otherwise the first converted
                // entry is used.
                if (dataList == null || dataList.size() == 0)
                    return;

                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data.toString());
                Navigation nav = data.get(0);
                ImageUtil.setImageUrlForSimpleDraweeView(nav.getImg(), mView.getTopBackgroundImg());
            }
        });
    }


    /**
     * Unlike registration, nothing on the form is validated and no avatar upload is required.
     */
    @Override
    public void submit() {
        mView.showLoading();

        PreferenceUtils p = PreferenceUtils.getInstance(mView.getActivity());
        // mUserIcon is overwritten from preferences on every submit.
        mUserIcon = p.getSettingIcon();

        String[] imageList = {mNegImg, mPosImg};
        // The name comes from preferences, the password is null and the literal 1 is passed where
        // registration passes 2.
        mInteractor.mediaUserUp(p.getSettingUserName(), imageList, mobileNum, provinceId,
                cityId, countyId, address, mView.getIntroductionEdit().getText().toString().trim(),
                type, mUserIcon, msgCode, null, 1,
                mBackgroundImg, new BaseSubscribe<Response<User>>() {
                    @Override
                    public void onSuccess(Response<User> model) {
                        int retCode = model.getRecode();
                        String retMsg = model.getMsg();
                        // On a failed result the code and message go to BaseConfig.retCodeVerify
                        // and the screen stays open.
                        if (!model.isSuccess()) {
                            BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                            return;
                        }
                        // Closes the media screens, opens the completion page, then finishes this
                        // activity.
                        mView.finishAllMediaActivity();
                        mView.toWebActivity("http://api.example/media/complete.html");
                        mView.getActivity().finish();
                    }

                    @Override
                    public void onCompleted() {
                        // Hides the loading indicator shown at the start of submit, then defers to
                        // the base handling.
                        mView.hideLoading();
                        super.onCompleted();
                    }
                });
    }
}
