/*
 * Callback contract a paging layout uses to report a released page, a newly selected page and a
 * completed initial fill.
 */
package com.zenmelia.zenmelia.common.widget.layoutManager.listener;

public interface OnViewPagerListener {
	/**
	 * 视频播放到底部
	 */
	void onPageRelease(boolean isNext, int position);
	/**
	 * 视频选中
	 * */
	void onPageSelected(int position, boolean isBottom);

	/**
	 * 数据填充完后，回调。
	 */
    void onInitComplete();
}
