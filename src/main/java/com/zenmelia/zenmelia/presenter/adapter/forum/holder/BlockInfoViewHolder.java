/*
 * Holds the views of one forum post row and fills them from a Forum. The constructor looks up
 * every child view and makes the whole row its own click target. bindUser fills the author header
 * through forumUserBind and then sets avatar, bold name and a throttled tap handler. bindNews
 * fills the title and image grid, and bindExt fills the bottom date and comment count. onClick
 * sends the row's post id and position, read from view tags, to the adapter's OnItemClickListener.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum.holder;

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
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.BlockInfoAdapter;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.IBlockInfoFragmentView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlockInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * ------------------user------------------------
     */
    private RelativeLayout mUserBtn;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDot;//日期|用户标签
    private TextView mLabelText;
    private LinearLayout mLabel;
    private TextView mPublishDate;
    private TextView mBottomPublishDate;//日期
    private TextView mUserTab;
    private LinearLayout mBadgeLin;//勋章
    private LinearLayout mLevelLin;//等级
    /**
     * ----------------------list------------------------
     */
    private TextView mTitle;
    /**
     * ----------------图片-------------------------------
     */
    private NineGridView mNineGridView;
    /**
     * ----------------ext-------------------------------
     */
    private TextView mDesc;
    private TextView mComNum;
    private TextView mPointsText;
    /**
     * May be null, in which case row taps are ignored.
     */
    private BlockInfoAdapter.OnItemClickListener mOnItemClickListener;

    public BlockInfoViewHolder(View itemView, BlockInfoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mUserBtn = (RelativeLayout) itemView.findViewById(R.id.item_home_default_user_rel);
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_home_default_user_img);
        mName = (TextView) itemView.findViewById(R.id.item_user_name);
        mDot = (TextView) itemView.findViewById(R.id.item_user_dot);
        mLabelText = (TextView) itemView.findViewById(R.id.label_user_text);
        mLabel = (LinearLayout) itemView.findViewById(R.id.item_user_label);
        mPublishDate = (TextView) itemView.findViewById(R.id.item_user_date);
        mBottomPublishDate = (TextView) itemView.findViewById(R.id.item_user_time);
        mUserTab = (TextView) itemView.findViewById(R.id.item_user_tab);
        mTitle = (TextView) itemView.findViewById(R.id.item_home_default_title);
        mDesc = (TextView) itemView.findViewById(R.id.item_home_default_desc);
        mComNum = (TextView) itemView.findViewById(R.id.item_forum_com_text);
        mNineGridView = (NineGridView) itemView.findViewById(R.id.item_home_nine_grid_view);
        mBadgeLin = (LinearLayout) itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin = (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);
        this.mOnItemClickListener = onItemClickListener;
        // The holder receives clicks for the whole row; the author area has its own handler set in
        // bindUser.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both tags must be on the row before it is tapped: the id is read as a String and the
        // position is unboxed from an Integer tag.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.tag_home_news_id),
                    (int)v.getTag(R.id.tag_pos));
        }

    }

    /**
     * Runs forumUserBind first, so the group title, counters, badges and level are set before the
     * avatar and name.
     */
    public void bindUser(Forum item, IBlockInfoFragmentView view) {
        forumUserBind(item);
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
        // 用户点击
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> view.toPersonalActivity(String.valueOf(item.getPublisher())));
    }


    /**
     * Fills the title and the nine-grid of pictures; a null or empty image list hides the grid, so
     * a reused row does not keep the previous post's pictures.
     */
    public void bindNews(Activity activity, Forum item) {

        // ---------------------------  标题  --------------------------------
        mTitle.setText(item.getTitle());
        // ---------------------------  图片  --------------------------------
        List<NewsImg> imgs = item.getImgList();
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();

            // Each NewsImg becomes one IMAGE item with its full and thumbnail URL, in list order;
            // for example three pictures give three grid items.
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
        // The description line is hidden for every row bound here.
        mDesc.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {
        // The creation time is a long, formatted by TimeFormat.formatInHour; the comment count
        // goes through StringUtil.formatNum and is drawn bold.
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
    }

    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item) {
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }
        // The group title is shown in the slot the layout names as the date.
        String grouptitle = item.getGrouptitle();
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);
        //帖子数
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // The separator and post count are always shown; the count is formatted and gets the "帖子"
        // suffix, e.g. formatNum of the count followed by that suffix.
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");
        //自己积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");
        //勋章
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);
        //等级
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);
    }


    /**
     * Shows at most five medal icons; e.g. eight URLs show only the first five. Old icons are
     * removed first because the holder is reused for other posts.
     */
    private void initBadge(Forum item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            if (badges.size() > 5) {
                // subList is a view over the first five entries; the loop only reads it.
                badges = badges.subList(0, 5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its layout params are read, because a new view has none
                // until addView gives it default LinearLayout params; reading first would give
                // null.
                mBadgeLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each medal is a 12 dp square with 3 dp space on its right.
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * Builds the level row from the drawables BaseConfig.getMediaLevel returns for the level; null
     * or empty hides the row, otherwise old icons are cleared and each drawable becomes a 10 dp
     * square with 2 dp space on its left.
     */
    private void initLevel(Forum item) {
        int level = item.getLevel();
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
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * A span that draws its text bold and does nothing when tapped.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
//            设置文本加粗
            ds.setFakeBoldText(true);
        }
    }

}
