/*
 * Fills one forum row in the trail list. The header shows the avatar, a bold name, the group
 * title, the post count, points, up to five medal icons and level icons. The body shows the title
 * and an image grid, and the footer shows the time, the comment count and the forum name. The
 * constructor looks up every view once and registers the holder as the whole row's click handler.
 * The adapter then calls bindUser, bindNews and bindExt in that order on each bind, and bindUser
 * stores the trail view that bindExt's forum-name click uses later. Clicks on the user area and on
 * the forum name are throttled with RxBinding, so only the first click in each 500 ms window gets
 * through.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.trail.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.trail.MyTrailForumAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.trail.IMyTrailView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private static final String TAG = "MyForumViewHolder";

    /**
     * 用户布局
     */
    private RelativeLayout mUserBtn;//用户跳转按钮
    private SimpleDraweeView mIcon;//图标
    private TextView mLabelText;//标签
    private LinearLayout mLabel;//标签容器
    private TextView mName;//用户名称
    private TextView mPublishDate;//发布日期
    private TextView mDot;//点

    private TextView mFrom;//来自
    private TextView mBottomPublishDate;//最下面的日期
    private TextView mUserTab;//帖子数量
    /**
     * 主体布局
     */
    private TextView mTitle;//标题
    private TextView mDesc;//内容
    private TextView mComNum;//评论数量
    /**
     * 封面图片布局
     */
    private NineGridView mNineGridView;

    /**
     * 来源布局
     */
    private LinearLayout mBadgeLin;//徽章
    private LinearLayout mLevelLin;//等级

    private TextView mPointsText;//积分
    /**
     * 点击事件
     */
    private MyTrailForumAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * This stays null until bindUser runs, and the forum-name click handler reads it when a click
     * arrives.
     */
    private IMyTrailView mView;
    public MyForumViewHolder(View itemView,
                             MyTrailForumAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mUserBtn=itemView.findViewById(R.id.item_home_default_user_rel);
        /*用户布局*/
        mIcon=itemView.findViewById(R.id.item_home_default_user_img);
        mName=itemView.findViewById(R.id.item_user_name);
        mDot=itemView.findViewById(R.id.item_user_dot);
        mLabelText = itemView.findViewById(R.id.label_user_text);
        mLabel=itemView.findViewById(R.id.item_user_label);
        mPublishDate=itemView.findViewById(R.id.item_user_date);
        mFrom=itemView.findViewById(R.id.item_user_from);
        mBottomPublishDate=itemView.findViewById(R.id.item_user_time);
        mUserTab=itemView.findViewById(R.id.item_user_tab);
        /*主体布局*/
        mTitle=itemView.findViewById(R.id.item_home_default_title);
        mDesc=itemView.findViewById(R.id.item_home_default_desc);

        mComNum=itemView.findViewById(R.id.item_forum_com_text);

        /*封面图片布局*/
        mNineGridView=itemView.findViewById(R.id.item_home_nine_grid_view);
        /*来源布局*/
        mBadgeLin=itemView.findViewById(R.id.item_user_badge_lin);
        mLevelLin=itemView.findViewById(R.id.item_user_level_lin);
        mPointsText=itemView.findViewById(R.id.item_user_points);
        /*设置点击事件*/
        mOnItemClickListener=onItemClickListener;
        // A tap anywhere on the row is routed to onClick below.
        itemView.setOnClickListener(this);
    }

    /**
     * item的点击事件
     */
    @Override
    public void onClick(View v) {
        // The two tags are set in MyTrailForumAdapter.onBindViewHolder. The id is cast to String
        // and the position to Integer, which is then unboxed for the listener's int parameter.
        if (mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(v,(String) v.getTag(R.id.tag_home_news_id),
                    (Integer)v.getTag(R.id.tag_pos));
        }
    }

    /**
     * 绑定用户信息
     */
    public void bindUser(Forum item,IMyTrailView view){
        mView=view;
        forumUserBind(item);
        /*icon*/
        String icon=item.getIcon();
        ImageUtil.setImageUrlForIcon(icon,mIcon,false);
        /*name*/
        final String name=item.getUsername();
        // Setting fake bold on the paint thickens the name's text without changing its typeface.
        mName.getPaint().setFakeBoldText(true);
        mName.setText(name);
        /*点击icon和用户名进入到个人页面*/
        RxView.clicks(mUserBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The uid is read when the click happens, from the item captured in this bind,
                    // and 2 is passed as the second argument to toPersonalActivity.
                    String uid=item.getUid();
                    LogUtils.d(TAG,"uid:"+uid);
                    view.toPersonalActivity(uid,2);
                });
    }

    /**
     * 绑定主体内容和图片
     */
    public void bindNews(Activity activity,Forum item){
        mTitle.setText(item.getTitle());
        List<NewsImg> imgs=item.getImgList();
        // A null or empty image list hides the grid. Otherwise each entry becomes an IMAGE
        // NineItem with its url and thumbnail url, in list order, and the grid is shown.
        if (imgs!=null && imgs.size()>0){
            mNineGridView.setVisibility(View.VISIBLE);
            List<NineItem> nineImgs=new ArrayList<>();
            for (NewsImg imgInfo:imgs){
                NineItem imgItem=new NineItem();
                int type=imgInfo.getType();
                String url=imgInfo.getUrl();
                String thum=imgInfo.getThumUrl();
                imgItem.setType(NineItem.Type.IMAGE);
                imgItem.setUrl(url);
                imgItem.setThumUrl(thum);
                nineImgs.add(imgItem);
            }
            mNineGridView.setData(activity,nineImgs);
        }else {
            mNineGridView.setVisibility(View.GONE);
        }
        // The description view is hidden on every bind of this holder.
        mDesc.setVisibility(View.GONE);
    }

    /**
     * 处理底部数据
     */
    @SuppressLint("SetTextI18n")
    public void bindExt(Forum item){
        long publishDate=item.getGmtCreateLong();
        // The item's gmtCreateLong value goes through TimeFormat.formatInHour to make the footer
        // time text.
        mBottomPublishDate.setText(TimeFormat.formatInHour(publishDate));
        int comNum=item.getCommentNum();
        mComNum.getPaint().setFakeBoldText(true);
        // StringUtil.formatNum formats the comment count, and the paint's fake bold makes it bold.
        mComNum.setText(StringUtil.formatNum(comNum));
        final String fid=item.getFid();
        String fName=item.getForumName();

        mFrom.setText(fName);
        RxView.clicks(mFrom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // mView is read when the click fires, so bindUser must already have run for
                    // this holder. fid is captured from the current bind.
                    mView.toBlockActivity(fid);
                });
    }

    /**
     * 用户布局
     */
    @SuppressLint("SetTextI18n")
    private void forumUserBind(Forum item){
        String label=item.getMediaTabName();
        if (StringUtil.isNullString(label)){
            mLabel.setVisibility(View.GONE);
        }else {
            mLabel.setVisibility(View.GONE);
        }
        String grouptitle=item.getGrouptitle();
        // The group title is shown in the date view, followed by a "  |  " separator and the
        // formatted post count with the 帖子 suffix.
        mPublishDate.setVisibility(View.VISIBLE);
        mPublishDate.setText(grouptitle);
        int forumNum=item.getForumNum();
        mDot.setVisibility(View.VISIBLE);
        mUserTab.setVisibility(View.VISIBLE);
        mDot.setText("  |  ");
        mUserTab.setText(StringUtil.formatNum(forumNum)+"帖子");

        //积分
        int pointsNum=item.getPoint();
        mPointsText.setVisibility(View.VISIBLE);
        // Points are shown as the formatted number followed by 积分.
        mPointsText.setText(StringUtil.formatNum(pointsNum)+"积分");

        // The badge container is made visible here, but initBadge hides it again when the item has
        // no medals.
        mBadgeLin.setVisibility(View.VISIBLE);
        initBadge(item);

        mLevelLin.setVisibility(View.VISIBLE);
        initLevel(item);
    }

    private void initBadge(Forum item){
        List<String> badges=item.getMedalImages();
        if (badges!=null && badges.size()!=0){
            // Only the first five medals are shown. For example, with 8 medal URLs, subList(0, 5)
            // keeps entries 0 to 4, as a view over the item's list.
            if (badges.size()>5){
                badges=badges.subList(0,5);
            }
            mBadgeLin.setVisibility(View.VISIBLE);
            // A recycled holder still holds the icons from its previous bind, so clearing them
            // first stops icons from piling up.
            mBadgeLin.removeAllViews();
            for (String badgeUrl:badges){
                SimpleDraweeView drawee=new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its layout params are read, because adding it to a
                // LinearLayout gives it default LinearLayout.LayoutParams. Before that,
                // getLayoutParams would return null and the cast and field writes would fail.
                mBadgeLin.addView(drawee);
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each medal is a 12 dp square with a 3 dp right margin, converted to pixels by
                // DensityUtils.dp2px.
                lp.width = DensityUtils.dp2px(12);
                lp.height = DensityUtils.dp2px(12);
                lp.setMargins(0,0,DensityUtils.dp2px(3),0);
                drawee.setLayoutParams(lp);
                ImageUtil.setImageUrlForIcon(badgeUrl,drawee,
                        false);
            }
        }else {
            mBadgeLin.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化用户等级
     */
    private void initLevel(Forum item){
        int level= item.getLevel();
        // BaseConfig.getMediaLevel supplies the level's drawables. A null or empty result hides
        // the level row.
        List<Drawable> levels= BaseConfig.getMediaLevel(level);
        if (levels==null || levels.size()==0){
            mLevelLin.setVisibility(View.GONE);
        }else {
            mLevelLin.setVisibility(View.VISIBLE);
            // The row is cleared first so that a recycled holder does not keep the level icons
            // from an earlier item.
            mLevelLin.removeAllViews();
            for (Drawable drawable:levels){
                SimpleDraweeView drawee=
                        new SimpleDraweeView(BaseApplication.getContext());
                drawee.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mLevelLin.addView(drawee);
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) drawee.getLayoutParams();
                // Each level icon is a 10 dp square with a 2 dp left margin. It is added to the
                // row before its layout params are read, for the same reason as the medals.
                lp.width = DensityUtils.dp2px(10);
                lp.height = DensityUtils.dp2px(10);
                lp.setMargins(DensityUtils.dp2px(2),0,0,0);
                drawee.setLayoutParams(lp);
                ImageUtil.setImageUrlForSimpleDraweeView(drawable, drawee);
            }
        }
    }

    /**
     * 文字点击事件
     */
    private class TextClick extends ClickableSpan{

        @Override
        public void onClick(View widget) {

        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
        }
    }
}
