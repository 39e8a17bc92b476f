/*
 * Lists local music entries through VideoLocalMusicViewHolder and tracks at most one selected row.
 * setSelection toggles the selection and redraws every row. Each bind gives the holder the row's
 * position and the selected index, so the holder can compare the two. Rows are tagged with the
 * VideoMusic object itself and its position.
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
import com.zenmelia.zenmelia.presenter.adapter.video.holder.VideoLocalMusicViewHolder;
import com.zenmelia.zenmelia.presenter.iview.video.music.IVideoMusicView;

import java.util.List;

public class VideoLocalMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VideoLocalMusicAdapter";
    private IVideoMusicView mView;
    private List<VideoMusic> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the selected row; -1 means nothing is selected.
     */
    private int selected = -1;

    public VideoLocalMusicAdapter(IVideoMusicView view) {
        mView = view;
    }

    /***
     * 给数据
     * @param list
     * @param isRefresh
     */
    public void setData(List<VideoMusic> list, boolean isRefresh) {
        // Appends unless this is a refresh or no list is held yet. selected is left unchanged, so
        // after a refresh the old index can point at a different entry.
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    public void setSelection(int position){
        // Choosing the selected row again clears the selection; any other position replaces it.
        // Example: with 2 selected, setSelection(2) gives -1 and setSelection(5) gives 5. The full
        // refresh redraws both the old and the new row.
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
        return new VideoLocalMusicViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoMusic item = mList.get(position);
        // 先调用绑定方法
        VideoLocalMusicViewHolder musicHolder = (VideoLocalMusicViewHolder) holder;
        // The holder gets the selected index as well as its own position and must compare them
        // itself.
        musicHolder.bindData(item, mView, position, selected);
        // 给item设置tag
        holder.itemView.setTag(R.id.tag_param, item);
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows until setData is called.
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
