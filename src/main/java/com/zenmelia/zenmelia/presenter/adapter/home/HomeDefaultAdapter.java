/*
 * Renders a mixed home feed of News items, choosing one of several row layouts per item and
 * handing each holder the activity, interactor and view it needs to bind itself. getItemViewType
 * decides the layout first from the model type, then from the news type. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder repeats the same decision to cast
 * and bind the holder and to store position and type tags on the row view. addLike and addCom
 * change counters on a held News in place and redraw every row.
 */
package com.zenmelia.zenmelia.presenter.adapter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.base.NewsListInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.home.holder.HomeAdViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.home.holder.HomeDefaultViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.home.holder.HomeMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.base.INewsListView;

import java.util.List;

public class HomeDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "HomeDefaultAdapter";


    /**
     * View type codes returned by getItemViewType. The first three and INTEREST_VIDEO match model
     * type values 1, 2, 3 and 5, while NEWS_LAYOUT and NEWS_MEDIA_LAYOUT are chosen from the news
     * type.
     */
    public static final int INTEREST_BLOCK_LAYOUT = 1;
    public static final int USER_LAYOUT = 2;
    public static final int HOT_BLOCK_LAYOUT = 3;

    public static final int NEWS_LAYOUT = 0;
    public static final int NEWS_MEDIA_LAYOUT = 4;


    public static final int INTEREST_VIDEO = 5;


    /**
     * Passed to each holder when it is created, so it must be set before holders are first
     * created. Setting it later does not reach holders that already exist.
     */
    private OnItemClickListener mOnItemClickListener;

    private List<News> mList;

    private Activity mActivity;
    private NewsListInteractor mInteractor;
    private INewsListView mView;

    public HomeDefaultAdapter(Activity context, NewsListInteractor interactor, INewsListView iView) {
        this.mActivity = context;
        this.mInteractor = interactor;
        this.mView = iView;
    }

    /**
     * Appends when a list is already held and isRefresh is false; otherwise it keeps the given
     * list object itself. Neither path notifies the adapter, so the caller must.
     */
    public void setData(List<News> list, boolean isRefresh) {
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Model types 1, 2, 3 and 5 each get their own layout whatever the news type is. Any other
        // model type falls through to the news type: model type 0 with type 2 returns NEWS_LAYOUT
        // (0), and model type 4 with type 1 returns NEWS_MEDIA_LAYOUT (4).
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

        int newsType = mList.get(position).getType();


        if (newsType == 2) {
            return NEWS_LAYOUT;
        } else {
            return NEWS_MEDIA_LAYOUT;
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;
        // The four block types share the item_home_ad layout and HomeAdViewHolder, told apart only
        // by the code passed in. NEWS_LAYOUT has no case of its own and is served by the default
        // branch.
        switch (viewType) {
            case INTEREST_BLOCK_LAYOUT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ad, parent, false);
                holder = new HomeAdViewHolder(INTEREST_BLOCK_LAYOUT, view, mOnItemClickListener);
                break;
            case USER_LAYOUT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ad, parent, false);
                holder = new HomeAdViewHolder(USER_LAYOUT, view, mOnItemClickListener);
                break;
            case NEWS_MEDIA_LAYOUT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_media, parent, false);
                holder = new HomeMediaViewHolder(view, mOnItemClickListener);
                break;
            case HOT_BLOCK_LAYOUT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ad, parent, false);
                holder = new HomeAdViewHolder(HOT_BLOCK_LAYOUT, view, mOnItemClickListener);
                break;
            case INTEREST_VIDEO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ad, parent, false);
                holder = new HomeAdViewHolder(INTEREST_VIDEO, view, mOnItemClickListener);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false);
                holder = new HomeDefaultViewHolder(view, mOnItemClickListener);
        }

        return holder;


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        final News item = mList.get(position);

        // The view type is recomputed from the same item, so each cast matches the holder class
        // that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {

            case INTEREST_BLOCK_LAYOUT: {
                HomeAdViewHolder adInterestHolder = (HomeAdViewHolder) holder;
                adInterestHolder.bindData(item, mView);
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, 1);
                break;
            }

            case USER_LAYOUT: {
                HomeAdViewHolder adUserHolder = (HomeAdViewHolder) holder;
                adUserHolder.bindData(item, mView);
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, 2);
                break;
            }

            case NEWS_MEDIA_LAYOUT: {
                HomeMediaViewHolder mediaHolder = (HomeMediaViewHolder) holder;
                mediaHolder.bindData(item, mActivity, mInteractor, mView);
                // News rows also store the news id and news type as tags. The media row's tag_type
                // is the item's model type, while the other branches store a fixed code.
                holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
                holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, item.getModelType());
                break;
            }

            case HOT_BLOCK_LAYOUT: {
                HomeAdViewHolder adHotHolder = (HomeAdViewHolder) holder;
                adHotHolder.bindData(item, mView);
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, 3);
                break;
            }

            case INTEREST_VIDEO: {
                HomeAdViewHolder adVideoHolder = (HomeAdViewHolder) holder;
                adVideoHolder.bindData(item, mView);
                holder.itemView.setTag(R.id.tag_pos, position);
                holder.itemView.setTag(R.id.tag_type, 5);
                break;
            }


            default: {
                HomeDefaultViewHolder homeHolder = (HomeDefaultViewHolder) holder;
                homeHolder.bindData(item, mActivity, mInteractor, mView);
                holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
                holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
                holder.itemView.setTag(R.id.tag_pos, position);
                // Plain news rows tag their type as 0, the value of NEWS_LAYOUT.
                holder.itemView.setTag(R.id.tag_type, 0);
            }


        }
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (this.mList == null || this.mList.size() == 0) ? 0 : this.mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }




    public interface OnItemClickListener {
        void onItemClick(View view, int position, int pos);
    }

    /**
     * Toggles the like state of the first item with a matching id. The count is adjusted from the
     * old state before the flag flips, so isLike 0 with likeNum 7 becomes isLike 1 with likeNum 8.
     * Any non-zero isLike counts as liked and drops to 0 with one less like. An unknown id changes
     * nothing.
     */
    public void addLike(int id) {
        for (int i = 0; i < mList.size(); i++) {
            News n = mList.get(i);
            if (n.getId() == id) {
                n.setLikeNum(n.getLikeNum() + ((n.getIsLike() == 0) ? 1 : -1));
                n.setIsLike((n.getIsLike() == 0) ? 1 : 0);
                notifyDataSetChanged();
                return;
            }
        }

    }

    /**
     * Adds one to the comment count of the first item with a matching id and redraws every row. An
     * id that is not in the list leaves everything unchanged.
     */
    public void addCom(int id) {
        for (int i = 0; i < mList.size(); i++) {
            News n = mList.get(i);
            if (n.getId() == id) {
                n.setCommentNum(n.getCommentNum() + 1);
                notifyDataSetChanged();
                return;
            }
        }

    }
}
