/*
 * Fills one home-list card from a News object: the poster's header, the title, a picture grid and
 * description, like controls, and a short comment preview. bindData is the entry point. It stores
 * the list view and the interactor, then runs bindUser, bindNews, bindExt and bindCom in that
 * order. The click handlers subscribed during binding later use those stored references. The like
 * state lives in the like button's tag and in mLikeCount. A click toggles both, sends the request
 * through the interactor and copies the new state back into the News object, so a later rebind of
 * the same item shows it.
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
import com.zenmelia.zenmelia.model.interactor.base.NewsListInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.HomeDefaultAdapter;
import com.zenmelia.zenmelia.presenter.iview.base.INewsListView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * RecyclerView reuses a holder for different rows. Each binder therefore sets visibility and
 * content in both branches, and the dynamic panels are emptied with removeAllViews before they are
 * filled; otherwise views from an earlier row would pile up.
 */
public class HomeDefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "HomeDefaultViewHolder";

    private RelativeLayout mUserBtn;        //用户信息按钮区域
    private SimpleDraweeView mIcon;         //头像
    private TextView mName;                 //昵称
    private TextView mDot;                  //分割点
    private TextView mLabelText;            //标签
    private LinearLayout mLabel;            //标签面板
    private TextView mPublishDate;          //发布时间
    private TextView mBottomPublishDate;
    private TextView mUserTab;
    private TextView mTitle;                //新闻标题
    private TextView mDesc;                 //新闻描述

    private LinearLayout mLocationLin;
    private TextView mLocation;

    private LinearLayout mLikeBtn;          //点赞按钮
    private SimpleDraweeView mLikeImg;      //点赞图标
    private TextView mLikeNum;              //点赞数量
    /**
     * Working like count for the bound item, kept as a raw int. likeOnClick adjusts it, and the
     * like subscriber writes it back into the News object. The formatted text in mLikeNum is never
     * parsed back.
     */
    private int mLikeCount;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;     //图标列表
    private TextView mLikeNum4Avatar;       //点赞用户数量

    private TextView mComNum;               //评论数量
    private LinearLayout mComListLin;       //评论列表
    private NineGridView mNineGridView;

    private LinearLayout mFollowBtn;
    private SimpleDraweeView mFollowBtnIcon;    //关注图标
    private TextView mFollowBtnText;            //按钮文字

    private LinearLayout mBadgeLin;
    private LinearLayout mLevelLin;
    private TextView mPointsText;

    /**
     * Both drawables are reloaded on every bindExt call. likeOnClick swaps between them, so it
     * relies on bindExt having run first for this holder.
     */
    Drawable mLikeUnSelect;
    Drawable mLikeSelected;

    /**
     * Set by bindData on each bind and null before the first one. likeData, follow and the
     * user-area click handler read them when they run, not when they are subscribed.
     */
    private INewsListView mView;
    private NewsListInteractor mInteractor;

    private HomeDefaultAdapter.OnItemClickListener mOnItemClickListener;

    public HomeDefaultViewHolder(View itemView, HomeDefaultAdapter.OnItemClickListener onItemClickListener) {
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

        this.mOnItemClickListener = onItemClickListener;

        // A click anywhere on the card reaches onClick below. The per-widget handlers set up in
        // bindExt and forumUserBind cover the like button and the user area.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The news id and type are read from tags on the clicked view. This class never sets those
        // tags, so they must already be on the item view when a click arrives.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,
                    (Integer) v.getTag(R.id.tag_home_news_id),
                    (Integer) v.getTag(R.id.tag_type));
        }
    }

    /**
     * The interactor and view are stored before any binder runs because the like and user-area
     * handlers created during binding dereference them later. Binding order only matters for the
     * header: bindUser calls forumUserBind before it sets the icon and name.
     */
    public void bindData(News item, Activity activity, NewsListInteractor interactor, INewsListView view) {
        this.mView = view;
        this.mInteractor = interactor;

        // 用户 start
        bindUser(item);
        // 用户 end

        // 新闻 start
        bindNews(activity, item);

        // 新闻 end

        // 交互 start
        bindExt(item);
        // 交互 end

        // 评论 start
        bindCom(item);
        // 评论 end
    }

    /**
     * 用户中心
     *
     * @param item
     */
    public void bindUser(News item) {
        // 论坛用户信息
        forumUserBind(item);
        // 头像
        String icon = item.getIcon();
        // The icon goes through ImageUtil's icon helper with the false flag. The badge views in
        // initBadge use the same call.
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        // 昵称绑定
        final String name = item.getUsername();
        // 加粗
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
    }

    /**
     * 新闻部分
     *
     * @param item
     */
    public void bindNews(final Activity activity, News item) {
        // 新闻标题绑定
        mTitle.setText(item.getTitle());
        // 加粗
        mTitle.getPaint().setFakeBoldText(true);

        // 宫格图
        List<NewsImg> imgs = item.getImgList();

        // A null or empty image list hides the grid completely. Both cases take the same branch.
        if (imgs == null || imgs.size() <= 0) {
            mNineGridView.setVisibility(View.GONE);
        } else {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();

                // Only entries whose type is 1 are added to nineImgs with their full and thumbnail
                // URLs. For other types a NineItem is created but never added. For example, images
                // of types [1, 2, 1] give the grid two items.
                if (type == 1) {
                    imgItem.setType(NineItem.Type.IMAGE);
                    imgItem.setUrl(url);
                    imgItem.setThumUrl(thum);

                    nineImgs.add(imgItem);
                } else {
                    imgItem.setType(NineItem.Type.IMAGE);
                }
            }

            // 设置数据源
            mNineGridView.setData(activity, nineImgs);
        }

        // 正文描述
        String desc = item.getDescription();
        // stringFilter runs first and stripHtml runs on its output. The text shown is the result
        // after both passes.
        desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));

        mDesc.setText(desc);
    }

    /**
     * 交互部分
     *
     * @param item
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        // 点赞数量
        int likeNum = item.getLikeNum();
        // 点赞头像
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        int isLike = item.getIsLike();

        LogUtils.d(TAG, "isLike:" + isLike);

        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);

        // Only a value of exactly 1 counts as liked. The tag "1" or "0" written here is the state
        // likeOnClick reads and flips on the next click.
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }

        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // The raw count is kept alongside the formatted text so a click can add or subtract one.
        // For example, likeNum 12 is stored as 12 and shown as formatNum(12).
        mLikeCount = likeNum;

        // 点赞用户列表 start
        final List<NewsLike> likes = item.getLikeList();

        List<String> iconList = new ArrayList<>();

        // The icon list is collected and handed to the avatar view only when likes are present.
        // When the list is null or empty, mLikeAvatarList keeps whatever it was last given.
        if (!(likes == null || likes.size() == 0)) {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();

                iconList.add(likeIcon);
            }

            // 点赞用户列表展示
            mLikeAvatarList.setAvatarListListener(iconList);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        // 点赞用户数量
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");
        // 点赞用户列表 end

        // 文章发布时间
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // 点赞 start
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)    //防抖动
                .subscribe(aVoid -> {
                    // The order matters: likeOnClick flips the tag and count first, then the News
                    // item copies them. For example, a liked item with 12 likes becomes isLike 0
                    // and likeNum 11. When offline, likeOnClick returns early, so the item gets
                    // its unchanged values back.
                    likeOnClick(item.getId());
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
        // 点赞 end
    }

    /**
     * 评论列表
     *
     * @param item
     */
    @SuppressLint("SetTextI18n")
    public void bindCom(News item) {
        // 评论数量
        int comNum = item.getCommentNum();

        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        // 评论列表
        List<NewsComment> coms = item.getCommentList();

        // With no comments the whole preview panel, including the reply-count footer, is hidden.
        // Otherwise the panel is made visible and rebuilt.
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {
            // Each comment is first copied into a map with the keys "name" and "value". The second
            // loop reads those same keys to build the lines.
            List<Map> mComList = new ArrayList<>();

            Map comItem;
            for (NewsComment comInfo : coms) {
                comItem = new HashMap();

                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();

                comItem.put("name", comName);
                comItem.put("value", comContent);

                mComList.add(comItem);
            }

            mComListLin.setVisibility(View.VISIBLE);
            mComListLin.removeAllViews();

            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3f, 1.2f);

                // The view is added before its layout params are read. LinearLayout.addView gives
                // a child without params default LinearLayout.LayoutParams, so the cast and
                // setMargins below have an object to work on.
                mComListLin.addView(tv);

                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");

                // Each line is "name: content" on a single line, cut off with an ellipsis at the
                // end. A 4dp bottom margin separates one line from the next.
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);

                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            //显示全部评论数目
            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer shows the total from getCommentNum, not the number of preview lines. For
            // example, 2 previewed comments with a commentNum of 37 give two lines plus a footer
            // built from formatNum(37).
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    /**
     * 论坛用户信息
     *
     * @param item
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item) {
        // 标签绑定
        String label = item.getMediaTabName();
        // The label panel ends GONE in both branches, so the media tab name never shows in this
        // card.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        String grouptitle = item.getGrouptitle();
        // The group title goes into the view named for the publish date. The bottom time view,
        // filled in bindExt, shows the actual creation time.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        // 显示积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        // 论坛勋章绑定
        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge can hide mBadgeLin again when there are no medals, so the VISIBLE set just
        // above is only the default. initLevel, called next, works the same way for mLevelLin.
        initBadge(item);

        // 论坛等级绑定
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        // 定位
        String location = item.getAddress();
        // The location row ends GONE in both branches, whatever the address holds.
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE, so the follow button keeps its space in the header layout
        // while it cannot be seen.
        mFollowBtn.setVisibility(View.INVISIBLE);

        // 用户主页
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)    //防抖动
                .subscribe(aVoid ->
                        mView.toPersonalActivity(item.getUid(), 2));
    }

    private void likeOnClick(int id) {
        //网络判断
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // The tag set in bindExt ("1" liked, "0" not) is the current like state; the like click
        // writes it back to the News item.
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;

        //取消点赞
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

        // The request is sent after the local toggle. Its result does not roll back the icon or
        // count.
        likeData(id);
    }

    private void likeData(int id) {
        // The UI was already updated in likeOnClick. This callback only passes a failed response's
        // code and message to BaseConfig.retCodeVerify with the host activity, and logs success.
        // Errors go to the base subscriber's handling.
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

    private void follow(int userId) {
        // The follow button's tag holds the follow state: "0" means not followed. Any other value,
        // including no tag, takes the unfollow branch.
        String tag = (String) mFollowBtn.getTag();

        //未关注时关注，否则取消关注
        if ("0".equals(tag)) {
            // The button state is switched before the request. followBtnState also rewrites the
            // tag, so the next call flips it back.
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        LogUtils.d(TAG, "follow:" + userId);
        // 关注 start
        String id = ConvertUtil.convert2String(userId, "");

        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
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
        // 关注 end
    }

    /**
     * Sets the background, icon visibility, text and colour together with the tag, so what the
     * button shows and the state follow reads always change as a pair.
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

    private void initBadge(News item) {
        List<String> badges = item.getMedalImages();

        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {

            // At most five medals are shown. For example, seven medal URLs give five icons.
            final int size = 5;

            if (badges.size() > size) {
                // subList returns a view of the item's list, not a copy. Only the first five
                // entries are iterated.
                badges = badges.subList(0, size);
            }

            mBadgeLin.setVisibility(View.VISIBLE);
            mBadgeLin.removeAllViews();

            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);

                mBadgeLin.addView(drawee);

                // The params exist because addView assigned defaults just above. Each badge is
                // 12dp square with a 3dp gap to its right.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();

                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);

                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);

                drawee.setLayoutParams(params);

                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    private void initLevel(News item) {
        int level = item.getLevel();

        // BaseConfig maps the numeric level to a list of drawables. A null or empty result hides
        // the level row.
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

                // Level icons are 10dp square, with a 2dp gap to their left instead of the right
                // gap the badges use.
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);

                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);

                drawee.setLayoutParams(params);

                // The level icons come from local drawables rather than URLs, so they use the
                // drawable overload of the image helper.
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * A clickable span whose click does nothing and whose only styling is bold text.
     * updateDrawState does not call super, so ClickableSpan's default link colour and underline
     * are not applied.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {//控制样式的
            ds.setFakeBoldText(true);
        }
    }
}
