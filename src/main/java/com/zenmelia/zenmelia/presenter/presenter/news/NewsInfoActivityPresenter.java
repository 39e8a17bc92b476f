/*
 * Drives the news detail screen on top of BaseNewsInfoPresenter, and most user actions are
 * delegated straight to that base. initInfo fetches one news item, fills in the user, title, like
 * and comment counts and favourite state, and keeps the title, description and first image URL for
 * later sharing. The article HTML is sanitized with Jsoup, given a max-width style and loaded into
 * a WebView that first opens a bundled asset page; once that page finishes loading, the content is
 * pushed into it through JavaScript calls. The page calls back into MJavascriptInterface to open a
 * zoomable image gallery. Follow-state broadcasts arrive as JSON strings in onChange.
 */
package com.zenmelia.zenmelia.presenter.presenter.news;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.share.ShareUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.news.INewsInfoActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.news.INewsInfoView;
import com.zenmelia.zenmelia.presenter.presenter.news.base.BaseNewsInfoPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 功能：资讯详情界面Presenter
 */
public class NewsInfoActivityPresenter extends BaseNewsInfoPresenter
        implements INewsInfoActivityPresenter, XRecyclerView.LoadingListener {
    private static String TAG = "NewsInfoActivityPresenter";
    private INewsInfoView mView;
    /**
     * mTitle, mDesc and mImgUrl are set in initInfo and read only by share; mImgUrl stays "" when
     * the news item has no images.
     */
    private String mTitle;  //资讯的标题
    private String mDesc;   //资讯的描述
    private String mImgUrl = "";  //资讯的图片地址


    public NewsInfoActivityPresenter(INewsInfoView iNewsInfoView, NewsInteractor newsInteractor) {
        super(iNewsInfoView, newsInteractor);
        mView = iNewsInfoView;
    }

    /**
     * 功能：初始化界面信息
     */
    @Override
    public void initUI(int newsId) {
        // This override and the next few only forward to the base presenter unchanged.
        super.initUI(newsId);
    }

    /**
     * 功能：发表评论
     */
    @Override
    public void sendComment(String comment) {
        super.sendComment(comment);
    }

    /**
     * 功能：回复评论
     */
    @Override
    public void replyComment(int id, int position, String content) {
        super.replyComment(id, position, content);
    }

    /**
     * 功能：加载数据
     */
    @Override
    public void loadingData() {
        super.loadingData();
    }

    /**
     * 功能：评论
     */
    @Override
    public void commentBtn() {
        super.commentBtn();
    }

    /**
     * 功能：资讯点赞
     */
    @Override
    public void NewsLike() {
        // When offline, nothing changes on screen and likeData is not called.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        // The tag holds "1" for liked and "0" for not liked; initNum and this method always set
        // the top and bottom buttons to the same value.
        String isLike = (String) mView.getBottomLikeBtn().getTag();
        // The count is taken from the value stored at initNum, not from the formatted text shown.
        int like = mLikeNum;
        // Example: mLikeNum=10 with tag "1" gives 9, unselected icons and tags "0"; with tag "0"
        // it gives 11 and selected icons. The screen is updated before likeData is called.
        if ("1".equals(isLike)) {   //已赞
            mLikeNum = like - 1;
            mView.getLikeNum().setText(StringUtil.formatNum(mLikeNum));
            mView.getBottomLikeImg().setImageDrawable(mLikeUnselect);
            mView.getBottomLikeBtn().setTag("0");
            //顶部
            mView.getTopLikeImg().setImageDrawable(mLikeUnselect);
            mView.getTopLikeBtn().setTag("0");
        } else {   //未赞
            mLikeNum = like + 1;
            mView.getLikeNum().setText(StringUtil.formatNum(mLikeNum));
            mView.getBottomLikeImg().setImageDrawable(mLikeSelected);
            mView.getBottomLikeBtn().setTag("1");
            //顶部
            mView.getTopLikeImg().setImageDrawable(mLikeSelected);
            mView.getTopLikeBtn().setTag("1");
        }
        likeData(mNewsId);
    }

    /**
     * 功能：收藏
     */
    @Override
    public void newsCollect() {
        super.newsCollect();
    }

    /**
     * 功能：获取资讯详情
     */
    @Override
    protected void initInfo(int newsId) {
        // On success the data is filled in this order: user views, title, share fields, web
        // content, counts, then favourite state.
        mInteractor.getNewsInfo(newsId, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On a failure code, retCodeVerify handles it and none of the views are filled.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Map<String, Object>> infoMap = result.getData();
                // The item sits under the "info" key and is converted from a map to News.
                Map<String, Object> info = infoMap.get("info");
                News news = BeanUtil.getInstance().map2Bean(info, News.class);
                //初始化顶部和底部用户信息
                initUser(news);
                //初始顶部关注
                initUserTop(news);

                //初始化资讯标题
                mTitle = news.getTitle();
                // Only the displayed text is filtered; mTitle keeps the raw title for sharing.
                mView.getTitleText().setMTextWithBold(StringUtil.stringFilter(mTitle));
                mDesc = news.getDescription();
                List<NewsImg> imgList = news.getImgList();
                if (null != imgList && imgList.size() > 0) {
                    // The first image's URL becomes the share thumbnail.
                    mImgUrl = imgList.get(0).getUrl();
                }
                //初始化详情
                initContent(news.getContent());
                //设置点赞和评论数量
                initNum(news);
                //初始化收藏
                initCollect(news);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 功能：设置点赞和评论数量
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initNum(News news) {
        // The counts are stored in base-class fields so NewsLike can adjust them later; here they
        // are shown unformatted, while NewsLike uses formatNum.
        mLikeNum = news.getLikeNum();
        mCommentNum = news.getCommentNum();
        mView.getLikeNum().setText(mLikeNum + "");
        mView.getComNum().setText(mCommentNum + "");
        // Only isLike==1 counts as liked; any other value shows the unliked state.
        int isLike = news.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        if (isLike == 1) {  //已赞
            mView.getBottomLikeImg().setImageDrawable(mLikeSelected);
            mView.getBottomLikeBtn().setTag("1");

            //顶部
            mView.getTopLikeImg().setImageDrawable(mLikeSelected);
            mView.getTopLikeBtn().setTag("1");
        } else {  //未赞
            mView.getBottomLikeImg().setImageDrawable(mLikeUnselect);
            mView.getBottomLikeBtn().setTag("0");

            //顶部
            mView.getTopLikeImg().setImageDrawable(mLikeUnselect);
            mView.getTopLikeBtn().setTag("0");
        }
    }

    /**
     * 传递数据给js,
     * @param oldContent  文章内容
     */
    @JavascriptInterface
    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    private void initContent(String oldContent) {
        // 转换文章内容
        String cleanedContent = Jsoup.clean(oldContent == null ? "" : oldContent,
                Whitelist.relaxed().addAttributes(":all", "style"));
        // A null body is treated as empty; the relaxed whitelist is extended to keep the style
        // attribute on every tag.
        Document document = Jsoup.parse(cleanedContent); //解析HTML字符串返回一个Document实现
        Elements allElements = document.getAllElements();  //取出所有文档里面的标签
        // Every tag outside the listed set gets max-width appended to its style; for example, an
        // img with no style ends up with style="max-width:100%!important;".
        for (Element element : allElements) {
            String t = element.tagName();  //获取标签的名字
            if (!t.equals("body") && !t.equals("p") && !t.equals("span") && !t.equals("br") && !t.equals("head") && !t.equals("html") && !t.equals("strong")) {
                element.attr("style", element.attr("style") + "max-width:100%!important;");
            }
        }

        // Apostrophes are turned into the &#39; entity, and the string is later wrapped with
        // JSONObject.quote, so it can be passed safely as a JavaScript string literal.
        final String content = document.toString().replace("'","&#39;");
        LogUtils.d(TAG, content);
        LogUtils.d(TAG, "oldContent +\n" + oldContent);
        //加载新闻内容
        final WebView webView = mView.getWebview();
        // The bundled page loads first and is empty; the article is injected later in
        // onPageFinished.
        webView.loadUrl("file:///android_asset/news_content.html");
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the show, getImage and App.resize calls made after
        // loading.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        //开启数据库存储
        settings.setDatabaseEnabled(true);
        //设置为使用webview推荐的窗口
        settings.setUseWideViewPort(true);
        //设置网页自适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启本地DOM存储
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // 页面加载期间先屏蔽图片
        webView.getSettings().setBlockNetworkImage(true);

        // 增加接口方法让webview调用
        webView.addJavascriptInterface(mView.getActivity(), "App");
        // 增加接口方法让js调用并且处理图片
        webView.addJavascriptInterface(new MJavascriptInterface(), "imageListener");
        // 页面加载期间先屏蔽图片
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Images are blocked again at the start of every page load.
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Steps after loading: hide the progress indicator, unblock images, then resize to
                // the body height, call show with the content quoted as a JavaScript string, and
                // call getImage, in that order.
                mView.hideProgressLoading();
                webView.getSettings().setBlockNetworkImage(false);
                // 调用js中的函数：resize(heightInt);
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                // 调用js中的函数：show();
                webView.loadUrl("javascript:show(" + JSONObject.quote(content) + ");");
                // 调用js中的函数：getImage();
                webView.loadUrl("javascript:getImage();");
                // The Handler is created on the UI thread that runs onPageFinished; one second
                // later it marks info loading as done in the base-class flag.
                new Handler().postDelayed((() -> {

                    mInfoLoadingDone = true;
                }), 1000);
            }

        });
        //添加WebChromeClient,处理alert等弹窗
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 功能：评论按钮点击回调
     */
    @Override
    protected void setOnClick() {
        // Fast double clicks are ignored, and the reply dialog opens only when tokenVerify returns
        // true.
        mAdapter.setOnItemClickListener((v, id, userId, position) -> {
            LogUtils.d(TAG, "pos:" + position);
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // 未登录时不弹出回复框
            if (mView.tokenVerify()) {
                replyDialogShow(id, userId, position);
            }
        });
    }

    /**
     * 功能：分享
     */
    @Override
    public void share() {
        // Shares with type 1 and the news id as a string; before initInfo succeeds, the title and
        // description are still null and the image URL is "".
        ShareUtil.shareInit(1, String.valueOf(mNewsId),
                mTitle, mDesc, mImgUrl);
    }

    /**
     * 功能：关注链接状态改变
     * @param command  关注状态命令
     */
    @Override
    protected void onChange(String command) {
        LogUtils.d(TAG, "onChange:" + command);
        String flag = "";
        String action = "";
        try {
            // The command is JSON with "follow" and "type" keys; if parsing fails, both stay ""
            // and no state changes.
            JSONObject jsonObject = new JSONObject(command);
            flag = jsonObject.getString("follow");
            action = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("com.zenmelia.zenmelia.follow".equals(action)) {
            // Only "0" means not following; any other flag value shows the followed state.
            if ("0".equals(flag)) {    //取消关注
                followBtnState(false);
            } else {
                followBtnState(true);
            }
        }
    }

    @Override
    protected String[] getObserverEventType() {
        // The follow event is the only type registered, and it matches the action checked in
        // onChange.
        return new String[]{
                "com.zenmelia.zenmelia.follow"};
    }

    /**
     * 功能：跳转图片全屏页
     */
    private void toZoomActivity(ArrayList<String> lists, int pos) {
        // The gallery is started from the application context, not the activity.
        ZoomableActivity.goToPage(BaseApplication.getContext(), lists, pos);
    }

    /**
     * 功能：全屏
     */
    private void fullScreen() {
        // Switches the requested orientation: portrait becomes landscape, and any other
        // orientation becomes portrait.
        Configuration mConfiguration = mView.getActivity().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mView.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.i(TAG, "横屏");
        } else {
            mView.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.i(TAG, "竖屏");
        }
    }


    /**
     * Exposed to the page as imageListener; WebView calls its JavascriptInterface methods on a
     * background thread, not the UI thread.
     */
    class MJavascriptInterface {
        /**
         * 功能：js调用方法
         * @param imgUrl   图片地址
         * @param nowImgUrl 当前图片地址
         */
        @JavascriptInterface
        public void openImage(String imgUrl, String nowImgUrl) {
            LogUtils.d(TAG, "openImages:" + imgUrl);
            // imgUrl is a comma-separated list of image URLs; an empty string opens nothing.
            if (imgUrl.length() == 0) {
                LogUtils.d(TAG, "图片数组为空");
                return;
            }
            String[] split = imgUrl.split(",");
            List<String> lists1 = new ArrayList<>(Arrays.asList(split));
            if (lists1 == null) {
                return;
            }
            // 先遍历清洗图片
            ArrayList<String> lists = new ArrayList<>();
            // Removes duplicates and keeps first-seen order, so "a,b,a,c" becomes [a, b, c].
            for (String str : lists1) {
                for (int i = 0; i < lists1.size(); i++) {
                    if (!lists.contains(str)) {
                        lists.add(str);
                    }
                }
            }
            // 播放的时候，选择第一张图片，默认为0
            int initPosition = 0;
            // Picks the index of nowImgUrl in the de-duplicated list, so "c" in [a, b, c] gives 2;
            // if it is not found, the gallery starts at 0.
            for (int j = 0; j < lists.size(); j++) {
                if (nowImgUrl.equals(lists.get(j))) {
                    initPosition = j;
                }
            }
            toZoomActivity(lists, initPosition);
        }

    }

}
