/*
 * Shows one news article and passes user input on it to NewsInfoActivityPresenter, which loads the
 * data and reaches every view back through the INewsInfoView getters. initUI binds the views,
 * reads the article id, starts the presenter with it and opens its observers, then attaches the
 * click and scroll listeners; onDestroy stops those observers. Clicks are throttled and forwarded
 * to the presenter, and writing a comment, reporting and following first pass tokenVerify. Once
 * the header reaches the top of the scroll, the toolbar title gives way to a compact author bar,
 * and reaching the bottom asks the presenter for more data.
 */
package com.zenmelia.zenmelia.activity.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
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
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.commentdialog.CommentDialog;
import com.zenmelia.zenmelia.common.widget.scroll.SmartScrollView;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.pcomponent.news.DaggerNewsInfoActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.news.NewsInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.news.INewsInfoView;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsInfoActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * One news article (extra "newsId"): the author header, the article in a web view, its comments,
 * and the like, favourite, share and follow actions. The presenter fills every view through the
 * getters below; the page's script calls back into resize.
 */
public class NewsInfoActivity extends BaseActivity implements INewsInfoView {

    /**
     * Log tag for the debug lines in initUI and the scroll listener.
     */
    private static String TAG = NewsInfoActivity.class.getSimpleName();

    /**
     * Id of the shown article, read once in initUI. It is passed to the presenter, the report
     * screen, the comment dialog and the reply screen.
     */
    private int newsId;
    /**
     * Set by showDialogLoading and dismissed by hideDialogLoading, so a hide call is expected only
     * after a show call.
     */
    private ProgressDialog mDialog;

    /*****************
     * 用户信息相关控件
     ************************************/
    @Bind(R.id.item_home_default_user_img)
    SimpleDraweeView mIcon;
    @Bind(R.id.item_user_name)
    TextView mName;
    @Bind(R.id.item_user_label)
    LinearLayout mLabel;
    @Bind(R.id.label_user_text)
    TextView mLabelText;
    @Bind(R.id.item_user_date)
    TextView mDate;
    @Bind(R.id.item_user_tab)
    TextView mTab;
    @Bind(R.id.item_user_dot)
    TextView mDot;
    @Bind(R.id.item_user_badge_lin)
    LinearLayout mBadgeLin;
    @Bind(R.id.item_user_level_lin)
    LinearLayout mLevelLin;
    @Bind(R.id.item_user_points)
    TextView mPointsText;
    @Bind(R.id.btn_follow_yellow_lin)
    LinearLayout mFollowBtn;
    @Bind(R.id.btn_follow_white_icon)
    SimpleDraweeView mFollowBtnIcon;
    @Bind(R.id.btn_follow_white_text)
    TextView mFollowBtnText;

    @Bind(R.id.activity_news_info_web)
    WebView mWebView;

    //新闻相关控件
    @Bind(R.id.activity_news_info_title)
    MTextView mTitle;

    @Bind(R.id.activity_news_info_top_like_btn)
    LinearLayout mTopLikeBtn;
    @Bind(R.id.activity_news_info_top_like_img)
    SimpleDraweeView mTopLikeImg;

    @Bind(R.id.activity_news_info_loading)
    AVLoadingIndicatorView mLoading;

    @Bind(R.id.progress_bar)
    ProgressBar mProgress;

    @Bind(R.id.rl_top)
    RelativeLayout mTopLayout;

    @Bind(R.id.top_user_img)
        SimpleDraweeView mTopUserImg;
    @Bind(R.id.top_user_name)
        TextView mTopUserName;
    @Bind(R.id.top_follow)
    LinearLayout mTopFollowBtn;
    @Bind(R.id.top_btn_follow_white_icon)
        SimpleDraweeView mTopFollowBtnIcon;
    @Bind(R.id.top_btn_follow_white_text)
        TextView mTopFollowBtnText;
    @Bind(R.id.top_user_label)
    LinearLayout mTopLabel;
    @Bind(R.id.top_user_badge_lin)
    LinearLayout mTopBadgeLin;
    @Bind(R.id.top_label_user_text)
        TextView mTopLabelText;
    @Bind(R.id.top_user_news_num)
        TextView mTopNewsNum;



