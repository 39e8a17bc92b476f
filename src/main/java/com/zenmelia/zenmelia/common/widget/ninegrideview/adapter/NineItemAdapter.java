/*
 * Turns a list of NineItem entries into image or video cells for the grid. Each item's type picks
 * the view type, and onCreateViewHolder inflates the matching layout and configures the holder
 * with the scale, column count, radius and parent list. setData must therefore run before the
 * adapter is attached. onBindViewHolder passes the item to its holder and tags the cell view with
 * its position and type. onViewRecycled reads the type tag and, for a video cell whose player is
 * the one the player manager holds as current, releases that player before the view is reused.
 */
package com.zenmelia.zenmelia.common.widget.ninegrideview.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.ninegrideview.adapter.holder.ImageViewHolder;
import com.zenmelia.zenmelia.common.widget.ninegrideview.adapter.holder.VideoViewHolder;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.common.widget.videoplayer.CustomTxController;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.List;

/**
 * Description : 适配器
 */
public class NineItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "NineItemAdapter";
    /**
     * These view type codes are also written as plain ints into the tag_type tag, which
     * onViewRecycled compares against 2.
     */
    private static final int IMAGE = 1;
    private static final int VIDEO = 2;
    private List<NineItem> mList;
    private float mScale;
    private int mRadius;
    private int mMaxCount;
    private Activity mActivity;

    public NineItemAdapter(Activity activity){
        this.mActivity = activity;
    }


    public void setData(List<NineItem> list, float scale, int maxCount, int radius) {
        mList = list;
        mScale = scale;
        mMaxCount = maxCount;
        mRadius = radius;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than VIDEO, including a null type, is shown as an image cell.
        NineItem.Type type = mList.get(position).getType();
        if (type == NineItem.Type.VIDEO){
            return VIDEO;
        }else {
            return IMAGE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The cast requires the adapter to be attached to an XRecyclerView such as NineGridView;
        // any other parent throws ClassCastException.
        XRecyclerView mParent = (XRecyclerView) parent;
        switch (viewType){
            case IMAGE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_image, parent, false);
                // Image holders receive the whole list, not just one item, together with layout
                // settings fixed when the holder is created.
                holder = new ImageViewHolder(view);
                ((ImageViewHolder) holder).setData(mList);
                ((ImageViewHolder) holder).setScale(mScale);
                ((ImageViewHolder) holder).setMaxCount(mMaxCount);
                ((ImageViewHolder) holder).setRadius(mRadius);
                ((ImageViewHolder) holder).setParent(mParent);
                break;
            case VIDEO:
                View video = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_video, parent, false);
                holder = new VideoViewHolder(video);
                ((VideoViewHolder)holder).setScale(mScale,mParent);
                // Each video cell gets its own controller, built from the activity given to the
                // constructor.
                CustomTxController controller = new CustomTxController(mActivity);
                ((VideoViewHolder) holder).setController(controller);
                break;
            // getItemViewType only returns IMAGE or VIDEO, so this branch is never reached; it
            // still builds an image cell so that a holder is returned.
            default:
                LogUtils.e(TAG,"类型输入错误！");
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_image, parent, false);
                holder = new ImageViewHolder(mView);
                ((ImageViewHolder) holder).setData(mList);
                ((ImageViewHolder) holder).setScale(mScale);
                ((ImageViewHolder) holder).setMaxCount(mMaxCount);
                ((ImageViewHolder) holder).setRadius(mRadius);
                ((ImageViewHolder) holder).setParent(mParent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NineItem item = mList.get(position);
        switch (getItemViewType(position)){
            case IMAGE:
                ImageViewHolder holderImg = (ImageViewHolder) holder;
                holderImg.bindData(item);
                // Tags are rewritten on every bind, so a reused view always carries the position
                // and type of its latest item.
                holder.itemView.setTag(R.id.tag_pos,position);          //记录该视图的位置
                holder.itemView.setTag(R.id.tag_type,1);          //记录该视图的类型，回收时据此判断
                break;
            case VIDEO:
                VideoViewHolder holderVideo = (VideoViewHolder) holder;
                holderVideo.bindData(item);
                holder.itemView.setTag(R.id.tag_pos,position);          //记录该视图的位置
                holder.itemView.setTag(R.id.tag_type,2);          //记录该视图的类型，回收时据此判断

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 items, so binding and view-type lookups never
        // read mList in either case.
        return (mList != null && mList.size() != 0) ? mList.size() : 0;
    }

    /**
     * 强制在item在回收前、释放视频资源
     * */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Object typeObj = holder.itemView.getTag(R.id.tag_type);

        // A view that was never bound has no type tag and is recycled without a release check.
        if (typeObj == null){
            super.onViewRecycled(holder);
            return;
        }

        // Unboxes the Integer stored by onBindViewHolder.
        int type = (int) typeObj;

        // For example, a video cell scrolled off screen while playing is the manager's current
        // player, so that player is released; a video cell that is not current is left as it is.
        if (type == 2){
            NiceVideoPlayer niceVideoPlayer = ((VideoViewHolder) holder).mVideoPlayer;
            // This is a reference comparison, so only the single player the manager tracks as
            // current can be released here.
            if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()){
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        }
        super.onViewRecycled(holder);
    }
}
