/*
 * Shows a user's Forum posts, one item_personal_forum row each. onBindViewHolder passes the view
 * interface and the activity to the holder's bindNews, then calls bindExt. It also tags the row
 * with the post's tid and its list position. setData replaces or appends the list. The click
 * listener goes to each holder at creation, so it must be set before rows are made.
 */
package com.zenmelia.zenmelia.presenter.adapter.user;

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
import com.zenmelia.zenmelia.presenter.adapter.user.holder.PersonalForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalForumView;

import java.util.List;

/**
 *  个人论坛动态
 */

public class PersonalForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public static final String TAG = "PersonalForumAdapter";
    /**
     * Null until setData runs; on refresh it is the caller's own list object.
     */
    private List<Forum> mList;
    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    private IPersonalForumView mView;

    public PersonalForumAdapter(IPersonalForumView view, Activity activity) {
        mActivity = activity;
        mView = view;
    }

    /**
     * Replaces the list on refresh or first call and otherwise appends; the adapter is not
     * notified here.
     */
    public void setData(List<Forum> list, boolean isRefresh) {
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
                .inflate(R.layout.item_personal_forum, parent, false);

        return new PersonalForumViewHolder(view, mOnItemClickListener);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Forum item = mList.get(position);
        PersonalForumViewHolder forumHolder = (PersonalForumViewHolder) holder;
        forumHolder.bindNews(mView, mActivity, item);
        forumHolder.bindExt(item);
        LogUtils.d(TAG, "tid:" + item.getTid());
        holder.itemView.setTag(R.id.tag_home_news_id, item.getTid());
        // The stored position is the one at bind time, and it is rewritten each time the row is
        // bound again.
        holder.itemView.setTag(R.id.tag_pos, position);


    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been set.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }


    public interface OnItemClickListener {
        /**
         * 点击回调
         * @param view 点击的view
         * @param tid 对应帖子ID
         * @param position 列表位置
         */
        void onItemClick(View view, String tid, int position);
    }

    /**
     * Holders already created keep their old listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
