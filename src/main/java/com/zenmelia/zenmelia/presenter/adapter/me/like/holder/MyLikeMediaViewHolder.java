/*
 * Renders one liked news post as a list row: the publisher block, the title, a media grid, the
 * description, and the like state with its count. It also forwards row clicks to the adapter's
 * listener. bindData is the entry point: it stores the view and interactor, then calls bindUser,
 * bindNews and bindExt in that order. bindExt must run before any like click, because it loads the
 * two like drawables and seeds mLikeCount and the like button's tag. That tag ("1" or "0") and
 * mLikeCount are the shared like state: likeOnClick flips them, likeData sends the request, and
 * the click handler copies the new state back into the News item.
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
import com.zenmelia.zenmelia.presenter.adapter.me.like.MyLikeMediaAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyLikeMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyLikeMediaViewHolder";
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
     * Like count currently shown, kept as an int so a toggle does arithmetic on it instead of
     * parsing the formatted text; bindExt sets it from the item and likeOnClick moves it by one.
     */
    private int mLikeCount;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;
    private TextView mComNum;
    private LinearLayout mComListLin;
    private NineGridView mNineGridView;

    /**
     * Replaced on every bindData; it is the target of the avatar click and supplies the activity
     * for response-code handling in likeData.
     */
    private IMyLikeView mView;
    private MyLikeMediaAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Also set in bindData; likeData calls it, so a like request depends on a bind having happened
     * first.
     */
    private UserInteractor mInteractor;

    public MyLikeMediaViewHolder(View itemView, MyLikeMediaAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        // 初始化媒体个人信息
        mUserBtn = itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = itemView.findViewById(R.id.item_home_default_user_img);
        mName = itemView.findViewById(R.id.item_user_name);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel = itemView.findViewById(R.id.item_user_label);
        mBottomPublishDate = itemView.findViewById(R.id.item_user_time);
        mMediaDate = itemView.findViewById(R.id.item_home_media_date);
        // 初始化主题内容
        mTitle = itemView.findViewById(R.id.item_home_default_title);
        mDesc = itemView.findViewById(R.id.item_home_default_desc);
        mLocationLin = itemView.findViewById(R.id.item_location_tab);
        mLocation = itemView.findViewById(R.id.item_tab_location_text);
        // 初始化互动设置
        mLikeBtn = itemView.findViewById(R.id.item_home_like_lin);
        mLikeImg = itemView.findViewById(R.id.item_home_like_img);
        mLikeNum = itemView.findViewById(R.id.item_home_like_text);
        mLikeAvatarRel = itemView.findViewById(R.id.item_home_like_rel);
        mLikeAvatarList = itemView.findViewById(R.id.item_home_like_avatar_list);
        mLikeNum4Avatar = itemView.findViewById(R.id.item_home_like_num);
        mComNum = itemView.findViewById(R.id.item_home_com_text);
        mComListLin = itemView.findViewById(R.id.item_home_com_list_lin);
        mNineGridView = itemView.findViewById(R.id.item_home_nine_grid_view);

        mOnItemClickListener = onItemClickListener;

        // The whole row is the click target, and the row's identity comes from view tags rather
        // than holder fields, so a recycled holder reports whatever item was last tagged on it.
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Reads the news id and type from Integer tags stored under tag_home_news_id and tag_type
        // on the clicked view; if either tag is absent, unboxing null to int throws
        // NullPointerException, so both tags must be set before the row can be clicked.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_type));
        }
    }

    public void bindData(News item, Activity activity, UserInteractor interactor, IMyLikeView view) {
        mView = view;
        mInteractor = interactor;
        bindUser(item);
        bindNews(activity, item);
        bindExt(item);

        // This row never shows comment previews; only the comment count is filled, with the same
        // bold paint and number formatting as the like count.
        mComListLin.setVisibility(View.GONE);
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
    }

    /**
     * 绑定媒体个人信息
     *
     * @param item
     */
    private void bindUser(News item) {
        // Label and location are bound first, then the avatar and name.
        normalUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.setText(name);
    }

    /**
     * 绑定主题内容
     *
     * @param item
     */
    public void bindNews(Activity activity, News item) {
        mTitle.setText(item.getTitle());
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setTextSize(18);

        // Each NewsImg becomes one NineItem in the same order; a null or empty list hides the grid
        // instead of passing it no data.
        List<NewsImg> imgs = item.getImgList();
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);

            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();

                // Only type 1 is an image; every other value is treated as video and carries the
                // post title and duration. For example, types [1, 2] produce an IMAGE cell
                // followed by a VIDEO cell, and both get the url and thumbnail.
                if (type == 1) {
                    // 显示图片
                    imgItem.setType(NineItem.Type.IMAGE);
                } else {
                    // 显示视频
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

        int modelType = item.getModelType();
        if (modelType == 4) { // 类型4只显示标题不显示内容
            mDesc.setVisibility(View.GONE);
        } else {
            // For every type except 4, the description goes through stringFilter and then
            // stripHtml before display.
            String desc = item.getDescription();
            desc = StringUtil.stringFilter(desc);
            desc = StringUtil.stripHtml(desc);
            mDesc.setText(desc);
            mDesc.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 绑定主题扩展信息
     *
     * @param item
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
        LogUtils.d("MyLikeMediaViewHolder", "isLike:" + isLike);
        // Both drawables are reloaded on each bind and kept in fields because likeOnClick swaps
        // between them later without access to the item.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);
        // The tag mirrors isLike as "1" or "0"; likeOnClick reads it to choose the direction of
        // the toggle.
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
            // One avatar URL per like entry, in list order.
            mLikeAvatarList.setAvatarListListener(iconList);
        }
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        mBottomPublishDate.setVisibility(View.GONE);
        long publishDate = item.getGmtCreateLong();
        // Both date views get the same formatInHour text of the creation time.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));

        /**
         * 点赞按钮事件
         */
        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // throttleFirst drops clicks within 500 ms of the last accepted one. Order
                    // matters here: likeOnClick flips the tag and the count first, and the item
                    // then copies them. So a liked item with 12 likes ends with isLike 0 and
                    // likeNum 11. When offline, likeOnClick returns early and the item is
                    // rewritten with its unchanged values.
                    likeOnClick(item.getId());
                    item.setIsLike("1".equals(mLikeBtn.getTag()) ? 1 : 0);
                    item.setLikeNum(mLikeCount);
                });
    }

    /**
     * 绑定评论
     *
     * @param item
     */
    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        // When comments exist, the list is rebuilt as one "name: content" line per comment
        // followed by a total line; a null or empty list just hides it.
        List<NewsComment> coms = item.getCommentList();
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {
            // Each comment is copied into a map keyed "name" and "value", which the second loop
            // reads back and casts to String.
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
            // Clearing first keeps a recycled row from stacking the previous item's comment lines
            // under the new ones.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                // Each comment line is a single line cut with an ellipsis at the end, so long
                // content never grows the row.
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

                // The layout params are read only after addView, because LinearLayout supplies
                // them when the child is added; before that getLayoutParams returns null.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            // The footer shows the formatted total, not the number of lines listed above it.
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");

            mComListLin.addView(numTv);
        }
    }

    /**
     * 点击设置背景
     * 选中状态的背景
     */
    private Drawable mLikeSelected;
    /**
     * 非选中状态的背景
     */
    private Drawable mLikeUnSelect;

    private void normalUserBind(News item) {
        // 设置标签
        String label = item.getMediaTabName();
        // A label that StringUtil.isNullString reports as missing hides the label block; otherwise
        // the raw tab name is mapped through BaseConfig.getMediaLabel before display.
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }

        // 设置发布地理位置
        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            // 隐藏地址签到信息
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }

        /**
         * 头像按钮事件
         */
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mView.toPersonalActivity(String.valueOf(item.getPublisher()), 1));
    }

    /**
     * 点赞数据处理
     */
    private void likeOnClick(int id) {
        // With no connection, it shows a toast and returns before touching the tag, count or icon,
        // so nothing changes and no request is sent.
        boolean isConnected = NetUtils.isConnected(BaseApplication.getContext());
        if (!isConnected) {
            ToastUtil.showToast("网络异常");
            return;
        }

        String tag = (String) mLikeBtn.getTag();
        // The count is taken from the value stored at bind, not from the formatted text shown.
        int num = mLikeCount;
        // A liked state ("1") switches to the unselected icon with the count minus one; any other
        // tag switches to selected with the count plus one, e.g. 0 becomes 1. The row updates
        // before the request is made.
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

        /**
         * 点赞接口处理
         */
        likeData(id);
    }

    private void likeData(int id) {
        // Only the news id is sent; the new like state is not part of the request.
        mInteractor.newsLike(id, new BaseSubscribe<Response<News>>() {
            @Override
            public void onSuccess(Response<News> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();

                // A failed result only passes its code and message to BaseConfig.retCodeVerify;
                // the icon and count already changed by likeOnClick stay as they are.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                LogUtils.d(TAG, "点赞接口调用成功");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are handled only by the base subscriber.
                super.onError(e);
            }
        });
    }

    /**
     * A span that draws its text bold and does nothing when clicked.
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
}
