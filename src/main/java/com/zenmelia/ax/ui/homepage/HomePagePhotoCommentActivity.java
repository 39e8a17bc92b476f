/*
 * Shows a paged, pull-to-refresh list of comments for the item whose id arrives as the "sortid"
 * extra, and lets a logged-in user add a comment. At start it shows a loading dialog. If the
 * network is up, it posts message 1 to its Handler, which enables the comment box and requests a
 * page. mCurPage holds the paging position: a header pull resets it to 1, a footer pull raises it,
 * and failed or last-page responses step it back. Page 1 replaces the adapter's data and later
 * pages are appended. A comment posted in HomePageComment returns through onActivityResult and is
 * put at the top.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailCommentsWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import java.util.List;

/**
 * 图片评论列表页面
 */
public class HomePagePhotoCommentActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {

    /**
     * 显示当前页面的xlist
     */
    private XListView mRefreshListView;

    /**
     * 评论适配器
     */
    private NewsCommentAdapter commentAdapter;

    /**
     * 当前页
     */
    private int mCurPage = 1;

    private Intent mIntent;

    private ProgressDialog mDialog;

    /**
     * 背景提示标记
     */
    private ImageView mImageBackgroud;

    private static final String TAG = "HomPagePhotoCommentActivity";

    private static final int REFRESH_LIST = 0x1001;

    private static final int REFRESH_PAGEADD = 0x1002;

    private static final int REFRESH_PAGEDEC = 0x1001;

    private static final int REFRESH_NOMORE = 0x10003;

    private static final int SCREEN_LIGHT_CHANGE = 0x03;

    private static final int LOGIN_REQUEST_CODE = 1;

    private static final int COMMENT_REQUEST_CODE = 2;

    /**
     * Set just before the Activity finishes. Late request callbacks check it before dismissing the
     * dialog.
     */
    private boolean isFinish = false;

    /**
     * 第一页首条评论的id
     */
    private String limitId = "";

    /**
     * 第一页首条评论的发布时间
     */
    private String limitTime = "";

    /**
     * 主键id
     */
    private String mSortID;

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_LIST:
                    mCurPage--;
                    mRefreshListView.showFooter(true);
                    mRefreshListView.setIsAutoLoadMore(false);
                    mRefreshListView.headerFinished(4);
                    mRefreshListView.footerFinished(3);
                    break;

                case REFRESH_NOMORE:
                    mCurPage--;
                    mRefreshListView.showFooter(true);
                    mRefreshListView.setIsAutoLoadMore(true);
                    mRefreshListView.headerFinished(4);
                    mRefreshListView.footerFinished(3);
                    break;

                case 0:
                    mDialog.dismiss();
                    mImageBackgroud.setVisibility(View.VISIBLE);
                    mCurPage--;
                    mRefreshListView.headerFinished(4);
                    mRefreshListView.footerFinished(3);
                    break;
                // Posted by judgeNetWork only when the network is up. The comment box becomes
                // clickable only at this point, and page mCurPage, which is 1 on first load, is
                // requested.
                case 1:
                    findViewById(R.id.et_photo_comment).setOnClickListener(HomePagePhotoCommentActivity.this);

