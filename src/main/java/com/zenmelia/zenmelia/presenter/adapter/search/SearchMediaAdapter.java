/*
 * Shows media search results in a RecyclerView, building every row from one layout and binding it
 * with a SearchMediaViewHolder. setData replaces or appends the backing list. Binding passes the
 * media, keyword, result view and SearchInteractor to the holder, and tags the row with the user
 * id as a String, the media type and the position. It also records each bound holder by position
 * in a map that getViewHolderMap exposes to outside code.
 */
package com.zenmelia.zenmelia.presenter.adapter.search;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.holder.SearchMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "SearchMediaAdapter";

    private List<Media> mList;
    private ISearchResultView mView;
    private SearchInteractor mInteractor;
    private String mKeyword;

    public SearchMediaAdapter(String keyword, ISearchResultView view, SearchInteractor interactor){
        this.mView = view;
        this.mInteractor = interactor;
        this.mKeyword = keyword;
    }

    /**
     * A refresh or the first call adopts the given list itself; later calls append in place. The
     * RecyclerView is not notified here.
     */
    public void setData(List<Media> data, boolean isRefresh){
        if(mList == null || isRefresh){
            mList = data;
        }else {
            mList.addAll(data);
        }
    }

    /**
     * Holds the holder last bound at each position. RecyclerView reuses holders, so one holder
     * object can sit under several keys, and the entry for a position that scrolled away may point
     * to a holder now showing another row. The annotation silences the lint advice to use
     * SparseArray for Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, SearchMediaViewHolder> viewHolderMap = new HashMap<>();

    /**
     * Returns the live map itself, so the adapter and its callers see each other's changes.
     */
    public Map<Integer, SearchMediaViewHolder> getViewHolderMap(){
        return viewHolderMap;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewHolerView = null;
        RecyclerView.ViewHolder searchForumViewHolder = null;
        viewHolerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_media, viewGroup, false);
        searchForumViewHolder = new SearchMediaViewHolder(viewHolerView, mOnItemClickListener);
        return searchForumViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int pos) {
        Media media = mList.get(pos);
        SearchMediaViewHolder mediaViewHolder = (SearchMediaViewHolder) viewHolder;
        // put replaces any holder recorded earlier for this position.
        viewHolderMap.put(pos, mediaViewHolder);

        mediaViewHolder.bindData(media, mKeyword, mView, mInteractor);

        // String.valueOf makes the tag a String whatever type getUserId returns, matching the
        // String userId parameter of OnItemClickListener.
        viewHolder.itemView.setTag(R.id.tag_id, String.valueOf(media.getUserId()));
        viewHolder.itemView.setTag(R.id.tag_type, media.getType());
        viewHolder.itemView.setTag(R.id.tag_pos, pos);

    }

    @Override
    public int getItemCount() {
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(SearchMediaAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Callback with the user id, adapter position and media type; it is handed to each holder on
     * creation, so set it before rows are built.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String userId, int pos, int type);
    }
}
