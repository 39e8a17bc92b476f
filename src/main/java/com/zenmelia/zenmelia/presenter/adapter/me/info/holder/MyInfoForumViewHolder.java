/*
 * Fills one forum-post row of a RecyclerView: a user header with avatar, group title, post and
 * point counts, badges and level icons, then a title with an image grid, then a footer with time,
 * comment count and forum name. The constructor looks up every child view once and makes the whole
 * row report clicks through onClick to the adapter's listener. bindUser stores the IMyInfoView
 * that the forum-name click in bindExt later reads, so bindUser must run before that click can
 * fire. The user area and the forum name get their own throttled click handlers.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.info.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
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
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.info.MyInfoForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyInfoForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyForumViewHolder";
    /**
     * Set only in bindUser; the forum-name click handler built in bindExt reads it when the click
     * happens, not when it is bound.
     */
    private IMyInfoView mView;

    // user
    private RelativeLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mPublishDate;
    private TextView mFrom;

    private TextView mBottomPublishDate;
    private TextView mUserTab;

    // news
    private TextView mTitle;
    private TextView mDesc;

    // com
    private TextView mComNum;

    // image
    private NineGridView mNineGridView;

    // item_user_badge_lin
    private LinearLayout mBadgeLin;

    // item_user_level_lin
    private LinearLayout mLevelLin;

    // item_user_points
    private TextView mPointsText;

    /**
     * May be null, in which case row clicks are ignored.
     */
    private MyInfoForumAdapter.OnItemClickListener mOnItemClickListener;

    public MyInfoForumViewHolder(View itemView, MyInfoForumAdapter.OnItemClickListener onItemClickListener) {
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
        mUserTab = (TextView)itemView.findViewById(R.id.item_user_tab);

        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);

        mComNum = (TextView) itemView.findViewById(R.id.item_forum_com_text);

        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);

        mBadgeLin = (LinearLayout)itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout)itemView.findViewById(R.id.item_user_level_lin);

        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);
        mOnItemClickListener = onItemClickListener;
        // Row-level click only; the user area and forum name have separate handlers set during
        // binding.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Both tags must already be on the item view: casting a missing tag_pos to int unboxes
            // null and throws NullPointerException.
            mOnItemClickListener.onItemClick(v, (String)v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_pos));
        }
    }

    /**
     * Fills the header from the post's author and wires the header click to open that author's
     * personal page.
     */
    public void bindUser(final Forum item, final IMyInfoView view) {
        mView = view;
        // pgc don't need label or location, so will config it.
        forumUserBind(item);
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();

        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // opens the page once.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The uid is read from the item captured at bind time, so the click uses the post
                // that was bound to this handler.
                String uid = item.getUid();
                LogUtils.d(TAG, "uid:" + uid);
                view.toPersonalActivity(uid, 2);
            }
        });
    }

    /**
     * Sets the title and fills the nine-grid from the post's image list, hiding the grid when the
     * list is null or empty.
     */
    public void bindNews(Activity activity, Forum item) {
        mTitle.setText(item.getTitle());
        List<NewsImg> imgs = item.getImgList();
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();

            // Each entry becomes an IMAGE item carrying its full URL and thumbnail URL.
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        // forum no desc
        mDesc.setVisibility(View.GONE);
    }

    /**
     * Footer binding: relative creation time, bold comment count and a clickable forum name that
     * opens that forum by its fid.
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {
        // 时间
        long publishDate = item.getGmtCreateLong();
        // The creation timestamp is turned into display text by TimeFormat.formatInHour.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        // 评论数
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        // The raw count goes through StringUtil.formatNum, so the text shown may not match the
        // exact integer.
        mComNum.setText(StringUtil.formatNum(comNum));

        // 来自于圈子处
        // 绑定圈子名称,设置圈子id
        String fid = item.getFid();
        String fName = item.getForumName();
        mFrom.setText(fName);
        // Throttled to one click per 500 ms; it uses mView, which is the view stored by the latest
        // bindUser call.
        RxView.clicks(mFrom).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mView.toBlockActivity(fid);
            }
        });
    }

    /**
     * Fills the user statistics line: group title, post count, points, and then the badge and
     * level icon rows.
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item) {
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        // 圈子等级
        String grouptitle = item.getGrouptitle();
        // This view is reused to show the group title rather than a date, and is made visible on
        // every bind.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        // 帖子数量
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // Separator placed between the group title and the post count.
        mDot.setText("  |  ");
        // The formatted count is followed by a fixed text suffix, for example formatNum(12) then
        // the suffix.
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        // 积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        // Shown here first; initBadge hides it again when the post has no medal images.
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);

        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);
    }

    /**
     * Builds one 12dp square image per medal URL, up to five, each with a 3dp right margin.
     */
    private void initBadge(Forum item) {
        List<String> badges = item.getMedalImages();
        if ((badges != null) && (badges.size() != 0)) {
            // 最多显示5个勋章
            if (badges.size() > 5) {
                // subList returns a view of the first five, e.g. seven medals show only the first
                // five, and the item's own list is not shortened.
                badges = badges.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // A recycled holder still holds the previous post's badges, so they are cleared before
            // new ones are added.
            mBadgeLin.removeAllViews();

            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its layout params are read, because the params are only
                // present once the LinearLayout parent has supplied them.
                mBadgeLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        } else {
            // 设置不显示，
            mBadgeLin.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one 10dp square image per drawable that BaseConfig.getMediaLevel returns for the
     * user's level, hiding the row when that list is null or empty.
     */
    private void initLevel(Forum item) {
        int level = item.getLevel();
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if ((levels != null) && (levels.size() != 0)) {
            mLevelLin.setVisibility(View.VISIBLE);
            // Clears icons left from the previous bind of this recycled holder.
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                // The 2dp gap sits on the left of each icon, unlike the right-hand gap used for
                // badges.
                params.setMargins(DensityUtils.dp2px(2f), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable,drawee);
            }
        } else {
            mLevelLin.setVisibility(View.GONE);
            // 设置不显示，
        }
    }

    // 加粗显示的可点击文字
    private class TextClick extends ClickableSpan {

        /**
         * Tapping the span does nothing; the class only changes how its text is drawn.
         */
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Makes the span's text bold by drawing a fake bold stroke, not by switching to a bold
            // font.
            paint.setFakeBoldText(true);
        }
    }
}
