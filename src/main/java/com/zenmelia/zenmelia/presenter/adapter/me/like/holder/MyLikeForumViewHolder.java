/*
 * Binds one liked forum post, held in a News bean, into a recycler row: an author header with
 * group title, post count, points, badge and level icons, then title, image grid, description,
 * view, comment and like counts, and an optional comment preview. bindData is the entry point; it
 * stores the page view and interactor first, because the throttled click handlers set up later
 * call them. A like tap updates the icon, the count and a "1"/"0" tag on the like button at once,
 * then sends the request and writes the new state back into the bound News, so rebinding the row
 * shows it. A tap on the row itself goes to the adapter's listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.like.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.like.MyLikeMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyLikeForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final  String TAG = "MyNewsForumViewHolder";

    /**
     * Views are looked up once in the constructor and reused each time the holder is rebound to a
     * different post.
     */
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
     * Raw like count for the bound post, kept because the label shows only the formatted number;
     * likeOnClick adds or subtracts one from it.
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
     * Loaded on every bindExt and kept here so likeOnClick can swap the like icon without loading
     * them again.
     */
    Drawable mLikeUnSelect;
    Drawable mLikeSelected;

    /**
     * Gets row taps; may be null, in which case onClick does nothing.
     */
    private MyLikeMediaAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Set on each bindData; likeData and follow send their requests through it.
     */
    private UserInteractor mInteractor;
    /**
     * Set on each bindData; used to open the author's page and to pass the activity to
     * BaseConfig.retCodeVerify on failed requests.
     */
    private IMyLikeView mView;



    public MyLikeForumViewHolder(View itemView, MyLikeMediaAdapter.OnItemClickListener onItemClickListener) {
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
        mFollowBtnIcon = (SimpleDraweeView)itemView. findViewById(R.id.btn_follow_white_icon);
        mFollowBtnText = (TextView) itemView.findViewById(R.id.btn_follow_white_text);

        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView)itemView. findViewById(R.id.item_user_points);

        mViewNum = (TextView) itemView.findViewById(R.id.tv_view);
        mCommentNum = (TextView) itemView.findViewById(R.id.tv_comment);

        mOnItemClickListener = onItemClickListener;

        // The whole row is clickable and handled by onClick below, separately from the like and
        // author areas, which get their own throttled handlers.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the post id and type from tags on the clicked view and casts them to int, so both
        // tags must hold Integer values before a click; a missing tag gives null and the unboxing
        // throws.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v,
                    (int)v.getTag(R.id.tag_home_news_id),(int)v.getTag(R.id.tag_type));
    }

    /**
     * mView and mInteractor are assigned before the bind helpers run because the click handlers
     * created in bindUser and bindExt use them. The comment preview list is always hidden here,
     * and only the total count is shown.
     */
    public void bindData(News item, Activity activity, UserInteractor interactor, IMyLikeView view){
        mView = view;
        mInteractor = interactor;
        bindUser(item);
        bindNews(activity,item);
        bindExt(item);
        mComListLin.setVisibility(View.GONE);
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

    }

    /**
     * 绑定用户信息
     * @param item
     */
    public void bindUser(News item){
        // Fills the forum header (group, post count, points, badges, level, author click) before
        // the avatar and name below.
        forumUserBind(item);

        String icon = item.getIcon();
        // The avatar is loaded from the post's icon URL through ImageUtil.
        ImageUtil.setImageUrlForIcon(icon,mIcon,false);

        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
    }

    /**
     * 绑定信息
     * @param activity
     * @param item
     */
    public void bindNews(Activity activity, News item){
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        List<NewsImg> imgs = item.getImgList();
        // The grid is shown only when the post has at least one image; a null or empty list hides
        // it.
        if(imgs != null && imgs.size() > 0){
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Only entries of type 1 are added to nineImgs, with their full and thumbnail
                // URLs, so the grid receives only those.
                if(type == 1){
                    imgItem.setType(NineItem.Type.IMAGE);
                    imgItem.setUrl(url);
                    imgItem.setThumUrl(thum);
                    nineImgs.add(imgItem);
                }else{
                    imgItem.setType(NineItem.Type.IMAGE);
                }
            }
            // The activity is handed to the grid along with the collected items.
            mNineGridView.setData(activity,nineImgs);
        }else{
            mNineGridView.setVisibility(View.GONE);
        }
        String desc = item.getDescription();
        // The description goes through stringFilter first and then has its HTML stripped before
        // display.
        desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
        mDesc.setText(desc);

        // Comment and view counts are formatted with StringUtil.formatNum, the same formatter used
        // for every count in this row.
        int comNum = item.getCommentNum();
        mCommentNum.setText(StringUtil.formatNum(comNum));

        int view = item.getView();
        mViewNum.setText(StringUtil.formatNum(view));
    }


    /**
     * 绑定点赞等信息
     * @param item
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(News item){
        int likeNum = item.getLikeNum();
        if(likeNum == 0){
            mLikeAvatarRel.setVisibility(View.GONE);
        }else{
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        int isLike = item.getIsLike();
        LogUtils.d(TAG,"isLike:"+isLike);
        // The like drawables are fetched from the application context, not the activity, and
        // stored in fields for likeOnClick.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(),R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(),R.mipmap.home_list_like_selected);
        // The like button's tag mirrors isLike as "1" or "0"; likeOnClick and the click handler
        // read this tag to know the current state.
        if(isLike == 1){
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        }else{
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }
        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // Seeds the running count that later taps change, e.g. a post bound with 12 likes starts
        // at 12.
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        if(likes ==null || likes.size() == 0){
            mLikeAvatarRel.setVisibility(View.GONE);
        }else{
            mLikeAvatarRel.setVisibility(View.GONE);
            // Collects the avatar URLs of users who liked the post, in list order, for the avatar
            // strip.
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        }
        // The avatar strip's caption uses the same formatted like count as the button.
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum)+" 人觉得很赞");

        long publishDate = item.getGmtCreateLong();
        // The bottom time comes from the creation timestamp in milliseconds, formatted by
        // TimeFormat.formatInHour.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // throttleFirst lets the first tap through and drops any further taps within the next 500
        // ms. The lambda captures this bind's item, so the state is written back into the post
        // that was bound.
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Runs before the write-back so the item gets the toggled tag and count: with
                    // tag "1" and 12 likes, a tap leaves tag "0" and 11, and the item gets isLike
                    // 0 and likeNum 11. With no network likeOnClick returns early, so the
                    // unchanged values are written.
                    likeOnClick(item.getId());
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
    }

    /**
     * 绑定评论数据
     * @param item
     */
    @SuppressLint("SetTextI18n")
    public void bindCom(News item){
        // Shows the bold comment total, then either hides the preview or rebuilds it from the
        // post's comment list.
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        List<NewsComment> coms = item.getCommentList();
        if(coms == null || coms.size() == 0){
            mComListLin.setVisibility(View.GONE);
        }else{
            // Each comment becomes a map with "name" and "value" keys, read back below when
            // building the text views.
            List<Map> mComList = new ArrayList<>();
            for (NewsComment comInfo : coms) {
                Map comItem = new HashMap();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();
                comItem.put("name",comName);
                comItem.put("value",comContent);
                mComList.add(comItem);
            }
            mComListLin.setVisibility(View.VISIBLE);
            // Cleared before adding because the same container is reused when the holder is
            // rebound; without this, old comments would pile up.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                // Each preview line is a 12sp single line, ellipsized at the end, showing "name:
                // content".
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3,1.2f);
                mComListLin.addView(tv);
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                String str = nameStr+": "+valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                // The layout params are read only after addView, which gives the view LinearLayout
                // params; reading them earlier would give null.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0,0,0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }
            // A final smaller 10sp line shows the total comment count after the previews.
            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.item_home_com_num_color));
            numTv.setText("全部"+StringUtil.formatNum(comNum)+"条回复");
            mComListLin.addView(numTv);

        }
    }

    /**
     * 自定义点击事件
     */
    private class TextClick extends ClickableSpan {
        /**
         * Bold styling comes from updateDrawState below; onClick has no body.
         */
        @Override
        public void onClick(View v) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span's text in fake bold, like the other bold labels in this row.
            ds.setFakeBoldText(true);
        }
    }


    //论坛发帖
    @SuppressLint("SetTextI18n")
    private void forumUserBind(News item){
        // The media tab label and the location row below stay hidden whatever the data holds.
        String label = item.getMediaTabName();
        if(StringUtil.isNullString(label)){
            mLabel.setVisibility(View.GONE);
        }else{
            mLabel.setVisibility(View.GONE);
        }
        String grouptitle = item.getGrouptitle();
        mPublishDate.setVisibility(View.VISIBLE);
        // The group title is shown in the date slot, followed by a "|" separator and the author's
        // formatted post count.
        mPublishDate.setText(grouptitle);
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum)+"帖子");
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        // Points use the same number formatter, followed by a suffix.
        mPointsText.setText(StringUtil.formatNum(pointsNum)+"积分");

        mBadgeLin.setVisibility(View.VISIBLE);
        // Each container is set visible first; initBadge and initLevel hide it again when there is
        // nothing to show.
        initBadge(item);
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);
        String location = item.getAddress();
        if(StringUtil.isNullString(location)){
            mLocationLin.setVisibility(View.GONE);
        }else{
            mLocationLin.setVisibility(View.GONE);
        }
        //control follow
        mFollowBtn.setVisibility(View.INVISIBLE);

        // Author taps are throttled to one per 500 ms and open the author's page through mView
        // with the post's uid and the value 2.
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(item.getUid(),2));
    }

    /**
     *处理点赞逻辑
     */
    private void likeOnClick(int id){
        // With no connection it shows a toast and returns before any UI change, so the tag and
        // count stay as they were.
        if (!NetUtils.isConnected(BaseApplication.getContext())){
            ToastUtil.showToast("网络异常");
            return;
        }
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        // Tag "1" means currently liked: the tap unlikes, drops the count by one and sets the tag
        // to "0"; any other tag likes, adds one and sets "1". The UI changes before the request is
        // sent.
        if("1".equals(tag)){
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num-1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        }else{
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num+1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }
        // The request goes out after the local toggle; its result does not change the icon or the
        // count.
        likeData(id);
    }

    /**
     * 点赞数据接口
     */
    private void likeData(int id){
        mInteractor.newsLike(id,new BaseSubscribe<Response<News>>(){
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On success it only logs; otherwise the code and message go to
                // BaseConfig.retCodeVerify with the current activity.
                if(result.isSuccess()){
                    LogUtils.d(TAG,"点赞接口调用成功");
                }else{
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to BaseSubscribe's own handling.
                super.onError(e);
            }
        });
    }


    /**
     * 媒体号关注
     */
    private void follow(int userId){
        // Tag "0" switches to the followed look; any other tag, including none, switches to the
        // unfollowed look. The button changes before the request is sent.
        String tag = (String) mFollowBtn.getTag();
        if("0".equals(tag)){
            followBtnState(true);
        }else{
            followBtnState(false);
        }
        LogUtils.d(TAG,"follow:"+userId);
        // The numeric user id is converted to a string with ConvertUtil before the follow request,
        // which is sent with the type value 2.
        String id = ConvertUtil.convert2String(userId,"");
        mInteractor.followMedia(id,2,new BaseSubscribe<Response<Media>>(){
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // On success it only logs; otherwise the code and message go to
                // BaseConfig.retCodeVerify, as in likeData.
                if(result.isSuccess()){
                    LogUtils.d(TAG,"关注接口成功");
                }else{
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 关注按钮切换效果
     * @param isFollow
     */
    private void followBtnState(boolean isFollow){
        // Changes background, icon visibility, text, text color and the "1"/"0" tag together, so
        // the tag read by follow always matches what is shown.
        if(isFollow){
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),R.drawable.shape_btn_follow_selected));
            mFollowBtnIcon.setVisibility(View.GONE);
            mFollowBtnText.setText("已关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.desc_text_color));
            mFollowBtn.setTag("1");
        }else{
            mFollowBtn.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),R.drawable.shape_btn_follow_white));
            mFollowBtnIcon.setVisibility(View.VISIBLE);
            mFollowBtnText.setText("关注");
            mFollowBtnText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.medium_text_color));
            mFollowBtn.setTag("0");
        }
    }


    private void initBadge(News item){
        List<String> badges = item.getMedalImages();
        if(badges == null || badges.size() == 0){
            mBadgeLin.setVisibility(View.GONE);
        }else{
            // At most five badges are shown: with seven medal images only the first five are kept.
            if(badges.size()>5){
                badges = badges.subList(0,5);
            }
            mBadgeLin.setVisibility(View.VISIBLE );
            // Cleared first because the container is reused across rebinds.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
                // Params are read after addView, which assigns LinearLayout params; each badge is
                // a 12dp square with a 3dp right gap.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0,0,DensityUtils.dp2px(3),0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl,drawee,false);
            }
        }
    }

    private void initLevel(News item){
        int level = item.getLevel();
        // BaseConfig maps the level number to a list of drawables; a null or empty list hides the
        // level row.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if(levels == null || levels.size() == 0){
            mLevelLin.setVisibility(View.GONE);
        }else{
            mLevelLin.setVisibility(View.VISIBLE);
            // Cleared first because the container is reused across rebinds.
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                // Each level icon is a 10dp square with a 2dp left gap; params are read after
                // addView for the same reason as the badges.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2),0,0,0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable,drawee);
            }
        }
    }

}
