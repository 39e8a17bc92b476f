/*
 * Lists recommended News items in a RecyclerView, inflating item_news_video_rec rows and binding
 * them through NewsVideoRecViewHolder. Each row is tagged with its item's id. setData replaces or
 * extends the list, and the click listener is handed to each holder when that holder is created.
 */
package com.zenmelia.zenmelia.presenter.adapter.news;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.holder.NewsVideoRecViewHolder;

import java.util.List;

public class NewsVideoRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NewsVideoRecAdapter";
    /**
     * Captured by each holder at creation, so setOnItemClickListener has to come before the list
     * first lays out rows.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<News> mList;

    /**
     * The first call or a refresh keeps the given list by reference, and later calls append into
     * that same list. Nothing is notified here, so the caller must refresh the adapter.
     */
    public void setData(List<News> list, boolean isRefresh) {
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
                .inflate(R.layout.item_news_video_rec, parent, false);
        RecyclerView.ViewHolder viewHolder = new NewsVideoRecViewHolder(view, mOnItemClickListener);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News item = mList.get(position);
        NewsVideoRecViewHolder newsVideoRecHolder = (NewsVideoRecViewHolder) holder;
        newsVideoRecHolder.bindData(item);
        // Only the id tag is set here, unlike the comment adapters, which also tag the user id and
        // position.
        holder.itemView.setTag(R.id.tag_id, item.getId());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
