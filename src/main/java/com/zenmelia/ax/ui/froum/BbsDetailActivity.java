/*
 * Reads the thread and list extras, sets up a WebView that turns "floor:" links into replies, and
 * loads page 1. requestDetail is the only place mPage, mTotal and the favourite state change from
 * the server, and only when an answer with a body arrives. The prev and next buttons stay within
 * 1..mTotal. Favouriting and replying both send a user who is not logged in to the login screen
 * first. onActivityResult reloads a page after a login or a reply, and finish reports the final
 * favourite state to a list that asked for it.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.ThreadDetailBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

/**
 * A forum thread (extra "tid"; "title", else "content", is its title): the thread and its replies as
 * the server renders them (ForumService.requestThreadDetailInfo), page by page; favourite or
 * unfavourite it; reply through SendCardActivity, to the thread or to one floor (the page's
 * "floor:NpPID" links: floor N, post PID). A screen that opened it from a list (extra
 * "groupIndex") gets back RESULT_OK with "groupIndex" and "favoriteState" (1 favourite, 0 not).
 */
public class BbsDetailActivity extends BaseActivity implements View.OnClickListener {

    /** Request code of the login screen (its "from" 1315 answers RESULT_OK). */
    private static final int REQUEST_LOGIN = 1315;
    /** Request code of the reply screen. */
    private static final int REQUEST_REPLY = 1316;

    private WebView mWebView;
    private ImageView mCollectView;
    private TextView mPageView;

    /**
     * The thread id used by every request and passed on to the reply screen.
     */
    private String mTid;
    /**
     * Starts as the "fid" extra; a non-empty fid from the server replaces it, and it goes on to
     * the reply screen.
     */
    private String mFid;
    /**
     * Changes only when a page loads successfully, so a failed request leaves the counter on the
     * page still shown.
     */
    private int mPage = 1;
    /**
     * At least 1, so the label never reads "1/0".
     */
    private int mTotal = 1;
    private boolean mIsFavorite = false;
    /**
     * -1 means no list asked for a result, so finish sets none.
     */
    private int mGroupIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_bbs_detail);

        Intent intent = getIntent();
        mTid = intent.getStringExtra("tid");
        mFid = intent.getStringExtra("fid");
        mGroupIndex = intent.getIntExtra("groupIndex", -1);
        // The "collection" extra sets the icon shown before the first answer arrives.
        mIsFavorite = intent.getIntExtra("collection", 0) == 1;
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("content");
        }

        TextView titleView = (TextView) findViewById(R.id.tv_top_middle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        findViewById(R.id.iv_top_left).setOnClickListener(this);
        mCollectView = (ImageView) findViewById(R.id.iv_top_rigth);
        mCollectView.setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.web_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("floor:")) {
                    // For example, "floor:3p1024" gives "3p1024", which splits into "3" and
                    // "1024", so floor 3, post 1024 is replied to.
                    String[] floor = url.split(":")[1].split("p");
                    reply(floor[0], floor[1]);
                    // Returning true stops the WebView from trying to navigate to the floor link.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mPageView = (TextView) findViewById(R.id.ax_bbs_detail_page);
        findViewById(R.id.ax_bbs_detail_prev).setOnClickListener(this);
        findViewById(R.id.ax_bbs_detail_next).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);

        // Called before the request so the icon matches the extra right away.
        showFavorite();
        requestDetail(1);
    }

    private void requestDetail(final int page) {
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.error_info_net);
            return;
        }
        new ForumService().requestThreadDetailInfo(UserAccount.getLoginToken(), mTid, page, "0",
                new ServiceCallBack<ThreadDetailBean>() {
                    @Override
                    public void failed(int code, String errorInfo, String source) {
                        ToastUtil.showShort(errorInfo);
                    }

                    @Override
                    public void success(RespBean resp, Response<ThreadDetailBean> payload) {
                        ThreadDetailBean detail = payload.body();
                        // An answer with no rspData leaves the current page and counters as they
                        // are.
                        if (detail == null) {
                            return;
                        }
                        mPage = page;
                        // A total of 0 from the server shows as "1/1", and next then does nothing.
                        mTotal = Math.max(1, detail.total);
                        mIsFavorite = detail.isFavorite == 1;
                        if (!TextUtils.isEmpty(detail.fid)) {
                            mFid = detail.fid;
                        }
                        showFavorite();
                        mPageView.setText(mPage + "/" + mTotal);
                        // A null base URL loads the server's HTML as is; missing HTML gives an
                        // empty page.
                        mWebView.loadDataWithBaseURL(null, detail.htmlContent == null ? "" : detail.htmlContent,
                                "text/html", "utf-8", null);
                    }
                });
    }

    private void requestFavorite() {
        // The login screen returns RESULT_OK for "from" 1315, which onActivityResult answers by
        // reloading the current page.
        if (!UserAccount.isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("from", REQUEST_LOGIN);
            IntentJump.toLoginNewActivity(intent, this, REQUEST_LOGIN);
            return;
        }
        // The new state is worked out first but only stored on success, so a failed request leaves
        // the icon unchanged.
        final boolean favorite = !mIsFavorite;
        // An untyped callback, so its body would be the whole JSON text; only success itself is
        // used.
        new ForumService().requestPostFavorite(mTid, UserAccount.getLoginToken(), favorite, new ServiceCallBack() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                ToastUtil.showShort(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response payload) {
                mIsFavorite = favorite;
                showFavorite();
                ToastUtil.showShort(favorite ? "收藏成功" : "已取消收藏");
            }
        });
    }

    /** Replies to the thread, or with floor and pid (else null) to that floor. */
    private void reply(String floor, String pid) {
        if (!UserAccount.isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("from", REQUEST_LOGIN);
            IntentJump.toLoginNewActivity(intent, this, REQUEST_LOGIN);
            return;
        }
        // For a reply to the thread itself, floor and pid are both null.
        Intent intent = new Intent(this, SendCardActivity.class);
        intent.putExtra("fromwhere", 1);
        intent.putExtra("tid", mTid);
        intent.putExtra("fid", mFid);
        intent.putExtra("floor", floor);
        intent.putExtra("pid", pid);
        startActivityForResult(intent, REQUEST_REPLY);
    }

    private void showFavorite() {
        mCollectView.setImageResource(mIsFavorite ? R.drawable.tabbar_collection_highlighted : R.drawable.tabbar_collection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.iv_top_rigth:
                requestFavorite();
                break;
            case R.id.btn_send:
                reply(null, null);
                break;
            case R.id.ax_bbs_detail_prev:
                // Page 1 has no previous page, and a tap while mPage is already 1 sends no
                // request.
                if (mPage > 1) {
                    requestDetail(mPage - 1);
                }
                break;
            case R.id.ax_bbs_detail_next:
                // The next button only works below the last known page.
                if (mPage < mTotal) {
                    requestDetail(mPage + 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login or a reply the page is loaded again: the favourite state or the last
        // page changed.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            // Reloading the current page picks up the favourite state now that the user is logged
            // in.
            requestDetail(mPage);
        } else if (requestCode == REQUEST_REPLY) {
            // This runs whatever the reply screen returned. It loads mTotal, the last page known
            // before the reply, and that answer brings the new total.
            requestDetail(mTotal);
        }
    }

    @Override
    public void finish() {
        // The favourite state sent back includes any toggles made on this screen.
        if (mGroupIndex != -1) {
            Intent data = new Intent();
            data.putExtra("groupIndex", mGroupIndex);
            data.putExtra("favoriteState", mIsFavorite ? 1 : 0);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
