/*
 * Feeds a ViewPager with one full-screen page per image URL in mImgList, each page inflating the
 * image layout and loading its picture through Glide. instantiateItem adds the page to the
 * container and returns that same view as the page key. isViewFromObject compares that key by
 * identity, and destroyItem removes the view. Tapping an image closes the host activity.
 */
package com.zenmelia.ax.ui.carport;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

public class CarportIvsPagerAdapter extends PagerAdapter {
	private Context mContext;

	int mScreenWidth, mScreenHeight;

	// 要显示的图片地址
	ArrayList<String> mImgList;

	LayoutInflater mInflater;

	/**
	 * Keeps the caller's list reference. getCount reads its size on every call, so a null list
	 * fails there.
	 */
	public CarportIvsPagerAdapter(ArrayList<String> list, Context context) {
		mContext = context;
		mImgList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mImgList.size();
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View view = mInflater.inflate(
				R.layout.carport_pageradapter_carimgshow, container, false);

		// 初始化内容view中的图片控件
		final ImageView photoView = (ImageView) view
				.findViewById(R.id.item_pageradapter_carimgshow_photoview);

		Object temp = mImgList.get(position);
		final ProgressBar bar = (ProgressBar)view.findViewById(R.id.loaddingbar);

		String imgurl = (String) temp;
		
		// mContext must be an Activity, or this cast fails when the image is tapped.
		photoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((Activity) mContext).finish();
			}
		});
		// Loads through the application-wide Glide context, using the same default image while
		// loading and on failure, and caches the downloaded source on disk.
		Glide.with(FBApplication.getInstance())
		.load(imgurl)
				.placeholder(R.drawable.scoll_news_default_image)
				.error(R.drawable.scoll_news_default_image)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(photoView);

		// 一切准备好，添加进ViewPager中，完成PagerAdapter需要覆写的工作
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
