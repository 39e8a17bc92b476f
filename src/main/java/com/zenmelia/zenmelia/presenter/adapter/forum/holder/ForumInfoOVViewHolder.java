/*
 * Shows one forum post's HTML content in a WebView inside a spring-back scroll view, as a
 * RecyclerView item. bindData stores the view callbacks and interactor, wires a scroll callback,
 * starts loading the content and hides the item. The WebViewClient's onPageFinished then unblocks
 * images, calls the page's lazyload() script, injects click handlers on every img and shows the
 * item after a delay. Image clicks come back through MJavascriptInterface, registered as
 * imageListener, and open a zoomable gallery. Every link tap is intercepted, and only the floor
 * branch acts.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum.holder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.scroll.SpringBackScrollView;
import com.zenmelia.zenmelia.common.widget.webview.CustomWebView;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoOVView;

import java.util.ArrayList;
import java.util.Arrays;

public class ForumInfoOVViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "ForumInfoOVViewHolder";

    private ForumInteractor mInteractor;
    private IForumInfoOVView mView;

    public CustomWebView getmWebView() {
        return mWebView;
    }

    public SpringBackScrollView getScrollView() {
        return mScrollView;
    }

    private CustomWebView mWebView;//paper内容展示

    private SpringBackScrollView mScrollView;//滚动监听顶部view

    /**
     * Both views have nested scrolling enabled so the web content and the outer scroll view can
     * share scroll gestures.
     */
    public ForumInfoOVViewHolder(View itemView) {
        super(itemView);
        mWebView = itemView.findViewById(R.id.activity_forum_info_web);
        mScrollView = itemView.findViewById(R.id.activity_forum_info_scroll);
        mWebView.setNestedScrollingEnabled(true);
        mScrollView.setNestedScrollingEnabled(true);
    }

    /**
     * mView and mInteractor are assigned first because the scroll callback and the WebViewClient
     * installed below call mView. The item is left INVISIBLE here and only becomes VISIBLE from
     * the delayed task in onPageFinished.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(Forum result, IForumInfoOVView view, ForumInteractor interactor) {

        mInteractor = interactor;
        mView = view;
        mItemView = itemView;

        LogUtils.d(TAG,"bindData");

        //滚动监听
        setScrollListener();

        //内容
        initContent(result.getContent());

        itemView.setVisibility(View.INVISIBLE);
    }

    /**
     * Measuring with two UNSPECIFIED specs of size 0 lets the host's WebView size itself to its
     * whole content rather than to a parent bound. Each scroll change of mWebView then calls the
     * page's lazyload() function, so this depends on the loaded content defining it.
     */
    private void setScrollListener() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mView.getWebview().measure(w, h);

        //scrollview滚动，辅助webview图片加载机制实现
        mWebView.setOnScrollChangedCallback((l,t,oldl,oldt) -> {
            mWebView.loadUrl("javascript:lazyload()");
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initContent(String content) {

        LogUtils.d(TAG, "content:" + content);

        LogUtils.d(TAG,"initContent");

        //加载html
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        // 打开本地缓存提供JS调用
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the lazyload() calls and the injected click script. The
        // network image block set below stays on until onPageFinished clears it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        //图片阻塞，加载速度
        mWebView.getSettings().setBlockNetworkImage(true);

        //添加js监听 这样html就能调用客户端
        mWebView.addJavascriptInterface(new MJavascriptInterface(), "imageListener");

        // Together with the wide viewport, overview mode fits the page width to the screen.
        webSettings.setLoadWithOverviewMode(true);

        //点击链接时的回调
        mWebView.setWebViewClient(new WebViewClient() {
            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //滚动对顶
                mScrollView.scrollTo(0,0);

                //辅助加载图片
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Re-measuring after the page has finished lets the WebView take the loaded page's
                // size before images are unblocked and lazyload() runs.
                mView.getWebview().measure(w, h);

                //打开图片加载
                mWebView.getSettings().setBlockNetworkImage(false);
                mWebView.loadUrl("javascript:lazyload()");

                //加载js代码
                String javascript = "javascript: (function() {\n" +
                        "    var objs = document.getElementsByTagName(\"img\");\n" +
                        "    var imgSrc;\n" +
                        "    for (var i = 0; i < objs.length; i++) {\n" +
                        "        if (objs[i].parentNode.getAttribute(\"class\") == \"avatar\") continue;\n" +
                        "        if (imgSrc === undefined) {\n" +
                        "            imgSrc = objs[i].src;\n" +
                        "        }\n" +
                        "        imgSrc = imgSrc + \",\" + objs[i].src;\n" +
                        "    }\n" +
                        "    for (var i = 0; i < objs.length; i++) {\n" +
                        "        objs[i].onclick = function() {\n" +
                        "            if (this.parentNode.getAttribute(\"class\") == \"avatar\") window.imageListener.toUserInfo(\"0\");\n" +
                        "            else window.imageListener.openImage(imgSrc.toString(), this.src);\n" +
                        "        }\n" +
                        "    }\n" +
                        "})()";
                // The script joins every img src, except those whose parent has class avatar, into
                // one comma string. The first src goes in twice, once when set and once when
                // appended, so images a and b give "a,a,b". Avatar clicks call toUserInfo with a
                // fixed "0"; other clicks pass the list and the clicked src to openImage.
                mWebView.loadUrl(javascript);//加载该js代码

                // The Handler posts to the thread running onPageFinished. The progress indicator
                // is hidden and the item revealed 500 ms after the page finishes.
                new Handler().postDelayed(() -> {
                    mView.hideProgressLoading();
                    itemView.setVisibility(View.VISIBLE);
                },500);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matching uses contains and the checks run in order, so the first hit wins. For
                // example, a URL holding both "head" and "floor" takes the head branch.
                if (url.contains("head")){
                    //用户详情

                }else if(url.contains("floor")){
                    //评论
                    if (mView.tokenVerify()){
                        mView.showCommentDialog(1,"",0);//评帖子

                        // For a url such as "floor:12p3", splitting on ":" gives ["floor",
                        // "12p3"], and splitting the second part on "p" logs "12". This expects a
                        // colon after "floor".
                        String[] containFloor = url.split(":");
                        LogUtils.d(TAG, "--->floor:" + containFloor[1].split("p")[0]);
                    }
                }else if (url.contains("tel:")){
                    //电话

                }else if (url.contains("mailto:")){
                    //邮件

                }else if (url.contains("smsto:")){
                    //短信

                }

                // Returning true for every URL keeps the WebView from navigating anywhere by
                // itself.
                return true;
            }
        });

        //设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Set in bindData to the itemView the holder was built with, so getItemView returns null
     * before the first bind.
     */
    private View mItemView;
    public View getItemView() {
        return mItemView;
    }

    class MJavascriptInterface {

        /**
         * images is the comma-joined src list from the injected script and url is the clicked src.
         * An empty list string returns without opening anything.
         */
        @JavascriptInterface
        public void openImage(String images, String url) {
            LogUtils.d(TAG, "openImages:" + images);

            if (images.length() == 0) {
                LogUtils.d(TAG, "图片数组为空");
                return;
            }

            String[] arr = images.split(",");

            //字符数组 -》 集合
            ArrayList<String> imgList = new ArrayList<>(Arrays.asList(arr));
            if (imgList == null)
            {
                return;
            }
            //去重
            ArrayList<String> newList = new ArrayList<>();
            for(String info:imgList)
            {
                for(int i = 0;i < imgList.size();i++)
                {
                    if(!newList.contains(info)){
                        newList.add(info);
                    }
                }
            }

            //获取当前点击图片位置
            int index = 0;
            // If the clicked src is not in the list, the gallery opens at 0. With [a, b] and url
            // b, index becomes 1.
            for (int i = 0;i<newList.size();i++){
                if (url.equals(newList.get(i))){
                    index = i;
                }
            }

            toZoomActivity(newList,index);

        }

        @JavascriptInterface
        public void toUserInfo(String u_id) {
            mView.toPersonalActivity(u_id);
        }
    }

    /**
     * Starts the zoomable gallery from the application context, not an activity, at the given
     * position in imgs.
     */
    private void toZoomActivity(ArrayList<String> imgs, int position) {
        //打开放大缩小的activity
        ZoomableActivity.goToPage(BaseApplication.getContext(), imgs, position);//跳转文章放大
    }

}
