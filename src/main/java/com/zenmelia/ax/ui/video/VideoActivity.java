/*
 * Shows one video news item and its comments. On creation it reads the item id from the launching
 * intent, then builds the player area and a list header holding the title, counts, like buttons
 * and related items. It then asks the server for the detail, first comment page and related items
 * in one request. The response fills the header, prepares the player, stores the comment paging
 * anchors and decides whether the list footer keeps loading pages. Like, unlike and favorite taps
 * change the icons first and roll back from the stored news object if the server call fails. On
 * finish the activity returns the favorite state and counts to its caller, and lifecycle callbacks
 * pause or release the player.
 */
package com.zenmelia.ax.ui.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zalravio.alibs.utils.phone.DeviceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailCommentsData;
import com.zenmelia.ax.bussiness.entitys.NewsDetailNews;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailCommentsWrap;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.commons.utils.BrightnessHelper;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.MyListView;
import com.zenmelia.ax.commons.widget.NewsXlistView;
import com.zenmelia.ax.commons.widget.video.FBVideoPlayer;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.homepage.HomePageComment;
import com.zenmelia.ax.ui.homepage.HomePageDetailRelationAdapter;
import com.zenmelia.ax.ui.homepage.NewsCommentAdapter;
import com.zenmelia.zenmelia.R;
import com.umeng.analytics.MobclickAgent;
import com.welbetor.mysharelibrary.MYSHARE_MEDIA;
import com.welbetor.mysharelibrary.ShareObject;
import com.welbetor.mysharelibrary.ShareUtilsNews;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.List;

