/*
 * Binds one collected forum post, held in a News item, into a list row. The row shows the author
 * header with points, badges and level, then the title, image grid, description, and view and
 * comment counts. It also shows the like button with its count. bindData stores the interactor and
 * view before anything else, because the click handlers and the like request read them later.
 * Tapping like flips the button state on screen, keeps the raw count in mLikeCount, sends the
 * request through the interactor, and writes the new state back into the News item so a later
 * rebind shows it. A tap on the whole row goes to the adapter's listener with the post id and type
 * read from the row's view tags.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.collect.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Looks up its child views once in the constructor and reuses them on every bind, so binding only
 * changes text, visibility, tags and images.
 */
public class MyCollectForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyCollectForumViewHolder";
    /**
     * Like icons for the unliked and liked states. bindExt reloads them on every bind, and
     * likeOnClick reuses them when the state flips.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;


    private RelativeLayout mUserBtn;


    //头部
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mPublishDate;
    private TextView mBottomPublishDate;
    private TextView mUserTab;

    //资源内容
    private TextView mTitle;
    private TextView mDesc;
    private LinearLayout mLocationLin;
    private TextView mLocation;
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    /**
     * Raw like count behind the formatted mLikeNum text. It is set at bind, moved by one on each
     * toggle, then copied back into the News item.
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
     * Receives taps on the whole row. It may be null, in which case row taps do nothing.
     */
    private MyCollectMediaAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Both are set by bindData and used later from click handlers, so they belong to the most
     * recently bound item.
     */
    private UserInteractor mInteractor;
    private IMyCollectView mView;

    public MyCollectForumViewHolder(View itemView, MyCollectMediaAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mUserBtn = (RelativeLayout)itemView.findViewById(R.id.item_home_default_user_rel);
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
        mFollowBtn = (LinearLayout)itemView.findViewById(R.id.btn_follow_white_lin);
        mFollowBtnIcon = (SimpleDraweeView)itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = (TextView)itemView.findViewById(R.id.btn_follow_white_text);
        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);
        mViewNum = (TextView) itemView.findViewById(R.id.tv_view);
        mCommentNum = (TextView) itemView.findViewById(R.id.tv_comment);



        mOnItemClickListener = onItemClickListener;
        // The holder itself handles taps on the whole row.
        itemView.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // Both tags must hold Integer values on the row view before it is tapped. A missing
            // tag makes the unboxing cast throw a NullPointerException.
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_home_news_id), (int )v.getTag(R.id.tag_type));
        }
    }

    public void bindData(News item, Activity activity, UserInteractor interactor, IMyCollectView view) {

        // These are stored before the bind helpers run, since the click subscriptions they
        // register call mView and, through likeData, mInteractor.
        this.mView = view;
        this.mInteractor = interactor;


        /**
         * 个人名片部分信息绑定
         */
        bindUser(item);
        /**
         * 资源内容绑定
         */
        bindNews(activity, item);
        /**
         * 资源内容附加信息点赞，评论绑定
         */
        bindExt(item);

        // The inline comment list is hidden in this row. bindCom is what fills and shows it, and
        // it is not called here.
        mComListLin.setVisibility(View.GONE);

        /**
         * 直接使用默认的评论数量，不再解析评论信息
         */
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        // bindNews writes the same count to mCommentNum, so both views show one value.
        mComNum.setText(StringUtil.formatNum(comNum));



    }

    public void bindUser(News item) {


        forumUserBind(item);

        /**
         * 头像信息
         */
        String icon = item.getIcon();
        // The avatar url goes to ImageUtil with false as its third argument.
        ImageUtil.setImageUrlForIcon(icon, mIcon,false);

        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
    }

    public void bindNews(Activity activity, News item) {


        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid, so a recycled row does not keep the previous
        // post's images.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();


            for (NewsImg imgInfo : imgs){
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();

                // Only entries whose type is 1 are added to the grid list, each with its full url
                // and thumbnail url. For example, entries of types 1, 2 and 1 give a two-item
                // grid.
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
        String desc = item.getDescription();
        // stringFilter runs first, and its result is then stripped of HTML markup before display.
        desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
        mDesc.setText(desc);
        /**
         * 评论数
         */
        int comNum = item.getCommentNum();
        mCommentNum.setText(StringUtil.formatNum(comNum));
        /**
         * 浏览数
         */
        int view = item.getView();
        mViewNum.setText(StringUtil.formatNum(view));
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {

        // 点赞数量显示
        int likeNum = item.getLikeNum();
        if(likeNum == 0){
            mLikeAvatarRel.setVisibility(View.GONE);
        }else{
            mLikeAvatarRel.setVisibility(View.GONE);
        }
        // 点赞界面显示
        int isLike = item.getIsLike();

        LogUtils.d(TAG, "isLike:"+isLike);

        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // The server flag is 1 for liked; any other value shows the unliked icon.
        if (1 == isLike) {
            //已点赞
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            // The "1"/"0" tag is the like state read by likeOnClick and by the click handler
            // below, so it has to be reset on every bind.
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }

        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        mLikeCount = likeNum;

        // 点赞人列表
        List<NewsLike> likes = item.getLikeList();

        List<String> iconList = new ArrayList<> ();
        if(likes == null || likes.size() == 0){
            mLikeAvatarRel.setVisibility(View.GONE);
        }else {
            mLikeAvatarRel.setVisibility(View.GONE);
            // Each liker's icon url is collected in list order and handed to the avatar list.
            for (NewsLike likeInfo : likes){
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        }

        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        long publishDate = item.getGmtCreateLong();
        // TimeFormat.formatInHour turns the creation time into the bottom time label.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));



        // 绑定点赞事件

        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> {
                    likeOnClick(item.getId());
                    // After likeOnClick has flipped the tag and count, the new state is written
                    // back into item. For example, an unliked post with 12 likes becomes isLike 1
                    // and likeNum 13. When offline, likeOnClick returns early, so the unchanged
                    // values are written back.
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                }
        );


    }

    /**
     * Fills the comment area. The total goes on mComNum, then one single-line TextView is added
     * per comment as "name: value", followed by a footer with the total. A null or empty list
     * hides the area.
     */
    @SuppressLint("SetTextI18n")
    public void bindCom(News item) {
        /**
         * 添加动态评论内容
         */
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        /**
         * 遍历添加评论内容
         */
        List<NewsComment> coms = item.getCommentList();

        if (coms == null || coms.size() == 0){
            mComListLin.setVisibility(View.GONE);
        }else{

            // Each comment is first copied into a map under the keys "name" and "value", which the
            // loop below reads back by the same keys.
            List<Map> mComList = new ArrayList<>();
            for (NewsComment comInfo : coms){
                Map comItem = new HashMap<>();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();

                comItem.put("name", comName);
                comItem.put("value", comContent);
                mComList.add(comItem);
            }
            mComListLin.setVisibility(View.VISIBLE);
            /**
             * 添加前先删除旧的子view
             */
            mComListLin.removeAllViews();
            /**
             * 开始添加新的view
             */
            TextView tv;
            for (Map comInfo : mComList) {
                tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                // The view is added before its layout params are read because adding it to the
                // LinearLayout assigns default LinearLayout.LayoutParams. Before that,
                // getLayoutParams returns null and the cast and setMargins would fail.
                mComListLin.addView(tv);
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                // A null name or content appears as the text "null", since string concatenation
                // converts null that way.
                String str = nameStr + ": " + valueStr;

                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // Each comment line gets a 4dp bottom margin.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer uses the server's comment total, not the list size, so it can be larger
            // than the number of lines shown.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    /**
     * Fills the author header. It shows the group title, post count, points, badges and level,
     * hides the follow button, and routes taps on the author area to the personal page.
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item) {

        /**
         * 标签
         */
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        /**
         * 人名后面的标签后缀，讨论组
         */
        String grouptitle = item.getGrouptitle();
        // mPublishDate is reused here to show the discussion group title.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        /**
         * 发帖数量
         */
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // The separator and post count are always made visible and set, whatever the count is.
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");


        /**
         * 积分、勋章和等级
         */
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");
        mBadgeLin.setVisibility(View.VISIBLE);
        // The containers are made visible first, but initBadge and initLevel hide them again when
        // there is nothing to show.
        initBadge(item);
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

        /**
         * 地区
         */
        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
        }


        /**
         * 隐藏关注按钮
         */
        mFollowBtn.setVisibility(View.INVISIBLE);

        // Taps on the author area, limited to one per 500 ms, open the personal page for the
        // post's uid with the value 2.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> mView.toPersonalActivity(item.getUid(), 2)
        );




    }

    /**
     * 为textView添加局部点击事件
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View v) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }

    }

    /**
     * 喜欢接口处理
     */
    private void likeOnClick(int id) {

        // An offline tap shows a toast and returns before any state change, so the icon, count and
        // tag stay as bound.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }

        // The count is taken from the value stored at bind, not from the formatted text shown.
        String tag = (String)mLikeBtn.getTag();
        int num = mLikeCount;
        // Tag "1" means the post is currently liked, so the tap unlikes it: the count drops by one
        // and the tag becomes "0". Otherwise the reverse happens, so 12 unliked becomes 13 liked.
        if ("1".equals(tag)) {
            //已点赞
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num-1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num+1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }

        // The screen has already changed by the time the request is sent, so the new state shows
        // at once, before any response.
        likeData(id);

    }

    private void likeData(int id) {
            // Sends the like request for the post id. A result that is not successful passes its
            // code and message to BaseConfig.retCodeVerify with the view's activity. Errors go to
            // the base subscriber's own handling.
            mInteractor.newsLike(id, new BaseSubscribe<Response<News>>(){
                @Override
                public void onSuccess(Response<News> result) {
                    int retCode = result.getRecode();
                    String retMsg = result.getMsg();
                    if (!result.isSuccess()){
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
     * 关注
     */
    private void follow(int userId) {
        String tag = (String)mFollowBtn.getTag();
        if ("0".equals(tag)) {
            followBtnState(true);
        } else {
            followBtnState(false);
        }

        LogUtils.d(TAG, "follow:" + userId);

        String id = ConvertUtil.convert2String(userId, "");
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>(){
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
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
        if (badges == null || badges.size() == 0){
            mBadgeLin.setVisibility(View.GONE);
        } else {
            // At most five badges are shown; subList keeps the first five, so seven urls give five
            // icons.
            if (badges.size() > 5) {
                badges = badges.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Old icons are removed first; otherwise a recycled row would add to the previous
            // item's badges.
            mBadgeLin.removeAllViews();

            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
                //宽和高
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);

                ImageUtil.setImageUrlForIcon(badgeUrl, drawee,false);
            }

        }
    }

    private void initLevel(News item) {
        int level = item.getLevel();
        // BaseConfig.getMediaLevel maps the level number to a list of drawables. A null or empty
        // list hides the level row.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            // Old level icons are cleared so a recycled row does not keep the previous item's
            // level.
            mLevelLin.removeAllViews();

            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                //宽和高
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each level icon is 10dp square with a 2dp left margin. It is given the drawable
                // itself rather than a url.
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }


}
