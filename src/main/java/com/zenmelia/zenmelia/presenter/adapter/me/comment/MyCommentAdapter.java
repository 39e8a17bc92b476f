/*
 * Recycler adapter for the user's own comments. Every row uses the same layout and
 * MyCommentViewHolder. The model type only changes the layout constant passed to bindData and the
 * id stored as tag_home_news_id: forum comments use getIdExtra and all others use getId. setData
 * replaces the list on refresh and appends to it otherwise.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.me.Comment;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.comment.holder.MyCommentViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.comment.IMyCommentView;

import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyCommentAdapter";
    /**
     * These constants double as the model type values that getItemViewType checks for.
     */
    public static final int NEWS_MEDIA_LAYOUT = 1;
    public static final int NEWS_FORUM_LAYOUT = 2;
    public static final int NEWS_VIDEO_LAYOUT = 3;

    private List<Comment> mList;
    private Activity mActivity;
    private UserInteractor mInteractor;
    /**
     * Passed to each holder when it is created, so it must be set before the first holders are
     * made; later calls to setOnItemClickListener do not reach existing holders.
     */
    private OnItemClickListener mOnItemClickListener;
    private IMyCommentView mView;
    public MyCommentAdapter(Activity activity,UserInteractor interactor, IMyCommentView view) {
        mActivity = activity;
        mInteractor = interactor;
        mView = view;
    }


    @Override
    public int getItemViewType(int position) {
        // Any model type other than 2 or 3 falls back to the media layout. For example, a type of
        // 0 or 7 binds as NEWS_MEDIA_LAYOUT.
        int type = mList.get(position).getModelType();
        if (type == NEWS_FORUM_LAYOUT) {
            return NEWS_FORUM_LAYOUT;
        } else if (type == NEWS_VIDEO_LAYOUT) {
            return NEWS_VIDEO_LAYOUT;
        } else {
            return NEWS_MEDIA_LAYOUT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        View homeLayout;
        // All three branches inflate the same layout into the same holder class, so holders of
        // different view types look alike.
        switch (viewType) {
            case NEWS_FORUM_LAYOUT: {
                homeLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, parent, false);
                holder = new MyCommentViewHolder(homeLayout, mOnItemClickListener);
                break;
            }
            case NEWS_VIDEO_LAYOUT: {
                homeLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, parent, false);
                holder = new MyCommentViewHolder(homeLayout, mOnItemClickListener);
                break;
            }
            default: {
                homeLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, parent, false);
                holder = new MyCommentViewHolder(homeLayout, mOnItemClickListener);
            }
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Comment item = mList.get(position);
        // The view type is recomputed from the item rather than read from the holder, giving the
        // same result for the same position.
        int itemViewType = getItemViewType(position);
        MyCommentViewHolder homeHolder;
        switch (itemViewType) {
            case NEWS_VIDEO_LAYOUT: {
                homeHolder = (MyCommentViewHolder) holder;
                homeHolder.bindData(item,mActivity,mInteractor,mView,NEWS_VIDEO_LAYOUT);
                holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
                holder.itemView.setTag(R.id.tag_home_news_type, item.getModelType());
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, item.getModelType());
                break;
            }
            case NEWS_FORUM_LAYOUT: {
                homeHolder = (MyCommentViewHolder) holder;
                homeHolder.bindData(item,mActivity,mInteractor,mView,NEWS_FORUM_LAYOUT);
                // Forum comments tag the row with the extra id instead of the comment's own id.
                holder.itemView.setTag(R.id.tag_home_news_id, item.getIdExtra());
                holder.itemView.setTag(R.id.tag_home_news_type, item.getModelType());
                holder.itemView.setTag(R.id.tag_pos, position);
                // The constant 2 written here equals the model type, because this branch is
                // reached only when getModelType returns 2.
                holder.itemView.setTag(R.id.tag_type, NEWS_FORUM_LAYOUT);
                break;
            }
            default: {
                homeHolder = (MyCommentViewHolder) holder;
                homeHolder.bindData(item,mActivity,mInteractor,mView,NEWS_MEDIA_LAYOUT);
                holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
                holder.itemView.setTag(R.id.tag_home_news_type, item.getModelType());
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, item.getModelType());

            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while setData has never been called, so the list can be shown before any data
        // arrives.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        return mList.size();
    }

    public void setData(List<Comment> list, boolean isRefresh) {
        // Neither branch notifies the RecyclerView, so the caller has to do that after setData.
        // The list is stored as given, not copied.
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            // Appends into whichever list object an earlier call stored, so that caller's list
            // grows as well.
            mList.addAll(list);
        }
    }

    //点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int newsId, int newsType);
    }
}
