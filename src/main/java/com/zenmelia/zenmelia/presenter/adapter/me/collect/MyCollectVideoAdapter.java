/*
 * Lists collected Video items in a RecyclerView using item_video_default and a
 * MyCollectVideoViewHolder. setData replaces or appends to the backing list, and onBindViewHolder
 * hands each video to its holder and tags the row with the video id and position. The click
 * listener is passed to holders when they are created.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.collect;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.collect.holder.MyCollectVideoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;

import java.util.List;

public class MyCollectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyCollectVideoAdapter";
    private List<Video> mList;
    private OnItemClickListener mOnItemClickListener;
    private IMyCollectView mView;

    public MyCollectVideoAdapter(IMyCollectView view) {
        this.mView = view;
    }

    /**
     * With no earlier list, even a non-refresh call just takes the given one; otherwise the new
     * page is appended to the current list in place.
     */
    public void setData(List<Video> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured here, so it must be set before the RecyclerView first creates
        // rows or those holders get null.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_default, parent, false);
        RecyclerView.ViewHolder holder = new MyCollectVideoViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Video item = mList.get(position);
        RecyclerView.ViewHolder videoHolder = holder;
        ((MyCollectVideoViewHolder) videoHolder).bindData(item);

        // Tags are reset on each bind because a recycled view keeps the tags of its previous row.
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_pos, position);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData has not run, keeping binding from touching a null list.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, int type);
    }
}
