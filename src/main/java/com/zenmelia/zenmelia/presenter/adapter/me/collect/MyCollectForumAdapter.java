/*
 * Shows a list of Forum posts in a RecyclerView, each inflated from item_my_news_forum into a
 * MyForumViewHolder. The Activity and IMyCollectView given to the constructor are passed on during
 * binding, where the holder fills in the user part, the post body and the extra part in turn.
 * setData replaces or appends to the backing list, and the click listener reaches only holders
 * created after it is set.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.collect;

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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.holder.MyForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;

import java.util.List;

public class MyCollectForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyCollectForumAdapter";
    private List<Forum> mList;
    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    private IMyCollectView mView;

    public MyCollectForumAdapter(Activity activity, IMyCollectView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    /**
     * On refresh the given list becomes the backing list; otherwise the new posts are added to the
     * existing one in place. The whole list is logged each time, so a null list here makes the
     * toString call throw.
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
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news_forum, parent, false);
        RecyclerView.ViewHolder holder  = new MyForumViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // All three holder steps run on every bind, so a recycled holder has each part overwritten
        // for its new post.
        Forum item = mList.get(position);
        RecyclerView.ViewHolder forumHolder = holder;

        ((MyForumViewHolder) forumHolder).bindUser(item, mView);
        ((MyForumViewHolder) forumHolder).bindNews(mActivity, item);
        ((MyForumViewHolder) forumHolder).bindExt(item);

        LogUtils.d(TAG, "tid:" + item.getTid());

        // The post's tid, not a numeric id, is stored under tag_home_news_id, matching the String
        // tid in OnItemClickListener.
        holder.itemView.setTag(R.id.tag_home_news_id, item.getTid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has run, which keeps binding away from a null list.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String tid, int pos);
    }
}
