/*
 * Lists Media rows that have follow buttons, each bound through MediaUserAllViewHolder. As in the
 * category adapter, setData adopts the first list and then appends, clear empties it, and neither
 * calls notify. updateFollow changes the follow flag and fans count of the first item whose user
 * id matches, so a later bind shows the new values; it does not refresh the adapter either.
 */
package com.zenmelia.zenmelia.presenter.adapter.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.media.holder.MediaUserAllViewHolder;
import com.zenmelia.zenmelia.presenter.iview.user.IMediaUserAllView;

import java.util.ArrayList;
import java.util.List;

public class MediaUserAllRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MediaUserAllRightAdapter";
    private List<Media> mList;
    private OnItemClickListener mOnItemClickListener;
    private NewsInteractor mInteractor;
    private IMediaUserAllView mView;
    private Activity mActivity;

    public MediaUserAllRightAdapter(Activity context, IMediaUserAllView view, NewsInteractor interactor) {
        mActivity = context;
        mInteractor = interactor;
        mView = view;
    }

    public Media getItem(int position) {
        return mList.get(position);
    }

    /**
     * The first call keeps the caller's list object, and later calls append to it, so entries
     * accumulate until clear.
     */
    public void setData(List<Media> list) {
        if (mList == null) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_all, parent, false);
        return new MediaUserAllViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new click listener is set on each bind, and it captures the position at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });

        Media item = mList.get(position);
        MediaUserAllViewHolder mediaHolder = (MediaUserAllViewHolder) holder;
        // The holder receives the interactor and view so that its follow button can call the
        // follow service and check the token.
        mediaHolder.bindData(item, mInteractor, mView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void clear() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
    }

    /**
     * Only the first item with a matching user id is updated; the loop returns right after it, so
     * later duplicates keep their old values. Any nonzero isCollect counts as followed.
     */
    public void updateFollow(int userId, int isCollect) {
        for (int i = 0; i < mList.size(); i++) {
            Media m = mList.get(i);
            if (userId == m.getUserId()) {
                // The row shows the item's fans count, so a changed follow moves it by one.
                if ((m.getIsCollect() != 0) != (isCollect != 0)) {
                    // Example: an item with 10 fans and isCollect 0 becomes 11 after a call with
                    // 1. A repeated call with 1 leaves it at 11, because the state does not
                    // change.
                    m.setFansNum(m.getFansNum() + (isCollect != 0 ? 1 : -1));
                }
                m.setIsCollect(isCollect);
                return;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, final int position);
    }
}
