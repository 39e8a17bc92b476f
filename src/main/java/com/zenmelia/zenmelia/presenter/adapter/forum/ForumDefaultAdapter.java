/*
 * Shows forum posts in a RecyclerView, with ForumDefaultViewHolder binding each post's user, news
 * content and extra parts in that order. The item click listener is handed to each holder when it
 * is created, so it must be set before rows appear. setData replaces or appends without notifying,
 * so the caller must refresh the view.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.holder.ForumDefaultViewHolder;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.INormalView;

import java.util.List;

public class ForumDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ForumDefaultAdapter";
    private List<Forum> mList;
    private OnItemClickListener mOnItemClickListener;
    private INormalView mView;
    private Activity mActivity;

    public ForumDefaultAdapter(Activity activity, INormalView view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * On the first call or a refresh, the given list is kept by reference; otherwise its items are
     * appended to the current list. The whole list is logged after each call.
     */
    public void setData(List<Forum> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG,mList.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_default, parent, false);
        // The listener is captured when the holder is made, so setting a new one later reaches
        // only holders created after that.
        return new ForumDefaultViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Forum item = mList.get(position);
        ForumDefaultViewHolder forumHolder = (ForumDefaultViewHolder) holder;
        forumHolder.bindUser(item, mView);
        forumHolder.bindNews(mActivity, item);
        forumHolder.bindExt(item);

        LogUtils.d(TAG, "tid:" + item.getTid());

        // Stores the post's tid and position on the item view under tag ids, where click handling
        // can read them.
        holder.itemView.setTag(R.id.tag_home_news_id, item.getTid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String tid, int position);
    }

}
