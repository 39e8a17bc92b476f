/*
 * Presenter for a single video's play screen. initUI stores the id and requests the video info;
 * the success callback fills the view, records the author, counts, collect flag and media URL,
 * starts looping autoplay, and registers this class as the player's event listener. Like, follow
 * and collect change the UI first, reading and flipping a "0"/"1" tag on the button, and only then
 * call the interactor; a failed response goes to BaseConfig.retCodeVerify and the UI is not rolled
 * back. The share dialog wires throttled clicks to sharing, a permission-gated download,
 * owner-only delete and collect. Most actions read fields that only the info callback fills, so
 * they expect that response to have arrived.
 */
package com.zenmelia.zenmelia.presenter.presenter.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.utils.share.ShareUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.video.VideoUtil;
import com.zenmelia.zenmelia.common.utils.video.bean.VideoSearch;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.bean.video.VideoLike;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.video.IVideoPlayPresenter;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoPlayView;
import com.jakewharton.rxbinding.view.RxView;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the player's event listener so that player events can drive the view's loading
 * indicator.
 */
public class VideoPlayPresenter implements IVideoPlayPresenter, ITXVodPlayListener {

    private static final String TAG = "VideoPlayPresenter";

    private VideoInteractor mInteractor;
    private IVideoPlayView mView;

    /**
     * Set in initUI and used as the video id for every interactor call, share and download.
     */
    private int mVideoId;
    /**
     * Starts at the like count from the info response and changes by one per tap in like(); the
     * shown text is always reformatted from this value.
     */
    private int mLikeCount;
    /**
     * Decides which author id is stored in initData and which local id shareDialogShow compares
     * against: 2 uses the user id pair, any other value the uid pair.
     */
    private int mUserType;
    /**
     * String form of the author id chosen by mUserType; follow, the personal page and the
     * delete-button check all use it.
     */
    private String mUserId;
    private String mCover;
    private String mName;
    private String mTitle;
    private String mMediaUrl;
    /**
     * False at start, so the first pause() call pauses; pause() flips it after each toggle.
     */
    private boolean isPause;

    /**
     * Filled from the info response and passed to the comment screen as is.
     */
    private int mCommentNum;
    /**
     * Changed only locally after a completed share; the server is told separately through
     * addShareNum.
     */
    private int mShareNum;
    /**
     * 1 means collected and anything else means not collected, as read by shareDialogShow; the
     * collect click writes 1 or 0 here so a reopened dialog shows the new state.
     */
    private int mIsCollect;

    /**
     * Loaded once in initUI; likeBtnState, followBtnState and the share dialog switch icons only
     * between these pairs.
     */
    private Drawable mLikeUnSelect, mLikeSelected;
    private Drawable mCollectUnSelect, mCollectSelected;
    private Drawable mFollowUnSelect, mFollowSelected;

    /**
     * Bound to the view's activity in initUI; only the save button chain uses it to request
     * storage permissions.
     */
    private RxPermissions mRxPermissions;

    /**
     * Only keeps references; no request starts until initUI.
     */
    public VideoPlayPresenter(IVideoPlayView mView, VideoInteractor mInteractor) {
        this.mView = mView;
        this.mInteractor = mInteractor;
    }