    /****滑动部分*************/
    //header部分
    @Bind(R.id.activity_news_info_header_rel)
    LinearLayout mHeaderLin;

    //滑动部分
    @Bind(R.id.activity_news_info_scroll)
    SmartScrollView mScroll;


    /**
     * 评论
     ************************/
    @Bind(R.id.activity_news_info_com_list)
    XRecyclerView mRecyclerView;
    @Bind(R.id.activity_news_info_bottom_com_icon_rel)
    RelativeLayout mComBtn;
    @Bind(R.id.activity_news_info_bottom_com_rel)
    RelativeLayout mComRel;
    @Bind(R.id.text_empty)
    TextView mEmpty;


    /**
     * 点赞*********************
     * **/
    @Bind(R.id.activity_news_info_bottom_like_icon_rel)
    RelativeLayout mBottomLikeBtn;
    @Bind(R.id.activity_news_info_bottom_like_icon)
    SimpleDraweeView mBottomLikeImg;
    @Bind(R.id.activity_news_info_like_num)
    TextView mLikeNum;
    @Bind(R.id.activity_news_info_com_num)
    TextView mComNum;

    //收藏
    @Bind(R.id.rl_collect)
    RelativeLayout mCollectBtn;
    @Bind(R.id.img_collect)
    SimpleDraweeView mCollectImg;


    //转发
    @Bind(R.id.rl_share)
    RelativeLayout mShareBtn;

    @Bind(R.id.activity_main_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title)
    TextView mTitleTextView;
    @Bind(R.id.activity_news_info_rel)
    RelativeLayout mLayoutRel;


