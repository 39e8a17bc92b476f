/*
 * Feeds a ListView of related items shown under a detail page. It keeps its own list of NewsItem
 * records, maps each record's moduleType to one of ten row layouts, and fills that row's text,
 * images and tap action. A caller passes a list to setXListViewData, which replaces the held list
 * and asks the ListView to redraw. The ListView then calls getItemViewType and getView for each
 * visible position. getView recycles rows through a holder class per layout, stored in the row's
 * tag, and every bind resets visibility, sizes and the click listener, so a reused row does not
 * keep the previous item's state. All thumbnail and banner sizes come from one width worked out in
 * the constructor.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.zalravio.widget.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.widget.glide.GlideCircleTransform;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.video.VideoActivity;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Most branches of getView follow the same order: reuse or inflate the row, hide the divider, fill
 * the fields, then attach a listener. The holder is cached in the row's tag, so findViewById runs
 * only once for each inflated row, not on every scroll. Taps open other screens through the
 * Activity given to the constructor, either directly with startActivity or through IntentJump.
 */
public class HomePageDetailRelationAdapter extends BaseAdapter {
    /**
     * View-type ids must run without gaps from 0 up to TYPE_COUNT - 1. BaseAdapter requires every
     * value returned by getItemViewType to lie in [0, getViewTypeCount()). A new layout therefore
     * needs its own id in that range, and TYPE_COUNT must stay one above the largest id.
     */
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_CHANNEL_NEWS = 1;
    private static final int TYPE_PHOTOS_NEWS = 2;
    private static final int TYPE_PHOTOS_CHANNEL_NEWS = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_PHOTOS = 5;
    private static final int TYPE_BBS = 6;
    private static final int TYPE_ADVERT = 7;
    private static final int TYPE_WEMEDIA = 8;
    private static final int TYPE_DEFAULT = 9;
    /**
     * Ten types, 0 to 9. ListView keeps a separate recycle pool for each type, so this count must
     * cover every value getItemViewType can return. If it were smaller, a row could be reused
     * under a holder of the wrong class.
     */
    private static final int TYPE_COUNT = TYPE_DEFAULT + 1;
    /**
     * Always holds the Activity passed to the constructor. That is why the click handlers can cast
     * it back to Activity for overridePendingTransition and for IntentJump.
     */
    private Context mContext;

    /**
     * The adapter owns this list. setXListViewData copies entries into it instead of keeping the
     * caller's list, so later changes to the caller's list appear only after another call.
     */
    private List<NewsItem> dataList = new ArrayList<>();
    /**
     * Usable row width in pixels: the window width minus 40dp. It is fixed at construction, so a
     * later change in window width does not reach rows already bound by this adapter instance.
     */
    private int totalViewWidth;

    /**
     * Takes an Activity rather than a plain Context, because the click handlers cast mContext back
     * to Activity. The width is worked out once. Example: a 1080 px window on a density-3 screen,
     * where 40dp is 120 px, gives totalViewWidth = 960. Utils.dp2px returns a float, which is cut
     * to an int before the subtraction.
     */
    public HomePageDetailRelationAdapter(Activity context) {
        this.mContext = context;
        int windowsWidth = FBUtils.FBUtil.getWindowsWidth(context);
        totalViewWidth = windowsWidth - (int) Utils.dp2px(mContext.getResources(), 40);
    }


