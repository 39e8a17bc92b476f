/*
 * Drives a vertical, one-page-at-a-time video feed. It loads the feed in pages of 10 from the
 * interactor into the adapter, and it moves one shared TXVodPlayer onto whichever page the layout
 * manager reports as selected. For each video it starts, it records a footprint through the
 * interactor. When a follow event arrives, it updates the follow button of the current item. The
 * flag mIsLoading is shared by the loading path and the page callbacks, so no page is released or
 * played while a list request is in flight. The field mCurrentView keeps a view that is already
 * playing from being restarted.
 */
package com.zenmelia.zenmelia.presenter.presenter.video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.layoutManager.ScrollLayoutManager;
import com.zenmelia.zenmelia.common.widget.layoutManager.listener.OnViewPagerListener;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoInfoAdapter;
import com.zenmelia.zenmelia.presenter.adapter.video.holder.VideoInfoViewHolder;
import com.zenmelia.zenmelia.presenter.ipresenter.video.IVideoInfoScrollPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoInfoScrollView;
import com.zenmelia.zenmelia.presenter.presenter.base.BaseObserverPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's loading listener and also as an observer of follow events, through
 * BaseObserverPresenter.
 */
public class VideoInfoScrollPresenter extends BaseObserverPresenter implements IVideoInfoScrollPresenter, XRecyclerView.LoadingListener {

    /**日志标志*/
    private static final String TAG = "VideoInfoScrollPresenter";

    /**视频列表视图对象*/
    private IVideoInfoScrollView mView;

    /**视频模型对象*/
    private VideoInteractor mInteractor;

    /**视频列表Adapter*/
    private VideoInfoAdapter mAdapter;

    /**视频列表*/
    private RecyclerView mRv;

    /**视频列表Manager*/
    private ScrollLayoutManager myLayoutManager;

    /**是否是第一次加载*/
    private boolean isFirst = true;

    /**是否是刷新操作*/
    private boolean isRefresh = false;

    /**下一页*/
    private int mNextPage = 2;

    /**视频ID/频道ID*/
    private int mId;

    /**视频类型*/
    private int mType;

    /**附加参数*/
    private String mParam;

    /**视频对象*/
    private List<Video> data;

    /**视频播放对象*/
    private TXVodPlayer mPlayer = null;

    /**播放视图对象*/
    private TXCloudVideoView mPlayerView;

    /**用来记录当前的播放视图对象*/
    private TXCloudVideoView mCurrentView;

    /**播放位置*/
    private int mPosition = 0;

    /**是否正在加载*/
    private boolean mIsLoading = false;

    /**
     * Backgrounds for the follow button, loaded once in initUI and swapped in by onChange.
     */
    private Drawable mFollowUnSelect;
    private Drawable mFollowSelected;

