/*
 * Plays one video, chosen by the videoId extra, in a Tencent TXVodPlayer drawn inside a
 * TXCloudVideoView, and routes taps on its overlay controls to an injected presenter. initUI binds
 * the views, moves the top bar below the status bar, creates the player and hands the id to
 * mPresenter.initUI. The presenter gets the player and each widget through the getters and calls
 * back into the loading, dialog and navigation methods. The activity itself pauses and resumes the
 * player with the lifecycle, and stops and releases it in onDestroy.
 */
package com.zenmelia.zenmelia.activity.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.pcomponent.video.DaggerVideoPlayPresenterComponent;
import com.zenmelia.zenmelia.pmodule.video.VideoPlayPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoPlayView;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoPlayPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VideoPlayActivity extends BaseActivity implements IVideoPlayView {
    private static String TAG = VideoPlayActivity.class.getSimpleName();

    @Bind(R.id.activity_video_play)
    TXCloudVideoView mPlayerView;

    @Bind(R.id.activity_video_progress)
    ProgressBar mLoading;

    @Bind(R.id.activity_video_play_lin)
    LinearLayout mTopBarLin;

    @Bind(R.id.activity_video_play_back_rel)
    RelativeLayout mExit;

    @Bind(R.id.activity_video_name)
    TextView mName;

    @Bind(R.id.activity_video_title)
    MTextView mTitle;

    @Bind(R.id.activity_video_user_icon)
    SimpleDraweeView mIcon;

    @Bind(R.id.activity_video_like_lin)
    LinearLayout mLikeBtn;

    @Bind(R.id.activity_video_like_icon)
    SimpleDraweeView mLikeIcon;

    @Bind(R.id.activity_video_like_text)
    TextView mLikeText;

    @Bind(R.id.activity_video_comment_lin)
    LinearLayout mCommentBtn;

    @Bind(R.id.activity_video_com_text)
    TextView mComText;

    @Bind(R.id.activity_video_play_icon)
    SimpleDraweeView mPlayIcon;

    @Bind(R.id.ll_share)
    LinearLayout mShareBtn;

    @Bind(R.id.tv_share)
    TextView mTvShare;

    @Bind(R.id.img_follow)
    SimpleDraweeView mFollowBtn;

    /**
     * This stays 0 when the intent carries no extras or no videoId key, and that 0 is what the
     * presenter then receives.
     */
    private int mVideoId;

    //创建对话框的参数
    private ProgressDialog mDialog;

    /**
     * Created in initUI and shared with the presenter through getPlayer. onDestroy sets it back to
     * null, and the lifecycle methods check for that.
     */
    private TXVodPlayer mVodPlayer = null;


    @Inject
    VideoPlayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initUI();
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // The cast assumes mTopBarLin sits inside a RelativeLayout; otherwise this line throws
        // ClassCastException. The top margin is the status-bar height plus 25 pixels, so a
        // 72-pixel status bar gives a 97-pixel margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTopBarLin.getLayoutParams();
        lp.setMargins(0, SystemUtil.getStatusBarHeight()+25,0,0);
        mTopBarLin.setLayoutParams(lp);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVideoId = bundle.getInt("videoId", 0);
        }
        LogUtils.d(TAG,"视频id:"+mVideoId);

        //设置底部栏藏匿
        setBaseBtn(false);
        // The player is created before mPresenter.initUI, so getPlayer already returns a player
        // when the presenter starts. The null check stops a repeated initUI call from replacing an
        // existing player.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        mPresenter.initUI(mVideoId);

        setOnClick();
    }

    /**
     * Every control is subscribed through RxView with throttleFirst(500 ms), so only the first tap
     * in each half-second window passes; a double tap 200 ms apart acts once. Follow and comment
     * also require tokenVerify() to return true. Like, avatar and share taps reach the presenter
     * without that check.
     */
    @Override
    protected void setOnClick() {
        //返回
        RxView.clicks(mExit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());

        //播放/暂停
        RxView.clicks(mPlayerView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // A tap on the video surface goes to the presenter's pause, not straight to
                    // the player.
                    mPresenter.pause();
                });

        //关注
        RxView.clicks(mFollowBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (tokenVerify()){
                        mPresenter.follow();
                    }
                });

        //赞
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.like();
                });


        //评论
        RxView.clicks(mCommentBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (tokenVerify()){
                        mPresenter.toComment();
                    }
                });


        //进入个人空间
        RxView.clicks(mIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.toPersonalActivity();
                });

        //分享
        RxView.clicks(mShareBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.shareDialogShow();
                });

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter with a module that holds this activity as the view. It must have run
        // before initUI, whose mPresenter.initUI call would otherwise hit a null field.
        DaggerVideoPlayPresenterComponent.builder()
                .appComponent(appComponent)
                .videoPlayPresenterModule(new VideoPlayPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public TXVodPlayer getPlayer() {
        return mVodPlayer;
    }

    @Override
    public TXCloudVideoView getPlayerView() {
        return mPlayerView;
    }

    @Override
    public TextView getName() {
        return mName;
    }

    @Override
    public MTextView getVideoTitle() {
        return mTitle;
    }

    @Override
    public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override
    public LinearLayout getLikeBtn() {
        return mLikeBtn;
    }

    @Override
    public SimpleDraweeView getLikeIcon() {
        return mLikeIcon;
    }

    @Override
    public LinearLayout getCommentBtn() {
        return mCommentBtn;
    }

    @Override
    public SimpleDraweeView getPlayIcon() {
        return mPlayIcon;
    }

    @Override
    public TextView getLikeText() {
        return mLikeText;
    }

    @Override
    public TextView getComText() {
        return mComText;
    }

    @Override
    public LinearLayout getShareBtn() {
        return mShareBtn;
    }

    @Override
    public TextView getTvShare() {
        return mTvShare;
    }

    @Override
    public SimpleDraweeView getFollowBtn() {
        return mFollowBtn;
    }

    @Override
    public void toVideoComFragment(int videoId, int commentNum) {
        // Opens the comment dialog with the video id and comment count as arguments, under the
        // same "commontFragment" tag that the list screen uses.
        Bundle bundle = new Bundle();
        bundle.putInt("videoId",videoId);
        bundle.putInt("commentNum",commentNum);
        ComDialogFragment fragment = new ComDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(),"commontFragment");
    }

    @Override
    public void showDialogLoading() {
        // The dialog is indeterminate and not cancelable by the user. It is kept in mDialog so
        // hideDialogLoading can dismiss it.
        mDialog = ProgressDialog.show(this,null,"加载中...",true,false);
    }

    @Override
    public void hideDialogLoading() {
        // mDialog is assigned only in showDialogLoading, so that call must have run first.
        mDialog.dismiss();
    }

    @Override
    public void toPersonalActivity(String userId, int type) {
        // Type 2 leads to PersonalMediaActivity with the user id. Every other type leads to
        // MyInfoActivity with userType set to 1.
        if (type == 2){
            Intent intent = new Intent(getActivity(),PersonalMediaActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(),MyInfoActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("userType",1);
            startActivity(intent);
        }


    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void onDestroy() {
        // Playback is stopped and the player dropped before the view it renders into is destroyed,
        // and both happen before super.onDestroy. Nulling each field means getPlayer and
        // getPlayerView return null afterwards rather than released objects.
        if (mVodPlayer != null){
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }

        if (mPlayerView != null){
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVodPlayer != null){
            // Both onPause and onStop pause the player, so leaving the screen normally pauses it
            // twice in a row.
            mVodPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVodPlayer != null){
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVodPlayer != null){
            // This runs on every onResume, including the first one right after onCreate, not only
            // on a return from a pause.
            mVodPlayer.resume();
        }
    }
}
