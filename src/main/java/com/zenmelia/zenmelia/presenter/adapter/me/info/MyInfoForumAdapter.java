/*
 * Displays a list of Forum items in a RecyclerView, with every row built as a
 * MyInfoForumViewHolder from a single item layout. Callers pass in pages through setData, which
 * either replaces the held list or extends it. Each row is bound through the holder's user, news
 * and extra binding steps, and then gets its tid and position stored as view tags. Click handling
 * reaches the holders only through the listener that was captured when each holder was created.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.info;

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
import com.zenmelia.zenmelia.presenter.adapter.me.info.holder.MyInfoForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;

import java.util.List;

public class MyInfoForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyInfoForumAdapter";

    private Activity mActivity;
    private IMyInfoView mView;

    /**
     * The adapter holds the caller's list by reference, so appending a later page adds items into
     * that same list object.
     */
    private List<Forum> mList;

    private OnItemClickListener mOnItemClickListener;


    public MyInfoForumAdapter(Activity activity, IMyInfoView fragment) {
        this.mActivity = activity;
        this.mView = fragment;
    }

    /**
     * When isRefresh is true or no list is held yet, the list is replaced; otherwise the page is
     * appended. No change notification is sent here, so the caller must tell the RecyclerView to
     * refresh.
     */
    public void setData(List<Forum> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            this.mList = list;
        } else {
            this.mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news_forum, parent, false);
        // The listener is read only when a holder is created, so setOnItemClickListener must run
        // before rows are built; holders made earlier keep whatever listener was set at that time.
        return new MyInfoForumViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Forum item = mList.get(position);

        ((MyInfoForumViewHolder) holder).bindUser(item, mView);
        ((MyInfoForumViewHolder) holder).bindNews(mActivity, item);
        ((MyInfoForumViewHolder) holder).bindExt(item);

        LogUtils.d(TAG, "tid:" + item.getTid());

        // These tags let click handling recover the forum id and the row position from the row
        // view itself.
        holder.itemView.setTag(R.id.tag_home_news_id, item.getTid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        return (mList != null && mList.size() != 0) ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String tid, int pos);
    }
}
