/*
 * Fills a RecyclerView with the user's liked forum posts, using one row layout per post and
 * MyForumViewHolder for each row. setData loads or extends the list. onBindViewHolder passes each
 * Forum to the holder's three bind methods in a fixed order, then stores the post id and the row
 * position as tags on the row view. When a row is tapped, the holder reads those tags back and
 * reports them to the listener registered here.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.like;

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
import com.zenmelia.zenmelia.presenter.adapter.me.like.holder.MyForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;

import java.util.List;

public class MyLikeForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyLikeForumAdapter";

    private Activity mActivity;
    private IMyLikeView mView;
    private List<Forum> mList;

    public MyLikeForumAdapter(Activity activity, IMyLikeView view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * On the first call, or whenever isRefresh is true, the given list replaces the current one.
     * Otherwise the items are appended in place, which also grows the list object an earlier call
     * passed in. Nothing notifies the RecyclerView here, so the caller must do that after each
     * call.
     */
    public void setData(List<Forum> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news_forum, parent, false);
        // Each holder receives the listener when it is created, so setOnItemClickListener has to
        // be called before rows are first laid out; setting it later does not reach holders that
        // already exist.
        return new MyForumViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Forum item = mList.get(position);
        MyForumViewHolder forumHolder = (MyForumViewHolder) holder;
        // bindUser must come before bindExt, because bindUser stores the view that the forum-name
        // click in bindExt calls into.
        forumHolder.bindUser(item, mView);
        forumHolder.bindNews(mActivity, item);
        forumHolder.bindExt(item);
        LogUtils.d(TAG, "tid:" + item.getTid());
        // MyForumViewHolder.onClick casts this tag to String, so the tid stored here must be a
        // String.
        holder.itemView.setTag(R.id.tag_home_news_id, item.getTid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String id, int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
