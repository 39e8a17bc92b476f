/*
 * Fills one row of the user's own trail list from a News item: the publisher header, the title and
 * description, a nine-cell media grid, and the like and comment counts. bindData must run on every
 * bind before any tap, because it stores the view and interactor that the throttled user-header
 * and like-button handlers read. A like tap first flips the button's "1"/"0" tag and the cached
 * count on screen in likeOnClick, which then sends the request through likeData. The handler then
 * copies the new state back into the News item. A tap anywhere on the row goes through onClick to
 * the adapter's listener, using ids that the adapter stores as view tags.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.likeavatarlist.AvatarList;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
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
 * Row holder whose clicks go to the adapter listener passed in, and whose like and user taps need
 * bindData to have run first.
 */
public class MyTrailMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyTrailMediaViewHolder";

    /**
     * Replaced on each bindData; likeData uses it to send the like request.
     */
    private UserInteractor mInteractor;

    /**
     * Replaced on each bindData. The user-header click uses it to open the personal page, and
     * likeData uses it to get the activity for error handling.
     */
    private IMyTrailView mView;
    private MyTrailMediaAdapter.OnItemClickListener mOnItemClickListener;
    private LinearLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mBottomPublishDate;
    private TextView mMediaDate;
    private TextView mTitle;
    private TextView mDesc;
    private LinearLayout mLocationLin;
    private TextView mLocation;
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    /**
     * Reset from the News item on every bindExt and moved by exactly one per tap in likeOnClick.
     */
    private int mLikeCount;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;
    private TextView mComNum;
    private LinearLayout mComListLin;
    private NineGridView mNineGridView;

    /**
     * Both drawables are reloaded on each bindExt; likeOnClick swaps mLikeImg's background between
     * them.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;


    public MyTrailMediaViewHolder(View itemView, MyTrailMediaAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mUserBtn = (LinearLayout) itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mMediaDate = (TextView) itemView.findViewById(R.id.item_home_media_date);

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

        //评论
        mComNum = (TextView) itemView.findViewById(R.id.item_home_com_text);
        mComListLin = (LinearLayout) itemView.findViewById(R.id.item_home_com_list_lin);

        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);

        mOnItemClickListener = onItemClickListener;

        // The whole row handles its own taps, so the adapter must set the id and type tags on
        // itemView before a tap can occur.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Both tags are unboxed to int, so an absent tag throws a NullPointerException instead
            // of passing a default.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    /**
     * 绑定视图数据
     */
    public void bindData(News item, Activity activity, UserInteractor interactor, IMyTrailView view) {
        // These are stored before the bind steps below, because the click handlers they register
        // read these fields when the tap happens.
        mView = view;
        mInteractor = interactor;
        //bind user
        bindUser(item);
        //bind news
        bindNews(activity, item);
        //bind ext
        bindExt(item);
        //bind com
        mComListLin.setVisibility(View.GONE);
        // Only the comment count is shown here; the comment list container is hidden just above.
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

    }

    /**
     * bind user info
     */
    private void bindUser(News item) {

        // Label and location visibility are set first, and the user-header click is registered
        // there, before the avatar and name are filled.
        normalUserBind(item);

        String icon = item.getIcon();

        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        mName.setText(name);
    }

    /**
     * bind news info
     */
    public void bindNews(Activity activity, News item) {
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        // The single-argument setTextSize is in sp, so the title is 18sp bold.
        mTitle.setTextSize(18f);

        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid entirely instead of passing it an empty list.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();

                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Type 1 becomes a picture cell. Any other value becomes a video cell, which also
                // carries the news title and the item's duration.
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
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        // Model type 4 hides the description. Every other type shows it.
        if (item.getModelType() == 4) {
            //隐藏文字详情
            mDesc.setVisibility(View.GONE);
        } else {
            String desc = item.getDescription();
            // Filtering with stringFilter runs before HTML tags are stripped, and the result
            // replaces any text left from a recycled row.
            desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
            mDesc.setText(desc);
            mDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bind ext info
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        //like
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }
        // Only the value 1 counts as liked; any other value shows the unselected state.
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        //添加点赞效果
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            // This tag holds the current like state and is read by likeOnClick and by the click
            // handler below.
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }

        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        // The count shown is formatted by StringUtil.formatNum, so the raw number is kept here for
        // the plus or minus one arithmetic.
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        if (likes == null || likes.size() == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            // The avatar list gets the likers' icons in the order of the item's like list.
            mLikeAvatarList.setAvatarListListener(iconList);
        }
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        mBottomPublishDate.setVisibility(View.GONE);
        // One creation timestamp feeds both date fields through formatInHour, though the bottom
        // one is hidden.
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));

        //点赞相关的点击事件
        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Order matters: likeOnClick flips the tag first, so the tag read right after gives
            // the new state. Example: tag "0" with 5 likes becomes tag "1" with 6 shown, so liked
            // is true.
            likeOnClick(item.getId());
            boolean liked = "1".equals(mLikeBtn.getTag());
            item.setIsLike(liked ? 1 : 0);
            // Updating the News item keeps the new state, so a later rebind of this row shows the
            // toggled like and count. In the example, the item's likeNum goes from 5 to 6.
            item.setLikeNum(item.getLikeNum() + (liked ? 1 : -1));
        });

    }

    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        // Writes the count, then builds one single-line "name: content" text view per comment,
        // followed by a footer with the total.
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        List<NewsComment> coms = item.getCommentList();
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {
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
            // Clears old children first so a recycled row does not pile up comments from earlier
            // binds.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();//是否单行显示
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                mComListLin.addView(tv);

                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);
                //设置底部间距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // The params come from addView into a LinearLayout, which is why the cast works.
                // Each comment line then gets a 4dp bottom gap.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer shows the item's total comment count, which can be larger than the number
            // of comment lines built above.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    /**
     * 正常用户展示
     */
    private void normalUserBind(News item) {

        String label = item.getMediaTabName();
        // An empty label hides the label box; otherwise the raw tab name is mapped through
        // BaseConfig.getMediaLabel before display.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        String location = item.getAddress();

        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }

        // A throttled tap on the header opens the publisher's personal page, passing the publisher
        // id as a string along with 1. Extra taps within 500ms are dropped.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1));
    }

    /**
     * 点赞的点击事件
     */
    private void likeOnClick(int id) {
        // Reads the state before toggling. "1" means currently liked, so this tap unlikes.
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        //显示点赞效果
        if ("1".equals(tag)) {
            //点赞效果消失
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            // Unlike path: 5 likes with tag "1" become 4, with tag "0" and the unselected icon.
            mLikeCount = num - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        } else {
            //显示点赞效果
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            // Like path: 5 likes with tag "0" become 6, with tag "1" and the selected icon.
            mLikeCount = num + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }
        // The request goes out after the screen has changed, and neither callback below changes
        // the screen back.
        likeData(id);
    }

    /**
     * 点赞接口的处理
     */
    private void likeData(int id) {
        // The same call is made for both like and unlike; only the news id is sent.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A result that is not a success hands its code and message to
                // BaseConfig.retCodeVerify with the current activity, then stops.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to BaseSubscribe's own handling.
                super.onError(e);
            }
        });
    }

    /**
     * A span that draws its text bold; its click does nothing.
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
}
