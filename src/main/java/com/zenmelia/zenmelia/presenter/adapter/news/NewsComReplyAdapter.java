/*
 * Shows the replies to one comment as NewsComment rows in a RecyclerView, each inflated from
 * item_news_reply and bound by a NewsReplyViewHolder. The comment user id given at construction
 * goes to every bind along with the view and the interactor. Each row is tagged with the item's
 * id, comment id and position. Data arrives through setData, and addData and removeData change
 * single rows, notifying with an index shifted by one.
 */
package com.zenmelia.zenmelia.presenter.adapter.news;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.holder.NewsReplyViewHolder;
import com.zenmelia.zenmelia.presenter.iview.news.INewsReplyView;

import java.util.List;

public class NewsComReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NewsComReplyAdapter";
    /**
     * Passed into each holder at creation, so it must be set before the first holders are made for
     * them to see it.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<NewsComment> mList;
    private INewsReplyView mView;
    private NewsInteractor mInteractor;
    /**
     * Fixed for the adapter's life and passed unchanged to every row's bind.
     */
    private int mCommentUserId;

    public NewsComReplyAdapter(int commentUserId, INewsReplyView view, NewsInteractor interactor) {
        mView = view;
        mInteractor = interactor;
        mCommentUserId = commentUserId;
    }

    /**
     * list must not be null, because it is logged before anything else. Replaces on the first call
     * or on refresh, and otherwise appends into the list kept by reference. The RecyclerView is
     * not notified here.
     */
    public void setData(List<NewsComment> list, boolean isRefresh) {
        LogUtils.d(TAG, list.toString());
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_reply, parent, false);
        RecyclerView.ViewHolder viewHolder = new NewsReplyViewHolder(view, mOnItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsComment item = mList.get(position);
        NewsReplyViewHolder newsReplyHolder = (NewsReplyViewHolder) holder;
        LogUtils.d(TAG, item.toString());
        newsReplyHolder.bindData(item, mView, mInteractor, mCommentUserId);
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_user_id, item.getCommentId());
        // Rebinding refreshes this position tag, which is why inserts and removals also notify a
        // range change after the affected row.
        holder.itemView.setTag(R.id.tag_pos, position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id, int userId, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Example: position 0 in a list of 3 inserts at index 0, then notifies an insert at 1 and a
     * change of 4 - 0 = 4 rows starting at 1.
     */
    public void addData(NewsComment data, int position) {
        int pos = position + 1;
        mList.add(position, data);
        notifyItemInserted(pos);
        //刷新添加位置以后的项目 标记位置
        LogUtils.d(TAG, "remove:" + position + "\nsize:" + mList.size() + "\npos:" + pos + "\nitem:" + (mList.size() - pos));
        notifyItemRangeChanged(pos, mList.size() - position);
    }

    /**
     * Example: removing index 1 from 4 items leaves 3, then notifies a removal at 2 and a change
     * of 3 - 1 = 2 rows starting at 2.
     */
    public void removeData(int position) {
        int pos = position + 1;
        mList.remove(position);
        notifyItemRemoved(pos);
        //刷新添加位置以后的项目 标记位置
        LogUtils.d(TAG, "remove:" + position + "\nsize:" + mList.size() + "\npos:" + pos + "\nitem:" + (mList.size() - pos));
        notifyItemRangeChanged(pos, mList.size() - position);
    }
}
