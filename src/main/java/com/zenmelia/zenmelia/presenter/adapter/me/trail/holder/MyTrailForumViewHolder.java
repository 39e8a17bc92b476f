/*
 * Binds one forum post (a News) to a reused RecyclerView row: the poster header with post count,
 * points, badges and level icons, then the title, image grid, plain-text description, view and
 * comment counts, and a like button. bindData is the entry point. It stores the interactor and
 * view callback that the click handlers use later, then runs bindUser, bindNews and bindExt in
 * that order. Like state is shared between the "1"/"0" tag on the like button and the mLikeCount
 * field: bindExt sets both, and likeOnClick flips them before it sends the request.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.trail.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.bean.news.NewsLike;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.MyTrailMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.trail.IMyTrailView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The RecyclerView reuses a holder for different News items, so the bind methods set visibility,
 * text and child views explicitly each time instead of relying on layout defaults.
 */
public class MyTrailForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyTrailForumViewHolder";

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
    /**
     * Raw like count kept as an int so a toggle can add or subtract one without parsing the
     * formatted text. bindExt sets it, likeOnClick changes it, and the like click subscriber
     * copies it back into the item.
     */
    private int mLikeCount;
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

    private TextView mViewNum;
    private TextView mCommentNum;

    /**
     * Both like drawables are loaded in bindExt. likeOnClick swaps between them, so bindExt must
     * have run before the like button can be used.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;

    /**
     * Set by bindData and used later by likeData and follow, so those requests need bindData to
     * have run first.
     */
    private UserInteractor mInteractor;

    /**
     * Host view callback, also set in bindData. It opens the personal page and supplies the
     * activity that failed responses are checked against.
     */
    private IMyTrailView mView;

    /**
     * Receives whole-row clicks from onClick. It may be null, in which case row clicks are
     * ignored.
     */
    private MyTrailMediaAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Looks up every child view once so the bind methods never repeat findViewById, then makes the
     * whole row clickable through onClick.
     */
    public MyTrailForumViewHolder(View itemView, MyTrailMediaAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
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

        mViewNum = (TextView) itemView.findViewById(R.id.tv_view);
        mCommentNum = (TextView) itemView.findViewById(R.id.tv_comment);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The news id and type come from tags on the clicked view. Both tags must be set before a
        // click arrives, because casting a missing tag to int unboxes null and throws a
        // NullPointerException.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,
                    (int) v.getTag(R.id.tag_home_news_id),
                    (int) v.getTag(R.id.tag_type));
        }
    }

    /**
     * The interactor and view are stored before any binding because the click subscriptions made
     * in bindUser and bindExt call into them. The inline comment list is hidden here, and only the
     * bold comment count is shown.
     */
    public void bindData(News item, Activity activity, UserInteractor interactor, IMyTrailView view) {
        mView = view;
        mInteractor = interactor;
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);
        mComListLin.setVisibility(View.GONE);
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
    }

    /**
     * forumUserBind fills the header extras first. The avatar and the bold user name are then set
     * from the same item.
     */
    public void bindUser(News item) {

        forumUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
    }

    /**
     * Fills the post body: bold title, image grid, filtered description, and the comment and view
     * counters shown under the post.
     */
    public void bindNews(Activity activity, News item) {
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        List<NewsImg> imgs = item.getImgList();
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Only entries of type 1 are passed to the grid, each with its full URL and its
                // thumbnail URL, in the order of the source list.
                if (type == 1) {
                    imgItem.setType(NineItem.Type.IMAGE);
                    imgItem.setUrl(url);
                    imgItem.setThumUrl(thum);
                    nineImgs.add(imgItem);
                } else {
                    imgItem.setType(NineItem.Type.IMAGE);
                }
            }
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        // The description passes through stringFilter and then stripHtml, so the text view
        // receives plain text rather than markup.
        String desc = item.getDescription();
        desc = StringUtil.stringFilter(desc);
        desc = StringUtil.stripHtml(desc);
        mDesc.setText(desc);

        int comNum = item.getCommentNum();
        // The same comment count is also written to mComNum by bindData. Both go through
        // StringUtil.formatNum rather than showing the raw int.
        mCommentNum.setText(StringUtil.formatNum(comNum));

        int view = item.getView();
        mViewNum.setText(StringUtil.formatNum(view));

    }

    /**
     * Sets the like icon and count from the item, fills the liker avatar list and the publish
     * time, and subscribes the like button to toggle through likeOnClick.
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        // isLike equal to 1 means the current user already likes the post. Any other value is
        // treated as not liked.
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        // The drawables are fetched again on every bind and kept in fields so likeOnClick can swap
        // the icon without reloading them.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            // The tag stores the like state as a string. likeOnClick checks it with "1".equals, so
            // a tag other than "1" counts as not liked.
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }

        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // The unformatted count is kept here. For example, a likeNum of 1234 stays 1234 in
        // mLikeCount whatever formatNum displays for it.
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        if (likes == null || likes.size() == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
            // Liker avatar URLs are collected in list order and handed to the AvatarList in one
            // call.
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        }

        // The like count is formatted the same way as the number next to the like icon.
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        long publishDate = item.getGmtCreateLong();
        // The creation timestamp from getGmtCreateLong is formatted by TimeFormat.formatInHour for
        // the line under the post.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap toggles once. After likeOnClick runs, the item is updated from the tag and the
        // count. For example, a liked post with 10 likes becomes isLike 0 and likeNum 9, so
        // rebinding the same item shows the toggled state.
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    likeOnClick(item.getId());
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
    }

    /**
     * Rebuilds the inline comment list. Each comment becomes one single-line, end-ellipsized 12sp
     * row reading "name: content", followed by a 10sp footer with the total count. A null or empty
     * list hides the container.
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
            // Comments are first copied into maps keyed "name" and "value", then turned into views
            // in a second pass. A null name or content shows up as the text "null" through string
            // concatenation.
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
            // Old rows are cleared because a recycled holder may still hold the views of a
            // previous item.
            mComListLin.removeAllViews();

            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                // The view is added before its layout params are read, since addView is what gives
                // it LinearLayout.LayoutParams to cast and adjust.
                mComListLin.addView(tv);

                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                // LinkMovementMethod lets any ClickableSpan in the row text receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());

                tv.setText(spannable);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // A 4dp bottom margin separates consecutive comment rows.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer shows the item's comment count, not the number of rows built above it.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    /**
     * Fills the header around the avatar: group title in the date slot, a separator and post
     * count, points, badges and level icons. It also hides the follow button and makes the avatar
     * area open the poster's personal page.
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item) {
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        String grouptitle = item.getGrouptitle();
        // The date view is forced visible and shows the group title rather than a date, since the
        // time is shown at the bottom of the row instead.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        mBadgeLin.setVisibility(View.VISIBLE);
        // The container is made visible first, but initBadge hides it again when the item has no
        // medal images. The same applies to the level row.
        initBadge(item);
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the button's space in the layout, unlike GONE, so the header does not
        // shift.
        mFollowBtn.setVisibility(View.INVISIBLE);

        // Taps are throttled to one per 500 ms and open the personal page for the post's uid,
        // passing 2 as the second argument.
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(item.getUid(), 2));
    }

    /**
     * Offline, it shows a toast and returns without touching the icon, tag or count. Otherwise it
     * flips the tag and moves mLikeCount by one: liked with 10 likes becomes not liked with 9, and
     * not liked with 10 becomes liked with 11. The request is sent only after the view has
     * changed.
     */
    private void likeOnClick(int id) {
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        if ("1".equals(tag)) {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }

        likeData(id);
    }

    /**
     * Sends the like request for the post id. A response that is not successful passes its code
     * and message to BaseConfig.retCodeVerify with the host activity. A successful one is only
     * logged, and errors go to the base subscriber.
     */
    private void likeData(int id) {
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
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

    /**
     * The button flips first according to its tag: "0" becomes followed, and any other value
     * becomes unfollowed. Then the user id is converted with ConvertUtil.convert2String, with ""
     * as the second argument, and sent to followMedia with type 2.
     */
    private void follow(int userId) {
        String tag = (String) mFollowBtn.getTag();
        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        LogUtils.d(TAG, "follow:" + userId);
        String id = ConvertUtil.convert2String(userId, "");
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed response is passed to BaseConfig.retCodeVerify in the same way as a
                // failed like request.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "关注接口成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sets the background, icon visibility, label and colour for the chosen state, and stores "1"
     * or "0" in the tag that follow reads on the next tap.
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
     * Shows at most five medal images, each as a 12dp square with a 3dp right margin. For example,
     * seven URLs show the first five. A null or empty list hides the row.
     */
    private void initBadge(News item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            if(badges.size()>5){
                // subList returns a view of the first five entries, which is only read here.
                badges = badges.subList(0,5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Clearing first stops a recycled row from keeping badges from a previous item.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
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
     * Builds the level icons from the drawables BaseConfig.getMediaLevel returns for the item's
     * level, each 10dp square with a 2dp left margin. A null or empty result hides the row.
     */
    private void initLevel(News item) {
        int level = item.getLevel();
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
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * A span that draws its text in fake bold. Its click handler does nothing.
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
}
