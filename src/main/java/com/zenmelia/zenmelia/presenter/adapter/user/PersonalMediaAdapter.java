/*
 * Shows News items from a user's media list, one item_personal_media row each. Each bind runs four
 * holder steps in order: bindUser with the interactor and view, bindNews with the activity,
 * bindExt, then bindCom. It then tags the row with the news id, news type and model type. setData
 * replaces or appends the list, and getItem reads it with a range check.
 */
package com.zenmelia.zenmelia.presenter.adapter.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.PersonalMediaViewHolder;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalMediaView;

import java.util.List;

/**
 *  个人媒体
 */

public class PersonalMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public static final String TAG = "PersonalMediaAdapter";
    /**
     * Null until setData runs; on refresh it holds the caller's list directly.
     */
    private List<News> mList;
    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    private UserInteractor mInteractor;
    private IPersonalMediaView mView;

    public PersonalMediaAdapter(Activity activity, UserInteractor interactor, IPersonalMediaView view) {
        mActivity = activity;
        mInteractor = interactor;
        mView = view;
    }

    /**
     * Returns null instead of throwing when no list exists or pos is outside 0 to size-1, e.g. pos
     * 5 in a five-item list.
     */
    public News getItem(int pos) {
        if (mList != null && pos >= 0 && pos < mList.size()) {
            return  mList.get(pos);
        }
        return null;
    }

    /**
     * The first call, or isRefresh true, replaces the list; otherwise the items are appended. No
     * notification is sent.
     */
    public void setData(List<News> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_personal_media, parent, false);

        return new PersonalMediaViewHolder(view, mOnItemClickListener);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News item = mList.get(position);
        PersonalMediaViewHolder mediaHolder = (PersonalMediaViewHolder) holder;
        mediaHolder.bindUser(item, mInteractor, mView);
        mediaHolder.bindNews(mActivity, item);
        mediaHolder.bindExt(item);
        mediaHolder.bindCom(item);

        holder.itemView.setTag(R.id.tag_home_news_id, item.getId());
        holder.itemView.setTag(R.id.tag_home_news_type, item.getType());
        // Two type values are kept apart: getType goes under tag_home_news_type and getModelType
        // under tag_type.
        holder.itemView.setTag(R.id.tag_type, item.getModelType());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData has never run.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }


    public interface OnItemClickListener {
        /**
         * 点击回调
         * @param view 点击的view
         * @param id 对应新闻ID
         * @param type 对应新闻类型
         */
        void onItemClick(View view, int id, int type);
    }

    /**
     * The listener is passed to holders only when they are built, so holders made earlier keep the
     * previous one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
