/*
 * Validates the title and content typed in the view, then posts them under the forum id stored by
 * initUI, showing a loading indicator until the response arrives. initUI must run before send,
 * because send passes mFid to the interactor.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IForumSendPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumSendView;

/**
 * 发送帖子Presenter
 */

public class ForumSendPresenter implements IForumSendPresenter {

    private static String TAG = "ForumSendPresenter";

    private ForumInteractor mInteractor;
    private IForumSendView mView;
    private String mFid;

    public ForumSendPresenter(IForumSendView iView, ForumInteractor interactor) {
        this.mView = iView;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(String fid) {
        mFid = fid;
    }

    /**
     * Both fields are trimmed and checked in this order: empty title, empty content, then length.
     * A length of 10 or less is rejected, so each field needs at least 11 characters after
     * trimming. Example: a 10-character title shows the title-limit toast and nothing is sent.
     */
    @Override
    public void send() {
        String title = mView.getTitleEdit().getText().toString().trim();
        String content = mView.getContentEdit().getText().toString().trim();
        if (StringUtil.isNullString(title)) {
            ToastUtil.showToast("请输入主题");
            return;
        }
        if (StringUtil.isNullString(content)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        if (title.length() <= 10) {
            ToastUtil.showToast("您的主题小于10个字符限制");
            return;
        }
        if (content.length() <= 10) {
            ToastUtil.showToast("您的内容小于10个字符限制");
            return;
        }
        // The keyboard is closed and loading shown only once validation passes.
        KeyBoardUtils.closeKeybord(mView.getContentEdit(), BaseApplication.getContext());
        mView.showLoading();

        mInteractor.sendForum(content, title, mFid, "", new BaseSubscribe<Response<Forum>>() {

            @Override
            public void onSuccess(Response<Forum> result) {
                // Loading is hidden on both the success and the error path. On a failed return
                // code the activity stays open for another try; success shows a toast and finishes
                // it.
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                ToastUtil.showToast("发送成功");
                mView.getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }
}
