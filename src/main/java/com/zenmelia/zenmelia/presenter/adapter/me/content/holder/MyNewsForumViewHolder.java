/*
 * Binds one forum post from the News model into a RecyclerView row: author details, title, text,
 * image grid, counters and a like button. bindData must run before any click is handled, because
 * it stores the UserInteractor and IContentManageView that the like request, failure handling and
 * profile navigation use. It binds the author, then the post body, then the like area. The like
 * state lives in two places, the like button's "1"/"0" tag and mLikeCount, which bindExt sets,
 * likeOnClick flips and the click subscriber copies back into the News item. bindCom can be called
 * separately to fill and show the comment preview that bindData hides.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.content.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyNewsAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 帖子样式
 */
public class MyNewsForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * Log tag used for the like-state and request-success debug messages.
     */
    private static final String TAG = "MyNewsForumViewHolder";
    //用户Item样式控件
    //用户Btn
    private RelativeLayout mUserBtn;
    //用户头像
    private SimpleDraweeView mIcon;
    //用户名称
    private TextView mName;
    //分隔符
    private TextView mDot;
    //用户标签文字
    private TextView mLabelText;
    //用户标签背景
    private LinearLayout mLabel;
    //用户组名称
    private TextView mPublishDate;
    /**
     * Shows the post's creation time, formatted by TimeFormat.formatInHour in bindExt;
     * mPublishDate holds the group title instead.
     */
    private TextView mBottomPublishDate;
    //标签
    private TextView mUserTab;
    //标题
    private TextView mTitle;
    //文字描述
    private TextView mDesc;

    //地址
    private LinearLayout mLocationLin;
    //地址文字
    private TextView mLocation;

    //点赞按钮
    private LinearLayout mLikeBtn;
    //点赞图标
    private SimpleDraweeView mLikeImg;
    //点赞文字
    private TextView mLikeNum;
    /**
     * Numeric like count kept alongside mLikeNum, which shows only the formatted text; likeOnClick
     * adds or subtracts one from it, and the click subscriber writes it back into the News item.
     */
    private int mLikeCount;
    //点赞人样式
    private RelativeLayout mLikeAvatarRel;
    //点赞人列表
    private AvatarList mLikeAvatarList;
    //底部点赞数
    private TextView mLikeNum4Avatar;

    //底部评论数
    private TextView mComNum;
    //底部评论列表
    private LinearLayout mComListLin;

    //图片层
    private NineGridView mNineGridView;

    //关注模块
    private LinearLayout mFollowBtn;
    /**
     * Icon inside the follow button; followBtnState hides it when followed and shows it when not.
     */
    private SimpleDraweeView mFollowBtnIcon;
    /**
     * Follow button label, switched between "已关注" and "关注" by followBtnState.
     */
    private TextView mFollowBtnText;
    /**
     * Loaded anew on each bindExt and kept so likeOnClick can swap the like icon without loading
     * the drawables again.
     */
    Drawable mLikeUnSelect,mLikeSelected;

    //徽章层
    private LinearLayout mBadgeLin;
    //等级层
    private LinearLayout mLevelLin;
    //积分
    private TextView mPointsText;
    //总浏览量
    private TextView mViewNum;
    //总评论量
    private TextView mCommentNum;

    /**
     * Stored by bindData; used by likeData and follow to send the like and follow requests.
     */
    private UserInteractor mInteractor;
    /**
     * Stored by bindData; gives the activity for return-code handling and opens the author's
     * profile page.
     */
    private IContentManageView mView;

    /**
     * May be null, in which case onClick does nothing.
     */
    private MyNewsAdapter.OnItemClickListener mOnItemClickListener;

    public MyNewsForumViewHolder(View itemView, MyNewsAdapter.OnItemClickListener onItemClickListener) {
        // Every child view is looked up once, here, and reused on each later bind of this holder.
        super(itemView);
        //用户样式
        mUserBtn = itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = itemView.findViewById(R.id.item_home_default_user_img);
        mName = itemView.findViewById(R.id.item_user_name);
        mDot = itemView.findViewById(R.id.item_user_dot);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel = itemView.findViewById(R.id.item_user_label);
        mPublishDate = itemView.findViewById(R.id.item_user_date);
        mBottomPublishDate = itemView.findViewById(R.id.item_user_time);
        mUserTab = itemView.findViewById(R.id.item_user_tab);
        //标题
        mTitle = itemView.findViewById(R.id.item_home_default_title);
        //内容
        mDesc = itemView.findViewById(R.id.item_home_default_desc);

        //地址
        mLocationLin = itemView.findViewById(R.id.item_location_tab);
        mLocation = itemView.findViewById(R.id.item_tab_location_text);
        //点赞
        mLikeBtn = itemView.findViewById(R.id.item_home_like_lin);
        mLikeImg = itemView.findViewById(R.id.item_home_like_img);
        mLikeNum = itemView.findViewById(R.id.item_home_like_text);
        mLikeAvatarRel = itemView.findViewById(R.id.item_home_like_rel);
        mLikeAvatarList = itemView.findViewById(R.id.item_home_like_avatar_list);
        mLikeNum4Avatar = itemView.findViewById(R.id.item_home_like_num);

        //评论
        mComNum = itemView.findViewById(R.id.item_home_com_text);
        mComListLin = itemView.findViewById(R.id.item_home_com_list_lin);

        //图片层
        mNineGridView = itemView.findViewById(R.id.item_home_nine_grid_view);

        //关注模块
        mFollowBtn = itemView.findViewById(R.id.btn_follow_white_lin);
        mFollowBtnIcon = itemView.findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = itemView.findViewById(R.id.btn_follow_white_text);

        //徽章层
        mBadgeLin = itemView.findViewById(R.id.item_user_badge_lin);
        //等级层
        mLevelLin = itemView.findViewById(R.id.item_user_level_lin);
        //积分
        mPointsText = itemView.findViewById(R.id.item_user_points);

        //浏览数
        mViewNum = itemView.findViewById(R.id.tv_view);
        //评论数
        mCommentNum = itemView.findViewById(R.id.tv_comment);

        // Kept for onClick, which forwards row clicks to the adapter's listener.
        mOnItemClickListener = onItemClickListener;

        // The whole row uses this holder as its click listener, so onClick receives itemView as v.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The clicked view carries two integer tags, the news id and the item type, and both are
        // passed on with the view.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(
                    v,
                    (int)v.getTag(R.id.tag_home_news_id),
                    (int)v.getTag(R.id.tag_type)
            );
        }
    }

    /**
     * Call order matters: the interactor and view are stored first so that click handlers set up
     * by bindUser and bindExt can use them, and the comment list is hidden last, leaving bindCom
     * to show it again.
     */
    public void bindData(News item,
                      Activity activity, UserInteractor interactor, IContentManageView view) {
        this.mView = view;
        this.mInteractor = interactor;
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);
        //隐藏评论列表
        mComListLin.setVisibility(View.GONE);
    }

    /**
     * Fills the author header; forumUserBind handles group, counts, badges, levels and location,
     * then the avatar and bold name are set.
     */
    public void bindUser (News item) {
        //绑定用户
        forumUserBind(item);
        //绑定用户头像
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon,mIcon,false);
        //绑定用户名称
        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
    }

    /**
     * Title, image grid, cleaned description and the view and comment counters are bound here; the
     * grid is hidden when the post has no images.
     */
    public void bindNews (Activity activity, News item) {
        //标题
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        //内容区域
        //绑图
        List<NewsImg> imgs = item.getImgList();
        if (imgs!=null&&imgs.size()>0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                // Only entries with type 1 are added to the grid list, so [type 1, type 2, type 1]
                // gives the grid two images; other types build an item that is never added.
                int type = imgInfo.getType();
                String url =  imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                //图片
                if (type == 1) {
                    imgItem.setType(NineItem.Type.IMAGE);
                    imgItem.setUrl(url);
                    imgItem.setThumUrl(thum);
                    nineImgs.add(imgItem);
                } else {
                    imgItem.setType(NineItem.Type.IMAGE);
                }
            }
            // The activity is passed to the grid along with the filtered list of images.
            mNineGridView.setData(activity,nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        //绑定文字
        String desc = item.getDescription();
        // The text first goes through stringFilter, then stripHtml removes markup from that result
        // before it is shown.
        desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
        mDesc.setText(desc);
        //底部栏
        //绑定评论数
        int comNum = item.getCommentNum();
        mCommentNum.setText(StringUtil.formatNum(comNum));
        //绑定浏览数
        int view = item.getView();
        mViewNum.setText(StringUtil.formatNum(view));
    }


    /**
     * Sets up the like area: the icon and tag from isLike, the bold formatted count, the avatar
     * list and its "人觉得很赞" caption, the bottom publish time, and a throttled click handler.
     */
    @SuppressLint("SetTextI18n")
    public void bindExt (News item) {
        //绑定点赞到点赞列表
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }
        //根据是否已点赞设置底部样式
        int isLike = item.getIsLike();
        LogUtils.d(TAG,"isLike:"+isLike);
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(),R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(),R.mipmap.home_list_like_selected);
        // An isLike of exactly 1 means liked; any other value shows the unliked icon and tag "0".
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
        // Saves the raw count so later toggles work on the number and not on formatted text; for
        // example, 12 becomes 13 when liking.
        mLikeCount = likeNum;
        //群头像列表
        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        if (likes == null || likes.size() == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        }else {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            // Each liker's icon URL is collected in order and handed to the avatar list.
            mLikeAvatarList.setAvatarListListener(iconList);
        }
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum)+" 人觉得很赞");

        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        //绑定点赞事件
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Only the first click in each 500 ms window reaches this point. likeOnClick
                    // runs first and updates the tag and count, then the item copies them, so a
                    // rebind shows the toggled state. For example, with count 12 and liked, one
                    // click leaves the item with isLike 0 and likeNum 11.
                    likeOnClick(item.getId());
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
    }

    /**
     * Fills the comment preview: one single-line, ellipsized "name: value" row per comment, then a
     * footer with the total count.
     */
    @SuppressLint("SetTextI18n")
    public void bindCom (News item) {
        //绑定评论
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        List<NewsComment> coms = item.getCommentList();
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        }else {
            // Each comment becomes a map with "name" and "value" keys, which the loop below reads
            // back as strings.
            List<Map> mComList = new ArrayList<>();
            for (NewsComment comInfo : coms) {
                Map comItem = new HashMap<>();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();
                comItem.put("name",comName);
                comItem.put("value",comContent);
                mComList.add(comItem);
            }
            mComListLin.setVisibility(View.VISIBLE);
            // Clears the previous bind's rows so that rebinding a recycled holder does not stack
            // comments.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList){
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3,1.2f);
                // The row is added before its layout params are read, because addView gives the
                // child default LinearLayout params; that makes the cast below valid and lets a 4
                // dp bottom margin be set.
                mComListLin.addView(tv);
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String)comInfo.get("value");
                String str = nameStr+": "+valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);
                //对textView进行位置调整
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0,0,0,DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }
            //显示全部
            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.item_home_com_num_color));
            // Added after all comment rows, so two comments with a total of 5 give three children,
            // the last reading "全部5条回复".
            numTv.setText("全部"+StringUtil.formatNum(comNum)+"条回复");
            mComListLin.addView(numTv);

        }
    }

    /**
     * A clickable span whose text is drawn bold; its click handler performs no action.
     */
    private class TextClick extends ClickableSpan{
        @Override
        public void onClick(View view) {
            //部分文字的点击事件处理
        }
        public void updateDrawState(TextPaint ds){
            ds.setFakeBoldText(true);
        }
    }

    /**
     * The group title goes into mPublishDate, the post count follows a "  |  " separator with a
     * "帖子" suffix, and points get a "积分" suffix; badges and levels are rebuilt, and the follow
     * button is made INVISIBLE, so it keeps its space in the layout.
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item){
        //绑定标签背景颜色
        String label = item.getMediaTabName();
        // An empty or null label and a present one both leave the label hidden.
        if (StringUtil.isNullString(label)){
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }
        //绑定用户组名称
        String grouptitle = item.getGrouptitle();
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);
        //绑定发帖数量
        int forumNum = item.getForumNum();
        // The separator and post count are shown again on every bind, because a recycled holder
        // may hold earlier visibility settings.
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum)+"帖子");
        //绑定积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum)+"积分");
        //绑定徽章
        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge may hide the badge row again when the post has no badges, overriding the
        // visibility set just above.
        initBadge(item);
        //绑定等级
        mLevelLin.setVisibility(View.VISIBLE);
        // initLevel may hide the level row again when no level drawables are returned.
        initLevel(item);
        //绑定地址
        String location = item.getAddress();
        // The address check leads to a hidden location row in both cases.
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        }else {
            mLocationLin.setVisibility(View.GONE);
        }
        //绑定关注按钮
        mFollowBtn.setVisibility(View.INVISIBLE);
        //绑定点击事件

        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(item.getUid(),2));

    }

    /**
     * 点赞点击事件
     */
    private void likeOnClick(int id) {
        //判断当前网络状态
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            // When offline, only a toast is shown: the tag, count and icon stay as they are and no
            // request is sent.
            ToastUtil.showToast("网络异常");
            return;
        }
        //判断不同状态进行UI绘制
        String tag =  (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        // Tag "1" means the post is currently liked, so the click unlikes it; any other tag,
        // including "0", is treated as unliked and likes it.
        if ("1".equals(tag)) {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num-1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        }  else {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num+1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }

        // The UI changes before the request is sent; the response only routes failure codes to
        // BaseConfig.retCodeVerify and does not change the icon or count.
        likeData(id);
    }

    /**
     * Sends the like toggle for the given news id; the same call is made whether liking or
     * unliking.
     */
    private void likeData(int id) {
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A response that is not a success passes its return code and message to
                // BaseConfig.retCodeVerify along with the current activity, then stops.
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                LogUtils.d(TAG,"点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors are left to BaseSubscribe's default handling.
                super.onError(e);
            }
        });
    }

    /**
     * The button is switched first, based on its tag: "0" switches to followed, and any other
     * value, including no tag, switches back to not followed. Then the followMedia request is sent
     * with the user id as a string and the value 2.
     */
    private void follow(int userId) {
        String tag = (String) mFollowBtn.getTag();
        if ("0".equals(tag)) {
            followBtnState(true);
        }else {
            followBtnState(false);
        }
        LogUtils.d(TAG,"follow:"+userId);
        // Turns the numeric id into the string that followMedia takes, with "" given as the
        // fallback argument.
        String id = ConvertUtil.convert2String(userId,"");
        mInteractor.followMedia(id, 2, new BaseSubscribe<Response<Media>>() {
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()){
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                LogUtils.d(TAG,"关注接口成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sets background, icon visibility, label and color together, and writes the tag "1" or "0"
     * that follow reads on the next toggle.
     */
    private void followBtnState(boolean isFollow) {
        if (isFollow) {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.desc_text_color));
            mFollowBtn.setTag("1");
        }else {
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),R.drawable.shape_btn_follow_white));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.medium_text_color));
            mFollowBtn.setTag("0");
        }
    }


    /**
     * Rebuilds the badge row from the medal image URLs, showing at most five badges. Each badge is
     * a 12 dp square with a 3 dp right margin.
     */
    private void initBadge (News item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        }
        else {
            if (badges.size()>5){
                // Caps the list at five, so seven medals show the first five; subList gives a view
                // of the item's list and does not copy it.
                badges = badges.subList(0,5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Clears earlier badge views so a recycled holder does not keep the last post's
            // badges.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its params are read, for the same reason as in bindCom:
                // addView supplies LinearLayout params that can then be resized.
                mBadgeLin.addView(drawee);
                //动态设置
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0,0,DensityUtils.dp2px(3),0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl,drawee,false);
            }
        }
    }

    /**
     * Builds the level row from the drawables BaseConfig.getMediaLevel returns for the item's
     * level. Each is a 10 dp square with a 2 dp left margin, and the row is hidden when the list
     * is null or empty.
     */
    private void initLevel (News item) {
        //等级
        int level = item.getLevel();
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            // Clears views from the previous bind before adding this post's level icons.
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                //动态设置
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2),0,0,0);
                drawee.setLayoutParams(params);
                // The level icons are local Drawables rather than URLs, so they are passed to the
                // drawee with a different ImageUtil method than the badge images.
                ImageUtil.setImageUrlForSimpleDraweeView(drawable,drawee);
            }
        }
    }

}
