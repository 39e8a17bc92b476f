/*
 * Shows one forum thread: onCreate inflates the layout, binds the views and reads the thread id
 * from the intent, then passes that id to the injected presenter. The presenter loads the thread
 * and fills the screen through the many view getters, so the views must be bound before
 * mPresenter.initUI runs. User actions are click streams limited to one click per 500 ms. Each one
 * either calls the presenter (comment count, favourite, share, next replies page) or starts
 * another screen with extras, some of which are read from the presenter when the click happens.
 * mForumId is set once in initUI and is used again by the report item and the comment dialog.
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
import android.widget.LinearLayout;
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
import com.zenmelia.zenmelia.common.widget.scroll.SmartScrollView;
import com.zenmelia.zenmelia.common.widget.webview.CustomWebView;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerForumInfoActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoView;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A forum thread (extra "forumId") with a native header (title, author, board, counts, and for a
 * sale the place and price), its content in a web view and its replies in a list below. Reaching
 * the bottom loads more replies.
 */
public class ForumInfoActivity extends BaseActivity implements IForumInfoView {

    /**
     * Set by the injection in setupActivityComponent; initUI dereferences it, so that injection
     * has to have happened before onCreate reaches initUI.
     */
    @Inject ForumInfoActivityPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.rl_top) RelativeLayout mRlTop;
    @Bind(R.id.progress_bar) ProgressBar mProgress;
    @Bind(R.id.activity_forum_info_scroll) SmartScrollView mScroll;
    @Bind(R.id.activity_forum_info_header_rel) RelativeLayout mHeaderRel;
    @Bind(R.id.activity_forum_info_title) TextView mTitleText;
    @Bind(R.id.img_user) SimpleDraweeView mIcon;
    @Bind(R.id.item_user_name) TextView mName;
    @Bind(R.id.item_user_label) LinearLayout mLabel;
    @Bind(R.id.label_user_text) TextView mLabelText;
    @Bind(R.id.item_user_from) TextView mAddress;
    @Bind(R.id.item_user_date) TextView mDate;
    @Bind(R.id.activity_forum_info_block) TextView mBlock;
    @Bind(R.id.activity_forum_info_view_num) TextView mViewNum;
    @Bind(R.id.activity_forum_info_price_rel) RelativeLayout mPriceRel;
    @Bind(R.id.activity_forum_info_price) TextView mPriceText;
    @Bind(R.id.activity_forum_info_web) CustomWebView mWebview;
    @Bind(R.id.activity_forum_info_com_list) XRecyclerView mRecyclerView;
    @Bind(R.id.text_empty) TextView mEmpty;
    @Bind(R.id.activity_forum_info_com_rel) RelativeLayout mComRel;
    @Bind(R.id.activity_forum_info_com_btn) RelativeLayout mComBtn;
    @Bind(R.id.activity_forum_info_com_num) TextView mCommentNum;
    @Bind(R.id.rl_collect) RelativeLayout mCollectBtn;
    @Bind(R.id.img_collect) SimpleDraweeView mCollectImg;
    @Bind(R.id.rl_share) RelativeLayout mShareBtn;

    /**
     * Holds the most recent loading dialog; it is null until showDialogLoading first runs.
     */
    private ProgressDialog mDialog;
    /**
     * The "forumId" extra, or null when the intent lacks it; it is read only once, in initUI.
     */
    private String mForumId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set first, because ButterKnife.bind in initUI looks up the
        // ids in it.
        setContentView(R.layout.activity_forum_info);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Pads the toolbar's top by the status bar height so its content sits below the status
        // bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("帖子详情", mToolbar, mTitleTextView);
        mForumId = getIntent().getStringExtra("forumId");
        // Runs after binding, so the presenter can already use the getters below to reach real
        // views.
        mPresenter.initUI(mForumId);
        setOnClick();
    }

    @Override protected void setOnClick() {
        // The toolbar's navigation icon goes back through BaseActivity.back.
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first click and drops any others within the next 500 ms; for
        // example, taps at 0, 200 and 600 ms give two dialogs, from the taps at 0 and 600 ms.
        RxView.clicks(mComRel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // The dialog opens only when tokenVerify returns true; otherwise the click does
            // nothing here.
            if (tokenVerify()) {
                // Type 1 with an empty uid and floor 0 opens the dialog for a new reply to the
                // thread.
                showCommentDialog(1, "", 0);
            }
        });
        RxView.clicks(mComBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.commentBtn());
        RxView.clicks(mCollectBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.newsCollect());
        RxView.clicks(mShareBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.share());
        RxView.clicks(mBlock).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toBlockActivity());
        // The uid is read from the presenter on each click, so it reflects whatever the presenter
        // holds at that moment.
        RxView.clicks(mIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toPersonalActivity(mPresenter.getUid()));

        // Of the four callbacks only reaching the bottom does anything; the other three are left
        // empty.
        mScroll.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // The replies page on when the scroll view reaches its bottom.
                mPresenter.loadingData();
            }

            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }
        });
    }

    /**
     * menu_normal supplies the report item that onOptionsItemSelected handles.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The report item is consumed (returns true) even when tokenVerify fails, so the
        // superclass never sees it.
        if (item.getItemId() == R.id.action_report) {
            if (tokenVerify()) {
                toTipActivity(mForumId, 3);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component and a module that is given this
        // activity as its view, then fills mPresenter.
        DaggerForumInfoActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .forumInfoPresenterModule(new ForumInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * These getters return the bound views to the presenter; every one of them returns null if it
     * is called before ButterKnife.bind.
     */
    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public RelativeLayout getRlTop() {
        return mRlTop;
    }

    @Override public CustomWebView getWebview() {
        return mWebview;
    }

    @Override public RelativeLayout getComRel() {
        return mComRel;
    }

    @Override public RelativeLayout getPriceRel() {
        return mPriceRel;
    }

    @Override public RelativeLayout getComBtn() {
        return mComBtn;
    }

    @Override public TextView getCommentNum() {
        return mCommentNum;
    }

    @Override public TextView getViewNum() {
        return mViewNum;
    }

    @Override public LinearLayout getLabel() {
        return mLabel;
    }

    @Override public TextView getLabelText() {
        return mLabelText;
    }

    @Override public TextView getTitleText() {
        return mTitleText;
    }

    @Override public RelativeLayout getCollectBtn() {
        return mCollectBtn;
    }

    @Override public SimpleDraweeView getCollectImg() {
        return mCollectImg;
    }

    @Override public TextView getBlock() {
        return mBlock;
    }

    @Override public TextView getDate() {
        return mDate;
    }

    @Override public TextView getPriceText() {
        return mPriceText;
    }

    @Override public TextView getEmpty() {
        return mEmpty;
    }

    @Override public RelativeLayout getHeaderRel() {
        return mHeaderRel;
    }

    @Override public SmartScrollView getScroll() {
        return mScroll;
    }

    @Override public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override public TextView getName() {
        return mName;
    }

    @Override public TextView getAddress() {
        return mAddress;
    }

    /**
     * GONE also removes the bar from layout, so it takes up no space while hidden.
     */
    @Override public void showProgressLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressLoading() {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * The id and type go out as the extras "contentId" and "contentType"; the report menu passes
     * mForumId with type 3.
     */
    @Override public void toTipActivity(String message, int which) {
        Intent intent = new Intent(this, TipActivity.class);
        intent.putExtra("contentId", message);
        intent.putExtra("contentType", which);
        startActivity(intent);
    }

    @Override public void toBlockActivity() {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        // The board id is read from the presenter when this is called, so it is only meaningful
        // after the thread has loaded.
        intent.putExtra("fid", mPresenter.getFid());
        startActivity(intent);
    }

    @Override public void toPersonalActivity(String uid) {
        Intent intent = new Intent(this, PersonalForumActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Type 1 is a new reply to the thread; any other type replies to reply toUid at list position
     * toLouId.
     */
    @Override public void showCommentDialog(int type, String toUid, int toLouId) {
        // Only the hint text and which presenter call is made depend on type.
        String tip = type == 1 ? "评论..." : "回复";
        // The callback captures type, toUid and toLouId, so the text that is sent goes to the
        // target the dialog was opened for.
        CommentDialog dialog = new CommentDialog(tip, 300, type, sendText -> {
            if (type == 1) {
                mPresenter.sendComment(sendText);
            } else {
                mPresenter.replyComment(toUid, toLouId, sendText);
            }
        });
        // Both setters get type 2 and this thread's id whatever the dialog type is; setReplyId
        // receives an empty uid for a new reply.
        dialog.setCommentType(2);
        dialog.setReplyType(2);
        dialog.setNewsId(mForumId);
        dialog.setReplyNewsId(mForumId);
        dialog.setReplyId(toUid);
        dialog.show(getSupportFragmentManager(), "comment");
    }

    @Override public void showDialogLoading() {
        // The dialog shows a spinner and cannot be cancelled, so back does not close it; only
        // hideDialogLoading does.
        mDialog = ProgressDialog.show(this, null, "加载中...", true, false);
    }

    @Override public void hideDialogLoading() {
        // Guards against a call before any dialog has been shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * These three view callbacks are required by the interface but do nothing on this screen.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
