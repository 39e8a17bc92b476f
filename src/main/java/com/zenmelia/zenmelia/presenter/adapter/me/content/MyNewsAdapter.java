/*
 * Shows News items in two row forms. getItemViewType turns each item's modelType and type into one
 * of six constants. onCreateViewHolder checks only for NEWS_MEDIA_LAYOUT, which gets the media
 * layout and MyNewsMediaViewHolder. Every other constant gets the default layout and
 * MyNewsForumViewHolder. onBindViewHolder repeats the same type test to cast the holder to the
 * matching class. It then tags the row with id, type, position and a row-kind value for the click
 * listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.content;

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
import com.zenmelia.zenmelia.presenter.adapter.me.content.holder.MyNewsForumViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.me.content.holder.MyNewsMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;

import java.util.List;

/**
 * 描述：新闻的Adapter
 */

public class MyNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "MyNewsAdapter";

    /**
     * These six values are returned by getItemViewType, but only NEWS_MEDIA_LAYOUT changes which
     * layout and holder are used.
     */
    public static final int NEWS_LAYOUT = 0;
    public static final int INTEREST_BLOCK_LAYOUT = 1;
    public static final int USER_LAYOUT = 2;
    public static final int HOT_BLOCK_LAYOUT = 3;
    public static final int NEWS_MEDIA_LAYOUT = 4;
    public static final int INTEREST_VIDEO = 5;

    private List<News> mList;
    private Activity mActivity;
    private UserInteractor mInteractor;
    private IContentManageView mView;

    private OnItemClickListener mOnItemClickListener;

    public MyNewsAdapter(Activity activity, UserInteractor interactor, IContentManageView view){
        mActivity = activity;
        mInteractor = interactor;
        mView = view;
    }

    /**
     * On refresh or first call the given list is kept by reference; otherwise it is appended to
     * the existing one, with no change notification.
     */
    public void setData(List<News> list, boolean isRefresh){
        if (mList == null || isRefresh){
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Model types 1, 2, 3 and 5 map straight to their constants. Any other model type falls
        // through to the item's type: type 2 gives NEWS_LAYOUT and anything else gives
        // NEWS_MEDIA_LAYOUT. For example, modelType 0 with type 1 returns 4 and gets the media
        // row, while modelType 5 returns 5 and gets the default row.
        int ModelType = mList.get(position).getModelType();
        if (ModelType == 1){
            return INTEREST_BLOCK_LAYOUT;
        } else if (ModelType == 2){
            return USER_LAYOUT;
        } else if (ModelType == 3){
            return HOT_BLOCK_LAYOUT;
        } else if (ModelType == 5){
            return INTEREST_VIDEO;
        } else {
            int type = mList.get(position).getType();
            if (type == 2){
                return NEWS_LAYOUT;
            } else {
                return NEWS_MEDIA_LAYOUT;
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        switch (viewType){
            case NEWS_MEDIA_LAYOUT:
                View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news_media,parent,false);
                holder = new MyNewsMediaViewHolder(views, mOnItemClickListener);
                break;
            // Covers NEWS_LAYOUT, INTEREST_BLOCK_LAYOUT, USER_LAYOUT, HOT_BLOCK_LAYOUT and
            // INTEREST_VIDEO alike.
            default:
                View viewers = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default,parent,false);
                holder = new MyNewsForumViewHolder(viewers, mOnItemClickListener);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News item = mList.get(position);
        // Recomputing the view type from the item keeps this cast consistent with the holder class
        // chosen in onCreateViewHolder.
        if (getItemViewType(position)!= NEWS_MEDIA_LAYOUT){
            MyNewsForumViewHolder homeViewHolder = (MyNewsForumViewHolder) holder;
            homeViewHolder.bindData(item, mActivity,mInteractor, mView);
            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type,item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            // Default rows always report 0 here, while media rows store the item's model type.
            holder.itemView.setTag(R.id.tag_type,0);
        } else {
            MyNewsMediaViewHolder mediaHolder = (MyNewsMediaViewHolder) holder;
            mediaHolder.bindData(item, mActivity, mInteractor,mView);
            holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type,item.getType());
            holder.itemView.setTag(R.id.tag_pos, position);
            holder.itemView.setTag(R.id.tag_type, item.getModelType());
        }
    }

    @Override
    public int getItemCount() {
        // A null list, the state before the first setData, yields zero rows.
        if (mList == null || mList.size() == 0){
            return 0;
        }
        return mList.size();
    }

    //为了设置点击事件instance
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 描述：新闻页的ViewHolder 点击事件接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int id, int pos);
    }
}
