/*
 * Shows each photo's URL as a cropped image cell, one per list entry. Cells are ImageViews built
 * in code and reused when the grid passes one back. Glide loads each image, showing the same
 * background picture while it loads and when it fails.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarportPicsBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

/**
 * The photos of a series as a grid of thumbnails (the list's small images, "_m").
 */
public class CarportPicsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarportPicsBean> mList;

    public CarportPicsAdapter(Context context, List<CarportPicsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getItem and getView index mList directly.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only an ImageView is reused; any other view passed back is ignored and a new cell is
        // built.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            // The 80dp height converted to pixels, e.g. a density of 3.0 gives 240 px. The width
            // fills the column, and CENTER_CROP fills the cell by cropping the image's edges.
            int height = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused view replaces Glide's earlier request for that view, so a recycled
        // cell does not end up with the previous photo. The application context ties the load to
        // the app rather than to the screen, and SOURCE keeps the downloaded original on disk.
        Glide.with(FBApplication.getInstance())
                .load(mList.get(position).getPhotourl()).dontAnimate()
                .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                .error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        return imageView;
    }
}
