/*
 * Lists followed Block items, one item_my_forum row each, filled by MyForumViewHolder. setData
 * replaces or appends the list. onBindViewHolder fills the row and stores the block's fid on it.
 * The click listener reaches each holder only through its constructor, so it must be set before
 * rows are created.
 */
package com.zenmelia.zenmelia.presenter.adapter.user;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MyForumViewHolder;

import java.util.List;

/**
 *  我的关注版块适配器
 */

public class MyForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "MyForumAdapter";
    /**
     * Null until setData runs; on refresh it is the caller's own list.
     */
    private List<Block> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * With isRefresh true or no list yet, the list is replaced; otherwise items are appended, e.g.
     * 20 blocks plus 10 gives 30.
     */
    public void setData(List<Block> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_forum, parent, false);

        return new MyForumViewHolder(view, mOnItemClickListener);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Block item = mList.get(position);
        MyForumViewHolder myForumHolder = (MyForumViewHolder) holder;
        myForumHolder.bindData(item);
        // 传递数据给点击事件处理
        holder.itemView.setTag(R.id.tag_home_news_id, item.getFid());
    }



    @Override
    public int getItemCount() {
        // Returns 0 before any data is set.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    // 自定义item点击接口
    public interface OnItemClickListener {
        /**
         * 点击回调
         * @param view 点击的view
         * @param fid 对应版块ID
         */
        void onItemClick(View view, String fid);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
