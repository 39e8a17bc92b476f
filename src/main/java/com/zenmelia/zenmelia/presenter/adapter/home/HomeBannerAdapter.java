/*
 * Shows Banner items as image-plus-title rows in a RecyclerView and reports taps to an optional
 * listener with the row position and the banner's url. The caller supplies or extends the data
 * through setData and must then notify the adapter itself, because setData changes only the held
 * list.
 */
package com.zenmelia.zenmelia.presenter.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.model.bean.home.Banner;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.ViewHolder> {
    public static final String TAG = "HomeBannerAdapter";

    private OnItemClickListener mOnItemClickListener;

    private List<Banner> mList;

    /**
     * With isRefresh false and a list already held, the new items are appended to the held list.
     * Otherwise the given list object itself is kept, not copied, so later appends also change the
     * caller's list.
     */
    public void setData(List<Banner> list, boolean isRefresh) {
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Banner item = mList.get(position);

        String cover = item.getImg();
        ImageUtil.setImageUrlForSimpleDraweeView(cover, holder.mCover);

        holder.mTitle.setText(item.getTitle());


        // The lambda captures this bind's position and item and reads the listener only at tap
        // time, so a listener set after binding still gets taps.
        holder.itemView.setOnClickListener((view) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position, item.getUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (this.mList == null || this.mList.size() == 0) ? 0 : this.mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mCover;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.img_icon);
            mTitle = itemView.findViewById(R.id.txt_title);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String url);
    }

}
