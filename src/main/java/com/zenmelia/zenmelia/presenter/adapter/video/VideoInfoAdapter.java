/*
 * Binds full video rows that play through a single TXVodPlayer shared by the adapter. setData
 * installs the list and the player together. Each bind gives the holder the video, view,
 * interactor, player and position, and records the holder under its position in viewHolderMap.
 * Callers can then reach the holder for a position through getViewHolderMap. Rows are also tagged
 * with the video id and position.
 */
package com.zenmelia.zenmelia.presenter.adapter.video;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.holder.VideoInfoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoInfoScrollView;
import com.tencent.rtmp.TXVodPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VideoInfoAdapter";
    private IVideoInfoScrollView mView;
    private VideoInteractor mInteractor;
    private TXVodPlayer mPlayer;
    /**
     * Maps an adapter position to the holder last bound there. Each bind overwrites the entry for
     * its position.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, VideoInfoViewHolder> viewHolderMap = new HashMap<>();
    private List<Video> mList;
    private OnItemClickListener mOnItemClickListener;

    public VideoInfoAdapter(IVideoInfoScrollView view, VideoInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /***
     * 给数据
     * @param list
     * @param isRefresh
     */
    public void setData(List<Video> list, boolean isRefresh, TXVodPlayer player) {
        // Appends only when a list is already held and this is not a refresh, otherwise it
        // replaces the list. The player is replaced on every call, including appends.
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
        mPlayer = player;
    }

    /**
     * Returns the adapter's own map, so changes made through it affect the adapter.
     */
    public Map<Integer, VideoInfoViewHolder> getViewHolderMap() {
        return viewHolderMap;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_info, parent, false);
        return new VideoInfoViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video item = mList.get(position);
        // 先调用绑定方法
        VideoInfoViewHolder infoHolder = (VideoInfoViewHolder) holder;
        // Recorded before bindData, so the map already points at this holder while it binds.
        viewHolderMap.put(position, infoHolder);
        infoHolder.bindData(item, mView, mInteractor, mPlayer, position);
        // 给item设置tag
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing binds before setData has supplied a list and
        // player.
        if (mList == null || mList.size() == 0){
            return 0;
        }
        return mList.size();
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, String mediaUrl, int position);
    }

}
