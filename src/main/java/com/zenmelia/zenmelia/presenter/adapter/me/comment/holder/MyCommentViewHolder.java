/*
 * Fills one row of a list of the user's own comments: the author header, the comment text, the
 * commented post's title, media grid and description, and the like and comment counters. bindData
 * is the entry point. It stores the view, interactor and page type in fields, then binds user,
 * comment, post and extras in that order. Button clicks are throttled to one per 500 ms through
 * RxView. Like and follow clicks update the UI first, then call the interactor, and any
 * non-success response goes to BaseConfig.retCodeVerify. The current like and follow state is kept
 * as "1"/"0" String tags on the buttons, so each toggle reads its state from the view, not from
 * the Comment.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.comment.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.likeavatarlist.AvatarList;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.common.widget.richtextview.RichText;
import com.zenmelia.zenmelia.model.bean.me.Comment;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.bean.news.NewsLike;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.comment.MyCommentAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.comment.IMyCommentView;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Row holder for the adapter's comment list. A tap anywhere on the row goes to the adapter's
 * listener, while the header, like, follow and expand buttons get their own handlers on each bind.
 */
public class MyCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyCommentViewHolder";

    private TextView mTvComment;
    private RichText mRtComment;
    private RelativeLayout mRlRich;
    private RelativeLayout mRichDownBtn;
    private RelativeLayout mRichUpBtn;

    private RelativeLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mPublishDate;
    private TextView mBottomPublishDate;
    private TextView mUserTab;
    private TextView mTitle;
    private TextView mDesc;
    private LinearLayout mLocationLin;
    private TextView mLocation;
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;
    private TextView mComNum;
    private LinearLayout mComListLin;
    private NineGridView mNineGridView;
    private LinearLayout mFollowBtn;
    private SimpleDraweeView mFollowBtnIcon;
    private TextView mFollowBtnText;
    private LinearLayout mBadgeLin;
    private LinearLayout mLevelLin;
    private TextView mPointsText;
    /**
     * Both like drawables are loaded once per holder in the constructor and swapped onto mLikeImg
     * by bindExt and likeOnClick.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;

    /**
     * Replaced on every bindData; the click handlers registered during binding read it when they
     * fire, so they use the view from the latest bind.
     */
    private IMyCommentView mView;
    private UserInteractor mInteractor;

    private MyCommentAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Page type passed into bindData and read by bindExt when choosing the like button's
     * visibility.
     */
    private int mPageType;

    public MyCommentViewHolder(View itemView, MyCommentAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        mRtComment = (RichText) itemView.findViewById(R.id.rt_comment);
        mRlRich = (RelativeLayout) itemView.findViewById(R.id.rl_rich);
        mRichDownBtn = (RelativeLayout) itemView.findViewById(R.id.rl_rich_mask);
        mRichUpBtn = (RelativeLayout) itemView.findViewById(R.id.rl_up_btn);

        mUserBtn = (RelativeLayout) itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mDot = (TextView) itemView.findViewById(R.id.item_user_dot);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mPublishDate = (TextView) itemView.findViewById(R.id.item_user_date);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mUserTab = (TextView) itemView.findViewById(R.id.item_user_tab);
        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);
        mLocationLin = (LinearLayout) itemView.findViewById(R.id.item_location_tab);
        mLocation = (TextView) itemView.findViewById(R.id.item_tab_location_text);
        mLikeBtn = (LinearLayout) itemView.findViewById(R.id.item_home_like_lin);
        mLikeImg = (SimpleDraweeView) itemView.findViewById(R.id.item_home_like_img);
        mLikeNum = (TextView) itemView.findViewById(R.id.item_home_like_text);
        mLikeAvatarRel = (RelativeLayout) itemView.findViewById(R.id.item_home_like_rel);
        mLikeAvatarList = (AvatarList) itemView.findViewById(R.id.item_home_like_avatar_list);
        mLikeNum4Avatar = (TextView) itemView.findViewById(R.id.item_home_like_num);
        mComNum = (TextView) itemView.findViewById(R.id.item_home_com_text);
        mComListLin = (LinearLayout) itemView.findViewById(R.id.item_home_com_list_lin);
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);
        mFollowBtn = (LinearLayout) itemView.findViewById(R.id.btn_follow_white_lin);
        mFollowBtnIcon = (SimpleDraweeView) itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = (TextView) itemView.findViewById(R.id.btn_follow_white_text);
        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);

        mOnItemClickListener = onItemClickListener;

        // The whole row is the click target; onClick below forwards it with values read from the
        // row's tags.
        itemView.setOnClickListener(this);

        // The application context, not the row's, is used to load the two like drawables.
        Context context = BaseApplication.getContext();

        mLikeUnSelect = ContextCompat.getDrawable(context, R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(context, R.mipmap.home_list_like_selected);

    }

    @Override
    public void onClick(View v) {
        // The id and type come from view tags keyed R.id.tag_home_news_id and R.id.tag_type. This
        // holder never sets them, so they must already be on the clicked view; a missing tag gives
        // a null Integer.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,
                    (Integer) v.getTag(R.id.tag_home_news_id),
                    (Integer) v.getTag(R.id.tag_type));
        }
    }

    /**
     * The order matters. bindUser, bindComment, bindNews and bindExt each set their own widgets
     * and register click handlers that capture this item. The fields set first are what those
     * handlers read later.
     */
    public void bindData(Comment item, Activity activity, UserInteractor interactor, IMyCommentView view, int pageType) {

        mView = view;

        mInteractor = interactor;

        mPageType = pageType;

        bindUser(item);

        bindComment(item);

        bindNews(activity, item);

        bindExt(item);

        // The inline reply list is hidden on every bind; only the bold comment count is shown.
        mComListLin.setVisibility(View.GONE);

        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
    }

    /**
     * 绑定评论
     */
    public void bindComment(Comment item) {
        // Model type 2 is bound as rich text in a collapsible box. Every other model type is bound
        // as plain text in mTvComment.
        if (item.getModelType() == 2) {
            mTvComment.setVisibility(View.GONE);
            mRlRich.setVisibility(View.VISIBLE);
            mRtComment.setRichText(item.getContent());

            // Each bind starts in the collapsed state with the collapse button hidden. Whether the
            // expand mask shows is decided after layout, in the posted block below.
            mRichUpBtn.setVisibility(View.GONE);

            // This measures after layout at the view's real width, with UNSPECIFIED height, so
            // the height is the content's full natural size at the width it will draw.
            mRtComment.post(() -> {
            // Worked example: at density 3.0, 110 dp is 330 px. A comment measuring 500 px is
            // clamped to 330 px and the expand mask is shown. One measuring 200 px stays
            // WRAP_CONTENT and the mask is hidden.
            int w = View.MeasureSpec.makeMeasureSpec(mRtComment.getWidth(), View.MeasureSpec.EXACTLY);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            mRtComment.measure(w, h);

            int height = mRtComment.getMeasuredHeight();
            int minHeight = DensityUtil.dip2px(BaseApplication.getContext(), 110);

            // The else branch resets the height to WRAP_CONTENT, which matters for recycled rows
            // whose previous comment had been clamped.
            if (height > minHeight) {

                mRichDownBtn.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRtComment.getLayoutParams();
                params.height = minHeight;
                mRtComment.setLayoutParams(params);
            } else {
                mRichDownBtn.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRtComment.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mRtComment.setLayoutParams(params);
            }
            });

            // The expand mask expands the text and the collapse button collapses it. Both are
            // throttled so a double tap within 500 ms counts once.
            RxView.clicks(mRichDownBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> maskDown());

            RxView.clicks(mRichUpBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> maskUp());

        } else {

            // Plain path: the rich container is hidden and the raw content string goes into the
            // ordinary TextView.
            mRlRich.setVisibility(View.GONE);
            mTvComment.setVisibility(View.VISIBLE);
            mTvComment.setText(item.getContent());
        }
    }

    /**
     * 绑定用户
     */
    public void bindUser(Comment item) {

        // Type 2 selects the forum-style header (group title, post count, points, badges, level).
        // Any other type gets the media-style header. Avatar and bold name are then set the same
        // way for both.
        if (item.getType() == 2) {
            forumUserBind(item);
        } else {
            normalUserBind(item);
        }

        String icon = item.getIcon();

        // The icon URL is passed straight to ImageUtil; the false argument is forwarded as given.
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();

        mName.getPaint().setFakeBoldText(true);

        mName.setText(name);
    }

    /**
     * 绑定新闻
     */
    public void bindNews(Activity activity, Comment item) {

        // Title is always bold at 18 sp, set in code on each bind rather than taken from the
        // layout.
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setTextSize(18);

        List<NewsImg> imgs = item.getImgList();

        // A null or empty image list hides the grid; otherwise every entry becomes one NineItem in
        // the same order.
        if (imgs != null && imgs.size() > 0) {

            mNineGridView.setVisibility(View.VISIBLE);

            List<NineItem> nineImgs = new ArrayList<>();

            for (NewsImg imgInfo : imgs) {

                NineItem imgItem = new NineItem();

                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();

                // Type 1 is an image. Any other type is treated as a video and also gets the post
                // title and the duration for the grid to show.
                if (type == 1) {
                    imgItem.setType(NineItem.Type.IMAGE);
                } else {
                    imgItem.setTitle(item.getTitle());
                    imgItem.setLength(imgInfo.getDuration());
                    imgItem.setType(NineItem.Type.VIDEO);
                }

                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);

                nineImgs.add(imgItem);
            }

            // The activity is passed on to the grid along with the items.
            mNineGridView.setData(activity, nineImgs);

        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        // Model type 4 never shows a description. For other types, a null or empty description
        // hides the view.
        if (item.getModelType() == 4) {
            mDesc.setVisibility(View.GONE);
        } else {

            String desc = item.getDescription();

            if (!StringUtil.isNullString(desc)) {

                // The text is first filtered with stringFilter and then stripped of HTML tags
                // before display.
                desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));

                mDesc.setText(desc);

                mDesc.setVisibility(View.VISIBLE);
            } else {
                mDesc.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(Comment item) {
        //绑定点赞数据
        int likeNum = item.getLikeNum();

        // The like-avatar strip stays hidden here whatever likeNum is. The count still feeds
        // mLikeNum and the avatar caption below.
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        int isLike = item.getIsLike();

        LogUtils.d(TAG, "isLike:" + isLike);

        // The tag mirrors the liked state ("1" liked, "0" not). likeOnClick reads it to decide
        // which way to toggle.
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }

        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        // likeOnClick later parses this text back into an int, so it relies on formatNum leaving
        // small counts as plain digits.
        mLikeNum.setText(StringUtil.formatNum(likeNum));

        // The like button is hidden for every page type.
        if (mPageType == 2) {
            mLikeBtn.setVisibility(View.GONE);
        } else {
            mLikeBtn.setVisibility(View.GONE);
        }

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();

        if (likes == null || likes.size() == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
            // One icon URL per like entry is collected in list order and handed to the avatar
            // list.
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        }

        // Caption reads as the formatted count followed by a fixed Chinese phrase, e.g. 12 gives
        // "12 人觉得很赞".
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        long publishDate = item.getGmtCreateLong();

        // The comment's creation time is shown in the bottom date slot, formatted by
        // TimeFormat.formatInHour.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // The like request is sent only when the view's tokenVerify returns true. The handler
        // captures this item's id for the network call.
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mView.tokenVerify()) {
                        likeOnClick(item.getId());
                    }
                });
    }

    /**
     * Binds a News item's comment count and up to all of its comments as single-line "name:
     * content" rows, followed by a footer with the total count. A null or empty list hides the
     * container.
     */
    @SuppressLint("SetTextI18n")
    public void bindCom(News item) {

        int comNum = item.getCommentNum();

        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        List<NewsComment> coms = item.getCommentList();

        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {

            // Each comment is first copied into a map under the keys "name" and "value", which the
            // loop below reads back with casts to String.
            List<Map> mComList = new ArrayList<>();

            for (NewsComment comInfo : coms) {

                Map comItem = new HashMap();

                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();

                comItem.put("name", comName);
                comItem.put("value", comContent);

                mComList.add(comItem);
            }

            mComListLin.setVisibility(View.VISIBLE);

            // Clearing first keeps a recycled row from piling up old reply lines.
            mComListLin.removeAllViews();

            for (Map comInfo : mComList) {

                TextView tv = new TextView(BaseApplication.getContext());

                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);//设置行间距
                mComListLin.addView(tv);

                String nameStr = ((String) comInfo.get("name"));
                String valueStr = (String) comInfo.get("value");

                // For example, name "A" and content "ok" give "A: ok". A null part is appended as
                // the text "null" by string concatenation.
                String str = nameStr + ": " + valueStr;

                SpannableStringBuilder spannable = new SpannableStringBuilder(str);

                // LinkMovementMethod makes any ClickableSpan in the text react to taps; the
                // builder here is created from plain text only.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                //设置TextView 间距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // The layout params only exist after addView, and they are LinearLayout params
                // because the parent is a LinearLayout. This gives a 4 dp gap under each line.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());

            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // Footer text is "全部" + formatted total + "条回复", using the News comment count rather
            // than the number of lines shown.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");

            mComListLin.addView(numTv);
        }
    }

    /**
     * Forum-style header. The date slot shows the group title, the tab shows the post count after
     * a " | " separator, and points, badges and level are shown.
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(Comment item) {
        String label = item.getMediaTabName();

        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        String grouptitle = item.getGrouptitle();
        // In this layout the date view holds the group title, not a time; normalUserBind puts a
        // time there instead.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        int forumNum = item.getForumNum();

        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        // Post count is formatted and suffixed with "帖子", e.g. 5 gives "5帖子".
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge and initLevel may hide their containers again when there is nothing to show,
        // so the VISIBLE set just before them is only a default.
        initBadge(item);

        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the follow button's space in the layout while hiding it.
        mFollowBtn.setVisibility(View.INVISIBLE);

        // Tapping the header opens the profile by uid with type 2. normalUserBind opens it by
        // publisher with type 1.
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(item.getUid(), 2));

    }

    /**
     * Media-style header. It shows a mapped media label, the author name, hides forum-only
     * widgets, and prepares the follow button state and click handlers.
     */
    private void normalUserBind(Comment item) {
        String label = item.getMediaTabName();

        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            // The raw tab name is mapped to a display label by BaseConfig.getMediaLabel before
            // display.
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        long publishDate = item.getGmtCreateLong();

        mPublishDate.setVisibility(View.GONE);
        // The time text is still set while the view is hidden.
        mPublishDate.setText(TimeFormat.formatInHour(publishDate));

        String tab = item.getAuthor();

        if (StringUtil.isNullString(tab)) {
            mDot.setVisibility(View.GONE);
            mUserTab.setVisibility(View.GONE);
        } else {
            mDot.setVisibility(View.GONE);
            mUserTab.setVisibility(View.VISIBLE);
            // The dot text is set even though the dot view is hidden in both branches.
            mDot.setText("·");
            mUserTab.setText(tab);
        }

        mPointsText.setVisibility(View.GONE);
        mBadgeLin.setVisibility(View.GONE);
        mLevelLin.setVisibility(View.GONE);

        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }

        //关注
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();

        if (item.getUserId() == myId) {
            mFollowBtn.setVisibility(View.GONE);
        } else {
            mFollowBtn.setVisibility(View.GONE);

            int isFollow = item.getUserCollect();
            LogUtils.d(TAG, "isFollow:" + isFollow);

            // userCollect 0 means not followed; any other value is shown as followed.
            // followBtnState also writes the tag that follow() reads.
            if (isFollow == 0) {
                followBtnState(false);
            } else {
                followBtnState(true);
            }
        }

        // Follow uses the publisher id, which may differ from the userId used in the own-post
        // check above. Clicks are throttled and gated by tokenVerify.
        RxView.clicks(mFollowBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mView.tokenVerify()) {
                        follow(item.getPublisher());
                    }
                });

        // The publisher id is converted to a String for the profile call, with type 1 marking a
        // media user.
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1));
    }

    /**
     * 点赞
     */
    private void likeOnClick(int id) {

        // With no network the click ends with a toast and changes nothing. Otherwise the UI is
        // toggled before the request is sent.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String tag = (String) mLikeBtn.getTag();

        // The current count is read back from the displayed text. Integer.valueOf throws
        // NumberFormatException if that text is not plain digits.
        int num = Integer.valueOf(mLikeNum.getText().toString());

        // Example: tag "1" with text "12" becomes the unselected icon, "11" and tag "0". Tag "0"
        // or any other value adds one and selects.
        if ("1".equals(tag)) {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeNum.setText(StringUtil.formatNum(num - 1));
            mLikeBtn.setTag("0");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeNum.setText(StringUtil.formatNum(num + 1));
            mLikeBtn.setTag("1");
        }

        // The request goes out after the UI changes. A non-success response is handed to
        // retCodeVerify and the toggled icon and count stay as they are.
        likeData(id);
    }

    private void likeData(int id) {
        // The same newsLike call is made for both like and unlike. The server response decides the
        // state, and only its success flag, code and message are used here.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                } else {
                    LogUtils.d(TAG, "点赞接口调用成功");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are left entirely to BaseSubscribe's default handling; nothing in the row
                // is changed.
                super.onError(e);
            }
        });
    }

    /**
     * 关注
     */
    private void follow(int userId) {

        // Tag "0" becomes followed. Any other tag, including null when followBtnState was never
        // called on this holder, becomes unfollowed.
        String tag = (String) mFollowBtn.getTag();

        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        LogUtils.d(TAG, "follow:" + userId);

        // The int id is turned into a String for the API, with "" passed as the fallback value.
        String id = ConvertUtil.convert2String(userId, "");

        // The same followMedia call with type 2 is made for both follow and unfollow; the UI has
        // already been flipped above.
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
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
     * Sets the follow button's background, icon visibility, label and color together, and stores
     * "1" or "0" in its tag so the next follow() call knows which way to toggle.
     */
    private void followBtnState(boolean isFollow) {
        if (isFollow) {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.desc_text_color));

            mFollowBtn.setTag("1");
        } else {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.shape_btn_follow_white));

            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.medium_text_color));
            mFollowBtn.setTag("0");
        }
    }

    /**
     * Span that draws its text bold and does nothing when tapped.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }
    }

    /**
     * Shows at most five medal images. For example, seven URLs display the first five. subList
     * returns a view of the original list, which is only read here.
     */
    private void initBadge(Comment item) {
        List<String> badges = item.getMedalImages();

        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {

            if (badges.size() > 5) {
                // Only the local reference is narrowed to a sublist view; the item's own list is
                // left unchanged.
                badges = badges.subList(0, 5);
            }

            mBadgeLin.setVisibility(View.VISIBLE);
            mBadgeLin.removeAllViews();

            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
                // Params are read after addView so they are LinearLayout params. Each badge is 12
                // dp square with a 3 dp gap on its right.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * The level number is turned into a list of drawables by BaseConfig.getMediaLevel, and each
     * drawable is shown as a 10 dp square with a 2 dp left margin. A null or empty list hides the
     * container.
     */
    private void initLevel(Comment item) {
        int level = item.getLevel();
        List<Drawable> levels = BaseConfig.getMediaLevel(level);

        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            // Old level icons are cleared so a recycled row does not keep the previous user's
            // icons.
            mLevelLin.removeAllViews();

            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }

    }

    /**
     * Expands the rich comment: the height goes back to WRAP_CONTENT, the expand mask is hidden
     * and the collapse button is shown.
     */
    private void maskDown() {
        mRichDownBtn.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRtComment.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mRtComment.setLayoutParams(params);

        mRichUpBtn.setVisibility(View.VISIBLE);
        mRichDownBtn.setVisibility(View.GONE);
    }

    /**
     * Collapses the rich comment back to 110 dp, the same limit bindComment uses, and swaps the
     * buttons back so only the expand mask is visible.
     */
    private void maskUp() {

        int minHeight = DensityUtil.dip2px(BaseApplication.getContext(), 110);
        mRichDownBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRtComment.getLayoutParams();
        params.height = minHeight;
        mRtComment.setLayoutParams(params);

        mRichUpBtn.setVisibility(View.GONE);
        mRichDownBtn.setVisibility(View.VISIBLE);

    }
}
