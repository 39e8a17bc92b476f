/*
 * Pages a list of face groups in a ViewPager, each page a GridView backed by FaceGridViewAdapter
 * over one inner list. A tap is reported to the registered listener as its page index and its
 * index within that page.
 */
package com.zenmelia.ax.commons.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenmelia.ax.bussiness.entity.bean.FaceBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class FacePagerAdapter extends PagerAdapter {
	
	private Context mContext;
	private List<List<FaceBean>> faceList;
	
	private OnSelectFaceListener mOnSelectFaceListener;
	public void setOnSelectFaceListener(OnSelectFaceListener listener) {
		this.mOnSelectFaceListener = listener;
	}
	
	public FacePagerAdapter(Context cx, List<List<FaceBean>> faceList) {
		this.mContext = cx;
		this.faceList = faceList;
	}
	
	/**
	 * Only swaps the reference; the pager sees the new pages once notifyDataSetChanged is called,
	 * and getItemPosition then forces every page to be rebuilt.
	 */
	public void change(List<List<FaceBean>> faceList) {
		this.faceList = faceList;
	}
	

	@Override
	public int getCount() {
		if (faceList != null)
			return faceList.size();
		else
			return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	// this is for keep view refresh
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager that no existing page keeps its place, so it destroys and
		// re-instantiates each one.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		GridView gridView = (GridView) mInflater.inflate(R.layout.face_gridview, null);
		FaceGridViewAdapter faceGridViewAdapter = new FaceGridViewAdapter(
				mContext, faceList.get(position));
		gridView.setAdapter(faceGridViewAdapter);
		container.addView(gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int itemPosition, long id) {
				// position is the page index captured when the page was built; the listener must
				// be set before any tap, since it is called without a null check.
				mOnSelectFaceListener.onSelectFaceListener(position, itemPosition);
			}
		});
		return gridView;
	}
	
	public interface OnSelectFaceListener{
		void onSelectFaceListener(int pagePosition, int facePosition);
	}

}
