/*
 * Shows one news article and its comments. initView wires the screen and starts requestDetailData.
 * That request's success builds the share data and hands the HTML content to HtmlParserEngine,
 * then installs a WebViewClient. Its first onPageFinished does the rest of the setup: favorite
 * state, toolbar clicks, the first comment page, related news and the scroll listeners. Later
 * comment pages come from onFooterTriggerd through requestCommentList, using mCurPage and the
 * limitId/limitTime cursor taken from that first page. The "read_config"/"textSize" preference is
 * read or written by initWebSettings, onRestart and the popup. finish hands groupIndex and
 * favoriteState back to the caller.
 */
package com.zenmelia.ax.ui.homepage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData;
import com.zenmelia.ax.bussiness.entitys.NewsDetailNews;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailCommentsWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.commons.PublicLoadingView;
import com.zenmelia.ax.commons.PublicLoadingView.OnReloadListener;
import com.zenmelia.ax.commons.html.HtmlParserEngine;
import com.zenmelia.ax.commons.utils.BrightnessHelper;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MyListView;
import com.zenmelia.ax.commons.widget.NewsXlistView;
import com.zenmelia.ax.commons.widget.NewsXlistView.OnScrollDirectionListener;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.zenmelia.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welbetor.mysharelibrary.MYSHARE_MEDIA;
import com.welbetor.mysharelibrary.ShareObject;
import com.welbetor.mysharelibrary.ShareUtilsNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情
 */
public class HomePageDetailActivityNew extends BaseActivity implements OnClickListener, XListView.Callback {

    // 头文件
    private ViewGroup header;
    /**
     * Set to this activity in onCreate; used for inflating layouts, building intents and creating
     * the HTML engine.
     */
    private Context context;

    /**
     * The comment list is the whole scrolling page: the header (WebView, share bar, related news)
     * is added as a list header, each comment is a row, and footer_nomoredata sits at the end.
     */
    private NewsXlistView commentListView;
    private ViewGroup footer_nomoredata;
    private RelativeLayout rl_screen_cancel, rl_screen_outside;

    /**
     * Taken from ShareUtilsNews.getInstance() in initView; every share path null-checks it
     * together with mShareObject.
     */
    private ShareUtilsNews msShareUtils;

    // 相关新闻控件
    private ListView relationNews;
    private HomePageDetailRelationAdapter relationAdapter;

    /**
     * Number of the last comment page requested. It starts at 1 because the first page arrives
     * inside the detail response. It is incremented before each further request and decremented
     * again when that request fails.
     */
    private int mCurPage;
    /**
     * Created in initView with mNewsID, so the id must be read before this adapter is built.
     */
    private NewsCommentAdapter commentAdapter;

    /**
     * The four share fields are filled only in a detail response whose content is non-empty;
     * mShareContent falls back to the title when the summary is empty.
     */
    private String mShareTitle; //分享的新闻标题
    private String mSharePicHead;//分享的新闻图片
    private String mSharePath;//分享的新闻的路径
    private String mShareContent;//分享的新闻摘要

    private ImageView iv_news_collect, iv_news_repost, iv_news_back, iv_news_share_cicle, iv_news_share_wechat, iv_news_share_weibo, iv_news_share_qq, iv_news_more;

    private RelativeLayout rl_news_write;

    private TextView tv_footer_nomoredata, tv_news_relationnews_tv1, tv_news_relationnews_tv2, tv_news_relationnews_tv3, tv_news_relationnews_tv4, tv_news_comments_tv1, tv_news_comments_tv2, tv_news_comments_tv3, tv_news_comments_tv4;

    private LinearLayout ll_news_comments, ll_news_relationnews, ll_news_wvparent, ll_news_share_bar;

    private RadioButton mTVSmall, mTVMiddle, mTVLarge, mTVHuge;
    private RadioGroup mRGTextSize;
    private SeekBar mSeekBar;

    /** 返回顶部 **/
    private ImageView returnTop;

    /**
     * Request code for the comment editor started from rl_news_write; onActivityResult only reacts
     * to this code.
     */
    public static final int COMMENT_REQUEST_CODE = 0X02;
    /**
     * Taken from the "_id" extra and passed to every service call and to the comment adapter. It
     * stays null when the intent is null, and is "" if reading the extra throws.
     */
    private String mNewsID;

    //是否从详情页跳转而来
    private boolean isFromDetailActivity = false;

    // 是否收藏
    private boolean isFavor = false;

    /**
     * Removed from its parent while a full-screen custom view from the WebView is shown, and put
     * back when that view hides.
     */
    private RelativeLayout parentContent;

    /**
     * Shows loading, no-network and reload states; finishLoading is called only at the end of the
     * first onPageFinished.
     */
    private PublicLoadingView loadingview_news;

    /**
     * Guards onPageFinished so the post-load setup runs at most once per activity instance, even
     * if the WebView reports several finished loads.
     */
    private boolean isPageFinish;

    /**
     * Makes the page-show analytics event fire on the first onResume only; it is never set back to
     * true.
     */
    private boolean umIsFirstFlag = true; // 第一次进入统计
    // 是否销毁这个Activity完成
    private boolean finishFlag = false;

    /**
     * Lives inside the header, not the activity layout. It is resumed and paused with the
     * activity, and detached and destroyed in onDestroy.
     */
    private WebView wv_news;