    @Override
    public void initUI(int videoId) {
        mVideoId = videoId;
        mRxPermissions = new RxPermissions(mView.getActivity());
        initData();

        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_like_selected);
        mCollectUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_collect_unselect);
        mCollectSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_collect_selected);
        mFollowUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_icon_follow_unselect);
        mFollowSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_icon_follow_select);

    }

    @Override
    public void pause() {
        if (mView.getPlayer() == null) {
            return;
        }
        if (isPause) {
            mView.getPlayer().resume();
            mView.getPlayIcon().setVisibility(View.GONE);
        } else {
            mView.getPlayer().pause();
            mView.getPlayIcon().setVisibility(View.VISIBLE);
        }
        isPause = !isPause;
    }

    @Override
    public void like() {
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // The count is taken from the value stored when the video loaded, not from the formatted
        // text shown.
        String tag = (String) mView.getLikeBtn().getTag();
        int num = mLikeCount;

        if ("0".equals(tag)) {
            //点赞
            mLikeCount = num + 1;
            mView.getLikeText().setText(StringUtil.formatNum(mLikeCount));
            likeBtnState(true);
        } else {
            //取消
            mLikeCount = num - 1;
            mView.getLikeText().setText(StringUtil.formatNum(mLikeCount));
            likeBtnState(false);
        }

        // The same interactor call is made for both directions; a failed response leaves the
        // already changed count and icon as they are.
        mInteractor.like(mVideoId, new BaseSubscribe<Response<VideoLike>>() {
            @Override
            public void onSuccess(Response<VideoLike> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                LogUtils.d(TAG, "点赞接口成功");

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void follow() {
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        String tag = (String) mView.getFollowBtn().getTag();
        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        // Relies on mUserId and mUserType from the info response; called before that, both hold
        // their defaults.
        mInteractor.follow(mUserId, mUserType, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                LogUtils.d(TAG, "关注用户成功");

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void toComment() {
        // Passes the comment count stored at load time, not a newly fetched one.
        mView.toVideoComFragment(mVideoId, mCommentNum);
    }

    @Override
    public void toPersonalActivity() {
        mView.toPersonalActivity(mUserId, mUserType);
    }


    @Override
    public void shareWechat() {
        String desc = "".equals(mTitle) ? "越野e族" : mTitle;
        PlatformActionListener mListener = new PlatformActionListener() {
            // Raises the local share count first. If the share text view is gone, it returns
            // before addShareNum, so the server is not told about that share.
            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                LogUtils.d(TAG, "onComplete");
                mShareNum = mShareNum + 1;
                if (mView.getTvShare() == null) {
                    return;
                }
                mView.getTvShare().setText(StringUtil.formatNum(mShareNum));
                addShareNum();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d(TAG, "onError:" + platform + "--->" + i
                        + "---->" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d(TAG, "onCancel");
            }
        };
        ShareUtil.shareByPlatform(Wechat.NAME, 5, String.valueOf(mVideoId), mName, desc, mCover, mListener);
    }

    @Override
    public void shareMoment() {
        String desc = "".equals(mTitle) ? "越野e族" : mTitle;
        PlatformActionListener mListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                LogUtils.d(TAG, "onComplete");
                mShareNum = mShareNum + 1;
                if (mView.getTvShare() == null) {
                    return;
                }
                mView.getTvShare().setText(StringUtil.formatNum(mShareNum));
                addShareNum();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d(TAG, "onError:" + platform + "--->" + i
                        + "---->" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d(TAG, "onCancel");
            }
        };
        ShareUtil.shareByPlatform(WechatMoments.NAME, 5, String.valueOf(mVideoId), mName, desc, mCover, mListener);
    }


    @Override
    public void shareDialogShow() {

        Dialog mDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        View view = LayoutInflater.from(mView.getActivity()).inflate(R.layout.dialog_video_share, null);

        LinearLayout wechatBtn = view.findViewById(R.id.ll_wechat);
        LinearLayout momentBtn = view.findViewById(R.id.ll_moment);
        LinearLayout saveBtn = view.findViewById(R.id.ll_save);
        LinearLayout deleteBtn = view.findViewById(R.id.ll_delete);
        LinearLayout collectBtn = view.findViewById(R.id.ll_collect);
        SimpleDraweeView collectIcon = view.findViewById(R.id.img_collect);

        String myId;
        // Picks the local user id the same way initData picked the author id, so the comparison
        // below only matches ids of the same kind.
        if (mUserType == 2) {
            int settingId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
            myId = String.valueOf(settingId);
        } else {
            long uid = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingUId();
            myId = String.valueOf(uid);
        }

        // Only the author of the video sees the delete entry.
        if (myId.equals(mUserId)) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }

        // The collect button's tag mirrors mIsCollect, and the click handler below reads that tag
        // to decide which way to toggle.
        if (mIsCollect == 1) {
            collectIcon.setBackgroundDrawable(mCollectSelected);
            collectBtn.setTag("1");
        } else {
            collectIcon.setBackgroundDrawable(mCollectUnSelect);
            collectBtn.setTag("0");
        }

        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap starts only one share.
        RxView.clicks(wechatBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> shareWechat());

        RxView.clicks(momentBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> shareMoment());

        // ensure emits whether the permission is granted and each filter passes the click on only
        // when it is, so downloadMp4 runs only after both storage permissions have been granted.
        RxView.clicks(saveBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(mRxPermissions.ensure(Manifest.permission.READ_EXTERNAL_STORAGE))
                .filter(granted -> granted)
                .compose(mRxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .filter(granted -> granted)
                .subscribe(aVoid -> downloadMp4());


        // Delete goes through the confirmation dialog rather than calling delete() directly.
        RxView.clicks(deleteBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showDialog();
                });

        RxView.clicks(collectBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The login check comes before the network check, and both return before the
                    // tag or mIsCollect is touched, so a rejected tap changes nothing.
                    if (!mView.tokenVerify()) {
                        return;
                    }

                    if (!NetUtils.isConnected(BaseApplication.getContext())) {
                        ToastUtil.showToast("网络异常");
                        return;
                    }

                    String tag = (String) collectBtn.getTag();
                    if ("0".equals(tag)) {
                        //收藏
                        collectIcon.setBackgroundDrawable(mCollectSelected);
                        collectBtn.setTag("1");
                        mIsCollect = 1;
                    } else {
                        //取消
                        collectIcon.setBackgroundDrawable(mCollectUnSelect);
                        collectBtn.setTag("0");
                        mIsCollect = 0;
                    }
                    collect();
                });

        // The dialog is pinned to the bottom of the screen and stretched to the full screen width
        // before it is shown.
        mDialog.setContentView(view);

        // 获得dialog的window窗口
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // 设置dialog在屏幕底部
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(BaseApplication.getContext());
            dialogWindow.setAttributes(lp);
        }
        mDialog.show();
    }


    private void initData() {

        mInteractor.getVideoInfo(mVideoId, new BaseSubscribe<Response<Video>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<Video> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The payload is read as a map whose "info" entry BeanUtil turns into a Video.
                Map<String, Object> data = (Map<String, Object>) (Object) result.getData();
                Map<String, Object> map = (Map<String, Object>) data.get("info");
                Video video = BeanUtil.getInstance().map2Bean(map, Video.class);
                LogUtils.d(TAG, "VideoInfo:" + video.toString());
                String icon = video.getIcon();
                ImageUtil.setImageUrlForIcon(icon, mView.getIcon(), false);

                mName = video.getName();
                Paint paint = mView.getName().getPaint();
                paint.setFakeBoldText(true);
                mView.getName().setText("@" + mName);


                // Type 2 takes the author id from getUserId and any other type from getUid; both
                // are stored as strings.
                mUserType = video.getType();
                if (mUserType == 2) {
                    mUserId = String.valueOf(video.getUserId());
                } else {
                    mUserId = String.valueOf(video.getUid());
                }


                // Only 0 counts as not liked; any other value shows the liked state. The follow
                // flag below works the same way.
                int isLike = video.getIsLike();
                if (isLike == 0) {
                    likeBtnState(false);
                } else {
                    likeBtnState(true);
                }

                int isFollow = video.getIsFollow();
                if (isFollow == 0) {
                    followBtnState(false);
                } else {
                    followBtnState(true);
                }

                mIsCollect = video.getIsCollect();
                mCover = video.getCoverUrl();

                int likeNum = video.getLikeNum();
                mView.getLikeText().setText(StringUtil.formatNum(likeNum));
                // Becomes the base that like() adds to or subtracts from.
                mLikeCount = likeNum;

                //评论数量
                mCommentNum = video.getCommentNum();
                mView.getComText().setText(StringUtil.formatNum(mCommentNum));

                mShareNum = video.getShareNum();
                mView.getTvShare().setText(StringUtil.formatNum(mShareNum));


                mTitle = video.getTitle();
                mView.getVideoTitle().setMText(mTitle);
                mView.getVideoTitle().setTextColor(Color.WHITE);

                //播放视频
                mView.getPlayer().setPlayerView(mView.getPlayerView());
                //设置视频循环播放
                mView.getPlayer().setLoop(true);
                //设置自动播放
                mView.getPlayer().setAutoPlay(true);

                mMediaUrl = video.getMediaUrl();

                //设置画面渲染模式
                mView.getPlayer().setRenderMode(1);
                mView.getPlayer().startPlay(mMediaUrl);

                // The loading indicator is shown right after play starts; onPlayEvent hides it
                // when the player reports the events listed there.
                mView.showLoading();

                // The listener is registered only here, after startPlay, so events reach this
                // class only once the info has loaded.
                setOnClick();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Registers this presenter as the player's event listener.
     */
    private void setOnClick() {
        //播放事件回调
        mView.getPlayer().setVodListener(this);
    }

    /**
     * Tag "1" marks followed and "0" not followed; follow() reads this tag on the next tap.
     */
    private void followBtnState(boolean selected) {
        if (selected) {
            mView.getFollowBtn().setBackgroundDrawable(mFollowSelected);
            mView.getFollowBtn().setTag("1");
        } else {
            mView.getFollowBtn().setBackgroundDrawable(mFollowUnSelect);
            mView.getFollowBtn().setTag("0");
        }
    }


    /**
     * Tag "1" marks liked and "0" not liked; like() reads this tag on the next tap.
     */
    private void likeBtnState(boolean selected) {
        if (selected) {
            mView.getLikeIcon().setBackgroundDrawable(mLikeSelected);
            mView.getLikeBtn().setTag("1");
        } else {
            mView.getLikeIcon().setBackgroundDrawable(mLikeUnSelect);
            mView.getLikeBtn().setTag("0");
        }
    }


    //播放事件回调
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // Events 2013 and 2014 hide the loading indicator, and events 2007 and 2103 show it; any
        // other event is ignored.
        if (event == 2013 || event == 2014) {
            //隐藏loading
            mView.hideLoading();
        } else if (event == 2007) {
            //播放loading事件，表示需要显示loading动画
            mView.showLoading();
        } else if (event == 2103) {
            //显示loading
            mView.showLoading();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }


    /**
     * 添加分享数
     */
    private void addShareNum() {
        // Reports one share per completed share. Errors fall to BaseSubscribe's default handling
        // because onError is not overridden.
        mInteractor.addShareNum(mVideoId, 1, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d("VideoPlayPresenter", "分享接口成功");
            }
        });

    }

    /**
     * 下载视频
     */
    private void downloadMp4() {
        // The file name joins a fixed prefix, the title, the author name and the current time in
        // milliseconds, so downloading the same video twice gives different names; for example,
        // title "Trip", author "Ann" and time 1000 end in "_Trip_Ann_1000". A null title or name
        // appears as "null".
        VideoSearch search = new VideoSearch();
        search.setId(mVideoId);
        search.setName("越野e族_" + mTitle + "_" + mName + "_" + System.currentTimeMillis());
        search.setUrl(mMediaUrl);

        ToastUtil.showToast("正在下载:" + search.getName());
        // setListener returns the same instance, which lets the listener and the download be
        // chained in one call; the result is reported only by toast.
        VideoUtil.getsInstance()
                .setListener(new VideoUtil.OnDownloadListener() {
                    @Override
                    public void onDownload(String mp3Url) {
                        ToastUtil.showToast("下载成功:" + search.getName());
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtil.showToast(error);
                    }
                })
                .download(search);
    }

    /**
     * 提示框
     */
    private void showDialog() {
        // The confirm button dismisses the dialog before starting delete(); cancel and tapping
        // outside only close it.
        OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(mView.getActivity());
        mMaterialDialog
                .setMessage("是否确认删除")
                .setPositiveButtonTextColor(R.color.colorAccent)
                .setPositiveButton("确定", v -> {
                    mMaterialDialog.dismiss();
                    delete();

                })
                .setNegativeButton("取消", v -> mMaterialDialog.dismiss())
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> {

                })
                .show();

    }

    /**
     * 删除视频
     */
    private void delete() {
        // The loading dialog is hidden first in both success and error, so it never stays up after
        // the response.
        mView.showDialogLoading();
        mInteractor.delVideo(mVideoId, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                mView.hideDialogLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                ToastUtil.showToast("删除成功");
                // On success the screen closes, since the video no longer exists.
                mView.finish();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideDialogLoading();
                super.onError(e);
            }
        });

    }


    /**
     * 收藏与取消收藏
     */
    private void collect() {
        // The same request is sent for collect and uncollect; mIsCollect and the icon were already
        // changed by the click handler, and a failure does not restore them.
        mInteractor.newsCollect(String.valueOf(mVideoId), 2, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                LogUtils.d(TAG, "收藏接口成功");

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
