/*
 * Binds one reply to a comment into a list row: author name, an optional reply-to name, time, text
 * and a like toggle. bindData keeps the like count in mLikeCount and the liked state as a "1"/"0"
 * tag on the like image. A like click runs likeOnClick, which flips both and sends the request
 * through likeData. The click then copies both back into the bound item, so a later rebind shows
 * the new state.
 */
package com.zenmelia.zenmelia.presenter.adapter.news.holder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.NewsComReplyAdapter;
import com.zenmelia.zenmelia.presenter.iview.news.INewsReplyView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class NewsReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "NewsReplyViewHolder";

    private TextView mName;
    private TextView mReplyName;
    private LinearLayout mReplyLin;
    private MTextView mContent;
    private SimpleDraweeView mComLikeImg;
    private TextView mComLikeNum;
    /**
     * The like count as a plain int, because the shown text is formatted by StringUtil.formatNum.
     * bindData sets it and likeOnClick changes it.
     */
    private int mLikeCount;
    private LinearLayout mComLikeBtn;
    private TextView mPublishDate;

    private NewsComReplyAdapter.OnItemClickListener mOnItemClickListener;
    private INewsReplyView mView;
    private Drawable mLikeSelected;
    private Drawable mLikeUnselect;
    private NewsInteractor mInteractor;

    public NewsReplyViewHolder(View itemView, NewsComReplyAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mReplyName = (TextView) itemView.findViewById(R.id.item_user_reply_name);
        mReplyLin = (LinearLayout) itemView.findViewById(R.id.item_user_reply_lin);
        mPublishDate = (TextView) itemView.findViewById(R.id.item_news_reply_date);
        mContent = (MTextView) itemView.findViewById(R.id.item_news_reply_content);
        mComLikeNum = (TextView) itemView.findViewById(R.id.item_news_reply_like_num);
        mComLikeImg = (SimpleDraweeView) itemView.findViewById(R.id.item_news_reply_like_img);
        mComLikeBtn = (LinearLayout) itemView.findViewById(R.id.item_news_reply_like);

        this.mOnItemClickListener = onItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_id), (int)v.getTag(R.id.tag_user_id), (int)v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(final NewsComment item, final INewsReplyView view, NewsInteractor interactor, int commentUserId) {
        mInteractor = interactor;
        mView = view;
        mLikeUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.comment_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.comment_like_selected);

        String name = item.getCommentName();
        mName.setText(name);
        mName.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_comment_name_color));

        String replyName = item.getReplyName();
        int replyId = item.getReplyId();
        // When the reply targets commentUserId, the author of the parent comment, the reply-to row
        // is hidden and its name cleared. Otherwise the row names the user being answered.
        if (replyId == commentUserId) {
            mReplyLin.setVisibility(View.GONE);
            mReplyName.setText("");
        } else {
            mReplyLin.setVisibility(View.VISIBLE);
            mReplyName.setText(replyName);
        }
        mReplyName.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_comment_name_color));

        long publishDate = item.getGmtCreateLong();
        mPublishDate.setText(TimeFormat.formatInHour(publishDate));

        String content = item.getContent();
        mContent.setMText(content);

        int likeNum = item.getLikeNum();
        mComLikeNum.setText(StringUtil.formatNum(likeNum));
        mLikeCount = likeNum;

        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + item.getIsLike() + "\ncontent:" + item.getContent());
        // Only 1 counts as liked, and the tag records the state that likeOnClick flips.
        if (isLike == 1) {
            mComLikeImg.setBackgroundDrawable(mLikeSelected);
            mComLikeImg.setTag("1");
        } else {
            mComLikeImg.setBackgroundDrawable(mLikeUnselect);
            mComLikeImg.setTag("0");
        }

        // Nothing changes unless tokenVerify passes. The two writes after likeOnClick copy the tag
        // and mLikeCount into the item; if likeOnClick returned early for lack of network, they
        // copy unchanged values. For example, an unliked reply with 5 likes ends with isLike 1 and
        // likeNum 6.
        RxView.clicks(mComLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (mView.tokenVerify()) {
                likeOnClick(item.getId());
                item.setIsLike("1".equals(mComLikeImg.getTag()) ? 1 : 0);
                item.setLikeNum(mLikeCount);
            }
        });
    }

    private void likeOnClick(int id) {
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String tag = (String) mComLikeImg.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        // For example, tag "1" with a count of 8 becomes "0" and 7, and the label is formatted
        // from the new count.
        if ("1".equals(tag)) {
            mComLikeImg.setBackgroundDrawable(mLikeUnselect);
            mLikeCount = num - 1;
            mComLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mComLikeImg.setTag("0");
        } else {
            mComLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num + 1;
            mComLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mComLikeImg.setTag("1");
        }
        likeData(id);
    }

    private void likeData(int id) {
        mInteractor.commentLike(id, new BaseSubscribe<Response<NewsComment>>() {
            @Override
            public void onSuccess(Response<NewsComment> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A non-success response passes its code and message to BaseConfig.retCodeVerify
                // with the hosting activity. A success is only logged.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
