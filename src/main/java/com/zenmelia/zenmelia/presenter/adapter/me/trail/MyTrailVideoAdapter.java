/*
 * Shows a list of Video items in one layout, with every row bound by MyTrailVideoViewHolder.
 * setData replaces the backing list or appends to it. The click listener is captured by each
 * holder at creation, so it must be set before rows exist. Each bound row is tagged with its video
 * id and position for the holder's click handling.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.trail;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.holder.MyTrailVideoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.trail.IMyTrailView;

import java.util.List;

public class MyTrailVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyTrailVideoAdapter";
    private List<Video> mList;
    /**
     * item的点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    private IMyTrailView mView;

    public MyTrailVideoAdapter( IMyTrailView view){
        mView=view;
    }

    public void setData(List<Video> list, boolean cleanList){
        // A null held list or a true cleanList adopts the given list itself. Otherwise the items
        // are appended to the held list in place, and no notify call is made.
        if (mList == null || cleanList){
            mList=list;
        }else {
            mList.addAll(list);
        }
    }

    /**
     * 创建View
     *
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_default,parent,false);
        // A listener set after this point does not reach holders that were already created.
        RecyclerView.ViewHolder holder=new MyTrailVideoViewHolder(view,mOnItemClickListener);
        return holder;
    }

    /**
     * 设置数据
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Video item=mList.get(position);
        MyTrailVideoViewHolder holder1=(MyTrailVideoViewHolder)
                holder;
        holder1.bindData(item);
        // The id goes under tag_id, not the tag_home_news_id key that the other two trail adapters
        // use.
        holder.itemView.setTag(R.id.tag_id,item.getId());
        holder.itemView.setTag(R.id.tag_pos,position);
    }

    /**
     * 获取数据总条数
     *
     */
    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return mList==null || mList.size()==0 ? 0 : mList.size();
    }
    /**
     * item click接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int id, int pos);
    }

    /**
     * 调用者设置mOnItemClickListener
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
