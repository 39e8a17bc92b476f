/*
 * Shows a list of category beans as selectable title rows. onCreateViewHolder inflates a row and
 * builds a MediaTypeViewHolder. onBindViewHolder marks the row at the select index as selected,
 * forwards row clicks to the item click listener, and passes the item, interactor and view to the
 * holder. setData, clear and setSelect change state without calling notify, so the caller must
 * refresh the adapter afterwards.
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
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.media.holder.MediaTypeViewHolder;
import com.zenmelia.zenmelia.presenter.iview.media.base.IMediaBase2View;

import java.util.ArrayList;
import java.util.List;

public class MediaTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MediaTypeAdapter";
    private List<CategoryMediaUserBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private UserInteractor mInteractor;
    private IMediaBase2View mView;
    private int select = 0;
    private Activity mActivity;

    public MediaTypeAdapter(Activity context, IMediaBase2View view, UserInteractor interactor) {
        mActivity = context;
        mInteractor = interactor;
        mView = view;
    }

    public CategoryMediaUserBean getItem(int position) {
        return mList.get(position);
    }

    /**
     * The first call stores the passed list object itself, and later calls append into that same
     * object, so entries pile up until clear is called.
     */
    public void setData(List<CategoryMediaUserBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_identity_type, parent, false);
        return new MediaTypeViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryMediaUserBean item = mList.get(position);
        MediaTypeViewHolder mediaHolder = (MediaTypeViewHolder) holder;

        // Selection comes from the index alone: with select set to 2, only the row bound at
        // position 2 is flagged. setSelected only sets the holder's flag, and bindData then paints
        // the look.
        if (position == select) {
            mediaHolder.setSelected(true);
        } else {
            mediaHolder.setSelected(false);
        }

        // The lambda captures the position at bind time, so the listener receives that index.
        mediaHolder.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });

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

    /**
     * Creating an empty list here means a following setData appends into this adapter-owned list
     * instead of adopting the caller's list.
     */
    public void clear() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
    }

    public int getSelect() {
        return select;
    }

    /**
     * No refresh happens here; the new index takes effect on the next bind.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, final int position);
    }
}
