/*
 * Shows news search results in a RecyclerView. getItemViewType maps each item's model type, and
 * for ordinary items its news type, to one of the layout constants. onCreateViewHolder and
 * onBindViewHolder then build and bind a SearchNewsViewHolder from the item_home_media layout.
 * Binding passes the news, activity, interactor, result view and keyword to the holder, and tags
 * the row with the news id, the news type, the position and a row type. setData replaces or
 * appends the backing list.
 */
package com.zenmelia.zenmelia.presenter.adapter.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.holder.SearchNewsViewHolder;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;

import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "SearchNewsAdapter";


    /**
     * View-type codes returned by getItemViewType; model types 1, 2, 3 and 5 map to the codes with
     * the same value.
     */
    public static final int INTEREST_BLOCK_LAYOUT = 1;//兴趣板块
    public static final int USER_LAYOUT = 2;
    public static final int HOT_BLOCK_LAYOUT = 3;
    public static final int NEWS_MEDIA_LAYOUT = 4;//单图、双图、三图、无图
    public static final int INTEREST_VIDEO = 5;//兴趣板块-视频
    public static final int NEWS_LAYOUT = 0;//普通新闻

    private List<News> mList;
    private Activity mActivity;
    private SearchInteractor mInteractor;
    private ISearchResultView mView;
    private String mKeyword;

    public SearchNewsAdapter(Activity activity, SearchInteractor interactor, ISearchResultView view, String keyword){
        this.mActivity = activity;
        this.mInteractor = interactor;
        this.mView = view;
        this.mKeyword = keyword;
    }

    /**
     * A refresh or the first call adopts the given list itself; otherwise the data is appended in
     * place. The caller notifies the RecyclerView.
     */
    public void setData(List<News> data, boolean isRefresh){
        if(mList == null || isRefresh){
            mList = data;
        }else {
            mList.addAll(data);
        }
    }

    /**
     * Worked cases: model type 2 gives USER_LAYOUT, and model type 4 with news type 2 gives
     * NEWS_LAYOUT. Model type 0 with news type 1 or 3 gives NEWS_MEDIA_LAYOUT, and so does any
     * other news type through the final return. NEWS_LAYOUT is therefore reached only for items
     * whose model type is not 1, 2, 3 or 5 and whose news type is 2.
     */
    @Override
    public int getItemViewType(int pos) {
        int type = mList.get(pos).getModelType();
        if(type == 1){
            return INTEREST_BLOCK_LAYOUT;
        }else if(type == 2){
            return USER_LAYOUT;
        }else if(type == 3){
            return HOT_BLOCK_LAYOUT;
        }else if(type == 5){
            return INTEREST_VIDEO;
        }else {
            // Only model types outside 1, 2, 3 and 5 reach this switch on the news type.
            switch (mList.get(pos).getType()){
                case 1:
                case 3:
                    return NEWS_MEDIA_LAYOUT;
                case 2:
                    return NEWS_LAYOUT;
            }
        }
        return NEWS_MEDIA_LAYOUT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewHolerView = null;
        RecyclerView.ViewHolder newsViewHolder = null;

        // Both branches inflate item_home_media and build a SearchNewsViewHolder, so every view
        // type yields the same holder class.
        if(viewType == NEWS_MEDIA_LAYOUT){
            viewHolerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_media, viewGroup, false);
            newsViewHolder = new SearchNewsViewHolder(viewHolerView, mOnItemClickListener);
        }else {
            viewHolerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_media, viewGroup, false);
            newsViewHolder = new SearchNewsViewHolder(viewHolerView, mOnItemClickListener);
        }
        return newsViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        News news = mList.get(pos);
        RecyclerView.ViewHolder newsViewHolder = null;
        int type = getItemViewType(pos);
        // The two branches bind the same way and differ only in the tag_type value. A non-media
        // row, such as model type 1 or an item with news type 2, is tagged 0. A media row is
        // tagged with its model type, so model type 4 with news type 3 is tagged 4.
        if(type != NEWS_MEDIA_LAYOUT){
            newsViewHolder = (SearchNewsViewHolder) viewHolder;
            ((SearchNewsViewHolder)newsViewHolder).bindData(news, mActivity, mInteractor,mView, mKeyword);
            viewHolder.itemView.setTag(R.id.tag_home_news_id, news.getId());
            viewHolder.itemView.setTag(R.id.tag_home_news_type, news.getType());
            viewHolder.itemView.setTag(R.id.tag_pos, pos);
            viewHolder.itemView.setTag(R.id.tag_type, 0);
        }else {
            newsViewHolder = (SearchNewsViewHolder) viewHolder;
            ((SearchNewsViewHolder)newsViewHolder).bindData(news, mActivity, mInteractor,mView, mKeyword);
            viewHolder.itemView.setTag(R.id.tag_home_news_id, news.getId());
            viewHolder.itemView.setTag(R.id.tag_home_news_type, news.getType());
            viewHolder.itemView.setTag(R.id.tag_pos, pos);
            viewHolder.itemView.setTag(R.id.tag_type, news.getModelType());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    private SearchNewsAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(SearchNewsAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Callback with an int id and the adapter position; it reaches holders only when they are
     * created, so set it before rows are built.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int id, int pos);
    }
}
