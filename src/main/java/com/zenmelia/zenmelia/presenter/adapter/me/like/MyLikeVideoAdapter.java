/*
 * Fills a RecyclerView with the user's liked videos, using a single row layout. setData loads or
 * extends the list. onBindViewHolder hands each Video and the view to MyLikeVideoViewHolder and
 * tags the row with the video id and position. The listener from setOnItemClickListener is passed
 * to each holder when it is created.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.like;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.like.holder.MyLikeVideoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;

import java.util.List;

public class MyLikeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyLikeVideoAdapter";

    private IMyLikeView mView;
    private List<Video> mList;

    public MyLikeVideoAdapter(IMyLikeView view) {
        mView = view;
    }

    /**
     * The first call, or a refresh, replaces the list; any other call appends to the existing list
     * in place. The RecyclerView is not notified here, so the caller must do it.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_default, parent, false);
        // The holder captures the listener at this point, so it needs to be set before the first
        // layout pass.
        return new MyLikeVideoViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video item = mList.get(position);
        MyLikeVideoViewHolder videoHolder = (MyLikeVideoViewHolder) holder;
        videoHolder.bindData(item,mView);
        // These tags are what the holder reads back when the row is tapped.
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int id, int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
