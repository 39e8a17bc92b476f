/*
 * Shows one person's short videos in a three-column list, with a header filled from their user or
 * media profile. initUI stores the id and type. It then calls initView, which sets up the list and
 * asks for page 1, and initUser, which loads the header by type: media info for type 2, user info
 * with badges otherwise. Paging state lives in isFirst, isRefresh and mNextPage. The first
 * successful page attaches the adapter, later pages refresh it, and load-more asks for mNextPage
 * after a three-second delay. mIcon keeps the header icon URL for getIconUrl once a profile
 * response arrives.
 */
package com.zenmelia.zenmelia.presenter.presenter.me;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.ninegrideview.decoration.NineItemDecoration;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.me.MyVideoAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.me.IMyVideoPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.IMyVideoView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 某人短视频动态Presenter
 */

public class MyVideoPresenter implements IMyVideoPresenter, XRecyclerView.LoadingListener {
    private static final String TAG = "MyVideoPresenter";
    private IMyVideoView mView;
    private UserInteractor mInteractor;
    private XRecyclerView mRecyclerView;
    private MyVideoAdapter mAdapter;
    private List<Video> mData;
    /**
     * isFirst stays true until a page succeeds, so the adapter is attached on the first successful
     * response even after earlier failures.
     */
    private boolean isFirst = true;
    private boolean isRefresh = false;
    /**
     * This is the page load-more will ask for: page + 1 of the last successful response. For
     * example, page 2 succeeding sets it to 3.
     */
    private int mNextPage = 2;
    private String mId;
    private int mType;
    /**
     * mIcon is null until a profile response sets it.
     */
    private String mIcon;

    public MyVideoPresenter(IMyVideoView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * 初始化UI
     */
    @Override
    public void initUI(String id, int type) {
        // mId and mType must be set before initView and initUser, since both start requests that
        // read them.
        mId = id;
        mType = type;
        LogUtils.d(TAG, "id:" + id + "\ntype:" + type);
        initView();
        initUser();
    }

    /**
     * 获取ICON的数据
     *
     * @return 返回数据
     */
    @Override
    public String getIconUrl() {
        return mIcon;
    }

    /**
     * 初始化View
     */
    private void initView() {
        mAdapter = new MyVideoAdapter();
        mRecyclerView = mView.getRecyclerView();
        GridLayoutManager layoutManager = new GridLayoutManager(mView.getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds 2dp spacing between cells of the three-column grid.
        mRecyclerView.addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(), 2), 3));
        mRecyclerView.setRefreshProgressStyle(25);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh is off and load-more is on. This presenter receives both callbacks
        // through setLoadingListener.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasFixedSize(true);

        // Sets the footer texts for loading and for the end of the list; the end text applies once
        // setNoMore(true) is called.
        mRecyclerView.setFootViewText("正在加载...", "到底了");
        mRecyclerView.getFootView().setMinimumHeight(100);

