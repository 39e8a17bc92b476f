/*
 * Fills one news or media row in a RecyclerView: author header, title with an image or video grid
 * and description, like state with count, publish time, and a short list of comments. bindData is
 * the entry point; it stores the IMyInfoView and UserInteractor that later click handlers read,
 * then binds user, content, like and comment parts in that order. Like state is held in two
 * places: the like button's tag ("1" liked, "0" not) and mLikeCount. likeOnClick flips both on
 * screen and then sends the like request. The click handler copies the new state back into the
 * News item so that a later rebind shows it.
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
import com.zenmelia.zenmelia.presenter.adapter.me.info.MyInfoNewsAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyInfoMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyInfoMediaViewHolder";
    /**
     * Set by bindData; likeData uses it to send the like request.
     */
    private UserInteractor mInteractor;
    /**
     * Set by bindData; the user-area click handler and the like response handler read it when they
     * run.
     */
    private IMyInfoView mView;

    // user
    private LinearLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mBottomPublishDate;
    private TextView mMediaDate;

    // news
    private TextView mTitle;
    private TextView mDesc;
    private LinearLayout mLocationLin;
    private TextView mLocation;

    // like
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    /**
     * The unformatted like count for the bound item; likeOnClick adds or subtracts one from this
     * rather than parsing mLikeNum's text.
     */
    private int mLikeCount;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;

    // com
    private TextView mComNum;
    private LinearLayout mComListLin;

    // image
    private NineGridView mNineGridView;

    // news icon
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;

    private MyInfoNewsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Looks up every child view once and sends row clicks to the adapter's listener, which may be
     * null.
     */
    public MyInfoMediaViewHolder(View itemView, MyInfoNewsAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mUserBtn = (LinearLayout) itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mMediaDate = (TextView)itemView.findViewById(R.id.item_home_media_date);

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
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Both tags must be Integers already set on the item view; a missing tag unboxes null
            // and throws NullPointerException.
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    /**
     * The order matters only in that mView and mInteractor are stored before any handler that uses
     * them is created.
     */
    public void bindData(final News item, Activity activity, UserInteractor inter, final IMyInfoView view) {
        mView = view;
        mInteractor = inter;
        // pgc don't need label or location, so will config it.
        bindUser(item);
        bindNews(activity, item);
        // 单独绑定“点赞”，“时间”
        bindExt(item);
        // 单独绑定单条或者多条评论，以及评论条数
        bindCom(item);
    }

    // 绑定用户数据
    private void bindUser(final News item) {
        // Runs first so the label, location and header click are set before the avatar and name.
        normalUserBind(item);
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.setText(name);
    }

    // 绑定标题、图片和描述
    public void bindNews(Activity activity, News item) {
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        // setTextSize with a bare float uses sp units, so the title is 18sp.
        mTitle.setTextSize(18);
        List<NewsImg> imgs = item.getImgList();
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();

            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Type 1 becomes an image cell. Any other type becomes a video cell that also
                // carries the post title and the clip duration.
                if (type == 1) {
                    imgItem.setType(NineItem.Type.IMAGE);
                } else {
                    imgItem.setTitle(item.getTitle());
                    imgItem.setLength(imgInfo.getDuration());
                    // 视频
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

        // Model type 4 hides the description. Other types show it after stringFilter and then
        // stripHtml clean the text.
        if (item.getModelType() == 4) {
            mDesc.setVisibility(View.GONE);
        } else {
            String desc = item.getDescription();
            desc = StringUtil.stringFilter(desc);
            desc = StringUtil.stripHtml(desc);
            mDesc.setText(desc);
            mDesc.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {

        // 点赞 头像
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // Only isLike == 1 counts as liked; any other value gets the unselected icon and tag "0".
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
        // Sets the starting value for the like toggle; e.g. likeNum 7 lets the next tap show 8
        // (like) or 6 (unlike, if the tag was "1").
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        if ((likes != null) && (likes.size() != 0)) {
            mLikeAvatarRel.setVisibility(View.GONE);
            // Collects each liker's icon URL in list order for the avatar strip.
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        // Uses the same formatted count as mLikeNum, followed by a fixed suffix.
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        mBottomPublishDate.setVisibility(View.GONE);
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // The publish time is shown in the media date view at the top, not in the bottom date
        // view.
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));

        // 点赞，跟踪点赞时间，防止过快点击多次；

        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // likeOnClick flips the tag and count first, so the next two lines copy the new
                // state into the item. When offline it returns early, and the item gets its
                // unchanged state back.
                likeOnClick(item.getId());
                item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                // E.g. isLike 0 with 7 likes: after a tap, the item holds isLike 1 and likeNum 8;
                // a second tap restores 0 and 7.
                item.setLikeNum(mLikeCount);
            }
        });


    }

    /**
     * Shows the bold total comment count. When the item has comments, it also lists each one as a
     * single line followed by a "view all" footer with the total.
     */
    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        // 评论数
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        List<NewsComment> coms = item.getCommentList();
        if ((coms != null) && (coms.size() != 0)) {
            // Each comment is first copied into a map under "name" and "value", which the next
            // loop reads back out.
            List<Map> mComList = new ArrayList<>();
            for (NewsComment comInfo : coms) {
                Map comItem = new HashMap<>();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();
                comItem.put("name", comName);
                comItem.put("value", comContent);
                mComList.add(comItem);
            }

            mComListLin.setVisibility(View.VISIBLE);
            // Clears lines left by the previous bind of this recycled holder before adding the new
            // ones.
            mComListLin.removeAllViews();

            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();
                // Each comment is one 12sp line cut with an ellipsis at the end, so long content
                // never wraps.
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                mComListLin.addView(tv);
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                // 将名字和内容拼接起来
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                // 评论间距设置；
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);

            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer uses the item's total comment count, which can be larger than the number
            // of lines listed above it.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        } else {
            mComListLin.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mapped media label when the item has one. Sets the location text and wires the
     * user area to open the publisher's page.
     */
    private void normalUserBind(News item) {

        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            // The raw tab name is passed through BaseConfig.getMediaLabel before it is shown.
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
        // Throttled to one click per 500 ms; the numeric publisher id is passed as a string
        // together with the fixed value 1.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1);
            }
        });
    }

    // 加粗显示的可点击文字
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setFakeBoldText(true);
        }
    }

    // 点赞
    private void likeOnClick(int id) {
        // With no connection it shows a toast and returns, leaving the icon, count, tag and server
        // state unchanged.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        // Tag "1" means currently liked, so the tap unlikes: e.g. 8 becomes 7 and the tag becomes
        // "0"; otherwise 7 becomes 8 and the tag becomes "1".
        if ("1".equals(tag)) {
            // 已点赞
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeCount = num - 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("0");
        } else {
            // 未点赞
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeCount = num + 1;
            mLikeNum.setText(StringUtil.formatNum(mLikeCount));
            mLikeBtn.setTag("1");
        }

        // 点赞接口；
        likeData(id);
    }

    // 点赞
    private void likeData(int id) {
        // The response does not change the toggle already shown; this callback only handles
        // reporting.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // A failed response passes its code and message, with the activity from mView,
                    // to BaseConfig.retCodeVerify.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                } else {
                    LogUtils.d(TAG, "点赞接口调用成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to BaseSubscribe's default handling.
                super.onError(e);
            }
        });

    }
}
