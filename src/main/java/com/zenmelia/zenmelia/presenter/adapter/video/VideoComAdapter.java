/*
 * Feeds video comments into a RecyclerView, one VideoComViewHolder per row. setData either
 * replaces the backing list or appends a page to it. Each bind stores the comment's ids and the
 * row position as tags on the row view. addData and removeData edit the list in place and send
 * insert or remove notifications so the change animates. The list passed to setData is kept by
 * reference, so appends also change the caller's list.
 */
package com.zenmelia.zenmelia.presenter.adapter.video;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.video.VideoComment;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.holder.VideoComViewHolder;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoComView;

import java.util.List;

public class VideoComAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "VideoComAdapter";
    private IVideoComView mView;
    private VideoInteractor mInteractor;
    private List<VideoComment> mList;
    private OnItemClickListener mOnItemClickListener;

    public VideoComAdapter(IVideoComView view, VideoInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /***
     * 给数据
     * @param list
     * @param isRefresh
     */
    public void setData(List<VideoComment> list, boolean isRefresh) {
        // Appends only when a list is already held and this is not a refresh. Otherwise the given
        // list becomes the backing list. Example: with 20 held, a page of 10 and isRefresh false
        // gives 30.
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_com_dialog_item, parent, false);
        return new VideoComViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoComment item = mList.get(position);
        // 先调用绑定方法
        VideoComViewHolder comHolder = (VideoComViewHolder) holder;
        // The holder is bound first, then the row is tagged.
        comHolder.bindData(item, mView);
        // 给item设置tag
        holder.itemView.setTag(R.id.tag_id, item.getId());
        holder.itemView.setTag(R.id.tag_user_id, item.getCommentId());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any setData call.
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
        void onItemClick(View v, int comId, int userId, int pos);
    }

    /**
     * 添加数据并显示动画
     * @param data
     * @param position
     */
    public void addData(VideoComment data, int position){
        // The notified index is one past the list index. Example: position 3 inserts at list index
        // 3, notifies an insert at 4, then a range change from 4 covering size minus 3 items.
        // mList must be non-null here.
        int pos = position + 1;
        mList.add(position, data);
        notifyItemInserted(pos);
        LogUtils.d(TAG, "remove:" + position + "\nsize:" + mList.size() + "\npos:" + pos + "\nitem:" + (mList.size() - pos));
        notifyItemRangeChanged(pos, mList.size() - position);
    }

    /**
     * 删除并显示动画
     * @param position
     */
    public void removeData(int position){
        // The same offset applies to removal. Example: position 2 removes list index 2, notifies a
        // removal at 3, then a range change from 3 covering the new size minus 2 items.
        int pos = position + 1;
        mList.remove(position);
        notifyItemRemoved(pos);
        LogUtils.d(TAG, "remove:" + position + "\nsize:" + mList.size() + "\npos:" + pos + "\nitem:" + (mList.size() - pos));
        notifyItemRangeChanged(pos, mList.size() - position);
    }
}
