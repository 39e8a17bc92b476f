/*
 * Lets the user pick a background track and the time window to use from it. Online tracks come
 * from the interactor and local tracks from an asynchronous MusicQuery, and both are shown in one
 * adapter that the two tab buttons switch between. Selecting a track prepares the shared
 * MediaPlayer, and mMusciRunnable replays the window from mStartTime every mLoopTime ms. done
 * clips that window to an mp3 and returns its path, start and end to the caller. The pause, resume
 * and destroy hooks suspend, restart and release the player, the handler loop and the metadata
 * retriever.
 */
package com.zenmelia.zenmelia.presenter.presenter.video.music;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.constant.Constant;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.music.MusicQuery;
import com.zenmelia.zenmelia.common.utils.music.VideoMusicUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.video.MusicAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.video.music.IMusicPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.music.IMusicView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MusicPresenter implements IMusicPresenter {

    private static final String TAG = "MusicPresenter";
    private IMusicView mView;
    private RecyclerView mRvNet;
    private RecyclerView mRvLocal;
    private MusicQuery mMusicQuery;
    private VideoInteractor mInteractor;
    private MusicAdapter mAdapter;
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private Handler mPlayHandler = new Handler(Looper.getMainLooper());
    /**
     * mStartTime is where the chosen window begins, in ms into the track. mRecordTime is the
     * longest window allowed and is set in getData.
     */
    private int mStartTime, mRecordTime;
    /**
     * mLoopTime is the window length in ms and is replaced whenever a track is selected.
     * playedTime is how far into the window playback had got when onPause ran.
     */
    private int mLoopTime = 10000, playedTime;
    private MusicAdapter mMusicAdapter;
    /**
     * This bookkeeping restores each tab's selection when switching tabs; see onlineMusic for a
     * trace.
     */
    private int mCurrentSelectIndex = 0;
    private int mLastSelectIndex = 0;
    /**
     * These are the two source lists, and the adapter is pointed at one of them depending on which
     * tab is active.
     */
    private ArrayList<MusicQuery.MediaEntity> mLocalMusicList = new ArrayList<>();
    private ArrayList<MusicQuery.MediaEntity> mOnlineMusicList = new ArrayList<>();
    private boolean isLocalMusic = false;
    /**
     * Set by onPause when it interrupts playback, so that onResume knows to start the player
     * again.
     */
    private boolean isPlaying = false;
    private String mMusicPath;
    private String mMusicTitle;
    /**
     * A single retriever is shared by the online metadata reads and the duration check on
     * selection, and it is released in onDestroy.
     */
    private MediaMetadataRetriever mmr = new MediaMetadataRetriever();

    public MusicPresenter(IMusicView mView, VideoInteractor mInteractor) {
        this.mView = mView;
        this.mInteractor = mInteractor;
    }

    @Override
    public void initUI() {
        // getData must run first because it sets mRecordTime, which the adapter receives a few
        // lines below.
        getData();
        mView.getMusicList().setLayoutManager(new LinearLayoutManager(mView.getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mMusicQuery = new MusicQuery(mView.getActivity());
        mMusicAdapter = new MusicAdapter();
        mMusicAdapter.setRecordDuration(mRecordTime);
        setSelectedMusic();
        mView.getMusicList().setAdapter(mMusicAdapter);
        // This fires the online button's click handler, so the screen opens on that tab.
        mView.getOnlineMusicBtn().performClick();

        // The local scan starts last, after mMusicQuery and the adapter exist.
        setLocalMusicListener();
    }

    @Override
    public void done() {
        mView.showLoading();
        new Handler().postDelayed(()->{
            String outPath = null;
            // For example, a start of 5000 with a 60000 ms window gives an end of 65000.
            int endTime = mStartTime + mLoopTime;
            if (!StringUtil.isNullString(mMusicPath)) {
                // The random UUID in the file name keeps repeated clips of the same title from
                // overwriting each other.
                outPath = Constant.MUSIC_CLIP_DIR + "/" + mMusicTitle + "clip" + UUID.randomUUID().toString() + ".mp3";
                VideoMusicUtils.clipMp3(mMusicPath, outPath, mStartTime, endTime);
            }
            Intent intent = new Intent();
            LogUtils.d(TAG,"path:"+mMusicPath+"\nstart:"+mStartTime+"\nend:"+endTime+"\ntitle:"+mMusicTitle);
            // With no track selected, path is null, but start and end are still sent.
            intent.putExtra("path", outPath);
            intent.putExtra("startTime", mStartTime);
            intent.putExtra("endTime", endTime);
            // -1 is the value of Activity.RESULT_OK.
            mView.setResult(-1, intent);
            mView.finish();
        },500);

    }

    @Override
    public void onlineMusic() {
        mView.getOnlineMusicBtn().setSelected(true);
        mView.getLocalMusicBtn().setSelected(false);
        isLocalMusic = false;
        // Trace with both indices at 0: the user selects 3 online and switches to local, so
        // last=0, current=3, and local shows 0. The user then selects 5 and switches back, so
        // last=3, current=5, and online shows 3 again.
        mLastSelectIndex = mCurrentSelectIndex;
        mCurrentSelectIndex = mMusicAdapter.getSelectIndex();
        mMusicAdapter.setData(mOnlineMusicList, mLastSelectIndex);
    }

    @Override
    public void localMusic() {
        mView.getOnlineMusicBtn().setSelected(false);
        mView.getLocalMusicBtn().setSelected(true);
        isLocalMusic = true;
        mLastSelectIndex = mCurrentSelectIndex;
        mCurrentSelectIndex = mMusicAdapter.getSelectIndex();
        mMusicAdapter.setData(mLocalMusicList, mLastSelectIndex);
    }

    @Override
    public void onPause() {
        if (mMediaPlayer.isPlaying()) {
            isPlaying = true;
            mPlayHandler.removeCallbacks(mMusciRunnable);
            // For example, with a start of 5000 and a position of 12000, playedTime is 7000, so
            // with a 20000 ms window onResume reposts the loop after 13000 ms.
            playedTime = mMediaPlayer.getCurrentPosition() - mStartTime;
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        if (isPlaying) {
            mMediaPlayer.start();
            mPlayHandler.postDelayed(mMusciRunnable, mLoopTime - playedTime);
        }
    }

    @Override
    public void onDestroy() {
        // The query task and the pending loop callback are stopped before the player is released,
        // so no queued run touches a released player.
        if (mMusicQuery != null) {
            mMusicQuery.cancel(true);
        }
        mPlayHandler.removeCallbacks(mMusciRunnable);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        // release() declares IOException on newer platforms.
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // This sets the window cap to 60 seconds before the online request starts.
        mRecordTime = 60000;
        mInteractor.getNetMusic(1, new BaseSubscribe<Response<VideoMusic>>() {
            @Override
            public void onSuccess(Response<VideoMusic> result) {
                int retCode=result.getRecode();
                String retMsg=result.getMsg();
                if (result.isSuccess()){
                    List<VideoMusic> dataList=(List<VideoMusic>) ((Map) result.getData()).get("dataList");
                    if(dataList != null && dataList.size() != 0){
                        LogUtils.d(TAG, "music:" + dataList.toString());
                        List<VideoMusic> data=BeanUtil.getInstance().map2BeanForList(dataList,VideoMusic.class);
                        for (VideoMusic info : data) {
                            String path = info.getUrl();
                            MusicQuery.MediaEntity entity = new MusicQuery.MediaEntity();
                            entity.path = path;
                            // Each online URL is opened with an empty header map so that its
                            // artist, title and duration can be read.
                            mmr.setDataSource(path, new HashMap<>());
                            entity.artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                            entity.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                            // When the file has no title tag, the name from the server is used
                            // instead.
                            if(entity.title == null || entity.title.isEmpty()){
                                entity.title = info.getName();
                            }
                            try{
                                // A missing or non-numeric duration is logged, and the entry keeps
                                // its default duration.
                                entity.duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            mOnlineMusicList.add(entity);
                        }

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

    private void setSelectedMusic() {
        mMusicAdapter.setOnMusicSeekListener(new MusicAdapter.OnMusicSeek() {
            @Override
            public void onSeekStop(long start) {
                // Moving the seek bar restarts the loop at once from the new start.
                mPlayHandler.removeCallbacks(mMusciRunnable);
                mStartTime = (int) start;
                mPlayHandler.postDelayed(mMusciRunnable, 0);
            }

            @Override
            public void onSelectMusic(String path, String title) {
                // A new track always starts its window at 0.
                mStartTime = 0;
                try {
                    mPlayHandler.removeCallbacks(mMusciRunnable);
                    mMediaPlayer.reset();
                    // An empty path clears the selection, so done returns no clip path.
                    if (path == null || path.isEmpty()) {
                        mMusicPath = null;
                        return;
                    }
                    mmr.setDataSource(path);
                    long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    // The window is capped by the track length: a 45000 ms track loops 45000, and
                    // a 180000 ms track loops mRecordTime.
                    if (duration < mRecordTime) {
                        mLoopTime = (int) duration;
                    } else {
                        mLoopTime = mRecordTime;
                    }
                    mMediaPlayer.setDataSource(path);
                    // prepare blocks until the source is ready, and the runnable posted below then
                    // seeks and starts playback.
                    mMediaPlayer.prepare();
                    mMediaPlayer.setLooping(true);
                    mPlayHandler.postDelayed(mMusciRunnable, 0);
                    // The path and title are recorded last, only after the player has been
                    // prepared for them.
                    mMusicPath = path;
                    mMusicTitle = title;
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Runnable mMusciRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run jumps back to the window start and schedules the next run one window later,
            // so only the chosen span is heard.
            mMediaPlayer.seekTo(mStartTime);
            mMediaPlayer.start();
            mPlayHandler.postDelayed(this, mLoopTime);
        }
    };

    private void setLocalMusicListener() {
        // The listener is registered before execution so that no scan results are missed. Each
        // delivery replaces the whole local list.
        mMusicQuery.setOnResProgressListener(musics -> {
            mLocalMusicList.clear();
            mLocalMusicList.addAll(musics);
            if (isLocalMusic) {
                // Local results only reach the adapter when the local tab is active, and its
                // selection then resets to 0.
                mMusicAdapter.setData(musics, 0);
            }
        });
        // The scan runs on the shared thread pool rather than the serial AsyncTask executor.
        mMusicQuery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



}