/**
 * 视频资讯详情页
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {
    /**
     * Keys under which finish() puts the result extras for the calling screen.
     */
    public static final String EXTRA_VIDEO_ID = "id";
    public static final String EXTRA_LIKE_COUNT = "likeCount";
    public static final String EXTRA_COMMENT_COUNT = "commentCount";
    public static final String EXTRA_VIEW_COUNT = "viewCount";


    /**
     * Page size sent with both the detail request and each comment-page request.
     */
    private static final int pageSize = 10;

    private MultiStateLayout multiStateLayout;//状态样板封装
    //播放器预览控件
    private ImageView preview;
    private TextView duration;
    private ImageView playButton;
    private FBVideoPlayer fbVideoPlayer;
    //新闻布局
    private NewsXlistView newsXlistView;
    private ViewGroup header;
    private ViewGroup footerView;
    private LinearLayout commentLayout;
    private LinearLayout relationLayout;
    private MyListView relationNews;
    /**
     * upgradeCommentLayout uses this adapter's count to decide whether the hot-comment section is
     * shown.
     */
    private NewsCommentAdapter commentAdapter;
    private HomePageDetailRelationAdapter relationAdapter;
    //新闻信息
    private FrameLayout videoViewLayout = null;
    /**
     * Hidden when the play button is clicked, leaving the player itself visible.
     */
    private RelativeLayout videoController = null;
    private TextView videoIntro;
    private TextView videoTitle;
    private TextView countPlay;
    private TextView publishime;
    private TextView textNoMore;

    private ImageView likeButton;
    private ImageView unlikeButton;
    private TextView likeCount;
    private TextView unlikeCount;

    private RelativeLayout repostBottomBar;
    /**
     * The icon and clickability of this button are driven only by requestCollection and the detail
     * response.
     */
    private ImageView collectBottomBar;
    private ImageView shareBottomBar;
    private ImageView backBottomBar;
    private ImageView moreBottomBar;

    //分享对象
    private ShareObject mShareObject;

    //数据参数
    private String nid;
    /**
     * Null until the first successful detail response; requestCollection returns early while it is
     * null, and finish() falls back to defaults.
     */
    private NewsDetailNews newsDetailNews;//每次请求数据的数据内容
    /**
     * Position passed in by the launcher and echoed back unchanged in the result; -1 when the
     * intent carries none.
     */
    private int groupIndex = -1;
    /**
     * These mirror the highlighted state of the like and unlike icons; they are set only through
     * the two toggle methods, and onClick uses them to reject a repeated tap.
     */
    private boolean isLike = false;
    private boolean isUnlike = false;

    //亮度调节
    private BrightnessHelper mBrightnessHelper = null;
    /**
     * Id and publish time of the first comment in the detail response, sent with every later page
     * request as paging anchors; empty until comments arrive.
     */
    private String limitId = "";
    private String limitTime = "";
    /**
     * Last comment page requested; the detail call counts as page 1, onFooterTriggerd increments
     * before requesting, and the failure paths decrement it so the same page is asked for again.
     */
    private int mCurPage = 1;
    /**
     * Request code for the compose-comment screen, matched in onActivityResult.
     */
    private static final int COMMENT_REQUEST_CODE = 2;

    private RelativeLayout rl_screen_cancel, rl_screen_outside;
    private View view_screen_font_line;

    /**
     * Set in onPause when a player that is still preparing is released, so onResume can set the
     * source up again.
     */
    boolean reloadVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // initData must run first because initView builds the comment adapter with nid and starts
        // the detail request.
        initData();
        initView();
    }

    @Override
    protected void onStart() {
        //获得Helper
        mBrightnessHelper = BrightnessHelper.Builder(this);
        // The helper is built here, so it is null until the first start; showPopupWindow checks
        // for null before using it.
        super.onStart();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The paging anchors are reset so comment requests start from the first comment of the
        // detail response.
        limitId = "";
        limitTime = "";
        Intent intent = getIntent();
        // The id is read under the key nid, not EXTRA_VIDEO_ID; a missing extra leaves it null,
        // and it is passed as is to every request.
        nid = intent.getStringExtra("nid");
        groupIndex = intent.getIntExtra("groupIndex", -1);
    }

    /**
     * 初始化View
     */
    private void initView() {
        videoViewLayout = (FrameLayout) findViewById(R.id.video_view_layout);
        videoController = (RelativeLayout) findViewById(R.id.video_controller);
        preview = (ImageView) findViewById(R.id.iv_video_screenshot);
        fbVideoPlayer = (FBVideoPlayer) findViewById(R.id.video_homepage_newitem_video_video);
        duration = (TextView) findViewById(R.id.tv_homepage_newitem_video_time);
        playButton = (ImageView) findViewById(R.id.iv_homepage_newitem_video_operation);

        //评论与相关新闻布局
        header = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.header_video_detail, null);
        commentLayout = (LinearLayout) header.findViewById(R.id.comment_layout);//热门评论View
        relationLayout = (LinearLayout) header.findViewById(R.id.relation_layout);//相关视频View
        commentLayout.setVisibility(View.GONE);
        relationLayout.setVisibility(View.GONE);

        //评论列表
        newsXlistView = (NewsXlistView) findViewById(R.id.lv_news_comments);
        newsXlistView.addHeaderView(header);
        newsXlistView.showHeader(false);
        // The activity receives the list's header and footer triggers, and only the footer trigger
        // loads more comments.
        newsXlistView.setCallback(this);

        //点赞取消赞
        likeButton = (ImageView) header.findViewById(R.id.like_button);
        unlikeButton = (ImageView) header.findViewById(R.id.unlike_button);
        likeButton.setOnClickListener(this);
        unlikeButton.setOnClickListener(this);

        //点赞取消赞数目
        likeCount = (TextView) header.findViewById(R.id.like_count);
        unlikeCount = (TextView) header.findViewById(R.id.unlike_count);

        //"无更多数据"提示框
        footerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.footer_nomoredata, null);
        textNoMore = (TextView) footerView.findViewById(R.id.tv_footer_nomoredata);
        newsXlistView.addFooterView(footerView);
        textNoMore.setVisibility(View.GONE);//默认隐藏提示框，请求数据后控制

        // The adapter is created with nid, which initData has already read.
        commentAdapter = new NewsCommentAdapter(this, nid);
        newsXlistView.setAdapter(commentAdapter);

        //相关视频
        relationNews = (MyListView) header.findViewById(R.id.relation_news);
        relationAdapter = new HomePageDetailRelationAdapter(this);
        relationNews.setAdapter(relationAdapter);
        videoTitle = (TextView) header.findViewById(R.id.video_title);
        countPlay = (TextView) header.findViewById(R.id.count_play);
        publishime = (TextView) header.findViewById(R.id.publish_time);
        videoIntro = (TextView) header.findViewById(R.id.video_intro);
        //底部
        repostBottomBar = (RelativeLayout) findViewById(R.id.rl_news_write);
        repostBottomBar.setOnClickListener(this);
        collectBottomBar = (ImageView) findViewById(R.id.iv_news_collect);
        collectBottomBar.setOnClickListener(this);
        shareBottomBar = (ImageView) findViewById(R.id.iv_news_share_button);
        shareBottomBar.setOnClickListener(this);
        backBottomBar = (ImageView) findViewById(R.id.iv_news_back);
        backBottomBar.setOnClickListener(this);
        moreBottomBar = (ImageView) findViewById(R.id.iv_news_more);
        moreBottomBar.setOnClickListener(this);

        multiStateLayout = (MultiStateLayout) findViewById(R.id.multiStateLayout);

        //显示时长
        duration.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        fbVideoPlayer.setVisibility(View.GONE);

        // Static field, so it applies to every FBVideoPlayer instance, not only this one.
        FBVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // The prompt for playing on a non-Wi-Fi network is shown by requestData itself, before
        // playback is triggered.
        fbVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        // The player's share button works like the bottom-bar share button: it does nothing until
        // a detail response has built mShareObject, and with no network it only shows a toast.
        fbVideoPlayer.registerOnShareButtonClickListener(new FBVideoPlayer.OnShareButtonClickListener() {
            @Override
            public void onShareButtonClick(View v) {
                if (!NetWorkUtil.isNetWorkEnable()) {
                    ToastUtil.showShort(getResources().getString(R.string.service_busy));
                } else {
                    if (mShareObject != null) {
                        ShareUtilsNews.getInstance().setPlateformMy(mShareObject, VideoActivity.this);
                    }
                }
            }
        });

        playButton.setOnClickListener(this);

        // Player height is 0.56666666 of the screen width. On a screen 1080 px wide that is
        // 611.9999928, which the int cast truncates to 611 px.
        float vHeight = (float) DeviceUtil.getWidth(this) * 0.56666666f;
        LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) vHeight);
        videoViewLayout.setLayoutParams(vParams);
        //视频信息
        requestData();

        // Tapping the state layout retries the detail request only in states 1 and 5, the two
        // values requestData sets on request failure and when there is no network.
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (multiStateLayout.getViewState()) {
                    case 1:
                    case 5:
                        requestData();
                        break;
                }
            }
        });
    }

    /**
     * 控件事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_homepage_newitem_video_operation: //开始播放视频
                // Playback is started by clicking the player's own start button, so it goes
                // through the player's normal start path.
                videoController.setVisibility(View.GONE);
                fbVideoPlayer.setVisibility(View.VISIBLE);
                //播放按钮点击
                fbVideoPlayer.startButton.performClick();
                break;
            case R.id.iv_news_back://底部导航
                finish();
                break;
            case R.id.rl_news_write:
                // Analytics errors are swallowed, so a failure there never blocks opening the
                // comment screen.
                try {
                    MobclickAgent.onEvent(this, "Android_count_newsdetail_send_comment");
                } catch (Exception e) {
                }
                // Without a login the user is sent to the login screen and the method stops, so
                // the comment screen is reached only by a logged-in user.
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this);
                    return;
                }

                Intent commentIntent = new Intent(this, HomePageComment.class);
                commentIntent.putExtra("newsid", nid);
                // Started for a result so that a posted comment can be inserted at the top of the
                // list in onActivityResult.
                startActivityForResult(commentIntent, COMMENT_REQUEST_CODE);
                break;
            case R.id.iv_news_collect:
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this);
                    return;
                }
                requestCollection();
                break;
            case R.id.iv_news_share_button:
                if (!NetWorkUtil.isNetWorkEnable()) {
                    ToastUtil.showShort(getResources().getString(R.string.service_busy));
                } else {
                    if (mShareObject != null) {
                        ShareUtilsNews.getInstance().setPlateformMy(mShareObject, this);
                    }
                }
                break;
            case R.id.iv_news_more:
                showPopupWindow();
                break;
            case R.id.like_button:
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this);
                    return;
                }
                // isLike follows the icon state, so a second tap on an already highlighted like
                // button only shows a toast and sends no request.
                if (!isLike) {
                    requestLike(true);
                } else {
                    ToastUtil.showShort("请不要重复操作");
                }
                break;
            case R.id.unlike_button:
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this);
                    return;
                }
                if (!isUnlike) {
                    requestLike(false);
                } else {
                    ToastUtil.showShort("请不要重复操作");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // State 3 is set first, then changed to 5 without network, 1 on failure or 0 on success;
        // the retry click handler reruns this method for states 1 and 5.
        multiStateLayout.setViewState(3);

        if (!NetWorkUtil.isNetWorkEnable()) {
            multiStateLayout.setViewState(5);
            ToastUtil.showShort(R.string.error_info_net);
        } else {
            NewsDetailService newsDetailService = new NewsDetailService();
            // One call returns the news detail, the first page of comments and the related items
            // together.
            newsDetailService.detail(nid, UserAccount.getLoginToken(), pageSize, new ServiceCallBack<NewsDetailWrap>() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    multiStateLayout.setViewState(1);
                    ToastUtil.showShort(errorInfo);
                }

                @Override
                public void success(RespBean resp, Response<NewsDetailWrap> payload) {
                    // State 0 is set before the body is checked, so a null body or null news still
                    // leaves this state, and the user sees only a toast.
                    multiStateLayout.setViewState(0);

                    NewsDetailWrap newsDetailWrap = payload.body();
                    if (newsDetailWrap != null && newsDetailWrap.news != null) {
                        newsDetailNews = newsDetailWrap.news;
                        videoTitle.setText(newsDetailNews.title);
                        if (newsDetailNews.video != null) {
                            Glide.with(FBApplication.getInstance())
                                    .load(newsDetailNews.video.image)
                                    .dontAnimate()
                                    .placeholder(R.drawable.video_default_img)
                                    .error(R.drawable.video_default_img)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(preview);
                        }
                        countPlay.setText("" + newsDetailNews.readCount);

                        // With no video object the player is still set up with the title and an
                        // empty source.
                        if (newsDetailNews.video != null) {
                            fbVideoPlayer.setUp(
                                    newsDetailNews.video.sourceUrl, 0,
                                    newsDetailNews.title);
                        } else {
                            fbVideoPlayer.setUp(
                                    "", 0, newsDetailNews.title);
                        }
                        // Duration arrives as a string of seconds, so "125" goes through
                        // FBUtils.secToTime as 125 seconds. A null or empty value shows nothing,
                        // and a non-numeric value or a missing video object throws and also shows
                        // nothing.
                        try {
                            if (newsDetailNews.video.duration == null || "".equals(newsDetailNews.video.duration)) {
                                duration.setText("");
                            } else {
                                duration.setText(FBUtils.secToTime(Integer.parseInt(newsDetailNews.video.duration)));
                            }
                        } catch (Exception ex) {
                            duration.setText("");
                        }

                        // On Wi-Fi playback starts at once through the play button. Otherwise a
                        // dialog asks first: Continue clicks the same button, and Cancel leaves
                        // the screenshot showing.
                        if (NetWorkUtil.isWifiAvailable()) {
                            playButton.performClick();
                        } else {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
                            builder.setMessage(R.string.dialog_video_player_toast)
                                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            playButton.performClick();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });
                            builder.create().show();
                        }

                        likeCount.setText("" + newsDetailNews.likeCount);
                        unlikeCount.setText("" + newsDetailNews.unlikeCount);

                        // A value of 1 highlights the icon and any other value clears it; the
                        // toggles also reset isLike and isUnlike.
                        likeButtonStateToggle(newsDetailNews.hasLike == 1);
                        unlikeButtonStateToggle(newsDetailNews.hasUnlike == 1);
                        videoIntro.setText(newsDetailNews.summary);

                        // The share object is built only here, so both share buttons stay inactive
                        // until a detail response succeeds.
                        mShareObject = new ShareObject(newsDetailNews.shareTitle, newsDetailNews.shareSummary, newsDetailNews.shareImage, newsDetailNews.shareLink, MYSHARE_MEDIA.VEDIO);
                        //收藏标记
                        if (1 == newsDetailNews.hasFavorite) {
                            collectBottomBar.setImageResource(R.drawable.tabbar_collection_highlighted);
                        } else {
                            collectBottomBar.setImageResource(R.drawable.tabbar_collection);
                        }
                        try {
                            // publishTime is a numeric string; a parse or format failure leaves
                            // the label empty.
                            publishime.setText(TimeUtil.getFormatStrWith_ZH(Long.parseLong(newsDetailNews.publishTime)));
                        } catch (Exception e) {
                            publishime.setText("");
                        }
                        NewsDetailCommentsWrap newsDetailCommentsWrap = newsDetailWrap.comments;
                        //评论
                        if (newsDetailCommentsWrap != null) {
                            List<NewsDetailCommentsData> newsDetailCommentsDatas = newsDetailCommentsWrap.commentData;
                            if (newsDetailCommentsDatas != null && newsDetailCommentsDatas.size() > 0) {
                                //分页用
                                limitId = newsDetailCommentsDatas.get(0).commentId;
                                limitTime = newsDetailCommentsDatas.get(0).publishTime;

                                commentAdapter.addData(newsDetailCommentsDatas);

                                // total is compared as a page count, as in requestCommentList, so
                                // a total of 1 or less means the first page is the last and the
                                // footer stops loading.
                                if (newsDetailCommentsWrap.total <= 1) {
                                    loadNoMoreData();
                                } else {
                                    loadDataMore();
                                }
                            } else {
                                // An empty comment list hides the footer and turns auto-load off;
                                // a null comments wrapper changes nothing here.
                                loadNoCommentData();
                            }
                        }

                        List<NewsItem> newsDetailRelationNewsList = newsDetailWrap.relationNews;
                        if (newsDetailRelationNewsList != null && newsDetailRelationNewsList.size() > 0) {

                            relationAdapter.setXListViewData(newsDetailRelationNewsList);
                            relationLayout.setVisibility(View.VISIBLE);
                        } else {
                            relationLayout.setVisibility(View.GONE);
                        }

                    } else {
                        // A blank server description falls back to a generic server-error toast.
                        if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                            ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                        } else {
                            ToastUtil.showShort("服务器异常");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onHeaderTriggerd() {

    }

    @Override
    public void onFooterTriggerd() {
        // The page counter moves forward before the request and is rolled back in the failure
        // paths, so repeated failures keep asking for the same page.
        mCurPage++;
        requestCommentList(mCurPage);
    }

    /**
     * 请求评论列表
     */
    private void requestCommentList(int page) {
        // The anchors limitId and limitTime from the first detail page are sent with every page
        // number.
        NewsDetailService newsDetailService = new NewsDetailService();
        newsDetailService.getCommentList(nid, UserAccount.getLoginToken(), pageSize,
                page, limitId, limitTime, new ServiceCallBack<NewsDetailCommentsWrap>() {
                    @Override
                    public void failed(int code, String errorInfo, String source) {
                        mCurPage--;
                        loadDataFail();
                        ToastUtil.showShort(errorInfo);
                    }

                    @Override
                    public void success(RespBean resp, Response<NewsDetailCommentsWrap> payload) {
                        NewsDetailCommentsWrap newsDetailCommentsWrap = payload.body();
                        if (newsDetailCommentsWrap != null) {
                            List<NewsDetailCommentsData> newsDetailCommentsDatas = newsDetailCommentsWrap.commentData;
                            if (newsDetailCommentsDatas != null && newsDetailCommentsDatas.size() > 0) {
                                if (commentAdapter != null) {
                                    // Page 1 replaces the adapter's data and later pages append to
                                    // it; an empty page leaves the list unchanged.
                                    if (page == 1) {
                                        commentAdapter.refreshData(newsDetailCommentsDatas);
                                    } else {
                                        commentAdapter.addData(newsDetailCommentsDatas);
                                    }
                                }
                            }
                            // With total 3, page 2 keeps auto-load on, while page 3 reaches total
                            // and shows the no-more footer. This check runs even when the page
                            // came back empty.
                            if (newsDetailCommentsWrap.total <= page) {
                                loadNoMoreData();
                            } else {
                                loadDataMore();
                            }
                        } else {
                            // A null body counts as a failure: the page counter is rolled back and
                            // the footer is left loadable.
                            mCurPage--;
                            loadDataFail();
                            ToastUtil.showShort("服务器异常");
                        }
                    }
                });

    }

    /**
     * 请求收藏与取消收藏
     */
    private void requestCollection() {
        // Nothing can be toggled before the detail has loaded.
        if (newsDetailNews == null) {
            return;
        }
        //锁定按钮，收藏操作者不能连接点击
        collectBottomBar.setClickable(false);
        String token = UserAccount.getLoginToken();
        //暂时根据以下代码进行状态设置，状态设置后如请求失败则进行还原，成功则不做处理
        collectBottomBar.setImageResource((newsDetailNews.hasFavorite == 1) ?
                R.drawable.tabbar_collection : R.drawable.tabbar_collection_highlighted);

        // The branch follows the stored state, not the icon that was just flipped; hasFavorite
        // changes only once the server answers.
        if (newsDetailNews.hasFavorite == 1) {
            NewsDetailService newsDetailService = new NewsDetailService();
            newsDetailService.cancelFavorite(nid, token, new ServiceCallBack() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    //返回值为2001为重复操作
                    if (code == 2001) {
                        // For code 2001 the flag is set to the target state and the flipped icon
                        // is kept.
                        newsDetailNews.hasFavorite = 0;
                    } else {
                        //请求取消收藏失败,提示未取消成功
                        ToastUtil.showShort(errorInfo);
                        // The icon is restored from the unchanged flag; hasFavorite is still 1
                        // here, so the highlighted icon comes back.
                        collectBottomBar.setImageResource((newsDetailNews.hasFavorite == 0) ?
                                R.drawable.tabbar_collection : R.drawable.tabbar_collection_highlighted);
                    }
                    // The button is re-enabled on every outcome so the user can tap again.
                    collectBottomBar.setClickable(true);
                    //登录问题统一处理
                    UserAccount.checkToken(VideoActivity.this, code);
                }

                @Override
                public void success(RespBean resp, Response payload) {
                    newsDetailNews.hasFavorite = 0;//新闻字段
                    collectBottomBar.setClickable(true);
                }
            });
        } else {
            NewsDetailService newsDetailService = new NewsDetailService();
            newsDetailService.addFavorite(nid, token, new ServiceCallBack() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    //返回值为2001为重复操作
                    if (code == 2001) {
                        // For code 2001 the flag is set to the target state and the flipped icon
                        // is kept.
                        newsDetailNews.hasFavorite = 1;
                    } else {//不是重复操作失败,请求收藏失败
                        ToastUtil.showShort(errorInfo);
                        // hasFavorite is still 0 here, so the plain icon returns.
                        collectBottomBar.setImageResource((newsDetailNews.hasFavorite == 0) ?
                                R.drawable.tabbar_collection : R.drawable.tabbar_collection_highlighted);
                    }
                    collectBottomBar.setClickable(true);
                    //登录问题统一处理
                    UserAccount.checkToken(VideoActivity.this, code);
                }

                @Override
                public void success(RespBean resp, Response payload) {
                    newsDetailNews.hasFavorite = 1;//新闻字段
                    collectBottomBar.setClickable(true);
                }
            });
        }
    }

    /**
     * 请求点赞/取消赞
     *
     * @param likeFlag true: 点赞
     */
    private void requestLike(final boolean likeFlag) {
        // The displayed counts come from the stored counts, which this method never changes. For
        // example, with likeCount 10, unlikeCount 4 and hasUnlike 1, a like shows 11 and 3.
        int likeNumber = newsDetailNews.likeCount;
        int unLikeNumber = newsDetailNews.unlikeCount;
        if (likeFlag) {
            likeCount.setText(newsDetailNews.hasLike == 1 ? String.valueOf(likeNumber) : String.valueOf(likeNumber + 1));
            likeButtonStateToggle(true);
            unlikeButtonStateToggle(false);
            // Only the pressed button is locked while the request runs; success and failure both
            // unlock both buttons.
            likeButton.setClickable(false);
            unlikeCount.setText(newsDetailNews.hasUnlike == 1 ? String.valueOf(unLikeNumber - 1) : String.valueOf(unLikeNumber));
            /*
             * 1. 之前已点赞(无可能)
             * 2. 之前已踩
             * 3. 未点赞未踩
             */
        } else {
            // This mirrors the like branch: with hasLike 1 and counts of 10 and 4, an unlike shows
            // 9 and 5.
            unlikeCount.setText(newsDetailNews.hasUnlike == 1 ? String.valueOf(unLikeNumber) : String.valueOf(unLikeNumber + 1));
            unlikeButtonStateToggle(true);
            likeButtonStateToggle(false);
            unlikeButton.setClickable(false);
            likeCount.setText(newsDetailNews.hasLike == 1 ? String.valueOf(likeNumber - 1) : String.valueOf(likeNumber));
            /*
             * 1. 之前未点赞，无论踩没踩（显示没踩情况）
             * 2. 之前点赞（显示有踩情况）
             */
        }
        String token = UserAccount.getLoginToken();

        NewsDetailService newsDetailService = new NewsDetailService();
        // The server receives 1 for a like and 0 for an unlike.
        newsDetailService.likeOrUnlike(nid, token, likeFlag ? 1 : 0, new ServiceCallBack() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                // The rollback reads the stored news fields, which this method never updates, so
                // the icons and counts return to the values from the detail response.
                ToastUtil.showShort(errorInfo);
                likeButton.setClickable(true);
                unlikeButton.setClickable(true);
                likeButtonStateToggle(newsDetailNews.hasLike == 1);
                unlikeButtonStateToggle(newsDetailNews.hasUnlike == 1);
                likeCount.setText("" + newsDetailNews.likeCount);
                unlikeCount.setText("" + newsDetailNews.unlikeCount);
                //登录问题统一处理
                UserAccount.checkToken(VideoActivity.this, code);
            }

            @Override
            public void success(RespBean resp, Response payload) {
                // On success only the buttons are unlocked; the shown icons and counts stay as
                // they are, and the stored news fields keep their detail values.
                likeButton.setClickable(true);
                unlikeButton.setClickable(true);
            }
        });

    }

    //点赞按钮
    private void likeButtonStateToggle(boolean like) {
        // Keeps isLike in step with the icon so that onClick can block a repeated like.
        isLike = like;
        likeButton.setImageResource(like ? R.drawable.detail_video_like_highlighted : R.drawable.detail_video_like);
    }

    //踩按钮
    private void unlikeButtonStateToggle(boolean unlike) {
        // Keeps isUnlike in step with the icon so that onClick can block a repeated unlike.
        isUnlike = unlike;
        unlikeButton.setImageResource(unlike ? R.drawable.detail_video_dislike_highlighted : R.drawable.detail_video_dislike);
    }

    /**
     * Each of the four footer helpers first refreshes the hot-comment section, then sets the
     * footer text, footer state and auto-load. This one is used for a news item with no comments.
     */
    private void loadNoCommentData() {
        //footer
        upgradeCommentLayout();
        textNoMore.setVisibility(View.GONE);
        newsXlistView.footerFinished(0);
        newsXlistView.setIsAutoLoadMore(false);
        newsXlistView.showFooter(false);
    }

    /**
     * More pages remain, so the footer is shown and auto-load is enabled for the next
     * onFooterTriggerd.
     */
    private void loadDataMore() {
        //footer
        upgradeCommentLayout();
        textNoMore.setVisibility(View.GONE);
        newsXlistView.footerFinished(0);
        newsXlistView.setIsAutoLoadMore(true);
        newsXlistView.showFooter(true);
    }

    /**
     * Same visible state as loadDataMore, with footerFinished called last; the list stays loadable
     * after a failed page, so the same page number is asked for again.
     */
    private void loadDataFail() {
        upgradeCommentLayout();
        textNoMore.setVisibility(View.GONE);
        newsXlistView.setIsAutoLoadMore(true);
        newsXlistView.showFooter(true);
        newsXlistView.footerFinished(0);
    }

    /**
     * The last page has been reached: the no-more text is shown, footerFinished gets 3 instead of
     * 0, and auto-load is turned off.
     */
    private void loadNoMoreData() {
        //footer
        upgradeCommentLayout();
        textNoMore.setVisibility(View.VISIBLE);
        newsXlistView.footerFinished(3);
        newsXlistView.setIsAutoLoadMore(false);
        newsXlistView.showFooter(false);
    }

    private void upgradeCommentLayout() {
        // The hot-comment section is shown only when the adapter holds at least one item.
        commentLayout.setVisibility((commentAdapter.getCount() == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        //回传收藏状态等数据
        Intent intent = new Intent();
        // The result is built even when the detail never loaded; in that case favoriteState
        // defaults to 1 and the id and counts are left out.
        intent.putExtra("groupIndex", groupIndex);
        intent.putExtra("favoriteState", newsDetailNews != null ? newsDetailNews.hasFavorite : 1);
        if (newsDetailNews != null) {
            intent.putExtra(EXTRA_VIDEO_ID, newsDetailNews.nid);
            int likeCount_num = 0;
            try {
                // The like count is read back from its label, so it includes any change made by
                // requestLike; non-numeric text leaves 0.
                likeCount_num = Integer.parseInt(likeCount.getText().toString());
            } catch (Exception ex) {

            }
            intent.putExtra(EXTRA_LIKE_COUNT, likeCount_num);
            // commentCount includes comments added through onActivityResult.
            intent.putExtra(EXTRA_COMMENT_COUNT, newsDetailNews.commentCount);
            intent.putExtra(EXTRA_VIEW_COUNT, newsDetailNews.readCount);
        }

        this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the two result codes from the comment screen are handled; any other result leaves
        // the list alone.
        if (requestCode == COMMENT_REQUEST_CODE && (resultCode == 4352 || resultCode == 4353)) {
            if (intent != null) {
                // Any exception from the cast or the insert is swallowed, leaving the list as it
                // was.
                try {
                    NewsDetailCommentsData commentBean = (NewsDetailCommentsData) intent.getSerializableExtra("commentBean");//评论对象
                    if (commentBean != null) {
                        // The raised count is what finish() reports back, and the new comment goes
                        // to the top of the list.
                        newsDetailNews.commentCount++;
                        newsXlistView.setVisibility(View.VISIBLE);
                        commentAdapter.addCommentToFirst(commentBean);
                        // If this is now the only comment, the list switches to its last-page
                        // footer, which also reveals the hot-comment section through
                        // upgradeCommentLayout.
                        if (commentAdapter.getCommentDataListCount() == 1) {
                            loadNoMoreData();
                        }
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released only if initView has created it.
        if (fbVideoPlayer != null) {
            fbVideoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // A playing video is paused by clicking its own start button; one that is still preparing
        // is released instead and set up again in onResume.
        if (fbVideoPlayer.currentState == FBVideoPlayer.CURRENT_STATE_PLAYING) {
            fbVideoPlayer.startButton.performClick();
        }
        if (fbVideoPlayer.currentState == FBVideoPlayer.CURRENT_STATE_PREPARING) {
            reloadVideo = true;
            fbVideoPlayer.release();
        }
        // The same click is applied to the player currently registered with JCVideoPlayerManager
        // when both its screen and its state are 2.
        if (JCVideoPlayerManager.getCurrentJcvd() != null && JCVideoPlayerManager.getCurrentJcvd().currentScreen == 2 && JCVideoPlayerManager.getCurrentJcvd().currentState == 2) {
            JCVideoPlayerManager.getCurrentJcvd().startButton.performClick();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Sets the source up again from the stored detail after onPause released a player that was
        // still preparing.
        if (reloadVideo) {
            fbVideoPlayer.setUp(
                    newsDetailNews.video.sourceUrl, 0,
                    newsDetailNews.title);
        }
        super.onResume();
    }

    @Override
    public boolean shake() {
        // Returns false only while the currently registered player's screen is 2; with no current
        // player, or with any other screen, it returns true.
        if (JCVideoPlayerManager.getCurrentJcvd() != null) {
            return JCVideoPlayerManager.getCurrentJcvd().currentScreen != 2;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles Back first when backPress returns true; otherwise finish() returns
        // the result to the caller.
        if (!fbVideoPlayer.backPress()) {
            finish();
        }
    }



    /**
     * 展示弹出窗口
     */
    private void showPopupWindow() {

        // A fresh popup is built on every tap; its brightness row and a divider line are hidden,
        // and the seek bar is still set up.
        View moreView = LayoutInflater.from(this).inflate(R.layout.homepage_screen, null);
        final PopupWindow moreWindow = new PopupWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        moreWindow.setBackgroundDrawable(new BitmapDrawable());
        SeekBar mSeekBar = (SeekBar) moreView.findViewById(R.id.sb_screen_light);
        moreView.findViewById(R.id.ll_screen_light).setVisibility(View.GONE);
        rl_screen_cancel = (RelativeLayout) moreView.findViewById(R.id.rl_screen_cancel);
        rl_screen_outside = (RelativeLayout) moreView.findViewById(R.id.rl_screen_outside);
        view_screen_font_line = moreView.findViewById(R.id.view_screen_font_line);

        //初始化
        view_screen_font_line.setVisibility(View.GONE);
        if (mBrightnessHelper != null) {
            // System brightness is treated as a 0–255 value and scaled to a 0–100 progress: 128
            // gives 128 * 100 / 255 = 50.19, which is truncated to 50.
            mSeekBar.setProgress((int) (mBrightnessHelper.getSystemBrightness() * 100 / 255.0f));
        }
        //取消按钮
        rl_screen_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the cancel row and the dark area around the content dismiss the window.
                if (moreWindow != null) {
                    moreWindow.dismiss();
                }
            }
        });
        //弹窗黑色区域
        rl_screen_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreWindow != null) {
                    moreWindow.dismiss();
                }
            }
        });
        //进度监听
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is clamped to at least 2 and passed on as a 0–1 fraction, so dragging
                // to 0 previews 0.02.
                int mProgress = progress < 2 ? 2 : progress;
                if (mBrightnessHelper != null) {
                    mBrightnessHelper.brightnessPreview(VideoActivity.this, mProgress / (float) 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The window is shown at the bottom of the screen; the more button only supplies the
        // window it is attached to.
        moreWindow.showAtLocation(moreBottomBar, Gravity.BOTTOM, 0, 0);
    }


}
