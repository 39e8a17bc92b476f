/*
 * Binds one liked forum post into a row. The top of the row shows the author: avatar, bold name,
 * group title, post count, points, medal badges and level icons. Below that come the title and an
 * image grid, and at the bottom the creation time, comment count and a tappable forum name. The
 * adapter calls bindUser, then bindNews, then bindExt. bindUser stores the view that later click
 * handlers call into. A tap anywhere on the row goes to the adapter's listener, using the id and
 * position tags the adapter wrote on the row.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.like.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.like.MyLikeForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyForumViewHolder";
    private final RelativeLayout mUserBtn;
    private final SimpleDraweeView mIcon;
    private final TextView mName;
    private final TextView mDot;
    private final TextView mLabelText;
    private final LinearLayout mLabel;
    private final TextView mPublishDate;
    private final TextView mFrom;
    private final TextView mBottomPublishDate;
    private final TextView mUserTab;
    private final TextView mTitle;
    private final TextView mDesc;
    private final TextView mComNum;
    private final NineGridView mNineGridView;
    private final LinearLayout mBadgeLin;
    private final LinearLayout mLevelLin;
    private final TextView mPointsText;
    private MyLikeForumAdapter.OnItemClickListener mOnItemClickListener;
    private IMyLikeView mView;

    public MyForumViewHolder(View itemView, MyLikeForumAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mUserBtn = itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = itemView.findViewById(R.id.item_home_default_user_img);
        mName = itemView.findViewById(R.id.item_user_name);
        mDot = itemView.findViewById(R.id.item_user_dot);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel = itemView.findViewById(R.id.item_user_label);
        mPublishDate = itemView.findViewById(R.id.item_user_date);
        mFrom = itemView.findViewById(R.id.item_user_from);
        mBottomPublishDate = itemView.findViewById(R.id.item_user_time);
        mUserTab = itemView.findViewById(R.id.item_user_tab);
        mTitle = itemView.findViewById(R.id.item_home_default_title);
        mDesc = itemView.findViewById(R.id.item_home_default_desc);
        mComNum = itemView.findViewById(R.id.item_forum_com_text);
        mNineGridView = itemView.findViewById(R.id.item_home_nine_grid_view);
        mBadgeLin = itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = itemView.findViewById(R.id.item_user_points);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Both tags are set by the adapter's onBindViewHolder, which always runs before a row
            // can be tapped. The id is cast to String and the position is unboxed to int, so a row
            // without these tags would throw.
            mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.tag_home_news_id), (int) v.getTag(R.id.tag_pos));
        }
    }

    public void bindUser(Forum item, IMyLikeView view) {
        mView = view;
        forumUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);

        // throttleFirst passes on the first tap and then drops further taps for 500 ms, so a quick
        // double tap opens the personal page only once.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
        {
            String uid = item.getUid();
            LogUtils.d(TAG, "uid:" + uid);
            view.toPersonalActivity(uid, 2);
        });
    }

    public void bindNews(Activity activity, Forum item) {
        mTitle.setText(item.getTitle());

        List<NewsImg> imgs = item.getImgList();
        // When there is no image list, or it is empty, the grid is hidden. Because holders are
        // reused, this also clears a grid left visible by an earlier post.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                int type = imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Every entry is added to the grid as an IMAGE item with its full URL and
                // thumbnail URL, whatever type the source image has.
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }
        // The description line is hidden for every forum post.
        mDesc.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {
        long publishDate = item.getGmtCreateLong();
        // gmtCreateLong is formatted by TimeFormat.formatInHour for the bottom time label.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));

        String fid = item.getFid();
        String fName = item.getForumName();
        mFrom.setText(fName);
        // The forum id is captured in the lambda, so a tap opens the block for the post bound at
        // this point. Like the user click, taps are throttled to one per 500 ms.
        RxView.clicks(mFrom).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                mView.toBlockActivity(fid));
    }

    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item) {
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }
        String grouptitle = item.getGrouptitle();
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // The dot view holds a spaced bar that separates the group title from the post count.
        mDot.setText("  |  ");
        // The post count is formatted by StringUtil.formatNum and followed by the Chinese word for
        // posts; the points label below works the same way with the word for points.
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");


        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge and initLevel may hide their rows again when there is nothing to show,
        // overriding the VISIBLE just set.
        initBadge(item);

        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);
    }

    private void initBadge(Forum item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            // at most five badges are shown
            if (badges.size() > 5) {
                // subList keeps the first five entries. For example, seven medals give five icons;
                // two medals give two.
                badges = badges.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Holders are reused, so the icons from the previous post have to be removed first, or
            // they would pile up.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The view is added before its layout params are read, because only once it sits
                // in the LinearLayout does it carry LinearLayout.LayoutParams; before that
                // getLayoutParams returns null and this cast would fail.
                mBadgeLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each badge is a 12 dp square with 3 dp of space on its right.
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);

                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    private void initLevel(Forum item) {
        int level = item.getLevel();
        // BaseConfig.getMediaLevel turns the numeric level into a list of drawables, one icon per
        // entry. A null or empty result hides the level row.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);

                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Level icons are 10 dp squares with 2 dp of space on their left. Like the badges,
                // they are added to the row before their params are cast.
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);

                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * Span that draws its text in fake bold and does nothing when clicked.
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
