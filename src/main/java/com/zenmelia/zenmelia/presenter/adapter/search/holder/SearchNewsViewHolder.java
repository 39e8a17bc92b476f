/*
 * Fills one news row of search results: bindData stores the search keyword, hides the author row
 * and comment list, then bindNews fills the title, media grid and description, and bindExt fills
 * the like state, like count and publish time. The keyword lives in a field, so it must be set
 * before bindNews runs, which bindData does. A tap anywhere on the row goes to the adapter's
 * listener with the id and type read from view tags. The bind methods set visibility on each path
 * so a reused holder does not keep state from a previous row.
 */
package com.zenmelia.zenmelia.presenter.adapter.search.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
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
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.density.DensityUtils;
import com.zenmelia.zenmelia.common.utils.find.FindUtil;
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
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchNewsAdapter;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds view references looked up once in the constructor; bindData may run many times on the same
 * instance as rows are recycled.
 */
public class SearchNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = SearchNewsViewHolder.class.getSimpleName();

    //用户信息
    private LinearLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mBottomPublishDate;
    private TextView mMediaDate;
    //内容标题
    private TextView mTitle;
    private TextView mDesc;

    private LinearLayout mLocationLin;
    private TextView mLocation;


    //点赞
    private LinearLayout mLikeBtn;
    private SimpleDraweeView mLikeImg;
    private TextView mLikeNum;
    private RelativeLayout mLikeAvatarRel;
    private AvatarList mLikeAvatarList;
    private TextView mLikeNum4Avatar;
    private TextView mComNum;//评论总数
    private LinearLayout mComListLin;//评论列表

    private NineGridView mNineGridView;//新闻九宫格

    private LinearLayout mLlUserInfo;

    /**
     * Supplied at construction and may be null, in which case taps are ignored.
     */
    private SearchNewsAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Like icons, fetched again from resources on each bindExt call.
     */
    private Drawable mLikeUnSelect;
    private Drawable mLikeSelected;
    private SearchInteractor mInteractor;
    private ISearchResultView mView;
    /**
     * Keyword from the latest bindData call; bindNews passes it to FindUtil.findSearch for both
     * the title and the description.
     */
    private String mKeyword;

    public SearchNewsViewHolder(View itemView, SearchNewsAdapter.OnItemClickListener onItemClickListener) {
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
        mLlUserInfo = itemView.findViewById(R.id.ll_user);

        mOnItemClickListener = onItemClickListener;

        // The whole row is the click target, so onClick receives itemView and reads its tags.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The row view must carry Integer tags under the news id and type keys; a tag of any other
        // type fails the cast.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_home_news_id), (Integer) v.getTag(R.id.tag_type));
        }
    }

    public void bindData(News item, Activity activity, SearchInteractor interactor, ISearchResultView view, String keyword) {
        mView = view;
        mInteractor = interactor;
        mKeyword = keyword;
        // Search results always hide the author row.
        mLlUserInfo.setVisibility(View.GONE);
        bindNews(activity, item);
        bindExt(item);
        // Hidden after the other binds so comment rows left from a previous item never show here.
        mComListLin.setVisibility(View.GONE);
    }

    /**
     * Fills label and location through normalUserBind, then loads the author avatar and name.
     */
    private void bindUser(News item) {
        normalUserBind(item);
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.setText(name);
    }


    /**
     * 内容
     */
    public void bindNews(Activity activity, News item) {
        // The title goes through FindUtil.findSearch with Color.RED and the keyword, then is drawn
        // bold at size 18, which setTextSize(float) reads as sp.
        mTitle.setText(FindUtil.findSearch(Color.RED, item.getTitle(), mKeyword));
        mTitle.getPaint().setFakeBoldText(true);
        mTitle.setTextSize(18);
        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid; otherwise each entry becomes one NineItem, in
        // the same order.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<NineItem>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Type 1 is an image; any other value is treated as a video and also carries the
                // news title and the duration.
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

        int type = item.getModelType();
        // Model type 4 shows no description; for other types the text is filtered by
        // StringUtil.stringFilter, stripped of HTML, then passed through findSearch like the
        // title.
        if (type == 4) {
            mDesc.setVisibility(View.GONE);
        } else {
            String desc = item.getDescription();

            desc = StringUtil.stripHtml(StringUtil.stringFilter(desc));

            mDesc.setText(FindUtil.findSearch(Color.RED, desc, mKeyword));
            mDesc.setVisibility(View.VISIBLE);
        }

    }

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

        // Both drawables come from the application context on every bind, so the fields hold fresh
        // instances each time.
        mLikeUnSelect = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_unselect);
        mLikeSelected = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.home_list_like_selected);

        // isLike of 1 draws the selected icon and tags the like button "1"; any other value draws
        // the unselected icon and tags it "0", so the tag mirrors the drawn state.
        if (isLike == 1) {
            mLikeImg.setBackgroundDrawable(mLikeSelected);
            mLikeBtn.setTag("1");
        } else {
            mLikeImg.setBackgroundDrawable(mLikeUnSelect);
            mLikeBtn.setTag("0");
        }

        // The like count is drawn bold and formatted by StringUtil.formatNum.
        android.text.TextPaint likeNumPaint = mLikeNum.getPaint();
        likeNumPaint.setFakeBoldText(true);
        mLikeNum.setText(StringUtil.formatNum(likeNum));

        // Avatar URLs are copied from the like list in order and handed to the avatar list; with a
        // null or empty like list the avatar list is not updated.
        List<NewsLike> likes = item.getLikeList();
        List<String> iconList = new ArrayList<String>();
        if (likes == null || likes.size() == 0) {
            mLikeAvatarRel.setVisibility(View.GONE);
        } else {
            mLikeAvatarRel.setVisibility(View.GONE);
            for (NewsLike likeInfo : likes) {
                String likeIcon = likeInfo.getIcon();
                iconList.add(likeIcon);
            }

            mLikeAvatarList.setAvatarListListener(iconList);
        }
        // The caption uses the same formatted count followed by a fixed suffix.
        mLikeNum4Avatar.setText(StringUtil.formatNum(likeNum) + " 人觉得很赞");

        mBottomPublishDate.setVisibility(View.GONE);

        // Both date views get the same creation time, formatted by TimeFormat.formatInHour.
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        mMediaDate.setText(TimeFormat.formatInHour(publishDate));
    }

    /**
     * Shows the comment total and, when comments exist, one single-line row per comment followed
     * by a footer line with the total.
     */
    @SuppressLint("SetTextI18n")
    private void bindCom(News item) {
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        List<NewsComment> coms = item.getCommentList();
        if (coms == null || coms.size() == 0) {
            mComListLin.setVisibility(View.GONE);
        } else {
            // Each comment is first copied into a map under the name and value keys, then read
            // back when the rows are built.
            List<Map> mComList = new ArrayList<Map>();
            for (NewsComment comInfo : coms) {
                Map comItem = new HashMap();
                String comName = comInfo.getCommentName();
                String comContent = comInfo.getContent();
                comItem.put("name", comName);
                comItem.put("value", comContent);
                mComList.add(comItem);
            }

            mComListLin.setVisibility(View.VISIBLE);
            // Old rows are cleared first because the holder may have shown another item's
            // comments.
            mComListLin.removeAllViews();
            for (Map comInfo : mComList) {
                TextView tv = new TextView(BaseApplication.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_color));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLineSpacing(3, 1.2f);
                // The row is added before its params are read: LinearLayout gives a child
                // LinearLayout.LayoutParams in addView, and until then getLayoutParams returns
                // null, so the cast and setMargins depend on this order.
                mComListLin.addView(tv);
                String nameStr = (String) comInfo.get("name");
                String valueStr = (String) comInfo.get("value");
                // Each row reads name, colon, space, content; a null name or content shows as the
                // text null through string concatenation.
                String str = nameStr + ": " + valueStr;
                SpannableStringBuilder spannable = new SpannableStringBuilder(str);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannable);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // Puts 4dp, converted by DensityUtils.dp2px, below each row.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(4));
                tv.setLayoutParams(params);
            }

            // The footer comes after all rows and shows the total from getCommentNum, not the
            // number of rows built.
            TextView numTv = new TextView(BaseApplication.getContext());
            numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            numTv.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.item_home_com_num_color));
            numTv.setText("全部" + StringUtil.formatNum(comNum) + "条回复");
            mComListLin.addView(numTv);
        }
    }

    /**
     * When StringUtil.isNullString matches the media tab name the label is hidden; otherwise the
     * name is mapped through BaseConfig.getMediaLabel before display.
     */
    private void normalUserBind(News item) {
        //标签
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            label = BaseConfig.getMediaLabel(label);
            mLabelText.setText(label);
        }
        //位置
        String location = item.getAddress();
        if (StringUtil.isNullString(location)) {
            mLocationLin.setVisibility(View.GONE);
        } else {
            mLocationLin.setVisibility(View.GONE);
            mLocation.setText(location);
        }
    }

    //内容点击
    private class TextClick extends ClickableSpan {

        /**
         * Taps on this span do nothing.
         */
        @Override
        public void onClick(View widget) {
        }

        /**
         * Overriding without calling super leaves out ClickableSpan's default link colour and
         * underline, so the span text is only made bold.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }
    }

}
