/*
 * Binds one news item into a reused home-feed row. The row shows the publisher header, title and
 * description, a grid of image and video thumbnails, the like state with a toggle that updates at
 * once, and the listed comments with a total-replies footer. bindData is the entry point: it saves
 * the list view and interactor for later click handlers, then runs the user, news, like and
 * comment binders in that order. Like state lives in the like button's tag ("1" liked, "0" not)
 * and in mLikeCount. The click handler changes both before calling the interactor, then copies
 * them back into the News object so a later rebind shows the same state.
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

public class HomeMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final static String TAG = "HomeMediaViewHolder";

    private NewsListInteractor mInteractor;
    private INewsListView mView; // 点赞接口调用时要的ireview

    /**
     * 用户信息
     */
    private LinearLayout mUserBtn;
    private SimpleDraweeView mIcon; // 头像
    private TextView mName; // 名字
    private TextView mLabelText; // 用户标签文案
    private LinearLayout mLabel; // 用户标签外面的那层
    private TextView mBottomPublishDate; // 底部的发布时间
    private TextView mMediaDate; // media类型的，显示在左上角的

    /**
     * 新闻主体
     */
    private TextView mTitle; // 标题
    private TextView mDesc; // 描述
    private LinearLayout mLocationLin; // 底部的位置外框，默认隐藏
    private TextView mLocation; // 本张新闻底部的 位置
    /**
     * 点赞信息
     */
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg; // 点赞
    private TextView mLikeNum; // 点赞num
    /**
     * Raw like count of the bound item; likeOnClick adds or subtracts one here, and the click
     * subscriber copies it back into the News object.
     */
    private int mLikeCount;
    private RelativeLayout mLikeAvatarRel; // 点赞头像外框，先隐藏
    private AvatarList mLikeAvatarList; // like的头像列表
    private TextView mLikeNum4Avatar; // 多少人觉得很赞
    /**
     * 评论区域
     */
    private TextView mComNum; // 总评论数
    private LinearLayout mComListLin; // 装评论信息的外框

    private NineGridView mNineGridView; // 装满图片的那个控件

    /**
     * Both like drawables are reloaded on every bindExt call and reused by likeOnClick when the
     * icon is toggled.
     */
    private Drawable mLikeUnSelect; // 点赞没有被点击的图片
    private Drawable mLikeSelected; // 点赞被点击的图片

    /**
     * May be null, in which case item taps are ignored by onClick.
     */
    private HomeDefaultAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Looks up every child view once, so each later bind only sets content; the whole row is
     * registered as the target for item taps.
     */
    public HomeMediaViewHolder(View itemView, HomeDefaultAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        /**
         * 用户基本信息
         */
        mUserBtn = (LinearLayout) itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mMediaDate = (TextView) itemView.findViewById(R.id.item_home_media_date);
        /**
         * 新闻主体
         */
        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);
        mLocationLin = (LinearLayout) itemView.findViewById(R.id.item_location_tab);
        mLocation = (TextView) itemView.findViewById(R.id.item_tab_location_text);

        /**
         * 点赞信息展示
         */
        mLikeBtn = (LinearLayout) itemView.findViewById(R.id.item_home_like_lin);
        mLikeImg = (SimpleDraweeView) itemView.findViewById(R.id.item_home_like_img);
        mLikeNum = (TextView) itemView.findViewById(R.id.item_home_like_text);
        mLikeAvatarRel = (RelativeLayout) itemView.findViewById(R.id.item_home_like_rel);
        mLikeAvatarList = (AvatarList) itemView.findViewById(R.id.item_home_like_avatar_list);
        mLikeNum4Avatar = (TextView) itemView.findViewById(R.id.item_home_like_num);

        /**
         * 评论信息
         */
        mComNum = (TextView) itemView.findViewById(R.id.item_home_com_text);
        mComListLin = (LinearLayout) itemView.findViewById(R.id.item_home_com_list_lin);

        /**
         * 装图片的控件
         */
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Reads the news id and type from Integer tags stored on the tapped view under these
            // two keys; both tags must be set before a tap arrives, since the casts unbox them.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    /**
     * The interactor and list view are kept in fields because the like and header click handlers
     * created during binding use them later, after this call returns.
     */
    public void bindData(News item, Activity activity, NewsListInteractor interactor, INewsListView view) {
        mView = view;
        mInteractor = interactor;
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);
        bindCom(item);
    }

    /**
     * 用户个人信息
     */
    private void bindUser(News item) {
        // Sets the label, the location and the header click handler before the avatar and name are
        // filled in.
        normalUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.setText(name);

    }

    public void bindNews(Activity activity, News item) {
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setTextSize(18);

        /**
         * 图片信息
         */
        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid entirely, so a reused row never shows the
        // previous item's pictures.
        if (imgs != null && imgs.size() > 0) { // 有图片则显示图片
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Only type 1 is treated as an image; any other value becomes a video entry that
                // also carries the news title and the duration.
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
            // The activity is passed to the grid along with the converted entries, which keep the
            // order of the image list.
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        /**
         * modelType 为 4 时不显示描述
         */
        if (item.getModelType() == 4) {
            mDesc.setVisibility(View.GONE);
        } else { // 其他类型
            String desc = item.getDescription();
            // The description is first run through stringFilter and then has HTML stripped before
            // display.
            desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));
            mDesc.setText(desc);
            mDesc.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点赞信息处理
     * <p>
     * <p>
     * 点赞数，是否已经点赞，发布时间
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(News item) {
        int likeNum = item.getLikeNum();
        if (likeNum == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
        }
        int isLike = item.getIsLike();
        LogUtils.d(TAG, "isLike:" + isLike);
        // Drawables come from the application context, not the activity.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // Only an isLike value of exactly 1 counts as liked; any other value shows the unselected
        // icon and stores tag "0".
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
        // The raw count is kept separately because the text view holds only the formatted form,
        // which the toggle cannot do arithmetic on.
        mLikeCount = likeNum;

        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<>();
        // Avatar icons are collected in the order of the like list and handed to the avatar list
        // as strings.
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

        // The avatar caption uses the same formatted total as the like counter, not the size of
        // the like list.
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        // The bottom date is still filled after being hidden; the top-left date shows the same
        // formatted publish time.
        mBottomPublishDate.setVisibility(View.GONE); // 底部的时间数隐藏了
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));

        // throttleFirst passes only the first click in any 500 ms window, so rapid taps do not
        // toggle twice; the lambda keeps the item bound here.
        RxView.clicks(mLikeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    likeOnClick(item.getId());
                    // Writes the toggled state back into the model, for example a liked item with
                    // count 5 becomes isLike 0 and likeNum 4 after one tap.
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
    }

    /**
     * 评论处理
     */
    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        // The comment total is shown in bold, formatted by StringUtil.formatNum.
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        List<NewsComment> coms = item.getCommentList();
        if (coms != null && coms.size() != 0) { // 有评论则显示评论
            // Each comment becomes a map with keys "name" and "value", which the loop below reads
            // back.
            List<Map> mComList = new ArrayList<>();
            for (NewsComment comInfo : coms) {
                Map comItem = new HashMap<>();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();
                comItem.put("name", comName);
                comItem.put("value", comContent);
                mComList.add(comItem);
            }

            // Because the holder is reused across items, comment views from the previous item
            // would pile up without the removal below.
            mComListLin.setVisibility(View.VISIBLE);
            // 先清除之前的控件
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                // 评论内容
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();

                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                mComListLin.addView(tv);
                /**
                 * 评论内容展示，格式为 "用户名: 内容"
                 */
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                // Each line is built as "name: content" and shown without extra styling spans.
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);

                // Layout params are read only after addView, which is what assigns LinearLayout
                // params to the view; the 4dp bottom margin spaces the lines.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }
            // 最后共多少条消息
            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer uses the total comment count, not the number of rows shown; three listed
            // comments with a total of 25 give "全部25条回复".
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        } else {
            // With no comments the whole container is hidden, so the footer does not appear
            // either.
            mComListLin.setVisibility(View.GONE);
        }


    }

    /**
     * 普通用户
     */
    private void normalUserBind(News item) {
        /**
         * 发布者的标签
         */
        String label = item.getMediaTabName();
        // A non-empty tab name is mapped through BaseConfig.getMediaLabel before display; an empty
        // or null one hides the label.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        /**
         * 发布者的地理位置
         */
        String location = item.getAddress();
        // Only a non-empty address is written into the text view; the container is set to GONE in
        // either branch.
        if (StringUtil.isNullString(location)) { // 位置信息是空
            mLocationLin.setVisibility(View.GONE);
        } else { // 位置信息不是空
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }

        /**
         * To 用户页面
         */
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1);
                });
    }

    /**
     * Span that draws its text in fake bold; its click handler does nothing.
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

    /**
     * 点赞
     */
    private void likeOnClick(int id) {
        // When offline this shows a toast and returns before touching the tag or count, so the
        // subscriber in bindExt writes the unchanged values back.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;

        /**
         * 点赞变图标
         */
        if ("1".equals(tag)) { // 已经点赞，请求取消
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

        // The same request is sent for both liking and unliking; the server call receives only the
        // news id.
        likeData(id);
    }

    /**
     * 点赞接口调用
     */
    private void likeData(int id) {
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A response that is not successful passes its code and message to
                // BaseConfig.retCodeVerify with the view's activity; a successful one is only
                // logged.
                if (!result.isSuccess()) { // 如果出错后的处理
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to the base subscriber's handling.
                super.onError(e);
            }
        });
    }
}
