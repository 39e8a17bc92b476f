/*
 * Shows a mixed list of News items in two layouts. Items whose view type is NEWS_MEDIA_LAYOUT get
 * item_home_media and MyTrailMediaViewHolder; every other type gets item_home_default and
 * MyTrailForumViewHolder. getItemViewType decides the type from the item's model type and then its
 * news type. onCreateViewHolder picks the layout from that type, and onBindViewHolder checks the
 * type again so that it casts to the matching holder. Both holder kinds receive the same activity,
 * UserInteractor and trail view, and each row is tagged with id, news type, position and a type
 * marker for click handling.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.trail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.holder.MyTrailForumViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.holder.MyTrailMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.trail.IMyTrailView;

import java.util.List;

public class MyTrailMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyTrailMediaAdapter";
    // 版块布局
    public static final int INTEREST_BLOCK_LAYOUT=1;
    // 用户布局
    public static final int USER_LAYOUT=2;
    // 热门布局
    public static final int HOT_BLOCK_LAYOUT=3;
    // 推荐帖子布局
    public static final int NEWS_LAYOUT=0;
    // 推荐视频类型
    public static final int NEWS_MEDIA_LAYOUT=4;
    // 综合视频类型
    public static final int INTEREST_VIDEO=5;
    private Activity mActivity;
    private UserInteractor mInteractor;
    private List<News> mList;
    /**
     * item的点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    private IMyTrailView mView;

    public MyTrailMediaAdapter(Activity activity, UserInteractor interactor,
                          IMyTrailView view){
        mActivity=activity;
        mInteractor=interactor;
        mView = view;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<News> list, boolean cleanList){
        // A null held list or a true cleanList makes the given list the backing list. Otherwise
        // its items are appended in place. No notify call is made here.
        if (mList == null || cleanList){
            mList=list;
        }else {
            mList.addAll(list);
        }
    }
    /**
     * 不同模块的类型
     *
     */
    @Override
    public int getItemViewType(int position) {
        // Model types 1, 2, 3 and 5 map straight to their constants. Any other model type falls
        // through to the news type: 2 gives NEWS_LAYOUT (0), and anything else gives
        // NEWS_MEDIA_LAYOUT (4). For example, model type 4 with news type 1 gives 4, and model
        // type 0 with news type 2 gives 0.
        int type=mList.get(position).getModelType();
        if (type == 1) {
            return INTEREST_BLOCK_LAYOUT;
        }else if (type == 2){
            return USER_LAYOUT;
        }else if (type == 3){
            return HOT_BLOCK_LAYOUT;
        }else if (type == 5){
            return INTEREST_VIDEO;
        }
        int newsType = mList.get(position).getType();
        if (newsType==2){
            return NEWS_LAYOUT;
        }
        return NEWS_MEDIA_LAYOUT;
    }

    /**
     * 创建View
     *
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only NEWS_MEDIA_LAYOUT gets the media layout. Types 0, 1, 2, 3 and 5 all share the
        // default layout and holder, so their distinct type values only keep them in separate
        // recycling pools.
        switch (viewType){
            case NEWS_MEDIA_LAYOUT:
                View view= LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_media,parent,false);
                holder=new MyTrailMediaViewHolder(view,mOnItemClickListener);
                break;
            default:
                View view1=LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_default,parent,false);
                holder=new MyTrailForumViewHolder(view1,mOnItemClickListener);
                break;
        }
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
        News item=mList.get(position);
        // This repeats the type check from creation, so the cast below matches the holder class
        // built for this position. If an item's type changes without a notify call, the cast can
        // fail.
        if (getItemViewType(position) != NEWS_MEDIA_LAYOUT) {
            MyTrailForumViewHolder holder1=(MyTrailForumViewHolder)holder;
            holder1.bindData(item,mActivity,mInteractor,mView);
            holder.itemView.setTag(R.id.tag_home_news_id,item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type,item.getType());
            holder.itemView.setTag(R.id.tag_pos,position);
            // Default rows always store 0 as their type marker, while media rows store the item's
            // model type.
            holder.itemView.setTag(R.id.tag_type,0);
        }else {
            MyTrailMediaViewHolder holder1=(MyTrailMediaViewHolder)holder;
            holder1.bindData(item,mActivity,mInteractor,mView);
            holder.itemView.setTag(R.id.tag_home_news_id,item.getId());
            holder.itemView.setTag(R.id.tag_home_news_type,item.getType());
            holder.itemView.setTag(R.id.tag_pos,position);
            holder.itemView.setTag(R.id.tag_type,item.getModelType());
        }
    }

    /**
     * 获取数据总条数
     *
     */
    @Override
    public int getItemCount() {
        return mList==null||mList.size()==0?0:mList.size();
    }
    /**
     * item click接口
     */
    public interface OnItemClickListener{
        /**
         * The id here is an int, whereas the forum adapter's listener takes a String id.
         */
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