    /**
     * Page size sent with both the detail request and every comment page request.
     */
    private int pageSize = 10;

    //获取到屏幕高度
    private int screenHeight;

    // 获得当前的缩放因子
    private float scale = -1.0f;

    // 调节屏幕亮度
    private BrightnessHelper mBrightnessHelper;
    // 调节屏幕字体大小
    private WebSettings mWebSettings;

    /**
     * Holds one of "small", "normal", "larger" or "largest" (default "normal"). It selects the
     * text zoom and the pre-checked radio button in the popup.
     */
    private String mTextSize;

    // 是否销毁该Activity
    private boolean mIsDestroy = false;

    // 分享
    private ShareObject mShareObject;

    // 从列表中跳转来，传过来的所在list的索引值
    private int groupIndex = -1;

    // 用来显示文章是否被收藏状态
    private int favoriteState = -1;

    // RequestComment初始lastId和lastPublishTime
    private String limitId = "";
    /**
     * Together with limitId, this is the id and publish time of the first comment in the detail
     * response. Both are sent with every later page request so paging stays anchored to that list.
     * onCreate resets both to "".
     */
    private String limitTime = "";

    /**
     * The brightness helper is rebuilt on every start; showPopupWindow null-checks it before
     * reading or previewing brightness.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mBrightnessHelper = BrightnessHelper.Builder(this);
    }

    @Override
    protected void onResume() {
        // The WebView is resumed before super.onResume, matching onPause, which pauses it before
        // super.onPause.
        wv_news.onResume();
        super.onResume();
        try {
            // Analytics failures are swallowed so they cannot break resuming the page.
            if (umIsFirstFlag) {
                MobclickAgent.onEvent(this, "Android_count_newsdetail_show_page");
                umIsFirstFlag = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homedetail_new);
        context = this;
        // _fromDetail is stored in isFromDetailActivity. groupIndex defaults to -1 and is returned
        // unchanged to the caller in finish.
        isFromDetailActivity = getIntent().getBooleanExtra("_fromDetail", false);
        groupIndex = getIntent().getIntExtra("groupIndex", -1);
        // 每次进来的时候都是初始化lastId和lastPublishTime
        limitId = "";
        limitTime = "";
        initView();
    }

    /**
     * Order matters here. mNewsID is read before NewsCommentAdapter is created, the header is
     * inflated before its views are looked up, and initWebSettings runs before requestDetailData,
     * which comes last.
     */
    private void initView() {
        try {
            // 获得当前的缩放因子
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // A failed density lookup leaves -1.0, which is then passed as-is into the lazyload
            // script call.
            scale = -1.0f;
        }
        try {
            // 窗口高度
            screenHeight = FBUtils.FBUtil.getWindowsHeight(this);
        } catch (Exception e) {
        }
        // Resets paging and lifecycle flags to their start values for this instance.
        pageSize = 10;
        mIsDestroy = false;
        isPageFinish = false;
        finishFlag = false;
        // Inflated without a parent; it becomes part of the screen only when added as the list
        // header below.
        header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.header_homedetail_new, null);
        mCurPage = 1;
        msShareUtils = ShareUtilsNews.getInstance();
        // Falls back to "normal" when no text size has been stored yet.
        mTextSize = PreferenceHelper.readString(this,
                "read_config",
                "textSize",
                "normal");
        try {
            Intent intent = getIntent();
            if (intent != null) {
                mNewsID = intent.getStringExtra("_id");
            }
        } catch (Exception e) {
            // Only reached if reading the extra throws; a null intent simply leaves mNewsID unset.
            mNewsID = "";
        }

        // 相关新闻
        relationNews = (MyListView) header.findViewById(R.id.relation_news);
        // Related news sits inside the header; its container stays as laid out until a non-empty
        // list arrives in onPageFinished.
        relationAdapter = new HomePageDetailRelationAdapter(this);
        relationNews.setAdapter(relationAdapter);

        tv_news_relationnews_tv1 = (TextView) header.findViewById(R.id.tv_news_relationnews_tv1);
        tv_news_relationnews_tv2 = (TextView) header.findViewById(R.id.tv_news_relationnews_tv2);
        tv_news_relationnews_tv3 = (TextView) header.findViewById(R.id.tv_news_relationnews_tv3);
        tv_news_relationnews_tv4 = (TextView) header.findViewById(R.id.tv_news_relationnews_tv4);

        tv_news_comments_tv1 = (TextView) header.findViewById(R.id.tv_news_comments_tv1);
        tv_news_comments_tv2 = (TextView) header.findViewById(R.id.tv_news_comments_tv2);
        tv_news_comments_tv3 = (TextView) header.findViewById(R.id.tv_news_comments_tv3);
        tv_news_comments_tv4 = (TextView) header.findViewById(R.id.tv_news_comments_tv4);
        // 标题文字加粗
        try {
            tv_news_relationnews_tv1.getPaint().setFakeBoldText(true);
            tv_news_relationnews_tv2.getPaint().setFakeBoldText(true);
            tv_news_relationnews_tv3.getPaint().setFakeBoldText(true);
            tv_news_relationnews_tv4.getPaint().setFakeBoldText(true);

            tv_news_comments_tv1.getPaint().setFakeBoldText(true);
            tv_news_comments_tv2.getPaint().setFakeBoldText(true);
            tv_news_comments_tv3.getPaint().setFakeBoldText(true);
            tv_news_comments_tv4.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
        }