                    mRefreshListView.setIsAutoLoadMore(false);
                    getComments(mCurPage);
                    mImageBackgroud.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_comment_list);
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        limitId = "";
        limitTime = "";
        mIntent = getIntent();
        mDialog = MyDialog.initDialog(this);
        // The id is sent with every comment request and as "newsid" to the comment editor.
        mSortID = mIntent.getExtras().getString("sortid");
        mRefreshListView = (XListView) findViewById(R.id.lv_homepage_comment);
        mImageBackgroud = (ImageView) findViewById(R.id.iv_detail);
        commentAdapter = new NewsCommentAdapter(this, mSortID);
        mRefreshListView.setAdapter(commentAdapter);
        mRefreshListView.showHeader(true);
        mRefreshListView.setCallback(this);
        mRefreshListView.setIsAutoLoadMore(false);
        findViewById(R.id.iv_top_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.ll_top_middle)).setText("评论");

        // Called last because the message it posts uses the list view and the background image set
        // up above.
        judgeNetWork();
    }

    private void judgeNetWork() {
        // The dialog is shown before the check. Without a network it is dismissed at once and
        // nothing is fetched.
        MyDialog.showDialog(mDialog, getResources().getString(R.string.is_loading));
        if (NetWorkUtil.isNetWorkEnable()) {// 有网
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        } else {
            mDialog.dismiss();
        }
    }

    @Override
    public void onHeaderTriggerd() {
        mCurPage = 1;
        getComments(mCurPage);
    }

    @Override
    public void onFooterTriggerd() {
        // The increment happens before the request. getComments steps it back on failure or when
        // the last page comes back.
        mCurPage++;
        getComments(mCurPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击屏幕提示框刷新
            case R.id.iv_detail:
                // Reloads page 1 without resetting mCurPage.
                getComments(1);
                break;

            case R.id.iv_top_left:
                photoFinish();
                break;
            case R.id.et_photo_comment: {
                // A logged-out user is sent to login with LOGIN_REQUEST_CODE and does not reach
                // the comment editor on this tap.
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this, LOGIN_REQUEST_CODE);
                    return;
                }
                Intent intent = new Intent(this, HomePageComment.class);
                intent.putExtra("newsid", mSortID);
                // The new comment comes back in onActivityResult under COMMENT_REQUEST_CODE.
                startActivityForResult(intent, COMMENT_REQUEST_CODE);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        photoFinish();
    }

    /**
     * 标记界面已退出并关闭当前界面
     */
    private void photoFinish() {
        isFinish = true;
        finishCurrentActivity();
    }

    private void getComments(final int page) {
        NewsDetailService newsDetailService = new NewsDetailService();
        // Asks for 10 comments per page and passes the login token together with the id and time
        // taken from the first comment of page 1.
        newsDetailService.getCommentList(mSortID, UserAccount.getLoginToken(), 10, page, limitId, limitTime, new ServiceCallBack<NewsDetailCommentsWrap>() {
            @Override
            public void failed(int errorCode, String message, String data) {
                if (!isFinish && mDialog != null) {
                    mDialog.dismiss();
                }
                // Undoes the footer's increment. If a pull from page 2 to page 3 fails, mCurPage
                // returns to 2, so the next pull asks for page 3 again.
                if (page > 1) {
                    mCurPage--;
                }
                mRefreshListView.setIsAutoLoadMore(true);
                mRefreshListView.headerFinished(4);
                mRefreshListView.footerFinished(0);
            }

            @Override
            public void success(RespBean respBean, Response<NewsDetailCommentsWrap> response) {
                NewsDetailCommentsWrap newsDetailCommentsWrap = response.body();
                if (newsDetailCommentsWrap != null) {
                    List<NewsDetailCommentsData> newsDetailCommentsDatas = newsDetailCommentsWrap.commentData;
                    if (newsDetailCommentsDatas != null && newsDetailCommentsDatas.size() > 0) {
                        if (commentAdapter != null) {
                            if (page == 1) {
                                // Taken only from page 1, so every later page request carries the
                                // same first comment's id and time.
                                limitId = newsDetailCommentsDatas.get(0).commentId;
                                limitTime = newsDetailCommentsDatas.get(0).publishTime;
                                commentAdapter.refreshData(newsDetailCommentsDatas);
                            } else {
                                commentAdapter.addData(newsDetailCommentsDatas);
                            }
                        }
                    }
                    // total is compared with the page number. With total 3 and page 3, this branch
                    // runs and mCurPage drops from 3 to 2, so the next footer pull asks for page 3
                    // again.
                    if (newsDetailCommentsWrap.total <= page) {
                        if (page > 1) {
                            mCurPage--;
                        }
                        mRefreshListView.invalidate();

                        mRefreshListView.showFooter(true);
                        mRefreshListView.setIsAutoLoadMore(true);
                        // Both branches pass 3 to headerFinished. They differ only in passing 3 or
                        // 0 to footerFinished.
                        mRefreshListView.headerFinished(3);
                        mRefreshListView.footerFinished(3);
                    } else {
                        mRefreshListView.invalidate();

                        mRefreshListView.showFooter(true);
                        mRefreshListView.setIsAutoLoadMore(true);
                        mRefreshListView.headerFinished(3);
                        mRefreshListView.footerFinished(0);
                    }
                } else {
                    // With no body, this steps back mCurPage rather than page, and only while it
                    // is above 1.
                    if (mCurPage > 1) {
                        mCurPage--;
                    }
                    ToastUtil.showShort("服务器异常");
                }
                // Dismissed after every handled response, unless the Activity is already
                // finishing.
                if (!isFinish && mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is COMMENT_REQUEST_CODE. Only two specific result codes from the comment screen are
        // accepted.
        if (requestCode == 2 && (resultCode == 0x1100 || (resultCode == 0x1101))) {
            try {
                if (data != null) {
                    // Any exception while reading the "commentBean" extra is swallowed, so a bad
                    // result leaves the list unchanged.
                    final NewsDetailCommentsData commentBean = (NewsDetailCommentsData) data.getSerializableExtra("commentBean");
                    if (commentBean != null) {
                        // Puts the new comment at the top without reloading from the server.
                        commentAdapter.addCommentToFirst(commentBean);
                    }
                }
            } catch (Exception exception) {

            }
        }
    }

}
