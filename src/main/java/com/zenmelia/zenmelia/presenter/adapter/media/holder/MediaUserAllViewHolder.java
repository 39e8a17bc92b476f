/*
 * Shows a media user's avatar, name, introduction, article and fan counts, and a follow toggle.
 * bindData stores the item and its collaborators, then draws the row. The follow state is kept in
 * the button's tag, with "1" meaning followed and "0" not followed. A throttled click checks the
 * token through the view; follow then flips the tag and the display, writes the new flag and count
 * back into the Media item, and calls followMedia. A successful response broadcasts a follow
 * notification, and a failed one passes its code and message to BaseConfig. mFansNum holds the
 * count currently shown, and followBtnState moves it by one on each call.
 */
package com.zenmelia.zenmelia.presenter.adapter.media.holder;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.Notify;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.iview.user.IMediaUserAllView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class MediaUserAllViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "MediaUserAllViewHolder";

    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mIntroduce;
    private TextView mData;
    private LinearLayout mFollowBtn;
    private SimpleDraweeView mFollowBtnIcon;
    private TextView mFollowBtnText;

    private NewsInteractor mInteractor;
    private IMediaUserAllView mView;
    private int mUserId;
    private int mNewNum;
    private int mFansNum;
    private Media mItem;

    public MediaUserAllViewHolder(View itemView) {
        super(itemView);

        mFollowBtn = itemView.findViewById(R.id.btn_follow_yellow_lin);
        mFollowBtnIcon = itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = itemView.findViewById(R.id.btn_follow_white_text);
        mIcon = itemView.findViewById(R.id.user_img);
        mName = itemView.findViewById(R.id.txt_name);
        mData = itemView.findViewById(R.id.txt_data);
        mIntroduce = itemView.findViewById(R.id.txt_introduce);
    }

    /**
     * mItem is stored so that follow can write the toggled state back into the same Media object
     * the adapter holds.
     */
    public void bindData(final Media item, NewsInteractor interactor, IMediaUserAllView view) {
        mInteractor = interactor;
        mView = view;
        mItem = item;
        mUserId = item.getUserId();

        bindUser(item);
        setOnClick();
    }

    @SuppressLint("DefaultLocale")
    public void bindUser(Media item) {
        ImageUtil.setImageUrlForSimpleDraweeView(item.getIcon(), mIcon);
        mName.setText(item.getName());
        mNewNum = item.getNewsNum();
        // followBtnState also changes mFansNum, so it runs before the item's count is set.
        followBtnState(item.getIsCollect() != 0);
        mFansNum = item.getFansNum();
        mData.setText(String.format("%s篇文章 · %s个粉丝",
                StringUtil.formatNum(mNewNum),
                StringUtil.formatNum(mFansNum)));
        mIntroduce.setText(item.getIntroduce());
    }

    /**
     * throttleFirst lets the first click through and drops further clicks for the next 500 ms,
     * which keeps rapid taps from toggling twice.
     */
    private void setOnClick() {
        RxView.clicks(mFollowBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // If the token check fails, nothing changes.
                    if (mView.tokenVerify()) {
                        follow();
                    }
                });
    }

    public void follow() {
        // When offline, a toast is shown and the state is left untouched.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // Tag "0" means not followed, so the click follows; any other tag, including "1",
        // unfollows.
        String tag = (String) mFollowBtn.getTag();

        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }
        // The tag is read after followBtnState, so the flag matches the new state. Example: an
        // unfollowed row with 10 fans binds with mFansNum 10 and tag "0"; a click makes it 11 with
        // tag "1", and the item becomes isCollect 1 with fansNum 11.
        mItem.setIsCollect("1".equals(mFollowBtn.getTag()) ? 1 : 0);
        mItem.setFansNum(mFansNum);

        LogUtils.d(TAG, "follow:" + mUserId);
        // The user id is sent as a string.
        String id = ConvertUtil.convert2String(mUserId, "");
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // For a failed response, its code and message go to BaseConfig.retCodeVerify
                // together with the view's activity.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                } else {
                    // 发送广播
                    Notify.getInstance().sendNotify("com.zenmelia.zenmelia.follow");
                    LogUtils.d(TAG, "关注接口成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 设置关注按钮的状态
     *
     * @param isFollow 是否为关注状态
     */
    @SuppressLint("DefaultLocale")
    public void followBtnState(boolean isFollow) {
        // Following adds one to mFansNum and rewrites the stats text, so calling this twice with
        // true counts two extra fans.
        if (isFollow) {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));

            mFollowBtn.setTag("1");
            mFansNum++;
            mData.setText(String.format("%s篇文章 · %s个粉丝",
                    StringUtil.formatNum(mNewNum),
                    StringUtil.formatNum(mFansNum)));
        } else {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_yellow));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));

            mFollowBtn.setTag("0");
            // Unfollowing never takes the count below zero: at 0 fans, the count and the text stay
            // as they are.
            if (mFansNum > 0) {
                mFansNum--;
                mData.setText(String.format("%s篇文章 · %s个粉丝",
                        StringUtil.formatNum(mNewNum),
                        StringUtil.formatNum(mFansNum)));
            }
        }
    }
}
