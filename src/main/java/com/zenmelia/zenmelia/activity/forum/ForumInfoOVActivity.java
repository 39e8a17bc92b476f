/*
 * Shows a forum thread as pages rendered in a web view inside a scroll view, with the presenter
 * driving most of the screen. After binding, initUI reads the thread id and passes it to the
 * presenter. The presenter inflates getInfoLayoutID into the scroll view and returns the web view
 * through setWebview; it also reaches the collect and page controls through the getters. The
 * activity wires only back, the comment area and share itself. Reporting and the comment dialog
 * reuse mForumId, and opening a board or a user's page starts those screens with ids from the
 * presenter or the caller.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.me.TipActivity;
import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.widget.commentdialog.CommentDialog;
import com.zenmelia.zenmelia.common.widget.scroll.pullrefresh.XScrollView;
import com.zenmelia.zenmelia.common.widget.webview.X5WebView;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerForumInfoOVActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoOVPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoOVView;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoOVActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A forum thread (extra "forumId") as the server renders it, page by page, in a web view inside a
 * pull-to-page scroll view: pull down for the previous page, up for the next, or pick one. The
 * bottom bar comments, favourites and shares the thread; links in the page open the author's forum
 * page or the board.
 */
public class ForumInfoOVActivity extends BaseActivity implements IForumInfoOVView {

    /**
     * Injected in setupActivityComponent; initUI calls it right away, so the injection has to come
     * first.
     */
    @Inject ForumInfoOVActivityPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.progress_bar) ProgressBar mProgress;
    /**
     * This scroll view is where the presenter places the inflated thread content.
     */
    @Bind(R.id.activity_forum_info_scroll) XScrollView mScrollView;
    @Bind(R.id.activity_forum_info_com_rel) RelativeLayout mComRel;
    @Bind(R.id.rl_collect) RelativeLayout mCollectBtn;
    @Bind(R.id.img_collect) SimpleDraweeView mCollectImg;
    @Bind(R.id.rl_share) RelativeLayout mShareBtn;
    /**
     * No listener is set on the page button in this class; the presenter gets it through
     * getPageBtn.
     */
    @Bind(R.id.activity_forum_info_page_btn) RelativeLayout mPageBtn;
    @Bind(R.id.activity_forum_info_page_text) TextView mPageTextView;

    /**
     * Not bound from the layout: it stays null until the presenter calls setWebview, so getWebview
     * returns null before that.
     */
    private X5WebView mWebView;
    private ProgressDialog mDialog;
    private String mForumId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind looks up the ids.
        setContentView(R.layout.activity_forum_info_ov);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // The top padding equals the status bar height, keeping the toolbar content below the
        // status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("帖子详情", mToolbar, mTitleTextView);
        // This is null when the "forumId" extra is missing; the presenter, the report item and the
        // comment dialog all receive the same value.
        mForumId = getIntent().getStringExtra("forumId");
        mPresenter.initUI(mForumId);
        setOnClick();
    }

    /**
     * The collect and page buttons get no listener here; the presenter reaches them through the
     * getters.
     */
    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // Throttled to one click per 500 ms, and it opens a new-reply dialog only when tokenVerify
        // returns true.
        RxView.clicks(mComRel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (tokenVerify()) {
                showCommentDialog(1, "", 0);
            }
        });
        RxView.clicks(mShareBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.share());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // This returns true even when tokenVerify fails, so the report item never falls through to
        // the superclass.
        if (item.getItemId() == R.id.action_report) {
            if (tokenVerify()) {
                // Type 3 is the content type of a forum thread, as in its share.
                toTipActivity(mForumId, 3);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // The module gets this activity as the view, and the component then sets mPresenter.
        DaggerForumInfoOVActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .forumInfoOVPresenterModule(new ForumInfoOVPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * Returns the web view that the presenter last handed over through setWebview, or null before
     * that.
     */
    @Override public X5WebView getWebview() {
        return mWebView;
    }

    /**
     * Replaces any earlier reference; the activity holds no other handle to the web view.
     */
    @Override public void setWebview(X5WebView webView) {
        mWebView = webView;
    }

    /**
     * The presenter inflates this layout into the scroll view; its web view is resized to the
     * page's height through RelativeLayout parameters.
     */
    @Override public int getInfoLayoutID() {
        return R.layout.layout_forum_info_ov_content;
    }

    /**
     * GONE hides the progress bar and also frees its space in the layout.
     */
    @Override public void showProgressLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressLoading() {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Sends the content id and content type as the extras "contentId" and "contentType".
     */
    @Override public void toTipActivity(String message, int which) {
        Intent intent = new Intent(this, TipActivity.class);
        intent.putExtra("contentId", message);
        intent.putExtra("contentType", which);
        startActivity(intent);
    }

    @Override public void toBlockActivity() {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        // The board id comes from the presenter when this is called, not from the intent.
        intent.putExtra("fid", mPresenter.getFid());
        startActivity(intent);
    }

    /**
     * The uid is passed on unchanged as the "uid" extra.
     */
    @Override public void toPersonalActivity(String uid) {
        Intent intent = new Intent(this, PersonalForumActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Type 1 is a new reply to the thread; any other type replies to floor toLouId of user toUid.
     */
    @Override public void showCommentDialog(int type, String toUid, int toLouId) {
        // Type 1 gives the comment hint; any other value gives the reply hint.
        String tip = type == 1 ? "评论..." : "回复";
        // The lambda captures the arguments, so a reply is sent to the toUid and toLouId the
        // dialog was opened with.
        CommentDialog dialog = new CommentDialog(tip, 300, type, sendText -> {
            if (type == 1) {
                mPresenter.sendComment(sendText);
            } else {
                mPresenter.replyComment(toUid, toLouId, sendText);
            }
        });
        // Drafts are kept per kind (1 news, 2 forum, 3 video) and per thread and reply.
        dialog.setCommentType(2);
        dialog.setReplyType(2);
        dialog.setNewsId(mForumId);
        dialog.setReplyNewsId(mForumId);
        // For a new reply toUid is the empty string from the comment-area click.
        dialog.setReplyId(toUid);
        dialog.show(getSupportFragmentManager(), "comment");
    }

    /**
     * Not cancelable, so only hideDialogLoading closes it.
     */
    @Override public void showDialogLoading() {
        mDialog = ProgressDialog.show(this, null, "加载中...", true, false);
    }

    @Override public void hideDialogLoading() {
        // Safe to call before any dialog has been shown; it does nothing in that case.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * These getters hand the bound views to the presenter and are null before ButterKnife.bind.
     */
    @Override public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override public XScrollView getScrollView() {
        return mScrollView;
    }

    @Override public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override public RelativeLayout getCollectBtn() {
        return mCollectBtn;
    }

    @Override public SimpleDraweeView getCollectImg() {
        return mCollectImg;
    }

    @Override public RelativeLayout getPageBtn() {
        return mPageBtn;
    }

    @Override public TextView getPageTextView() {
        return mPageTextView;
    }

    /**
     * These interface callbacks are left empty on this screen.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
