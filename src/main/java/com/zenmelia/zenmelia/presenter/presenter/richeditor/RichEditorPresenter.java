/*
 * Sends a post written in the rich editor to the server, choosing between two upload requests by
 * the origin value stored in initUI. send shows the loading indicator and hands off to sendForum
 * or sendMedia. In both, the callbacks hide the indicator and pass a failed response's code and
 * message to BaseConfig.retCodeVerify. A successful response shows a toast and finishes the
 * activity. initUI must run before send, because mId starts as "" and mFrom starts as 0.
 */
package com.zenmelia.zenmelia.presenter.presenter.richeditor;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.richeditor.IRichEditorPresenter;
import com.zenmelia.zenmelia.presenter.iview.richeditor.IRichEditorView;

public class RichEditorPresenter implements IRichEditorPresenter {
    private static String TAG = RichEditorPresenter.class.getSimpleName();
    private IRichEditorView mView;
    private RichEditorInteractor mInteractor;
    private String mId = "";
    private int mFrom;


    public RichEditorPresenter(IRichEditorView iView, RichEditorInteractor interactor) {
        this.mView = iView;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(String id, int from) {
        this.mId = id;
        this.mFrom = from;

    }


    @Override
    public void send(String title, String content) {
        mView.showLoading();
        // Only exactly 1 selects the forum request. Any other value, including the default 0, goes
        // to the media request.
        if (mFrom == 1) {
            sendForum(title, content);//发送帖子
        } else {
            sendMedia(title, content);//发送流媒体
        }
    }


    private void sendForum(String title, String content) {
        // The interactor takes content before title here, the reverse of sendMedia's order, so
        // keep that order when editing the call. The fourth argument is always an empty string.
        mInteractor.sendForum(content, title, mId, "", new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // On a rejected response the activity is not finished, so the user stays in
                    // the editor and can send again.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                ToastUtil.showToast("发送成功");
                mView.getActivity().finish();

            }

            @Override
            public void onError(Throwable e) {
                // The base class handles the error first, and then the indicator is hidden. The
                // activity stays open.
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    private void sendMedia(String title, String content) {
        // The summary is read from the content editor's text, not from the content argument, which
        // is sent separately as the body.
        String desc = mView.getContentEdit().getText();
        // Keeps at most 300 characters: a 450-character text becomes characters 0 to 299, and a
        // text of exactly 300 is cut to itself.
        if (desc.length() >= 300) {
            desc = desc.substring(0, 300);
        }
        mInteractor.sendMedia(title, desc, content, mId, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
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