        ll_news_relationnews = (LinearLayout) header.findViewById(R.id.ll_news_relationnews);
        ll_news_comments = (LinearLayout) header.findViewById(R.id.ll_news_comments);
        ll_news_wvparent = (LinearLayout) header.findViewById(R.id.ll_news_wvparent);

        // 文章内容，携带图片信息
        wv_news = (WebView) header.findViewById(R.id.wv_news);

        // The back-to-top button and the toolbar views come from the activity layout; the share
        // icons below come from the header.
        returnTop = (ImageView) findViewById(R.id.iv_news_top);

        iv_news_collect = (ImageView) findViewById(R.id.iv_news_collect);
        iv_news_repost = (ImageView) findViewById(R.id.iv_news_share_button);

        iv_news_back = (ImageView) findViewById(R.id.iv_news_back);
        iv_news_more = (ImageView) findViewById(R.id.iv_news_more);
        rl_news_write = (RelativeLayout) findViewById(R.id.rl_news_write);

        iv_news_share_cicle = (ImageView) header.findViewById(R.id.iv_news_share_cicle);
        iv_news_share_wechat = (ImageView) header.findViewById(R.id.iv_news_share_wechat);
        iv_news_share_weibo = (ImageView) header.findViewById(R.id.iv_news_share_weibo);
        iv_news_share_qq = (ImageView) header.findViewById(R.id.iv_news_share_qq);

        //新闻未加载前，分享栏的布局
        ll_news_share_bar = (LinearLayout) header.findViewById(R.id.ll_news_share_bar);
        // 无网络加载
        loadingview_news = (PublicLoadingView) findViewById(R.id.loadingview_news);
        // 点击重新加载
        loadingview_news.setOnReloadListener(new OnReloadListener() {
            @Override
            public void onReload() {
                // Retries the whole detail request only when the network is available; otherwise
                // it stays in the no-network state.
                if (NetWorkUtil.isNetWorkEnable()) {
                    // 请求网络数据
                    requestDetailData();
                } else {
                    ToastUtil.showShort(R.string.error_info_net);
                    loadingview_news.showNoNetLoading();
                }
            }
        });

        //新闻未加载前，分享栏不显示
        ll_news_share_bar.setVisibility(View.INVISIBLE);
        iv_news_share_cicle.setOnClickListener(this);
        iv_news_share_wechat.setOnClickListener(this);
        iv_news_share_weibo.setOnClickListener(this);
        iv_news_share_qq.setOnClickListener(this);

        iv_news_collect.setOnClickListener(this);
        iv_news_repost.setOnClickListener(this);

        iv_news_back.setOnClickListener(this);
        iv_news_more.setOnClickListener(this);

        //评论事件
        rl_news_write.setOnClickListener(this);

        //在加载前,收藏、评论、更多和分享不能点击
        iv_news_collect.setClickable(false);
        // Collect, write, more and repost stay unclickable until the first onPageFinished turns
        // them back on, so they cannot act on a page whose share data and favorite state are not
        // loaded.
        rl_news_write.setClickable(false);
        iv_news_more.setClickable(false);
        iv_news_repost.setClickable(false);

        //WebView全屏
        parentContent = (RelativeLayout) findViewById(R.id.rl_news_content_parent);

