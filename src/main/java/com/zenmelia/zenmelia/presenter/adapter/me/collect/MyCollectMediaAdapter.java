/*
 * Shows collected News entries in a RecyclerView with two kinds of row: entries classed as media
 * use item_home_media with a MyCollectMediaViewHolder, and all others use item_home_default with a
 * MyCollectForumViewHolder. getItemViewType maps modelType to a layout constant first and
 * otherwise falls back on the news type; onCreateViewHolder and onBindViewHolder both rely on that
 * answer, so they must agree on which codes count as media. Binding hands each holder the
 * Activity, UserInteractor and IMyCollectView from the constructor, then tags the row with id,
 * news type, position and a type code.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.collect;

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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.holder.MyCollectForumViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.me.collect.holder.MyCollectMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;

import java.util.List;

public class MyCollectMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyCollectMediaAdapter";
    private List<News> mList;
    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    private UserInteractor mInteractor;
    private IMyCollectView mView;

    // item type
    public static final int NEWS_LAYOUT = 0;
    /**
     * Values 1, 2, 3 and 5 mirror the modelType codes that getItemViewType maps onto them.
     */
    public static final int INTEREST_BLOCK_LAYOUT = 1;
    public static final int USER_LAYOUT = 2;
    public static final int HOT_BLOCK_LAYOUT = 3;
    public static final int NEWS_MEDIA_LAYOUT = 4;
    public static final int INTEREST_VIDEO = 5;


    public MyCollectMediaAdapter(Activity activity, UserInteractor interactor, IMyCollectView view) {
        this.mActivity = activity;
        this.mInteractor = interactor;
        this.mView = view;
    }

    /**
     * Replacing keeps the caller's list itself; appending adds to the current list in place.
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
        // modelType is checked first, so an entry with modelType 1, 2, 3 or 5 never reaches the
        // news-type test, while modelType 4 or any other value falls through. For example
        // modelType 0 with type 2 gives NEWS_LAYOUT, and modelType 0 with type 1 gives
        // NEWS_MEDIA_LAYOUT.
        int modelType = mList.get(position).getModelType();
        if (modelType == 1) {
            return INTEREST_BLOCK_LAYOUT;
        } else if (modelType == 2) {
            return USER_LAYOUT;
        } else if (modelType == 3) {
            return HOT_BLOCK_LAYOUT;
        } else if (modelType == 5) {
            return INTEREST_VIDEO;
        }

        // news type 2 is a forum post
        int type = mList.get(position).getType();
        // Any other type, including unknown codes, is treated as media.
        if (type == 2) {
            return NEWS_LAYOUT;
        } else {
            return NEWS_MEDIA_LAYOUT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only NEWS_MEDIA_LAYOUT gets the media layout; the block, user and video types share the
        // default forum holder with NEWS_LAYOUT.
        if (viewType == NEWS_MEDIA_LAYOUT) {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_media, parent, false);
            holder = new MyCollectMediaViewHolder(view, mOnItemClickListener);
        }else {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false);
            holder = new MyCollectForumViewHolder(view, mOnItemClickListener);
        }

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News item = mList.get(position);
        // The cast below matches the holder made in onCreateViewHolder only while getItemViewType
        // gives the same answer for this position as when the holder was created.
        if (getItemViewType(position) == NEWS_MEDIA_LAYOUT) {
            RecyclerView.ViewHolder mediaViewHolder = holder;
            ((MyCollectMediaViewHolder) mediaViewHolder).bindData(item, mActivity, mInteractor, mView);

            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            // Media rows store the entry's real modelType as tag_type.
            holder.itemView.setTag(R.id.tag_type, item.getModelType());
        } else {
            RecyclerView.ViewHolder homeViewHolder = holder;
            ((MyCollectForumViewHolder) homeViewHolder).bindData(item, mActivity, mInteractor, mView);

            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            // Default rows store NEWS_LAYOUT as tag_type whatever their modelType, so this tag
            // does not tell block, user or video rows apart from plain news rows.
            holder.itemView.setTag(R.id.tag_type, NEWS_LAYOUT);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, int type);
    }
}
