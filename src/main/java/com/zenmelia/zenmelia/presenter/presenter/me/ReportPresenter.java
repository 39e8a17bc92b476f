/*
 * Sends user feedback together with a contact string. initUI pre-fills the contact field. submit
 * checks both fields before calling UserInteractor.report, and on success it shows a toast and
 * closes the view. On a failed code, it passes the code and message to BaseConfig.retCodeVerify.
 */
package com.zenmelia.zenmelia.presenter.presenter.me;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.me.IReportPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.IReportView;

/**
 * 用户反馈Presenter
 */

public class ReportPresenter implements IReportPresenter {
    private static final String TAG = "ReportPresenter";
    private IReportView mView;
    private UserInteractor mInteractor;

    public ReportPresenter(IReportView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * 初始化UI
     */
    @Override
    public void initUI() {
        // A logged-in user's stored mobile number is offered as the contact; it can be changed.
        String mobile = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingMobile();
        if (!StringUtil.isNullString(mobile)) {
            mView.getContactEdit().setText(mobile);
        }
    }

    /**
     * 提交
     */
    @Override
    public void submit() {
        // Both fields are trimmed, so whitespace-only input counts as empty. Feedback is checked
        // first, so an empty form shows only the feedback prompt.
        String feedback = mView.getFeedbackEdit().getText().toString().trim();
        String contact = mView.getContactEdit().getText().toString().trim();
        if (StringUtil.isNullString(feedback)) {
            ToastUtil.showToast("请输入用户反馈");
        } else if (StringUtil.isNullString(contact)) {
            ToastUtil.showToast("请输入联系方式");
        } else {
            mInteractor.report(contact, feedback, new BaseSubscribe<Response<User>>() {
                @Override
                public void onSuccess(Response<User> result) {
                    int retCode = result.getRecode();
                    String retMsg = result.getMsg();
                    if (result.isSuccess()) {
                        ToastUtil.showToast("发送成功");
                        // The screen closes only after the server accepts the report; on failure
                        // the typed text stays in place.
                        mView.finish();
                    } else {
                        BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }
}
