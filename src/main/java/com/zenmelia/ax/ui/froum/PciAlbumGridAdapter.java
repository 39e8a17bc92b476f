/*
 * Grid adapter for a scanned local media album that draws each InfoImages entry as a square cell
 * sized for four columns. Each cell carries a check icon whose image follows the entry's chosen
 * flag. Images load through Glide without disk caching, from the thumbnail data when a thumbnail
 * exists and otherwise from the image's own data path. The three-argument constructor with source
 * "choice" hides the check icon for a pick-only mode.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.InfoImages;
import com.zenmelia.ax.commons.utils.GetPhotoUtil;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

//扫描出的媒体库
public class PciAlbumGridAdapter extends BaseAdapter {

	public static final String TAG = PciAlbumGridAdapter.class.getSimpleName();
	private Context context;
	private ArrayList<InfoImages> mData;
	private int mWidth;
	private int mHeight;
	private String mSource;

	public PciAlbumGridAdapter(Context context, ArrayList<InfoImages> data) {
		this.context = context;
		this.mData = data;
		// Screen width minus three times getPxFromDip(2), split four ways with integer division;
		// e.g. a width of 1080 and a result of 6 give (1080 − 18) / 4 = 265, used for both width
		// and height.
		mWidth = (GetPhotoUtil.getScreenWidth(context) - GetPhotoUtil.getPxFromDip(context, 2) * 3) / 4;
		mHeight = mWidth;
	}
	/** 满足于选择模式，此模式无对勾icon */
	public PciAlbumGridAdapter(Context context, ArrayList<InfoImages> data,String source) {
		this.context = context;
		this.mData = data;
		this.mSource = source;
		mWidth = (GetPhotoUtil.getScreenWidth(context) - GetPhotoUtil.getPxFromDip(context, 2) * 3) / 4;
		mHeight = mWidth;
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final InfoImages info = mData.get(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pic_album_item_grid, null);
			viewHolder = new ViewHolder();
			viewHolder.mFrm = (FrameLayout) convertView.findViewById(R.id.my_cloth_multi_upload_item_grid_frame);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.my_cloth_multi_upload_item_grid_img);
			viewHolder.mask = (RelativeLayout) convertView.findViewById(R.id.my_cloth_multi_upload_item_grid_mask);
			viewHolder.duigou = (ImageView) convertView.findViewById(R.id.duigou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only hides the icon; its image is still updated below from the chosen flag.
		if("choice".equals(mSource)){//满足于选择模式，此模式无对勾icon
			viewHolder.duigou.setVisibility(View.GONE);
		}
		// The two drawables mark a chosen versus an unchosen entry, read from the data on every
		// bind.
		if (info.isChoose()) {
			viewHolder.duigou.setImageResource(R.drawable.ic_multiupload_duiyoured);
		} else {
			viewHolder.duigou.setImageResource(R.drawable.ic_multiupload_duigouwhite);
		}
		// Fresh square LinearLayout params are set on every bind, so recycled cells keep the
		// computed size.
		viewHolder.mFrm.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mHeight));
		// A thumbnail, when present, is loaded instead of the full image path; both paths share
		// the same placeholder and error drawable.
		if (info.getThumbnails() != null) {
			Glide.with(FBApplication.getInstance())
				.load(info.getThumbnails().getData())
				.dontAnimate()
				.placeholder(R.drawable.homepage_jxtj_top_imgbg)
				.error(R.drawable.homepage_jxtj_top_imgbg)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(viewHolder.img);
		} else {
			Glide.with(FBApplication.getInstance())
				.load(info.get_data())
				.dontAnimate()
				.placeholder(R.drawable.homepage_jxtj_top_imgbg)
				.error(R.drawable.homepage_jxtj_top_imgbg)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(viewHolder.img);
		}
		return convertView;
	}

	class ViewHolder {
		FrameLayout mFrm;
		ImageView img;
		RelativeLayout mask;
		ImageView duigou;
	}

	/**
	 * Sets the chosen drawable on a holder directly without changing the entry's flag, so the next
	 * getView for that cell redraws it from isChoose().
	 */
	public void showDuiGou(ViewHolder holder) {
		holder.duigou.setImageResource(R.drawable.ic_multiupload_duiyoured);
	}
	
	
	
}
