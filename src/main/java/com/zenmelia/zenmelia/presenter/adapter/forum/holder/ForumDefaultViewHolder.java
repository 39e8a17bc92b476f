/*
 * Binds one forum post into a list row in three steps that the caller runs separately. bindUser
 * fills the author's avatar, bold name, group title, post and point counts, medal and level icons,
 * and sets a tap on the author area. bindNews sets the title and turns the post's images into a
 * nine-grid. bindExt sets the creation time, comment count, board name and a tap that opens the
 * board. The board tap reads mView, which only bindUser assigns, so bindUser must run on this
 * holder before that tap fires. Row taps go to the adapter's listener with the post id and
 * position taken from view tags.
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
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.NineGridView;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.ForumDefaultAdapter;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.INormalView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForumDefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG = "ForumDefaultViewHolder";

    /**
     * Page callback set by bindUser and read by the board tap set up in bindExt.
     */
    private INormalView mView;

    /**
     * Author area; a tap on it opens the author's personal page.
     */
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

    private TextView mTitle;

    private TextView mDesc;

    private TextView mComNum;

    private NineGridView mNineGridView;

    private LinearLayout mBadgeLin;

    private LinearLayout mLevelLin;

    private TextView mPointsText;

    private ForumDefaultAdapter.OnItemClickListener mOnItemClickListener;

    public ForumDefaultViewHolder(View itemView, ForumDefaultAdapter.OnItemClickListener onItemClickListener) {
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
        mLevelLin= (LinearLayout) itemView.findViewById(R.id.item_user_level_lin);
        mPointsText = (TextView) itemView.findViewById(R.id.item_user_points);

        mOnItemClickListener = onItemClickListener;

        // The whole row is the click target; onClick reads the ids from tags on the tapped view.
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Post id and position come from view tags that this class never sets, so they must be on
        // the item view before a tap; a tag of another type makes the cast throw
        // ClassCastException.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,
                    (String) v.getTag(R.id.tag_home_news_id),
                    (Integer) v.getTag(R.id.tag_pos));
        }
    }


    /**
     * 用户信息
     *
     * @param item 数据
     * @param view 页面
     */
    public void bindUser(Forum item, INormalView view) {
        mView = view;

        // Fills the group title, counts and icons before the avatar and name are set.
        forumUserBind(item);

        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        // Fake bold draws a bold effect with the current font instead of switching to a bold
        // typeface.
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);

        // The uid comes from the item captured when bindUser ran; taps within 500ms of an accepted
        // tap are ignored.
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    String uid = item.getUid();
                    LogUtils.d(TAG, "uid:" + uid);
                    view.toPersonalActivity(uid);
                });
    }


    /**
     * 帖子内容
     *
     * @param activity 页面
     * @param item 数据
     */
    public void bindNews(Activity activity, Forum item) {
        mTitle.setText(item.getTitle());

        List<NewsImg> imgs = item.getImgList();

        // A null or empty image list hides the grid instead of showing it with no images.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();

                imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Each entry is marked as an image and carries both the full URL and the thumbnail
                // URL.
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);

                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        // The description view is hidden for every post.
        mDesc.setVisibility(View.GONE);
    }


    /**
     * 帖子信息
     *
     * @param item 数据
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {
        long publishDate= item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        //评论数
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        // The count is formatted by StringUtil.formatNum and drawn in fake bold.
        mComNum.setText(StringUtil.formatNum(comNum));

        //发帖板块
        String fid = item.getFid();  //板块id
        String fName = item.getForumName();  //板块名
        mFrom.setText(fName);

        //点击进入板块
        RxView.clicks(mFrom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mView.toBlockActivity(fid);
                });
    }


    /**
     * 帖子发布者信息
     *
     * @param item 数据
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item) {

        //用户标注
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        //用户组
        String grouptitle = item.getGrouptitle();
        // Made visible explicitly so the group title shows in this row.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        //发帖数
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");

        //积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        //勋章
        mBadgeLin.setVisibility(View.VISIBLE);
        // initBadge and initLevel hide these rows again when there is nothing to show.
        initBadge(item);
        //等级
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);
    }


    /**
     * At most the first five medal images, drawn as 12dp squares with 3dp right spacing. Old
     * children are removed first so a recycled row does not keep stale badges, and a null or empty
     * list hides the row.
     */
    private void initBadge(Forum item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
        } else {
            if (badges.size() > 5) {
                badges = badges.subList(0, 5);
            }

            mBadgeLin.setVisibility(View.VISIBLE);

            mBadgeLin.removeAllViews();

            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBadgeLin.addView(drawee);
                // Params are read after addView, which is what gives the new child LinearLayout
                // params.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
            }
        }
    }

    /**
     * Level drawables come from BaseConfig for the item's level and are drawn as 10dp squares with
     * 2dp left spacing; a null or empty list hides the row.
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
     * Span that draws its text in fake bold; its click handler does nothing.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span keeps the text's normal color with no underline
            // instead of the default link styling.
            ds.setFakeBoldText(true);
        }
    }
}
