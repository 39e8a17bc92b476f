/*
 * Drives a profile screen for either a media account (type 2) or a user. It fetches the header
 * info, fills the name, avatar, description and counters, and runs three paged lists (forum posts,
 * news and videos) behind tabs. initUI must run first: it stores id, type and source, takes every
 * widget from IMyInfoView, configures the XRecyclerViews, builds the adapters and requests the
 * first pages. Each list keeps its own first-load flag, refresh flag and next-page counter; the
 * BaseSubscribe callbacks update them, and onRefresh and onLoadMore read them for whichever tab
 * button is selected. follow flips the follow button before the server answers and keeps the state
 * in the button's tag, which sendNotify broadcasts once the request succeeds.
 */
package com.zenmelia.zenmelia.presenter.presenter.me.info;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.Notify;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.share.ShareUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.decoration.NineItemDecoration;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.MyVideoAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.info.MyInfoForumAdapter;
import com.zenmelia.zenmelia.presenter.adapter.me.info.MyInfoNewsAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.info.IMyInfoPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the loading listener for all three lists, so onRefresh and onLoadMore have to work out
 * which list to serve from the selected tab button.
 */
public class MyInfoPresenter implements IMyInfoPresenter ,XRecyclerView.LoadingListener{

    private static final String TAG = "MyInfoPresenter";

    /**
     * The screen: every widget is taken through its getters, and it also opens detail screens and
     * shows or hides each list's loading indicator.
     */
    private IMyInfoView mView;
    /**
     * Every network request in this class goes through here, with results delivered to
     * BaseSubscribe callbacks.
     */
    private UserInteractor mInteractor;

    /**
     * Tab buttons whose selected state is set only by tabSelected and tabClear; onRefresh and
     * onLoadMore check it to pick a list.
     */
    private LinearLayout mVideoBtn;
    private LinearLayout mNewsBtn;
    private LinearLayout mForumBtn;
    private TextView mTvVideo;
    private TextView mTvNews;
    private TextView mTvForum;
    private View mNewsLine;
    private View mVideoLine;
    private View mForumLine;

    /**
     * Tab text colours, resolved in initView, so tabSelected must not run before initView.
     */
    private int mSelectedColor;
    private int mUnselectColor;
    private XRecyclerView mRvVideo;
    private XRecyclerView mRvNews;
    private XRecyclerView mRvForum;


    private List<Video> mVideoData;
    private MyVideoAdapter mVideoAdapter;

    private List<News> mNewsData;
    private MyInfoNewsAdapter mNewsAdapter;

    private List<Forum> mForumData;
    private MyInfoForumAdapter mForumAdapter;

    /**
     * Profile id, passed as a string to most requests and parsed to an int for the media info
     * request.
     */
    private String mId;
    /**
     * 2 means a media account and any other value a user; it chooses the info request, the share
     * type and whether the news tab shows.
     */
    private int mType;
    /**
     * Filled from the info response and read by share; mDesc is assigned only on the media path.
     */
    private String mDesc;
    private String mIcon;
    private String mName;
    /**
     * Source value: 1 shows the name and follow button, any other value shows the editor button
     * and reloads news.
     */
    private int mFrom;
    /**
     * Id whose forum list is fetched: the user id from preferences for media not opened with from
     * 1, and mId for users.
     */
    private String mUId;

    /**
     * Containers for each tab's content; tabSelected makes one of them visible for index 0 to 2.
     */
    private RelativeLayout mRlVideo;
    private RelativeLayout mRlNews;
    private RelativeLayout mRlForum;

    public MyInfoPresenter(IMyInfoView view, UserInteractor interactor){
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * 初始化UI
     * @param id        id
     * @param type      2 为媒体，其余为用户
     * @param from      来源
     */
    @Override
    public void initUI(String id, int type, int from) {
        mId = id;
        mType = type;
        mFrom = from;

        // The follow drawables must be loaded before any info response reaches followBtnState.
        mFollowUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.my_info_follow_unselect);
        mFollowSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.my_info_follow_select);

