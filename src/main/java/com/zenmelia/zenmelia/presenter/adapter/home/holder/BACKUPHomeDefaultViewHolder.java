/*
 * Fills one home-feed row from a News item: the author header, the title and description with an
 * image grid, the like controls and a short preview of comments. bindData stores the view callback
 * and the interactor, then runs bindUser, bindNews, bindExt and bindCom in that order; the later
 * click handlers and request callbacks use those stored fields. The like and follow buttons keep
 * their on/off state as "1"/"0" view tags, and mLikeCount carries the like count from bind to each
 * toggle, so a click can update the row at once and then send its request. Clicks on the whole row
 * go to the adapter's listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.holder;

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
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.likeavatarlist.AvatarList;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.model.bean.news.NewsLike;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.HomeDefaultAdapter;
import com.zenmelia.zenmelia.presenter.iview.home.f1.IHomeDefaultView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Row holder that is reused for many items, so each bind sets visibility on both sides of every
 * branch and clears any views it adds dynamically before adding new ones.
 */
public class BACKUPHomeDefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "HomeDefaultViewHolder";

    /**
     * Set on each bindData call; the like, follow and user-header click handlers and the request
     * callbacks read them, so bindData must run before any of those clicks can work.
     */
    private IHomeDefaultView mView;
    private HomeInteractor mInteractor;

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
     * Raw like count taken from the item at bind time; likeOnClick changes it by one per toggle,
     * and the like click handler writes it back into the item.
     */
    private int mLikeCount;

    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;

    private TextView mComNum;
    private LinearLayout mComListLin;

    private NineGridView mNineGridView;

    /**
     * Loaded in bindExt and reused by likeOnClick to swap the heart image, so likeOnClick relies
     * on bindExt having run for this row.
     */
    Drawable mLikeSelected;
    Drawable mLikeUnSelect;

    private HomeDefaultAdapter.OnItemClickListener mOnItemClickListener;

    private LinearLayout mFollowBtn;
    private SimpleDraweeView mFollowBtnIcon;
    private TextView mFollowBtnText;

    private LinearLayout mBadgeLin;
    private LinearLayout mLevelLin;
    private TextView mPointsText;

    public BACKUPHomeDefaultViewHolder(View itemView, HomeDefaultAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mUserBtn = itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = itemView.findViewById(R.id.item_home_default_user_img);
        mName = itemView.findViewById(R.id.item_user_name);
        mDot = itemView.findViewById(R.id.item_user_dot);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel = itemView.findViewById(R.id.item_user_label);
        mPublishDate = itemView.findViewById(R.id.item_user_date);
        mBottomPublishDate = itemView.findViewById(R.id.item_user_time);
        mUserTab = itemView.findViewById(R.id.item_user_tab);


        mTitle = itemView.findViewById(R.id.item_home_default_title);
        mDesc = itemView.findViewById(R.id.item_home_default_desc);
        mLocationLin = itemView.findViewById(R.id.item_location_tab);
        mLocation = itemView.findViewById(R.id.item_tab_location_text);

        mLikeBtn = itemView.findViewById(R.id.item_home_like_lin);
        mLikeImg = itemView.findViewById(R.id.item_home_like_img);
        mLikeNum = itemView.findViewById(R.id.item_home_like_text);
        mLikeAvatarRel = itemView.findViewById(R.id.item_home_like_rel);
        mLikeAvatarList = itemView.findViewById(R.id.item_home_like_avatar_list);
        mLikeNum4Avatar = itemView.findViewById(R.id.item_home_like_num);

        mComNum = itemView.findViewById(R.id.item_home_com_text);
        mComListLin = itemView.findViewById(R.id.item_home_com_list_lin);

        mNineGridView = itemView.findViewById(R.id.item_home_nine_grid_view);

        mFollowBtn = itemView.findViewById(R.id.btn_follow_white_lin);
        mFollowBtnIcon = itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = itemView.findViewById(R.id.btn_follow_white_text);
        mBadgeLin = itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = itemView.findViewById(R.id.item_user_points);

        this.mOnItemClickListener = onItemClickListener;
        // The whole row is clickable; onClick reads the item's ids from tags on that same view.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The two tags must hold Integer values on the row view before a click, because the
            // casts unbox them and a missing tag (null) would throw a NullPointerException.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    /**
     * Order matters only in that each step sets its own part of the row; the stored view and
     * interactor must be in place before the click handlers subscribed in these steps fire.
     */
    public void bindData(News item, Activity activity
            , HomeInteractor interactor
            , IHomeDefaultView view) {
        mView = view;
        mInteractor = interactor;

        bindUser(item);
        bindNews(activity, item);
        bindExt(item);
        bindCom(item);


    }

    public void bindUser(News item) {
        /**
         * 一、用户信息
         */
        if (item.getType() == 2) {
            // Type 2 items use the forum header (group title, post count, points, badges, level);
            // every other type uses the normal header with label, source and follow button.
            forumUserBind(item);
        } else {
            normalUserBind(item);
        }
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        //用户名映射
        String name = item.getUsername();
        // Fake bold is set on the TextView's paint, so it applies to any text shown in this view
        // afterwards, not only this name.
        mName.getPaint().setFakeBoldText(true);     // 设置字体为粗体
        mName.setText(name);
    }

    public void bindNews(Activity activity, News item) {
        /**
         * 二、文章内容
         */
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        //映射组图
        List<NewsImg> newsImgList = item.getImgList();
        // The grid is shown only for a non-null list with at least one entry; otherwise it is
        // hidden and setData is not called, so it keeps whatever it held from an earlier bind.
        if (newsImgList != null && newsImgList.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineItems = new ArrayList<>();
            for (NewsImg newsImg : newsImgList) {
                NineItem nineItem = new NineItem();
                int type = newsImg.getType();
                String url = newsImg.getUrl();
                String thum = newsImg.getThumUrl();
                // Only entries whose type is 1 are added to the list handed to the grid, each with
                // its full URL and thumbnail URL; entries of any other type are built but never
                // added.
                if (type == 1) {
                    nineItem.setType(NineItem.Type.IMAGE);
                    nineItem.setUrl(url);
                    nineItem.setThumUrl(thum);
                    nineItems.add(nineItem);
                } else {
                    nineItem.setType(NineItem.Type.IMAGE);
                }
            }
            mNineGridView.setData(activity, nineItems);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }
        String desc = item.getDescription();
        // The description is passed through StringUtil.stringFilter before display rather than
        // shown as received.
        mDesc.setText(StringUtil.stringFilter(desc));
    }


    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {

        /**
         * 三、底部信息
         */
        //点赞数量
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }
        //判断点赞
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        // Drawables are fetched from the application context on every bind and kept in fields so
        // likeOnClick can switch images without loading them again.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // Only isLike == 1 counts as liked; any other value shows the unselected image. The tag
        // set here is the state likeOnClick reads, so image and tag must change together.
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }
        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);     // 设置字体为粗体
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // Kept as an int so later toggles do arithmetic on it instead of parsing the formatted
        // text shown in mLikeNum.
        mLikeCount = likeNum;
        //点赞列表
        List<NewsLike> likeList = item.getLikeList();
        List<String> likeAvatarList = new ArrayList<>();
        // Avatar URLs are collected in the order of the like list and handed to the avatar widget;
        // a null or empty list leaves the widget with its previous data.
        if (likeList != null && likeList.size() != 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike newsLike : likeList) {
                String icon = newsLike.getIcon();
                likeAvatarList.add(icon);
            }
            mLikeAvatarList.setAvatarListListener(likeAvatarList);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }


        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        long time = item.getGmtCreateLong();
        // The footer shows the creation time through TimeFormat.formatInHour, while the header
        // date in normalUserBind is hidden.
        mBottomPublishDate.setText(TimeFormat.formatInHour(time));

        // throttleFirst lets the first click in each 500 ms window through and drops the rest, so
        // a quick double tap toggles the like only once.
        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // When tokenVerify returns false nothing changes: no toggle, no request and no
                    // write back to the item.
                    if (mView.tokenVerify()) {
                        likeOnClick(item.getId());
                        // Copies the toggled state back into the item so a later rebind of the
                        // same item shows it. Example: liked with 10 likes, one click leaves tag
                        // "0" and mLikeCount 9, so the item gets isLike 0 and likeNum 9.
                        item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                        item.setLikeNum(mLikeCount);
                    }
                });


    }

    /**
     * 四、评论列表
     */
    @SuppressLint("SetTextI18n")
    public void bindCom(News item) {
        //评论
        int comNum = item.getCommentNum();
        TextPaint comNumPaint = mComNum.getPaint();
        comNumPaint.setFakeBoldText(true);     // 设置字体为粗体
        // The count comes from getCommentNum, not from the size of the comment list, so it can be
        // larger than the number of comments previewed.
        mComNum.setText(StringUtil.formatNum(comNum));
        //评论列表
        List<NewsComment> commentList = item.getCommentList();
        // The preview appears only for a non-null, non-empty comment list; otherwise the whole
        // container is hidden.
        if (commentList != null && commentList.size() != 0) {
            // Each comment becomes a map with "name" and "value" keys, read back by those same
            // keys in the loop below.
            List<Map> mComList = new ArrayList<>();
            for (NewsComment newsComment : commentList) {
                Map map = new HashMap();
                String commentName = newsComment.getCommentName();
                String content = newsComment.getContent();
                map.put("name", commentName);
                map.put("value", content);
                mComList.add(map);
            }
            mComListLin.setVisibility(View.VISIBLE);
            // Needed because the holder is recycled; without this, comment lines from earlier
            // items would pile up under the new ones.
            mComListLin.removeAllViews();   //清除所有View
            //添加评论
            for (Map comItem : mComList) {
                // Each comment is a single 12sp line, cut with an ellipsis at the end when it is
                // too long.
                TextView textView = new TextView(BaseApplication.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLineSpacing(3, 1.2f);

                // The view is added before its layout params are read: LinearLayout.addView gives
                // it generated LinearLayout.LayoutParams, which makes the cast and the 4dp bottom
                // margin below work.
                mComListLin.addView(textView);
                String k = (String) comItem.get("name");
                String v = (String) comItem.get("value");
                // Joins name and content as "name: content"; a null part prints as "null" through
                // string concatenation, e.g. a null name with content "ok" gives "null: ok".
                String all = k + ": " + v;
                SpannableStringBuilder span = new SpannableStringBuilder(all);

                // LinkMovementMethod is what lets ClickableSpan objects inside a TextView's text
                // receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(span);

                LinearLayout.LayoutParams lpt = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lpt.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                textView.setLayoutParams(lpt);
            }
            // Footer line after the previews showing the total comment count, e.g. a comNum of 25
            // is formatted by StringUtil.formatNum and placed between the two fixed strings.
            TextView textView = new TextView(BaseApplication.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            textView.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(textView);
        } else {
            mComListLin.setVisibility(View.GONE);
        }
    }


    /**
     * 用户模块-用户信息
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item) {

        //映射用户标签

        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }
        //用户组名
        String grouptitle = item.getGrouptitle();
        // Forum rows reuse the date view to show the user's group title instead of a time.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);
        //帖子数
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // A spaced bar separates the group title from the post count.
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");
        //积分
        int pointsNum = item.getPoint();
        // Points are shown only in forum rows; normalUserBind hides this view.
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");
        //勋章
        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge hides the badge row again when the item has no medals, so the VISIBLE set just
        // above is only the default.
        initBadge(item);
        //等级
        mLevelLin.setVisibility(View.VISIBLE);
        // initLevel likewise hides the level row when BaseConfig gives no drawables for the level.
        initLevel(item);
        //映射地点
        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
        }
        //隐藏关注按钮
        mFollowBtn.setVisibility(View.INVISIBLE);
        //跳转到用户主页
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Forum rows open the profile with the item's uid and mode 2, while normal
                    // rows pass the publisher id and mode 1.
                    mView.toPersonalActivity(item.getUid(), 2);
                });
    }

    private void normalUserBind(News item) {

        //映射用户标签

        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            // The raw tab name is mapped through BaseConfig.getMediaLabel before being shown.
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }
        long itemPublishDate = item.getGmtCreateLong();
        // The date text is still set, but the view stays hidden in normal rows; the visible time
        // comes from the footer set in bindExt.
        mPublishDate.setVisibility(View.GONE);
        mPublishDate.setText(TimeFormat.formatInHour(itemPublishDate));
        //映射发布来源
        String tab = item.getAuthor();
        // The source label is shown only when the author passes StringUtil.isNullString; the dot
        // separator stays hidden in both cases.
        if (StringUtil.isNullString(tab)) {
            mDot.setVisibility(View.GONE);
            mUserTab.setVisibility(View.GONE);
        } else {
            mDot.setVisibility(View.GONE);
            mUserTab.setVisibility(View.VISIBLE);
            mDot.setText("·");
            mUserTab.setText(tab);
        }
        //积分
        mPointsText.setVisibility(View.GONE);
        //勋章
        mBadgeLin.setVisibility(View.GONE);
        //等级
        mLevelLin.setVisibility(View.GONE);
        //映射地点
        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }
        //自己发布的内容不显示关注按钮
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        if (item.getUserId() == myId) {
            mFollowBtn.setVisibility(View.GONE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);
            int isFollow = item.getUserCollect();
            LogUtils.d(TAG, "isFollow:" + isFollow);
            // Only userCollect == 0 shows the "follow" look; any other value shows "followed".
            // followBtnState also sets the tag that follow() reads on click.
            if (isFollow == 0) {
                followBtnState(false);
            } else {
                followBtnState(true);
            }
        }
        //关注用户点击事件
        RxView.clicks(mFollowBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The follow request uses getPublisher, while the own-post check above uses
                    // getUserId.
                    if (mView.tokenVerify()) {
                        follow(item.getPublisher());
                    }
                });
        //跳转到用户主页
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The publisher id is turned into a String because toPersonalActivity takes
                    // the id as text here and in forum rows.
                    mView.toPersonalActivity(
                            String.valueOf(item.getPublisher())
                            , 1);
                });
    }

    /**
     * 点赞操作
     */
    private void likeOnClick(int id) {
        // The count is taken from the value stored at bind, not from the formatted text shown.
        String type = (String) mLikeBtn.getTag();
        int likeNum = mLikeCount;
        // Tag "1" means liked, so a click un-likes and lowers the count by one; any other tag
        // likes and raises it. Example: 10 liked, a click gives 9 and "0", and another gives 10
        // and "1". The row changes before likeData sends the request.
        if ("1".equals(type)) {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = likeNum - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = likeNum + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }
        likeData(id);
    }

    /**
     * 点赞接口
     */
    private void likeData(int id) {
        // The same newsLike call is made for both like and un-like; only the news id is sent, not
        // the direction of the toggle.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                //操作码
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A response that is not successful has its code and message passed to
                // BaseConfig.retCodeVerify with the current activity, and this method then returns
                // without logging success.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors fall through to BaseSubscribe's own onError handling.
                super.onError(e);
            }
        });
    }

    /**
     * 关注操作
     */
    private void follow(int userId) {
        // Tag "0" means not followed, so the click switches to followed; any other tag switches
        // back. The button flips before followMedia is called, and the request carries only the
        // user id, not the direction.
        String type = (String) mFollowBtn.getTag();
        //执行关注
        if ("0".equals(type)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }
        LogUtils.d(TAG, "follow:" + userId);
        String userId1 = ConvertUtil.convert2String(userId, "");
        // The id is sent as text together with the fixed argument 2; the same
        // BaseConfig.retCodeVerify path as the like request handles results that are not
        // successful.
        mInteractor.followMedia(userId1, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                //操作码
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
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
     * 设置关注按钮状态
     *
     * @param isFollow 是否关注
     */
    private void followBtnState(boolean isFollow) {
        // Sets background, icon visibility, text, colour and the "1"/"0" tag together, so what the
        // button shows and the state follow() reads stay in step.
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
     * Span that draws its text in fake bold and does nothing when tapped.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }
    }

    /**
     * 初始化用户勋章
     */
    private void initBadge(News item) {
        List<String> mBadgeList = item.getMedalImages();
        // A null or empty medal list hides the badge row and skips rebuilding it.
        if (mBadgeList == null || mBadgeList.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            if (mBadgeList.size() > 5) {
                // At most five medals are shown; e.g. seven medal URLs give a sublist of the first
                // five. subList is a view of the item's list, and it is only read here.
                mBadgeList = mBadgeList.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Cleared before adding so a recycled row does not keep the badges of an earlier item.
            mBadgeLin.removeAllViews();
            for (String url : mBadgeList) {
                //添加勋章图标
                SimpleDraweeView sdView = new SimpleDraweeView(BaseApplication.getContext());
                sdView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Added before reading its params for the same reason as the comment lines:
                // addView gives it LinearLayout.LayoutParams, which are then set to a 12dp square
                // with a 3dp right margin.
                mBadgeLin.addView(sdView);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sdView.getLayoutParams();
                linearParams.width = DensityUtils.dp2px(12);    // 控制图片的宽
                linearParams.height = DensityUtils.dp2px(12);    // 控制图片的高
                linearParams.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                sdView.setLayoutParams(linearParams);
                ImageUtil.setImageUrlForIcon(url, sdView, false);
            }
        }
    }

    /**
     * 初始化用户级别
     */
    private void initLevel(News item) {
        int level = item.getLevel();
        // The level number is mapped by BaseConfig.getMediaLevel to a list of icon drawables; a
        // null or empty result hides the level row.
        List<Drawable> mLevelList = BaseConfig.getMediaLevel(level);
        if (mLevelList == null || mLevelList.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            mLevelLin.removeAllViews();
            for (Drawable drawable : mLevelList) {
                //添加等级图标
                SimpleDraweeView sdView = new SimpleDraweeView(BaseApplication.getContext());
                sdView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                mLevelLin.addView(sdView);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sdView.getLayoutParams();
                linearParams.width = DensityUtils.dp2px(10);    // 控制图片的宽
                linearParams.height = DensityUtils.dp2px(10);    // 控制图片的高
                // Level icons are 10dp squares with a 2dp left margin, one view per drawable in
                // list order.
                linearParams.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                sdView.setLayoutParams(linearParams);
                // These icons come from drawables rather than URLs, so they go through
                // setImageUrlForSimpleDraweeView instead of setImageUrlForIcon.
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, sdView);
            }
        }
    }


}
