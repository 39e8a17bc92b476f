/*
 * Builds each page in code as a black frame with a FIT_CENTER image loaded by Glide and a bottom
 * label of the author's name and page number. Labels of live pages are kept by position in
 * mNumberViews, added in instantiateItem and removed in destroyItem, so the change-number callback
 * can refresh the label of a page that still exists.
 */
package com.zenmelia.ax.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.zenmelia.R;

/**
 * Full-screen pages of a post's pictures ("大图"): each page shows one picture fitted to the
 * screen, with the author's name and "page/total" at the bottom. A tap on a picture closes the
 * viewer when it runs in an activity.
 */
public class DaTuScrollPagerAdapter extends PagerAdapter {

    private Context mContext;
    private String[] mImages;
    private String mName;
    private SparseArray<TextView> mNumberViews = new SparseArray<TextView>();

    private WeiBoScrollImage.ChangeNumber mChangeNumber = new WeiBoScrollImage.ChangeNumber() {
        @Override
        public void ChangeNumber(int num) {
            // A position whose page was destroyed or never built finds no label and is skipped.
            TextView numberView = mNumberViews.get(num);
            if (numberView != null) {
                numberView.setText(numberText(num));
            }
        }
    };

    public DaTuScrollPagerAdapter(Context context, String[] images, String name) {
        this.mContext = context;
        // A null array is treated as no images, so the pager shows zero pages.
        this.mImages = images == null ? new String[0] : images;
        this.mName = name;
    }

    /**
     * Told by the pager which page is now shown.
     */
    public WeiBoScrollImage.ChangeNumber getmChangeNumber() {
        return mChangeNumber;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view is also the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        page.setBackgroundColor(Color.BLACK);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Loaded with the application context, so the request does not follow an activity's
        // lifecycle; a failed load shows the default advert image, and the source data is cached
        // on disk.
        Glide.with(mContext.getApplicationContext()).load(mImages[position]).dontAnimate()
                .error(R.drawable.advert_default_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });

        TextView numberView = new TextView(mContext);
        numberView.setTextColor(Color.WHITE);
        // 12 dp of padding around the label, converted by the display density.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        numberView.setPadding(padding, padding, padding, padding);
        numberView.setText(numberText(position));
        page.addView(numberView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mNumberViews.put(position, numberView);

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mNumberViews.remove(position);
        container.removeView((View) object);
    }

    private String numberText(int position) {
        // Positions are 0-based, so the label counts from 1: page 2 of 5 with name "A" reads "A
        // 3/5", and a null or empty name leaves only "3/5".
        String number = (position + 1) + "/" + getCount();
        return mName == null || mName.length() == 0 ? number : mName + "  " + number;
    }
}
