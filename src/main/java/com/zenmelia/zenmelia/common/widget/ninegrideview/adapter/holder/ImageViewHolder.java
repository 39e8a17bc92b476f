/*
 * Holds one image cell of a nine-grid list. The setters must supply the parent list and a nonzero
 * column count before bindData, which waits for the parent's layout to size the thumbnail. Clicks
 * are passed on with the position stored in the clicked view's tag. imgOnClick opens the zoom
 * preview over the full-size URLs of every item in the list.
 */
package com.zenmelia.zenmelia.common.widget.ninegrideview.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static final String TAG = "ImageViewHolder";
    private SimpleDraweeView mImgView;
    private float mScale;
    private int mMaxCount;
    private int mRadius;
    private XRecyclerView mParent;
    private List<NineItem> mList;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public ImageViewHolder(View itemView) {
        super(itemView);
        this.mImgView = itemView.findViewById(R.id.item_nine_img);
    }

    public void setData(List<NineItem> list) {
        mList = list;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public void setMaxCount(int imgMaxCount) {
        this.mMaxCount = imgMaxCount;
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
    }

    public void setParent(XRecyclerView parent) {
        this.mParent = parent;
    }

    /**
     * Posting to the parent defers the read until after its next layout pass, when
     * getMeasuredWidth no longer returns 0. Each cell gets the parent width divided by mMaxCount:
     * a 1080 px list with mMaxCount 3 gives 360 px. setParent and a nonzero setMaxCount must come
     * first, because a count of 0 throws on the division.
     */
    public void bindData(NineItem item) {
        final String url = item.getThumUrl();
        final int[] width = new int[1];
        mParent.post(() -> {
            width[0] = mParent.getMeasuredWidth();
            ImageUtil.setNineImage(url, mImgView, width[0] / mMaxCount, mScale, mRadius);
        });
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The view must carry an Integer under R.id.tag_pos, because a missing tag fails when
            // it is unboxed.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_pos));
        }
    }

    private void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Collects getUrl of each item in list order, so position indexes both mList and the preview
     * list.
     */
    private void imgOnClick(int position) {
        ArrayList<String> paths = new ArrayList<>();
        for(NineItem info : mList) {
            paths.add(info.getUrl());
        }
        toZoomActivity(paths, position);
    }

    //跳转到预览页面
    private void toZoomActivity(ArrayList<String> list, int position) {
        ZoomableActivity.goToPage(BaseApplication.getContext(), list, position);
    }
}
