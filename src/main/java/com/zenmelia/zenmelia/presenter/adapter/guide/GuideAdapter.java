/*
 * Pages a fixed list of prepared ImageViews in a ViewPager, one per page. Each page's key object
 * is its own ImageView. So isViewFromObject is a reference comparison, instantiateItem adds the
 * view at that position, and destroyItem removes that same list entry.
 */
package com.zenmelia.zenmelia.presenter.adapter.guide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private Context mContext;

    private Context getContext() {
        return mContext;
    }

    private List<ImageView> mImgViews;

    public GuideAdapter(Context context, List<ImageView> imgs) {
        this.mContext = context;
        this.mImgViews = imgs;
    }

    @Override
    public int getCount() {
        return mImgViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mImgViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mImgViews.get(position));
        return mImgViews.get(position);
    }

}
