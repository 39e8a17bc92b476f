/*
 * Lists music entries through VideoMusicViewHolder, using the same row layout as the local music
 * list, and keeps a single selected index. setSelection toggles that index and redraws every row.
 * Each bind passes the position and the selected index to the holder. Rows are tagged with the
 * VideoMusic object and its position.
 */
package com.zenmelia.zenmelia.presenter.adapter.video;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.holder.VideoMusicViewHolder;
import com.zenmelia.zenmelia.presenter.iview.video.music.IVideoMusicView;

import java.util.List;

public class VideoMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VideoMusicAdapter";
    private IVideoMusicView mView;
    private List<VideoMusic> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Selected row index, with -1 meaning none. It starts unselected.
     */
    private int selected = -1;

    public VideoMusicAdapter(IVideoMusicView view) {
        mView = view;
    }

    /***
     * 给数据
     * @param list
     * @param isRefresh
     */
    public void setData(List<VideoMusic> list, boolean isRefresh) {
        // Appends only when a list is held and isRefresh is false, otherwise the list is replaced.
        // The selected index is not reset by either path.
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    public void setSelection(int position){
        // Toggles the selection. Example: with 4 selected, setSelection(4) clears it to -1 and
        // setSelection(1) moves it to 1. Every row then rebinds, so the old highlight is cleared
        // too.
        if (position == selected){
            selected = -1;
        }else {
            selected = position;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_music, parent, false);
        return new VideoMusicViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoMusic item = mList.get(position);
        // 先调用绑定方法
        VideoMusicViewHolder musicHolder = (VideoMusicViewHolder) holder;
        // Both indices go to the holder, which decides how a selected row looks.
        musicHolder.bindData(item, mView, position, selected);
        // 给item设置tag
        holder.itemView.setTag(R.id.tag_param, item);
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter may be attached before the first setData
        // call.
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
        void onItemClick(View v, VideoMusic music, int position);
    }

}
