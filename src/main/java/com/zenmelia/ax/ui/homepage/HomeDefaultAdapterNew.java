/*
 * Supplies the rows of a home-page list by turning each NewsItem into one of ten row layouts.
 * setXListViewData replaces the adapter's own copy of the items and asks the list to redraw. The
 * list then calls getItemViewType for each position, which maps the item's moduleType onto a
 * layout id, and getView inflates or recycles that layout through a per-layout holder stored in
 * the view's tag. Each branch fills in text, loads images through Glide with the application
 * context, sizes image views from a width computed once in the constructor, and installs a click
 * listener that starts the matching detail, web, forum or video screen. The fragment passed to the
 * constructor must be attached, because its activity is read there and later cast to Activity when
 * rows are clicked.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.phone.DeviceUtil;
import cn.zalravio.widget.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.bussiness.entitys.VideoBean;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.PixelsUtils;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.glide.GlideCircleTransform;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.video.VideoActivity;
import com.zenmelia.zenmelia.R;
import com.welbetor.mysharelibrary.MYSHARE_MEDIA;
import com.welbetor.mysharelibrary.ShareObject;
import com.welbetor.mysharelibrary.ShareUtilsNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页内容适配器
 * 
 */
public class HomeDefaultAdapterNew extends BaseAdapter {

	/**
	 * Layout ids returned by getItemViewType. The list requires every id to lie in 0 to
	 * getViewTypeCount() minus 1, so they run from 0 to 9. The four ids from 0 to 3 also serve as
	 * the moduleType case labels in getItemViewType, so changing one of them changes which
	 * moduleType values select that layout.
	 */
	private static final int TYPE_CHANNEL_NEWS = 1;
	private static final int TYPE_NEWS = 0;
	/**
	 * Reached from moduleType 500, not from its own value 8, so no item selects this layout
	 * through a moduleType of 8.
	 */
	private static final int TYPE_WEMEDIA = 8;
	private static final int TYPE_PHOTOS_NEWS = 2;
	private static final int TYPE_PHOTOS_CHANNEL_NEWS = 3;
	private static final int TYPE_VIDEO = 4;
	private static final int TYPE_PHOTOS = 5;
	private static final int TYPE_BBS = 6;
	private static final int TYPE_ADVERT = 7;
	private static final int TYPE_DEFAULT = 9;
	/**
	 * Must stay above the largest id (TYPE_DEFAULT, 9). ListView keeps one recycle pool per id and
	 * indexes the pools by id, so any id at or above this count breaks recycling.
	 */
	private static final int TYPE_COUNT = 10;

	/**
	 * Used for string lookups through its context, by the share listener, and by the video row to
	 * call startActivityForResult. That call delivers the result to this fragment rather than to
	 * its activity.
	 */
	private Fragment fragment;
	/**
	 * The fragment's activity, captured once in the constructor. Used to inflate rows and start
	 * screens, and cast to Activity for slide transitions and IntentJump calls.
	 */
	private Context mContext;

	/**
	 * Glide requests bound to this application-level context follow the application's lifecycle
	 * rather than the fragment's, so scrolling or leaving the fragment does not pause them.
	 */
	private Context applicationContext;
	/**
	 * The adapter owns this list. Items are copied in by setXListViewData, so later changes to the
	 * caller's list are not shown until that list is passed in again.
	 */
	private List<NewsItem> dataList = new ArrayList<>();
	/**
	 * Screen width minus photoMarginRightDp on both sides, in pixels, fixed at construction. For
	 * example, if 40 dp converts to 120 px on a 1080 px screen, this is 960. The advert image uses
	 * it as its width, and the three thumbnail widths are divided from it.
	 */
	private int totalViewWidth; //组图控件默认均分的宽度
	/**
	 * Margin on each side in dp. The constructor doubles it because the row has this margin on
	 * both the left and the right.
	 */
	private int photoMarginRightDp = 20;//列表项左右边距(dp)

	/**
	 * Taken once from ShareUtilsNews.getInstance() and used by every OnItemShareListener, which
	 * checks it for null before sharing.
	 */
	private ShareUtilsNews msShareUtils;


	/**
	 * Reads the window width and resources from fragment.getActivity(), so the fragment must
	 * already be attached when the adapter is built. totalViewWidth is not recomputed afterwards,
	 * so a later change in window width only takes effect in a new adapter.
	 */
	public HomeDefaultAdapterNew(Fragment fragment) {
		mContext = fragment.getActivity();
		applicationContext = ApplicationHolder.getApplication();

		int width = FBUtils.FBUtil.getWindowsWidth(fragment.getActivity());
		// dp2px converts the 40 dp total margin to pixels, and the result is truncated to int
		// before subtracting. A fractional pixel value therefore always rounds toward a slightly
		// wider content area.
		totalViewWidth = width - (int) Utils.dp2px(mContext.getResources(), 2 * photoMarginRightDp);
		this.fragment = fragment;

		msShareUtils = ShareUtilsNews.getInstance();
	}

	/**
	 * Clears first and then copies, so the adapter shows exactly the given items in their order,
	 * duplicates included. A null argument makes addAll throw after the clear, leaving the adapter
	 * empty. notifyDataSetChanged makes the list query getCount, getItemViewType and getView
	 * again.
	 */
	public void setXListViewData(List<NewsItem> list) {
		this.dataList.clear();
		this.dataList.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return dataList.size();
	}

