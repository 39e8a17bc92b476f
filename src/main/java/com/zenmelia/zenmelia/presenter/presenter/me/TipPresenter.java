/*
 * Sends a report on one item identified by an id and a type. initUI only stores the two values.
 * submit sends them with the given text through UserInteractor.tipContent and shows a toast on
 * success.
 */
package com.zenmelia.zenmelia.presenter.presenter.me;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.me.ITipPresenter;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public class TipPresenter implements ITipPresenter {
    private static final String TAG = "TipPresenter";
    private IBaseView mView;
    private UserInteractor mInteractor;
    private int mType;
    private String mId;

    public TipPresenter(IBaseView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * 初始化UI
     *
     * @param id   ID
     * @param type 类型
     */
    @Override
    public void initUI(String id, int type) {
        // initUI must run before submit; otherwise the request goes out with a null id and type 0.
        mId = id;
        mType = type;
    }

    /**
     * 提交
     *
     * @param desc 描述
     */
    @Override
    public void submit(String desc) {
        // desc is sent as given, with no empty check here, and the view is not closed in any
        // outcome.
        mInteractor.tipContent(mId, mType, desc, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    ToastUtil.showToast("操作成功");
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
