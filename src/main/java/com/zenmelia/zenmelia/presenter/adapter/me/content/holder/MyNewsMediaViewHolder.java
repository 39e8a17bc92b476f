/*
 * Binds one news item (user header, title, description, media grid, counts and like state) into a
 * RecyclerView row and handles its clicks. The caller runs bindData each time a row is shown; it
 * stores the view and interactor first, since the user and like click handlers read them later.
 * Like state lives in the like button's tag ("1" or "0") and in mLikeCount. A like click updates
 * those, the icon and the text at once, writes the change back into the News object, then sends
 * the request.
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
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyNewsAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*新闻媒体类item*/

public class MyNewsMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyNewsMediaViewHolder";
    /**
     * Set on every bindData call and read later by the avatar click handler and by the like
     * response callback.
     */
    private IContentManageView mView;
    private UserInteractor mInteractor;
    private MyNewsAdapter.OnItemClickListener mOnItemClickListener;
    private LinearLayout mUserBtn;  //用户区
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
    private TextView mLikeNum;  //点赞数
    /**
     * Raw like count for the bound item; likeOnClick adds or subtracts one from it.
     */
    private int mLikeCount;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;
    private TextView mComNum;
    private LinearLayout mComListLin;
    private NineGridView mNineGridView;
    private TextView mViewNum;  //浏览量
    private TextView mCommentNum; //评论数

    //点赞背景，选中背景
    private Drawable mLikeUnSelect, mLikeSelected;

    /**
     * Only the views are looked up here. No data is bound until bindData runs.
     */
    public MyNewsMediaViewHolder(View itemView, MyNewsAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mUserBtn = itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = itemView.findViewById(R.id.item_home_default_user_img);
        mName = itemView.findViewById(R.id.item_user_name);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel = itemView.findViewById(R.id.item_user_label);
        mBottomPublishDate = itemView.findViewById(R.id.item_user_time);
        mMediaDate = itemView.findViewById(R.id.item_home_media_date);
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
        mViewNum = itemView.findViewById(R.id.tv_view);
        mCommentNum = itemView.findViewById(R.id.tv_comment);
        mOnItemClickListener = onItemClickListener;

        // Row clicks go to onClick below; the user area and like button get their own throttled
        // handlers during binding.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Passes the row's news id and type from view tags, cast to Integer. A tag holding
            // some other type would throw ClassCastException here.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_home_news_id), (Integer) v.getTag(R.id.tag_type));
        }
    }

    public void bindData(News item, Activity activity, UserInteractor interactor, IContentManageView view) {
        mView = view;
        mInteractor = interactor;
        // bindUser runs after mView is assigned, so the avatar click handler it registers has a
        // view to call.
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);
        // The inline comment list is hidden on every bind; bindData does not call bindCom.
        mComListLin.setVisibility(View.GONE);
    }

    private void bindUser(News item) {
        normalUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.setText(name);
    }

    public void bindNews(Activity activity, News item) {
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        // The float overload of setTextSize uses sp, so this is 18sp.
        mTitle.setTextSize(18);
        List<NewsImg> imgs = item.getImgList();
        //封装图片视频列表数据
        if (imgs != null && imgs.size() > 0 ) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType(); // 1图片;2视频
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Only type 1 becomes an image; every other type value is built as a video, with
                // the news title and duration added.
                if (type == 1) { //图片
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
            // A new NineItem list is built on each bind and handed to the grid along with the
            // activity.
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        // A model type of 4 hides the description; any other value shows it after filtering and
        // HTML stripping.
        if (item.getModelType() == 4) {
            mDesc.setVisibility(View.GONE);
        } else {
            String desc = item.getDescription();
            desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
            mDesc.setText(desc);
            mDesc.setVisibility(View.VISIBLE);
        }

        //评论数
        int comNum = item.getCommentNum();
        // Both counts go through StringUtil.formatNum, so the text shown may differ from the raw
        // integer.
        mCommentNum.setText(StringUtil.formatNum(comNum));
        //浏览量
        int view = item.getView();
        mViewNum.setText(StringUtil.formatNum(view));
    }


    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        int likeNum = item.getLikeNum();
        // The avatar row is hidden on both branches here and again in the like list check below.
        // The avatar list and its caption are still filled in.
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }

        //设置点赞状态
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        // Both drawables are loaded on each bind and kept in fields because likeOnClick swaps
        // between them. bindExt must run before any like click.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // Only an isLike of exactly 1 counts as liked; any other value shows the unselected icon
        // and tag "0".
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }
        TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        // The like count shown here is also kept in mLikeCount, which likeOnClick adjusts by one.
        mLikeNum.setText(StringUtil.formatNum(likeNum));
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        if (likes != null && likes.size() != 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }
            mLikeAvatarList.setAvatarListListener(iconList);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        // The bottom date is hidden but still gets the same text as the media date. Both use
        // TimeFormat.formatInHour on the creation time.
        mBottomPublishDate.setVisibility(View.GONE);
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));

        //点赞
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The tag is read before and after likeOnClick. When offline, likeOnClick
                    // returns without changing the tag, so the News object is left as it is.
                    int wasLike = "1".equals(mLikeBtn.getTag()) ? 1 : 0;
                    likeOnClick(item.getId());
                    int nowLike = "1".equals(mLikeBtn.getTag()) ? 1 : 0;
                    if (nowLike != wasLike) {
                        item.setIsLike(nowLike);
                        // Keeps the bound News in step with the screen so a later rebind shows the
                        // same state. For example, likeNum 5 and isLike 0 become 6 and 1 after one
                        // click.
                        item.setLikeNum(item.getLikeNum() + (nowLike == 1 ? 1 : -1));
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        //评论
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        List<NewsComment> coms = item.getCommentList();
        // A null or empty comment list hides the container and adds no views.
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {
            // Each comment is first copied into a map keyed "name" and "value"; the second loop
            // reads those keys back.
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
            // Clearing first keeps repeated binds on a recycled row from stacking old comment
            // views.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); //字体大小
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color)); //字体颜色
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);

                // The view is added before its layout params are read. LinearLayout assigns params
                // during addView, and the cast to LinearLayout.LayoutParams depends on that.
                mComListLin.addView(tv);
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                // A null name or content is joined as the text "null", because string
                // concatenation does that.
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // Adds a 4dp bottom gap under each comment line, converted to pixels.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer shows the total from getCommentNum, not the number of comment lines added
            // above.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    /**
     * Span for comment text. updateDrawState does not call super, so the span only bolds the text;
     * no link color or underline is applied.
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

    private void normalUserBind(News item) {
        //机构，媒资标签
        String label = item.getMediaTabName();
        // An empty or null tab name hides the label. Otherwise the name is mapped through
        // BaseConfig.getMediaLabel before display.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        //位置信息
        String location = item.getAddress();
        // The location row is hidden in both branches; the text is still set when an address
        // exists.
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }

        //头像，跳转到用户个人中心，防止多次跳转；
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Opens the publisher's personal page, passing the publisher id as a string
                    // and 1 as the second argument.
                    mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1);
                });
    }

    /*点赞*/
    private void likeOnClick(int id){
        //提示网络异常
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            // With no connection, the method shows a toast and returns before touching the tag,
            // icon or count, and sends no request.
            ToastUtil.showToast("网络异常");
            return;
        }

        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;

        //1:点赞[选中], 0:未点赞[未选中]
        if ("1".equals(tag)) {
            // The screen changes before the server replies. For example, tag "1" with mLikeCount 5
            // becomes tag "0" with 4 and the unselected icon.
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
        // One request runs for both like and unlike with the same call. The local toggle above is
        // not reverted if it fails.
        likeData(id);
    }

    /*点赞，取消点赞*/
    private void likeData(int id) {
        // The callback only checks the result; the returned News is not applied to the row.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // A response that is not successful passes its code and message, with the
                    // bound view's activity, to BaseConfig.retCodeVerify.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the base subscriber's handling only; this holder does nothing more
                // with them.
                super.onError(e);
            }
        });
    }

}
