/*
 * Fills a RecyclerView with the user's liked news items, choosing a row layout for each item.
 * getItemViewType maps an item's model type and news type to one of six layout constants.
 * onCreateViewHolder gives every constant except NEWS_MEDIA_LAYOUT the same default layout and
 * holder. onBindViewHolder repeats that same test to decide which holder class to cast to, binds
 * the item with the activity, interactor and view, and tags the row with id, news type, position
 * and a type value for click handling.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.like;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.like.holder.MyLikeForumViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.me.like.holder.MyLikeMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;

import java.util.List;

public class MyLikeMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyLikeMediaAdapter";

    /**
     * Of these six view types, only NEWS_MEDIA_LAYOUT gets its own layout and holder; the other
     * five share item_home_default and MyLikeForumViewHolder.
     */
    public final static int NEWS_LAYOUT = 0;
    public final static int INTEREST_BLOCK_LAYOUT = 1;
    public final static int USER_LAYOUT = 2;
    public final static int HOT_BLOCK_LAYOUT = 3;
    public static final int NEWS_MEDIA_LAYOUT = 4;
    public static final int INTEREST_VIDEO = 5;

    private Activity mActivity;
    private UserInteractor mInteractor;
    private IMyLikeView mView;
    private List<News> mList;

    public MyLikeMediaAdapter(Activity activity, UserInteractor interactor, IMyLikeView view) {
        mActivity = activity;
        mInteractor = interactor;
        mView = view;
    }

    /**
     * The first call, or a refresh, replaces the list; any other call appends in place. The caller
     * is responsible for notifying the RecyclerView.
     */
    public void setData(List<News> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Model type is tested first and takes priority: an item with model type 1 and news type 2
        // maps to INTEREST_BLOCK_LAYOUT. Only when the model type is none of 1, 2, 3 or 5 does the
        // news type decide. For example, model type 0 with news type 2 maps to NEWS_LAYOUT, and
        // model type 0 with news type 1 maps to NEWS_MEDIA_LAYOUT.
        int type = mList.get(position).getModelType();
        if (type == 1) {
            return INTEREST_BLOCK_LAYOUT;
        }
        if (type == 2) {
            return USER_LAYOUT;
        }
        if (type == 3) {
            return HOT_BLOCK_LAYOUT;
        }
        if (type == 5) {
            return INTEREST_VIDEO;
        }

        int newsType = mList.get(position).getType();
        if (newsType == 2) {
            return NEWS_LAYOUT;
        }
        return NEWS_MEDIA_LAYOUT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType != NEWS_MEDIA_LAYOUT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false);
            // The listener is captured when the holder is created, so it has to be set before rows
            // are first laid out.
            holder = new MyLikeForumViewHolder(view, mOnItemClickListener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_media, parent, false);
            holder = new MyLikeMediaViewHolder(view, mOnItemClickListener);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News item = mList.get(position);
        // This test must stay identical to the one in onCreateViewHolder. If they differ, a holder
        // would be cast to the wrong class and fail with ClassCastException.
        if (getItemViewType(position) != NEWS_MEDIA_LAYOUT) {
            MyLikeForumViewHolder homeHolder = (MyLikeForumViewHolder) holder;
            homeHolder.bindData(item, mActivity, mInteractor, mView);

            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            // Default-layout rows always carry type tag 0, while media rows carry the item's model
            // type.
            holder.itemView.setTag(R.id.tag_type, 0);
        } else {
            MyLikeMediaViewHolder mediaHolder = (MyLikeMediaViewHolder) holder;
            mediaHolder.bindData(item, mActivity, mInteractor, mView);
            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            holder.itemView.setTag(R.id.tag_type, item.getModelType());
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int id, int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
