/*
 * Shows a single Forum in a one-row RecyclerView and relays the row's pull-to-refresh and
 * load-more events to an outside listener. setData stores the forum and asks for a rebind.
 * onBindViewHolder then passes the forum, the view and the interactor to ForumInfoOVViewHolder. It
 * also installs a relay listener on the holder's SpringBackScrollView. That relay reads
 * myRefreshListener each time an event fires, so the outside listener can be set before or after
 * binding.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.scroll.SpringBackScrollView;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.holder.ForumInfoOVViewHolder;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoOVView;

public class ForumInfoOVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ForumInfoOVAdapter";

    private Forum forum;

    private IForumInfoOVView mView;

    /**
     * Read on every scroll event rather than copied at bind time, so replacing it takes effect
     * without a rebind; while it is null, refresh, load-more and width events are dropped.
     */
    private SpringBackScrollView.RefreshListener myRefreshListener;

    public SpringBackScrollView.RefreshListener getMyRefreshListener() {
        return myRefreshListener;
    }

    public void setMyRefreshListener(SpringBackScrollView.RefreshListener myRefreshListener) {
        this.myRefreshListener = myRefreshListener;
    }


    private ForumInteractor mInteractor;

    public ForumInfoOVAdapter(IForumInfoOVView view, ForumInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_info, parent, false);
        RecyclerView.ViewHolder holder = new ForumInfoOVViewHolder(view);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.d(TAG, "onBindViewHolder");
        Forum item = forum;
        // The adapter reports one row even before setData, so the first bind can arrive with no
        // forum; the row stays empty until setData's notifyDataSetChanged rebinds it.
        if (item == null) {
            return;
        }
        ForumInfoOVViewHolder newsComHolder = (ForumInfoOVViewHolder) holder;

        newsComHolder.bindData(item, mView, mInteractor);

        ((ForumInfoOVViewHolder) holder).getScrollView().setListener(new SpringBackScrollView.RefreshListener() {
            @Override
            public void startRefresh() {
                if (myRefreshListener != null) {
                    myRefreshListener.startRefresh();
                }
            }

            @Override
            public void loadMore() {
                if (myRefreshListener != null) {
                    myRefreshListener.loadMore();
                }
            }

            @Override
            public void setWidthX(int width) {
                if (myRefreshListener != null) {
                    myRefreshListener.setWidthX(width);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Fixed at one row whether or not a forum has been set; the missing-forum case is handled
        // in onBindViewHolder.
        return 1;

    }

    /**
     * Replaces the forum shown in the single row and forces a full rebind; passing null leaves the
     * row bound to nothing.
     */
    public void setData(Forum data) {
        this.forum = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String tid, String type, int position);
    }

}
