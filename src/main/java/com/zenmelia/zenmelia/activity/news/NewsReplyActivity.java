/*
 * Shows the replies under one comment of a news article and lets the user add to them. onCreate
 * inflates the layout, and initUI binds the views, reads the ids from the intent and hands the
 * comment and its author to the presenter before wiring the clicks. The presenter drives the list
 * through the view interface, pulling the recycler view, the empty view and this activity, and
 * calls back for the reply dialog and the two loading indicators. Text sent from the dialog goes
 * back to the presenter's replyComment with the ids captured when the dialog opened. initUI calls
 * mPresenter directly, so injection must already have happened by then.
 */
package com.zenmelia.zenmelia.activity.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.widget.commentdialog.CommentDialog;
import com.zenmelia.zenmelia.pcomponent.news.DaggerNewsReplyActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.news.NewsReplyPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.news.INewsReplyView;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsReplyActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The replies to one comment of a news article (extras "newsId", "commentId", "commentUserId").
 * The bottom bar replies to the comment; a reply in the list can be answered or, if it is one's
 * own, deleted.
 */
public class NewsReplyActivity extends BaseActivity implements INewsReplyView {

    /**
     * Filled through the Dagger component built in setupActivityComponent; it is null until that
     * has run.
     */
    @Inject NewsReplyActivityPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_news_reply_list) XRecyclerView mRecyclerView;
    @Bind(R.id.activity_news_reply_loading) AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_empty) TextView mEmptyView;
    @Bind(R.id.activity_news_reply_com_rel) RelativeLayout mComRel;

    /**
     * Both ids stay 0 when the intent has no extras or lacks the key; mCommentId is also the
     * target of every bottom-bar reply.
     */
    private int mNewsId;
    private int mCommentId;
    /**
     * Kept so hideDialogLoading can dismiss the dialog from the last showDialogLoading; each show
     * replaces the reference.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_reply);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Pushes the toolbar content down by the status bar height.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("回复", mToolbar, mTitleTextView);
        Bundle bundle = getIntent().getExtras();
        // Stays 0 when there are no extras, so the presenter then gets 0 as the comment's author.
        int commentUserId = 0;
        if (bundle != null) {
            mNewsId = bundle.getInt("newsId", 0);
            mCommentId = bundle.getInt("commentId", 0);
            commentUserId = bundle.getInt("commentUserId", 0);
        }
        // Runs after the extras are read, so the presenter receives the real ids rather than the
        // defaults.
        mPresenter.initUI(mCommentId, commentUserId);
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst lets one tap through and drops the rest for 500 ms, so a double tap opens
        // one dialog. When tokenVerify returns false, no dialog opens from this tap.
        RxView.clicks(mComRel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (tokenVerify()) {
                showReplyDialog(mCommentId, 0);
            }
        });
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsReplyActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .newsReplyPresenterModule(new NewsReplyPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public TextView getEmptyView() {
        return mEmptyView;
    }

    /**
     * Replies to comment commentId; the second value is the list position the presenter passes
     * along, which the new reply does not depend on (it goes to the top of the list).
     */
    @Override public void showReplyDialog(int commentId, int replyId) {
        // The lambda captures commentId and replyId when the dialog opens, so text sent later
        // still goes to that comment.
        CommentDialog dialog = new CommentDialog("回复", 300, 2, sendText ->
                mPresenter.replyComment(commentId, replyId, sendText));
        dialog.setCommentType(1);
        dialog.setReplyType(1);
        // The news id is passed as a string to both setters, and setReplyId gets the comment id
        // rather than the replyId argument.
        dialog.setNewsId(String.valueOf(mNewsId));
        dialog.setReplyNewsId(String.valueOf(mNewsId));
        dialog.setReplyId(String.valueOf(commentId));
        dialog.show(getSupportFragmentManager(), "reply");
    }

    @Override public void showDialogLoading() {
        // Indeterminate (true) and not cancelable (false), so the dialog stays up until
        // hideDialogLoading dismisses it.
        mDialog = ProgressDialog.show(this, null, "加载中...", true, false);
    }

    @Override public void hideDialogLoading() {
        // Skips the dismiss when no dialog has been shown yet.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override public void showLoading() {
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }
}
