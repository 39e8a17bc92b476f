/*
 * Shows one followed account and lets the user follow or unfollow it, updating the screen before
 * the server call. bindData fills the texts from media fields for type 2 and from user fields
 * otherwise. It sets the button through followBtnState and subscribes a throttled click handler on
 * the button. A click runs follow, which flips the button and fan count and then calls
 * UserInteractor.followMedia. After that, the handler writes the new state back into the User so a
 * later rebind shows it. The follow state lives in the button's tag, "1" or "0", and the shown
 * count lives in mFansNum; both are changed only by followBtnState.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.follow.holder;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.follow.MyFollowAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.follow.IMyFollowView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 我的关注的ViewHolder
 */
public class MyFollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyFollowViewHolder";
    private IMyFollowView mView;
    private UserInteractor mInteractor;

    private SimpleDraweeView mIcon;
    private TextView mName, mDesc, mNews, mFans, mFollowBtnText, mLabelText;
    private LinearLayout mUseBtn, mFollowBtnLin, mLabel;
    private SimpleDraweeView mFollowBtnIcon;

    private MyFollowAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * The fan count on screen; followBtnState raises or lowers it, and the click handler copies it
     * back into the User.
     */
    private int mFansNum;

    public MyFollowViewHolder(View itemView, MyFollowAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.img_user_icon);
        mName = itemView.findViewById(R.id.tv_name);
        mDesc = itemView.findViewById(R.id.tv_desc);
        mNews = itemView.findViewById(R.id.tv_news);
        mFans = itemView.findViewById(R.id.tv_fans);
        mUseBtn = itemView.findViewById(R.id.ll_use_btn);
        mFollowBtnLin = itemView.findViewById(R.id.btn_follow_yellow_lin);
        mFollowBtnIcon = itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = itemView.findViewById(R.id.btn_follow_white_text);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel = itemView.findViewById(R.id.item_user_label);


        this.mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The id, type and position come from the tags the adapter set on the row view in
            // onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.tag_id), (int) v.getTag(R.id.tag_type), (int) v.getTag(R.id.tag_pos));
        }
    }


    /**
     * 数据绑定
     *
     * @param item 对象
     */
    @SuppressLint("SetTextI18n")
    public void bindData(User item, IMyFollowView view, UserInteractor interactor) {
        mInteractor = interactor;
        this.mView = view;
        String icon, name, desc;
        if (item.getType() == 2) {
            icon = item.getMediaIcon();
            name = item.getMediaName();
            desc = item.getIntroduce();
            // Only this branch sets the description visible; the user branch leaves its visibility
            // as it is.
            mDesc.setVisibility(View.VISIBLE);
            int newsNum = item.getNewsNum();
            mNews.setText(StringUtil.formatNum(newsNum) + "篇文章");
        } else {
            icon = item.getIcon();
            name = item.getUsername();
            desc = item.getGrouptitle();
            int forumNum = item.getForumNum();
            mNews.setText(StringUtil.formatNum(forumNum) + "篇帖子");
        }
        mFansNum = item.getFansNum();
        mFans.setText(StringUtil.formatNum(mFansNum) + "个粉丝");
        mName.setText(name);
        mDesc.setText(desc);
        //设置头像
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
        preferenceUtils.getSettingId();
        mFollowBtnLin.setVisibility(View.VISIBLE);
        // followBtnState also changes the fan count, so the count from getFansNum() is set again
        // after the button state.
        if (item.getIsCollect() == 1) {
            //已关注
            followBtnState(true);
        } else {
            //未关注
            followBtnState(false);
        }
        // Example: getFansNum 10 with getIsCollect 1 makes followBtnState(true) show 11; these
        // lines bring it back to 10.
        mFansNum = item.getFansNum();
        mFans.setText(StringUtil.formatNum(mFansNum) + "个粉丝");
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            //没有标签,隐藏
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            // The stored tab name is passed through BaseConfig.getMediaLabel before it is shown.
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }


        // Taps that come within 500 ms of an accepted tap are dropped, so a double tap does not
        // toggle twice and send two requests.
        RxView.clicks(mFollowBtnLin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // If tokenVerify returns false, the button, count and User are left unchanged.
                    if (mView.tokenVerify()) {
                        String id;
                        if (item.getType() == 2) {
                            id = ConvertUtil.convert2String(item.getId(), "");
                        } else {
                            id = ConvertUtil.convert2String(item.getUid(), "");
                        }
                        follow(id, item.getType());
                        // This runs after follow has already flipped the tag. Example: tag "0" and
                        // 10 fans become tag "1" and 11, so the User stores isCollect 1 and
                        // fansNum 11.
                        item.setIsCollect("1".equals(mFollowBtnLin.getTag()) ? 1 : 0);
                        item.setFansNum(mFansNum);
                    }
                });

    }

    /**
     * 关注/取消关注操作
     *
     * @param id   微媒关注id或用户关注uid
     * @param type 类型
     */
    private void follow(String id, int type) {
        // Only the exact tag "0" leads to a follow; "1" or any other value, null included, leads
        // to an unfollow.
        String tag = (String) mFollowBtnLin.getTag();
        if ("0".equals(tag)) {
            //未关注,点击关注
            followBtnState(true);
        } else {
            //已关注,点击取消
            followBtnState(false);
        }

        // The button and count have already changed before this request. The callbacks only report
        // the result: a failed response goes to BaseConfig.retCodeVerify with the activity, code
        // and message, and a success is only logged.
        mInteractor.followMedia(id, type, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                } else {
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
     * 点击关注/取消关注后的改变换粉丝总数及按钮的状态
     *
     * @param isFollow 是否关注
     */
    @SuppressLint("SetTextI18n")
    public void followBtnState(boolean isFollow) {
        LogUtils.e(TAG, "isFollow " + isFollow);
        if (isFollow) {
            mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));
            // The tag is the follow state that both follow and the click handler read.
            mFollowBtnLin.setTag("1");

            // Following adds one fan to the shown count, e.g. 10 becomes 11.
            mFansNum++;
            mFans.setText(StringUtil.formatNum(mFansNum) + "个粉丝");

        } else {
            mFollowBtnLin.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_yellow));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            mFollowBtnLin.setTag("0");

            // Unfollowing never takes the count below zero; at 0 both the count and the text stay
            // as they are.
            if (mFansNum > 0) {
                mFansNum--;
                mFans.setText(StringUtil.formatNum(mFansNum) + "个粉丝");
            }

        }

    }
}
