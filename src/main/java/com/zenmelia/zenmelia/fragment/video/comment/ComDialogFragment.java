/*
 * Bottom sheet dialog that lists and posts comments for one video. onCreate picks a frameless
 * style, and onCreateDialog sets window behaviour. onCreateView inflates the layout, injects the
 * presenter, reads videoId and commentNum from the arguments and sizes the sheet. onViewCreated
 * then looks up the views, starts the presenter with the video id and comment count, and wires the
 * clicks. The presenter drives the list through the getters. It calls back for loading states, for
 * the login check in tokenVerify, and to open the comment input in showCommentDialog.
 */
package com.zenmelia.zenmelia.fragment.video.comment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.commentdialog.CommentDialog;
import com.zenmelia.zenmelia.pcomponent.video.com.DaggerFragmentVideoComPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.com.FragmentVideoComPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoComView;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoComPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ComDialogFragment extends BottomSheetDialogFragment implements IVideoComView {

    @Inject
    VideoComPresenter mPresenter;
    /**
     * Set by showDialogLoading and dismissed by hideDialogLoading, so a hide must follow a show or
     * this field is still null.
     */
    private ProgressDialog mDialog;
    /**
     * Stays 0 when there are no arguments or the key is absent.
     */
    private int mVideoId;
    private int mCommentNum;

    /**
     * These views are looked up in onViewCreated and stay null until then.
     */
    private XRecyclerView mRecyclerView;
    private TextView mTextView;
    private TextView mEmpty;
    private AVLoadingIndicatorView mLoading;
    private RelativeLayout mClose;
    private TextView mNumCom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the custom bottom sheet theme applied to the dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.getAttributes();
        // 软键盘弹出时不调整弹窗布局
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 设置弹窗出现，消失的动画，不要使用系统默认的
        win.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_com_dialog,container,false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The views are found before the presenter starts, so the getters it is given return real
        // views rather than null.
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.rv);
        mTextView = (TextView) view.findViewById(R.id.tv);
        mEmpty = (TextView) view.findViewById(R.id.text_empty);
        mLoading = (AVLoadingIndicatorView) view.findViewById(R.id.rv_loading);
        mClose = (RelativeLayout) view.findViewById(R.id.rl_close);
        mNumCom = (TextView) view.findViewById(R.id.com_num);
        // onCreateView runs before this method, so mVideoId and mCommentNum already hold the
        // values read from the arguments.
        mPresenter.initUI(mVideoId,mCommentNum);
        setOnClick();
    }

    /**
     * 注入依赖、读取参数并设置高度
     */
    private void initUI(View view) {
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());

        // If no arguments were set, both values keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVideoId = bundle.getInt("videoId",0);
            mCommentNum = bundle.getInt("commentNum",0);
        }
        // 高度为屏幕高度的三分之二
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(getActivity()) * 2 / 3));
    }

    /**
     * 初始化Dagger注入
     */
    private void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view in the module, then inject fills
        // mPresenter.
        DaggerFragmentVideoComPresenterComponent.builder()
                .appComponent(appComponent)
                .fragmentVideoComPresenterModule(new FragmentVideoComPresenterModule(this))
                .build().inject(this);
    }

    private void setOnClick() {
        // Close and comment taps are each throttled to one per 500 ms, so a double tap cannot open
        // two input dialogs.
        RxView.clicks(mClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            dismiss();
        });
        RxView.clicks(mTextView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // A tap on the text field always starts a new top-level comment: type 1, reply id 0
            // and group position 0.
            showCommentDialog(1,0,0);
        });
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getEmptyView() {
        return mEmpty;
    }

    @Override
    public TextView getNumCom() {
        return mNumCom;
    }

    @Override
    public boolean tokenVerify() {
        PreferenceUtils userInfo = PreferenceUtils.getInstance(BaseApplication.getContext());
        String settingToken = userInfo.getSettingToken();

        if (StringUtil.isNullString(settingToken)) {
            // 初始化登录页面
            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
            startActivityForResult(intent, 1);
            return false;
        }
        return true;
    }

    @Override
    public void showCommentDialog(int commentType, int replyId, int groupPosition) {
        String mHint = "";
        if (commentType != 1) {
            mHint = "回复";
        } else {
            mHint = "";
        }
        CommentDialog commentDialog = new CommentDialog(mHint, 300, commentType,
                content -> {
                    if (commentType == 1) {
                        //当发布评论时调用presenter层去处理发布事件
                        mPresenter.sendComment(content);
                    }
                });

        // Comment and reply type are both fixed at 3. The video id is used for both the news id
        // and the reply news id, and replyId 0 becomes "0". getActivity must be non-null to reach
        // the fragment manager.
        commentDialog.setCommentType(3);
        commentDialog.setReplyType(3);
        commentDialog.setNewsId(String.valueOf(mVideoId));
        commentDialog.setReplyNewsId(String.valueOf(mVideoId));
        commentDialog.setReplyId(String.valueOf(replyId));
        commentDialog.show(getActivity().getSupportFragmentManager(), "comment");
    }

    @Override
    public void showLoading() {
        // This inline indicator is separate from the modal ProgressDialog used by
        // showDialogLoading.
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.hide();

    }

    @Override
    public void showDialogLoading() {
        // Shows an indeterminate dialog that cannot be cancelled, so only hideDialogLoading closes
        // it.
        mDialog = ProgressDialog.show(getActivity(), null, "加载中...", true, false);

    }

    @Override
    public void hideDialogLoading() {
        mDialog.dismiss();

    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void navToActivity(Activity activity, int id, String params) {

    }
}
