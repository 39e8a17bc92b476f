/*
 * Hosts the face pager and a page indicator inflated from scroll_face, and wires a
 * FacePagerAdapter into both. Taps flow from the grid through the adapter's listener to this
 * view's listener, and page changes update the tracked current page and the highlighted indicator
 * dot. setAdapter must run after construction, and setOnSelectFaceListener must be called before a
 * tap reaches it.
 */
package com.zenmelia.ax.commons.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenmelia.ax.commons.widget.PageControlView;
import com.zenmelia.zenmelia.R;

public class ScrollFace extends RelativeLayout {

	private ViewPager viewPager = null;
	private FacePagerAdapter mPagerAdapter;
	private PageControlView pageControlView = null;
	private int currentItem = 0;
	
	private OnSelectFaceListener mOnSelectFaceListener;
	public void setOnSelectFaceListener(OnSelectFaceListener listener) {
		this.mOnSelectFaceListener = listener;
	}
	
	public ScrollFace(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.scroll_face, this);

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		pageControlView = (PageControlView) this.findViewById(R.id.myPageControlView);
	}
	
	public FacePagerAdapter getAdapter() {
		return mPagerAdapter;
	}
	
	/**
	 * The indicator count is read from the adapter only once, here, so pages added later through
	 * change are not counted until setAdapter runs again.
	 */
	public void setAdapter(FacePagerAdapter mPagerAdapter) {
		this.mPagerAdapter = mPagerAdapter;
		mPagerAdapter.setOnSelectFaceListener(new FacePagerAdapter.OnSelectFaceListener() {
			@Override
			public void onSelectFaceListener(int pagePosition, int facePosition) {
				mOnSelectFaceListener.onSelectFaceListener(pagePosition, facePosition);
			}
		});
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		
		pageControlView.setGravity(Gravity.CENTER);
		//减少pageControl距离底部的距离
		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) pageControlView.getLayoutParams();
		// LayoutParams height is in pixels, so this is 22 px whatever the screen density.
		Params.height = 22;
		pageControlView.setLayoutParams(Params);
		//设置pageControl的数量
		pageControlView.setCount(mPagerAdapter.getCount());
		//设置pageControl 点的样式
		pageControlView.setPage_indicator(R.drawable.face_indicator);
		pageControlView.setPage_indicator_focused(R.drawable.face_indicator_focused);
		//初始化pageControl
		pageControlView.generatePageControl(0);
	}
	
	/**
	 * Edits the existing params objects in place, so both this view and the pager must already
	 * have layout params, or the assignment throws NullPointerException.
	 */
	public void setHeight(int height) {
		ViewGroup.LayoutParams la = this.getLayoutParams();
		la.height = height;
		
		ViewGroup.LayoutParams lap = viewPager.getLayoutParams();
		lap.height = height;
	}
	
	public void setWidth(int width) {
		ViewGroup.LayoutParams la = this.getLayoutParams();
		la.width = width;
		
		ViewGroup.LayoutParams lap = viewPager.getLayoutParams();
		lap.width = width;
	}
	
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Only records the value; the pager itself does not move to that page.
	 */
	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}
	
	public interface OnSelectFaceListener{
		void onSelectFaceListener(int pagePosition, int facePosition);
	}
	
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int pos) {}

		@Override
		public void onPageScrolled(int pos, float mPos, int mPo) {}

		@Override
		public void onPageSelected(int currentItem) {
			// Keeps currentItem in step with swipes and redraws the dots with the selected one
			// focused.
			ScrollFace.this.currentItem = currentItem;
			pageControlView.generatePageControl(currentItem);
		}

	}

}
