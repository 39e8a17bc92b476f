/*
 * Shows video search results in a RecyclerView using the single item_video_default row layout.
 * setData replaces or appends the backing list. Binding hands each video and the search result
 * view to a SearchVideoViewHolder, then tags the row with the video id and its position. The click
 * listener goes to each holder as it is created.
 */
package com.zenmelia.zenmelia.presenter.adapter.search;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.holder.SearchVideoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;

import java.util.List;

public class SearchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "SearchVideoAdapter";

    private List<Video> mList;
    private ISearchResultView mView;

    public SearchVideoAdapter(ISearchResultView view){
        this.mView = view;
    }

    /**
     * The first call or a refresh adopts the given list object; later calls append to it in place,
     * so 10 rows plus 10 more give a count of 20. The RecyclerView is not notified here.
     */
    public void setData(List<Video> data, boolean isRefresh){
        if(mList == null || isRefresh){
            mList = data;
        }else {
            mList.addAll(data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewHolerView = null;
        RecyclerView.ViewHolder searchForumViewHolder = null;
        viewHolerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_default, viewGroup, false);
        // The listener is captured at creation, so holders built before setOnItemClickListener
        // keep the earlier value.
        searchForumViewHolder = new SearchVideoViewHolder(viewHolerView, mOnItemClickListener);
        return searchForumViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        Video video = mList.get(pos);
        // The cast holds because onCreateViewHolder builds only SearchVideoViewHolder instances.
        SearchVideoViewHolder videoViewHolder = (SearchVideoViewHolder) viewHolder;
        videoViewHolder.bindData(video, mView);

        // The video id and position are stored on the row view under these tag ids, so code
        // holding only the view can read them back.
        viewHolder.itemView.setTag(R.id.tag_id, video.getId());
        viewHolder.itemView.setTag(R.id.tag_pos, pos);
    }

    @Override
    public int getItemCount() {
        // Before any setData the list is null, which counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(SearchVideoAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Callback with the clicked view, an int video id and the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int id, int pos);
    }
}
