/*
 * Feeds a RecyclerView with Video items, inflating one card layout per row and handing the field
 * binding to MyContentVideoViewHolder. setData either replaces or extends the list.
 * onCreateViewHolder passes the listener held at that moment into each new holder.
 * onBindViewHolder stores the video id and position as view tags, which the holder reads back when
 * the row is clicked.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.content;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.content.holder.MyContentVideoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;

import java.util.List;

/**
 * 描述：视频的Adapter
 */

public class MyContentVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "MyContentVideoAdapter";

    private List<Video> mList;
    private IContentManageView mView;

    private OnItemClickListener mOnItemClickListener;

    public MyContentVideoAdapter(IContentManageView view){
        mView = view;
    }

    /**
     * On refresh, or before any list exists, the caller's list is kept by reference; otherwise the
     * new items are appended to that earlier list. The RecyclerView is not notified here.
     */
    public void setData(List<Video> list, boolean isRefresh){
        if (mList == null || isRefresh){
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_default,parent,false);
        MyContentVideoViewHolder holder = new MyContentVideoViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video item = mList.get(position);
        MyContentVideoViewHolder videoViewHolder = (MyContentVideoViewHolder) holder;
        videoViewHolder.bindData(item);
        // MyContentVideoViewHolder.onClick casts both tags to int, so the id stored here must be
        // an Integer.
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null list, the state before the first setData, counts as zero rows.
        if (mList == null || mList.size() == 0){
            return 0;
        }
        return mList.size();
    }

    //为了设置点击事件instance
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 描述：ViewHolder 点击事件接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int id, int pos);
    }
}
