/*
 * Feeds forum search results into a RecyclerView, building every row from one layout and one
 * holder type. Callers pass results through setData, which either replaces the backing list or
 * appends to it. The RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder
 * to build the rows. Binding hands the forum, the activity, the keyword and the result view to the
 * holder, and tags the row with the forum's tid and its position.
 */
package com.zenmelia.zenmelia.presenter.adapter.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.holder.SearchForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;

import java.util.List;

public class SearchForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "SearchForumAdapter";

    private List<Forum> mList;
    private Activity mActivity;
    private ISearchResultView mView;
    private String mKeyword;

    public SearchForumAdapter(Activity activity, ISearchResultView view, String keyword){
        this.mActivity = activity;
        this.mView = view;
        this.mKeyword = keyword;
    }

    /**
     * On the first call, or on a refresh, the given list object itself becomes the backing list.
     * Later non-refresh calls append to that list in place, so 10 held rows plus 10 loaded rows
     * give a count of 20. This method does not notify the RecyclerView, so the caller must do that
     * after each call.
     */
    public void setData(List<Forum> data, boolean isRefresh){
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
        viewHolerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_forum, viewGroup, false);
        // The listener is read when each holder is created, so set it before rows are first built;
        // holders built earlier keep the value that was current then.
        searchForumViewHolder = new SearchForumViewHolder(viewHolerView, mOnItemClickListener);
        return searchForumViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        Forum forum = mList.get(pos);
        // The cast holds because onCreateViewHolder builds only SearchForumViewHolder instances.
        SearchForumViewHolder forumViewHolder = (SearchForumViewHolder) viewHolder;
        forumViewHolder.bindUser(forum, mView);
        forumViewHolder.bindNews(mActivity, forum, mKeyword);
        forumViewHolder.bindExt(forum);

        LogUtils.d(TAG, "tid:" + forum.getTid());
        // The tid and position are stored on the row view under these tag ids, so code that holds
        // only the view can read them back.
        viewHolder.itemView.setTag(R.id.tag_home_news_id, forum.getTid());
        viewHolder.itemView.setTag(R.id.tag_pos, pos);
    }

    @Override
    public int getItemCount() {
        // A null list, before any setData, counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    private SearchForumAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(SearchForumAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Callback that receives the clicked row view, a String id and the adapter position; each
     * holder gets it when created.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String id, int pos);
    }
}
