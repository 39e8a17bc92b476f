/*
 * Backs the settings screen: it shows the stored cache figure and the app version, resets the
 * cache figure, and logs the user out. logout hides the loading indicator in both callbacks. On
 * success it wipes the stored preferences, puts the visitor token back as the active token, sets
 * the account type, and returns to the "me" fragment.
 */
package com.zenmelia.zenmelia.presenter.presenter.setting;

import android.annotation.SuppressLint;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.version.VersionUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.setting.ISettingActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.setting.ISettingView;

public class SettingActivityPresenter implements ISettingActivityPresenter {
    private static String TAG = SettingActivityPresenter.class.getSimpleName();
    private ISettingView mView;
    private UserInteractor mInteractor;

    public SettingActivityPresenter(ISettingView iView, UserInteractor interactor) {
        this.mView = iView;
        this.mInteractor = interactor;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initUI() {
        initCache();

        String verName = VersionUtil.getVerName(BaseApplication.getContext());
        // Appending "" turns a null version name into the text "null" instead of passing null to
        // setText.
        mView.getTvVersion().setText(verName + "");
    }

    @Override
    public void logout() {
        mView.showLoading();
        mInteractor.logout(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
                // The visitor token is read after clear(), so whatever clear() leaves in place
                // becomes the active token.
                p.clear();
                p.setSettingToken(p.getSettingVistorToken());
                // The type is written after clear() so that the wipe does not remove it.
                p.setSettingType(3);
                ToastUtil.showToast("登出成功");
                mView.toFragmentMe();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });


    }

    @Override
    @SuppressLint("SetTextI18n")
    public void clear() {
        // The same literal goes to the preference and to the label, so a later initCache also
        // shows "0kb".
        PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingCache("0kb");
        mView.getTvCache().setText("0kb");
        ToastUtil.showToast("清理缓存成功!");
    }

    private void initCache() {
        // Shows the string last stored by setSettingCache. SplashActivityPresenter.init writes a
        // random figure there on each start, and clear() writes "0kb".
        String cache = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingCache();
        mView.getTvCache().setText(cache);
    }


}
