/*
 * Drives the first step of media-user registration. initUI runs the base setup, sizes the top
 * banner from the screen width and fills it asynchronously with the image of the first category-13
 * navigation entry. next reads the phone number, message code and address from the form. It adds
 * the ID images and region ids held by MediaBase1Presenter and hands everything to the step-two
 * screen.
 */
package com.zenmelia.zenmelia.presenter.presenter.media;

import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaRegister1View;
import com.zenmelia.zenmelia.presenter.presenter.media.base.MediaBase1Presenter;

import java.util.List;
import java.util.Map;

public class MediaRegister1Presenter extends MediaBase1Presenter {
    /**
     * 日志标签
     */
    private static final String TAG = "MediaBase1Presenter";

    /**
     * 接口模型
     */
    private UserInteractor mInteractor;

    /**
     * 视图接口
     */
    private IMediaRegister1View mView;

    /**
     * Keeps the view under its IMediaRegister1View type so this class can call the screen-specific
     * getters used below.
     */
    public MediaRegister1Presenter(IMediaRegister1View iView, UserInteractor interactor) {
        super(iView, interactor);
        this.mView = iView;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // Runs the base class's setup before this screen's own layout and network work.
        super.init();
        ViewGroup.LayoutParams params = mView.getTopBackgroundImg().getLayoutParams();
        // Banner height is 0.632 of the screen width, truncated to int. A 1080 px wide screen
        // gives 682.56, so 682 px. The params object is changed in place.
        params.height = (int) ((float) ScreenUtils.getScreenWidth(mView.getActivity()) * 0.632f);

        // The response arrives after initUI returns, so the banner image appears later than the
        // layout change.
        mInteractor.getCategory(13, 20, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> model) {
                LogUtils.d(TAG, model.toString());
                // data is read as a raw Map and its "dataList" entry pulled out, which is why the
                // entries are converted to Navigation beans below.
                List<Navigation> dataList = (List<Navigation>) ((Map) model.getData()).get("dataList");

                // A missing or empty list leaves the banner without an image.
                if (dataList == null || dataList.size() == 0)
                    return;

                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data.toString());

                // Only the first navigation entry supplies the banner.
                Navigation nav = data.get(0);

                ImageUtil.setImageUrlForSimpleDraweeView(nav.getImg(), mView.getTopBackgroundImg());
            }
        });
    }

    @Override
    public void next() {
        // 获取手机号码
        String mobileNum = mView.getMobileNumEdit().getText().toString().trim();
        // 获取验证码
        String msgCode = mView.getMsgCodeEdit().getText().toString().trim();
        // 获取详细地址
        String detailedAddress = mView.getDetailedAddressEdit().getText().toString().trim();
        // No field is checked here. Values go on trimmed as typed, together with the inherited
        // image and region fields.
        mView.toStep2Activity(mobileNum, msgCode, mNegImg, mPosImg,
                provinceId, cityId, countyId, detailedAddress);
    }
}