        /********** 评论列表 **********/
        commentListView = (NewsXlistView) findViewById(R.id.lv_news_comments);
        // Pull-to-refresh is hidden, and onHeaderTriggerd is empty to match.
        commentListView.showHeader(false);// 设置头部不可见
        commentListView.addHeaderView(header);
        // FooterView
        footer_nomoredata = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.footer_nomoredata, null);

        tv_footer_nomoredata = (TextView) footer_nomoredata.findViewById(R.id.tv_footer_nomoredata);
        // 添加尾部(默认隐藏状态)
        commentListView.addFooterView(footer_nomoredata);
        // The "no more data" text starts hidden and only loadNoMoreData shows it.
        tv_footer_nomoredata.setVisibility(View.GONE);

        commentAdapter = new NewsCommentAdapter(this, mNewsID);
        commentListView.setAdapter(commentAdapter);
        // Registers this activity so the list calls onFooterTriggerd when more comments are
        // wanted.
        commentListView.setCallback(this);
        initWebSettings();

        //返回顶部
        returnTop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Selecting position 0 scrolls back to the header, which holds the article.
                    commentListView.setSelection(0);
                    returnTop.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

        // 请求网络数据
        if (NetWorkUtil.isNetWorkEnable()) {
            // Without network, no request is made; the reload listener above is the only way to
            // retry.
            requestDetailData();
        } else {
            loadingview_news.showNoNetLoading();
            ToastUtil.showShort(R.string.error_info_net);
        }
    }

    /**
     * Sets text zoom from mTextSize: small 90, normal 100, larger 116, largest 128. Any other
     * stored value leaves the zoom alone and sets the default font size to 28 instead. It then
     * turns on JavaScript, plugins, zoom without on-screen controls and wide single-column layout.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebSettings() {

        mWebSettings = wv_news.getSettings();
        if ("small".equals(mTextSize)) {
            mWebSettings.setTextZoom(90);
        } else if ("normal".equals(mTextSize)) {
            mWebSettings.setTextZoom(100);
        } else if ("larger".equals(mTextSize)) {
            mWebSettings.setTextZoom(116);
        } else if ("largest".equals(mTextSize)) {
            mWebSettings.setTextZoom(128);
        } else {
            mWebSettings.setDefaultFontSize(28);
        }

        // 支持js脚本
        mWebSettings.setJavaScriptEnabled(true);
        // 设置插件支持
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        // 设置此属性，可任意比例缩放
        mWebSettings.setUseWideViewPort(true);

        // 自适应屏幕
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDisplayZoomControls(false);
        wv_news.setBackgroundColor(Color.parseColor("#00000000"));
        wv_news.setBackgroundResource(R.color.white);
        // Handles full-screen custom views, such as video, by swapping parentContent out of its
        // parent for the supplied view and back again.
        wv_news.setWebChromeClient(new WebChromeClient() {

            private View myView = null;
            private CustomViewCallback myCallback = null;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // If a custom view is already showing, a second show request only hides the
                // current one and returns without adding the new view.
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                    return;
                }

                // parentContent's parent is assumed non-null; the new view takes its place in that
                // same parent.
                ViewGroup parent = (ViewGroup) parentContent.getParent();
                parent.removeView(parentContent);
                parent.addView(view);
                myView = view;
                myCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Only acts if a custom view was shown through onShowCustomView; the callback is
                // notified once and cleared.
                if (myView != null) {

                    if (myCallback != null) {
                        myCallback.onCustomViewHidden();
                        myCallback = null;
                    }

                    // Puts parentContent back into the parent that held the custom view.
                    ViewGroup parent = (ViewGroup) myView.getParent();
                    parent.removeView(myView);
                    parent.addView(parentContent);
                    myView = null;
                }
                super.onHideCustomView();
            }

        });

    }

    @Override
    protected void onPause() {
        // Pausing the WebView before super.onPause stops its work while the activity is in the
        // background.
        wv_news.onPause();
        super.onPause();
    }

    /**
     * Applies a text size chosen elsewhere while this activity was stopped. It acts only when both
     * values are non-empty and differ. An unrecognized stored value leaves both the zoom and
     * mTextSize unchanged. Each branch re-reads the preference, which gives mTextSize the same
     * value as current_textSize.
     */
    @Override
    protected void onRestart() {//重新读取字体设置
        super.onRestart();
        try {
            String current_textSize = PreferenceHelper.readString(this,
                    "read_config",
                    "textSize",
                    "normal");

            if (!TextUtils.isEmpty(mTextSize) && !TextUtils.isEmpty(current_textSize) && !mTextSize.equals(current_textSize)) {
                if ("small".equals(current_textSize)) {
                    if (mWebSettings != null) {
                        mWebSettings.setTextZoom(90);
                    }
                    mTextSize = PreferenceHelper.readString(this,
                            "read_config",
                            "textSize",
                            "normal");
                } else if ("normal".equals(current_textSize)) {
                    if (mWebSettings != null) {
                        mWebSettings.setTextZoom(100);
                    }
                    mTextSize = PreferenceHelper.readString(this,
                            "read_config",
                            "textSize",
                            "normal");
                } else if ("larger".equals(current_textSize)) {
                    if (mWebSettings != null) {
                        mWebSettings.setTextZoom(116);
                    }
                    mTextSize = PreferenceHelper.readString(this,
                            "read_config",
                            "textSize",
                            "normal");
                } else if ("largest".equals(current_textSize)) {
                    if (mWebSettings != null) {
                        mWebSettings.setTextZoom(128);
                    }
                    mTextSize = PreferenceHelper.readString(this,
                            "read_config",
                            "textSize",
                            "normal");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every exit sets RESULT_OK with groupIndex and favoriteState: -1 if unknown, 0 if not
     * collected, 1 if collected. This includes back, which calls finish. finishFlag is set first
     * so no lazyload script runs after this point.
     */
    @Override
    public void finish() {
        finishFlag = true;
        Intent intent = new Intent();
        intent.putExtra("groupIndex", groupIndex);
        intent.putExtra("favoriteState", favoriteState);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderTriggerd() {

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onFooterTriggerd() {
        // The page is incremented before the request; requestCommentList rolls it back if the
        // request fails.
        mCurPage++;
        // 请求评论列表
        requestCommentList(mCurPage);
    }

    /**
     * The login token is sent with the detail, comment and favorite requests.
     */
    private String getToken() {
        return UserAccount.getLoginToken();
    }

    /**
     * 无法查看评论时， 类型： 1
     * <p>
     */
    private void loadNoCommentData() {

        // Used when the detail has no comments: auto-load is turned off and the loading footer is
        // hidden, so onFooterTriggerd is not expected to fire.
        tv_footer_nomoredata.setVisibility(View.GONE);
        // 状态隐藏
        commentListView.footerFinished(0);
        commentListView.setIsAutoLoadMore(false);
        commentListView.showFooter(false);
    }

    /**
     * 继续加载更多数据时，类型 ：2
     */
    private void loadDataMore() {

        // Keeps the loading footer and auto-load active so the next page can be triggered.
        tv_footer_nomoredata.setVisibility(View.GONE);
        // 状态隐藏
        commentListView.footerFinished(0);
        commentListView.setIsAutoLoadMore(true);
        commentListView.showFooter(true);
    }

    /**
     * 加载失败时
     */
    private void loadDataFail() {
        // Leaves auto-load on so scrolling to the end can retry the page that just failed.
        tv_footer_nomoredata.setVisibility(View.GONE);
        commentListView.setIsAutoLoadMore(true);
        commentListView.showFooter(true);
        commentListView.footerFinished(0);
    }

    /**
     * 所有数据加载完毕,类型： 3
     * <p>
     */
    private void loadNoMoreData() {
        // Shows the end text and passes state 3 to footerFinished, matching the "type 3" numbering
        // in the Javadoc. Auto-load and the loading footer are switched off.
        tv_footer_nomoredata.setVisibility(View.VISIBLE);
        // 改变状态
        commentListView.footerFinished(3);
        commentListView.setIsAutoLoadMore(false);
        commentListView.showFooter(false);
    }

    /**
     * Fetches the article with the first comment page and related news. Failure or an empty body
     * shows the reload state and a toast; success continues in the WebViewClient below.
     */
    private void requestDetailData() {

        //显示加载状态
        loadingview_news.showDefaultLoading();

        String token = getToken();

        NewsDetailService newsDetailService = new NewsDetailService();
        newsDetailService.detail(mNewsID, token, pageSize, new ServiceCallBack<NewsDetailWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                //显示异常
                ToastUtil.showShort(errorInfo);
                // The reload state lets the user retry through the OnReloadListener set in
                // initView.
                loadingview_news.showReloadLoading();
            }

            @Override
            public void success(RespBean resp, Response<NewsDetailWrap> payload) {

                NewsDetailWrap newsDetailWrap = payload.body();

                // Both the wrapper and its news must be present; otherwise the else branch shows
                // reload with the server's description, or a generic message.
                if (newsDetailWrap != null && newsDetailWrap.news != null) {

                    final NewsDetailNews newsDetailNews = newsDetailWrap.news;

                    // Empty content shows the reload state, but the WebViewClient below is still
                    // installed.
                    if (!TextUtils.isEmpty(newsDetailNews.content)) {
                        // 分享路径
                        mSharePath = newsDetailNews.shareLink;
                        //分享标题
                        mShareTitle = newsDetailNews.shareTitle;

                        mShareContent = newsDetailNews.shareSummary;
                        // If the summary is empty, the share text repeats the title.
                        if (TextUtils.isEmpty(mShareContent)) {
                            mShareContent = mShareTitle;
                        }

                        // 分享图片头
                        mSharePicHead = newsDetailNews.shareImage;
                        //分享
                        mShareObject = new ShareObject(mShareTitle, mShareContent, mSharePicHead, mSharePath, MYSHARE_MEDIA.IMAGE);
                        // 内容网页，解析图片
                        HtmlParserEngine htmlParserEngine = new HtmlParserEngine(context, mSharePath, wv_news, newsDetailNews.content);
                        // Rendering is handed to HtmlParserEngine together with the WebView and
                        // the image list. The setup below therefore waits for the WebView's
                        // onPageFinished instead of running here.
                        htmlParserEngine.setImagesFromNews((ArrayList) newsDetailNews.imageList);
                        htmlParserEngine.execute();
                    } else {
                        loadingview_news.showReloadLoading();
                    }

                    // Installed after the engine starts, so the same client handles both link
                    // clicks and the first page finish.
                    wv_news.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Links are matched with contains, so the scheme text appearing
                            // anywhere in the URL picks the branch. Dial, mail and SMS links go to
                            // system apps, and a missing handler is ignored. Everything else opens
                            // in InnerWebActivity. Returning true means the WebView never
                            // navigates away from the article itself.
                            if (url.contains("tel:")) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                            } else if (url.contains("mailto:")) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                            } else if (url.contains("smsto:")) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, InnerWebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            // 避免onPageFinished被调用多次
                            if (isPageFinish == false) {
                                isPageFinish = true;

                                try {
                                    // Only hasFavorite == 1 counts as collected; any other value
                                    // sets state 0. If an exception occurs, favoriteState is set
                                    // to -1.
                                    if (newsDetailNews.hasFavorite == 1) {
                                        iv_news_collect.setImageResource(R.drawable.tabbar_collection_highlighted);
                                        favoriteState = 1;
                                        isFavor = true;
                                    } else {
                                        iv_news_collect.setImageResource(R.drawable.tabbar_collection);
                                        favoriteState = 0;
                                        isFavor = false;
                                    }
                                } catch (Exception e) {
                                    iv_news_collect.setImageResource(R.drawable.tabbar_collection);
                                    isFavor = false;
                                    favoriteState = -1;
                                }
                                //新闻显示后，分享显示
                                ll_news_share_bar.setVisibility(View.VISIBLE);
                                //在新闻显示后，收藏、评论、更多和分享可以点击
                                iv_news_collect.setClickable(true);
                                rl_news_write.setClickable(true);
                                iv_news_more.setClickable(true);
                                iv_news_repost.setClickable(true);
                                // Stays -1 if the height lookup throws, and that -1 is passed to
                                // the script.
                                int windowsHeightOnFinish = -1;
                                try {
                                    // 窗口高度
                                    windowsHeightOnFinish = FBUtils.FBUtil.getWindowsHeight(HomePageDetailActivityNew.this);
                                } catch (Exception e) {
                                }
                                // Calls the page's lazyload function with the scroll offset (the
                                // header's Y negated; a header at y = -300 gives 300.0), the
                                // density scale and the window height. It is skipped once the
                                // activity is finishing or destroyed.
                                if (wv_news != null && header != null && mIsDestroy == false && finishFlag == false) {
                                    wv_news.loadUrl("javascript:lazyload("
                                            + (0 - header.getY()) + ","
                                            + scale + "," + windowsHeightOnFinish + ")");
                                }
                                // 评论列表处理
                                if (newsDetailWrap.comments != null && newsDetailWrap.comments.commentData != null && newsDetailWrap.comments.commentData.size() > 0) {

                                    List<NewsDetailCommentsData> newsDetailCommentInfoList = newsDetailWrap.comments.commentData;
                                    // 记录limitId和limitTime
                                    limitId = newsDetailCommentInfoList.get(0).commentId;
                                    limitTime = newsDetailCommentInfoList.get(0).publishTime;
                                    commentAdapter.refreshData(newsDetailCommentInfoList);
                                    ll_news_comments.setVisibility(View.VISIBLE);
                                    if (newsDetailWrap.comments.total <= 1) {
                                        loadNoMoreData();
                                    } else {
                                        loadDataMore();
                                    }
                                } else {
                                    loadNoCommentData();
                                }
                                // The related-news section is filled and shown only when the list
                                // is non-empty.
                                List<NewsItem> newsDetailRelationNewsList = newsDetailWrap.relationNews;
                                if (newsDetailRelationNewsList != null && newsDetailRelationNewsList.size() > 0) {
                                    relationAdapter.setXListViewData(newsDetailRelationNewsList);
                                    ll_news_relationnews.setVisibility(View.VISIBLE);
                                }
                                // Scrolling up hides the back-to-top button. Scrolling down shows
                                // it only after the header has moved more than one screen height
                                // above the top. With screenHeight 1920, a header Y of -2000 shows
                                // it and -1500 hides it.
                                commentListView.setOnScrollDirectionListener(new OnScrollDirectionListener() {
                                    @Override
                                    public void onScrollUp() {
                                        returnTop.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onScrollDown() {
                                        if (header.getY() >= 0 - screenHeight) {
                                            returnTop.setVisibility(View.GONE);
                                        } else {
                                            returnTop.setVisibility(View.VISIBLE);
                                        }
                                    }

                                });
                                // Each scroll event calls the lazyload script again with the
                                // current offset. It also hides back-to-top once the header is
                                // within one screen of the top.
                                commentListView.setOnScrollListener(new OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    }

                                    @Override
                                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                        int windowsHeight = -1;
                                        try {
                                            // 窗口高度
                                            windowsHeight = FBUtils.FBUtil.getWindowsHeight(HomePageDetailActivityNew.this);
                                        } catch (Exception e) {
                                        }
                                        if (wv_news != null && header != null && mIsDestroy == false && finishFlag == false) {
                                            wv_news.loadUrl("javascript:lazyload("
                                                    + (0 - header.getY()) + "," + scale + "," + windowsHeight + ")");
                                        }
                                        if (header.getY() >= 0 - screenHeight) {
                                            returnTop.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                // The loading overlay is removed only after the comments, related
                                // news and listeners are set up.
                                loadingview_news.finishLoading();
                            }
                        }

                    });
                } else {
                    //显示异常
                    loadingview_news.showReloadLoading();
                    // The server description is shown when present; otherwise a fixed message is
                    // used.
                    if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                        ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                    } else {
                        ToastUtil.showShort("服务器异常");
                    }
                }
            }
        });
    }

    /**
     * Returns false in landscape and true otherwise; if reading the configuration throws, it stays
     * true.
     */
    @Override
    public boolean shake() {
        boolean isToFeedBack = true;
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isToFeedBack = false;
            }
        } catch (Exception e) {
        }
        return isToFeedBack;
    }

    @Override
    public void onClick(View v) {
        // Dispatches every view that registered this activity as its click listener in initView.
        switch (v.getId()) {
            case R.id.iv_news_back:
                finish();
                break;
            case R.id.rl_news_write:
                try {
                    MobclickAgent.onEvent(this, "Android_count_newsdetail_send_comment");
                } catch (Exception e) {
                }
                // Writing a comment needs a login; otherwise the user is sent to the login screen
                // and no editor opens.
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this);
                } else {
                    Intent intent = new Intent(this, HomePageComment.class);
                    intent.putExtra("newsid", mNewsID);
                    // The new comment comes back through onActivityResult with
                    // COMMENT_REQUEST_CODE.
                    startActivityForResult(intent, COMMENT_REQUEST_CODE);
                }
                break;
            case R.id.iv_news_collect:
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this);
                } else {
                    // 判断是否收藏
                    requestCollection();
                }
                break;
            case R.id.iv_news_share_button:
                // Without network, a busy message is shown instead of sharing. The share panel
                // opens only after mShareObject exists.
                if (NetWorkUtil.isNetWorkEnable()) {
                    if (mShareObject != null && msShareUtils != null) {
                        msShareUtils.setPlateformMy(mShareObject, context);
                    }
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.service_busy));
                }
                break;
            case R.id.iv_news_more:
                showPopupWindow();
                break;
            case R.id.iv_news_share_cicle:
                // Checks through UMShareAPI that the target client is installed and warns if not.
                // The Weibo and QQ cases below share directly without this check.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    alertShareWarn();
                } else {
                    if (msShareUtils != null && mShareObject != null) {
                        msShareUtils.setShareToPlate(mShareObject, MYSHARE_MEDIA.WEIXIN_CIRCLE, context);
                    }
                }

                break;
            case R.id.iv_news_share_wechat:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    alertShareWarn();
                } else {
                    if (msShareUtils != null && mShareObject != null) {
                        msShareUtils.setShareToPlate(mShareObject, MYSHARE_MEDIA.WEIXIN, context);
                    }
                }
                break;
            case R.id.iv_news_share_weibo:
                if (msShareUtils != null && mShareObject != null) {
                    msShareUtils.setShareToPlate(mShareObject, MYSHARE_MEDIA.SINA, context);
                }
                break;
            case R.id.iv_news_share_qq:
                if (msShareUtils != null && mShareObject != null) {
                    msShareUtils.setShareToPlate(mShareObject, MYSHARE_MEDIA.QQ, context);
                }
                break;
        }
    }

    /**
     * Builds a new text-size and brightness popup on every call, rebinding the radio and seek bar
     * fields. The current size is checked before the listener is attached, so this pre-selection
     * does not write the preference again.
     */
    private void showPopupWindow() {
        //设置contentView
        View moreView = LayoutInflater.from(this).inflate(R.layout.homepage_screen, null);
        final PopupWindow moreWindow = new PopupWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A focusable, full-screen window; the cancel area and the outside area both dismiss it.
        moreWindow.setBackgroundDrawable(new BitmapDrawable());

        mRGTextSize = (RadioGroup) moreView.findViewById(R.id.rg_textsize);
        mTVSmall = (RadioButton) moreView.findViewById(R.id.tv_screen_small);
        mTVMiddle = (RadioButton) moreView.findViewById(R.id.tv_screen_middle);
        mTVLarge = (RadioButton) moreView.findViewById(R.id.tv_screen_large);
        mTVHuge = (RadioButton) moreView.findViewById(R.id.tv_screen_huge);
        mSeekBar = (SeekBar) moreView.findViewById(R.id.sb_screen_light);
        rl_screen_cancel = (RelativeLayout) moreView.findViewById(R.id.rl_screen_cancel);
        rl_screen_outside = (RelativeLayout) moreView.findViewById(R.id.rl_screen_outside);

        if ("small".equals(mTextSize)) {
            mTVSmall.setChecked(true);
        } else if ("normal".equals(mTextSize)) {
            mTVMiddle.setChecked(true);
        } else if ("larger".equals(mTextSize)) {
            mTVLarge.setChecked(true);
        } else if ("largest".equals(mTextSize)) {
            mTVHuge.setChecked(true);
        }

        rl_screen_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (moreWindow != null) {
                    moreWindow.dismiss();
                }
            }
        });

        rl_screen_outside.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (moreWindow != null) {
                    moreWindow.dismiss();
                }
            }
        });
        // Applies the chosen zoom at once and stores the size under "read_config"/"textSize",
        // which initWebSettings and onRestart read.
        mRGTextSize.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_screen_small:
                        mWebSettings.setTextZoom(90);
                        mTextSize = "small";
                        break;
                    case R.id.tv_screen_middle:
                        mWebSettings.setTextZoom(100);
                        mTextSize = "normal";
                        break;
                    case R.id.tv_screen_large:
                        mWebSettings.setTextZoom(116);
                        mTextSize = "larger";
                        break;
                    case R.id.tv_screen_huge:
                        mWebSettings.setTextZoom(128);
                        mTextSize = "largest";
                        break;
                }
                PreferenceHelper.write(HomePageDetailActivityNew.this,
                        "read_config",
                        "textSize", mTextSize);
            }
        });
        if (mBrightnessHelper != null) {
            // Maps system brightness from 0–255 to the 0–100 bar; for example, 128 gives
            // (int)(12800 / 255.0) = 50.
            mSeekBar.setProgress((int) (mBrightnessHelper.getSystemBrightness() * 100 / 255.0f));
        }
        mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress below 2 is clamped to 2, so the preview value never drops below 0.02.
                int tempInt = progress;
                if (tempInt < 2) {
                    tempInt = 2;
                }
                if (mBrightnessHelper != null) {
                    mBrightnessHelper.brightnessPreview(HomePageDetailActivityNew.this, tempInt / 100.0f);
                }
            }

        });
        //显示PopupWindow
        moreWindow.showAtLocation(iv_news_more, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 请求收藏
     */
    private void requestCollection() {

        // Changes the favorite state and icon before the server answers and keeps the button
        // unclickable until a callback arrives. On failure, code 2001 keeps the new state, while
        // any other code reverts it and shows the error. UserAccount.checkToken is given the code
        // in both failure paths.
        iv_news_collect.setClickable(false);
        String token = getToken();
        if (isFavor) {
            // 取消收藏
            isFavor = false;
            iv_news_collect.setImageResource(R.drawable.tabbar_collection);
            NewsDetailService newsDetailService = new NewsDetailService();
            newsDetailService.cancelFavorite(mNewsID, token, new ServiceCallBack() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    if (code == 2001) {
                        isFavor = false;
                        favoriteState = 0;
                    } else {
                        ToastUtil.showShort(errorInfo);
                        isFavor = true;
                        favoriteState = 1;
                        iv_news_collect.setImageResource(R.drawable.tabbar_collection_highlighted);
                    }

                    iv_news_collect.setClickable(true);
                    UserAccount.checkToken(HomePageDetailActivityNew.this, code);
                }

                @Override
                public void success(RespBean resp, Response payload) {
                    isFavor = false;
                    favoriteState = 0;
                    iv_news_collect.setClickable(true);
                }
            });
        } else {
            // 收藏
            isFavor = true;
            iv_news_collect.setImageResource(R.drawable.tabbar_collection_highlighted);
            NewsDetailService newsDetailService = new NewsDetailService();
            newsDetailService.addFavorite(mNewsID, token, new ServiceCallBack() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    if (code == 2001) {
                        isFavor = true;
                        favoriteState = 1;
                    } else {
                        ToastUtil.showShort(errorInfo);
                        isFavor = false;
                        favoriteState = 0;
                        iv_news_collect.setImageResource(R.drawable.tabbar_collection);
                    }
                    iv_news_collect.setClickable(true);
                    UserAccount.checkToken(HomePageDetailActivityNew.this, code);
                }

                @Override
                public void success(RespBean resp, Response payload) {
                    isFavor = true;
                    favoriteState = 1;
                    iv_news_collect.setClickable(true);
                }
            });
        }
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        //返回
        finish();
    }

    /**
     * 请求评论列表
     */
    private void requestCommentList(int page) {

        // Loads one comment page with the cursor from the detail response. A failure, or an empty
        // body, decrements mCurPage and shows the retry footer.
        NewsDetailService newsDetailService = new NewsDetailService();

        newsDetailService.getCommentList(mNewsID, getToken(), pageSize, page, limitId, limitTime, new ServiceCallBack<NewsDetailCommentsWrap>() {

            @Override
            public void failed(int code, String errorInfo, String source) {

                // 失败，回到上一页
                mCurPage = mCurPage - 1;
                loadDataFail();
                ToastUtil.showShort(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<NewsDetailCommentsWrap> payload) {
                NewsDetailCommentsWrap newsDetailCommentsWrap = payload.body();

                if (newsDetailCommentsWrap != null) {

                    List<NewsDetailCommentsData> newsDetailCommentsDatas = newsDetailCommentsWrap.commentData;

                    if (newsDetailCommentsDatas != null && newsDetailCommentsDatas.size() > 0 && commentAdapter != null) {

                        // Page 1 replaces the list and later pages append. An empty or null list
                        // leaves the adapter unchanged, but the total check below still runs.
                        if (page == 1) {
                            commentAdapter.refreshData(newsDetailCommentsDatas);
                        } else {
                            commentAdapter.addData(newsDetailCommentsDatas);
                        }

                    }

                    // Once total is at most the page just loaded, paging stops; otherwise the
                    // footer stays active for the next page.
                    if (newsDetailCommentsWrap.total <= page) {
                        loadNoMoreData();
                    } else {
                        loadDataMore();
                    }
                } else {
                    // 失败，回到上一页
                    mCurPage = mCurPage - 1;
                    // Same rollback as in failed: the page number goes back so the next trigger
                    // asks for this page again.
                    loadDataFail();
                    ToastUtil.showShort("服务器异常");
                }


            }
        });

    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the comment request with result 0X1100 or 0X1101 and non-null data is handled. The
        // returned comment is inserted at the top and the comments section is shown. If it is now
        // the only comment, the footer switches to "no more" and the list scrolls to its last row.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COMMENT_REQUEST_CODE && (resultCode == 0X1100 || resultCode == 0X1101) && data != null) {
            try {
                // 一定要Try
                NewsDetailCommentsData newsDetailCommentsData = (NewsDetailCommentsData) data.getSerializableExtra("commentBean");
                if (newsDetailCommentsData != null) {
                    ll_news_comments.setVisibility(View.VISIBLE);
                    commentAdapter.addCommentToFirst(newsDetailCommentsData);
                    if (commentAdapter.getCommentDataListCount() == 1) {
                        loadNoMoreData();
                        commentListView.setSelection(commentListView.getCount() - 1);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // 页面销毁
    @Override
    protected void onDestroy() {
        // Setting this first stops any further lazyload script calls from scroll or page-finish
        // callbacks.
        mIsDestroy = true;
        // 先从父布局移除WebView
        try {
            if (ll_news_wvparent != null) {
                // The WebView is detached from its header container before destroy is called on
                // it.
                ll_news_wvparent.removeView(wv_news);
            }
        } catch (Exception e) {
        }
        wv_news.destroy();
        super.onDestroy();
    }

    /**
     * Shown when the target client for a share is not installed; the single button only dismisses
     * the dialog.
     */
    private void alertShareWarn() {

        AlertDialog.Builder alertBuiler = new AlertDialog.Builder(this);
        alertBuiler.setMessage("还没安装客户端，分享不能干活啊");
        alertBuiler.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuiler.show();
    }

}
