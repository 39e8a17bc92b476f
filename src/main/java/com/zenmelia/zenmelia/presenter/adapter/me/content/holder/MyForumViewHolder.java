/*
 * Renders one forum post row in three parts. The user header shows the avatar, name, group title,
 * post count, points, up to five badge images and level icons. The body shows the title and an
 * image grid. The footer shows the time, comment count and forum name. MyForumAdapter calls
 * bindUser, bindNews and bindExt in that order. bindUser stores the IContentManageView that
 * bindExt's forum-name click later uses. Taps on the user area and on the forum name are throttled
 * to one per 500 ms. A tap anywhere else on the row reports the tid and position tags to the
 * adapter's listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.content.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：帖子ViewHolder的封装
 */

public class MyForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyForumViewHolder";

    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mLabelText;
    private LinearLayout mLabel;

    private RelativeLayout mUserBtn;
    private TextView mPublishDate;
    private TextView mFrom;
    private TextView mBottomPublishDate;
    private TextView mUserTab;
    private TextView mTitle;
    private TextView mDesc;
    private NineGridView mNineGridView;
    private TextView mDot;
    private TextView mComNum;
    private LinearLayout mBadgeLin;
    private LinearLayout mLevelLin;
    private TextView mPointsText;

    /**
     * Supplied at construction; when it is null, row clicks do nothing.
     */
    private MyForumAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Set by bindUser and read inside the forum-name click handler added in bindExt.
     */
    private IContentManageView mView;


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // The id tag is a String tid written by MyForumAdapter.onBindViewHolder.
            mOnItemClickListener.onItemClick(v,(String) v.getTag(R.id.tag_home_news_id),(int) v.getTag(R.id.tag_pos));
        }
    }

    public MyForumViewHolder(View itemView, MyForumAdapter.OnItemClickListener onItemClickListener) {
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

    public void bindUser(Forum item, IContentManageView view) {
        // Stored before anything else, because bindExt's click lambda reads this field rather than
        // its own argument.
        mView = view;
        //用户和来源
        forumUserBind(item);
        //头像
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon,mIcon,false);
        //用户名
        String name = item.getUsername();
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
           // throttleFirst lets the first click through and drops clicks for the next 500 ms, so a
           // double tap opens the personal page once. The lambda captures this bind's item, so it
           // sends the uid of the post currently shown.
           RxView.clicks(mUserBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    String uid = item.getUid();
                    LogUtils.d(TAG,"uid:" + uid);
                    view.toPersonalActivity(uid,2);
                });
    }


    public void bindNews(Activity activity, Forum item) {
        mTitle.setText(item.getTitle());
        List<NewsImg> imgs = item.getImgList();
        // A null or empty image list hides the grid.
        if (imgs != null && imgs.size() >0){
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs = new ArrayList<>();
            for (NewsImg imgInfo:imgs) {
                NineItem imgItem = new NineItem();
                imgInfo.getType();
                String url = imgInfo.getUrl();
                String thum = imgInfo.getThumUrl();
                // Each entry is marked as an image, whatever type the source entry reports; the
                // full URL and thumbnail are copied across.
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity,nineImgs);
        } else {
            mNineGridView.setVisibility(View.GONE);
        }
        // The description is hidden on every bind.
        mDesc.setVisibility(View.GONE);
    }


    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item) {
        //发表时间
        long publishDate = item.getGmtCreateLong();
        // The post's creation time in milliseconds is formatted by TimeFormat.formatInHour.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        //评论数量
        int comNum = item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        mComNum.setText(StringUtil.formatNum(comNum));
        //来源
        String fid = item.getFid();
        String fName = item.getForumName();
        mFrom.setText(fName);
        // fid is captured per bind, so after recycling the click opens the forum of the post now
        // shown, using the mView stored by bindUser.
        RxView.clicks(mFrom)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mView.toBlockActivity(fid);
                });

    }



    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item) {
        //来源/号主
        String label = item.getMediaTabName();
        if (StringUtil.isNullString(label)){
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.GONE);
        }
        String grouptitle = item.getGrouptitle();
        //权限说明
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);

        //贴子数量
        int forumNum = item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        // The separator sits between the group title and the post count, and is made visible on
        // every bind.
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum) + "帖子");
        //积分
        int pointsNum = item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        mPointsText.setText(StringUtil.formatNum(pointsNum) + "积分");
        //徽章
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);
        //等级
        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);

    }

    private void initBadge(Forum item) {
        // More than five badges are cut to the first five; for example, seven badges show five
        // icons.
        List<String> badges = item.getMedalImages();
        if (badges == null || badges.size() == 0){
            mBadgeLin.setVisibility(View.GONE);
        } else {
            if (badges.size() > 5){
                badges = badges.subList(0,5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // Clears the previous row's badges, because the holder is reused across rows.
            mBadgeLin.removeAllViews();
            for (String badgeUrl : badges) {
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its layout params are read, because LinearLayout
                // assigns default params when a child is added and the cast below needs them.
                mBadgeLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each badge is a 12dp square with 3dp of space after it.
                params.width = DensityUtils.dp2px(12);
                params.height = DensityUtils.dp2px(12);
                params.setMargins(0,0,DensityUtils.dp2px(3),0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForIcon(badgeUrl,drawee,false);
            }
        }

    }

    private void initLevel(Forum item) {
        int level = item.getLevel();
        // BaseConfig.getMediaLevel turns the level into drawables; a null or empty result hides
        // the level row.
        List<Drawable> levels = BaseConfig.getMediaLevel(level);
        if (levels == null || levels.size() == 0){
            mLevelLin.setVisibility(View.GONE);
        } else {
            mLevelLin.setVisibility(View.VISIBLE);
            // Removes the icons of the previously bound row before adding new ones.
            mLevelLin.removeAllViews();
            for (Drawable drawable : levels){
                SimpleDraweeView drawee = new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each level icon is a 10dp square with a 2dp leading margin.
                params.width = DensityUtils.dp2px(10);
                params.height = DensityUtils.dp2px(10);
                params.setMargins(DensityUtils.dp2px(2),0,0,0);
                drawee.setLayoutParams(params);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable,drawee);
            }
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
