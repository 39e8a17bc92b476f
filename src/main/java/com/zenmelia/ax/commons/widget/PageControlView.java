/*
 * Row of page-indicator dots. generatePageControl rebuilds one ImageView per page, showing the
 * focused drawable at currentIndex and the normal drawable elsewhere. setCount and both drawable
 * setters must be called first. With a count of 0 the row is empty. A currentIndex outside
 * 0..count-1 leaves every dot unfocused.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageControlView extends LinearLayout {
	private Context context;

	private int count;

	private int page_indicator;
	private int page_indicator_focused;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void generatePageControl(int currentIndex) {
		// Clears the previous dots so repeated calls don't stack rows.
		removeAllViews();
		for (int i = 0; i < this.count; i++) {
			ImageView iv = new ImageView(this.context);
			if (currentIndex == i)
				iv.setImageResource(page_indicator_focused);
			else
				iv.setImageResource(page_indicator);
			// These params are replaced a few lines below; only the wrap-content params with
			// margins take effect.
			iv.setLayoutParams(new LinearLayout.LayoutParams(1,0));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, so spacing varies with screen density.
			layoutParams.leftMargin = 8;
			layoutParams.rightMargin = 8;
			iv.setLayoutParams(layoutParams);
			this.addView(iv);
		}
	}

	public int getPage_indicator() {
		return this.page_indicator;
	}

	public void setPage_indicator(int page_indicator) {
		this.page_indicator = page_indicator;
	}

	public int getPage_indicator_focused() {
		return this.page_indicator_focused;
	}

	public void setPage_indicator_focused(int page_indicator_focused) {
		this.page_indicator_focused = page_indicator_focused;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
