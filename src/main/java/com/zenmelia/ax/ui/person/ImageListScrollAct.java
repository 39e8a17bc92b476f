/*
 * Shows a set of images in a WeiBoScrollImage pager backed by DaTuScrollPagerAdapter. It reads the
 * image strings, a start index and a name from the launching Intent and opens the pager at that
 * index.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.os.Bundle;

import com.zenmelia.ax.commons.widget.DaTuScrollPagerAdapter;
import com.zenmelia.ax.commons.widget.WeiBoScrollImage;
import com.zenmelia.zenmelia.R;

public class ImageListScrollAct extends Activity {
	private WeiBoScrollImage mWeiBoScrollImage;
	//多张图片
	private String[] imageArray;
	private String name;
	private DaTuScrollPagerAdapter mImageListScrollPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageArray = getIntent().getStringArrayExtra("imageArray");
		// Defaults to the first image, index 0, when the caller passes no current extra.
		int current = getIntent().getIntExtra("current", 0);
		name = getIntent().getStringExtra("name");
		setContentView(R.layout.weibo_image);
		mWeiBoScrollImage = (WeiBoScrollImage)findViewById(R.id.weibo_image);
		mImageListScrollPagerAdapter = new DaTuScrollPagerAdapter(this, imageArray, name);
		mWeiBoScrollImage.setAdapter(mImageListScrollPagerAdapter);
		mWeiBoScrollImage.setCurrentItem(current);
	}

	

}
