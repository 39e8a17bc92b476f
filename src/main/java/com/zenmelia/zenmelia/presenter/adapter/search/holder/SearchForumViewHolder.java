/*
 * Renders one forum search result in a RecyclerView row: an author header (avatar, name, group
 * title, post count, points, medal and level icon rows), a title and a one-line body with the
 * keyword in red, a nine-cell image grid, and a footer with time, comment count and forum name.
 * The constructor looks up every child view once and registers the holder as the row's click
 * listener. bindUser, bindNews and bindExt each fill a separate part of the row. bindUser also
 * stores the ISearchResultView that the forum-name click in bindExt later calls, so bindUser must
 * have run on this holder before that name can be tapped.
 */
package com.zenmelia.zenmelia.presenter.adapter.search.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The item view is the only view registered with onClick, so a row tap always arrives here with v
 * equal to itemView.
 */
public class SearchForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG = "SearchForumViewHolder";

    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mPublishDate;
    private TextView mFrom;
    private TextView mBottomPublishDate;
    private TextView mUserTab;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mComNum;
    private NineGridView mNineGridView;
    private LinearLayout mBadgeLin;
    private LinearLayout mLevelLin;
    private TextView mPointsText;
    private SimpleDraweeView mComIcon;
    private RelativeLayout mUserBtn;

    private SearchForumAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Set in bindUser and read lazily by the forum-name click lambda from bindExt; it stays null
     * until bindUser is called.
     */
    private ISearchResultView mView;

    public SearchForumViewHolder(View itemView, SearchForumAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mUserBtn = (RelativeLayout) itemView.findViewById(R.id.item_home_default_user_rel);

        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mDot = (TextView) itemView.findViewById(R.id.item_user_dot);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mPublishDate = (TextView) itemView.findViewById(R.id.item_user_date);
        mFrom = (TextView) itemView.findViewById(R.id.item_user_from);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mUserTab = (TextView) itemView.findViewById(R.id.item_user_tab);
        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);
        mComNum = (TextView) itemView.findViewById(R.id.item_forum_com_text);
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);
        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);
        mComIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_com);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(SearchForumViewHolder.this);
    }

    @Override
    public void onClick(View v) {
        // Forwards the row tap with the news id and position read from tags on the item view, so
        // those tags must be set on itemView before a tap. With no listener, taps are ignored.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v,(String) v.getTag(R.id.tag_home_news_id),
                    (Integer) v.getTag(R.id.tag_pos));
        }
    }

    public void bindUser(Forum item, ISearchResultView view){
        // The user area is hidden, but its click subscription below is still registered on every
        // bind.
        mUserBtn.setVisibility(View.GONE);

        mView = view;

        // Fills the group title, post count, points, medals and level before the avatar and name
        // are set.
        forumUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        // The bold comes from the Paint rather than a typeface, so it applies to whatever text is
        // set afterwards.
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
        // throttleFirst lets only the first click in each 500 ms window through. For example, taps
        // at 0 ms and 200 ms open the profile once, and a third tap at 600 ms opens it again. The
        // lambda captures this bind's item and view.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            String uid = item.getUid();
            LogUtils.d(TAG, "uid:" + uid);
            view.toPersonalActivity(uid, 2);
        });
    }

    public void bindNews(Activity activity, Forum item, String keyword){
        // FindUtil.findSearch returns the title with keyword matches coloured red, and the result
        // is set as-is.
        mTitle.setText(FindUtil.findSearch(Color.RED, item.getTitle(), keyword));

        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid entirely, so a recycled row does not keep the
        // previous item's pictures.
        if (imgs != null && imgs.size() > 0){
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            // Every source image becomes a NineItem of type IMAGE, carrying both the full URL and
            // the thumbnail URL. For example, three NewsImg entries give a three-item list that is
            // handed to the grid with the activity.
            for (NewsImg imgInfo : imgs){
                NineItem imgItem = new NineItem();
                imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        }else {
            mNineGridView.setVisibility(View.GONE);
        }

        String desc = item.getContent();
        // When the content is empty the description is cleared. When it is set, it shows one
        // line, with the matched keyword in red and "…" at the end.
        if (!StringUtil.isNullString(desc)) {
            mDesc.setText(FindUtil.findSearch(Color.RED, desc, keyword));
            mDesc.setMaxLines(1);
            mDesc.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // Clearing the text matters because the holder is recycled and would otherwise show
            // the previous item's body.
            mDesc.setText("");
        }
    }


    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item){
        long publishDate = item.getGmtCreateLong();
        // gmtCreateLong is passed straight to TimeFormat.formatInHour, which produces the footer
        // time text.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // The comment icon and count are hidden, but the count text is still formatted and bolded,
        // so only the visibility calls here decide whether it shows.
        mComIcon.setVisibility(View.GONE);
        mComNum.setVisibility(View.GONE);
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        String fid = item.getFid();
        String fName = item.getForumName();
        mFrom.setText(fName);
        // fid is captured at bind time, so the click opens the block of the item bound last.
        // Because mView is read when the click happens, a null mView at that moment means bindUser
        // was never called on this holder.
        RxView.clicks(mFrom).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                mView.toBlockActivity(fid)
        );
    }

    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item){
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)){
            mLabel.setVisibility(View.GONE);
        }else {
            mLabel.setVisibility(View.GONE);
        }

        String grouptitle = item.getGrouptitle();
        // The group title is shown in the date slot, and the slot is forced visible on each bind.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        // The " | " separator and the post count are both made visible together, and the count
        // gets its unit text appended after StringUtil.formatNum.
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        // The row is made visible here first; initBadge hides it again when there are no medals,
        // so the final visibility is decided there.
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

    }

    /**
     * Draws up to five medal images as 12 dp squares separated by 3 dp right margins, rebuilding
     * the row from scratch on each bind.
     */
    private void initBadge(Forum item){
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0){
            mBadgeLin.setVisibility(View.GONE);
            return;
        }
        // Only the first five medals are shown. For example, 8 medals give indices 0 to 4. subList
        // is a view of the original list and is only read here.
        if (badges.size() > 5){
            badges = badges.subList(0, 5);
        }
        mBadgeLin.setVisibility(View.VISIBLE);
        // Old icons are removed first because recycled holders would otherwise append a new set on
        // every bind.
        mBadgeLin.removeAllViews();
        for (String s : badges){
            SimpleDraweeView draweeView = new SimpleDraweeView(BaseApplication.getContext());
            draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view is added before its layout params are read. addView gives it default
            // LinearLayout params, so the cast succeeds and width, height and margin can be
            // adjusted. Reading them before addView would return null.
            mBadgeLin.addView(draweeView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) draweeView.getLayoutParams();
            params.width = DensityUtils.dp2px(12);
            params.height = DensityUtils.dp2px(12);
            params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
            draweeView.setLayoutParams(params);
            ImageUtil.setImageUrlForIcon(s, draweeView, false);
        }

    }

    /**
     * Turns the numeric level into drawables via BaseConfig.getMediaLevel and shows one 10 dp icon
     * per drawable with a 2 dp left gap. A null or empty result hides the row.
     */
    private void initLevel(Forum item){
        int level = item.getLevel();
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0){
            mLevelLin.setVisibility(View.GONE);
            return;
        }
        mLevelLin.setVisibility(View.VISIBLE);
        // As with the badges, the row is cleared before re-adding so a recycled holder shows only
        // this item's level icons.
        mLevelLin.removeAllViews();
        for (Drawable drawable : levels){
            SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
            drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLevelLin.addView(drawee);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
            params.width = DensityUtils.dp2px(10);
            params.height = DensityUtils.dp2px(10);
            params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
            drawee.setLayoutParams(params);
            ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
        }
    }

    /**
     * A span that draws its text in fake bold; its click handler has no body.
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
