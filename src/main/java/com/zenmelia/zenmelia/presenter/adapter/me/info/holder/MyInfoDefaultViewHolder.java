/*
 * Binds one News item into a list row. The row shows an author header with group title, post
 * count, points, badges and level; the title, description and an image grid; a like count with a
 * toggle; and a preview of the comments. The adapter passes the item-click listener once, in the
 * constructor, then calls bindData for each position, which stores the interactor and view and
 * runs bindUser, bindNews, bindExt and bindCom in that order. The like toggle keeps its state in
 * the like button's tag string and in mLikeCount, flips both at once on tap, sends the request
 * through UserInteractor and writes the new state back into the News object so a later rebind
 * shows it. Child views for comments, badges and levels are rebuilt on every bind, because the
 * holder is reused for other items.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.info.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.info.MyInfoNewsAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holder is recycled across items, so every bind method sets both the visible and the hidden state
 * of each view rather than relying on defaults from the layout.
 */
public class MyInfoDefaultViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private static final String TAG = "MyInfoDefaultViewHolder";

    // user
    private RelativeLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mPublishDate;
    private TextView mBottomPublishDate;
    private TextView mUserTab;
    // news
    private TextView mTitle;
    private TextView mDesc;
    private LinearLayout mLocationLin;
    private TextView mLocation;
    // ext
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;
    // com
    private TextView mComNum;
    private LinearLayout mComListLin;

    private NineGridView mNineGridView;

    // 关注按钮
    private LinearLayout mFollowBtn;
    private SimpleDraweeView mFollowBtnIcon;
    private TextView mFollowBtnText;

    // 徽章
    private LinearLayout mBadgeLin;
    // 等级
    private LinearLayout mLevelLin;
    private TextView mPointsText;

    // 点击事件
    private MyInfoNewsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Set by bindData and read later from click callbacks; likeData and the user-header click need
     * bindData to have run first or they dereference null.
     */
    private UserInteractor mInteractor;
    private IMyInfoView mView;

    /**
     * Both like drawables are loaded in bindExt and reused by likeOnClick to swap the icon, so
     * likeOnClick depends on bindExt having run for this holder.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;
    /**
     * Raw like count for the bound item, kept apart from mLikeNum's text because formatNum may
     * produce a display string that cannot be parsed back; likeOnClick adds or subtracts one from
     * it.
     */
    private int mLikeCount;

    /**
     * Looks up every child view once per holder so later binds only set data; the ids must exist
     * in the inflated layout, or the casts and later calls fail.
     */
    public MyInfoDefaultViewHolder(View itemView, MyInfoNewsAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        /*=============================== user start ===============================*/
        // user btn
        mUserBtn = (RelativeLayout) itemView.findViewById(R.id.item_home_default_user_rel);
        // user icon
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        // user name
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        // .
        mDot = (TextView) itemView.findViewById(R.id.item_user_dot);
        // label
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        // user label
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        // publish date
        mPublishDate = (TextView) itemView.findViewById(R.id.item_user_date);
        // bottom publish date
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        // user tab
        mUserTab = (TextView) itemView.findViewById(R.id.item_user_tab);
        /*=============================== user end ===============================*/

        /*=============================== news start ===============================*/
        // title
        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        // desc
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);
        // location
        mLocationLin = (LinearLayout) itemView.findViewById(R.id.item_location_tab);
        mLocation = (TextView) itemView.findViewById(R.id.item_tab_location_text);
        /*=============================== news end ===============================*/

        /*=============================== ext start ===============================*/
        // like_lin
        mLikeBtn = (LinearLayout) itemView.findViewById(R.id.item_home_like_lin);
        // like img
        mLikeImg = (SimpleDraweeView) itemView.findViewById(R.id.item_home_like_img);
        // like num
        mLikeNum = (TextView) itemView.findViewById(R.id.item_home_like_text);
        // like avatar rel
        mLikeAvatarRel = (RelativeLayout) itemView.findViewById(R.id.item_home_like_rel);
        // like list
        mLikeAvatarList = (AvatarList) itemView.findViewById(R.id.item_home_like_avatar_list);
        // like num 4 avatar
        mLikeNum4Avatar = (TextView) itemView.findViewById(R.id.item_home_like_num);
        /*=============================== ext end ===============================*/

        /*=============================== com ===============================*/
        mComNum = (TextView) itemView.findViewById(R.id.item_home_com_text);
        mComListLin = (LinearLayout) itemView.findViewById(R.id.item_home_com_list_lin);
        /*=============================== com end ===============================*/

        /*=============================== bottom ===============================*/
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);

        // 点击事件
        mOnItemClickListener = onItemClickListener;
        // Whole-row taps go to onClick, which reads ids from tags on the row, so the adapter must
        // set those tags before a tap can happen.
        itemView.setOnClickListener(this);

        // 关注
        mFollowBtn = (LinearLayout) itemView.findViewById(R.id.btn_follow_white_lin);
        mFollowBtnIcon = (SimpleDraweeView) itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = (TextView) itemView.findViewById(R.id.btn_follow_white_text);

        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);

        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);
    }

    @Override
    public void onClick(View v) {
        // Both tags are unboxed with an int cast, so a missing tag makes the cast throw before the
        // listener is reached.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id),
                    (int) v.getTag(R.id.tag_type));
        }
    }

    /**
     * Entry point per position: stores the interactor and view first because the click handlers
     * registered by the bind methods below use them later.
     */
    public void bindData(News item
            , Activity activity
            , UserInteractor interactor
            , IMyInfoView view) {
        mView = view;
        mInteractor = interactor;
        // Order matters only for the shared fields: bindExt resets the like drawables, tag and
        // mLikeCount that likeOnClick later reads.
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);
        bindCom(item);
    }

    /**
     * forumUserBind fills the header rows and registers the header click, then the avatar and bold
     * name are set here.
     */
    public void bindUser(News item) {
        forumUserBind(item);
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        // Fake bold is set on the TextView's own paint, so it stays on for this view across
        // rebinds.
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
    }

    public void bindNews(Activity activity, News item) {
        // title
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);

        // nineImg
        List<NewsImg> imgs = item.getImgList();
        // Null and empty image lists both hide the grid; otherwise the grid is shown and given a
        // freshly built list.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<NineItem>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Only entries of type 1 are copied into the grid list; for types 1, 2, 1 the grid
                // gets two items, carrying each entry's full and thumbnail URL.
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

        // desc
        String desc = item.getDescription();
        // The description first goes through stringFilter, then stripHtml removes markup before it
        // is shown as plain text.
        desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
        mDesc.setText(desc);
    }

    // like
    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        // 如果点赞数 == 0 则不显示点赞头像列表
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        // isLike is 1 for a liked item; any other value is treated as not liked.
        int isLike = item.getIsLike();
        LogUtils.d(TAG,"isLike:" + isLike);

        // 点赞未点赞图片
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext()
                , R.mipmap.home_list_like_unselect);
        // 点赞选中图片
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext()
                , R.mipmap.home_list_like_selected);

        // 判断是否点赞,修改赞的状态
        if(isLike == 1){
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            // The tag string "1" or "0" is the live like state for this row; likeOnClick reads and
            // flips it, and the click subscriber copies it back into the item.
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }
        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        // number of like
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // Stored so taps start from the bound count, e.g. 10 likes with tag "0" becomes 11 and tag
        // "1" after one tap.
        mLikeCount = likeNum;

        // like avatar list
        List<NewsLike> likes = item.getLikeList();
        // Avatar URLs are collected in the order of the like list and handed to the AvatarList in
        // one call.
        List<String> iconList = new ArrayList<>();
        if (likes == null || likes.size() == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike likeInfo : likes) {
                // like avatar
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        }
        // Uses the total like count from the item, not the size of the like list, so it can exceed
        // the number of avatars shown.
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        // 发布日期
        long publishDate = item.getGmtCreateLong();
        // gmtCreateLong is passed as a long timestamp and rendered by TimeFormat.formatInHour for
        // the bottom date line.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so a
        // quick double tap flips the like only once.
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    likeOnClick(item.getId());
                    // Runs after likeOnClick so the item receives the flipped state; when offline
                    // likeOnClick returns early, and the item gets back its unchanged tag and
                    // count.
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
    }

    @SuppressLint("SetTextI18n")
    public void bindCom(News item) {
        // comment
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        // comment list
        List<NewsComment> coms = item.getCommentList();
        // Null and empty comment lists both hide the preview block, and then no summary line is
        // added either.
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {
            // comment list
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
            // Clears the rows left by the previous item bound to this recycled holder before
            // adding new ones.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext()
                        , R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3,1.2f);
                // Added before reading layout params because getLayoutParams is null until the
                // parent assigns its default LinearLayout params in addView; the cast below relies
                // on that.
                mComListLin.addView(tv);

                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                String str = nameStr + ": " + valueStr;
                // Each row reads "name: content"; a null name or content is written as the text
                // "null" by string concatenation.
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                // set margin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // Gives each comment row a 4 dp bottom gap, converted to pixels by DensityUtils.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }
            // Summary line added after the comment rows, built from the total comment count, e.g.
            // commentNum 25 with 3 previewed comments gives three rows and then "全部25条回复".
            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            numTv.setTextColor(ContextCompat.getColor(
                                        BaseApplication.getContext()
                                        , R.color.item_home_com_num_color));
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item) {
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }
        String grouptitle = item.getGrouptitle();
        // The group title is shown in the date view at the top of the header, while the real
        // publish time goes to mBottomPublishDate in bindExt.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // The dot view holds the separator between the group title and the post count.
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        // Badge and level rows are made visible first; initBadge and initLevel hide them again
        // when there is nothing to show.
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);

        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
        }
        // follow
        mFollowBtn.setVisibility(View.INVISIBLE);

        // Tapping the header opens the author's page through the view, passing the item's uid and
        // the constant 2; taps are throttled to one per 500 ms.
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe( aVoid -> mView.toPersonalActivity(item.getUid()
                        , 2));
    }

    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    // like
    private void likeOnClick(int id) {
        // With no connection the tap shows a toast and returns before touching the icon, tag,
        // count or network.
        if (!NetUtils.isConnected(BaseApplication.getContext())){
            ToastUtil.showToast("网络异常");
            return;
        }
        // Current state comes from the tag set in bindExt or by an earlier tap, not from the News
        // item.
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;

        // Flips the state at once without waiting for the server: liked goes to unliked with the
        // count minus one, anything else goes to liked with the count plus one.
        if("1".equals(tag)){
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        }else{
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }

        // 点赞功能
        likeData(id);
    }

    /**
     * 点赞功能
     */
    private void likeData(int id) {
        // Result comes back through BaseSubscribe; the response body is not used, since the UI was
        // already updated in likeOnClick.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed response hands its code and message to BaseConfig.retCodeVerify with
                // the host activity, so mView must still be attached at that point.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity()
                            , retCode
                            , retMsg);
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
        String tag = (String) mFollowBtn.getTag();
        if("0".equals(tag)){
            followBtnState(true);
        }else{
            followBtnState(false);
        }

        LogUtils.d(TAG, "follow:" + userId);

        String id = ConvertUtil.convert2String(userId, "");
        mInteractor.followMedia(id, 2
                , new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity()
                            , retCode
                            , retMsg);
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
     * 关注按钮状态
     */
    private void followBtnState(boolean isFollow) {
        if (isFollow) {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext()
                    , R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(
                    BaseApplication.getContext(), R.color.desc_text_color));
            mFollowBtn.setTag("1");
        } else {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext()
                    , R.drawable.shape_btn_follow_white));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(
                    BaseApplication.getContext(), R.color.medium_text_color));
            mFollowBtn.setTag("0");
        }
    }

    /**
     * 初始化用户徽章
     */
    private void initBadge(News item) {
        // Null and empty medal lists both hide the badge row.
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0){
            mBadgeLin.setVisibility(View.GONE);
        } else {
            // subList returns a view of the first five medal URLs, e.g. seven medals show only the
            // first five.
            if (badges.size() > 5) {
                badges = badges.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Old badges from a previous bind are removed before the new ones are added.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Added before the params are read, for the same reason as the comment rows: the
                // parent assigns the LinearLayout params in addView.
                mBadgeLin.addView(drawee);

                // set margin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each badge is a 12 dp square with a 3 dp gap on its right.
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * 初始化用户等级
     */
    private void initLevel(News item) {
        int level = item.getLevel();
        // BaseConfig maps the numeric level to a list of drawables; a null or empty result hides
        // the level row.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0){
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            // Level icons are rebuilt on each bind so a reused holder does not keep the previous
            // author's icons.
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);

                // set margin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each level icon is a 10 dp square with a 2 dp gap on its left, and it shows a
                // local drawable rather than a URL.
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }
}
