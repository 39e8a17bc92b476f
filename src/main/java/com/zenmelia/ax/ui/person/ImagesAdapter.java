/*
 * Feeds an AbsListView one ImageView per string in an array of image addresses, loading each
 * through Glide. The constructor decodes the placeholder drawable once, only to read its width and
 * height; these size every cell. getView rewrites each address into a loadable form before passing
 * it to Glide, with the same drawable as the error image.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.zenmelia.R;

public class ImagesAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Image addresses in display order; may be null, in which case getCount reports 0 and getView
	 * is never asked for a cell.
	 */
	private String[] imageArray;
	private Bitmap mBitmap;
	private int mBitmapWidth;
	private int mBitmapHeight;

	public ImagesAdapter(Context context, String[] imageArray) {
		mContext = context;
		this.imageArray = imageArray;
		mBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(
                R.drawable.weibo_implace));
		mBitmapWidth = mBitmap.getWidth();
		mBitmapHeight = mBitmap.getHeight();
	}

	@Override
	public int getCount() {
		return imageArray == null ? 0: imageArray.length;
	}

	@Override
	public Object getItem(int position) {
		return imageArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new AbsListView.LayoutParams(FBUtils.FBUtil.px2dip(mContext, mBitmapWidth),
                FBUtils.FBUtil.px2dip(mContext, mBitmapHeight)));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String imagePath=null;
		

		// Three address forms are handled. An address containing the literal "com/." has the
		// second piece of a regex split on that text appended to the fixed image host. An address
		// with backslashes has every backslash and space removed, e.g. "a\/b c.jpg" becomes
		// "a/bc.jpg". Anything else is used unchanged.
		if (imageArray[position].contains("com/.")){
			imagePath=imageArray[position].split("com/.")[1];
			imagePath="http://images.example"+imagePath;
		}else if(imageArray[position].contains("\\")){
			imagePath=imageArray[position].replaceAll("\\\\","");
			imagePath=imagePath.replace(" ", "");
		}else{
			imagePath=imageArray[position];
		}
		
	    // Loading with the application context ties requests to the application's lifecycle rather
	    // than the hosting Activity's. SOURCE keeps the downloaded original on disk, and
	    // dontAnimate shows the image without a fade.
	    Glide.with(FBApplication.getInstance()).load(imagePath).dontAnimate()
	    .error(R.drawable.weibo_implace)
	    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
		// The placeholder is recycled after the first cell; its width and height were kept in the
		// constructor, so later cells still get the right size.
		if (!mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
		return imageView;
	}
}
