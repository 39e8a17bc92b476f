/*
 * Drives a forum post detail screen: it renders the post body as HTML in a WebView, fills the
 * header fields, pages the comments into an XRecyclerView, and handles commenting, replying, local
 * deletion of the user's own comments, favoriting and sharing. initUI sets things up in order:
 * initView configures the list and builds the adapter, initCom(1) requests the first comment page,
 * initInfo requests the post and hands its HTML to initContent, and setScrollListener links
 * scrolling to JavaScript lazy loading and to loading the visible comment items. Post data fills
 * mFid and mTitle, which the comment, reply and share calls then read, and mInfoLoadingDone gates
 * the comment actions until the content has been rendered. Paging state (isFirst, isRefresh,
 * isLoadingData, isNoMore, mNextPage) is shared between loadingData, the delayed
 * onLoadMore/onRefresh callbacks and the initCom response handlers.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.recyclerview.RecyclerViewUtil;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.utils.share.ShareUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.webview.CustomWebView;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.ForumComAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IForumInfoActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoView;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ForumInfoActivityPresenter implements IForumInfoActivityPresenter , XRecyclerView.LoadingListener {
    private static String              TAG              = "ForumInfoActivityPresenter";
    /**
     * True until the first comment response has been handled; it decides whether a response
     * attaches the adapter (first time) or only notifies it, and whether an empty page shows the
     * empty view or marks the list as finished.
     */
    private        boolean             isFirst          = true;
    /**
     * Passed to the adapter with every page; onRefresh sets it to true and onLoadMore sets it back
     * to false before each request.
     */
    private        boolean             isRefresh        = false;
    /**
     * Last vertical scroll offset of the NestedScrollView, recorded by the scroll listener and
     * compared with the header's bottom edge to choose the scroll target.
     */
    private        int                 currentY         = 0;
    /**
     * Set by loadingData while a load-more request is pending and cleared in both initCom
     * callbacks for pages above 1, so repeated calls cannot stack requests.
     */
    private        boolean             isLoadingData    = false;
    /**
     * Once set by an empty later page, loadingData only shows the no-more footer and sends
     * nothing.
     */
    private        boolean             isNoMore         = false;
    private        boolean             isCommentBtn     = false;
    /**
     * Page requested by the next load-more; it starts at 2 because initUI always loads page 1, and
     * onRefresh resets it.
     */
    private        int                 mNextPage        = 2;
    /**
     * Filter value sent with every comment-list request; nothing in this class changes it from 0.
     */
    private        int                 mSeeHost         = 0;
    /**
     * Becomes true when initContent runs, which happens after mFid has been set from the post
     * data, so sendComment and commentBtn can rely on it.
     */
    private        boolean             mInfoLoadingDone = false;
    private IForumInfoView mView;
    private ForumInteractor mInteractor;
    private ForumComAdapter mAdapter;
    private String          mUid;
    private String          mForumId;
    /**
     * Read from the post info and sent with comment and reply requests; it stays null until
     * initInfo succeeds.
     */
    private String          mFid;
    private String          mTitle;
    private List<ForumComment> mData;
    private XRecyclerView      mRecyclerView;
    /**
     * Both favorite icons are loaded once in initUI, before the post response arrives and
     * initCollect or newsCollect swaps between them.
     */
    private Drawable           mCollectSelected;
    private Drawable           mCollectUnselect;

    public ForumInfoActivityPresenter(IForumInfoView view, ForumInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * Order matters here: initView must create mAdapter and mRecyclerView before any comment
     * response uses them, and the icons must exist before initInfo's callback calls initCollect.
     */
    @Override
    public void initUI(String id) {
        mForumId = id;
        mView.showProgressLoading();
        mCollectUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.news_collect_unselect);
        mCollectSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.news_collect_selected);
        initView();
        //初始化帖子评论
        initCom(1);
        //初始化帖子数据
        initInfo(id);
        //滑动监听，控制加载图片和评论项
        setScrollListener();
    }

    /**
     * Only configures the list and creates the adapter; the adapter is attached later, in the
     * first initCom response.
     */
    private void initView() {

        mRecyclerView = mView.getRecyclerView();
        //线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        //关闭下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Registers this presenter as the list's loading listener, which is how onLoadMore and
        // onRefresh are reached.
        mRecyclerView.setLoadingListener(this);
        //如果Item够简单，高度是确定的，打开FixSize将提高性能
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);
        // Auto-measure is switched off on the layout manager, so the list does not size itself to
        // its content here.
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);

        //设置适配器
        mAdapter = new ForumComAdapter(mView, mInteractor);

    }

    @Override
    public void smoothMoveToPosition(int pos) {
        // Delegates to the shared helper, which scrolls the list to adapter position pos.
        RecyclerViewUtil.smoothMoveToPosition(mRecyclerView, pos);
    }

    @Override
    public void sendComment(String content) {
        // Rejects the comment until the post has been rendered, because the request needs mFid
        // from the post data.
        if (!mInfoLoadingDone) {
            ToastUtil.showToast("页面加载中...");
            return;
        }
        // Text of 10 characters or fewer is refused; for example a 10-character text is rejected
        // and an 11-character text is sent.
        if (content.length() <= 10) {
            ToastUtil.showToast("您的内容小于10个字符限制");
            return;
        }
        ForumComment comment = new ForumComment();
        comment = sendSetUserInfo(comment);
        comment.setContent(content);
        setCommentPage(comment);
        //发布评论数据到服务器
        sendCommentData(content);
    }

    @Override
    public void replyComment(String id, int position, String content) {
        mView.showDialogLoading();
        // Sends the reply text with mFid, the post id and the target comment id; the loading
        // dialog is hidden in both the success and the error callback.
        mInteractor.replyComment(content, mFid, mForumId, id, "", new BaseSubscribe<Response<ForumComment>>() {
            @Override
            public void onSuccess(Response<ForumComment> result) {
                mView.hideDialogLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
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
        });
    }

    /**
     * Scrolls to the comment area: above the header's bottom (e.g. currentY 300, header bottom
     * 800) it smooth-scrolls to 800, otherwise it jumps straight to the list's top.
     */
    private void setCommentPage(ForumComment comment) {
        int headerBottomY = mView.getHeaderRel().getBottom();
        if (currentY < headerBottomY) {
            mView.getScroll().smoothScrollTo(0, headerBottomY);
        } else {
            mView.getScroll().scrollTo(0, mRecyclerView.getTop());
        }
    }

    /**
     * Copies the signed-in user's profile fields from PreferenceUtils into the comment and stamps
     * it with the current time in milliseconds.
     */
    private ForumComment sendSetUserInfo(ForumComment comment) {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        long uId = p.getSettingUId();
        String myName = p.getSettingUserName();
        String myIcon = p.getSettingIcon();
        String myGroupTitle = p.getSettingGroupTitle();
        int level = p.getSettingLevel();
        int myForumNum = p.getSettingForumNum();
        int point = p.getSettingPoint();

        comment.setUid(String.valueOf(uId));
        comment.setUsername(myName);
        comment.setIcon(myIcon);
        comment.setGrouptitle(myGroupTitle);
        comment.setLevel(level);
        comment.setForumNum(myForumNum);
        comment.setPoint(point);

        long publishDate = System.currentTimeMillis();
        comment.setGmtCreateLong(publishDate);
        return comment;
    }

    private void sendCommentData(String content) {
        // The empty string sits in the same argument slot that replyComment fills with the comment
        // id, so this request targets the post itself.
        mInteractor.sendComment(content, mFid, mForumId, "", new BaseSubscribe<Response<ForumComment>>() {
            @Override
            public void onSuccess(Response<ForumComment> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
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
        });
    }


    @Override
    public void loadingData() {
        // The no-more check comes first so the footer keeps showing the end state; the in-flight
        // check then ignores taps until initCom clears isLoadingData.
        if (isNoMore) {
            if (mRecyclerView.getFootView() instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) mRecyclerView.getFootView()).setState(LoadingMoreFooter.STATE_NOMORE);
            }
            return;
        }
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (mRecyclerView.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mRecyclerView.getFootView()).setState(LoadingMoreFooter.STATE_LOADING);
        }
        // The request runs after onLoadMore's 3-second delay, then initCom(mNextPage).
        onLoadMore();

    }

    @Override
    public void commentBtn() {
        if (!mInfoLoadingDone) {
            ToastUtil.showToast("页面加载中...");
            return;
        }
        // Toggles the view: above the header bottom it scrolls down to the comments, otherwise it
        // returns to the top (e.g. with a header bottom of 800, currentY 900 scrolls to 0).
        int headerBottomY = mView.getHeaderRel().getBottom();
        if (currentY < headerBottomY) {
            mView.getScroll().smoothScrollTo(0, headerBottomY);
        } else {
            mView.getScroll().scrollTo(0, 0);
        }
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
        // mTitle is null until the post has loaded and includes the sale prefix for sale posts.
        ShareUtil.shareInit(3, mForumId, mTitle, mTitle, "");
    }


    private void setScrollListener() {
        // The visible web area is the screen height minus the measured top bar height; it is
        // computed once and captured by the listener.
        int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getContext());
        // Measuring with UNSPECIFIED specs gives the bar's natural height even if it has not been
        // laid out yet.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mView.getRlTop().measure(w, h);
        int height = mView.getRlTop().getMeasuredHeight();
        int webviewHeight = screenHeight - height;
        mView.getScroll().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                currentY = scrollY;
                // Each scroll calls the page's lazyloadNew with that height and the distance from
                // it; for example a height of 1760 and scrollY 500 give lazyloadNew(1760,1260).
                mView.getWebview().loadUrl("javascript:lazyloadNew(" + webviewHeight + "," + Math.abs(scrollY - webviewHeight) + ")");
                updateItemVisible();
            }
        });

    }


    /**
     * Runs after every comment response, so the adapter's listeners are set again each time a page
     * arrives.
     */
    private void setOnClick() {
        mAdapter.setOnItemClickListener((v, id, userId, position) ->
        {
            LogUtils.d(TAG, "pos:" + position);
            // A fast double tap is dropped before the login check, so only one reply menu opens.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (mView.tokenVerify()) {
                replyDialogShow(id, userId, position);
            }
        });

        mAdapter.setOnOpenClickListener(
                () -> mView.getActivity().getWindow().getDecorView().measure(0, 0)
        );

        mAdapter.setOnImageClickListener((imageUrls , position)->{
            Intent intent = new Intent(mView.getActivity(), ZoomableActivity.class);
            // The raw cast needs the adapter to pass an ArrayList at runtime; any other List type
            // throws ClassCastException.
            intent.putStringArrayListExtra("extra_zoomable_paths", (ArrayList)imageUrls);
            intent.putExtra("extra_zoomable_index", position);
            mView.getActivity().startActivity(intent);
        });
    }

    private void initUser(Forum forum) {
        // Stores the post author's uid for getUid.
        mUid = forum.getUid();
        ImageUtil.setImageUrlForIcon(forum.getIcon(), mView.getIcon(), false);
        mView.getName().getPaint().setFakeBoldText(true);
        mView.getName().setText(forum.getUsername());
        forumUser(forum);
    }

    /**
     * The label is always the fixed original-poster text, and the date comes preformatted from the
     * post.
     */
    @SuppressLint("SetTextI18n")
    private void forumUser(Forum forum) {
        String label = "楼主";
        mView.getLabelText().setText(label);
        String publishDate = forum.getGmtCreateStr();
        mView.getDate().setText(publishDate);
    }

    private void initInfo(String id) {
        LogUtils.d(TAG, "tid:" + id);
        mInteractor.getForumInfo(id, new BaseSubscribe<Response<Forum>>() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<Forum> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Expects the response data to be a map whose "info" entry is itself a map; that
                // map is converted into a Forum.
                Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                Forum forum = BeanUtil.getInstance().map2Bean(map, Forum.class);
                int isGoods = forum.getIsGoods();
                // isGoods 1 marks a sale post: the address and price replace the label, and the
                // other branch clears both so nothing stale remains.
                if (isGoods == 1) {
                    mView.getAddress().setVisibility(View.VISIBLE);
                    mView.getLabel().setVisibility(View.GONE);
                    String address = forum.getAddress();
                    if (StringUtil.isNullString(address)) {
                        mView.getAddress().setText("");
                    } else {
                        // The address is followed by a separator, e.g. "Shanghai" shows as
                        // "Shanghai | ".
                        mView.getAddress().setText(forum.getAddress() + " | ");
                    }
                    String money = forum.getMoney();
                    if (StringUtil.isNullString(money)) {
                        mView.getPriceRel().setVisibility(View.GONE);
                        mView.getPriceText().setText("");
                    } else {
                        mView.getPriceRel().setVisibility(View.VISIBLE);
                        // The price is shown in ten-thousands, e.g. money "120" is displayed as
                        // "￥120万".
                        mView.getPriceText().setText("￥" + forum.getMoney() + "万");
                    }
                } else {
                    mView.getAddress().setVisibility(View.GONE);
                    mView.getLabel().setVisibility(View.VISIBLE);
                    mView.getAddress().setText("");
                    mView.getPriceRel().setVisibility(View.GONE);
                    mView.getPriceText().setText("");
                }


                // mFid must be assigned before initContent, because initContent sets
                // mInfoLoadingDone, which allows comments to be sent.
                mFid = forum.getFid();
                initUser(forum);
                mTitle = StringUtil.stringFilter(forum.getTitle());
                SpannableStringBuilder spannable = null;
                if (isGoods == 1) {
                    mTitle = "[出 售]" + mTitle;
                    spannable = new SpannableStringBuilder(mTitle);
                    // LinkMovementMethod lets the TextView pass touches to the ClickableSpan
                    // below.
                    mView.getTitleText().setMovementMethod(LinkMovementMethod.getInstance());
                    // Span end is exclusive: in "[出 售]…" indices 1 to 3 cover "出 售", so only the
                    // tag text (without the brackets) turns red.
                    spannable.setSpan(new TextClick(), 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable = new SpannableStringBuilder(mTitle);
                }
                mView.getTitleText().setText(spannable);
                TextPaint p = mView.getTitleText().getPaint();
                p.setFakeBoldText(true);
                mView.getViewNum().setText(StringUtil.formatNum(forum.getView()));
                mView.getCommentNum().setText(StringUtil.formatNum(forum.getCommentNum()));
                mView.getBlock().setText(forum.getForumName());
                // Rendering the HTML is the step that ends the page's loading state.
                initContent(forum.getContent());

                //保持上次的收藏数据
                initCollect(forum);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    private void initContent(String content) {
        LogUtils.d(TAG, "content:" + content);
        CustomWebView webView = mView.getWebview();
        // The HTML is loaded from a string with a null base URL rather than fetched from a URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);//防止网络图片阻塞
        // The injected script below calls this bridge as window.imageListener.openImage.
        webView.addJavascriptInterface(new MJavascriptInterface(), "imageListener");
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //mWebView加载完毕回调
                super.onPageFinished(view, url);
                int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getContext());
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mView.getRlTop().measure(w, h);
                int height = mView.getRlTop().getMeasuredHeight();
                int webviewHeight = screenHeight - height;
                // Network images are allowed again only once the page has finished, so the text is
                // laid out first.
                webView.getSettings().setBlockNetworkImage(false);//放开图片网络阻塞
                // The first lazyload call uses half the visible height and offset 0, before any
                // scrolling.
                mView.getWebview().loadUrl("javascript:lazyloadNew(" + (webviewHeight / 2) + ",0)");
                // Gives every img an onclick that passes a comma-joined list of all image sources
                // plus the clicked src; because the first image is assigned and then appended
                // again, the list starts with it twice, and openImage removes the duplicate.
                webView.loadUrl("javascript:(function(){  var objs = document.getElementsByTagName(\"img\");\n" +
                        "             var imgSrc;\n" +
                        "              for(var i=0;i<objs.length;i++){\n" +
                        "                    if(i == 0){\n" +
                        "                        imgSrc = objs[0].src\n" +
                        "                    }\n" +
                        "                    imgSrc = imgSrc + \",\"+ objs[i].src\n" +
                        "              }\n" +
                        "                    for(var i=0;i<objs.length;i++)\n"
                        + "                      {\n"
                        + "                         objs[i].onclick=function()\n"
                        + "                            {\n"
                        + "                                window.imageListener.openImage(imgSrc.toString(),this.src);\n"
                        + "                            }\n"
                        + "                        }"
                        + "})()");
                // The done flag and the hidden progress indicator are set again 500 ms after the
                // page finishes.
                new Handler().postDelayed(
                        () -> {
                            mInfoLoadingDone = true;
                            mView.hideProgressLoading();
                        }
                        , 500);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView itself never navigates; only URLs that
                // contain "floor" but not "head" act, opening a type-1 comment dialog after the
                // login check.
                if (!url.contains("head")) {
                    if (url.contains("floor")) {
                        if (mView.tokenVerify()) {
                            mView.showCommentDialog(1, "", 0);
                            String[] containFloor = url.split(":");
                            // Takes the text between the first ':' and the next 'p'; for example
                            // "floor:3p" logs "3".
                            LogUtils.d(TAG, "--->floor:" + containFloor[1].split("p")[0]);
                        }
                    } else if (url.contains("tel:")) {

                    } else if (url.contains("mailto:")) {

                    } else if (url.contains("smsto:")) {

                    }
                }
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        // These two lines run right after loading starts, before onPageFinished, so the comment
        // actions can already be used then.
        mView.hideProgressLoading();
        mInfoLoadingDone = true;
    }

    /*
   webview加载图片js接口
   */
    class MJavascriptInterface {
        /**
         * Called from page JavaScript on a WebView binder thread rather than the main thread.
         */
        @JavascriptInterface
        public void openImage(String imageUrl, String currentUrl) {
            LogUtils.d(TAG, "openImages:" + imageUrl);
            // An empty list string, i.e. a page without images, is ignored.
            if (imageUrl.length() == 0) {
                LogUtils.d(TAG, "图片数组为空");
                return;
            }
            String[] imgs = imageUrl.split(",");
            ArrayList<String> imgUrlList = new ArrayList<>((Arrays.asList(imgs)));
            if (imgUrlList == null) {
                return;
            }
            // Removes duplicates and keeps the order in which each URL first appears; for example
            // "a,a,b,a" becomes [a, b].
            List<String> result = new ArrayList<>();
            for (String info : imgUrlList) {
                for (int i = 0; i < imgUrlList.size(); i++) {
                    if (!result.contains(info)) {
                        result.add(info);
                    }
                }
            }

            // Finds the clicked image's index in the deduplicated list and falls back to 0 if it
            // is not found.
            int position = 0;
            for (int i = 0; i < result.size(); i++) {
                if (currentUrl.equals(result.get(i))) {
                    position = i;
                }
            }
            toZoomActivity((ArrayList<String>) result, position);
        }
    }

    /**
     * Walks positions 1 through getItemCount() and loads each item whose view is partly on screen;
     * views that are not laid out are skipped, and the scan stops at the first off-screen view
     * that follows a visible one.
     */
    private void updateItemVisible() {
        boolean findFirst = false;
        for (int i = 1; i <= mAdapter.getItemCount(); i++) {
            View view = mRecyclerView.getLayoutManager().findViewByPosition(i);
            if (view != null) {
                if (view.getGlobalVisibleRect(new Rect())) {
                    findFirst = true;
                    // E.g. if positions 1 and 2 are visible and 3 is laid out off-screen, items 1
                    // and 2 load and the loop breaks at 3.
                    mAdapter.loadItem(i, mRecyclerView.findViewHolderForLayoutPosition(i));
                } else {
                    if (findFirst) {
                        break;
                    }
                }
            }
        }
    }

    private void initCom(int page) {
        mView.showLoading();
        LogUtils.d(TAG, "forumId:" + mForumId);
        mInteractor.getCommentList(mForumId, page, mSeeHost, new BaseSubscribe<Response<ForumComment>>() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<ForumComment> result) {
                mView.hideLoading();
                // Load-more state is cleared before the success check, so a failed page does not
                // block later load-more calls.
                if (page > 1) {
                    isLoadingData = false;
                    mRecyclerView.loadMoreComplete();
                }
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                // mNextPage advances only when the page that came back is the expected one, e.g.
                // page 2 moves it to 3, while a repeated page-2 response leaves it at 3.
                if (page > 1 && page == mNextPage) {
                    mNextPage++;
                }
                // Expects the data to be a map holding a "dataList" list of maps, one per comment.
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) ((Map) result.getData()).get("dataList");
                LogUtils.d(TAG, "commentData:" + dataList);
                // An empty first load shows the empty view; an empty later page marks the end of
                // the list.
                if (dataList == null || dataList.size() == 0) {
                    mAdapter.setData(Collections.emptyList(), isRefresh);
                    if (isFirst) {
                        mRecyclerView.setEmptyView(mView.getEmpty());
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mRecyclerView.setNoMore(true);
                        isNoMore = true;
                    }
                } else {
                    mData = BeanUtil.getInstance().map2BeanForList(dataList, ForumComment.class);

                    mAdapter.setData(mData, isRefresh);
                    if (isFirst) {
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mRecyclerView.setFocusable(false);
                        mAdapter.notifyDataSetChanged();
                    }
                    // A refresh replaces the list, so it returns to the top.
                    if (isRefresh) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
                // Loads whichever items are on screen right away, without waiting for a scroll.
                updateItemVisible();
                isFirst = false;
                //设置点击事件
                setOnClick();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                if (page > 1) {
                    isLoadingData = false;
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * The server marks a favorite with "1"; the collect button's tag then holds that state, and
     * newsCollect toggles it.
     */
    private void initCollect(Forum forum) {
        String isCollect = forum.getIsFavorite();//1：收藏0：未收藏
        LogUtils.d(TAG, "isCollect:" + isCollect);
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
        // Without a connection nothing changes; otherwise the icon and tag flip before the request
        // is sent.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String tag = (String) mView.getCollectBtn().getTag();
        if ("1".equals(tag)) {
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
        int isCollect;
        String tag = (String) mView.getCollectBtn().getTag();
        // Reads the already flipped tag: "0" (just unfavorited) sends 2, and "1" (just favorited)
        // sends 1.
        if ("0".equals(tag)) {
            isCollect = 2;
        } else {
            isCollect = 1;
        }
        mInteractor.newsCollect(String.valueOf(mForumId), 3, isCollect, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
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

    //帖子具体回复菜单
    private void replyDialogShow(String commentId, String userId, int position) {

        // A new dialog is built on every item tap; throttleFirst drops repeat clicks within 500
        // ms.
        Dialog mCenterDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        View        view      = LayoutInflater.from(mView.getActivity()).inflate(R.layout.dialog_comment_reply, null);
        LinearLayout replyBtn = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_reply);
        LinearLayout delBtn   = (LinearLayout) view.findViewById(R.id.dialog_comment_reply_del);

        Observable<Void> replyObservable = RxView.clicks(replyBtn).throttleFirst(500, TimeUnit.MILLISECONDS);
        replyObservable.subscribe(aVoid -> {
            mCenterDialog.hide();
            replyOnClick(commentId, position);
        });
        Observable<Void> delObservable = RxView.clicks(delBtn).throttleFirst(500, TimeUnit.MILLISECONDS);
        delObservable.subscribe(aVoid -> {
            mCenterDialog.hide();
            delComment(commentId, position);
        });
        //获取当前用户uid，若是自己，则显示删除，其他显示回复
        PreferenceUtils       p           = PreferenceUtils.getInstance(BaseApplication.getContext());
        long                  myUId       = p.getSettingUId();
        LinearLayout.LayoutParams delP        = (LinearLayout.LayoutParams) delBtn.getLayoutParams();
        LinearLayout.LayoutParams replyP      = (LinearLayout.LayoutParams) replyBtn.getLayoutParams();
        // Compares the comment's userId with the signed-in uid as text: the user's own comment
        // shows only delete, and any other shows only reply, with the hidden button's height set
        // to 0.
        if (userId.equals(String.valueOf(myUId))) {
            delP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            replyP.height = 0;
        } else {
            delP.height = 0;
            replyP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        delBtn.setLayoutParams(delP);
        replyBtn.setLayoutParams(replyP);

        mCenterDialog.setContentView(view);
        Window dialogWindow = mCenterDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        mCenterDialog.show();
    }

    /**
     * Removes the comment at that position from the adapter only; this method sends no request.
     */
    private void delComment(String id, int position) {
        mAdapter.removeData(position);
        ToastUtil.showToast("删除成功");
    }

    private void replyOnClick(String id, int position) {
        // Type 2 opens the dialog as a reply to the given comment.
        mView.showCommentDialog(2, id, position);
    }

    /**
     * Colors the sale tag in the title red; its click does nothing.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View v) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.RED);
        }
    }

    @Override
    public void onRefresh() {
        // After 3 seconds it reloads page 1 in refresh mode and resets mNextPage to 2 before the
        // response comes back.
        new Handler().postDelayed(
                () -> {
                    isRefresh = true;
                    initCom(1);
                    mNextPage = 2;
                    mRecyclerView.refreshComplete();
                }
                , 3000);
    }

    @Override
    public void onLoadMore() {
        // After 3 seconds it requests mNextPage; mNextPage advances only in initCom's success
        // handler.
        new Handler().postDelayed(
                () -> {
                    isRefresh = false;
                    initCom(mNextPage);
                }
                , 3000);
    }

    /**
     * Uses the application context to open the zoom viewer at the given index.
     */
    private void toZoomActivity(ArrayList<String> paths , int index ){
        ZoomableActivity.goToPage(BaseApplication.getContext() ,paths , index);
    }

}
