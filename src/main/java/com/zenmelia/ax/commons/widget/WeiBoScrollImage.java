/*
 * Auto-scrolling image carousel built on a ViewPager inflated from scroll_image. start creates a
 * single-thread scheduler whose ScrollTask advances currentItem modulo the adapter's page count
 * and posts a message. The Handler then moves the pager on the thread that created the view.
 * Manual swipes write the selected page back into currentItem, so the timer continues from there,
 * and pass it to the DaTuScrollPagerAdapter's ChangeNumber callback. setAdapter must come before
 * start, and stop after it.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenmelia.zenmelia.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WeiBoScrollImage extends RelativeLayout {
	private ViewPager viewPager = null;
	private ScheduledExecutorService scheduledExecutorService;
	private int currentItem = 0;
	private PagerAdapter mPagerAdapter;

	public WeiBoScrollImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		        .inflate(R.layout.scroll_image, this);
		// 获取布局文件中的组件
		viewPager = (ViewPager) findViewById(R.id.viewpager);

	}

	public void setAdapter(PagerAdapter mPagerAdapter) {
		this.mPagerAdapter = mPagerAdapter;
		viewPager.setAdapter(mPagerAdapter);

		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * Edits the existing params in place without requesting layout, so the view must already have
	 * params. The new height applies at the next layout pass.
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

	public void start(long initialDelay, long period) {
		// Each call replaces the field, so call stop before starting again; stop only shuts down
		// the latest scheduler.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), initialDelay, period,
		        TimeUnit.MILLISECONDS);
	}

	public void stop() {
		// Shutdown cancels further periodic runs. It throws NullPointerException if start was
		// never called.
		scheduledExecutorService.shutdown();
	}

	public int getCurrentItem() {
		return this.currentItem;
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
		this.viewPager.setCurrentItem(currentItem);
	}

	public interface ChangeNumber {
		public void ChangeNumber(int num);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread constructing the view, which keeps
	 * pager changes off the timer thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentItem);
		}
	};

	private class ScrollTask implements Runnable {

		public void run() {
			synchronized (viewPager) {
				try {
					// With 3 pages, item 2 wraps to 0. An empty adapter throws
					// ArithmeticException, which is caught here; this also keeps the periodic task
					// from being cancelled by an escaping exception.
					currentItem = (currentItem + 1) % mPagerAdapter.getCount();
					handler.obtainMessage().sendToTarget();
				} catch (Exception e) {
				}
			}
		}

	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
			// Stores the swiped-to page so the next timer tick moves on from it rather than
			// jumping back.
			currentItem = position;
			try {
				// For any other adapter type, the cast fails and is only logged; currentItem has
				// already been updated.
				DaTuScrollPagerAdapter dpa = (DaTuScrollPagerAdapter) mPagerAdapter;
				dpa.getmChangeNumber().ChangeNumber(position);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