	/**
	 * Returns the NewsItem at the position. An out-of-range position throws from the backing list.
	 */
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * The position serves as the id, so an id is not tied to a particular item and changes meaning
	 * whenever the data is replaced.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps the item's moduleType to a layout id. Codes 0 to 3 match through the TYPE_ constants
	 * and keep their value. Codes 100, 200, 300, 400 and 500 map to TYPE_VIDEO, TYPE_PHOTOS,
	 * TYPE_BBS, TYPE_ADVERT and TYPE_WEMEDIA. Any other code falls back to TYPE_DEFAULT, which
	 * binds nothing. For example, moduleType 500 yields 8, so the row uses the wemedia layout.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewType;
		switch (dataList.get(position).moduleType) {
			//新闻
			case TYPE_NEWS:
				viewType = TYPE_NEWS;
				break;
			//频道新闻
			case TYPE_CHANNEL_NEWS:
				viewType = TYPE_CHANNEL_NEWS;
				break;
			//新媒体
			case 500:
				viewType = TYPE_WEMEDIA;
				break;
			//新组图
			case TYPE_PHOTOS_NEWS:
				viewType = TYPE_PHOTOS_NEWS;
				break;
			//频道组图
			case TYPE_PHOTOS_CHANNEL_NEWS:
				viewType = TYPE_PHOTOS_CHANNEL_NEWS;
				break;
			//贴子
			case 300:
				viewType = TYPE_BBS;
				break;
			//组图
			case 200:
				viewType = TYPE_PHOTOS;
				break;
			//视频
			case 100:
				viewType = TYPE_VIDEO;
				break;
			//广告
			case 400:
				viewType = TYPE_ADVERT;
				break;
			default:
				viewType = TYPE_DEFAULT;
				break;
		}
		return viewType;
	}

	/**
	 * Tells the list how many recycle pools to keep. Together with getItemViewType, this ensures
	 * that a convertView handed to getView was built for the same layout, which the holder casts
	 * in getView rely on.
	 */
	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Builds or refreshes one row. Within each branch, a convertView that carries a tag is reused
	 * and its holder cast back; otherwise the layout is inflated, its child views are looked up
	 * once, and a new holder is stored. Recycled rows keep whatever was set on them before, so
	 * each branch sets text, visibility, sizes and click listener on every call. Where a row must
	 * not respond to taps, the branch sets a listener that does nothing.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final int currentType = getItemViewType(position);
		// Final so the click listeners created below can capture it. The listeners read the item's
		// fields when clicked, not when bound.
		final NewsItem dataBean = dataList.get(position);

		//新闻布局
		if(currentType==TYPE_NEWS){
			NewsViewHolder newsViewHolder;
			// Only a tagged view is reused. Every branch tags the views it inflates, so an
			// untagged or absent view means the layout must be built now.
			if (convertView != null && convertView.getTag() != null) {
				newsViewHolder = (NewsViewHolder) convertView.getTag();
			} else {
				newsViewHolder = new NewsViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_news, null);
				newsViewHolder.ll_homepage_newitem_news_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_news_main);
				newsViewHolder.iv_homepage_newitem_news_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_news_img);
				newsViewHolder.tv_homepage_newitem_news_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_news_title);
				newsViewHolder.tv_homepage_newitem_news_name = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_news_name);
				newsViewHolder.tv_homepage_newitem_news_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_news_time);
				convertView.setTag(newsViewHolder);
			}

			//设置资源信息
			//设置图片
			Glide.with(applicationContext)
					.load(dataBean.image)
					.dontAnimate()
					.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
					.error(R.drawable.homepage_jxtj_listitem_imgbg)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(newsViewHolder.iv_homepage_newitem_news_img);

			//设置标题
			newsViewHolder.tv_homepage_newitem_news_title.setText(dataBean.title);
			//设置站点
			newsViewHolder.tv_homepage_newitem_news_name.setText(dataBean.channelName);
			//设置时间
			try{
				// publishTime is a string. parseLong throws on null, empty or non-numeric values,
				// and the catch then clears the field so a recycled row does not keep the previous
				// item's time.
				newsViewHolder.tv_homepage_newitem_news_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
			}catch(Exception e){
				newsViewHolder.tv_homepage_newitem_news_time.setText("");
			}


			// Opens the news detail through IntentJump with the id, title and _fromDetail set to
			// false. _photo is added only when the image is non-empty, so the receiving screen
			// sees no extra at all rather than an empty one.
			newsViewHolder.ll_homepage_newitem_news_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("_id", dataBean.nid);
					if (!TextUtils.isEmpty(dataBean.image)) {
						intent.putExtra("_photo", dataBean.image);
					}
					intent.putExtra("_content", dataBean.title);
					intent.putExtra("_fromDetail", false);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
				}
			});

			//频道新闻布局
		}else if(currentType==TYPE_CHANNEL_NEWS){
			// Channel news rows show the read count where plain news rows show the channel name.
			// The read icon held in the holder is not changed while binding.
			ChannelNewsViewHolder channelNewsViewHolder;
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
				convertView.setTag(channelNewsViewHolder);
			}

			//设置资源信息
			//设置图片
			Glide.with(applicationContext)
					.load(dataBean.image)
					.dontAnimate()
					.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
					.error(R.drawable.homepage_jxtj_listitem_imgbg)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(channelNewsViewHolder.iv_homepage_channelnewitem_news_img);

			//设置标题
			channelNewsViewHolder.tv_homepage_channelnewitem_news_title.setText(dataBean.title);
			//设置浏览量
			channelNewsViewHolder.tv_homepage_channelnewitem_news_scancount.setText(String.valueOf(dataBean.readCount));
			//设置时间
			try{
				channelNewsViewHolder.tv_homepage_channelnewitem_news_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
			}catch(Exception e){
				channelNewsViewHolder.tv_homepage_channelnewitem_news_time.setText("");
			}


			// Sends the same extras as the plain news row: id, optional image, title, _fromDetail
			// false and the new-task flag.
			channelNewsViewHolder.ll_homepage_channelnewitem_news_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("_id", dataBean.nid);
					if (!TextUtils.isEmpty(dataBean.image)) {
						intent.putExtra("_photo", dataBean.image);
					}
					intent.putExtra("_content", dataBean.title);
					intent.putExtra("_fromDetail", false);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
				}
			});

			//新媒体布局
		}else if(currentType==TYPE_WEMEDIA){
			// Wemedia rows add a circle-cropped author avatar and the author name to the usual
			// image, title and time.
			WeMediaViewHolder weMediaViewHolder;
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
				convertView.setTag(weMediaViewHolder);
			}

			//设置资源信息
			//设置图片
			Glide.with(applicationContext)
					.load(dataBean.image)
					.dontAnimate()
					.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
					.error(R.drawable.homepage_jxtj_listitem_imgbg)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(weMediaViewHolder.iv_homepage_newitem_wemedia_img);

			//设置标题
			weMediaViewHolder.tv_homepage_newitem_wemedia_title.setText(dataBean.title);
			//设置头像
			Glide.with(FBApplication.getInstance())
					.load(dataBean.authorMiddlePortrait)
					.dontAnimate()
					.placeholder(R.drawable.avatar)
					.error(R.drawable.avatar)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.transform(new GlideCircleTransform(FBApplication.getInstance()))
					.into(weMediaViewHolder.iv_homepage_newitem_wemedia_avatar);

			//设置姓名
			weMediaViewHolder.tv_homepage_newitem_wemedia_name.setText(dataBean.authorName);
			//设置时间
			try{
				weMediaViewHolder.tv_homepage_newitem_wemedia_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
			}catch(Exception e){
				weMediaViewHolder.tv_homepage_newitem_wemedia_time.setText("");
			}



			// A non-empty jumpUrl opens in InnerWebActivity with a right-to-left slide. Otherwise
			// the row falls back to the same news-detail intent as the plain news row. jumpUrl is
			// checked at click time, not when the row is bound.
			weMediaViewHolder.ll_homepage_newitem_wemedia_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(dataBean.jumpUrl)) {//新媒体跳转，若jumpUrl不为空，则跳转到H5页面
						Intent intent = new Intent();
						intent.setClass(mContext, InnerWebActivity.class);
						intent.putExtra("url", dataBean.jumpUrl);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}else{//否则跳转到新闻详情
						Intent intent = new Intent();
						intent.putExtra("_id", dataBean.nid);
						if (!TextUtils.isEmpty(dataBean.image)) {
							intent.putExtra("_photo", dataBean.image.toString());
						}
						intent.putExtra("_content", dataBean.title);
						intent.putExtra("_fromDetail", false);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
					}
				}
			});

		//帖子布局
		}else if(currentType==TYPE_BBS){
			// Forum rows load the post image and a circle-cropped author avatar, using the avatar
			// drawable as both placeholder and error image.
			BbsViewHolder bbsViewHolder;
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
				convertView.setTag(bbsViewHolder);
			}


			//设置资源信息
			//设置图片
			Glide.with(applicationContext)
					.load(dataBean.image)
					.dontAnimate()
					.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
					.error(R.drawable.homepage_jxtj_listitem_imgbg)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(bbsViewHolder.iv_homepage_newitem_bbs_img);

			//设置标题
			bbsViewHolder.tv_homepage_newitem_bbs_title.setText(dataBean.title);
			//设置头像
			Glide.with(applicationContext)
					.load(dataBean.authorMiddlePortrait)
					.dontAnimate()
					.placeholder(R.drawable.avatar)
					.error(R.drawable.avatar)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.transform(new GlideCircleTransform(applicationContext))
					.into(bbsViewHolder.iv_homepage_newitem_bbs_avatar);

			//设置发帖人名
			bbsViewHolder.tv_homepage_newitem_bbs_name.setText(dataBean.authorName);
			//设置时间
			try{
				bbsViewHolder.tv_homepage_newitem_bbs_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
			}catch(Exception e){
				bbsViewHolder.tv_homepage_newitem_bbs_time.setText("");
			}



			// Starts BbsDetailActivity directly with the post's tid, and with its image under
			// photourl when one is present. Unlike the news rows, it adds no new-task flag and
			// applies the slide transition itself.
			bbsViewHolder.ll_homepage_newitem_bbs_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,BbsDetailActivity.class);
					intent.putExtra("tid",dataBean.tid);
					if (!TextUtils.isEmpty(dataBean.image)) {
						intent.putExtra("photourl", dataBean.image.toString());
					}
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			});

			//组图布局
		}else if(currentType==TYPE_PHOTOS){
			// Photos rows show a title over up to three equal thumbnails sized at bind time.
			PhotoViewHolder photoViewHolder;
			if (convertView != null && convertView.getTag() != null) {
				photoViewHolder = (PhotoViewHolder) convertView.getTag();
			} else {
				photoViewHolder = new PhotoViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_photo, null);
				photoViewHolder.ll_homepage_newitem_photo_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_photo_main);
				photoViewHolder.tv_homepage_newitem_photo_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photo_title);
				//3个图片
				photoViewHolder.iv_homepage_newitem_photo_one = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photo_one);
				photoViewHolder.iv_homepage_newitem_photo_two = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photo_two);
				photoViewHolder.iv_homepage_newitem_photo_three = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photo_three);
				convertView.setTag(photoViewHolder);
			}

			//设置图片资源信息
			int imgW = (totalViewWidth- FBUtils.FBUtil.dip2px(mContext, 8))/3;
			// The three thumbnails share totalViewWidth minus 8 dp of gaps, and each height is two
			// thirds of the width, both by integer division. For example, with totalViewWidth 960
			// and 8 dp as 24 px, imgW = (960 - 24) / 3 = 312 and imgH = 312 * 2 / 3 = 208.
			int imgH = imgW*2/3;
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imgW, imgH);
			// Only the first two thumbnails get a 4 dp right margin, so the 8 dp subtracted above
			// covers exactly the two gaps and the third image ends flush with the content edge.
			params1.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imgW, imgH);
			params2.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imgW, imgH);
			//给图片设置宽高
			photoViewHolder.iv_homepage_newitem_photo_one.setLayoutParams(params1);
			photoViewHolder.iv_homepage_newitem_photo_two.setLayoutParams(params2);
			photoViewHolder.iv_homepage_newitem_photo_three.setLayoutParams(params3);

			//设置标题
			photoViewHolder.tv_homepage_newitem_photo_title.setText(dataBean.title);
			// The bottom margin under the title is 9 dp on API 21 and later and 5 dp below that.
			// The cast assumes the title sits in a LinearLayout; any exception here is swallowed
			// and the title keeps its previous margin.
			try{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) photoViewHolder.tv_homepage_newitem_photo_title.getLayoutParams();
					param.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 9);
					photoViewHolder.tv_homepage_newitem_photo_title.setLayoutParams(param);
				}else{
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) photoViewHolder.tv_homepage_newitem_photo_title.getLayoutParams();
					param.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 5);
					photoViewHolder.tv_homepage_newitem_photo_title.setLayoutParams(param);
				}
			}catch(Exception e){

			}

			//给图片设置资源
			//首先，默认先将所有图片隐藏
			photoViewHolder.iv_homepage_newitem_photo_one.setVisibility(View.INVISIBLE);
			photoViewHolder.iv_homepage_newitem_photo_two.setVisibility(View.INVISIBLE);
			photoViewHolder.iv_homepage_newitem_photo_three.setVisibility(View.INVISIBLE);
			//其次，如果surfaceImages不为空即有图片则设置图片资源

			if(dataBean.surfaceImages != null && dataBean.surfaceImages.size() > 0){
				for (int i = 0; i < dataBean.surfaceImages.size(); i++) {
					if(i==0){
						photoViewHolder.iv_homepage_newitem_photo_one.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(0))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(photoViewHolder.iv_homepage_newitem_photo_one);
					}else if(i==1){
						photoViewHolder.iv_homepage_newitem_photo_two.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(1))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(photoViewHolder.iv_homepage_newitem_photo_two);
					}else if(i==2){
						photoViewHolder.iv_homepage_newitem_photo_three.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(2))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(photoViewHolder.iv_homepage_newitem_photo_three);
					}
				}

				// Opens HomePagePhotoDetailActivity with the first image as _photo and the raw
				// publishTime string. The listener is set only in this branch, where the list had
				// at least one image when the row was bound.
				photoViewHolder.ll_homepage_newitem_photo_main.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, HomePagePhotoDetailActivity.class);
						intent.putExtra("_id", dataBean.nid);
						intent.putExtra("_photo", dataBean.surfaceImages.get(0));
						intent.putExtra("_publishtime", dataBean.publishTime);
						intent.putExtra("_content", dataBean.title);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
				});
			}else{//如果无图就将图片都隐藏
				// With a null or empty image list, all three slots collapse. The do-nothing
				// listener set below replaces any listener a recycled row still carries from an
				// earlier item, so tapping this row opens nothing.
				photoViewHolder.iv_homepage_newitem_photo_one.setVisibility(View.GONE);
				photoViewHolder.iv_homepage_newitem_photo_two.setVisibility(View.GONE);
				photoViewHolder.iv_homepage_newitem_photo_three.setVisibility(View.GONE);

				//点击无效果
				photoViewHolder.ll_homepage_newitem_photo_main.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

			//组图新闻布局
		}else if(currentType==TYPE_PHOTOS_NEWS){
			// Uses the same thumbnail sizing, margins and visibility rules as the photos row, plus
			// the channel name and publish time.
			PhotoNewsViewHolder photoNewsViewHolder;
			if (convertView != null && convertView.getTag() != null) {
				photoNewsViewHolder = (PhotoNewsViewHolder) convertView.getTag();
			} else {
				photoNewsViewHolder = new PhotoNewsViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_photonews, null);
				photoNewsViewHolder.ll_homepage_newitem_photonews_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_photonews_main);
				photoNewsViewHolder.tv_homepage_newitem_photonews_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photonews_title);
				//3个图片
				photoNewsViewHolder.iv_homepage_newitem_photonews_one = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photonews_one);
				photoNewsViewHolder.iv_homepage_newitem_photonews_two = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photonews_two);
				photoNewsViewHolder.iv_homepage_newitem_photonews_three = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_photonews_three);
				//news
				photoNewsViewHolder.tv_homepage_newitem_photonews_name = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photonews_name);
				photoNewsViewHolder.tv_homepage_newitem_photonews_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_photonews_time);
				convertView.setTag(photoNewsViewHolder);
			}

			//设置图片资源信息
			int imgW = (totalViewWidth- FBUtils.FBUtil.dip2px(mContext, 8))/3;
			int imgH = imgW*2/3;
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imgW, imgH);
			params1.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imgW, imgH);
			params2.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imgW, imgH);
			//给图片设置宽高
			photoNewsViewHolder.iv_homepage_newitem_photonews_one.setLayoutParams(params1);
			photoNewsViewHolder.iv_homepage_newitem_photonews_two.setLayoutParams(params2);
			photoNewsViewHolder.iv_homepage_newitem_photonews_three.setLayoutParams(params3);

			//设置标题
			photoNewsViewHolder.tv_homepage_newitem_photonews_title.setText(dataBean.title);

			//设置标签
			photoNewsViewHolder.tv_homepage_newitem_photonews_name.setText(dataBean.channelName);
			//设置时间
			try{
				photoNewsViewHolder.tv_homepage_newitem_photonews_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
			}catch(Exception e){
				photoNewsViewHolder.tv_homepage_newitem_photonews_time.setText("");
			}

			// Same title margin rule as the photos row: 9 dp from API 21 on, 5 dp before, with
			// exceptions ignored.
			try{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) photoNewsViewHolder.tv_homepage_newitem_photonews_title.getLayoutParams();
					param.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 9);
					photoNewsViewHolder.tv_homepage_newitem_photonews_title.setLayoutParams(param);
				}else{
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) photoNewsViewHolder.tv_homepage_newitem_photonews_title.getLayoutParams();
					param.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 5);
					photoNewsViewHolder.tv_homepage_newitem_photonews_title.setLayoutParams(param);
				}
			}catch(Exception e){

			}

			//给图片设置资源
			//首先，默认先将所有图片隐藏
			photoNewsViewHolder.iv_homepage_newitem_photonews_one.setVisibility(View.INVISIBLE);
			photoNewsViewHolder.iv_homepage_newitem_photonews_two.setVisibility(View.INVISIBLE);
			photoNewsViewHolder.iv_homepage_newitem_photonews_three.setVisibility(View.INVISIBLE);
			//其次，如果surfaceImages不为空即有图片则设置图片资源

			if(dataBean.surfaceImages != null && dataBean.surfaceImages.size() > 0){
				for (int i = 0; i < dataBean.surfaceImages.size(); i++) {
					if(i==0){
						photoNewsViewHolder.iv_homepage_newitem_photonews_one.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(0))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(photoNewsViewHolder.iv_homepage_newitem_photonews_one);
					}else if(i==1){
						photoNewsViewHolder.iv_homepage_newitem_photonews_two.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(1))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(photoNewsViewHolder.iv_homepage_newitem_photonews_two);
					}else if(i==2){
						photoNewsViewHolder.iv_homepage_newitem_photonews_three.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(2))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(photoNewsViewHolder.iv_homepage_newitem_photonews_three);
					}
				}
			}else{//如果无图就将图片都隐藏
				// The thumbnails collapse when there are no images, but unlike the photos row this
				// layout still sets its real click listener below, so the row stays clickable.
				photoNewsViewHolder.iv_homepage_newitem_photonews_one.setVisibility(View.GONE);
				photoNewsViewHolder.iv_homepage_newitem_photonews_two.setVisibility(View.GONE);
				photoNewsViewHolder.iv_homepage_newitem_photonews_three.setVisibility(View.GONE);
			}

			// Opens the detail with only the id, _fromDetail false and the new-task flag. No image
			// or title extras are sent for this layout.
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

			//频道组图布局
		}else if(currentType==TYPE_PHOTOS_CHANNEL_NEWS){
			// Combines the three-thumbnail strip with the read count and publish time shown by
			// channel news rows.
			ChannelPhotoNewsViewHolder channelPhotoNewsViewHolder;
			if (convertView != null && convertView.getTag() != null) {
				channelPhotoNewsViewHolder = (ChannelPhotoNewsViewHolder) convertView.getTag();
			} else {
				channelPhotoNewsViewHolder = new ChannelPhotoNewsViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_channel_photonews, null);
				channelPhotoNewsViewHolder.ll_homepage_channelnewitem_photonews_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_channelnewitem_photonews_main);
				channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_photonews_title);
				//3个图片
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_one);
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_two);
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_three);
				//news
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_read = (ImageView) convertView.findViewById(R.id.iv_homepage_channelnewitem_photonews_read);
				channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_scancount = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_photonews_scancount);
				channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_time = (TextView) convertView.findViewById(R.id.tv_homepage_channelnewitem_photonews_time);
				convertView.setTag(channelPhotoNewsViewHolder);
			}


			//设置图片资源信息
			int imgW = (totalViewWidth- FBUtils.FBUtil.dip2px(mContext, 8))/3;
			int imgH = imgW*2/3;
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imgW, imgH);
			params1.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imgW, imgH);
			params2.rightMargin = FBUtils.FBUtil.dip2px(mContext, 4);
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imgW, imgH);
			//给图片设置宽高
			channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setLayoutParams(params1);
			channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setLayoutParams(params2);
			channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setLayoutParams(params3);

			//设置标题
			channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.setText(dataBean.title);

			//设置浏览量
			channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_scancount.setText(String.valueOf(dataBean.readCount));

			//设置时间
			try{
				channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_time.setText(TimeUtil.getFormatStr(Long.parseLong(dataBean.publishTime)));
			}catch(Exception e){
				channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_time.setText("");
			}


			try{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.getLayoutParams();
					param.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 9);
					channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.setLayoutParams(param);
				}else{
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.getLayoutParams();
					param.bottomMargin = FBUtils.FBUtil.dip2px(mContext, 5);
					channelPhotoNewsViewHolder.tv_homepage_channelnewitem_photonews_title.setLayoutParams(param);
				}
			}catch(Exception e){

			}

			//给图片设置资源
			//首先，默认先将所有图片隐藏
			channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setVisibility(View.INVISIBLE);
			channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setVisibility(View.INVISIBLE);
			channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setVisibility(View.INVISIBLE);
			//其次，如果surfaceImages不为空即有图片则设置图片资源

			if(dataBean.surfaceImages != null && dataBean.surfaceImages.size() > 0){
				for (int i = 0; i < dataBean.surfaceImages.size(); i++) {
					if(i==0){
						channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(0))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one);
					}else if(i==1){
						channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(1))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two);
					}else if(i==2){
						channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setVisibility(View.VISIBLE);
						Glide.with(applicationContext)
								.load(dataBean.surfaceImages.get(2))
								.dontAnimate()
								.placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
								.error(R.drawable.homepage_jxtj_listitem_imgbg)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE)
								.into(channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three);
					}
				}
			}else{//如果无图就将图片都隐藏
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_one.setVisibility(View.GONE);
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_two.setVisibility(View.GONE);
				channelPhotoNewsViewHolder.iv_homepage_channelnewitem_photonews_three.setVisibility(View.GONE);
			}

			// Like the photo news row, this listener is set whether or not images exist, and it
			// sends only the id and _fromDetail.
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

			//广告布局
		}else if(currentType==TYPE_ADVERT){
			// Advert rows show one full-width image whose height comes from the item's declared
			// size.
			AdvertViewHolder advertViewHolder;
			if (convertView != null && convertView.getTag() != null) {
				advertViewHolder = (AdvertViewHolder) convertView.getTag();
			} else {
				advertViewHolder = new AdvertViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_adverter, null);
				advertViewHolder.ll_homepage_newitem_adverter_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_adverter_main);
				advertViewHolder.iv_homepage_newitem_adverter_img = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_adverter_img);
				convertView.setTag(advertViewHolder);
			}

			//设置图片资源信息，imageSize格式为 宽*高
			try{
				// imageSize must read width*height, and the star is escaped because split takes a
				// regular expression. The height is totalViewWidth scaled by height over width,
				// multiplied before dividing: for "640*200" and a width of 960 px this gives 960 *
				// 200 / 640 = 300 px. A null string, a missing part, a non-number or a zero width
				// throws, and the catch below handles it.
				String[] strAry = dataBean.imageSize.split("\\*");
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						                                                                totalViewWidth
						, totalViewWidth * Integer.parseInt(strAry[1]) / Integer.parseInt(strAry[0]));
				advertViewHolder.iv_homepage_newitem_adverter_img.setLayoutParams(params);
				// Set to VISIBLE explicitly, because a recycled advert row may have been hidden by
				// the catch below for an earlier item.
				advertViewHolder.iv_homepage_newitem_adverter_img.setVisibility(View.VISIBLE);
				Glide.with(applicationContext)
						.load(dataBean.image)
						.dontAnimate()
						.placeholder(R.drawable.advert_default_image)
						.error(R.drawable.advert_default_image)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(advertViewHolder.iv_homepage_newitem_adverter_img);

				// Opens the advert's link in InnerWebActivity with an empty title. Unlike most
				// rows, this applies no slide transition and no new-task flag.
				advertViewHolder.ll_homepage_newitem_adverter_main.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, InnerWebActivity.class);
						intent.putExtra("_title", "");
						intent.putExtra("url", dataBean.link);
						mContext.startActivity(intent);
					}
				});
			}catch (Exception e){
				// The do-nothing listener replaces whatever listener a recycled row carried, so an
				// advert without a usable size cannot open the previous advert's link.
				advertViewHolder.iv_homepage_newitem_adverter_img.setVisibility(View.GONE);

				//点击无效果
				advertViewHolder.ll_homepage_newitem_adverter_main.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}


			//视频新闻布局
		}
		else if(currentType == TYPE_VIDEO){
			// Video rows hide their media views when there is no video object, and otherwise size
			// the screenshot to the video's aspect ratio.
			final VideoViewHolder videoViewHolder;
			if (convertView != null && convertView.getTag() != null) {
				videoViewHolder = (VideoViewHolder) convertView.getTag();
			} else {
				videoViewHolder = new VideoViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_video, null);
				videoViewHolder.tv_homepage_newitem_video_title = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_title);
				videoViewHolder.ll_homepage_newitem_video_main = (LinearLayout) convertView.findViewById(R.id.ll_homepage_newitem_video_main);
				videoViewHolder.iv_homepage_newitem_video_operation = (ImageView) convertView.findViewById(R.id.iv_homepage_newitem_video_operation);
				videoViewHolder.iv_video_screenshot = (ImageView) convertView.findViewById(R.id.iv_video_screenshot);
				videoViewHolder.tv_homepage_newitem_video_time = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_time);
				videoViewHolder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
				videoViewHolder.line = convertView.findViewById(R.id.line);

				videoViewHolder.tvPlayCount = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_playtimes);
				videoViewHolder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_comment);
				videoViewHolder.tvLikeCount = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_like);

				convertView.setTag(videoViewHolder);
			}

			// With no video object, the title, play icon, screenshot, duration and divider are
			// hidden and taps do nothing. The play, like and comment count views are not touched
			// in this branch.
			if (dataBean.video == null) {
				videoViewHolder.tv_homepage_newitem_video_title.setVisibility(View.GONE);
				videoViewHolder.iv_homepage_newitem_video_operation.setVisibility(View.GONE);
				videoViewHolder.iv_video_screenshot.setVisibility(View.GONE);
				videoViewHolder.tv_homepage_newitem_video_time.setVisibility(View.GONE);
				videoViewHolder.line.setVisibility(View.GONE);

				//点击无效果
				videoViewHolder.ll_homepage_newitem_video_main.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}else {
				// Restores the visibility that a recycled row may have lost in the branch above or
				// in the size check further down.
				videoViewHolder.tv_homepage_newitem_video_title.setVisibility(View.VISIBLE);
				videoViewHolder.iv_homepage_newitem_video_operation.setVisibility(View.VISIBLE);
				videoViewHolder.iv_video_screenshot.setVisibility(View.VISIBLE);
				videoViewHolder.tv_homepage_newitem_video_time.setVisibility(View.VISIBLE);
				videoViewHolder.line.setVisibility(View.VISIBLE);

				String videoUrl = dataBean.jumpUrl;
				if (TextUtils.isEmpty(videoUrl)) {
				}

				// The screenshot comes from the video object's image with the video placeholder,
				// while the title shown is the item's own.
				Glide.with(applicationContext)
						.load(dataBean.video.image)
						.dontAnimate()
						.placeholder(R.drawable.video_default_img)
						.error(R.drawable.video_default_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(videoViewHolder.iv_video_screenshot);

				//设置标题
				videoViewHolder.tv_homepage_newitem_video_title.setText(dataBean.title);

				VideoBean videoBean = dataBean.video;
				// The read count is formatted into the video_play_count string.
				// fragment.getContext() is read on every bind, so the fragment must still be
				// attached while rows are drawn.
				videoViewHolder.tvPlayCount.setText(fragment.getContext().getString(R.string.video_play_count,dataBean.readCount));
				String likeCountStr;
				// A count of zero or less shows the label from resources instead of a number. For
				// example, likeCount 12 shows "12" and likeCount 0 shows the label; comments
				// follow the same rule below.
				if(dataBean.likeCount > 0){
					likeCountStr = String.valueOf(dataBean.likeCount);
				}else{
					likeCountStr = fragment.getContext().getString(R.string.video_like_count);
				}
				videoViewHolder.tvLikeCount.setText(likeCountStr);
				String commentCountStr;
				if(dataBean.commentCount > 0){
					commentCountStr = String.valueOf(dataBean.commentCount);
				}else{
					commentCountStr = fragment.getContext().getString(R.string.video_comment_count);
				}
				videoViewHolder.tvCommentCount.setText(commentCountStr);
				//视频时长
				try{
					// duration is a string. Null or empty clears the field, and a non-integer
					// makes parseInt throw, which also clears it. Otherwise the parsed integer is
					// passed to FBUtils.secToTime.
					if(dataBean.video.duration!=null&& !"".equals(dataBean.video.duration)){
						videoViewHolder.tv_homepage_newitem_video_time.setText(FBUtils.secToTime(Integer.parseInt(dataBean.video.duration)));
					}else{
						videoViewHolder.tv_homepage_newitem_video_time.setText("");
					}
				}catch(Exception e){
					videoViewHolder.tv_homepage_newitem_video_time.setText("");
				}

				//获取屏幕宽度
				float screenWidth = DeviceUtil.getWidth(mContext);
				//留出padding左右各 20dp
				screenWidth = screenWidth - PixelsUtils.dip2px(mContext,40);
				// The screenshot width is the screen width minus 40 dp, truncated to int, and its
				// height keeps the video's own ratio. For example, if 40 dp is 120 px on a 1080 px
				// screen, the width is 960, and a 1280 x 720 video gets 720 * (960 / 1280) = 540
				// px.
				int videoWidth = 0;
				int videoHeight = 0;
				videoWidth = (int) screenWidth;
				float tempWidth = 1.0f * dataBean.video.width;
				float tempHeight = 1.0f * dataBean.video.height;
				// Both dimensions must be positive to use the video's ratio. Otherwise the
				// fallback gives 544 * (960 / 960f) = 544 px for a 960 px width.
				if(tempWidth > 0 && tempHeight > 0){
					videoHeight = (int) (tempHeight * (videoWidth/tempWidth));
				}else{
					//保底高宽比为 544:960
					videoHeight = (int) (544 * (videoWidth/960f));
				}
				//设置视频截图的高宽
				RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
				// The same height and full-parent width are applied to the screenshot and to
				// timeLayout, so both span the same area.
				videoViewHolder.iv_video_screenshot.setLayoutParams(parms);
				videoViewHolder.iv_video_screenshot.setVisibility(View.VISIBLE);
				videoViewHolder.timeLayout.setLayoutParams(parms);


				// Even after sizing, a video with a non-positive dimension or an empty sourceUrl
				// has its title, icon, screenshot and duration hidden again, and taps do nothing.
				// The divider line stays visible in this case.
				if(tempWidth <= 0 || tempHeight <= 0 || StringUtils.isEmpty(dataBean.video.sourceUrl)){
					videoViewHolder.tv_homepage_newitem_video_title.setVisibility(View.GONE);
					videoViewHolder.iv_homepage_newitem_video_operation.setVisibility(View.GONE);
					videoViewHolder.iv_video_screenshot.setVisibility(View.GONE);
					videoViewHolder.tv_homepage_newitem_video_time.setVisibility(View.GONE);
					//点击无效果
					videoViewHolder.ll_homepage_newitem_video_main.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
				} else {
					// Starts VideoActivity through the fragment with request code 0x0101, so the
					// result arrives in the fragment's onActivityResult. It passes the item's
					// title, the item's image, the video's sourceUrl and the nid.
					videoViewHolder.ll_homepage_newitem_video_main.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, VideoActivity.class);
							intent.putExtra("title", dataBean.title);
							intent.putExtra("image", dataBean.image);
							intent.putExtra("url", dataBean.video.sourceUrl);
							intent.putExtra("nid", dataBean.nid);
							fragment.startActivityForResult(intent, 0x0101);
						}
					});
				}
			}

			//默认布局
		}else if(currentType==TYPE_DEFAULT){
			// Inflates a fixed layout and binds nothing. The empty holder exists so the tag check
			// above treats the view as reusable.
			DefaultViewHolder defaultViewHolder;
			if (convertView != null && convertView.getTag() != null) {
				defaultViewHolder = (DefaultViewHolder) convertView.getTag();
			} else {
				defaultViewHolder = new DefaultViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_newitem_default, null);
				convertView.setTag(defaultViewHolder);
			}
		}


		// Each id from getItemViewType has its own branch above, so the view returned here is
		// always one that was built or refreshed for this position.
		return convertView;
	}






	/**
	 * viewholder
	 * 
	 */
	static class DefaultViewHolder {

	}


	/**
	 * Child views of a photos row, looked up once at inflation so reuse needs no findViewById
	 * calls.
	 */
	static class PhotoViewHolder {
		LinearLayout ll_homepage_newitem_photo_main;//容器
		TextView tv_homepage_newitem_photo_title;//标题
		ImageView iv_homepage_newitem_photo_one;//第一个图
		ImageView iv_homepage_newitem_photo_two;//第二个图
		ImageView iv_homepage_newitem_photo_three;//第三个图
	}

	/**
	 * Child views of a forum row, filled in by getView on every bind, including the circle-cropped
	 * avatar.
	 */
	static class BbsViewHolder {
		//容器
		LinearLayout ll_homepage_newitem_bbs_main;
		//bbs
		ImageView iv_homepage_newitem_bbs_img;//帖子图片
		TextView tv_homepage_newitem_bbs_title;//帖子标题
		ImageView iv_homepage_newitem_bbs_avatar;//发帖人头像
		TextView tv_homepage_newitem_bbs_name;//发帖人名字
		TextView tv_homepage_newitem_bbs_time;//发帖时间
	}

	/**
	 * Child views of a wemedia row. The container receives the click listener that chooses between
	 * the web page and the news detail.
	 */
	static class WeMediaViewHolder {
		//容器
		public LinearLayout ll_homepage_newitem_wemedia_main;
		//wemedia
		public ImageView iv_homepage_newitem_wemedia_img;//新闻图片
		public TextView tv_homepage_newitem_wemedia_title;//新闻标题
		public ImageView iv_homepage_newitem_wemedia_avatar;//头像
		public TextView tv_homepage_newitem_wemedia_name;//姓名
		public TextView tv_homepage_newitem_wemedia_time;//时间
	}


	/**
	 * Child views of a channel news row. The read icon is looked up at inflation but not changed
	 * when binding.
	 */
	static class ChannelNewsViewHolder {
		//容器
		public LinearLayout ll_homepage_channelnewitem_news_main;
		//news
		public ImageView iv_homepage_channelnewitem_news_img;//新闻图片
		public TextView tv_homepage_channelnewitem_news_title;//新闻标题
		public TextView tv_homepage_channelnewitem_news_scancount;//浏览量
		public TextView tv_homepage_channelnewitem_news_time;//发布时间
		public ImageView iv_homepage_channelnewitem_news_read;//浏览量图标
	}


	/**
	 * Child views of a plain news row: image, title, channel name and time inside a clickable
	 * container.
	 */
	static class NewsViewHolder {
		//容器
		public LinearLayout ll_homepage_newitem_news_main;
		//news
		public ImageView iv_homepage_newitem_news_img;//新闻图片
		public TextView tv_homepage_newitem_news_title;//新闻标题
		public TextView tv_homepage_newitem_news_name;//站点
		public TextView tv_homepage_newitem_news_time;//发布时间
	}

	//组图新闻 批量初始化控件(3图1行)
	static class PhotoNewsViewHolder {
		//容器
		LinearLayout ll_homepage_newitem_photonews_main;
		//photo
		TextView tv_homepage_newitem_photonews_title;//标题
		/**
		 * The three thumbnail slots. getView resizes them and resets their visibility on every
		 * bind.
		 */
		ImageView iv_homepage_newitem_photonews_one;//第一个图
		ImageView iv_homepage_newitem_photonews_two;//第二个图
		ImageView iv_homepage_newitem_photonews_three;//第三个图
		//news
		TextView tv_homepage_newitem_photonews_name;//媒体名
		TextView tv_homepage_newitem_photonews_time;//媒体时间

	}

	//频道组图新闻 批量初始化控件(3图1行)
	static class ChannelPhotoNewsViewHolder {
		//容器
		LinearLayout ll_homepage_channelnewitem_photonews_main;
		//photo
		TextView tv_homepage_channelnewitem_photonews_title;//标题
		/**
		 * The three thumbnail slots, sized and shown by the same rules as the other thumbnail
		 * rows.
		 */
		ImageView iv_homepage_channelnewitem_photonews_one;//第一个图
		ImageView iv_homepage_channelnewitem_photonews_two;//第二个图
		ImageView iv_homepage_channelnewitem_photonews_three;//第三个图
		//news
		ImageView iv_homepage_channelnewitem_photonews_read;//阅读量图标
		TextView tv_homepage_channelnewitem_photonews_scancount;//浏览量
		TextView tv_homepage_channelnewitem_photonews_time;//发布时间
	}

	/**
	 * Child views of an advert row. The image's height is derived from the item's imageSize at
	 * bind time.
	 */
	static class AdvertViewHolder {
		LinearLayout ll_homepage_newitem_adverter_main;//容器
		ImageView iv_homepage_newitem_adverter_img;//广告图
	}

	/**
	 * Click handler that shares one item. The share object is built once in the constructor from
	 * the given title, content, image and target URL with the VEDIO media kind, then reused on
	 * every click. As an inner class, it reads the adapter's fragment and share helper, and keeps
	 * the adapter reachable while a view holds it.
	 */
	class OnItemShareListener implements View.OnClickListener {

		private ShareObject mShareObject = null;

		public OnItemShareListener(String title, String content, String photourl, String targeturl) {
			mShareObject = new ShareObject(title, content, photourl, targeturl, MYSHARE_MEDIA.VEDIO);
		}

		@Override
		public void onClick(View v) {
			// When NetWorkUtil reports no network, only a short toast with the service_busy text
			// is shown and nothing is shared. Otherwise the share helper receives the object and
			// the fragment's activity.
			if (!NetWorkUtil.isNetWorkEnable()) {
				ToastUtil.showShort(fragment.getResources().getString(R.string.service_busy));
			} else {
				if (mShareObject != null && msShareUtils != null) {
					msShareUtils.setPlateformMy(mShareObject, fragment.getActivity());
				}
			}
		}
	}

	/**
	 * Child views of a video row. getView shows or hides them together depending on whether the
	 * video has a source URL and positive dimensions.
	 */
	static class VideoViewHolder {
		//视频标题
		TextView tv_homepage_newitem_video_title;
		//视频截图
		ImageView iv_video_screenshot;
		//操作图标
		ImageView iv_homepage_newitem_video_operation;
		//大容器
		LinearLayout ll_homepage_newitem_video_main;
		//时长
		TextView tv_homepage_newitem_video_time;

		/**
		 * Given the same layout params as the screenshot on every bind, so both share the computed
		 * height.
		 */
		RelativeLayout timeLayout;

		//线
		View line;

		//播放数
		TextView tvPlayCount;
		//点赞数量
		TextView tvLikeCount;
		//评论量
		TextView tvCommentCount;

	}
}