    /**
     * Only stores its collaborators. initUI must run before anything that touches the adapter, the
     * list or the drawables.
     */
    public VideoInfoScrollPresenter(IVideoInfoScrollView view, VideoInteractor interactor){
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id, int type, String param) {
        mId = id;
        mType = type;
        mParam = param;
        mAdapter = new VideoInfoAdapter(mView,mInteractor);
        initRecyclerView();

        // Keeps any player that already exists. A player released by releaseVideo() is also
        // recreated lazily in playVideo.
        if (mPlayer == null) mPlayer = new TXVodPlayer(mView.getActivity());

        mFollowUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_icon_follow_unselect);
        mFollowSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_icon_follow_select);
    }

    @Override
    public void pause() {
        if(mPlayer != null){
            mPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if(mPlayer == null){
            return;
        }

        mPlayer.resume();

        // The adapter's holder map may not be built yet, so resuming before the list has rendered
        // only resumes the player.
        if(mAdapter.getViewHolderMap() == null){
            return;
        }

        // Holders are looked up by the adapter position last reported by onPageSelected, so the
        // play icon is hidden only on the current page.
        VideoInfoViewHolder holder = mAdapter.getViewHolderMap().get(mPosition);

        if(holder == null){
            return;
        }

        SimpleDraweeView icon = holder.getPlayIcon();
        if(icon == null){
            return;
        }
        holder.getPlayIcon().setVisibility(View.GONE);
    }

    @Override
    public void releaseVideo() {
        if (mPlayer != null){
            // Stops playback and drops the player. Any later playVideo call builds a fresh one.
            mPlayer.stopPlay(true);
            mPlayer = null;
        }

        if (mPlayerView != null){
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
    }

    private void initRecyclerView() {
        mRv = mView.getRv();
        // The list stays hidden until the first successful load attaches the adapter.
        mRv.setVisibility(View.GONE);
        // 1 = 竖直方向
        myLayoutManager = new ScrollLayoutManager(mView.getActivity(), 1,false);

        mRv.setLayoutManager(myLayoutManager);
        mRv.setHasFixedSize(true);
        // With no item animator, the full-list notifications from setData refresh the pages
        // without change animations.
        mRv.setItemAnimator(null);
        // Page 1 is loaded here, which is why mNextPage starts at 2.
        setData(1);
        setOnClick();

        mView.getRefreshLayout().setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // mNextPage is advanced only when the requested page succeeds, so a failed or
            // skipped page is retried with the same number.
            setData(mNextPage);
            mView.getRefreshLayout().finishLoadMore();
        });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Waits 500 ms, then requests mNextPage and advances it right after issuing the request,
     * before the response arrives.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(() -> {
            isRefresh = false;
            setData(mNextPage);
            mNextPage++;
        }, 500);
    }


    /**
     * 设置数据
     * @param page
     */
    private void setData(int page){
        // A second request made while one is in flight is dropped. The flag is cleared in both
        // onSuccess and onError.
        if(mIsLoading) return;

        mIsLoading = true;

        LogUtils.d(TAG,"id:"+mId+"\ntype:"+mType+"\npage:"+page+"\nparam:"+mParam);
        mView.showLoading();
        // Always requests 10 items for the given page, using the id, type and extra parameter
        // stored by initUI.
        mInteractor.getInfoList(mId, mType, page, 10, mParam, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if(result.isSuccess()){
                    Map<String,Object> map = result.getData();
                    List<Video> dataList = (List<Video>) map.get("dataList");
                    // Only an empty or missing list reaches the branch below, so oldSize is 0
                    // there.
                    int oldSize = dataList == null ? 0 : dataList.size();
                    if (dataList == null || dataList.size() == 0) {

                        // An empty page still goes through the adapter with the current refresh
                        // flag and player.
                        mAdapter.setData(Collections.EMPTY_LIST, isRefresh, mPlayer);
                        if (isFirst) {
                            mRv.setAdapter(mAdapter);
                            mRv.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.notifyItemRangeChanged(oldSize, 0);
                            mAdapter.notifyDataSetChanged();
                            // An empty page after the first load marks the feed as exhausted, so
                            // the refresh layout stops offering more.
                            mView.getRefreshLayout().setNoMoreData(true);
                        }
                    } else {
                        // Raw maps from the response are converted into Video beans before being
                        // handed to the adapter.
                        data = BeanUtil.getInstance().map2BeanForList(dataList, Video.class);
                        mAdapter.setData(data, isRefresh, mPlayer);

                        // The adapter is attached only on the first successful load. Later loads
                        // just notify the already attached adapter.
                        if (isFirst) {
                            mRv.setAdapter(mAdapter);
                            mRv.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // On a refresh, the list jumps back to the first item.
                        if (isRefresh) {
                            mRv.scrollToPosition(0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }


                    //首次视频提醒
                    if(PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingIsFirstVideoTip()) {
                        // The tip stays visible for 3000 ms. After that it is hidden and the
                        // preference is cleared, so it appears on one successful load only.
                        mView.getTip().setVisibility(View.VISIBLE);

                        new Handler().postDelayed(() -> {
                            mView.getTip().setVisibility(View.GONE);
                            PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingIsFirstVideoTip(false);
                        }, 3000);
                    }

                    isFirst = false;
                    // The page counter moves on only when the loaded page is the expected next
                    // one. For example, page 1 succeeds while mNextPage is 2, so it stays 2; page
                    // 2 then succeeds, so it becomes 3.
                    if (page == mNextPage) mNextPage++;
                }else{
                    //返回码校验
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }

                mIsLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mIsLoading = false;
            }
        });
    }

    /**
     * 添加视频足迹
     * @param id
     */
    private void addFoot(int id){
        // Reports that the given video was viewed. A success is only logged.
        mInteractor.addFoot(id, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if(result.isSuccess()){
                    LogUtils.d(TAG,"添加足迹成功!");
                }else{
                    //返回码校验
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    private void setOnClick(){
        // The layout manager reports page changes. Release and play both act on the RecyclerView's
        // attached children by index, not by adapter position.
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                LogUtils.d(TAG,"initComplete");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.d(TAG,"释放位置:"+position+" 下一页:"+isNext);
                // Page changes that happen during a load are ignored, so no player is released
                // against a list that is being replaced.
                if (mIsLoading) {
                    return;
                }

                int index = 0;
                // Moving forward releases child 0; moving back releases child 1.
                if (isNext) {
                    //如果是上拉切换则暂停当前位置播放器
                    index = 0;
                } else {
                    //如果是下拉切换则暂停前一个位置的播放器
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                LogUtils.d(TAG,"选择位置:"+position+" 下一页:"+bottom);
                if (mIsLoading) {
                    return;
                }

                // Records the adapter position for resume and onChange, then plays whatever view
                // is currently at child index 0.
                mPosition = position;
                //添加播放视频
                playVideo(0);
            }
            });
    }

    /**
     * Stops the player and destroys the player view at the given child index. Any missing view or
     * player, or a last-played view that is still the recorded current view, makes it return
     * without doing anything.
     */
    private void releaseVideo(int index) {
        //停止播放视频并视情况回收
        View itemView = mRv.getChildAt(index);
        if(itemView == null){
            return;
        }

        //获取播放器位置对象
        TXCloudVideoView playerView = itemView.findViewById(R.id.activity_video_play);

        if(mPlayerView == null){
            return;
        }

        //对比位置是否一致
        if(mPlayerView.equals(mCurrentView)){
            return;
        }

        if (mPlayer == null) {
            return;
        }

        if (playerView == null){
            return;
        }

        mPlayer.stopPlay(true);
        playerView.onDestroy();
    }

    /**
     * 播放视频
     * @param position 播放位置
     */
    private void playVideo(int position) {
        // When no child is attached at that index, nothing is played and mCurrentView stays
        // unchanged.
        View itemView = mRv.getChildAt(position);
        if(itemView == null){
            return;
        }

        //获取播放源和视频ID
        String url = (String) itemView.getTag(R.id.tag_param);
        int videoId = ConvertUtil.convert2Int(itemView.getTag(R.id.tag_id),0);
        //获取播放器位置对象
        mPlayerView = itemView.findViewById(R.id.activity_video_play);
        //获取封面视图对象
        SimpleDraweeView cover = itemView.findViewById(R.id.img_cover);
        if(cover != null){
            // The cover is shown before playback and hidden again by the play listener once
            // progress starts.
            cover.setVisibility(View.VISIBLE);
        }
        //获取播放按钮视图对象
        SimpleDraweeView playIcon = itemView.findViewById(R.id.activity_video_play_icon);

        LogUtils.d(TAG+"aaaaaa","mpv:"+mPlayerView +"--------mp:"+mPlayer);
        if(mPlayerView == null){
            return;
        }

        //对比播放位置同一个则无需操作
        if(mPlayerView.equals(mCurrentView)){
            return;
        }
        //先判空
        if (mPlayer == null) mPlayer = new TXVodPlayer(mView.getActivity());

        // The listener is replaced on every play, so it always refers to the cover of the item
        // being started.
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                if(i == 2004 && cover != null){
                    //显示封面
                    cover.setVisibility(View.VISIBLE);
                }

                if (i == 2005) {
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                    // Event 2005 carries the progress in milliseconds. The cover is hidden once at
                    // least 1 ms has played, which avoids showing a blank view before the first
                    // frame.
                    if(progress >= 1 && cover != null){
                        cover.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });

        // The player starts on load and loops the clip, so a page keeps playing until another page
        // is selected.
        mPlayer.setAutoPlay(true);
        mPlayer.enableHardwareDecode(true);
        mPlayer.setPlayerView(mPlayerView);
        mPlayer.setLoop(true);
        mPlayer.setRenderMode(1);
        //先停止
        mPlayer.stopPlay(true);
        mPlayer.startPlay(url);

        //记录当前的播放视图
        mCurrentView = mPlayerView;

        addFoot(videoId);

        //将播放按钮隐藏
        playIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onChange(String eventType) {
        LogUtils.d(TAG,"onChange:"+eventType);
        String isFollow = "";
        String type = "";

        try {
            // Events are JSON strings with "follow" and "type" fields. If parsing fails, both stay
            // empty, the type check below fails, and the event is ignored.
            JSONObject json = new JSONObject(eventType);
            isFollow = json.getString("follow");
            type = json.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if("com.zenmelia.zenmelia.follow".equals(type)){
            // Only the holder at the current position is updated.
            VideoInfoViewHolder holder = mAdapter.getViewHolderMap().get(mPosition);
            if(holder == null){
                return;
            }

            SimpleDraweeView followBtn = holder.getFollowBtn();

            // A value of "0" shows the not-followed state; any other value shows the followed
            // state. The tag mirrors the state as "0" or "1".
            if("0".equals(isFollow)){
                followBtn.setBackgroundDrawable(mFollowUnSelect);
                followBtn.setTag("0");
            }else{
                followBtn.setBackgroundDrawable(mFollowSelected);
                followBtn.setTag("1");
            }
        }
    }

    @Override
    protected String[] getObserverEventType() {
        // Subscribes to the single event type that onChange acts on.
        return new String[]{"com.zenmelia.zenmelia.follow"};
    }
}
