/*
 * Presents a video news detail screen on top of BaseNewsInfoPresenter, adding a player, a list of
 * recommended videos and video-specific like counts. initUI runs the base setup, then prepares the
 * recommendation list and requests it. initInfo fetches the news item and, on success, fills the
 * author blocks, title, play count, player, like and comment counts and collect state, keeping the
 * bean in mNews. The like button's tag ("1" or "0") and mLikeNum, both set by initNum, are the
 * state NewsLike toggles before it calls likeData. Follow events of the type named in
 * getObserverEventType come back through onChange and update the follow button.
 */
package com.zenmelia.zenmelia.presenter.presenter.news;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.zenmelia.zenmelia.common.widget.videoplayer.CustomTxController;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.NewsVideoRecAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.news.INewsVideoInfoActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.news.INewsVideoInfoView;
import com.zenmelia.zenmelia.presenter.presenter.news.base.BaseNewsInfoPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 视频新闻详情
 */
public class NewsVideoInfoActivityPresenter extends BaseNewsInfoPresenter implements INewsVideoInfoActivityPresenter, XRecyclerView.LoadingListener {
    private static String TAG = "NewsVideoInfoActivityPresenter";

    /**
     * Held with its video-specific type so the player, recommendation list and like widgets can be
     * reached; the same object also goes to the base constructor.
     */
    private INewsVideoInfoView mView;

    private RecyclerView mRecRecyclerView;
    private NewsVideoRecAdapter mVideoRecAdapter;
    private List<News> mRecData;
    /**
     * Set only by a successful initInfo; until then it is null, and getNewsInfo returns it as is.
     */
    private News mNews;
    private String mTitle;

    public NewsVideoInfoActivityPresenter(INewsVideoInfoView view, NewsInteractor interactor) {
        super(view, interactor);
        this.mView = view;
    }

    @Override
    public void initUI(int newsId) {
        // The base setup runs before the recommendation list is built and requested.
        super.initUI(newsId);
        initRecView();
        initVideoRecList(newsId); //推荐视频
    }

    private void initRecView() {
        this.mRecRecyclerView = mView.getRecRecyclerView();
        LinearLayoutManager recManager = new LinearLayoutManager(mView.getActivity());
        recManager.setOrientation(OrientationHelper.VERTICAL);
        mRecRecyclerView.setLayoutManager(recManager);
        // The adapter is attached to the list only when the recommendation request returns, in
        // either branch.
        mVideoRecAdapter = new NewsVideoRecAdapter();
    }

    @Override
    public void sendComment(String content) {
        // These overrides hand the call to the base class unchanged.
        super.sendComment(content);
    }

    @Override
    public void replyComment(int id, int position, String content) {
        super.replyComment(id, position, content);
    }

    @Override
    public void loadingData() {
        super.loadingData();
    }

    @Override
    public void commentBtn() {
        super.commentBtn();
    }

    @Override
    public void NewsLike() {
        // When offline, a toast is shown and the counter, icon and tag all stay unchanged.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String isLike = (String) mView.getBottomLikeBtn().getTag();
        // The count is taken from the value stored at initNum, not from the formatted text shown.
        int likeNum = mLikeNum;

        // Tag "1" means liked, so a tap un-likes: with mLikeNum 12 the label shows formatNum(11),
        // the icon turns unselected and the tag becomes "0".
        if ("1".equals(isLike)) {
            mLikeNum = likeNum - 1;
            mView.getLikeNum().setText(StringUtil.formatNum(mLikeNum));
            mView.getBottomLikeImg().setImageDrawable(mLikeUnselect);
            mView.getBottomLikeBtn().setTag("0");
        } else {
            // Any other tag, null included, counts as not liked, so the count goes up by one and
            // the tag becomes "1".
            mLikeNum = likeNum + 1;
            mView.getLikeNum().setText(StringUtil.formatNum(mLikeNum));
            mView.getBottomLikeImg().setImageDrawable(mLikeSelected);
            mView.getBottomLikeBtn().setTag("1");
        }

        // The screen is already updated before likeData is called with mNewsId.
        likeData(mNewsId);
    }

