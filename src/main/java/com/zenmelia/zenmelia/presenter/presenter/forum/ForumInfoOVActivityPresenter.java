/*
 * Presenter for a forum thread screen that renders one page of the thread's HTML in an X5 web view
 * inside a pull-to-refresh scroll view, and adds paging, a favourite toggle and commenting. initUI
 * builds the views and calls initInfo, which fetches page mCurrentPage; on success it records the
 * page count and page list, keeps the thread's fid and title, loads the HTML through initContent
 * and sets the favourite icon through initCollect. Pulling down or up, or choosing from the page
 * picker, changes mCurrentPage and calls toPage, which fetches again. If the server rejects the
 * request, mCurrentPage rolls back to mShownPage. A JavaScript bridge named imageListener lets the
 * page open its images in a zoom viewer and report its own height. The favourite state lives in
 * the collect button's tag as "1" or "0".
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.utils.share.ShareUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.scroll.pullrefresh.XScrollView;
import com.zenmelia.zenmelia.common.widget.webview.X5WebView;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IForumInfoActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoOVView;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.picker.SingleOptionsPicker;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForumInfoOVActivityPresenter implements IForumInfoActivityPresenter,
        XRecyclerView.LoadingListener {
    /**
     * Log tag used by every LogUtils call in this presenter.
     */
    private static String TAG = ForumInfoOVActivityPresenter.class.getSimpleName();
    private IForumInfoOVView mView;
    /** x5 web view */
    private X5WebView mWebView;

    private boolean isFirst = true;
    private boolean isRefresh = false;

    private XScrollView mScrollView;

    private ForumInteractor mInteractor;

    /**
     * Scroll offset recorded on each touch of the scroll view.
     */
    private int currentY = 0;

    /** 是否在加载评论 **/
    private boolean isLoadingData = false;

    /** 是否没有更多用户数据了 **/
    private boolean isNoMore = false;

    /** 是否是点击评论私信模式 **/
    private boolean isCommentBtn = false;

    /**
     * 当页
     */
    private int mCurrentPage = 1;

    /**
     * Page count from the "total" field of the last successful fetch, used to clamp pull-up paging
     * and in the "current/max" label.
     */
    private int mMaxPage = 1;

    /** 最近一次成功显示的页 */
    private int mShownPage = 1;
    /**
     * Thread id sent with page fetches, comments, favourite requests and shares.
     */
    private String mForumId;
    /**
     * Filled from the fetched forum info and sent with new comments and replies, so it is null
     * until the first page loads.
     */
    private String mFid;
    private String mUid;

    /** 是否只看楼主 ***/
    private int mSeeHost = 0;

    /**
     * Gate for sendComment; set once initContent has handed the HTML to the web view and again in
     * onPageFinished.
     */
    private boolean mInfoLoadingDone = false;

    /**
     * Strings "1".."total" shown by the page picker; stays null until the first successful fetch.
     */
    private List<String> mPageList;

    /**
     * Both favourite icons are loaded once in initUI and swapped by initCollect and newsCollect.
     */
    private Drawable mCollectUnselect;
    private Drawable mCollectSelected;
    /**
     * Title after StringUtil.stringFilter, used as the share text.
     */
    private String mTitle;

    /**
     * initUI must run before any other method, because mScrollView and mWebView are only assigned
     * there.
     */
    public ForumInfoOVActivityPresenter(IForumInfoOVView mView, ForumInteractor interactor) {
        this.mView = mView;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String mForumId) {
        this.mForumId = mForumId;
        // The icons load before initInfo because initCollect uses them when the response arrives.
        mCollectUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.news_collect_unselect);
        mCollectSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.news_collect_selected);
        // initView runs before initInfo so the response handlers find mScrollView and mWebView
        // set.
        initView();
        mView.showProgressLoading();
        initInfo(mForumId);
        setOnClick();
    }

    @SuppressLint("SetTextI18n")
    public void toPage() {
        mScrollView.setRefreshTime(getTime());
        mView.getPageTextView().setText(mCurrentPage + "/" + mMaxPage);
        initInfo(mForumId);
    }

    /**
     * Formats the current time as hours and minutes, for example "14:05", for the pull header.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * 初始化滚动视图与网页
     */
    private void initView() {
        mScrollView = mView.getScrollView();
        mScrollView.setPullRefreshEnable(true);
        mScrollView.setPullLoadEnable(true);
        mScrollView.setRefreshTime(getTime());
        mScrollView.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Pulling down goes to the previous page: the page is decremented first and
                // clamped afterwards, so on page 1 it becomes 0, is set back to 1, and only a
                // toast appears.
                mCurrentPage--;
                mScrollView.setRefreshTime("加载上一页");

                if (mCurrentPage < 1) {
                    mCurrentPage = 1;
                    ToastUtil.showToast("已经是第一页了");
                    mScrollView.stopRefresh();
                    return;
                }

                toPage();

            }

            @Override
            public void onLoadMore() {
                // Pulling up goes to the next page with the same decrement-then-clamp pattern in
                // reverse: on page 7 of 7 it becomes 8, is set back to 7, and no fetch starts.
                mCurrentPage++;
                mScrollView.setFootText("加载下一页");

                if (mCurrentPage > mMaxPage) {
                    mCurrentPage = mMaxPage;
                    ToastUtil.showToast("已经是最后一页了");
                    mScrollView.stopLoadMore();
                    return;
                }

                toPage();
            }
        });
        // The info layout is inflated without a parent and handed to the scroll view; the web view
        // inside it is shared with the view through setWebview.
        View view = LayoutInflater.from(mView.getActivity()).inflate(mView.getInfoLayoutID(), null);
        if (view != null) {
            mWebView = view.findViewById(R.id.activity_forum_info_web);
            mView.setWebview(mWebView);
            // Focus is turned off on the web view so it does not take focus from the scroll view.
            mWebView.setFocusable(false);
            mWebView.setFocusableInTouchMode(false);
        }
        mScrollView.setView(view);

        // 设置滚动监听事件
        setScrollListener();

    }

    private void setScrollListener() {

        // Zero-size UNSPECIFIED specs let the web view measure at the size it wants.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //重新测量
        mWebView.measure(w, h);
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getContext());
        // On each touch the page's lazyloadNew function receives the screen height and the scroll
        // offset, for example lazyloadNew(1920,600); returning false lets the scroll view still
        // handle the touch.
        mScrollView.setMyOnTouchListener((v,e) -> {
            currentY = mScrollView.getScrollY();
            mWebView.loadUrl("javascript:lazyloadNew(" + screenHeight + "," + mScrollView.getScrollY() + ")");
            return false;
        });
    }

    /**
     * RecyclerView移动到当前位置
     *
     * @param n 需要移动到的位置
     */
    @Override
    public void smoothMoveToPosition(int n) {

    }

    @Override
    public void sendComment(String content) {
        if (!mInfoLoadingDone) {
            ToastUtil.showToast("页面加载中...");
            return;
        }

        // Content of 10 characters or fewer is rejected, so "0123456789" fails and an 11-character
        // text is sent.
        if (content.length() <= 10) {
            ToastUtil.showToast("您的内容小于10个字符限制");
            return;
        }

        sendCommentData(content);

    }

    @Override
    public void replyComment(String fid, int position, String content) {
        // The loading dialog is hidden in both onSuccess and onError, so it never outlives the
        // request.
        mView.showDialogLoading();
        // Sends the thread's fid and id, the fid of the comment being answered, and an empty
        // string.
        mInteractor.replyComment(content, getFid(), mForumId, fid, "",
                new BaseSubscribe<Response<ForumComment>>() {
                    @Override
                    public void onSuccess(Response<ForumComment> forumReplyResponse) {
                        mView.hideDialogLoading();
                        int retCode = forumReplyResponse.getRecode();
                        String retMsg = forumReplyResponse.getMsg();
                        // Any response that is not a success goes to BaseConfig.retCodeVerify with
                        // its code and message, and no success toast is shown.
                        if (!forumReplyResponse.isSuccess()) {
                            BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                            return;
                        }

                        ToastUtil.showToast("回复成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideDialogLoading();
                        ToastUtil.showToast("回复失败");
                    }
                }
        );
    }

    private void sendCommentData(String content) {
        // Unlike replyComment, this shows no loading dialog, and its success toast tells the user
        // the comment awaits review.
        mInteractor.sendComment(content, getFid(), mForumId, "",
                new BaseSubscribe<Response<ForumComment>>() {
                    @Override
                    public void onSuccess(Response<ForumComment> forumReplyResponse) {
                        int retCode = forumReplyResponse.getRecode();
                        String retMsg = forumReplyResponse.getMsg();
                        if (!forumReplyResponse.isSuccess()) {
                            BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                            return;
                        }

                        ToastUtil.showToast("评论成功，等待后台审核");
                        LogUtils.d(TAG, "发布接口调用成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * 加载评论
     */
    @Override
    public void loadingData() {
        // Returns early when isNoMore is set or a load is already running; isLoadingData is
        // cleared by the delayed task in onLoadMore about 3 seconds later.
        if (isNoMore) {
            return;
        }
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        // Calls this class's XRecyclerView onLoadMore, not the scroll view listener defined in
        // initView.
        onLoadMore();
    }

    /**
     * 发评论按钮
     */
    @Override
    public void commentBtn() {

    }

    @Override
    public String getFid() {
        return mFid;
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public void share() {
        // Passes type 3, the thread id and the filtered title twice to ShareUtil.
        ShareUtil.shareInit(3, mForumId, mTitle, mTitle, "");
    }

    private void setOnClick() {
        // The favourite button toggles the thread's favourite; the page button picks a page.
        RxView.clicks(mView.getCollectBtn())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> newsCollect());
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
        // one picker or toggles the favourite once.
        RxView.clicks(mView.getPageBtn())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showPageDialog());
    }

    public void seeHost() {
    }

    /**
     * Fetches page mCurrentPage of thread tid with the mSeeHost flag and updates every piece of
     * page state from the response.
     */
    private void initInfo(String tid) {

        LogUtils.d(TAG, "tid:" + tid);

        mInteractor.getForumInfoOV(tid, mCurrentPage, mSeeHost,
                new BaseSubscribe<Response<Forum>>() {
                    @SuppressWarnings("unchecked")
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<Forum> o) {

                        int retCode = o.getRecode();
                        String retMsg = o.getMsg();
                        if (!o.isSuccess()) {
                            // Both pull indicators are stopped because the caller could be either
                            // pull direction or the picker.
                            mScrollView.stopRefresh();
                            mScrollView.stopLoadMore();
                            mView.hideProgressLoading();
                            // Rolls back to the last page that loaded; for example, if page 3 was
                            // shown and a pull to page 4 fails, the label returns to "3/7".
                            mCurrentPage = mShownPage;
                            mView.getPageTextView().setText(mCurrentPage + "/" + mMaxPage);
                            BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                            return;
                        }

                        Map<String, Object> result = o.getData();

                        // "total" is read as an Integer page count and becomes the new maximum.
                        Integer maxPage = (Integer) result.get("total");

                        mMaxPage = maxPage;
                        mShownPage = mCurrentPage;

                        mView.getPageTextView().setText(mCurrentPage + "/" + mMaxPage);
                        mView.getPageBtn().setVisibility(View.VISIBLE);

                        LogUtils.d(TAG, "total " + maxPage);

                        // The list is cleared rather than replaced, so a picker built earlier from
                        // it sees the new pages.
                        if (mPageList == null) {
                            mPageList = new ArrayList<>();
                        } else {
                            mPageList.clear();
                        }

                        // Builds one entry per page; a total of 3 gives "1","2","3", and a total
                        // of 0 leaves the list empty.
                        for (Integer i = 1; i <= maxPage; i++) {

                            mPageList.add(String.valueOf(i));
                        }

                        // The "info" map is converted to a Forum bean so its fid, title, content
                        // and favourite flag can be read.
                        Map<String, Object> info = (Map<String, Object>) result.get("info");
                        Forum forum = BeanUtil.getInstance().map2Bean(info,
                                Forum.class);

                        mFid = forum.getFid();
                        mTitle = StringUtil.stringFilter(forum.getTitle());
                        initContent(forum.getContent());
                        initCollect(forum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both pull indicators before the base subscriber handles the error.
                        mScrollView.stopRefresh();
                        mScrollView.stopLoadMore();
                        super.onError(e);
                    }
                }
        );
    }

    public void showPageDialog() {
        SingleOptionsPicker dateSelect = new SingleOptionsPicker<>(mView.getActivity(),
                String.valueOf(mCurrentPage), mPageList,
                (options1, option2, options3, view1) -> {
                    if (mCurrentPage == options1 + 1) {
                        return;
                    }
                    mCurrentPage = options1 + 1;
                    toPage();
                });
        dateSelect.setTitle("当前" + mCurrentPage + "页");
        dateSelect.show();

    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    private void initContent(String content) {
        LogUtils.d(TAG, "content:" + content);
        //滚动条隐藏
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript must be on for the injected image script, the lazyloadNew calls and the
        // imageListener bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation storage go to app-private directories.
        webSetting.setAppCachePath(mView.getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(mView.getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(mView.getActivity().getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes the web view fetch resources from the network instead of its cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        // The name "imageListener" must match the window.imageListener calls in the injected
        // script and in onPageFinished.
        mWebView.addJavascriptInterface(new MJavascriptInterface(), "imageListener");
        // Scrolls back to the top so a newly loaded page starts at its beginning.
        mScrollView.scrollToPosition(0, 0, 250);
        // The HTML string is loaded directly with an empty base URL.
        mWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs on every resource load, so the progress loader is hidden at the first one
                // and the image script is re-injected each time.
                mView.hideProgressLoading();
                // The script joins the src of each image, skipping avatars, smileys and the listed
                // container classes, into a comma list; each click handler reads imgSrc when the
                // click happens, after substr(1) has removed the leading comma, so ",a,b" is
                // passed as "a,b".
                mWebView.loadUrl("javascript: (function() {\n" +
                        "  var objs = document.getElementsByTagName(\"img\");\n" +
                        "  var imgSrc = \"\";\n" +
                        "  for (var i = 0; i < objs.length; i++) {\n" +
                        "    if (objs[i] == null) {\n" +
                        "      continue;\n" +
                        "    }\n" +
                        "    var node = objs[i].parentNode;\n" +
                        "    if (node == null) continue;\n" +
                        "    var nodeClass = node.getAttribute(\"class\");\n" +

                        "    var node2 = node.parentNode;\n" +
                        "    if (node2 != null) {\n" +
                        "      var node3 = node2.parentNode;\n" +
                        "      if (node3 != null) {\n" +
                        "        var node3Class = node3.getAttribute(\"class\");\n" +
                        "        if (node3Class == \"car_arg_t al_cen_img\") continue;\n" +
                        "      }\n" +
                        "    }\n" +


                        "    if (nodeClass == \"avatar\" || nodeClass == \"peo_img\" || nodeClass == \"car_info\") {\n" +
                        "      continue;\n" +
                        "    }\n" +
                        "    if (objs[i].getAttribute(\"class\") == \"smiley\") continue;\n" +
                        "    imgSrc = imgSrc + \",\" + objs[i].src;\n" +
                        "    objs[i].onclick = function() {\n" +
                        "      window.imageListener.openImage(imgSrc.toString(), this.src);\n" +
                        "    }\n" +
                        "  }\n" +
                        "  imgSrc = imgSrc.substr(1);\n" +
                        "\n" +
                        "})()");
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Asks the page for its body height, which comes back through resize and sets the
                // web view's height.
                mWebView.loadUrl("javascript:window.imageListener.resize(document.body" +
                        ".getBoundingClientRect().height)");
                int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getContext());
                LogUtils.d(TAG, "ScreenHeight: " + screenHeight);

                // Starts lazy loading at scroll offset 0, with the same function the touch
                // listener calls later with the real offset.
                mView.getWebview().loadUrl("javascript:lazyloadNew(" + screenHeight + ",0)");

                isFirst = false;

                // The pull indicators stop here, so the spinner stays until the new page has
                // rendered.
                mScrollView.stopRefresh();
                mScrollView.stopLoadMore();

                mInfoLoadingDone = true;

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d(TAG, "url " + url);

                if (!url.contains("head")) {
                    if (url.contains("floor")) {
                        // A floor link opens comment dialog mode 1 only after tokenVerify passes.
                        if (mView.tokenVerify()) {

                            mView.showCommentDialog(1, "", 0);

                            String[] containFloor = url.split(":");
                            // Logs the text after the first colon up to the first "p", so
                            // "floor:12p" logs "12".
                            LogUtils.d(TAG, "--->floor:" + containFloor[1].split("p")[0]);
                        }
                    } else if (url.contains("tel:")) {

                        // A tel: link asks for confirmation, showing the number without its
                        // prefix, before opening the dialer.
                        final OptionMaterialDialog mMaterialDialog = new
                                OptionMaterialDialog(mView.getActivity());
                        mMaterialDialog
                                .setMessage(url.replace("tel:", ""))
                                .setPositiveButtonTextColor(R.color.colorAccent)
                                .setPositiveButton("呼叫", v -> {
                                    mMaterialDialog.dismiss();
                                    Intent intent = new Intent("android.intent.action.DIAL",
                                            Uri.parse(url));
                                    // NEW_TASK is set on the dial intent before it is started from
                                    // the activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mView.getActivity().startActivity(intent);
                                }).setNegativeButton("取消", v -> mMaterialDialog.dismiss())
                                .setCanceledOnTouchOutside(true).setOnDismissListener(
                                dialog -> {

                                }).show();
                    } else if (url.contains("mailto:") || url.contains("smsto:")) {

                    } else if (url.contains("authorid:")) {
                        // Strips the prefix and passes the rest as the author id, so "authorid:42"
                        // gives "42".
                        mView.toPersonalActivity(url.replace("authorid:", ""));
                    } else if (url.contains("fid:")) {
                        mView.toBlockActivity();
                    }
                }
                return true;
            }
        });

        // Installs a default WebChromeClient.
        mWebView.setWebChromeClient(new WebChromeClient());

        // Comments become allowed as soon as the HTML is handed to the web view, before
        // onPageFinished fires.
        mInfoLoadingDone = true;
    }

    private void initCollect(Forum forum) {
        String isCollect = forum.getIsFavorite();
        LogUtils.d(TAG, "isCollect asdasdsadsadsaad:" + isCollect);
        // Only "1" counts as favourited; any other value, null included, shows the empty icon and
        // stores tag "0".
        if ("1".equals(isCollect)) {
            mView.getCollectImg().setImageDrawable(mCollectSelected);
            mView.getCollectBtn().setTag("1");
        } else {
            mView.getCollectImg().setImageDrawable(mCollectUnselect);
            mView.getCollectBtn().setTag("0");
        }
    }

    @Override
    public void newsCollect() {
        // Stops without a message when tokenVerify fails, and with a toast when there is no
        // network.
        if (!mView.tokenVerify()) {
            return;
        }

        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String isCollect = (String) mView.getCollectBtn().getTag();

        // The icon, tag and toast flip before the request is sent, and collectData reads the
        // flipped tag.
        if ("1".equals(isCollect)) {
            mView.getCollectImg().setImageDrawable(mCollectUnselect);
            mView.getCollectBtn().setTag("0");
            ToastUtil.showToast("取消收藏");
        } else {
            mView.getCollectImg().setImageDrawable(mCollectSelected);
            mView.getCollectBtn().setTag("1");
            ToastUtil.showToast("收藏成功");
        }

        collectData();
    }

    private void collectData() {
        // Maps the new tag to the request flag: "0" sends 2 and anything else sends 1, so
        // un-favouriting a thread tagged "1" sends 2.
        int cancle;
        String isCollect = (String) mView.getCollectBtn().getTag();
        if ("0".equals(isCollect)) {
            cancle = 2;
        } else {
            cancle = 1;
        }
        mInteractor.favorite(mForumId, cancle, "tid", new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> forumInfoResponse) {
                int retCode = forumInfoResponse.getRecode();
                String retMsg = forumInfoResponse.getMsg();
                if (!forumInfoResponse.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /*
     * replyDialogShow 评论dialog
     *
     */
    private void replyDialogShow(String fid, String id, int position) {
        // Builds a bottom-aligned dialog offering reply or delete for one comment.
        Dialog mCenterDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        View view = LayoutInflater.from(mView.getActivity()).inflate(
                R.layout.dialog_comment_reply, null);//获得dialog的view:
        LinearLayout replyBtn =
                view.findViewById(R.id.dialog_comment_reply_reply);
        LinearLayout delBtn = view.findViewById(R.id.dialog_comment_reply_del);

        RxView.clicks(replyBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mCenterDialog.hide();
                    replyOnClick(fid, position);
                });
        RxView.clicks(delBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mCenterDialog.hide();
                    delComment(fid, position);
                });

        long myUId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingUId();

        LinearLayout.LayoutParams delP = (LinearLayout.LayoutParams) delBtn.getLayoutParams();
        LinearLayout.LayoutParams replyP = (LinearLayout.LayoutParams) replyBtn.getLayoutParams();
        // If id equals the stored user id, for example "42" against 42, only delete is shown;
        // otherwise only reply is shown. The hidden button is given zero height.
        if (id.equals(String.valueOf(myUId))) {
            delP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            replyP.height = 0;
        } else {
            delP.height = 0;
            replyP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        delBtn.setLayoutParams(delP);
        replyBtn.setLayoutParams(replyP);

        //将自定义的xml显示出来
        mCenterDialog.setContentView(view);
        Window dialogWindow = mCenterDialog.getWindow();
        // Gravity and zero decor padding make the dialog sit flush at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        mCenterDialog.show();
    }

    private void delComment(String fid, int position) {

        ToastUtil.showToast("删除成功");

    }

    private void replyOnClick(String fid, int position) {
        // Opens the comment dialog in mode 2, targeting the chosen comment's fid and position.
        mView.showCommentDialog(2, fid, position);
    }


    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Posts a 3-second delayed task on the calling thread's looper that only sets flags and
        // resets the page to 1; it starts no fetch.
        new Handler().postDelayed(() -> {
            isRefresh = true;
            mCurrentPage = 1;
        }, 3000);
    }

    /**
     * 上拉加载回调
     */
    @Override
    public void onLoadMore() {
        // After 3 seconds this clears isLoadingData, so loadingData can run again, and advances
        // mCurrentPage without fetching.
        new Handler().postDelayed(() -> {
            isRefresh = false;
            isLoadingData = false;
            mCurrentPage++;
        }, 3000);
    }


    private void toZoomActivity(ArrayList<String> imagesList, int currentItem) {
        ZoomableActivity.goToPage(BaseApplication.getContext(), imagesList, currentItem);
    }

    class MJavascriptInterface {
        @JavascriptInterface
        public void openImage(String message, final String click) {
            LogUtils.d(TAG, "openImages:" + message);
            // An empty list, which the script produces when no image qualifies, opens nothing.
            if (message.length() == 0) {
                LogUtils.d(TAG, "图片数组为空");
                return;
            }
            String[] images = message.split(",");
            ArrayList<String> imageUrl = new ArrayList(Arrays.asList(images));
            if (imageUrl == null) {
                return;
            }
            ArrayList<String> uList = new ArrayList<String>();
            //图片去重
            for (String im : imageUrl) {
                for (int i = 0; i < imageUrl.size(); i++) {
                    if (!uList.contains(im)) {
                        uList.add(im);
                    }
                }
            }
            int current = 0;

            // Uses the last index whose URL equals the clicked src, or 0 if none matches; with [a,
            // b] and b clicked, current is 1.
            for (int i = 0; i < uList.size(); i++) {
                if (click.equals(uList.get(i))) {
                    current = i;
                }
            }
            toZoomActivity(uList, current);
        }

        @JavascriptInterface
        public void resize(final float height) {
            // The reported height is in CSS pixels, so it is multiplied by density: 1000 at
            // density 3.0 gives 3000 px. The view change is posted to the UI thread, and the width
            // is the screen width.
            mView.getActivity().runOnUiThread(() -> mWebView.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            mView.getActivity().getResources().getDisplayMetrics().widthPixels,
                            (int) (height * mView.getActivity().getResources()
                                    .getDisplayMetrics().density))));
        }
    }

}
