/*
 * Feeds a RecyclerView with Video items, each shown through the item_my_video layout and a
 * MyVideoViewHolder. setData either replaces the backing list or appends to it, and that list is
 * read again on every bind. The click listener reaches a holder only when the holder is created,
 * so setOnItemClickListener must run before the first rows are laid out.
 */
package com.zenmelia.zenmelia.presenter.adapter.me;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.holder.MyVideoViewHolder;

import java.util.List;

public class MyVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyVideoAdapter";
    private List<Video> mList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and NullPointerException
     * if setData has never run.
     */
    public Video getItem(int pos) {
        return mList.get(pos);
    }

    /**
     * A first call or a refresh keeps the caller's list itself, so later appends write into that
     * same list; notifying the RecyclerView is left to the caller.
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
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_video, parent, false);
        RecyclerView.ViewHolder holder = new MyVideoViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Video item = mList.get(position);
        RecyclerView.ViewHolder myVideoHolder = holder;

        // Tags are set on every bind because a recycled view still carries the tags of the row it
        // showed before.
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_pos, position);

        ((MyVideoViewHolder) myVideoHolder).bindData(item);

    }

    @Override
    public int getItemCount() {
        // Yields 0 before any data is set, so an empty adapter is never asked to bind.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public void setOnItemClickListener(MyVideoAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id, int pos);
    }
}
