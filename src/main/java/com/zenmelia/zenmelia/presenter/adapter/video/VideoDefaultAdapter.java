/*
 * Shows a list of videos through VideoDefaultViewHolder, using one layout for every row. setData
 * replaces or appends to the backing list. Each bind passes the view to the holder and tags the
 * row with the video id and position. onCreateViewHolder hands the current listener to each new
 * holder, so the listener should be set before rows are created.
 */
package com.zenmelia.zenmelia.presenter.adapter.video;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.holder.VideoDefaultViewHolder;
import com.zenmelia.zenmelia.presenter.iview.video.f1.IVideoDefaultView;

import java.util.List;

public class VideoDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VideoDefaultAdapter";
    private IVideoDefaultView mView;
    private List<Video> mList;
    private OnItemClickListener mOnItemClickListener;

    public VideoDefaultAdapter(IVideoDefaultView view) {
        mView = view;
    }

    /***
     * 给数据
     * @param list
     * @param isRefresh
     */
    public void setData(List<Video> list, boolean isRefresh) {
        // Appends only when a list is already held and this is not a refresh. Otherwise the given
        // list is stored by reference and replaces the old one.
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_default, parent, false);
        return new VideoDefaultViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video item = mList.get(position);
        // 先调用绑定方法
        VideoDefaultViewHolder defaultHolder = (VideoDefaultViewHolder) holder;
        defaultHolder.bindData(item, mView);
        // 给item设置tag
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound before setData.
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
        // Holders that already exist keep the listener they got at creation. Only holders created
        // after this call receive the new one.
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int id, int pos);
    }

}
