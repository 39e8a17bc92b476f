/*
 * Fills one row of the saved forum posts list from a Forum bean. Binding is split into three
 * calls. bindUser fills the author bar and stores the view callback in mView. bindNews fills the
 * title and image grid. bindExt fills the time, comment count and forum name, and its forum click
 * reads mView, so bindUser must have run on this holder before that click happens. Badge and level
 * icons are rebuilt as child views on every bind, and a click on the row reports the id and
 * position tags that the binding code stored on itemView.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.collect.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyForumViewHolder";

    //用户
    private RelativeLayout mUserBtn;//用户信息栏（可跳转）整个User
    private SimpleDraweeView mIcon;//用户头像
    private TextView mName;//笔名；
    private TextView mDot;//小点   |   分隔线
    private TextView mLabelText;
    private LinearLayout mLabel;//标签
    private TextView mPublishDate;//用户级别
    private TextView mFrom;//论坛
    private TextView mBottomPublishDate;//时间
    private TextView mUserTab;//帖子数


    //新闻
    private TextView mTitle;//标题
    private TextView mDesc;//描述
    private TextView mComNum;//评论数
    private NineGridView mNineGridView;

    //下面用户的信息
    private LinearLayout mBadgeLin;//勋章
    private LinearLayout mLevelLin;//等级
    private TextView mPointsText;//积分

    /**
     * Handed in once at construction and reused for every item this holder later shows.
     */
    private MyCollectForumAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Set only by bindUser and read later when the forum name is clicked; until bindUser runs it
     * is null.
     */
    private IMyCollectView mView;

    public MyForumViewHolder(View itemView, MyCollectForumAdapter.OnItemClickListener OnItemClickListener) {
        super(itemView);

        //用户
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

        mOnItemClickListener = OnItemClickListener;
        // The row listener fires for taps that the author bar and forum name do not take, since
        // those two get their own click streams during binding.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The casts need tag_home_news_id to hold a String and tag_pos an Integer; a tag of
            // another type throws ClassCastException here.
            mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.tag_home_news_id), (Integer) v.getTag(R.id.tag_pos));
        }
    }


    public void bindUser(Forum item, final IMyCollectView view) {
        mView = view;
        //用户信息与用户等级
        forumUserBind(item);


        String icon = item.getIcon();
        //用户头像
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);

        String name = item.getUsername();
        //用户名
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);

        // throttleFirst passes the first click and drops any further clicks for 500 ms. For
        // example, taps at 0, 200 and 600 ms open the profile twice. The uid is read from the
        // captured item when the click arrives.
        RxView.clicks(mUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            String uid = item.getUid();
            LogUtils.d(TAG, "uid:" + uid);
            //跳转到用户信息
            view.toPersonalActivity(uid, 2);
        });
    }

    /**
     * Rebuilds the grid's item list on each bind, so a recycled row never keeps images from a
     * previous post.
     */
    public void bindNews(Activity activity, Forum item) {

        // 标题
        mTitle.setText(item.getTitle());

        //九宫格图片
        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid entirely instead of showing an empty frame.
        if (imgs != null && imgs.size() > 0) {
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo : imgs) {
                NineItem imgItem = new NineItem();
                imgInfo.getType();

                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Every entry is marked as an image, whatever type the source NewsImg carries.
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity, nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }
        // The description view is hidden on every bind, so forum rows in this list show only the
        // title and the images.
        mDesc.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {

        //发布时间
        long publishDate = item.getGmtCreateLong();
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));

        //评论数
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));



        //论坛
        String fid = item.getFid();
        String fName = item.getForumName();
        mFrom.setText(fName);
        // The forum id is captured now, so each click opens the forum of the item bound at this
        // point, with the same 500 ms throttle used for the author bar.
        RxView.clicks(mFrom).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mView.toBlockActivity(fid);
        });
    }

    /**
     * Shows the author stats line: group title, post count, points, badges and level. Badges and
     * level are made visible first and may then be hidden by their own init methods.
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item) {

        //标签（始终隐藏）
        String label = item.getMediaTabName();

        if (StringUtil.isNullString(label)) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }

        //用户的信息
        //1.用户级别
        String grouptitle = item.getGrouptitle();
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        //2.帖子数
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        // The dot separator and the post count are shown together. For example, a count of 12
        // reads as the formatted number followed by the posts suffix.
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子" );


        //3.积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");

        mBadgeLin.setVisibility(View.VISIBLE);
        //4.勋章
        initBadge(item);
        mLevelLin.setVisibility(View.VISIBLE);
        //5.等级
        initLevel(item);
    }

    /**
     * Shows at most five medal icons. For example, eight medal URLs yield icons for the first five
     * only. A null or empty list hides the badge strip.
     */
    private void initBadge(Forum item) {
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0) {
            mBadgeLin.setVisibility(View.GONE);
            return;
        }
        if (badges.size() > 5) {
            // subList is only read here, so the bean's list is left unchanged.
            badges = badges.subList(0, 5);
        }
        mBadgeLin.setVisibility(View.VISIBLE);
        // Clears the icons left by the previous item, since the holder is reused; without this,
        // icons would pile up across binds.
        mBadgeLin.removeAllViews();
        for (String badgeUrl : badges) {
            SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
            drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The view is added before its params are read because addView gives it LinearLayout
            // params. Without that step, getLayoutParams would not return a
            // LinearLayout.LayoutParams to cast and adjust.
            mBadgeLin.addView(drawee);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
            //设置布局大小
            params.width = DensityUtils.dp2px(12);
            params.height = DensityUtils.dp2px(12);
            params.setMargins(0, 0, DensityUtils.dp2px(3), 0);
            drawee.setLayoutParams(params);

            //加载图片
            ImageUtil.setImageUrlForIcon(badgeUrl, drawee, false);
        }

    }

    private void initLevel(Forum item) {
        int level = item.getLevel();
        // The level number is turned into a list of local drawables, one per icon. A null or empty
        // result hides the level strip.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0) {
            mLevelLin.setVisibility(View.GONE);
            return;
        }

        mLevelLin.setVisibility(View.VISIBLE);
        // Same reuse rule as the badges: old level icons are removed before the new ones are
        // added.
        mLevelLin.removeAllViews();

        for (Drawable drawable : levels) {
            SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
            drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLevelLin.addView(drawee);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
            //设置布局大小
            params.width = DensityUtils.dp2px(10);
            params.height = DensityUtils.dp2px(10);
            // Level icons are 10dp with a 2dp left gap, while badges are 12dp with a 3dp right
            // gap.
            params.setMargins(DensityUtils.dp2px(2), 0, 0, 0);
            drawee.setLayoutParams(params);

            ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
        }

    }

    /**
     * Span that draws its text in fake bold and does nothing when tapped.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }

        @Override
        public void onClick(View view) {
        }
    }

}
