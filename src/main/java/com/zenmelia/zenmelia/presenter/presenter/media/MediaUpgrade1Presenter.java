/*
 * Drives the first step of upgrading an existing user to a media user. initUI runs the base setup
 * and sizes the top banner from the screen width. It then loads the banner asynchronously from the
 * first category-11 navigation entry and shows the current account's icon and name from saved
 * preferences. next collects the phone number, message code and address and passes them to the
 * step-two screen. The ID images and region ids held by MediaBase1Presenter travel with them.
 */
package com.zenmelia.zenmelia.presenter.presenter.media;

import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaUpgrade1View;
import com.zenmelia.zenmelia.presenter.presenter.media.base.MediaBase1Presenter;

import java.util.List;
import java.util.Map;

/**
 * 媒体用户升级1 p
 */

public class MediaUpgrade1Presenter extends MediaBase1Presenter {
    /**
     * 日志标签
     */
    private static final String TAG = "MediaUpgrade1Presenter";

    /**
     * 媒体用户 v接口
     */
    private IMediaUpgrade1View mView;

    /**
     * 媒体用户 接口模型
     */
    private UserInteractor mInteractor;

    /**
     * Keeps the view under its IMediaUpgrade1View type so the user icon and name getters can be
     * reached.
     */
    public MediaUpgrade1Presenter(IMediaUpgrade1View iView, UserInteractor interactor) {
        super(iView, interactor);
        mView = iView;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        super.init();
        ViewGroup.LayoutParams params = mView.getTopBackgroundImg().getLayoutParams();
        // Banner height is 0.632 of the screen width, truncated. A 720 px wide screen gives 455
        // px.
        params.height = (int) ((float) ScreenUtils.getScreenWidth(mView.getActivity()) * 0.632f);

        // Category 11 supplies this flow's banner; the callback fills it after initUI has
        // returned.
        mInteractor.getCategory(11, 20, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> model) {
                LogUtils.d(TAG, model.toString());
                List<Navigation> dataList = (List<Navigation>) ((Map) model.getData()).get("dataList");

                // With no entries the banner stays empty; otherwise only the first converted entry
                // is used.
                if (dataList == null || dataList.size() == 0)
                    return;

                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data.toString());

                Navigation nav = data.get(0);

                ImageUtil.setImageUrlForSimpleDraweeView(nav.getImg(), mView.getTopBackgroundImg());
            }
        });

        // The icon and name come from stored settings rather than the network, so they show at
        // once while the banner request is pending.
        PreferenceUtils p = PreferenceUtils.getInstance(mView.getActivity());
        ImageUtil.setImageUrlForSimpleDraweeView(p.getSettingIcon(), mView.getUserIcon());
        mView.getUserNameText().setText(p.getSettingUserName());
    }

    @Override
    public void next() {
        // 获取手机号码
        String mobileNum = mView.getMobileNumEdit().getText().toString().trim();
        // 获取验证码
        String msgCode = mView.getMsgCodeEdit().getText().toString().trim();
        // 获取详细地址
        String detailedAddress = mView.getDetailedAddressEdit().getText().toString().trim();
        // No field is validated here; trimmed values and inherited fields go straight to step two.
        mView.toStep2Activity(mobileNum, msgCode, mNegImg, mPosImg,
                provinceId, cityId, countyId, detailedAddress);
    }
}