    @Override
    public void newsCollect() {
        super.newsCollect();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initNum(News news) {
        int likeNum = news.getLikeNum();
        int comNum = news.getCommentNum();

        // The counts are written unformatted; NewsLike works from mLikeNum, stored here.
        mView.getLikeNum().setText("" + likeNum);
        mLikeNum = likeNum;
        mView.getComNum().setText("" + comNum);

        int isLike = news.getIsLike();

        LogUtils.d(TAG, "isLike:" + isLike);
        // Only 1 counts as liked, and the tag written here is what NewsLike reads on the first
        // tap.
        if (isLike == 1) {
            mView.getBottomLikeImg().setImageDrawable(mLikeSelected);
            mView.getBottomLikeBtn().setTag("1");
        } else {
            mView.getBottomLikeImg().setImageDrawable(mLikeUnselect);
            mView.getBottomLikeBtn().setTag("0");
        }
    }

    @Override
    protected void initInfo(int newsId) {
        mInteractor.getNewsInfo(newsId, new BaseSubscribe<Response<News>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<News> result) {
                // The flag is set on any response, including a non-success code, before the check;
                // onError leaves it unset.
                mInfoLoadingDone = true;
                mView.hideProgressLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                Map<String, Object> dataMap = result.getData();
                Map<String, Object> info = (Map<String, Object>) dataMap.get("info");
                // The news item arrives under info and is kept in mNews for getNewsInfo.
                mNews = BeanUtil.getInstance().map2Bean(info, News.class);

                initUser(mNews);
                initUserTop(mNews); //顶部用户个人信息

                // mTitle is also kept for share.
                mTitle = mNews.getTitle();
                mView.getTitleText().setMTextWithBold(StringUtil.stringFilter(mTitle));
                // The play count is formatted the same way as other counts and followed by the
                // play suffix.
                mView.getNum().setText(StringUtil.formatNum(mNews.getView()) + "次播放");
                // initPlayer returns early when there is no video, and the counts and collect
                // state are still filled afterwards.
                initPlayer(mNews);
                initNum(mNews);
                initCollect(mNews);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideProgressLoading();
                super.onError(e);
            }
        });
    }

    /**
     * 视频推荐列表
     *
     * @param newsId 新闻id
     */
    private void initVideoRecList(int newsId) {
        mInteractor.getNewsVideoRecList(newsId, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                // No loading indicator is tied to this request. A non-success code goes to
                // retCodeVerify, and the list is left without an adapter.
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                Map<String, Object> dataMap = result.getData();
                List<Map<String, Object>> recList = (List<Map<String, Object>>) dataMap.get("dataList");

                // Both branches attach the adapter, so an empty answer still sets it, with an
                // empty list.
                if (recList == null || recList.size() == 0) {
                    mVideoRecAdapter.setData(Collections.EMPTY_LIST, false);
                    mRecRecyclerView.setAdapter(mVideoRecAdapter);
                } else {
                    mRecData = (List<News>) BeanUtil.getInstance().map2BeanForList(recList, News.class);
                    mVideoRecAdapter.setData(mRecData, false);
                    mRecRecyclerView.setAdapter(mVideoRecAdapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initPlayer(News news) {
        // The video entries come in the image list, and only the first one is played.
        List<NewsImg> videoList = news.getImgList();

        // With a null or empty list the case is logged and the player is left unconfigured.
        if (videoList == null) {
            LogUtils.d(TAG, "视频列表不存在");
            return;
        }

        int videoSize = videoList.size();

        if (videoSize <= 0) {
            LogUtils.d(TAG, "视频不存在");
            return;
        }

        NewsImg video = videoList.get(0);
        LogUtils.d(TAG, "initVideo:" + video.toString());

        mView.getPlayer().setPlayerType(111);
        // The player is given the first entry's URL, with null as the second argument.
        mView.getPlayer().setUp(video.getUrl(), null);
        CustomTxController controller = new CustomTxController(BaseApplication.getContext());
        controller.setTitle(news.getTitle());
        // The controller gets the news title, the video's duration and, below, the entry's
        // thumbnail.
        controller.setLenght(video.getDuration());
        controller.setCenterStart(R.drawable.video_center_start, 50);

        // 加载缩略图和背景图
        Glide.with(BaseApplication.getContext()).load(video.getThumUrl())
                .placeholder(R.drawable.video_background)
                .crossFade()
                .into(controller.imageView());

        mView.getPlayer().setController(controller);

        // Playback starts as soon as the info arrives.
        mView.getPlayer().start();
    }

    @Override
    protected void setOnClick() {
        // 具体操作弹框
        mAdapter.setOnItemClickListener((v, id, comUserId, pos) -> {
            LogUtils.d(TAG, "pos:" + pos);

            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }

            // The reply/delete dialog from the base class opens only when tokenVerify passes.
            if (mView.tokenVerify()) {
                replyDialogShow(id, comUserId, pos);
            }
        });

        // 推荐新闻点击
        mVideoRecAdapter.setOnItemClickListener((v, id) -> {
            LogUtils.d(TAG, "recId:" + id);

            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }

            // Opens another video detail screen for the recommended item's id.
            mView.toNewsVideoInfoActivity(id);
        });
    }

    @Override
    public void share() {
        // mTitle is passed as both text arguments; it is null until initInfo succeeds.
        ShareUtil.shareInit(2, String.valueOf(mNewsId), mTitle, mTitle, "");
    }

    @Override
    public News getNewsInfo() {
        return mNews;
    }

    /**
     * Handles a JSON event string. Only type "com.zenmelia.zenmelia.follow" changes the follow button:
     * follow "0" means not followed, any other value means followed. If parsing fails, type stays
     * "" and nothing changes.
     */
    @Override
    protected void onChange(String eventType) {
        LogUtils.d(TAG, "onChange:" + eventType);

        String isFollow = "";
        String type = "";
        try {
            JSONObject json = new JSONObject(eventType);
            // getString throws when a key is missing, and invalid JSON throws too. Follow is read
            // first, so if it is absent, type also stays "". For
            // {"type":"com.zenmelia.zenmelia.follow","follow":"1"}, followBtnState(true) runs.
            isFollow = json.getString("follow");
            type = json.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ("com.zenmelia.zenmelia.follow".equals(type)) {
            if ("0".equals(isFollow)) {
                followBtnState(false);
            } else {
                followBtnState(true);
            }
        }
    }

    @Override
    protected String[] getObserverEventType() {
        // This must hold the same string onChange compares against, or events of this type change
        // nothing.
        return new String[]{"com.zenmelia.zenmelia.follow"};
    }
}
