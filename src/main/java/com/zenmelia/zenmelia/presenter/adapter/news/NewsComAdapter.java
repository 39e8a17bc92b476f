/*
 * Shows a list of NewsComment items in a RecyclerView, one NewsComViewHolder per row, each
 * inflated from item_news_com. Each bind hands the comment, the view and the interactor to the
 * holder, then stores the comment's id, comment id and position as tags on the row view. setData
 * replaces or extends the list. addData, removeData and addReply change single rows.
 */
package com.zenmelia.zenmelia.presenter.adapter.news;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.holder.NewsComViewHolder;
import com.zenmelia.zenmelia.presenter.iview.news.base.IBaseNewsInfoView;

import java.util.List;

public class NewsComAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NewsComAdapter";
    /**
     * Handed to each holder when it is created, so a listener set after holders exist does not
     * reach those holders.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<NewsComment> mList;
    private IBaseNewsInfoView mView;
    private NewsInteractor mInteractor;
    public NewsComAdapter(IBaseNewsInfoView view, NewsInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * Replaces the list on the first call or when isRefresh is true, and otherwise appends to the
     * current list. The caller's list is kept by reference, so a later append changes that same
     * object. No notify call is made here.
     */
    public void setData(List<NewsComment> list, boolean isRefresh) {
        if (mList==null||isRefresh) {
            mList = list;
        }else {
            mList.addAll(list);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_com, parent, false);
        RecyclerView.ViewHolder viewHolder = new NewsComViewHolder(view, mOnItemClickListener);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tags let code holding only the row view read its ids and the position it had when it
        // was bound.
        NewsComment item = mList.get(position);
        NewsComViewHolder newsComHolder = (NewsComViewHolder) holder;
        newsComHolder.bindData(item, mView, mInteractor);
        holder.itemView.setTag(R.id.tag_id,item.getId());
        holder.itemView.setTag(R.id.tag_user_id,item.getCommentId());
        holder.itemView.setTag(R.id.tag_pos,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData runs.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id ,int userId, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Inserts at list index position but notifies from position + 1. Example: position 2 in a list
     * of 5 puts the item at index 2, then notifies an insert at 3 and a change of 6 - 2 = 4 rows
     * from 3, so the following rows rebind and get fresh position tags.
     */
    public void addData(NewsComment data, int position) {
        int pos = position + 1;
        mList.add(position, data);
        notifyItemInserted(pos);
        //刷新添加位置以后的项目 标记位置
        LogUtils.d(TAG, "add:"+position+"\nsize:"+mList.size()+"\npos:"+pos+"\nitem:"+(mList.size() - pos));
        notifyItemRangeChanged(pos, mList.size() - position);
    }

    /**
     * Uses the same shift as addData. Example: removing index 2 from 6 items notifies a removal at
     * 3 and a change of 5 - 2 = 3 rows starting at 3.
     */
    public void removeData(int position) {
        int pos = position + 1;
        mList.remove(position);
        notifyItemRemoved(pos);
        //刷新添加位置以后的项目 标记位置
        LogUtils.d(TAG, "remove:"+position+"\nsize:"+mList.size()+"\npos:"+pos+"\nitem:"+(mList.size() - pos));
        notifyItemRangeChanged(pos, mList.size() - position);
    }

    /**
     * Acts only when the holder is a NewsComViewHolder, and position must be a valid index into
     * mList.
     */
    public void addReply(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsComViewHolder) {
            NewsComment item = mList.get(position);
            NewsComViewHolder newsComHolder = (NewsComViewHolder) holder;
            newsComHolder.addReply(item);
        }
    }
}
