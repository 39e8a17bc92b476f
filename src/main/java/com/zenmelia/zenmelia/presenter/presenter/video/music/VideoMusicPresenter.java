/*
 * Drives a music picker screen with two lists: a paged list of tracks from the network and a list
 * of songs found on the device, both playing the tapped track through one IjkMediaPlayer. initUI
 * must run first, because it builds both adapters that changeTvState and the click handlers use.
 * It then loads network page 1, scans local music on a worker thread and wires the item clicks.
 * Each tap that should play calls setPlayer, which discards any old player and builds a new one,
 * so only one track sounds at a time. Scrolling to the end of the network list fetches mNextPage
 * after a three second delay.
 */
package com.zenmelia.zenmelia.presenter.presenter.video.music;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.button.ButtonUtils;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoLocalMusicAdapter;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoMusicAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.video.music.IVideoMusicPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.music.IVideoMusicView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.ijk.media.player.IjkMediaPlayer;
import com.tencent.liteav.demo.ugccommon.TCBGMInfo;
import com.tencent.liteav.demo.videoediter.bgm.utils.TCMusicManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VideoMusicPresenter implements IVideoMusicPresenter,XRecyclerView.LoadingListener {
    private static final String TAG = "VideoMusicPresenter";
    private IVideoMusicView mView;
    private VideoInteractor mInteractor;
    private VideoMusicAdapter mAdapter;
    private VideoLocalMusicAdapter mLocalAdapter;
    private XRecyclerView mRvNet,mRvLocal;
    /**
     * True until the first successful network response. That response attaches the adapter, and
     * later ones only notify it.
     */
    private boolean isFirst = true;
    private boolean isRefresh = false;
    /**
     * Starts at 2 because initRv already loads page 1. It goes up only when the requested page
     * comes back successfully, so a failed page is asked for again.
     */
    private int mNextPage = 2;
    private List<VideoMusic> mNetMusicData;
    private IjkMediaPlayer mPlayer;
    /**
     * Last tapped position in each list, or -1 when nothing is selected. Together with the tap
     * counters below it turns repeated taps on one row into pause and replay.
     */
    private int mLastNetPos = -1;
    private int mLastLocalPos = -1;
    private int mSameNetTimes = 0;
    private int mSameLocalTimes = 0;

    public VideoMusicPresenter(IVideoMusicView view, VideoInteractor interactor){
        mView = view;
        mInteractor = interactor;
    }

    /**
     * The adapters are created before initRv, because the data callbacks started there hand their
     * results to them.
     */
    @Override
    public void initUI() {
        mAdapter = new VideoMusicAdapter(mView);
        mLocalAdapter = new VideoLocalMusicAdapter(mView);
        initRv();
        setOnClick();
    }

    @Override
    public void changeTvState(int type) {
        if (mPlayer != null){
            playerPause();
            mAdapter.setSelection(-1);
            mLocalAdapter.setSelection(-1);
            mLastNetPos = -1;
            mLastLocalPos = -1;
        }
        if (type == 1){
            mView.getTvLocal().setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.white));
            mView.getTvNet().setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.video_music_unselect_tv_color));
            mView.getRvLocal().setVisibility(View.VISIBLE);
            mRvNet.setVisibility(View.GONE);
        }else {
            mView.getTvLocal().setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.video_music_unselect_tv_color));
            mView.getTvNet().setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.white));
            mView.getRvLocal().setVisibility(View.GONE);
            mRvNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playerRelease() {
        if (mPlayer != null){
            mPlayer.release();
        }
    }

    @Override
    public void playerStart() {
        if (mPlayer != null){
            mPlayer.start();
        }
    }

    @Override
    public void playerPause() {
        if (mPlayer != null){
            mPlayer.pause();
        }
    }

    @Override
    public void playerStop() {
        if (mPlayer != null){
            mPlayer.stop();
        }
    }

    /**
     * Both lists share this presenter as loading listener. Only the network list has load-more
     * enabled, and pull-to-refresh is off on both.
     */
    private void initRv(){
        mRvNet = mView.getRvNet();
        LinearLayoutManager manager = new LinearLayoutManager(mView.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvNet.setLayoutManager(manager);
        mRvNet.setRefreshProgressStyle(25);
        mRvNet.setLoadingMoreProgressStyle(25);
        mRvNet.setPullRefreshEnabled(false);
        mRvNet.setLoadingMoreEnabled(true);
        mRvNet.setLoadingListener(this);
        mRvNet.setHasFixedSize(true);
        mRvNet.setFootViewText("正在加载...","到底了");
        mRvNet.getFootView().setMinimumHeight(100);
        mRvNet.getFootView().setPadding(0,0,0,50);
        getNetData(1);

        mRvLocal = mView.getRvLocal();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLocal.setLayoutManager(layoutManager);
        mRvLocal.setRefreshProgressStyle(25);
        mRvLocal.setLoadingMoreProgressStyle(25);
        mRvLocal.setPullRefreshEnabled(false);
        mRvLocal.setLoadingMoreEnabled(false);
        mRvLocal.setLoadingListener(this);
        mRvLocal.setHasFixedSize(true);
        mRvLocal.setFootViewText("正在加载...","到底了");
        mRvLocal.getFootView().setMinimumHeight(100);
        mRvLocal.getFootView().setPadding(0,0,0,50);
        getLocalData();
    }

    private void getLocalData(){
        List<TCBGMInfo> mMusicList = new ArrayList<>();
        // The music scan runs off the main thread. Its result is posted back through mRvLocal,
        // because the adapter and the view must be touched on the UI thread.
        new Thread(() -> {
            mMusicList.clear();
            mMusicList.addAll(TCMusicManager.getInstance(BaseApplication.getContext()).getAllMusic());
            mRvLocal.post(() -> {
                // When no songs are found the local list gets no adapter at all.
                if (mMusicList != null && mMusicList.size() > 0){
                    List<VideoMusic> locals = new ArrayList<>();
                    for (TCBGMInfo info : mMusicList){
                        VideoMusic music = new VideoMusic();
                        String path = info.getPath();
                        String name = info.getSongName();
                        music.setName(name);
                        music.setUrl(path);
                        locals.add(music);
                    }
                    mLocalAdapter.setData(locals,true);
                    mRvLocal.setAdapter(mLocalAdapter);
                }
            });
        }).start();
    }

    /**
     * A failed response code goes to BaseConfig.retCodeVerify, and the page counter stays as it
     * is. Example: the initial call with page 1 leaves mNextPage at 2, and a successful load-more
     * of page 2 raises it to 3.
     */
    private void getNetData(int page){
        mInteractor.getNetMusic(page, new BaseSubscribe<Response<VideoMusic>>() {
            @Override
            public void onSuccess(Response<VideoMusic> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);

                } else {
                    if (page == mNextPage) mNextPage++;
                    // The payload arrives as a map whose "dataList" entry holds raw maps. These
                    // are turned into VideoMusic beans below.
                    List<VideoMusic> dataList = (List<VideoMusic>) ((Map) result.getData()).get("dataList");
                    if (dataList == null || dataList.size() == 0){
                        mAdapter.setData(Collections.<VideoMusic>emptyList(),isRefresh);
                        // An empty first response still attaches the adapter. An empty later page
                        // marks the list as having no more items, which stops further load-more
                        // calls.
                        if (isFirst){
                            mRvNet.setAdapter(mAdapter);
                        }else {
                            mAdapter.notifyDataSetChanged();
                            mRvNet.setNoMore(true);
                        }
                    }else {
                        LogUtils.d(TAG,"music:" + dataList.toString());
                        mNetMusicData = BeanUtil.getInstance().map2BeanForList(dataList, VideoMusic.class);
                        mAdapter.setData(mNetMusicData, isRefresh);
                        if (isFirst){
                            mRvNet.setAdapter(mAdapter);
                        }else {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (isRefresh){
                            mRvNet.scrollToPosition(0);
                        }
                    }
                    // This is cleared even when the first page was empty, so every later page only
                    // notifies the adapter.
                    isFirst = false;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setOnClick(){
        mAdapter.setOnItemClickListener((v, item,pos) -> {
            // Only the network list filters fast double taps, and the local list reacts to every
            // tap.
            if (ButtonUtils.isFastDoubleClick()){
                return;
            }
            mAdapter.setSelection(pos);
            // Taps on the same row alternate. Example: tapping row 3 plays it with the counter at
            // 0, a second tap makes it 1 (odd) and pauses, and a third tap makes it 2 (even) and
            // calls setPlayer. That builds a new player, so the track restarts from the beginning
            // instead of resuming.
            if (mLastNetPos == pos){
                mSameNetTimes++;
                if (mSameNetTimes%2 == 0){
                    String url = item.getUrl();
                    setPlayer(url);
                }else {
                    mPlayer.pause();
                }
            }else {
                mSameNetTimes = 0;
                mLastNetPos = pos;
                String url = item.getUrl();
                LogUtils.d(TAG,"url:" + url);
                setPlayer(url);
            }
        });
        mLocalAdapter.setOnItemClickListener((v, item, pos) -> {
            mLocalAdapter.setSelection(pos);
            if (mLastLocalPos == pos){
                mSameLocalTimes++;
                if (mSameLocalTimes%2 == 0){
                    String url = item.getUrl();
                    setPlayer(url);
                }else {
                    mPlayer.pause();
                }
            }else {
                mSameLocalTimes = 0;
                mLastLocalPos = pos;
                String url = item.getUrl();
                LogUtils.d(TAG,"path:" + url);
                setPlayer(url);
            }
        });
    }

    /**
     * An IOException from setDataSource is only printed, and preparation still goes ahead.
     * Playback starts in the prepared callback, not in this method.
     */
    private void setPlayer(String url){
        createPlayer();
        try {
            mPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPlayer.prepareAsync();
        mPlayer.setOnPreparedListener(mediaPlayer -> {
            //准备完成的回调
            LogUtils.d(TAG,"开始播放网络歌曲");
            mediaPlayer.start();
        });

        mPlayer.setOnCompletionListener(mp -> LogUtils.d(TAG,"onCompletion"));
    }

    /**
     * The previous player is stopped, detached from its display and released before it is
     * replaced, so an old track does not keep playing.
     */
    private void createPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setDisplay(null);
            mPlayer.release();
        }
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(3);
        mPlayer = ijkMediaPlayer;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // new Handler() binds to the calling thread's looper. loadMoreComplete runs right after
        // the request is issued, not when its response arrives.
        new Handler().postDelayed(() -> {
            isRefresh = false;
            getNetData(mNextPage);
            mRvNet.loadMoreComplete();
        },3000);
    }
}
