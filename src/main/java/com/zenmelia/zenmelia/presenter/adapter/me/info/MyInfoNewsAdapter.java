/*
 * Shows a mixed feed of News items on the user's info screen using two row layouts: a media layout
 * for items that end up as NEWS_MEDIA_LAYOUT, and a default layout for every other view type.
 * getItemViewType maps each item's model type, and then its type, onto the view-type constants.
 * onCreateViewHolder picks the holder class from that value, and onBindViewHolder repeats the same
 * check so it can cast and bind. Each bound row carries its id, type, position and a layout marker
 * as view tags, and its holder receives the click listener that was set before the holder was
 * created.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.info;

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
import com.zenmelia.zenmelia.presenter.adapter.me.info.holder.MyInfoDefaultViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.me.info.holder.MyInfoMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;

import java.util.List;

public class MyInfoNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyInfoNewsAdapter";

    /**
     * These are view-type codes; only NEWS_MEDIA_LAYOUT gets its own layout, and all the other
     * codes share the default one.
     */
    public static final int NEWS_LAYOUT = 0;
    public static final int INTEREST_BLOCK_LAYOUT = 1;
    public static final int USER_LAYOUT = 2;
    public static final int HOT_BLOCK_LAYOUT = 3;
    public static final int NEWS_MEDIA_LAYOUT = 4;
    public static final int INTEREST_VIDEO = 5;

    private Activity mActivity;
    private UserInteractor mInteractor;
    private IMyInfoView mView;

    /**
     * The adapter holds the caller's list by reference, so appended pages are added into that same
     * list object.
     */
    private List<News> mList;

    private OnItemClickListener mOnItemClickListener;


    public MyInfoNewsAdapter(Activity activity, UserInteractor interactor, IMyInfoView fragment) {
        this.mActivity = activity;
        this.mInteractor = interactor;
        this.mView = fragment;
    }


    /**
     * The list is replaced on refresh or when none is held, and otherwise the page is appended. No
     * notify call is made here, so callers must refresh the RecyclerView themselves.
     */
    public void setData(List<News> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            this.mList = list;
        } else {
            this.mList.addAll(list);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Model types 1, 2, 3 and 5 each map to their own code; any other model type, such as 0 or
        // 4, falls through to the type check below.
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

        // For example, modelType 0 with type 2 gives NEWS_LAYOUT and the default layout, while
        // modelType 0 with type 1 gives NEWS_MEDIA_LAYOUT.
        if (mList.get(position).getType() == 2) {
            return NEWS_LAYOUT;
        } else {
            return NEWS_MEDIA_LAYOUT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every view type except NEWS_MEDIA_LAYOUT, including the block, user and video codes,
        // uses the default holder and layout.
        if (viewType != NEWS_MEDIA_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false);
            holder = new MyInfoDefaultViewHolder(view, mOnItemClickListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_media, parent, false);
            holder = new MyInfoMediaViewHolder(view, mOnItemClickListener);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News item = mList.get(position);

        // The view type is derived again here so that the cast matches the holder class chosen in
        // onCreateViewHolder.
        if (getItemViewType(position) != NEWS_MEDIA_LAYOUT) {
            ((MyInfoDefaultViewHolder) holder).bindData(item, mActivity, mInteractor, mView);

            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            // Default rows are always tagged NEWS_LAYOUT, whatever their model type is.
            holder.itemView.setTag(R.id.tag_type, NEWS_LAYOUT);
        } else {
            ((MyInfoMediaViewHolder) holder).bindData(item, mActivity, mInteractor, mView);

            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            // Media rows are tagged with the item's raw model type rather than a layout constant.
            holder.itemView.setTag(R.id.tag_type, mList.get(position).getModelType());
        }
    }

    @Override
    public int getItemCount() {
        return (mList == null || mList.size() == 0) ? 0 : mList.size();
    }

    /**
     * Holders copy the listener when they are created, so it must be set before any rows are
     * built.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int resId, int pos);
    }
}
