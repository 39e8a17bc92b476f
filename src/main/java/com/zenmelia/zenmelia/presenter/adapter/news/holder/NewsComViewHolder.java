/*
 * Binds one news comment into a list row, showing the author block, time, text, like count and
 * reply count, and wiring the like, reply and profile clicks. bindData is the entry point. It
 * stores the item, view and interactor in fields, then branches on the comment type to
 * normalUserBind or forumUserBind for the author block, then fills the shared views. Like state is
 * kept in two places that likeOnClick changes together: a "1"/"0" tag on the like image and the
 * item's isLike and likeNum. likeData then sends the request through the interactor.
 */
package com.zenmelia.zenmelia.presenter.adapter.news.holder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.NewsComAdapter;
import com.zenmelia.zenmelia.presenter.iview.news.base.IBaseNewsInfoView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The RecyclerView reuses this holder for many rows, so each bind has to reset every view whose
 * visibility or listener differs between the two comment types.
 */
public class NewsComViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "NewsComViewHolder";

    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;
    private TextView mPublishDate;
    private LinearLayout mLabel;
    private TextView mLabelText;
    private MTextView mContent;
    private SimpleDraweeView mComLikeImg;
    private TextView mComLikeNum;
    private LinearLayout mComLikeBtn;
    private TextView mComReplyText;
    private TextView mBottomPublishDate;
    private TextView mPointsText;
    private LinearLayout mBadgeLin;
    private LinearLayout mLevelLin;
    private TextView mUserTab;

    private NewsComAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * View callbacks used only at click time, for token checks, navigation and showing response
     * errors.
     */
    private IBaseNewsInfoView mView;
    private Drawable mLikeSelected;
    private Drawable mLikeUnselect;
    private NewsInteractor mInteractor;
    /**
     * The item from the latest bindData. likeOnClick reads and writes its like fields, so bindData
     * must run before any like click.
     */
    private NewsComment mItem;

    public NewsComViewHolder(View itemView, NewsComAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mDot = (TextView) itemView.findViewById(R.id.item_user_dot);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mPublishDate = (TextView) itemView.findViewById(R.id.item_user_date);
        mUserTab = (TextView) itemView.findViewById(R.id.item_user_tab);
        mContent = (MTextView) itemView.findViewById(R.id.item_news_com_content);
        mComLikeNum = (TextView) itemView.findViewById(R.id.item_news_com_like_num);
        mComLikeImg = (SimpleDraweeView) itemView.findViewById(R.id.item_news_com_like_img);
        mComLikeBtn = (LinearLayout) itemView.findViewById(R.id.item_news_com_like);
        mComReplyText = (TextView) itemView.findViewById(R.id.item_news_com_reply);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_news_com_date);
        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);

        this.mOnItemClickListener = onItemClickListener;

        // Clicks on the row as a whole go to onClick; the child views wired in bindData take their
        // own clicks.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the id, user id and position stored as tags on the row view, unboxes each to int,
        // and forwards them with the view.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_id), (int)v.getTag(R.id.tag_user_id), (int)v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void addReply(NewsComment item) {
        // Changes the model as well as the label. The reply click handler reads item.getReplyNum()
        // at click time, so a count raised here from 0 to 1 makes that tap open the replies
        // without a rebind.
        item.setReplyNum(item.getReplyNum() + 1);
        mComReplyText.setText(item.getReplyNum() + "条回复 >");
    }

    @SuppressLint("SetTextI18n")
    public void bindData(final NewsComment item, final IBaseNewsInfoView view, NewsInteractor interactor) {
        mInteractor = interactor;
        mView = view;
        mItem = item;
        // Both like icons are loaded again on every bind, and likeOnClick swaps between them.
        mLikeUnselect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.comment_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.comment_like_selected);

        int type = item.getCommentType();
        LogUtils.d(TAG, "type:" + type);

        // Type 2 takes the plain-user layout, which has no points, badges or level; every other
        // value takes the forum-user layout.
        if (type == 2) {
            normalUserBind(item);
        } else {
            forumUserBind(item);
        }

        String icon = item.getCommentIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getCommentName();
        mName.setText(name);
        mName.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_comment_name_color));

        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        // These run after the type branch, so the top date and the dot end up hidden for both
        // types, whatever either bind method set. The time shows in the bottom date field instead.
        mPublishDate.setVisibility(View.GONE);
        mDot.setVisibility(View.GONE);

        String content = item.getContent();
        mContent.setMText(content);

        int likeNum = item.getLikeNum();
        mComLikeNum.setText(StringUtil.formatNum(likeNum));

        final int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + item.getIsLike() + "\ncontent:" + item.getContent());
        // Only 1 counts as liked. The tag mirrors that state so likeOnClick can flip it without
        // rereading the item.
        if (isLike == 1) {
            mComLikeImg.setBackgroundDrawable(mLikeSelected);
            mComLikeImg.setTag("1");
        } else {
            mComLikeImg.setBackgroundDrawable(mLikeUnselect);
            mComLikeImg.setTag("0");
        }
        // throttleFirst passes the first click and drops the rest for 500 ms, so a quick double
        // tap sends one request. RxBinding sets the view's click listener, so each bind replaces
        // the listener left by the item previously bound to this holder.
        RxView.clicks(mComLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            likeOnClick(item.getId());
        });

        int replyNum = item.getReplyNum();
        // With zero replies the label shows a bare reply prompt; a count of 3 shows 3 followed by
        // the reply suffix.
        if (replyNum == 0) {
            mComReplyText.setText("回复");
        } else {
            mComReplyText.setText(replyNum + "条回复 >");
        }
        RxView.clicks(mComReplyText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // With zero replies the tap does nothing. Otherwise tokenVerify must pass before the
            // reply screen opens with the item's id and comment id.
            if (item.getReplyNum() != 0) {
                if (mView.tokenVerify()) {
                    mView.toReplyActivity(item.getId(), item.getCommentId());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void forumUserBind(final NewsComment item) {
        String label = item.getCommentMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        // Forum authors show their group title in the top date field and their post count, through
        // StringUtil.formatNum, beside the dot.
        String grouptitle = item.getCommentGroupTitle();
        mPublishDate.setText(grouptitle);
        int forumNum = item.getCommentForumNum();

        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText(" | ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        int pointsNum = item.getCommentPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        // initBadge and initLevel hide these rows again when the author has no badges or the level
        // gives no icons.
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);

        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        // The avatar and the name both open the profile with the author's uid and mode 2.
        RxView.clicks(mIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mView.toPersonalActivity(String.valueOf(item.getCommentUid()), 2);
        });

        RxView.clicks(mName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mView.toPersonalActivity(String.valueOf(item.getCommentUid()), 2);
        });
    }

    private void normalUserBind(final NewsComment item) {
        String label = item.getCommentMediaTabName();
        // A non-empty media tab name is mapped through BaseConfig.getMediaLabel before it is
        // shown; otherwise the label row is hidden.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        long publishDate = item.getGmtCreateLong();
        mPublishDate.setText(TimeFormat.formatInHour(publishDate));

        String tab = "";
        if (StringUtil.isNullString(tab)) {
            mDot.setVisibility(View.GONE);
            mUserTab.setVisibility(View.GONE);
        } else {
            mDot.setVisibility(View.VISIBLE);
            mUserTab.setVisibility(View.VISIBLE);
            mDot.setText("·");
            mUserTab.setText(tab);
        }

        // Hides the forum-only rows, which an earlier forum bind of this recycled holder may have
        // made visible.
        mPointsText.setVisibility(View.GONE);
        mBadgeLin.setVisibility(View.GONE);
        mLevelLin.setVisibility(View.GONE);

        RxView.clicks(mIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Only the icon gets a click here; the name's listener from an earlier forum bind of
            // this holder is cleared below.
            mView.toPersonalActivity(String.valueOf(item.getCommentId()), 1);
        });
        mName.setOnClickListener(null);
        mName.setClickable(false);
    }

    private void likeOnClick(int id) {
        // With no connection only a toast is shown, and neither the views nor the item change.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String tag = (String) mComLikeImg.getTag();
        // Reads the count from the bound item, since formatNum may have shortened the displayed
        // text into a non-integer form.
        int num = mItem.getLikeNum();
	    // The change reaches the view and the item before the request is sent. For example, a
	    // liked comment with 10 likes becomes unliked with 9, and an unliked one with 10 becomes
	    // liked with 11.
	    if ("1".equals(tag)) {
            mComLikeImg.setBackgroundDrawable(mLikeUnselect);
            mComLikeNum.setText(StringUtil.formatNum(num - 1));
            mComLikeImg.setTag("0");
            mItem.setIsLike(0);
            mItem.setLikeNum(num - 1);
        } else {
		    mComLikeImg.setBackgroundDrawable(mLikeSelected);
		    mComLikeNum.setText(StringUtil.formatNum(num + 1));
            mComLikeImg.setTag("1");
            mItem.setIsLike(1);
            mItem.setLikeNum(num + 1);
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
				// with the hosting activity. A success is only logged, and errors go to
				// BaseSubscribe's handling.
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

    private void initBadge(final NewsComment item) {
        List<String> badges = item.getCommentMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            // Only the first five badge URLs are shown.
            if (badges.size() > 5) {
                badges = badges.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Clears the icons from the previous bind so a recycled row does not pile up badges.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
                // The params are read after addView because the LinearLayout supplies default
                // LinearLayout.LayoutParams to a child added without any; before that,
                // getLayoutParams would give null. Each badge is 12dp square with a 3dp right
                // margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    private void initLevel(final NewsComment item) {
        int level = item.getCommentLevel();
        // BaseConfig.getMediaLevel turns the level into a list of drawables, shown one icon per
        // entry. A null or empty list hides the row.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Level icons are 10dp square with a 2dp left margin, and they are filled from
                // drawables rather than URLs.
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }
}
