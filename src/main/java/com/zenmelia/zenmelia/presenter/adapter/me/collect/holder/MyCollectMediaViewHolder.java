/*
 * Binds one saved news item into a card row: the publisher's avatar, name and label, then the
 * title, a grid of images or videos and a short description, and finally the like state, like
 * count, publish time and comment count. bindData runs the user, news and extra steps in that
 * order, and then it fills the comment count. The like button keeps its state in its own view tag
 * ("1" or "0") and its count in mLikeCount. A throttled click flips both on screen at once, writes
 * them back into the bound News, and then sends the like request through the UserInteractor.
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
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The adapter builds one holder per row and calls bindData each time the row is reused. The fields
 * hold the view references that are looked up once in the constructor.
 */
public class MyCollectMediaViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private static final String TAG = "MyCollectMediaViewHolder";

    /**
     * Passed in on every bind. It opens the publisher's page and supplies the Activity that gets
     * the error handling of a failed like.
     */
    private IMyCollectView mView;

    private UserInteractor mInteractor;
    private LinearLayout mUserBtn;                  // 用户button
    private SimpleDraweeView mIcon;                 // 用户icon
    private TextView mName;                         // 用户名称
    private TextView mLabelText;                    // 标签
    private LinearLayout mLabel;
    private TextView mBottomPublishDate;
    private TextView mMediaDate;

    private TextView mTitle;                        // 标题
    private TextView mDesc;                         // 内容

    private LinearLayout mLocationLin;              // 地址
    private TextView mLocation;

    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    /**
     * Raw like count kept as an int, so a toggle can add or subtract one without parsing the
     * formatted text in mLikeNum.
     */
    private int mLikeCount;
    /**
     * Both like drawables are loaded again on every bind and kept here, so likeOnClick can swap
     * the icon without loading it again.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;

    private TextView mComNum;
    private LinearLayout mComListLin;

    private NineGridView mNineGridView;            // 9图

    private MyCollectMediaAdapter.OnItemClickListener mOnItemClickListener;

    public MyCollectMediaViewHolder(View itemView, MyCollectMediaAdapter.OnItemClickListener onItemClickListener) {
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

        mComNum = (TextView) itemView.findViewById(R.id.item_home_com_text);
        mComListLin = (LinearLayout) itemView.findViewById(R.id.item_home_com_list_lin);
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);

        mOnItemClickListener = onItemClickListener;
        // The whole row is clickable. The like and user areas get their own throttled click
        // handlers in bindExt and normalUserBind.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The clicked view must carry Integer tags under tag_home_news_id and tag_type. The
            // (int) casts unbox them, so a tag that is absent throws NullPointerException here.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id),
                    (int) v.getTag(R.id.tag_type));
        }
    }

    public void bindData(News item, Activity activity,
                         UserInteractor interactor, IMyCollectView view) {

        mView = view;
        mInteractor = interactor;

        // The order matters: bindExt reads nothing from the first two steps, but it must run on
        // every bind so that the like tag and mLikeCount match the current item before any click.
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);

        // 评论列表
        mComListLin.setVisibility(View.GONE);

        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        // StringUtil.formatNum turns the raw comment count into display text. The comment list
        // itself stays hidden in this row.
        mComNum.setText(StringUtil.formatNum(comNum));
    }

    private void bindUser(News item) {
        // user detail
        normalUserBind(item);

        String icon = item.getIcon();
        // 用户icon
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        // 用户名称
        mName.setText(name);
    }

    public void bindNews(Activity activity, News item) {
        String title;

        // 标题
        title = item.getTitle();
        // The title is set to bold and 18 sp on each bind. TextView.setTextSize(float) uses
        // scaled-pixel units.
        mTitle.setText(title);
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setTextSize(18);

        List<NewsImg> imgs = item.getImgList();
        // A null list and an empty list both hide the grid.
        if (imgs != null && imgs.size() > 0) {
            // 有图，显示
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();

            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Only type 1 becomes an image. Any other value is treated as a video, which also
                // takes the news title and the clip duration for the grid to show.
                if (type == 1) {
                    // 图片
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

            // 图片
            mNineGridView.setData(activity, nineImgs);
        } else {
            // 无图，隐藏
            mNineGridView.setVisibility(View.GONE);
        }

        // Items with model type 4 show no description. All other types show the description after
        // it has been filtered and stripped of HTML tags.
        if (item.getModelType() == 4) {
            mDesc.setVisibility(View.GONE);
        } else {
            // 简介
            String desc = item.getDescription();

            desc = StringUtil.stringFilter(desc);
            // Stripping runs after stringFilter, so markup is removed from the text that is
            // already filtered.
            desc = StringUtil.stripHtml(desc);

            mDesc.setText(desc);

            mDesc.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        // 喜欢列表
        int likeNum = item.getLikeNum();
        // The avatar row is hidden for a like count of zero and for any other count.
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        // 是否喜欢
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(),
                R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(),
                R.mipmap.home_list_like_selected);
        // The view tag set here is the like state that likeOnClick reads and flips. An isLike of 1
        // gives "1", and any other value gives "0".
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
        // The raw count is stored for toggling. mLikeNum shows only the formatted form.
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();

        if (likes == null || likes.size() == 0) {
            // 无喜欢
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            // 有喜欢
            mLikeAvatarRel.setVisibility(View.GONE);

            // Collects one avatar URL per liker, in list order, for the avatar strip.
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }

            mLikeAvatarList.setAvatarListListener(iconList);
        }

        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        // 时间
        mBottomPublishDate.setVisibility(View.GONE);
        long publishDate = item.getGmtCreateLong();
        // The same creation time, as long milliseconds from getGmtCreateLong, fills both date
        // views through TimeFormat.formatInHour.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));

        //like button click action
        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            likeOnClick(item.getId());
            // This runs after likeOnClick, so it copies the toggled tag and count back into the
            // News, and a rebind then shows the new state. Example: tag "1" and count 5 become tag
            // "0" and count 4, so the item gets isLike 0 and likeNum 4. When offline, likeOnClick
            // returns early, and the unchanged values are written back.
            item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
            item.setLikeNum(mLikeCount);
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        List<NewsComment> coms = item.getCommentList();
        // A null list and an empty list both hide the comment area.
        if (coms == null || coms.size() == 0) {
            // 无评论
            mComListLin.setVisibility(View.GONE);
        } else {
            // Each comment is first copied into a map with a "name" key and a "value" key. The
            // loop below reads those keys back to build one line per comment.
            List<Map> mComList = new ArrayList<>();
            Map comItem;
            for (NewsComment comInfo : coms) {
                comItem = new HashMap<>();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();

                comItem.put("name", comName);
                comItem.put("value", comContent);
                mComList.add(comItem);
            }

            // 评论
            mComListLin.setVisibility(View.VISIBLE);
            // Clears the lines left from an earlier bind, so a reused row does not stack old
            // comments above new ones.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                // Each comment shows as a single line ending in an ellipsis, in the form "name:
                // content".
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                mComListLin.addView(tv);

                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);

                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                // The layout params are read only after addView, because the LinearLayout parent
                // creates them then. The cast needs the parent to be a LinearLayout. Each line
                // gets a 4 dp bottom margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tv.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // A closing line shows the total comment count from getCommentNum, which can be larger
            // than the number of lines listed above.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    private void normalUserBind(News item) {
        // 标签
        String label = item.getMediaTabName();
        // An empty label hides the label block. Otherwise BaseConfig.getMediaLabel maps the raw
        // tab name to the text shown.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        // 地址
        String location = item.getAddress();
        // The location block is hidden whether the address is empty or not, but a non-empty
        // address is still written into its text view.
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }

        // Tapping the user area, throttled to one tap in 500 ms, opens the publisher's page. It
        // passes the publisher id as a string, with a mode value of 1.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // 跳转到人物主页
            mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1);
        });
    }

    /**
     *  点赞
     *
     * @param id 资讯id
     */
    private void likeOnClick(int id) {
        // When there is no network, the method shows a toast and returns before any change, so the
        // tag, the icon and the count stay as they were.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return ;
        }

        // The screen is updated at once, before the request returns. The count is taken from the
        // value stored at bind, not from the formatted text shown.
        String tag = (String) mLikeBtn.getTag();
        int num = mLikeCount;
        // Example: tag "0" with mLikeCount 9 shows the selected icon and a count of 10, then sets
        // the tag to "1". The request is sent only after the screen has changed.
        if ("1".equals(tag)) {
            // 取消喜欢
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        } else {

            // 喜欢
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }

        likeData(id);
    }

    private void likeData(int id) {
        // The interactor sends the like request for this news id. The same call is made whether
        // the user liked or unliked, and the server response decides the result.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                // A failed result passes its code and message to BaseConfig.retCodeVerify with the
                // current Activity. The toggle already shown on screen and saved in the item is
                // left as it is.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base subscriber's handling. Nothing on screen is reverted.
                super.onError(e);
            }
        });
    }

    /**
     * A clickable span that does nothing when tapped but draws its text in fake bold.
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
