/*
 * Binds one item of a video detail list: fills the author avatar, name, title, counts, cover image
 * and like and follow states from a Video, and drives the TXVodPlayer handed in at bind time. The
 * cover stays visible until the player reports playback progress above zero milliseconds. Follow,
 * like and collect change the icon, the button tag and the bound Video first, then call
 * VideoInteractor; a failed response goes to BaseConfig.retCodeVerify. Navigation, dialogs,
 * permissions and the token check all go through the IVideoInfoScrollView given to bindData, so
 * bindData must run before any click handler fires.
 */
package com.zenmelia.zenmelia.presenter.adapter.video.holder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.utils.share.ShareUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.video.VideoUtil;
import com.zenmelia.zenmelia.common.utils.video.bean.VideoSearch;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.bean.video.VideoLike;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoInfoAdapter;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoInfoScrollView;
import com.jakewharton.rxbinding.view.RxView;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 视频详情Holder
 */

public class VideoInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "VideoInfoViewHolder";

    /**
     * Host screen set in bindData; it supplies the activity for dialogs and permissions, the token
     * check, navigation and the loading dialog.
     */
    private IVideoInfoScrollView mView;

    private SimpleDraweeView mCover;

    private TXCloudVideoView mPlayerView;

    /**
     * Player passed in by the adapter at bind; this holder sets its listener and play settings but
     * does not create it.
     */
    private TXVodPlayer mPlayer;

    /**
     * Toggled by pause(); it starts false, so the first tap on the player view pauses.
     */
    private boolean isPause;

    /**
     * Set once position 0 has started playing here; nothing in this class resets it, so a later
     * bind of position 0 on the same holder does not call startPlay again.
     */
    private boolean isPrepared = false;

    private RelativeLayout mExit;

    private TextView mName;

    private MTextView mTitle;

    private SimpleDraweeView mIcon;

    private SimpleDraweeView mFollowBtn;

    private LinearLayout mLikeBtn;

    private SimpleDraweeView mLikeIcon;

    private TextView mLikeText;

    private LinearLayout mCommentBtn;

    private TextView mComText;

    private SimpleDraweeView mPlayIcon;

    private LinearLayout mShareBtn;

    private TextView mTvShare;

    private int mVideoId;

    /**
     * Running like count, seeded from the Video at bind and moved up or down by one in like().
     */
    private int mLikeCount;

    /**
     * Bound Video, changed in place on follow, like and collect so that any holder of this object
     * sees the new states and like count.
     */
    private Video mVideo;

    private VideoInfoAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Loaded once in the constructor from the application context and reused on every bind and in
     * the share dialog.
     */
    private Drawable mLikeUnSelect, mLikeSelected, mCollectUnSelect, mCollectSelected,
            mFollowUnSelect, mFollowSelected;

    private VideoInteractor mInteractor;

    /**
     * Author id as a string; which Video getter feeds it depends on mUserType.
     */
    private String mUserId;

    /**
     * Value of video.getType(); 2 picks getUserId and the stored setting id, and any other value
     * picks getUid and the stored setting uid.
     */
    private int mUserType;

    /**
     * 1 means collected; shareDialogShow reads it to set the starting icon, and the collect button
     * writes it back.
     */
    private int mIsCollect;

    private String mCoverStr;

    private String mNameStr;

    private String mTitleStr;

    private String mMediaUrl;

    /**
     * Share count shown under the share button, raised by one on each completed share callback.
     */
    private int mShareNum;

    /**
     * Comment count from the video, shown formatted and passed to the comment screen.
     */
    private int mCommentNumStr;

    /**
     * Created again on each bind from the host activity; only the save button in the share dialog
     * uses it.
     */
    private RxPermissions mRxPermissions;

    /**
     * Looks up every child view once and preloads the six state drawables, so binds only set data
     * and never search the layout.
     */
    public VideoInfoViewHolder(View itemView, VideoInfoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mCover = itemView.findViewById(R.id.img_cover);

        mPlayerView = itemView.findViewById(R.id.activity_video_play);

        mExit = itemView.findViewById(R.id.activity_video_play_back_rel);

        mName = itemView.findViewById(R.id.activity_video_name);

        mTitle = itemView.findViewById(R.id.activity_video_title);

        mIcon = itemView.findViewById(R.id.activity_video_user_icon);

        mFollowBtn = itemView.findViewById(R.id.img_follow);

        mLikeBtn = itemView.findViewById(R.id.activity_video_like_lin);

        mLikeIcon = itemView.findViewById(R.id.activity_video_like_icon);

        mLikeText = itemView.findViewById(R.id.activity_video_like_text);

        mCommentBtn = itemView.findViewById(R.id.activity_video_comment_lin);

        mComText = itemView.findViewById(R.id.activity_video_com_text);

        mPlayIcon = itemView.findViewById(R.id.activity_video_play_icon);

        mShareBtn = itemView.findViewById(R.id.ll_share);

        mTvShare = itemView.findViewById(R.id.tv_share);

        mOnItemClickListener = onItemClickListener;

        // The whole item is the click target for the adapter listener; the tags onClick reads must
        // be on itemView itself.
        itemView.setOnClickListener(this);

        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_like_unselect);

        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_like_selected);

        mCollectUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_collect_unselect);

        mCollectSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_collect_selected);

        mFollowUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_icon_follow_unselect);

        mFollowSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_icon_follow_select);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing, so the casts below are never reached.
        if (mOnItemClickListener == null) {
            return;
        }

        // The casts depend on the tags stored under tag_param and tag_pos: bindData sets the media
        // URL string and the adapter the position.
        mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.tag_param), (int) v.getTag(R.id.tag_pos));
    }

    /**
     * Fills all views from the Video, points the player listener at this holder's cover, and
     * starts playback only for position 0 on a holder that has not started yet; other positions
     * are not started here.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(Video video, IVideoInfoScrollView view, VideoInteractor interactor, TXVodPlayer player, int pos) {
        this.mView = view;
        mInteractor = interactor;
        mPlayer = player;
        // Shown again on each bind so that the cover covers the player view until the listener
        // sees progress and hides it.
        mCover.setVisibility(View.VISIBLE);
        // Needs mView to be non-null; the permission helper is tied to the host activity.
        mRxPermissions = new RxPermissions(mView.getActivity());

        mVideo = video;
        mVideoId = video.getId();

        String icon = video.getIcon();

        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        mNameStr = video.getName();
        mName.getPaint().setFakeBoldText(true);
        // The name is shown with an at sign, e.g. a name of abc reads as @abc.
        mName.setText("@" + mNameStr);

        mUserType = video.getType();
        // Example: a Video with type 2 and userId 7 gives mUserId "7"; with type 1 the uid is used
        // instead.
        if (mUserType == 2) {
            mUserId = String.valueOf(video.getUserId());
        } else {
            mUserId = String.valueOf(video.getUid());
        }

        int isLike = video.getIsLike();
        // Only 0 counts as not liked; any other value, such as 1 or 2, shows the liked icon.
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
        mCoverStr = video.getCoverUrl();

        // Every image state, from placeholder to failure, is fitted whole inside the view without
        // cropping.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(BaseApplication.getContext().getResources())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setRetryImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        mCover.setHierarchy(hierarchy);
        // Uri.parse takes the cover string as is; an empty string gives an empty Uri.
        mCover.setImageURI(Uri.parse(mCoverStr));

        int likeNum = video.getLikeNum();
        mLikeText.setText(StringUtil.formatNum(likeNum));
        // Seeds the count that like() adds to or subtracts from, rather than parsing the formatted
        // text.
        mLikeCount = likeNum;

        mCommentNumStr = video.getCommentNum();
        mComText.setText(StringUtil.formatNum(mCommentNumStr));

        mShareNum = video.getShareNum();
        // Share count is shown with the same number formatting as likes and comments.
        mTvShare.setText(StringUtil.formatNum(mShareNum));

        mTitleStr = video.getTitle();
        mTitle.setMText(mTitleStr);
        mTitle.setTextColor(Color.WHITE);

        mMediaUrl = video.getMediaUrl();
        // The view tag holds the media URL string, or "" when it is null or empty. onClick reads
        // this same tag id and passes it on as a String.
        itemView.setTag(R.id.tag_param, StringUtil.isNullString(mMediaUrl) ? "" : mMediaUrl);

        //腾讯直播SDK
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                // On event 2004 the cover is made visible again.
                if (i == 2004) {
                    mCover.setVisibility(View.VISIBLE);
                }

                //播放进度事件：已开始播放后隐藏封面
                if (i == 2005) {
                    // A progress value below 1 keeps the cover, e.g. 0 ms leaves it shown and 40
                    // ms hides it.
                    if (bundle.getInt("EVT_PLAY_PROGRESS_MS") < 1) {
                        return;
                    }

                    if (mCover != null) {
                        mCover.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });

        // With auto play on, startPlay begins playback at once, with no separate start call.
        mPlayer.setAutoPlay(true);
        mPlayer.enableHardwareDecode(true);

        // Position 0 is started here; the view, loop and render mode are set before startPlay so
        // that they apply to this stream.
        if (pos == 0 && !isPrepared) {
            //第一个播放  其他导航条滑到第一个播放
            mPlayer.setPlayerView(mPlayerView);
            mPlayer.setLoop(true);//设置播放器循环模式
            mPlayer.setRenderMode(1);//设置填充模式
            mPlayer.startPlay(mMediaUrl); // 播放视频
            isPrepared = true;
        }

        // Called on each bind, so the click streams are subscribed again for the new data.
        setOnClick();
    }

    /**
     * Each stream passes only the first click in any 500 ms window, e.g. taps at 0 ms and 300 ms
     * act once. Follow and comment first need mView.tokenVerify() to pass; exit, pause, like,
     * avatar and share do not check it.
     */
    private void setOnClick() {
        RxView.clicks(mExit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.finish());

        RxView.clicks(mPlayerView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> pause());

        //关注
        RxView.clicks(mFollowBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mView.tokenVerify()) {
                        follow();
                    }
                });

        //点赞
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> like());

        //评论
        RxView.clicks(mCommentBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mView.tokenVerify()) {
                        mView.toVideoComFragment(mVideoId, mCommentNumStr);
                    }
                });

        //用户头像
        RxView.clicks(mIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(mUserId, mUserType));

        //分享视频
        RxView.clicks(mShareBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> shareDialogShow());
    }

    /**
     * 关注按钮状态
     *
     * @param isFollow true:已关注  false:未关注
     */
    private void followBtnState(boolean isFollow) {
        // The tag string "1" or "0" on the button is the follow state that follow() reads back.
        if (isFollow) {
            mFollowBtn.setBackgroundDrawable(mFollowSelected);
            mFollowBtn.setTag("1");
        } else {
            mFollowBtn.setBackgroundDrawable(mFollowUnSelect);
            mFollowBtn.setTag("0");
        }
    }

    /**
     * 关注
     */
    private void follow() {
        // The offline check comes first, so nothing on screen or in the Video changes when there
        // is no network.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // Tag "0" becomes followed; any other tag, including null, becomes not followed.
        String tag = (String) mFollowBtn.getTag();
        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }
        // Reads the state back from the tag just set, so the Video gets 1 right after a follow and
        // 0 after an unfollow.
        mVideo.setIsFollow("1".equals(mFollowBtn.getTag()) ? 1 : 0);

        // Both directions call the same method with only the author id and type; the request
        // carries no follow flag.
        mInteractor.follow(mUserId, mUserType, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On a failure code the toggled button and Video stay as they are; only
                // retCodeVerify runs.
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

    /**
     * 点赞按钮状态
     *
     * @param isLike true:已点赞  false:未点赞
     */
    private void likeBtnState(boolean isLike) {
        // The icon goes on mLikeIcon but the tag goes on the mLikeBtn container, which is what
        // like() reads.
        if (isLike) {
            mLikeIcon.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        } else {
            mLikeIcon.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }
    }

    /**
     * 点赞
     */
    private void like() {
        // Offline clicks return before the count, icon or Video change.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // The count is taken from the value stored at bind, not from the formatted text shown. For
        // example, a count of 12 becomes 13 on like and 11 on unlike.
        String tag = (String) mLikeBtn.getTag();
        int num = mLikeCount;

        if ("0".equals(tag)) {
            mLikeCount = num + 1;
            mLikeText.setText(StringUtil.formatNum(mLikeCount));
            likeBtnState(true);
        } else {
            mLikeCount = num - 1;
            mLikeText.setText(StringUtil.formatNum(mLikeCount));
            likeBtnState(false);
        }
        // Video like flag and count are written after the toggle so they match what is on screen.
        mVideo.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
        mVideo.setLikeNum(mLikeCount);

        // The same call with only the video id is sent for both like and unlike.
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

    /**
     * 分享弹框
     */
    private void shareDialogShow() {
        // A new bottom dialog and new click subscriptions are built each time the share button
        // fires.
        Dialog mDialog = new Dialog(mView.getActivity(), R.style.CommentDialogStyle);
        View view = LayoutInflater.from(mView.getActivity()).inflate(R.layout.dialog_video_share, null);

        LinearLayout wechatBtn = view.findViewById(R.id.ll_wechat);
        LinearLayout momentBtn = view.findViewById(R.id.ll_moment);
        LinearLayout saveBtn = view.findViewById(R.id.ll_save);
        LinearLayout deleteBtn = view.findViewById(R.id.ll_delete);
        LinearLayout collectBtn = view.findViewById(R.id.ll_collect);
        SimpleDraweeView collectIcon = view.findViewById(R.id.img_collect);

        // The viewer's own id is chosen with the same type split as mUserId, e.g. a stored uid of
        // 15 against mUserId "15" shows the delete button.
        String myId;
        if (mUserType == 2) {
            int id = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
            myId = String.valueOf(id);
        } else {
            long uid = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingUId();
            myId = String.valueOf(uid);
        }

        // Delete shows only when the ids match as strings; otherwise it is gone, not just hidden.
        if (myId.equals(mUserId)) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }

        // Only 1 counts as collected here, so any other value shows the unselected icon.
        if (mIsCollect == 1) {
            collectIcon.setBackgroundDrawable(mCollectSelected);
            collectBtn.setTag("1");
        } else {
            collectIcon.setBackgroundDrawable(mCollectUnSelect);
            collectBtn.setTag("0");
        }

        RxView.clicks(wechatBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> shareWechat());

        RxView.clicks(momentBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> shareMoment());

        // Each passed click asks for read and then write storage access before downloadMp4 runs.
        RxView.clicks(saveBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(mRxPermissions.ensure(Manifest.permission.READ_EXTERNAL_STORAGE))
                .compose(mRxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(aVoid -> downloadMp4());

        RxView.clicks(deleteBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showDialog());

        RxView.clicks(collectBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Token check runs before the network check, so a failed token check never
                    // reaches the toast.
                    if (mView.tokenVerify()) {
                        if (!NetUtils.isConnected(BaseApplication.getContext())) {
                            ToastUtil.showToast("网络异常");
                            return;
                        }

                        // The tag on this dialog's collect button holds the state while it is
                        // open, and mIsCollect carries it to the next dialog.
                        String tag = (String) collectBtn.getTag();
                        if ("0".equals(tag)) {
                            collectIcon.setBackgroundDrawable(mCollectSelected);
                            collectBtn.setTag("1");
                            mIsCollect = 1;
                        } else {
                            collectIcon.setBackgroundDrawable(mCollectUnSelect);
                            collectBtn.setTag("0");
                            mIsCollect = 0;
                        }
                        // Local state and the Video are updated before the request, so the icon
                        // changes even if the call later fails.
                        mVideo.setIsCollect(mIsCollect);

                        collect();
                    }
                });

        mDialog.setContentView(view);
        // Window may be null; when present it is pinned to the bottom at full screen width.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = ScreenUtils.getScreenWidth(BaseApplication.getContext());
            dialogWindow.setAttributes(lp);
        }

        mDialog.show();
    }

    /**
     * 微信好友
     */
    private void shareWechat() {
        // Only an empty title falls back to the fixed text; a null title is passed on as null.
        String desc = "".equals(mTitleStr) ? "示例社区" : mTitleStr;

        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                LogUtils.d(TAG, "onError:" + arg0 + "--->" + arg1 + "---->" + arg2);
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap arg2) {
                LogUtils.d(TAG, "onComplete");
                // Count goes up before the null check; the text and addShareNum only run when
                // mTvShare is not null.
                mShareNum += 1;
                if (mTvShare == null) {
                    return;
                }

                mTvShare.setText(StringUtil.formatNum(mShareNum));
                addShareNum();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                LogUtils.d(TAG, "onCancel");
            }
        };

        // Differs from shareMoment only in the platform name passed here; the listeners do the
        // same work.
        ShareUtil.shareByPlatform(Wechat.NAME, 5, String.valueOf(mVideoId), mNameStr, desc, mCoverStr, listener);
    }

    /**
     * 微信朋友圈
     */
    private void shareMoment() {
        String desc = "".equals(mTitleStr) ? "示例社区" : mTitleStr;

        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                LogUtils.d(TAG, "onError:" + arg0 + "--->" + arg1 + "---->" + arg2);
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap arg2) {
                LogUtils.d(TAG, "onComplete");
                mShareNum += 1;
                if (mTvShare == null) {
                    return;
                }

                mTvShare.setText(StringUtil.formatNum(mShareNum));
                addShareNum();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                LogUtils.d(TAG, "onCancel");
            }
        };

        ShareUtil.shareByPlatform(WechatMoments.NAME, 5, String.valueOf(mVideoId), mNameStr, desc, mCoverStr, listener);
    }

    /**
     * 分享后添加分享数量
     */
    private void addShareNum() {
        // Reports one share per call; with no onError override, errors go to BaseSubscribe's
        // handling.
        mInteractor.addShareNum(mVideoId, 1, new BaseSubscribe<Response<Video>>() {
            @Override
            public void onSuccess(Response<Video> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                LogUtils.d(TAG, "分享接口成功");
            }
        });
    }

    /**
     * 下载Mp4视频
     */
    private void downloadMp4() {
        VideoSearch search = new VideoSearch();
        search.setId(mVideoId);
        // Example: title Hi, author Ann and a time of 1000 ms give the name 示例社区_Hi_Ann_1000.
        search.setName("示例社区_" + mTitleStr + "_" + mNameStr + "_" + System.currentTimeMillis());
        search.setUrl(mMediaUrl);
        ToastUtil.showToast("正在下载:" + search.getName());
        // The listener is set on a shared singleton; this download reports to it even if a later
        // one sets another.
        VideoUtil.getsInstance().setListener(new VideoUtil.OnDownloadListener() {
            @Override
            public void onDownload(String mp3Url) {
                ToastUtil.showToast("下载成功:" + search.getName());
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.showToast(error);
            }
        }).download(search);
    }

    /**
     * 删除弹框
     */
    private void showDialog() {
        // Confirm closes the dialog and then calls delete(); cancel or a touch outside only closes
        // it.
        final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(mView.getActivity());
        mMaterialDialog.setMessage("是否确认删除")
                .setPositiveButtonTextColor(R.color.colorAccent)
                .setPositiveButton("确定", v -> {
                    mMaterialDialog.dismiss();
                    delete();
                })
                .setNegativeButton("取消", v -> mMaterialDialog.dismiss())
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> {

                }).show();
    }

    /**
     * 删除视频
     */
    private void delete() {
        // Loading is shown before the request and hidden in both success and error, so it never
        // stays on screen after a reply.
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
                // Host screen is closed only after a success response; a failure code leaves the
                // screen open.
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
     * 收藏
     */
    private void collect() {
        // Called after the local toggle for both collect and uncollect; it sends the id as a
        // string and no collect flag.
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

    /**
     * 暂停或继续播放
     */
    private void pause() {
        // Play icon is visible only while paused; each call flips between player pause and resume.
        if (isPause) {
            mPlayer.resume();
            mPlayIcon.setVisibility(View.GONE);
        } else {
            mPlayer.pause();
            mPlayIcon.setVisibility(View.VISIBLE);
        }

        isPause = !isPause;
    }

    /**
     * Gives code outside the holder access to the play icon view.
     */
    public SimpleDraweeView getPlayIcon() {
        return mPlayIcon;
    }

    /**
     * Gives code outside the holder access to the follow button, whose tag holds the follow state.
     */
    public SimpleDraweeView getFollowBtn() {
        return mFollowBtn;
    }
}