        initUser();
        // initView must come before tabSelected and the list requests, because it fetches the tab
        // widgets and configures the recycler views they use.
        initView();
        // The adapters are created before any list request, so each success callback has an
        // adapter to fill.
        mVideoAdapter = new MyVideoAdapter();
        mNewsAdapter = new MyInfoNewsAdapter(mView.getActivity(),mInteractor,mView);
        mForumAdapter = new MyInfoForumAdapter(mView.getActivity(),mView);
        //若type为2则为媒体
        if (type == 2) {
            // For media the news tab is shown and its first page is requested at once.
            mNewsBtn.setVisibility(View.VISIBLE);
            initNewsData(1);
            // mUId is set here only when mFrom is not 1, and then it is the id stored in
            // preferences, not mId.
            if (mFrom != 1){
                long uid = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingUId();
                mUId = String.valueOf(uid);
            }

        }else {
            // Users get no news tab, and their forum list is fetched by their own id.
            mNewsBtn.setVisibility(View.GONE);
            mUId = mId;

        }
        // Index 0 is the forum tab, so it opens first for both types.
        tabSelected(0);

        //视频
        initVideoData(1);
        //论坛
        initForumData(1);

    }

    /**
     * Background drawables for the follow button, loaded in initUI and swapped by followBtnState.
     */
    private Drawable mFollowSelected;
    private Drawable mFollowUnSelect;
    /**
     * 分享
     */
    @Override
    public void share() {
        // Falls back to a fixed description when none was loaded. For users, this class never
        // assigns mDesc.
        String desc;
        if (StringUtil.isNullString(mDesc)){
            desc = "示例社区";
        }else{
            desc = mDesc;
        }
        int type;
        // Share type 6 for media and 7 for users. The id, name, description and icon go unchanged
        // to ShareUtil.shareInit.
        if (mType == 2){
            type = 6;
        }else {
            type = 7;
        }
        ShareUtil.shareInit(type,String.valueOf(mId),mName,desc,mIcon);
    }

    /**
     * Caches every widget from the view and sets up the lists; it must run before tabSelected,
     * tabClear or any list request.
     */
    private void initView() {
        mVideoBtn = mView.getVideoBtn();
        mNewsBtn = mView.getNewsBtn();
        mForumBtn = mView.getForumBtn();
        mTvVideo = mView.getTvVideo();
        mTvNews = mView.getTvNews();
        mTvForum = mView.getTvForum();

        mNewsLine = mView.getNewsLine();
        mVideoLine = mView.getVideoLine();
        mForumLine = mView.getForumLine();

        mRvVideo = mView.getRvVideo();
        mRvNews = mView.getRvNews();
        mRvForum = mView.getRvForum();

        mRlNews = mView.getRlNews();
        mRlVideo = mView.getRlVideo();
        mRlForum = mView.getRlForum();
        initRv();

        // Read after initRv, and before any tab is selected.
        mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(),R.color.me_tab_text_selected);
        mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(),R.color.me_tab_text_unselect);

    }

    /**
     * Clears all tabs, then highlights one: 0 is forum, 1 news and 2 video. Any other index leaves
     * every tab unselected and every container hidden.
     */
    @Override
    public void tabSelected(int index) {
        tabClear();
        if (index == 0){
            mTvForum.setTextColor(mSelectedColor);
            mForumLine.setVisibility(View.VISIBLE);
            mForumBtn.setSelected(true);
            mRlForum.setVisibility(View.VISIBLE);
        }else if (index == 1){
            mTvNews.setTextColor(mSelectedColor);
            mNewsLine.setVisibility(View.VISIBLE);
            mNewsBtn.setSelected(true);
            mRlNews.setVisibility(View.VISIBLE);
        }else if (index == 2){
            mTvVideo.setTextColor(mSelectedColor);
            mVideoLine.setVisibility(View.VISIBLE);
            mVideoBtn.setSelected(true);
            mRlVideo.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Resets all three tabs to the unselected colour, a hidden underline, an unselected button and
     * a gone container.
     */
    private void tabClear(){

        mTvForum.setTextColor(mUnselectColor);
        mTvNews.setTextColor(mUnselectColor);
        mTvVideo.setTextColor(mUnselectColor);

        mForumLine.setVisibility(View.INVISIBLE);
        mNewsLine.setVisibility(View.INVISIBLE);
        mVideoLine.setVisibility(View.INVISIBLE);

        mForumBtn.setSelected(false);
        mNewsBtn.setSelected(false);
        mVideoBtn.setSelected(false);

        mRlForum.setVisibility(View.GONE);
        mRlNews.setVisibility(View.GONE);
        mRlVideo.setVisibility(View.GONE);

    }


    /**
     * 初始化用户
     * 若是媒体则需特殊处理
     */
    @SuppressLint("SetTextI18n")
    private void initUser() {
        // Type 2 loads media info and any other type loads user info; both fill the same header
        // widgets.
        if (mType == 2){
            initMediaInfo();
        }else {
            initUserInfo();
        }
    }

    private void initMediaInfo(){
        // mId must be a decimal integer string here, or Integer.valueOf throws before the request
        // is made.
        mInteractor.getMediaInfo(Integer.valueOf(mId), new BaseSubscribe<Response<Media>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()){
                    // The response data is expected to be a map holding an info entry, which
                    // BeanUtil converts to Media.
                    Map<String, Object> map = (Map<String, Object>)((Map)result.getData()).get("info");

                    Media media = BeanUtil.getInstance().map2Bean(map, Media.class);
                    LogUtils.d(TAG,"media:"+media.toString());
                    mIcon = media.getIcon();
                    ImageUtil.setImageUrlForIcon(mIcon,mView.getIcon(),false);
                    mName = media.getName();
                    // initName needs mName, set just above; when mFrom is not 1 it also reloads
                    // the news list.
                    initName();
                    mDesc = media.getIntroduce();
                    // The description row is hidden when the introduction is empty; otherwise it
                    // is shown with a fixed prefix.
                    if (StringUtil.isNullString(mDesc)){
                        mView.getDesc().setVisibility(View.GONE);
                    }else {
                        mView.getDesc().setVisibility(View.VISIBLE);
                        mView.getDesc().setText("简介:"+mDesc);
                    }

                    // The counters map crosswise: the news counter shows forumNum and the friend
                    // counter shows videoNum.
                    int newsNum = media.getForumNum();
                    int likeNum = media.getLikeNum();
                    int followNum = media.getFollowNum();
                    int fansNum = media.getFansNum();
                    int friendNum = media.getVideoNum();

                    // The empty-string prefix turns each int into text; passing the int itself to
                    // setText would make Android treat it as a string resource id.
                    mView.getNewsNum().setText(""+newsNum);
                    mView.getLikeNum().setText(""+likeNum);
                    mView.getFollowNum().setText(""+followNum);
                    mView.getFansNum().setText(""+fansNum);
                    mView.getFriendNum().setText(""+friendNum);

                    // As for users: an isCollect value of 0 means not followed.
                    followBtnState(media.getIsCollect() != 0);
                }else {
                    // On a failed response, BaseConfig decides how to react to the code and
                    // message, and the header stays as it was.
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initUserInfo(){
        // Unlike the media request, this one sends the id as a string, so no parsing is needed.
        mInteractor.getInfo(mId, new BaseSubscribe<Response<User>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()){
                    Map<String, Object> map = (Map<String, Object>)((Map)result.getData()).get("info");
                    User user = BeanUtil.getInstance().map2Bean(map, User.class);

                    LogUtils.d(TAG,"User:"+user.toString());
                    mIcon = user.getIcon();
                    ImageUtil.setImageUrlForIcon(mIcon,mView.getIcon(),false);
                    mName = user.getUsername();
                    initName();

                    // Users have no description row, so it is always hidden and mDesc stays unset.
                    mView.getDesc().setVisibility(View.GONE);

                    int newsNum = user.getForumNum();
                    int likeNum = user.getLikeNum();
                    int followNum = user.getFollowNum();
                    int fansNum = user.getFansNum();
                    int friendNum = user.getVideoNum();

                    mView.getNewsNum().setText(""+newsNum);
                    mView.getLikeNum().setText(""+likeNum);
                    mView.getFollowNum().setText(""+followNum);
                    mView.getFansNum().setText(""+fansNum);
                    mView.getFriendNum().setText(""+friendNum);

                    // isCollect 0 means not followed; any other value counts as followed.
                    int isFollow = user.getIsCollect();
                    if (isFollow == 0){
                        followBtnState(false);
                    }else {
                        followBtnState(true);

                    }
                }else {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 初始化R.V.
     */
    private void initRv() {
        // Each list starts hidden and is shown only after its first successful response.
        mRvForum.setVisibility(View.GONE);
        LinearLayoutManager manager1 = new LinearLayoutManager(mView.getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRvForum.setLayoutManager(manager1);
        // 25 is handed to XRecyclerView as the style for both the refresh and the load-more
        // indicators.
        mRvForum.setRefreshProgressStyle(25);
        mRvForum.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is off and load-more is on; this presenter is the loading listener.
        mRvForum.setPullRefreshEnabled(false);
        mRvForum.setLoadingMoreEnabled(true);
        mRvForum.setLoadingListener(this);
        mRvForum.setHasFixedSize(true);
        // The threshold 7 is given to XRecyclerView to decide how close to the end load-more
        // fires.
        mRvForum.setLimitNumberToCallLoadMore(7);
        mRvForum.setFootViewText("正在加载...","到底了");
        // The footer gets a minimum height of 100 px and 50 px of bottom padding.
        mRvForum.getFootView().setMinimumHeight(100);
        mRvForum.getFootView().setPadding(0,0,0,50);

        mRvVideo.setVisibility(View.GONE);
        // Videos use a three-column grid with a 2 dp gap from NineItemDecoration. This list sets
        // no load-more threshold and no footer padding.
        GridLayoutManager layoutManager = new GridLayoutManager(mView.getActivity(),3);
        mRvVideo.setLayoutManager(layoutManager);
        mRvVideo.addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(), 2.0F), 3));
        mRvVideo.setRefreshProgressStyle(25);
        mRvVideo.setLoadingMoreProgressStyle(25);
        mRvVideo.setPullRefreshEnabled(false);
        mRvVideo.setLoadingMoreEnabled(true);
        mRvVideo.setLoadingListener(this);
        mRvVideo.setHasFixedSize(true);
        mRvVideo.setFootViewText("正在加载...","到底了");
        mRvVideo.getFootView().setMinimumHeight(100);

        // The news list uses the same settings as the forum list.
        mRvNews.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNews.setLayoutManager(manager);
        mRvNews.setRefreshProgressStyle(25);
        mRvNews.setLoadingMoreProgressStyle(25);
        mRvNews.setPullRefreshEnabled(false);
        mRvNews.setLoadingMoreEnabled(true);
        mRvNews.setLoadingListener(this);
        mRvNews.setHasFixedSize(true);
        mRvNews.setLimitNumberToCallLoadMore(7);
        mRvNews.setFootViewText("正在加载...","到底了");
        mRvNews.getFootView().setMinimumHeight(100);
        mRvNews.getFootView().setPadding(0,0,0,50);

    }

    /**
     * Video paging state. isFirstVideo stays true until the first successful page attaches the
     * adapter. isRefreshVideo goes to setData and triggers a scroll to the top. mNextPageVideo
     * starts at 2 because initUI loads page 1.
     */
    private boolean isFirstVideo = true;
    private boolean isRefreshVideo = false;
    private int mNextPageVideo = 2;
    private void initVideoData(int page) {
        // The indicator is hidden again on both success and error.
        mView.showVideoLoading();
        // Videos are fetched by mId and mType, not by mUId.
        mInteractor.getVideoListByUserId(mId, mType, page, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideVideoLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()){
                   // The counter advances on any successful response, empty or not. For example,
                   // page 3 succeeding leaves it at 4.
                   mNextPageVideo = page + 1;
                   List<Video> dataList = (List<Video>)((Map)result.getData()).get("dataList");
                   // On the first load, an empty page attaches the adapter with the empty view. On
                   // later loads, it marks the list as having no more pages.
                   if (dataList == null || dataList.size() == 0){
                       mVideoAdapter.setData(Collections.<Video>emptyList(),isRefreshVideo);
                       if (isFirstVideo){
                           mRvVideo.setEmptyView(mView.getTvVideoEmpty());
                           mRvVideo.setAdapter(mVideoAdapter);
                           mRvVideo.setVisibility(View.VISIBLE);
                       }else {
                           mVideoAdapter.notifyDataSetChanged();
                           mRvVideo.setNoMore(true);
                       }
                   }else {
                       mVideoData = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
                       LogUtils.d(TAG,"video:"+mVideoData.toString());
                       mVideoAdapter.setData(mVideoData,isRefreshVideo);
                       if (isFirstVideo){
                           mRvVideo.setAdapter(mVideoAdapter);
                           mRvVideo.setVisibility(View.VISIBLE);

                       }else {
                           mVideoAdapter.notifyDataSetChanged();
                       }

                       // After a refresh, the list jumps back to its first item.
                       if (isRefreshVideo){
                           mRvVideo.scrollToPosition(0);
                       }
                   }
                   // Cleared after any successful response, so later pages reuse the attached
                   // adapter and only notify it.
                   isFirstVideo = false;
                   // setOnClick runs after every successful page of any list, not just the first.
                   setOnClick();
                }else {
                    // On a failed response the counter and flags stay unchanged, so the same page
                    // is requested next time.
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);

                }


            }

            @Override
            public void onError(Throwable e) {
                // The indicator is hidden before the error reaches the base subscriber.
                mView.hideVideoLoading();
                super.onError(e);
            }
        });
    }

    /**
     * News paging state; the flags and counter mean the same as for videos.
     */
    private boolean isFirstNews = true;
    private boolean isRefreshNews = false;
    private int mNextPageNews = 2;

    private void initNewsData(int page) {
        mView.showNewsLoading();
        // News is requested by page only, with no profile id.
        mInteractor.getMyNews(page, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                mView.hideNewsLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()){
                    // As with videos, even an empty successful page moves the counter on.
                    mNextPageNews = page + 1;
                    List<News> dataList = (List<News>)((Map)result.getData()).get("dataList");
                    if (dataList == null || dataList.size() == 0){
                        mNewsAdapter.setData(Collections.<News>emptyList(),isRefreshNews);
                        if (isFirstNews){
                            mRvNews.setVisibility(View.VISIBLE);
                            mRvNews.setEmptyView(mView.getTvNewsEmpty());
                            mRvNews.setAdapter(mNewsAdapter);
                        }else {
                            mNewsAdapter.notifyDataSetChanged();
                            mRvNews.setNoMore(true);
                        }
                    }else {
                        LogUtils.d(TAG,"news:"+dataList.toString());
                        mNewsData = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
                        mNewsAdapter.setData(mNewsData,isRefreshNews);
                        if (isFirstNews){
                            mRvNews.setAdapter(mNewsAdapter);
                            mRvNews.setVisibility(View.VISIBLE);

                        }else {
                            mNewsAdapter.notifyDataSetChanged();
                        }

                        if (isRefreshNews){
                            mRvNews.scrollToPosition(0);
                        }

                    }
                    isFirstNews = false;
                    setOnClick();
                }else {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);

                }
            }

            @Override
            public void onError(Throwable e) {
                // The error goes to the base subscriber before the indicator is hidden.
                super.onError(e);
                mView.hideNewsLoading();

            }
        });
    }



    /**
     * 请求论坛数据
     */
    private boolean isFirstForum = true;
    /**
     * Forum paging state; the flags and counter mean the same as for videos.
     */
    private boolean isRefreshForum = false;
    private int mNextPageForum = 2;

    private void initForumData(int page) {
        mView.showForumLoading();
        // Forum posts are fetched by mUId, which initUI derived from the type and source.
        mInteractor.getForumList(mUId, page, new BaseSubscribe<Response<Forum>>() {
            @Override
            public void onSuccess(Response<Forum> result) {
                mView.hideForumLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()){
                    mNextPageForum = page + 1;
                    List<Forum> dataList = (List<Forum>)((Map)result.getData()).get("dataList");
                    if (dataList == null || dataList.size() == 0){
                        mForumAdapter.setData(Collections.<Forum>emptyList(),isRefreshForum);
                        if (isFirstForum){
                            mRvForum.setEmptyView(mView.getTvForumEmpty());
                            mRvForum.setAdapter(mForumAdapter);
                            mRvForum.setVisibility(View.VISIBLE);
                        }else {
                            mForumAdapter.notifyDataSetChanged();
                            mRvForum.setNoMore(true);
                        }

                    }else {
                        mForumData = BeanUtil.getInstance().map2BeanForList(dataList, Forum.class);
                        // String.valueOf makes a null list log as the text null.
                        LogUtils.d(TAG,"forumList:"+String.valueOf(mForumData));
                        mForumAdapter.setData(mForumData,isRefreshForum);
                        if (isFirstForum){
                            mRvForum.setAdapter(mForumAdapter);
                            mRvForum.setVisibility(View.VISIBLE);

                        }else {
                            mForumAdapter.notifyDataSetChanged();
                        }

                        if (isRefreshForum){
                            mRvForum.scrollToPosition(0);
                        }

                    }
                    isFirstForum = false;
                    setOnClick();

                }else {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);

                }

            }

            @Override
            public void onError(Throwable e) {
                mView.hideForumLoading();
                super.onError(e);
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void setOnClick() {

        // Item clicks open the forum detail screen, and are ignored when ButtonUtils reports a
        // fast double click.
        mForumAdapter.setOnItemClickListener((v, id, position) -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            mView.toForumInfoActivity(id);
        });
        // Image loading pauses while the list scrolls and resumes once it is idle.
        mRvForum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停止
                    ImageUtil.imageResume();
                } else {
                    ImageUtil.imagePause();
                }
            }
        });

        //资讯点击事件
        mNewsAdapter.setOnItemClickListener((v, index,type) -> {
            // Type 4 opens the video news screen and any other type the plain news screen; the
            // type is logged before the double-click check.
            LogUtils.d("MyInfoPresenter","type:"+type);
            if (ButtonUtils.isFastDoubleClick()) return;
            if (type == 4){
                mView.toNewsVideoInfoActivity(index);
            }else {
                mView.toNewsInfoActivity(index);
            }

        });
        // The same pause-and-resume image handling as for the forum list.
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停止
                    ImageUtil.imageResume();
                } else {
                    ImageUtil.imagePause();
                }
            }
        });

        //视频点击事件
        mVideoAdapter.setOnItemClickListener((v, id, pos) -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            // The player receives the clicked video's id and the user id of the item at that
            // adapter position.
            mView.toVideoPlayActivity(id,String.valueOf(mVideoAdapter.getItem(pos).getUserId()));
        });
    }

    /**
     * After a 3000 ms delay, reloads page 1 of the selected tab as a refresh, which scrolls it to
     * the top. If no tab button is selected, nothing happens.
     */
    @Override
    public void onRefresh() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            if (mForumBtn.isSelected()){
                isRefreshForum = true;
                initForumData(1);
                // The counter is reset to 2 right after the request starts; a successful page 1
                // response also sets it to 2.
                mNextPageForum = 2;
                // refreshComplete is called as soon as the request is issued, not when it returns.
                mRvForum.refreshComplete();
            }else if (mNewsBtn.isSelected()){
                isRefreshNews= true;
                initNewsData(1);
                mNextPageNews = 2;
                mRvNews.refreshComplete();
            }else if (mVideoBtn.isSelected()){
                isRefreshVideo= true;
                initVideoData(1);
                mNextPageVideo = 2;
                mRvVideo.refreshComplete();
            }
        }, 3000);
    }

    @Override
    public void onLoadMore() {
        // Load-more also waits 3000 ms and acts only on the selected tab. The page counter moves
        // on when a page comes back successfully, also an empty one. Example: the first load-more
        // asks for page 2 and, once it has come, leaves the counter at 3. A failed page is asked
        // for again.
        new Handler().postDelayed(() -> {
            if (mForumBtn.isSelected()){
                // The refresh flag is cleared so the page goes to setData as a non-refresh and no
                // scroll to the top follows.
                isRefreshForum = false;
                initForumData(mNextPageForum);
                // loadMoreComplete follows the request immediately, before its response arrives.
                mRvForum.loadMoreComplete();
            }else if (mNewsBtn.isSelected()){
                isRefreshNews = false;
                initNewsData(mNextPageNews);
                mRvNews.loadMoreComplete();
            }else if (mVideoBtn.isSelected()){
                isRefreshVideo = false;
                initVideoData(mNextPageVideo);
                mRvVideo.loadMoreComplete();
            }
        }, 3000);
    }


    /**
     * With from 1, shows the bold name, a fixed toolbar title and the follow button. Any other
     * source shows the editor button, puts the name in the toolbar and reloads news page 1.
     */
    @SuppressLint("SetTextI18n")
    private void initName(){
        if (mFrom == 1){
            mView.getEditorBtn().setVisibility(View.GONE);
            mView.getName().setVisibility(View.VISIBLE);
            // The empty-string prefix shows the text null when no name was loaded.
            mView.getName().setText(""+mName);
            TextPaint p = mView.getName().getPaint();
            // Bold is faked on this TextView's own paint rather than through a typeface.
            p.setFakeBoldText(true);
            mView.getToolsTitle().setText("个人中心");
            mView.getUserFollowBtn().setVisibility(View.VISIBLE);

        }else {
            mView.getEditorBtn().setVisibility(View.VISIBLE);
            mView.getName().setVisibility(View.GONE);
            mView.getToolsTitle().setText(""+mName);
            // This runs for users too, although their news tab is hidden. For media it repeats the
            // page 1 request made in initUI, this time as a refresh.
            isRefreshNews = true;
            initNewsData(1);
            mView.getUserFollowBtn().setVisibility(View.GONE);
        }

    }

    /**
     * Besides the drawable, the tag "1" or "0" records the follow state, which follow toggles from
     * and sendNotify sends.
     */
    private void followBtnState(boolean isFollow){
        if (isFollow){
            mView.getUserFollowBtn().setBackgroundDrawable(mFollowSelected);
            mView.getUserFollowBtn().setTag("1");
        }else {
            mView.getUserFollowBtn().setBackgroundDrawable(mFollowUnSelect);
            mView.getUserFollowBtn().setTag("0");
        }
    }

    @Override
    public void follow() {
        // Without a connection it only shows a toast and leaves the button untouched.
        if (!NetUtils.isConnected(BaseApplication.getContext())){
            ToastUtil.showToast("网络异常");return;
        }
        // Toggles before the server answers: tag "0" becomes followed, and any other tag, null
        // included, becomes unfollowed.
        String tag = (String)mView.getUserFollowBtn().getTag();
        if ("0".equals(tag)){
            followBtnState(true);
        }else {
            followBtnState(false);
        }
        // The same request is used for following and unfollowing, with mId and mType.
        mInteractor.followMedia(mId, mType, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()){
                    // Listeners are told only after the server accepts the change.
                    sendNotify();
                    LogUtils.d(TAG,"关注用户成功");
                }else {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }
    /**
     * Sends two notifications: the bare action name, then a JSON string holding the action, mId
     * and the follow state as 0 or 1.
     */
    private void sendNotify(){
        //通知
        Notify.getInstance().sendNotify("com.zenmelia.zenmelia.follow");
        try {
            //设置全局广播发送类型
            JSONObject notify = new JSONObject();
            notify.put("type", "com.zenmelia.zenmelia.follow");
            notify.put("id", mId);
            // For example, after following, the tag is "1", so follow is 1; a null tag is sent as
            // 0. A non-numeric tag would throw in parseInt and skip the JSON notification.
            notify.put("follow", Integer.parseInt(mView.getUserFollowBtn().getTag() == null ? "0" : mView.getUserFollowBtn().getTag().toString()));
            Notify.getInstance().sendNotify(notify.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
