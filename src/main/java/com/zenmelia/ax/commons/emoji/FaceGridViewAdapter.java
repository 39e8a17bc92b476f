/*
 * Feeds a grid with one image cell per face of the list, at the list's positions, each position
 * also serving as its item id. New cells are built once as a square ImageView about 32dp wide and
 * tall; a recycled cell only gets the face's drawable resource id and its title as content
 * description.
 */
package com.zenmelia.ax.commons.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenmelia.ax.bussiness.entity.bean.FaceBean;

import java.util.List;

/**
 * One page of the face picker: a grid cell with the image of each face.
 */
public class FaceGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<FaceBean> faceList;

	public FaceGridViewAdapter(Context context, List<FaceBean> faceList) {
		this.mContext = context;
		this.faceList = faceList;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return faceList == null ? 0 : faceList.size();
	}

	@Override
	public Object getItem(int position) {
		return faceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// 32dp in pixels, rounded to nearest: at density 2.0, 32*2+0.5 = 64.5 becomes 64.
			int size = (int) (32 * mContext.getResources().getDisplayMetrics().density + 0.5f);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		FaceBean face = faceList.get(position);
		imageView.setImageResource(face.getId());
		imageView.setContentDescription(face.getTitle());
		return imageView;
	}
}