        // The first page is requested here, before initUser starts the header request.
        initData(1);
    }

    /**
     * 初始化用户数据
     */
    private void initUser() {
        // Type 2 shows the media label and hides the badge row. Other types do the reverse and
        // fill the badges from the user response.
        if (mType == 2) {
            mView.getLabel().setVisibility(View.VISIBLE);
            mView.getBadgeLin().setVisibility(View.GONE);
            initMediaInfo();
        } else {
            mView.getLabel().setVisibility(View.GONE);
            mView.getBadgeLin().setVisibility(View.VISIBLE);
            initUserInfo();
        }
    }

    /**
     * 初始化媒体信息
     */
    private void initMediaInfo() {
        mInteractor.getMediaInfo(Integer.valueOf(mId), new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                    Media media = BeanUtil.getInstance().map2Bean(map, Media.class);
                    LogUtils.d(TAG, "media:" + media.toString());
                    mIcon = media.getIcon();
                    ImageUtil.setImageUrlForIcon(mIcon, mView.getIcon(), false);
                    String name = media.getName();
                    mView.getName().getPaint().setFakeBoldText(true);
                    mView.getName().setText(name);
                    int tabNameInt = media.getTabName();
                    // The media tab name arrives as an int and is passed as text to
                    // BaseConfig.getMediaLabel.
                    String tabName = BaseConfig.getMediaLabel(String.valueOf(tabNameInt));
                    mView.getLabel().setVisibility(View.VISIBLE);
                    mView.getTvLabel().setText(tabName);
                    mView.getAuthor().setText("越野e族自媒体作者");
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        mInteractor.getInfo(mId, new BaseSubscribe<Response<User>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                    User user = BeanUtil.getInstance().map2Bean(map, User.class);
                    LogUtils.d(TAG, "User:" + user.toString());
                    mIcon = user.getIcon();
                    ImageUtil.setImageUrlForIcon(mIcon, mView.getIcon(), false);
                    String name = user.getUsername();
                    mView.getName().getPaint().setFakeBoldText(true);
                    mView.getName().setText(name);
                    // Badges need the full User, so they are built only after a successful user
                    // response.
                    initBadge(user);
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param page 页数
     */
    private void initData(int page) {
        // showLoading is matched by hideLoading in both the success and the error callbacks.
        mView.showLoading();
        mInteractor.getVideoListByUserId(mId, mType, page, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // mNextPage advances on any successful result, including an empty page.
                    mNextPage = page + 1;
                    List<Video> dataList = (List<Video>) ((Map) result.getData()).get("dataList");
                    if (dataList == null || dataList.size() == 0) {
                        // An empty page still passes an empty list to the adapter with the current
                        // refresh flag. On the first load the empty view is attached together with
                        // the adapter; on a later load the list is marked as having no more items.
                        mAdapter.setData(Collections.EMPTY_LIST, isRefresh);
                        if (isFirst) {
                            mRecyclerView.setEmptyView(mView.getEmpty());
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.setNoMore(true);
                        }
                    } else {
                        // Items arrive as raw maps and are converted to Video with BeanUtil.
                        // setData also receives isRefresh, which onRefresh sets and onLoadMore
                        // clears.
                        mData = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
                        LogUtils.d(TAG, "list:" + mData.toString());
                        mAdapter.setData(mData, isRefresh);
                        if (isFirst) {
                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // After a refresh the list returns to the top.
                        if (isRefresh) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                    isFirst = false;
                    // The click listener is set again after every successful page.
                    setOnClick();
                } else {
                    // A failed result code leaves isFirst and mNextPage unchanged; the loading
                    // indicator was already hidden above.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * 设置点击监听
     */
    private void setOnClick() {
        mAdapter.setOnItemClickListener((v, id, pos) -> {
            // ButtonUtils drops fast repeated taps before the player is opened with the item's id.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            mView.toVideoPlayActivity(id);
        });
    }

    /**
     * 初始化勋章
     */
    private void initBadge(User item) {
        List<String> badges = item.getMedalImages();
        // size is 0 for a null list, so both a null and an empty list hide the badge button.
        int size = badges == null ? 0 : badges.size();
        if (badges == null || size == 0) {
            mView.getBadgeBtn().setVisibility(View.GONE);
        } else {
            // At most five badges are shown; with seven URLs, only the first five are drawn.
            if (size > 5) {
                badges = badges.subList(0, 5);
            }
            mView.getBadgeBtn().setVisibility(View.VISIBLE);
            // Old badge views are removed first, so a second response does not add duplicates.
            mView.getBadgeLin().removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its layout params are read. addView gives it default
                // params from the parent, which the cast below expects to be LinearLayout params;
                // before it is added, getLayoutParams returns null.
                mView.getBadgeLin().addView(drawee);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each badge is a 12dp square with a 3dp margin on its right.
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3f), 0);
                drawee.setLayoutParams(params);

                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // new Handler() posts to the looper of the calling thread. After three seconds, page 1 is
        // requested with isRefresh set. refreshComplete runs right after the request is sent, not
        // when it returns.
        new Handler().postDelayed(() -> {
            isRefresh = true;
            initData(1);
            // mNextPage is reset here, and it is set to 2 again when page 1 comes back.
            mNextPage = 2;
            mRecyclerView.refreshComplete();
        }, 3000);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(() -> {
            isRefresh = false;
            // mNextPage goes up only when a page comes back successfully, so a failed page is
            // asked for again by the next load-more.
            initData(mNextPage);
            // loadMoreComplete runs as soon as the request is sent, not when it returns.
            mRecyclerView.loadMoreComplete();
        }, 3000);
    }
}
