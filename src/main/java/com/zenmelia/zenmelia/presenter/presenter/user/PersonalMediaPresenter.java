/*
 * Drives a media account's profile page. initUI stores the media id, then pulls views from the
 * IPersonalMediaView, configures a vertical news list and a three-column video grid, selects the
 * news tab and requests page 1 of both lists; it also loads the profile header. Both lists share
 * this presenter as their loading listener, so onRefresh and onLoadMore pick a list by which tab
 * button is selected. follow() flips the button at once, calls the server and broadcasts the
 * change. Page counters, first-load flags and the shown fan count are shared between the
 * callbacks.
 */
package com.zenmelia.zenmelia.presenter.presenter.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.decoration.NineItemDecoration;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.MyVideoAdapter;
import com.zenmelia.zenmelia.presenter.adapter.user.PersonalMediaAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.user.IPersonalMediaPresenter;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalMediaView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 媒体号
 */
public class PersonalMediaPresenter implements IPersonalMediaPresenter
    , XRecyclerView.LoadingListener {

  private static final String TAG = "PersonalMediaPresenter";

  private LinearLayout mNewsBtn;
  private LinearLayout mVideoBtn;
  private TextView mTvNews;
  private TextView mTvVideo;
  private View mNewsLine;
  private View mVideoLine;
  private XRecyclerView mRvVideo;
  private XRecyclerView mRecyclerView;
  private PersonalMediaAdapter mAdapter;
  private MyVideoAdapter mVideoAdapter;
  private IPersonalMediaView mView;
  private RelativeLayout mRlNews;
  private RelativeLayout mRlVideo;

  private UserInteractor mInteractor;
  private List<News> mData;
  private List<Video> mVideoData;

  /**
   * Both colours are resolved in initView before tabSelected(0), because tabClear applies them.
   */
  private int mSelectedColor;
  private int mUnselectColor;
  /**
   * Set until the first successful news response, which attaches the adapter; later responses only
   * notify it.
   */
  private boolean isFirst = true;
  private boolean isRefresh = false;
  /**
   * Starts at 2 because initView already requests page 1.
   */
  private int mNextPage = 2;

  /**
   * Video-tab counterparts of isFirst, isRefresh and mNextPage, kept separately so the two tabs
   * page independently.
   */
  private boolean isFirstVideo = true;
  private boolean isRefreshVideo = false;
  private int mNextPageVideo = 2;

  private int mId;
  private String mUId;
  private String mIcon;
  /**
   * Adjusted locally by followBtnState between server loads, so the count moves as soon as the
   * follow button is tapped.
   */
  private int mFansNum; // 粉丝数

  public PersonalMediaPresenter(IPersonalMediaView view, UserInteractor interactor) {
    this.mView = view;
    this.mInteractor = interactor;
  }

  @Override
  public void initUI(int mediaId) {
    // mId must be stored before initView, since initView issues both list requests with it.
    this.mId = mediaId;

    initView();  //视图初始化

    initUserInfo();  //用户信息初始化
  }

  /**
   * 初始化视图
   */
  private void initView() {
    // Both adapters exist before any request starts, because every successful list callback calls
    // setOnClick on both.
    mVideoAdapter = new MyVideoAdapter();
    mAdapter = new PersonalMediaAdapter(mView.getActivity(), mInteractor, mView);
    mVideoBtn = mView.getVideoBtn();
    mNewsBtn = mView.getNewsBtn();
    mTvVideo = mView.getTvVideo();
    mTvNews = mView.getTvNews();
    mNewsLine = mView.getNewsLine();
    mVideoLine = mView.getVideoLine();
    mRvVideo = mView.getRvVideo();
    mRecyclerView = mView.getRecyclerView();

    mRlNews = mView.getRlNews();
    mRlVideo = mView.getRlVideo();

    // initRv configures the two recycler views fetched just above, so it must run after them.
    initRv();

    mSelectedColor = ContextCompat.getColor(BaseApplication.getContext(),
        R.color.me_tab_text_selected);
    mUnselectColor = ContextCompat.getColor(BaseApplication.getContext(),
        R.color.me_tab_text_unselect);

    setScroll();

    // The selected state set here on the tab buttons is what onRefresh and onLoadMore check.
    tabSelected(0);

    // Both tabs load page 1 now, so switching tabs shows data without a new request.
    initData(1);

    initVideoData(1);
  }

  /**
   * 初始化用户信息
   */
  private void initUserInfo() {
    mInteractor.getMediaInfo(mId, new BaseSubscribe<Response<Media>>() {
      @Override
      @SuppressLint("SetTextI18n")
      public void onSuccess(Response<Media> result) {
        int retCode = result.getRecode();
        String retMsg = result.getMsg();
        // On a failed result the code is handed to retCodeVerify and the header keeps its layout
        // defaults.
        if (!result.isSuccess()) {
          BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
          return;
        }
        // The profile arrives as a map under "info" and is converted to a Media bean.
        Map<String, Object> map = (Map<String, Object>) result.getData().get(
            "info");
        Media media = BeanUtil.getInstance().map2Bean(map, Media.class);
        LogUtils.d(TAG, "media:" + media.toString());

        // mUId and mIcon stay null until this succeeds; getUid and getIconUrl return them as they
        // stand.
        mUId = String.valueOf(media.getUid());

        // 设置背景图片
        String bgImgUrl = media.getBackgroundImg();
        ImageUtil.setImageUrlForSimpleDraweeView(bgImgUrl, mView.getMediaBg());

        // 设置头像
        mIcon = media.getIcon();
        ImageUtil.setImageUrlForIcon(mIcon, mView.getUserImg(), false);

        // 设置用户名
        String name = media.getName();
        mView.getUserName().getPaint().setFakeBoldText(true);  //加粗
        mView.getUserName().setText(name);

        // 认证标签 Mediatab
        int tabNameInt = media.getTabName();
        // The numeric tab name is converted to a string key for the label lookup.
        String tabName = BaseConfig.getMediaLabel(String.valueOf(tabNameInt));
        mView.getUserLable().setVisibility(View.VISIBLE);
        mView.getLableText().setText(tabName);

        // 简介
        String desc = StringUtil.stripHtml(media.getIntroduce());
        mView.getDesc().setText("简介:" + desc);

        // 关注数
        int followNum = media.getFollowNum();
        mView.getMyInfoFollowNum().setText(StringUtil.formatNum(followNum));

        // 粉丝数
        mFansNum = media.getFansNum();
        mView.getMyInfoFansNum().setText(StringUtil.formatNum(mFansNum));

        // 视频数量
        int friendNum = media.getVideoNum();
        mView.getMyInfoFriendNum().setText(StringUtil.formatNum(friendNum));

        // 图文数量
        int newsNum = media.getNewsNum();
        mView.getMyInfoNewsNum().setText(StringUtil.formatNum(newsNum));

        // 点赞数
        int likeNum = media.getLikeNum();
        mView.getMyInfoLikeNum().setText(StringUtil.formatNum(likeNum));

        int myId = PreferenceUtils.getInstance(
            BaseApplication.getContext()).getSettingId();   // 我的用户ID

        // Compares the media's user id with the locally stored setting id; on the user's own page
        // the follow button is hidden and the fan count is not adjusted.
        if (media.getUserId() == myId) {    // 是我的主页
          mView.getFollowBtn().setVisibility(View.GONE);
        } else {
          mView.getFollowBtn().setVisibility(View.VISIBLE);

          // 0 means not followed; any other value shows the button as followed.
          int isFollow = media.getIsCollect();    // 是否关注   collect
          if (isFollow == 0) {
            followBtnState(false);
          } else {
            followBtnState(true);
          }
          mFansNum = media.getFansNum();
          mView.getMyInfoFansNum().setText(StringUtil.formatNum(mFansNum));
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  /**
   * 加载图文数据
   */
  private void initData(int page) {
    // The loading indicator is hidden on both the success and error paths.
    mView.showLoading();
    mInteractor.getMediaNewsList(mId, page, new BaseSubscribe<Response<News>>() {
      @Override
      public void onSuccess(Response<News> result) {
        mView.hideLoading();
        int retCode = result.getRecode();
        String retMsg = result.getMsg();
        if (!result.isSuccess()) {
          BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
          return;
        }
        // A refresh asks for page 1, which never equals mNextPage, so the counter only moves on
        // load-more; onRefresh resets it to 2.
        if (page == mNextPage) mNextPage++;
        List<Map<String, Object>> dataList =
            (List<Map<String, Object>>) result.getData().get("dataList");
        // A missing or empty list on the first load attaches the adapter with the empty view; on a
        // later load it marks the list as having no more pages.
        if (dataList == null || dataList.size() == 0) {
          mAdapter.setData(Collections.emptyList(), isRefresh);

          if (isFirst) {
            mRecyclerView.setEmptyView(mView.getEmpty());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
          } else {
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setNoMore(true);
          }
        } else {
          // mData holds only this response's items.
          mData = BeanUtil.getInstance().map2BeanForList(dataList, News.class);
          mAdapter.setData(mData, isRefresh);
          if (isFirst) {
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
          } else {
            mAdapter.notifyDataSetChanged();
          }
          // After a refresh the list jumps back to the top.
          if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
          }
        }
        // Cleared after any successful response, even an empty one, so later pages never reattach
        // the adapter.
        isFirst = false;
        // Runs after every successful response and registers listeners on both adapters, so
        // whichever list returns first wires up both.
        setOnClick();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        mView.hideLoading();
      }
    });
  }

  /**
   * 加载视频数据
   */
  private void initVideoData(int page) {
    mView.showVideoLoading();
    // The media id is passed as a string; the video tab keeps its own counter and flags.
    mInteractor.getVideoListByUserId(String.valueOf(mId), 2, page,
        new BaseSubscribe<Response<Video>>() {
          @Override
          public void onSuccess(Response<Video> result) {
            mView.hideVideoLoading();
            int retCode = result.getRecode();
            String retMsg = result.getMsg();
            if (!result.isSuccess()) {
              BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
              return;
            }
            if (page == mNextPageVideo) mNextPageVideo++;
            List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.getData().get(
                "dataList");
            // Same empty handling as the news list, using the video empty view.
            if (dataList == null || dataList.size() == 0) {
              mVideoAdapter.setData(Collections.emptyList(), isRefreshVideo);

              if (isFirstVideo) {
                mRvVideo.setEmptyView(mView.getTvVideoEmpty());
                mRvVideo.setAdapter(mVideoAdapter);
                mRvVideo.setVisibility(View.VISIBLE);
              } else {
                mVideoAdapter.notifyDataSetChanged();
                mRvVideo.setNoMore(true);
              }

            } else {
              mVideoData = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
              LogUtils.d(TAG, "video:" + mVideoData.toString());

              mVideoAdapter.setData(mVideoData, isRefreshVideo);
              if (isFirstVideo) {
                mRvVideo.setAdapter(mVideoAdapter);
                mRvVideo.setVisibility(View.VISIBLE);
              } else {
                mVideoAdapter.notifyDataSetChanged();
              }
              if (isRefreshVideo) {
                mRvVideo.scrollToPosition(0);
              }
            }
            isFirstVideo = false;
            setOnClick();
          }

          @Override
          public void onError(Throwable e) {
            mView.hideVideoLoading();
            super.onError(e);
          }
        });
  }

  /**
   * Adapter 设置点击事件
   */
  private void setOnClick() {
    // Fast repeated taps are ignored; items of type 4 open the video-news detail, every other type
    // opens the news detail.
    mAdapter.setOnItemClickListener((v, id, type) -> {
      LogUtils.d(TAG, "type:" + type);
      if (ButtonUtils.isFastDoubleClick()) {
        return;
      }
      if (type == 4) {
        mView.toNewsVideoInfoActivity(id);
      } else {
        mView.toNewsInfoActivity(id);
      }
    });
    mVideoAdapter.setOnItemClickListener((v, id, pos) -> {
      if (ButtonUtils.isFastDoubleClick()) {
        return;
      }
      // The author's user id is read from the adapter item at the tapped position.
      mView.toVideoPlayActivity(id,
          String.valueOf(mVideoAdapter.getItem(pos).getUserId()));
    });
  }

  /**
   * 上下滑动的监听,设置顶部标题栏的渐变
   */
  private void setScroll() {
    mView.getAppbar().addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
      // Example: llNav top 600 px, offset -300 gives alpha 0.5; with 44 dp as 132 px the cutoff is
      // 468 px, where alpha becomes 0. If the top is 44 dp or less, the first branch always
      // applies, so zero is never a divisor.
      int baseHeight = mView.getLlNav().getTop();
      float alpha;
      if (Math.abs(verticalOffset) >= baseHeight - DensityUtil.dip2px(
          BaseApplication.getContext(),
          44)) {
        alpha = ((float) 0);
      } else {
        alpha = ((float) Math.abs(verticalOffset)) / (((float) baseHeight) * 1);
      }
      mView.getTopRel().setAlpha(alpha);
    });
  }

  /**
   * 关注媒体
   */
  @Override
  public void follow() {
    if (!NetUtils.isConnected(BaseApplication.getContext())) {
      ToastUtil.showToast("网络异常");
      return;
    }
    // Tag "0" means not followed, so the button turns to followed; "1", null or anything else
    // turns it to unfollowed. The state changes before the request so the tap shows immediately,
    // and followBtnState also moves the fan count.
    String tag = (String) mView.getFollowBtn().getTag();
    if ("0".equals(tag)) {
      followBtnState(true);
    } else {
      followBtnState(false);
    }
    LogUtils.d(TAG, "follow:" + mId);
    String id = ConvertUtil.convert2String(mId, "");
    mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
      @Override
      public void onSuccess(Response<Media> result) {
        int retCode = result.getRecode();
        String retMsg = result.getMsg();
        if (!result.isSuccess()) {
          BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
          return;
        }
        // Broadcasting happens only when the server reports success.
        sendNotify();
        LogUtils.d(TAG, "关注接口成功");
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  @Override
  public String getUid() {
    return mUId;
  }

  @Override
  public String getIconUrl() {
    return mIcon;
  }

  private void initRv() {
    // The video grid stays hidden until its first successful response attaches the adapter.
    mRvVideo.setVisibility(View.GONE);
    GridLayoutManager layoutManager = new GridLayoutManager(mView.getActivity(), 3);
    mRvVideo.setLayoutManager(layoutManager);

    // 2 dp spacing with 3 columns, matching the grid's span count.
    mRvVideo
        .addItemDecoration(new NineItemDecoration(DensityUtil.dip2px(BaseApplication.getContext(),
            2), 3));

    mRvVideo.setRefreshProgressStyle(25);  //设置刷新样式
    mRvVideo.setLoadingMoreProgressStyle(25);
    // 禁止下拉刷新
    mRvVideo.setPullRefreshEnabled(false);
    mRvVideo.setLoadingMoreEnabled(true);
    // Both lists register this presenter, which is why the loading callbacks check the selected
    // tab.
    mRvVideo.setLoadingListener(this);
    mRvVideo.setHasFixedSize(true);
    mRvVideo.setFootViewText("正在加载...", "到底了");
    mRvVideo.getFootView().setMinimumHeight(100);

    mRecyclerView = mView.getRecyclerView();

    LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setRefreshProgressStyle(25);  //设置刷新样式
    mRecyclerView.setLoadingMoreProgressStyle(25);
    // 禁止下拉刷新
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setLoadingMoreEnabled(true);
    mRecyclerView.setLoadingListener(this);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setFootViewText("正在加载...", "到底了");
    mRecyclerView.getFootView().setMinimumHeight(100);
  }

  @Override
  public void tabSelected(int index) {
    // Everything is reset first; an index other than 0 or 1 leaves both tabs unselected and both
    // containers hidden.
    tabClear();
    if (index == 0) {
      mTvNews.setTextColor(mSelectedColor);
      mNewsLine.setVisibility(View.VISIBLE);
      mNewsBtn.setSelected(true);
      mRlNews.setVisibility(View.VISIBLE);
    } else if (index == 1) {
      mTvVideo.setTextColor(mSelectedColor);
      mVideoLine.setVisibility(View.VISIBLE);
      mVideoBtn.setSelected(true);
      mRlVideo.setVisibility(View.VISIBLE);
    }
  }

  private void tabClear() {
    mTvNews.setTextColor(mUnselectColor);
    mTvVideo.setTextColor(mUnselectColor);

    mNewsLine.setVisibility(View.INVISIBLE);
    mVideoLine.setVisibility(View.INVISIBLE);

    mNewsBtn.setSelected(false);
    mVideoBtn.setSelected(false);

    mRlNews.setVisibility(View.GONE);
    mRlVideo.setVisibility(View.GONE);
  }

  /**
   * @param isFollow 是否点击关注了 to 设置按钮的状态
   */
  private void followBtnState(boolean isFollow) {
    // The tag "1" or "0" set here is what follow() and sendNotify read as the current state.
    if (isFollow) {
      mView.getFollowBtn().setBackground(
          ContextCompat.getDrawable(BaseApplication.getContext(),
              R.drawable.shape_btn_follow_selected));
      mView.getFollowText().setText("已关注");
      mView.getFollowIcon().setVisibility(View.GONE);
      mView.getFollowText().setTextColor(ContextCompat.getColor(BaseApplication.getContext(),
          R.color.desc_text_color));
      mView.getFollowBtn().setTag("1");
      // Every call with true adds one fan; initUserInfo puts back the server's count after its
      // first call.
      mFansNum++;
      mView.getMyInfoFansNum().setText(StringUtil.formatNum(mFansNum));
    } else {
      mView.getFollowBtn().setBackground(
          ContextCompat.getDrawable(BaseApplication.getContext(),
              R.drawable.shape_btn_follow_yellow));
      mView.getFollowText().setText("关注");
      mView.getFollowIcon().setVisibility(View.VISIBLE);
      mView.getFollowText().setTextColor(ContextCompat.getColor(BaseApplication.getContext(),
          R.color.medium_text_color));
      mView.getFollowBtn().setTag("0");
      // Guarded so the shown count never drops below zero.
      if (mFansNum > 0) {
        mFansNum--;
        mView.getMyInfoFansNum().setText(StringUtil.formatNum(mFansNum));
      }
    }
  }

  /**
   * 下拉刷新
   */
  @Override
  public void onRefresh() {
    // Runs 3000 ms later. The refresh flag is set before the request because the callback reads
    // it, and the page counter goes back to 2 since page 1 is reloaded.
    new Handler().postDelayed(() -> {
      if (mNewsBtn.isSelected()) {
        isRefresh = true;
        initData(1);
        mNextPage = 2;
        mRecyclerView.refreshComplete();
      } else if (mVideoBtn.isSelected()) {
        isRefreshVideo = true;
        initVideoData(1);
        mNextPageVideo = 2;
        mRvVideo.refreshComplete();
      }
    }, 3000);
  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore() {
    // Page numbers advance when the requested page comes back: page 2 is requested first, then
    // mNextPage becomes 3. A failed request is asked for again on the next load.
    new Handler().postDelayed(() -> {
      // Clearing the flag stops the callback from scrolling to the top and passes false to
      // setData.
      if (mNewsBtn.isSelected()) {
        isRefresh = false;
        initData(mNextPage);
        mRecyclerView.loadMoreComplete();
      } else if (mVideoBtn.isSelected()) {
        isRefreshVideo = false;
        initVideoData(mNextPageVideo);
        mRvVideo.loadMoreComplete();
      }
    }, 3000);
  }

  /**
   * 广播通知 关注与点赞状态
   */
  private void sendNotify() {
    // Two plain action broadcasts go out, followed by a JSON message carrying the media id and
    // follow state.
    Notify.getInstance().sendNotify("com.zenmelia.zenmelia.follow");
    Notify.getInstance().sendNotify("com.zenmelia.zenmelia.like");

    try {
      JSONObject notify = new JSONObject();
      notify.put("type", "com.zenmelia.zenmelia.follow");
      notify.put("id", mId);
      // followBtnState set the tag before the request, so this is the new state, 1 or 0; a null
      // tag counts as 0, and a parse error is caught below.
      notify.put("follow",
          Integer.parseInt(mView.getFollowBtn().getTag() == null ? "0"
              : mView.getFollowBtn().getTag().toString()));
      Notify.getInstance().sendNotify(notify.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
