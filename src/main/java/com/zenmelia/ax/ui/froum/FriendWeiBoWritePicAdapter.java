/*
 * Grid adapter for a post editor's picture row with a fixed ten cells. Cell 0 shows an add icon;
 * cells 1 to 9 show the picture at index position − 1 of the supplied list, or a placeholder when
 * that index is past its end. Every cell click goes to the WeiBoPicCallback with the grid position
 * rather than the list index.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

public class FriendWeiBoWritePicAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> mWriteWeiboPicList = new ArrayList<String>();
	private String picUrl = null;

	public FriendWeiBoWritePicAdapter(Context ctx,
			ArrayList<String> writeWeiboPicList,
			WeiBoPicCallback callback) {
		mContext = ctx;
		// Only the list reference is kept, so later changes the caller makes to it show on the
		// next getView.
		mWriteWeiboPicList = writeWeiboPicList;
		mCallback = callback;
	}
	
	@Override
	public int getCount() {
		//返回10是因为加号图标+9张
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return mWriteWeiboPicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder = null;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = View.inflate(mContext,R.layout.adapter_writeweibo_pic_gridview, null);

			mHolder.mImgWriteWeiboPic = (ImageView) convertView
					.findViewById(R.id.write_weibo_pic);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		if (position == 0) {
			mHolder.mImgWriteWeiboPic.setImageResource(R.drawable.write_weibo_add_more);
			// A new listener is attached on every bind, so a recycled view always reports its
			// current position.
			mHolder.mImgWriteWeiboPic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCallback.click(v, position);
				}
			});
		} else {
			mHolder.mImgWriteWeiboPic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCallback.click(v, position);
				}
			});
			// Cell p shows list item p − 1. With 3 pictures, cells 1 to 3 load through Glide
			// without disk caching and cells 4 to 9 show the placeholder.
			if (mWriteWeiboPicList.size() > position - 1) {
				picUrl = mWriteWeiboPicList.get(position - 1);
				
				Glide.with(FBApplication.getInstance())
				.load(picUrl)
				.dontAnimate()
				.error(R.drawable.write_weibo_more)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(mHolder.mImgWriteWeiboPic);
			} else {
				mHolder.mImgWriteWeiboPic.setImageResource(R.drawable.write_weibo_more);
			}
		}
		return convertView;
	}

	class Holder {

		ImageView mImgWriteWeiboPic;
		
	}

	public interface WeiBoPicCallback {

		void click(View v, int postion);

	}
	
	/**
	 * Receives every cell click, including the add cell at position 0; only the constructor sets
	 * it.
	 */
	private WeiBoPicCallback mCallback;

}