    @Inject
    NewsInfoActivityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);

        initUI();
    }

    @Override
    protected void initUI() {
        // Every @Bind field is null until this call, so it must come before any line below that
        // touches a view.
        ButterKnife.bind(this);
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);

        //获取该新闻的id
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "newsId" key, newsId stays 0 and the presenter is started with id
        // 0.
        if (bundle != null){
            newsId = bundle.getInt("newsId",0);
        }
        LogUtils.d(TAG,newsId+"");

        setTitle("正文",mToolbar,mTitleTextView);
        // mPresenter must already be injected here, because nothing in this class assigns it. The
        // presenter's loading uses the id read just above.
        mPresenter.initUI(newsId);

        mPresenter.observerCreate();


        // Listeners are attached only after the presenter has been started, so a first click
        // always reaches an initialised presenter.
        setOnClick();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_normal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report item is consumed only when tokenVerify passes. Otherwise the event falls
        // through to the superclass.
        if (item.getItemId() == R.id.action_report){

            if (tokenVerify()){
                // Type 1 is the content type of a news article, as in its share.
                toTipActivity(String.valueOf(newsId),1);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setOnClick() {
        //返回
        mToolbar.setNavigationOnClickListener(this::back);

        // throttleFirst lets the first click in each 500 ms window through and drops the rest:
        // clicks at 0, 200 and 600 ms reach the presenter at 0 and 600. This icon goes straight to
        // the presenter without tokenVerify, unlike the comment bar below.
        RxView.clicks(mComBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.commentBtn());

        //评论
        RxView.clicks(mComRel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if(tokenVerify()){
                        // Type 1 opens the dialog for a new top-level comment. Id and position 0
                        // matter only for replies, though the id still becomes the dialog's reply
                        // id "0".
                        showCommentDialog(1,0,0);
                    }
                });


        // The bottom like button and the top like button call the same presenter method, so both
        // stay in step through the presenter.
        RxView.clicks(mBottomLikeBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.NewsLike());

        RxView.clicks(mTopLikeBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.NewsLike());

        //收藏
        RxView.clicks(mCollectBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.newsCollect());

        //关注
        RxView.clicks(mTopFollowBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Following needs a verified token here. Like, collect and share leave any
                    // such check to the presenter.
                    if (tokenVerify()){
                        mPresenter.follow();
                    }
                });

        //转发
        RxView.clicks(mShareBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.share());

        mScroll.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Reaching the bottom of the scroll view is the only trigger in this class for
                // loading more data.
                mPresenter.loadingData();
            }

            @Override
            public void onScrolledToTop() {
                LogUtils.d(TAG,"top");
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }
        });

        // The cast picks the NestedScrollView listener overload of setOnScrollChangeListener,
        // leaving the SmartScrollView listener set above in place.
        mScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The header's top is read on every scroll event, so the switch point follows any
            // layout change above the header.
            int headerTop = mHeaderLin.getTop();
            // With the header top at 400 px, scrollY 399 keeps the toolbar title, and 400 or more
            // hides it and shows the compact author bar.
            if (scrollY >= headerTop){
                getTopbarTitleTextView().setVisibility(View.GONE);
                getTopLayout().setVisibility(View.VISIBLE);

            }else{
                getTopbarTitleTextView().setVisibility(View.VISIBLE);
                getTopLayout().setVisibility(View.GONE);
            }
        });


    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsInfoActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .newsInfoPresenterModule(new NewsInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter stops observing follow and like changes before the screen goes.
        mPresenter.observerDestroy();
        // Observers are stopped before the activity is torn down by the superclass.
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public MTextView getTitleText() {
        return mTitle;
    }




    @Override
    public WebView getWebview() {
        return mWebView;
    }

    @Override
    public LinearLayout getTopLikeBtn() {
        return mTopLikeBtn;
    }

    @Override
    public SimpleDraweeView getTopLikeImg() {
        return mTopLikeImg;
    }

    /**
     * Called by the article page's script (registered as "App") with the page's height in CSS
     * pixels, so the web view inside the scroll view is as tall as its content.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // Methods exposed to page script run on the WebView's background bridge thread, and view
        // layout may only change on the UI thread, hence the hop.
        runOnUiThread(() -> {
            ViewGroup.LayoutParams params = mWebView.getLayoutParams();
            // Converts CSS pixels to device pixels: a 1200 px page at density 3.0 gives 3600 px.
            // The int cast drops any fraction.
            params.height = (int) (height * getResources().getDisplayMetrics().density);
            mWebView.setLayoutParams(params);
        });
    }

    @Override
    public LinearLayout getHeaderLin() {
        return mHeaderLin;
    }


    @Override
    public void toTipActivity(String id, int type) {
        // The report screen receives the content id as a String and its type as an int.
        Intent intent = new Intent(this,TipActivity.class);
        intent.putExtra("contentId",id);
        intent.putExtra("contentType",type);
        startActivity(intent);
    }

    @Override
    public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override
    public TextView getName() {
        return mName;
    }

    @Override
    public LinearLayout getLabel() {
        return mLabel;
    }

    @Override
    public TextView getLabelText() {
        return mLabelText;
    }

    @Override
    public TextView getDate() {
        return mDate;
    }

    @Override
    public TextView getDot() {
        return mDot;
    }

    @Override
    public TextView getTab() {
        return mTab;
    }

    @Override
    public LinearLayout getBadgeLin() {
        return mBadgeLin;
    }

    @Override
    public LinearLayout getLevelLin() {
        return mLevelLin;
    }

    @Override
    public TextView getPointsText() {
        return mPointsText;
    }

    @Override
    public LinearLayout getFollowBtn() {
        return mFollowBtn;
    }

    @Override
    public SimpleDraweeView getFollowBtnIcon() {
        return mFollowBtnIcon;
    }

    @Override
    public TextView getFollowBtnText() {
        return mFollowBtnText;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getEmpty() {
        return mEmpty;
    }

    @Override
    public RelativeLayout getComBtn() {
        return mComBtn;
    }

    @Override
    public RelativeLayout getComRel() {
        return mComRel;
    }

    @Override
    public SmartScrollView getScroll() {
        return mScroll;
    }

    @Override
    public TextView getLikeNum() {
        return mLikeNum;
    }

    @Override
    public TextView getComNum() {
        return mComNum;
    }

    @Override
    public RelativeLayout getBottomLikeBtn() {
        return mBottomLikeBtn;
    }

    @Override
    public SimpleDraweeView getBottomLikeImg() {
        return mBottomLikeImg;
    }

    @Override
    public RelativeLayout getCollectBtn() {
        return mCollectBtn;
    }

    @Override
    public SimpleDraweeView getCollectImg() {
        return mCollectImg;
    }

    @Override
    public void showLoading() {
        // Shows the indicator, which hideLoading hides again.
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void showCommentDialog(int type,int id,int position) {
        String tip;
        // Only type 1 gets the "comment" hint; any other type is treated as a reply.
        if (type == 1){
            tip = "评论...";
        }else{
            tip = "回复";
        }
        // On send, type 1 posts a new comment on the article, and any other type replies to
        // comment id at list position, so the presenter can update that row.
        CommentDialog dialog = new CommentDialog(tip,300,type,sendText -> {
            if (type == 1){
                mPresenter.sendComment(sendText);
            }else{
                mPresenter.replyComment(id,position,sendText);
            }
        });
        // Both ids below always name this article, whatever the type. Only the reply id changes
        // with the argument.
        dialog.setCommentType(1);
        dialog.setReplyType(1);
        dialog.setNewsId(String.valueOf(newsId));
        dialog.setReplyNewsId(String.valueOf(newsId));
        dialog.setReplyId(String.valueOf(id));
        dialog.show(getSupportFragmentManager(),"comment");
    }

    @Override
    public void showDialogLoading() {
        // A null title, an indeterminate spinner and cancelable false mean the user cannot dismiss
        // it with Back, so it stays until hideDialogLoading runs.
        mDialog = ProgressDialog.show(this,null,"加载中...",true,false);
    }

    @Override
    public void hideDialogLoading() {
        mDialog.dismiss();
    }

    @Override
    public void toReplyActivity(int id, int userId) {
        Intent intent = new Intent(this, NewsReplyActivity.class);
        // The reply screen receives the article id, the comment id and the comment author's id.
        intent.putExtra("newsId",newsId);
        intent.putExtra("commentId",id);
        intent.putExtra("commentUserId",userId);
        startActivity(intent);
    }

    @Override
    public void toPersonalActivity(String userId, int type) {
        // Type 2 opens MyInfoActivity with userType 1, and any other type opens
        // PersonalMediaActivity with only the user id.
        if (type == 2){
            Intent intent = new Intent(getActivity(),MyInfoActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("userType",1);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(),PersonalMediaActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }
    }

    @Override
    public void showProgressLoading() {
        mProgress.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the scroll view's space in the layout while the progress bar shows, so
        // nothing shifts when it comes back.
        mScroll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgressLoading() {
        // GONE removes the progress bar from the layout once the content is shown again.
        mProgress.setVisibility(View.GONE);
        mScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public TextView getTopbarTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public RelativeLayout getTopLayout() {
        return mTopLayout;
    }

    @Override
    public SimpleDraweeView getTopUserImg() {
        return mTopUserImg;
    }

    @Override
    public TextView getTopUserName() {
        return mTopUserName;
    }

    @Override
    public RelativeLayout getUserRel() {
        return mLayoutRel;
    }

    @Override
    public LinearLayout getTopLabel() {
        return mTopLabel;
    }

    @Override
    public LinearLayout getTopBadgeLin() {
        return mTopBadgeLin;
    }

    @Override
    public TextView getTopLabelText() {
        return mTopLabelText;
    }

    @Override
    public LinearLayout getTopFollowBtn() {
        return mTopFollowBtn;
    }

    @Override
    public SimpleDraweeView getTopFollowBtnIcon() {
        return mTopFollowBtnIcon;
    }

    @Override
    public TextView getTopFollowBtnText() {
        return mTopFollowBtnText;
    }

    @Override
    public TextView getTopNewsNum() {
        return mTopNewsNum;
    }
}