    /**
     * Replaces the whole list at once: the old items are dropped, the new ones are copied in
     * order, and the ListView is told to refresh. datas must not be null, because addAll throws a
     * NullPointerException on null. An empty list leaves the adapter with zero rows. Duplicate
     * items are kept as separate rows.
     */
    public void setXListViewData(List<NewsItem> datas) {
        dataList.clear();
        dataList.addAll(datas);
        // Makes the ListView query getCount, getItemViewType and getView again, so rows already on
        // screen are rebound to the new items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the NewsItem itself. A position outside 0..getCount()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The position is used as the id, so an id names a slot, not an item. After setXListViewData
     * the same id can point to a different NewsItem.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Turns a record's moduleType code into a layout id through a fixed chain of comparisons.
     * Codes 0 to 3 map straight to ids 0 to 3. Codes 100, 200, 300, 400 and 500 map to TYPE_VIDEO,
     * TYPE_PHOTOS, TYPE_BBS, TYPE_ADVERT and TYPE_WEMEDIA. Example: moduleType 300 gives 6
     * (TYPE_BBS), while moduleType 4 or 150 matches nothing and gives 9 (TYPE_DEFAULT).
     */
    @Override
    public int getItemViewType(int position) {
        int moduleType = dataList.get(position).moduleType;
        int currentModuleType;
        if (moduleType == 0) {
            currentModuleType = TYPE_NEWS;
        } else if (moduleType == 1) {
            currentModuleType = TYPE_CHANNEL_NEWS;
        } else if (moduleType == 2) {
            currentModuleType = TYPE_PHOTOS_NEWS;
        } else if (moduleType == 3) {
            currentModuleType = TYPE_PHOTOS_CHANNEL_NEWS;
        } else if (moduleType == 100) {
            currentModuleType = TYPE_VIDEO;
        } else if (moduleType == 200) {
            currentModuleType = TYPE_PHOTOS;
        } else if (moduleType == 300) {
            currentModuleType = TYPE_BBS;
        } else if (moduleType == 400) {
            currentModuleType = TYPE_ADVERT;
        } else if (moduleType == 500) {
            currentModuleType = TYPE_WEMEDIA;
        } else {
            // Unknown codes fall to the empty default row instead of throwing. This keeps every
            // returned value inside getViewTypeCount, whatever the server sends.
            currentModuleType = TYPE_DEFAULT;
        }
        return currentModuleType;
    }

    /**
     * Must match the number of distinct ids getItemViewType can produce. ListView reads this to
     * size its recycle pools.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Builds or rebinds the row for one position. The item's view type picks one branch, and each
     * branch only ever sees a convertView from the same type's pool. That is why the unchecked
     * holder casts inside each branch hold. Every branch inflates its own layout when no usable
     * row is passed in, so the value returned is never null for a valid position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is worked out again here, so the branch taken matches the pool ListView drew
        // convertView from. Because each type has its own pool, the tag cast in the chosen branch
        // always meets its own holder class.
        int currentType = getItemViewType(position);
        // Declared final so the anonymous click listeners below can capture this position's item.
        final NewsItem dataBean = dataList.get(position);
        // Plain news row: image, title, channel name and time. A tap opens the detail screen by
        // nid.
        if (currentType == TYPE_NEWS) {
            final NewsViewHolder newsViewHolder;
            // A non-null convertView comes from this type's recycle pool. The extra tag check also
            // re-inflates a row whose tag was never set, so the cast never meets null.
            if (convertView != null && convertView.getTag() != null) {
                newsViewHolder = (NewsViewHolder) convertView.getTag();
            } else {
                newsViewHolder = new NewsViewHolder();
                // Inflated without a parent. The new row becomes this call's convertView and is
                // returned at the end of getView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_news, null);
                newsViewHolder.ll_homepage_newitem_news_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_news_main);
                newsViewHolder.iv_homepage_newitem_news_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_news_img);
                newsViewHolder.tv_homepage_newitem_news_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_news_title);
                newsViewHolder.tv_homepage_newitem_news_name = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_news_name);
                newsViewHolder.tv_homepage_newitem_news_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_news_time);
                newsViewHolder.line = convertView.findViewById(R.id.line);
                // Storing the holder in the tag lets later binds of this recycled row skip every
                // findViewById lookup.
                convertView.setTag(newsViewHolder);
            }

            // The divider is hidden on every bind. Because it is set each time rather than only at
            // inflation, a recycled row cannot show a divider left by other code.
            newsViewHolder.line.setVisibility(View.INVISIBLE);
            // Loads the item's image with the same drawable as placeholder and error fallback, so
            // a null or failing URL still fills the slot. dontAnimate skips the fade-in, and
            // DiskCacheStrategy.SOURCE caches the downloaded original. Calling into() on a
            // recycled ImageView replaces the request made for the row's previous item.
            Glide.with(mContext).load(dataBean.image).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(newsViewHolder.iv_homepage_newitem_news_img);
            newsViewHolder.tv_homepage_newitem_news_title.setText(dataBean.title);
            newsViewHolder.tv_homepage_newitem_news_name.setText(dataBean.channelName);
            // publishTime is held as a String. A null or non-numeric value throws from
            // Long.parseLong, and the catch writes an empty string. Without that, a recycled row
            // would keep the previous item's time.
            try {
                newsViewHolder.tv_homepage_newitem_news_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
            } catch (Exception e) {
                newsViewHolder.tv_homepage_newitem_news_time.setText("");
            }
            // The listener is set on every bind, not only at inflation, because it captures this
            // position's dataBean. A listener kept from inflation time would open the wrong item
            // once the row is reused.
            newsViewHolder.ll_homepage_newitem_news_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The detail screen receives the item's nid under "_id", with "_fromDetail"
                    // set to false.
                    intent.putExtra("_id", dataBean.nid);
                    intent.putExtra("_fromDetail", false);
                    // This intent names no target class. It is handed, together with the Activity,
                    // to IntentJump.toHomePageDetailActivityNew, which performs the launch.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
                }
            });
        } else if (currentType == TYPE_CHANNEL_NEWS) {
            final ChannelNewsViewHolder channelNewsViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                channelNewsViewHolder = (ChannelNewsViewHolder) convertView.getTag();
            } else {
                channelNewsViewHolder = new ChannelNewsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_channel_news, null);
                channelNewsViewHolder.ll_homepage_channelnewitem_news_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_channelnewitem_news_main);
                channelNewsViewHolder.iv_homepage_channelnewitem_news_img = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_news_img);
                channelNewsViewHolder.tv_homepage_channelnewitem_news_title = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_news_title);
                channelNewsViewHolder.tv_homepage_channelnewitem_news_scancount = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_news_scancount);
                channelNewsViewHolder.tv_homepage_channelnewitem_news_time = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_news_time);
                channelNewsViewHolder.iv_homepage_channelnewitem_news_read = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_news_read);
                channelNewsViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(channelNewsViewHolder);
            }

            channelNewsViewHolder.line.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(dataBean.image).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(channelNewsViewHolder.iv_homepage_channelnewitem_news_img);
            channelNewsViewHolder.tv_homepage_channelnewitem_news_title.setText(dataBean.title);
            // Joining with an empty string turns readCount into text whatever its numeric type, so
            // the CharSequence form of setText is the one called.
            channelNewsViewHolder.tv_homepage_channelnewitem_news_scancount.setText(dataBean.readCount + "");
            // Same time handling as the plain news row. A bad or missing publishTime leaves the
            // field empty instead of stale.
            try {
                channelNewsViewHolder.tv_homepage_channelnewitem_news_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
            } catch (Exception e) {
                channelNewsViewHolder.tv_homepage_channelnewitem_news_time.setText("");
            }

            // Rebinds the tap on each bind so it always opens this row's nid through IntentJump.
            channelNewsViewHolder.ll_homepage_channelnewitem_news_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", dataBean.nid);
                    intent.putExtra("_fromDetail", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
                }
            });
        } else if (currentType == TYPE_WEMEDIA) { // 自媒体
            final WeMediaViewHolder weMediaViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                weMediaViewHolder = (WeMediaViewHolder) convertView.getTag();
            } else {
                weMediaViewHolder = new WeMediaViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_wemedia, null);
                weMediaViewHolder.ll_homepage_newitem_wemedia_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_wemedia_main);
                weMediaViewHolder.iv_homepage_newitem_wemedia_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_wemedia_img);
                weMediaViewHolder.tv_homepage_newitem_wemedia_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_wemedia_title);
                weMediaViewHolder.iv_homepage_newitem_wemedia_avatar = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_wemedia_avatar);
                weMediaViewHolder.tv_homepage_newitem_wemedia_name = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_wemedia_name);
                weMediaViewHolder.tv_homepage_newitem_wemedia_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_wemedia_time);
                weMediaViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(weMediaViewHolder);
            }

            weMediaViewHolder.line.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(dataBean.image).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(weMediaViewHolder.iv_homepage_newitem_wemedia_img);
            weMediaViewHolder.tv_homepage_newitem_wemedia_title.setText(dataBean.title);
            // The author portrait is cropped to a circle by GlideCircleTransform. A missing or
            // failed portrait shows the avatar drawable instead of the list background.
            Glide.with(mContext).load(dataBean.authorMiddlePortrait)
                    .dontAnimate()
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideCircleTransform(mContext))
                    .into(weMediaViewHolder.iv_homepage_newitem_wemedia_avatar);

            weMediaViewHolder.tv_homepage_newitem_wemedia_name.setText(dataBean.authorName);
            // Same parse-or-blank handling of publishTime as the other news rows.
            try {
                weMediaViewHolder.tv_homepage_newitem_wemedia_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
            } catch (Exception e) {
                weMediaViewHolder.tv_homepage_newitem_wemedia_time.setText("");
            }

            weMediaViewHolder.ll_homepage_newitem_wemedia_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty jumpUrl takes priority: the item opens in InnerWebActivity with
                    // the URL under "url". Otherwise it falls back to the detail screen by nid,
                    // exactly like the plain news rows. TextUtils.isEmpty treats null and ""
                    // alike.
                    if (!TextUtils.isEmpty(dataBean.jumpUrl)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, InnerWebActivity.class);
                        intent.putExtra("url", dataBean.jumpUrl);
                        // overridePendingTransition is called right after startActivity, which
                        // makes the slide animation apply to this launch.
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); // 切换动画
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("_id", dataBean.nid);
                        intent.putExtra("_fromDetail", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
                    }
                }
            });
        } else if (currentType == TYPE_BBS) {
            final BbsViewHolder bbsViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                bbsViewHolder = (BbsViewHolder) convertView.getTag();
            } else {
                bbsViewHolder = new BbsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_bbs, null);
                bbsViewHolder.ll_homepage_newitem_bbs_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_bbs_main);
                bbsViewHolder.iv_homepage_newitem_bbs_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_bbs_img);
                bbsViewHolder.tv_homepage_newitem_bbs_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_bbs_title);
                bbsViewHolder.iv_homepage_newitem_bbs_avatar = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_bbs_avatar);
                bbsViewHolder.tv_homepage_newitem_bbs_name = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_bbs_name);
                bbsViewHolder.tv_homepage_newitem_bbs_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_bbs_time);
                bbsViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(bbsViewHolder);
            }

            bbsViewHolder.line.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(dataBean.image).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bbsViewHolder.iv_homepage_newitem_bbs_img);
            bbsViewHolder.tv_homepage_newitem_bbs_title.setText(dataBean.title);
            // Same circular avatar loading as the self-media row, with the avatar drawable as both
            // placeholder and error image.
            Glide.with(mContext).load(dataBean.authorMiddlePortrait)
                    .dontAnimate()
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new GlideCircleTransform(mContext))
                    .into(bbsViewHolder.iv_homepage_newitem_bbs_avatar);

            bbsViewHolder.tv_homepage_newitem_bbs_name.setText(dataBean.authorName);
            // A null or non-numeric publishTime blanks the time field, so a recycled row does not
            // carry over the previous post's time.
            try {
                bbsViewHolder.tv_homepage_newitem_bbs_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
            } catch (Exception e) {
                bbsViewHolder.tv_homepage_newitem_bbs_time.setText("");
            }

            bbsViewHolder.ll_homepage_newitem_bbs_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forum screen is keyed by tid, not nid. photourl is added only when image
                    // is non-empty, so the receiving screen must treat it as optional.
                    Intent intent = new Intent(mContext, BbsDetailActivity.class);
                    intent.putExtra("tid", dataBean.tid);
                    if (!TextUtils.isEmpty(dataBean.image)) {
                        intent.putExtra("photourl", dataBean.image.toString());
                    }
                    // The launch uses the same slide-in transition as the self-media web link.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); // 切换动画
                }
            });
        } else if (currentType == TYPE_PHOTOS) {
            final PhotoViewHolder photoViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                photoViewHolder = (PhotoViewHolder) convertView.getTag();
            } else {
                photoViewHolder = new PhotoViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_photo, null);
                photoViewHolder.ll_homepage_newitem_photo_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_photo_main);
                photoViewHolder.tv_homepage_newitem_photo_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photo_title);
                photoViewHolder.iv_homepage_newitem_photo_one = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photo_one);
                photoViewHolder.iv_homepage_newitem_photo_two = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photo_two);
                photoViewHolder.iv_homepage_newitem_photo_three = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photo_three);
                photoViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(photoViewHolder);
            }

            photoViewHolder.line.setVisibility(View.INVISIBLE);
            // Three thumbnails share totalViewWidth minus 8dp, which covers the two 4dp gaps
            // between them. Each is two-thirds as tall as it is wide. Example: 960 px on a
            // density-3 screen gives (960 - 24) / 3 = 312 px wide and 312 * 2 / 3 = 208 px tall.
            // Integer division drops any remainder.
            int singleWidth = (totalViewWidth - FBUtils.FBUtil.dip2px(mContext, 8)) / 3;
            LayoutParams params1 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            // Only the first two thumbnails get a 4dp right margin. The gaps therefore sit between
            // images and the third one ends flush, which matches the 8dp subtracted above.
            params1.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
            LayoutParams params2 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            params2.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
            LayoutParams params3 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            // LayoutParams are rebuilt on every bind, so a recycled row always gets sizes from
            // this adapter's totalViewWidth.
            photoViewHolder.iv_homepage_newitem_photo_one.setLayoutParams(params1);
            photoViewHolder.iv_homepage_newitem_photo_two.setLayoutParams(params2);
            photoViewHolder.iv_homepage_newitem_photo_three.setLayoutParams(params3);
            photoViewHolder.tv_homepage_newitem_photo_title.setText(dataBean.title);
            // Sets the title's bottom margin to 9dp on API 21 and above, and to 5dp below it. The
            // cast assumes the title's layout params are LinearLayout.LayoutParams. Any exception
            // is swallowed, and the title then keeps the margin from its XML.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 5.0
                    LayoutParams titleParam = (LayoutParams) photoViewHolder.tv_homepage_newitem_photo_title.getLayoutParams();
                    titleParam.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 9);
                    photoViewHolder.tv_homepage_newitem_photo_title.setLayoutParams(titleParam);
                } else {
                    LayoutParams titleParam = (LayoutParams) photoViewHolder.tv_homepage_newitem_photo_title.getLayoutParams();
                    titleParam.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 5);
                    photoViewHolder.tv_homepage_newitem_photo_title.setLayoutParams(titleParam);
                }
            } catch (Exception e) {
            }

            // All three slots start INVISIBLE, so a slot without an image still takes its space.
            // Only slots that receive a URL become VISIBLE. Example: two surfaceImages make slots
            // one and two visible, while slot three stays invisible but keeps its width.
            photoViewHolder.iv_homepage_newitem_photo_one.setVisibility(View.INVISIBLE);
            photoViewHolder.iv_homepage_newitem_photo_two.setVisibility(View.INVISIBLE);
            photoViewHolder.iv_homepage_newitem_photo_three.setVisibility(View.INVISIBLE);
            if (dataBean.surfaceImages != null && dataBean.surfaceImages.size() > 0) {
                // The loop runs over every URL, but only indexes 0, 1 and 2 bind to a slot. A
                // fourth or later image is ignored.
                for (int i = 0; i < dataBean.surfaceImages.size(); i++) {
                    if (i == 0) {
                        photoViewHolder.iv_homepage_newitem_photo_one.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(0)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(photoViewHolder.iv_homepage_newitem_photo_one);
                    } else if (i == 1) {
                        photoViewHolder.iv_homepage_newitem_photo_two.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(1)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(photoViewHolder.iv_homepage_newitem_photo_two);
                    } else if (i == 2) {
                        photoViewHolder.iv_homepage_newitem_photo_three.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(2)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(photoViewHolder.iv_homepage_newitem_photo_three);
                    }
                }
                // The tap opens HomePagePhotoDetailActivity with the nid under "_id", using the
                // same slide transition as the other direct launches.
                photoViewHolder.ll_homepage_newitem_photo_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomePagePhotoDetailActivity.class);
                        intent.putExtra("_id", dataBean.nid);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            } else {
                // With no images, the slots go GONE and the row collapses to the title alone.
                photoViewHolder.iv_homepage_newitem_photo_one.setVisibility(View.GONE);
                photoViewHolder.iv_homepage_newitem_photo_two.setVisibility(View.GONE);
                photoViewHolder.iv_homepage_newitem_photo_three.setVisibility(View.GONE);
                // The empty listener replaces any listener left on a recycled row by a previous
                // item, so tapping an image-less photo row does nothing.
                photoViewHolder.ll_homepage_newitem_photo_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (currentType == TYPE_PHOTOS_NEWS) {
            final PhotoNewsViewHolder photoNewsViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                photoNewsViewHolder = (PhotoNewsViewHolder) convertView.getTag();
            } else {
                photoNewsViewHolder = new PhotoNewsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_photonews, null);
                photoNewsViewHolder.ll_homepage_newitem_photonews_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_photonews_main);
                photoNewsViewHolder.tv_homepage_newitem_photonews_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photonews_title);
                photoNewsViewHolder.iv_homepage_newitem_photonews_one = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photonews_one);
                photoNewsViewHolder.iv_homepage_newitem_photonews_two = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photonews_two);
                photoNewsViewHolder.iv_homepage_newitem_photonews_three = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photonews_three);
                photoNewsViewHolder.tv_homepage_newitem_photonews_name = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photonews_name);
                photoNewsViewHolder.tv_homepage_newitem_photonews_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photonews_time);
                photoNewsViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(photoNewsViewHolder);
            }

            photoNewsViewHolder.line.setVisibility(View.INVISIBLE);
            // Same sizing as the photo-set row: a third of the width left after the 8dp of gaps,
            // at a 3:2 width-to-height ratio.
            int singleWidth = (totalViewWidth - FBUtils.FBUtil.dip2px(mContext, 8)) / 3;
            LayoutParams params1 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            params1.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
            LayoutParams params2 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            params2.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
            LayoutParams params3 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            photoNewsViewHolder.iv_homepage_newitem_photonews_one.setLayoutParams(params1);
            photoNewsViewHolder.iv_homepage_newitem_photonews_two.setLayoutParams(params2);
            photoNewsViewHolder.iv_homepage_newitem_photonews_three.setLayoutParams(params3);

            photoNewsViewHolder.tv_homepage_newitem_photonews_title.setText(dataBean.title);
            photoNewsViewHolder.tv_homepage_newitem_photonews_name.setText(dataBean.channelName);
            try {
                photoNewsViewHolder.tv_homepage_newitem_photonews_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
            } catch (Exception e) {
                photoNewsViewHolder.tv_homepage_newitem_photonews_time.setText("");
            }

            // Same version-dependent title margin as the photo-set row (9dp on API 21 and above,
            // 5dp below). A failed cast is ignored.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 5.0
                    LayoutParams titleParam = (LayoutParams) photoNewsViewHolder.tv_homepage_newitem_photonews_title.getLayoutParams();
                    titleParam.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 9);
                    photoNewsViewHolder.tv_homepage_newitem_photonews_title.setLayoutParams(titleParam);
                } else {
                    LayoutParams titleParam = (LayoutParams) photoNewsViewHolder.tv_homepage_newitem_photonews_title.getLayoutParams();
                    titleParam.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 5);
                    photoNewsViewHolder.tv_homepage_newitem_photonews_title.setLayoutParams(titleParam);
                }
            } catch (Exception e) {

            }

            // Slots reset to INVISIBLE before binding, so a recycled row never shows the previous
            // item's extra thumbnail.
            photoNewsViewHolder.iv_homepage_newitem_photonews_one.setVisibility(View.INVISIBLE);
            photoNewsViewHolder.iv_homepage_newitem_photonews_two.setVisibility(View.INVISIBLE);
            photoNewsViewHolder.iv_homepage_newitem_photonews_three.setVisibility(View.INVISIBLE);
            if (dataBean.surfaceImages != null && dataBean.surfaceImages.size() > 0) {
                for (int i = 0; i < dataBean.surfaceImages.size(); i++) {
                    if (i == 0) {
                        photoNewsViewHolder.iv_homepage_newitem_photonews_one.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(0)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(photoNewsViewHolder.iv_homepage_newitem_photonews_one);
                    } else if (i == 1) {
                        photoNewsViewHolder.iv_homepage_newitem_photonews_two.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(1)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(photoNewsViewHolder.iv_homepage_newitem_photonews_two);
                    } else if (i == 2) {
                        photoNewsViewHolder.iv_homepage_newitem_photonews_three.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(2)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(photoNewsViewHolder.iv_homepage_newitem_photonews_three);
                    }
                }
            } else {
                photoNewsViewHolder.iv_homepage_newitem_photonews_one.setVisibility(View.GONE);
                photoNewsViewHolder.iv_homepage_newitem_photonews_two.setVisibility(View.GONE);
                photoNewsViewHolder.iv_homepage_newitem_photonews_three.setVisibility(View.GONE);
            }


            // Unlike the photo-set branch, this listener is set outside the image check, so the
            // row is tappable even when surfaceImages is null or empty.
            photoNewsViewHolder.ll_homepage_newitem_photonews_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", dataBean.nid);
                    intent.putExtra("_fromDetail", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
                }
            });
        } else if (currentType == TYPE_PHOTOS_CHANNEL_NEWS) {
            final ChannelPhotoNewsViewHolder channelPhotoNewsViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                channelPhotoNewsViewHolder = (ChannelPhotoNewsViewHolder) convertView.getTag();
            } else {
                channelPhotoNewsViewHolder = new ChannelPhotoNewsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_channel_photonews, null);
                channelPhotoNewsViewHolder.ll_homepage_channelnewitem_photonews_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_channelnewitem_photonews_main);
                channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_photonews_title);
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_one);
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_two);
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_three);
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_read = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_read);
                channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_scancount = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_photonews_scancount);
                channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_time = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_photonews_time);
                channelPhotoNewsViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(channelPhotoNewsViewHolder);
            }

            channelPhotoNewsViewHolder.line.setVisibility(View.INVISIBLE);
            // Same thumbnail sizing as the other photo rows. Example: 960 px on a density-3 screen
            // gives 312 by 208 px slots.
            int singleWidth = (totalViewWidth - FBUtils.FBUtil.dip2px(mContext, 8)) / 3;
            LayoutParams params1 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            params1.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
            LayoutParams params2 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            params2.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
            LayoutParams params3 = new LayoutParams(singleWidth, singleWidth * 2 / 3);
            channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setLayoutParams(params1);
            channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setLayoutParams(params2);
            channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setLayoutParams(params3);

            channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.setText(dataBean.title);
            // The read count is turned into text by joining it with an empty string, as in the
            // channel news row.
            channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_scancount.setText(dataBean.readCount + "");
            try {
                channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
            } catch (Exception e) {
                channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_time.setText("");
            }

            // Title bottom margin is 9dp on API 21 and above and 5dp below, with any failed cast
            // swallowed.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 5.0
                    LayoutParams titleParam = (LayoutParams) channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.getLayoutParams();
                    titleParam.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 9);
                    channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.setLayoutParams(titleParam);
                } else {
                    LayoutParams titleParam = (LayoutParams) channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.getLayoutParams();
                    titleParam.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 5);
                    channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.setLayoutParams(titleParam);
                }
            } catch (Exception e) {

            }

            // Unused slots stay INVISIBLE to hold their width. The whole strip goes GONE only when
            // the item has no images at all.
            channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setVisibility(View.INVISIBLE);
            channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setVisibility(View.INVISIBLE);
            channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setVisibility(View.INVISIBLE);
            if (dataBean.surfaceImages != null && dataBean.surfaceImages.size() > 0) {
                for (int i = 0; i < dataBean.surfaceImages.size(); i++) {
                    if (i == 0) {
                        channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(0)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one);
                    } else if (i == 1) {
                        channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(1)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two);
                    } else if (i == 2) {
                        channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(dataBean.surfaceImages.get(2)).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three);
                    }
                }
            } else {
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setVisibility(View.GONE);
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setVisibility(View.GONE);
                channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setVisibility(View.GONE);
            }

            // The tap always opens the detail screen by nid through IntentJump, even when the item
            // has no images.
            channelPhotoNewsViewHolder.ll_homepage_channelnewitem_photonews_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", dataBean.nid);
                    intent.putExtra("_fromDetail", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
                }
            });

        } else if (currentType == TYPE_ADVERT) {
            final AdvertViewHolder advertViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                advertViewHolder = (AdvertViewHolder) convertView.getTag();
            } else {
                advertViewHolder = new AdvertViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_adverter, null);
                advertViewHolder.ll_homepage_newitem_adverter_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_adverter_main);
                advertViewHolder.iv_homepage_newitem_adverter_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_adverter_img);
                advertViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(advertViewHolder);
            }

            advertViewHolder.line.setVisibility(View.INVISIBLE);
            // imageSize is expected in the form width*height. The split pattern escapes the
            // asterisk because String.split takes a regular expression.
            if (!TextUtils.isEmpty(dataBean.imageSize)) {
                // 图片尺寸存在
                try {
                    String[] arrays = dataBean.imageSize.split("\\*");
                    // Height keeps the image's aspect ratio at full row width. Example: "640*200"
                    // with totalViewWidth 960 gives 960 * 200 / 640 = 300 px. A missing part, a
                    // non-number or a zero width throws, and the catch below hides the image.
                    int height = totalViewWidth * Integer.parseInt(arrays[1]) / Integer.parseInt(arrays[0]);
                    LayoutParams params =  new LayoutParams(totalViewWidth, height);
                    advertViewHolder.iv_homepage_newitem_adverter_img.setLayoutParams(params);
                    advertViewHolder.iv_homepage_newitem_adverter_img.setVisibility(View.VISIBLE);
                    // The advert image uses its own default drawable as placeholder and error
                    // fallback, unlike the list rows.
                    Glide.with(mContext).load(dataBean.image).dontAnimate().placeholder(R.drawable.advert_default_image).error(R.drawable.advert_default_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(advertViewHolder.iv_homepage_newitem_adverter_img);
                    // A tap opens dataBean.link in InnerWebActivity under "url", with an empty
                    // "_title". The tap is only set up when the size parsed.
                    advertViewHolder.ll_homepage_newitem_adverter_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, InnerWebActivity.class);
                            intent.putExtra("_title", "");
                            intent.putExtra("url", dataBean.link);
                            mContext.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // A failed size parse hides the image and installs an empty listener, so a
                    // recycled banner does not keep the previous item's link.
                    advertViewHolder.iv_homepage_newitem_adverter_img.setVisibility(View.GONE);
                    advertViewHolder.ll_homepage_newitem_adverter_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

            } else {
                // With no imageSize, the banner is hidden and made untappable in the same way.
                advertViewHolder.iv_homepage_newitem_adverter_img.setVisibility(View.GONE);
                advertViewHolder.ll_homepage_newitem_adverter_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (currentType == TYPE_VIDEO) {
            final VideoViewHolder videoViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                videoViewHolder = (VideoViewHolder) convertView.getTag();
            } else {
                videoViewHolder = new VideoViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_detail_video, null);
                videoViewHolder.ll_homepage_newitem_detail_video_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_detail_video_main);
                videoViewHolder.ll_homepage_newitem_detail_video_playtime = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_detail_video_playtime);
                videoViewHolder.tv_homepage_newitem_detail_video_playtime = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_detail_video_playtime);
                videoViewHolder.tv_homepage_newitem_detail_video_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_detail_video_title);
                videoViewHolder.iv_homepage_newitem_detail_video_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_detail_video_img);
                videoViewHolder.tv_homepage_newitem_detail_video_count = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_detail_video_count);
                videoViewHolder.tv_homepage_newitem_detail_video_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_detail_video_time);
                videoViewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(videoViewHolder);
            }
            // A null video hides the whole row body and replaces any earlier listener with one
            // that does nothing.
            if (dataBean.video == null) {
                videoViewHolder.ll_homepage_newitem_detail_video_main.setVisibility(View.GONE);
                videoViewHolder.ll_homepage_newitem_detail_video_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                videoViewHolder.line.setVisibility(View.INVISIBLE);
                // Visibility is set back to VISIBLE here, because a recycled row may have been
                // hidden while bound to an item with no video.
                videoViewHolder.ll_homepage_newitem_detail_video_main.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataBean.image).dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(videoViewHolder.iv_homepage_newitem_detail_video_img);
                videoViewHolder.tv_homepage_newitem_detail_video_title.setText(dataBean.title);
                // The play count is the readCount followed by a fixed text suffix.
                videoViewHolder.tv_homepage_newitem_detail_video_count.setText(dataBean.readCount + "次播放");
                try {
                    videoViewHolder.tv_homepage_newitem_detail_video_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
                } catch (Exception e) {
                    videoViewHolder.tv_homepage_newitem_detail_video_time.setText("");
                }

                try {
                    // duration is a String. A null or empty value blanks the play-time label.
                    // Otherwise it is parsed as an int and formatted by FBUtils.secToTime, and a
                    // non-numeric value lands in the catch, which also blanks it.
                    if (dataBean.video.duration == null || "".equals(dataBean.video.duration)) {
                        videoViewHolder.tv_homepage_newitem_detail_video_playtime.setText("");
                    } else {
                        videoViewHolder.tv_homepage_newitem_detail_video_playtime.setText(FBUtils.secToTime(Integer.parseInt(dataBean.video.duration)));
                    }
                } catch (Exception e) {
                    videoViewHolder.tv_homepage_newitem_detail_video_playtime.setText("");
                }


                videoViewHolder.ll_homepage_newitem_detail_video_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // VideoActivity receives the id under "nid", not under the "_id" key that
                        // the detail screens use.
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("nid", dataBean.nid);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (currentType == TYPE_DEFAULT) {
            final DefaultViewHolder defaultViewHolder;
            if (convertView != null && convertView.getTag() != null) {
                defaultViewHolder = (DefaultViewHolder) convertView.getTag();
            } else {
                defaultViewHolder = new DefaultViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_default, null);
                // Setting the empty holder as the tag lets the reuse check above see a non-null
                // tag, so the recycled default row is not inflated again.
                convertView.setTag(defaultViewHolder);
            }

        }
        // convertView is now the recycled or newly inflated row for this position's type. Every
        // type id has a branch that inflates when needed, so a valid position never returns null.
        return convertView;
    }

    /**
     * Cached child views of the plain news row. Filled once at inflation and reached afterwards
     * through the row's tag.
     */
    static class NewsViewHolder {
        LinearLayout ll_homepage_newitem_news_main;
        ImageView iv_homepage_newitem_news_img;
        TextView tv_homepage_newitem_news_title;
        TextView tv_homepage_newitem_news_name;
        TextView tv_homepage_newitem_news_time;
        /**
         * The divider is typed as a plain View, because only its visibility is ever changed.
         */
        View line;
    }

    /**
     * Cached child views of the channel news row, filled once when the row is inflated.
     */
    static class ChannelNewsViewHolder {
        LinearLayout ll_homepage_channelnewitem_news_main;
        ImageView iv_homepage_channelnewitem_news_img;
        TextView tv_homepage_channelnewitem_news_title;
        ImageView iv_homepage_channelnewitem_news_read;
        TextView tv_homepage_channelnewitem_news_scancount;
        TextView tv_homepage_channelnewitem_news_time;
        View line;
    }

    /**
     * Cached child views of the self-media row. The avatar view receives the circle-cropped
     * portrait.
     */
    static class WeMediaViewHolder {
        LinearLayout ll_homepage_newitem_wemedia_main;
        ImageView iv_homepage_newitem_wemedia_img;
        TextView tv_homepage_newitem_wemedia_title;
        ImageView iv_homepage_newitem_wemedia_avatar;
        TextView tv_homepage_newitem_wemedia_name;
        TextView tv_homepage_newitem_wemedia_time;
        View line;
    }

    /**
     * Cached child views of the forum post row, including the round avatar and the author name.
     */
    static class BbsViewHolder {
        LinearLayout ll_homepage_newitem_bbs_main;
        ImageView iv_homepage_newitem_bbs_img;
        TextView tv_homepage_newitem_bbs_title;
        ImageView iv_homepage_newitem_bbs_avatar;
        TextView tv_homepage_newitem_bbs_name;
        TextView tv_homepage_newitem_bbs_time;
        View line;
    }

    /**
     * Cached views of the photo-set row. Slots one to three take surfaceImages entries 0 to 2 in
     * that order.
     */
    static class PhotoViewHolder {
        LinearLayout ll_homepage_newitem_photo_main;
        TextView tv_homepage_newitem_photo_title;
        ImageView iv_homepage_newitem_photo_one;
        ImageView iv_homepage_newitem_photo_two;
        ImageView iv_homepage_newitem_photo_three;
        View line;
    }

    /**
     * Cached views of the photo news row. It holds the same three thumbnail slots as the photo-set
     * row, plus name and time.
     */
    static class PhotoNewsViewHolder {
        LinearLayout ll_homepage_newitem_photonews_main;
        TextView tv_homepage_newitem_photonews_title;
        ImageView iv_homepage_newitem_photonews_one;
        ImageView iv_homepage_newitem_photonews_two;
        ImageView iv_homepage_newitem_photonews_three;
        TextView tv_homepage_newitem_photonews_name;
        TextView tv_homepage_newitem_photonews_time;
        View line;
    }

    /**
     * Cached views of the channel photo news row: three thumbnails, a read count and a time.
     */
    static class ChannelPhotoNewsViewHolder {
        LinearLayout ll_homepage_channelnewitem_photonews_main;
        TextView tv_homepage_channelnewitem_photonews_title;
        ImageView iv_homepage_channelnewitem_photonews_one;
        ImageView iv_homepage_channelnewitem_photonews_two;
        ImageView iv_homepage_channelnewitem_photonews_three;
        ImageView iv_homepage_channelnewitem_photonews_read;
        TextView tv_homepage_channelnewitem_photonews_scancount;
        TextView tv_homepage_channelnewitem_photonews_time;
        View line;
    }

    /**
     * Cached views of the banner row. The image's height is set from imageSize on every bind.
     */
    static class AdvertViewHolder {
        LinearLayout ll_homepage_newitem_adverter_main;
        ImageView iv_homepage_newitem_adverter_img;
        View line;
    }

    /**
     * Cached views of the video row. The main layout is hidden entirely when the item has no
     * video.
     */
    static class VideoViewHolder {
        LinearLayout ll_homepage_newitem_detail_video_main;
        LinearLayout ll_homepage_newitem_detail_video_playtime;
        TextView tv_homepage_newitem_detail_video_playtime;
        TextView tv_homepage_newitem_detail_video_title;
        ImageView iv_homepage_newitem_detail_video_img;
        TextView tv_homepage_newitem_detail_video_count;
        TextView tv_homepage_newitem_detail_video_time;
        View line;
    }

    /**
     * Has no fields. Its only job is to be a non-null tag, so default rows can be recycled without
     * being inflated again.
     */
    static class DefaultViewHolder {
    }
}
