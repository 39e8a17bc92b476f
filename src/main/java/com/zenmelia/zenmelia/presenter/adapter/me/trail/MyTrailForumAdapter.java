/*
 * Feeds a RecyclerView with a list of Forum records, inflating one layout for every row and
 * handing each row to MyForumViewHolder, which fills its user header, body and footer. setData
 * either replaces the backing list or appends to it. The click listener is given to each holder
 * when the holder is created, so it has to be set before rows are created. Each bound row carries
 * its tid and position as view tags, and the holder's click handler reads them back.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.trail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.trail.holder.MyForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.trail.IMyTrailView;

import java.util.List;

public class MyTrailForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyTrailForumAdapter";
    private Activity mActivity;
    private List<Forum> mList;
    /**
     * item的点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    private IMyTrailView mView;

    public MyTrailForumAdapter(Activity activity, IMyTrailView view){
        mActivity=activity;
        mView=view;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<Forum> list,boolean cleanList){
        // With no list held yet, or with cleanList true, the given list becomes the backing list
        // itself. Otherwise its items are appended to the held list in place. No notify method is
        // called here, so the RecyclerView only changes when a notify call follows.
        if (mList == null || cleanList){
            mList=list;
        }else {
            mList.addAll(list);
        }
        LogUtils.d(TAG,mList.toString());
    }
    /**
     * 创建View
     *
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_news_forum,parent,false);
        // The holder keeps the listener it is given here, so a listener set later never reaches
        // holders that already exist.
        RecyclerView.ViewHolder holder=new MyForumViewHolder(view,mOnItemClickListener);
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
            // bindUser has to run before bindExt's forum-name click can fire, because bindUser
            // stores the view that that click handler uses.
            Forum item=mList.get(position);
            MyForumViewHolder holder1=(MyForumViewHolder)holder;
            holder1.bindUser(item,mView);
            holder1.bindNews(mActivity,item);
            holder1.bindExt(item);
            LogUtils.d(TAG,"tid:"+item.getTid());
            // MyForumViewHolder.onClick reads these two tags back, casting the id tag to String
            // and the position tag to Integer.
            holder.itemView.setTag(R.id.tag_home_news_id,item.getTid());
            holder.itemView.setTag(R.id.tag_pos,position);
    }

    /**
     * 获取数据总条数
     *
     */
    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return mList==null||mList.size()==0?0:mList.size();
    }
    /**
     * item click接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, String id, int pos);
    }

    /**
     * 调用者设置mOnItemClickListener
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
