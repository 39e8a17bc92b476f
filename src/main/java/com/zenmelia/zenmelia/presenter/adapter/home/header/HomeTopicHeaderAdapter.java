/*
 * Shows topic cards with a cover image, a fixed overlay image, a bold title and an optional row of
 * avatars, and reports the tapped topic's id to a listener. Data comes in through setData. Each
 * bind writes the topic id onto the row view, and the holder's click handler reads that id back
 * and passes it to the OnItemClickListener set on the adapter.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.header;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.likeavatarlist.AvatarList;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;

public class HomeTopicHeaderAdapter extends RecyclerView.Adapter<HomeTopicHeaderAdapter.ViewHolder> {
    public static final String TAG = "HomeTopicHeaderAdapter";

    private List<Topic> mList;

    /**
     * With an existing list and isRefresh false, the items are appended. Otherwise the passed list
     * object replaces the current one. The caller must notify the adapter afterwards, because
     * nothing here does.
     */
    public void setData(List<Topic> list, boolean isRefresh) {
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Topic topic = mList.get(position);
        LogUtils.d(TAG, "topic:" + topic.toString());
        // 背景图
        String cover = topic.getCover();
        ImageUtil.setImageUrlForSimpleDraweeView(cover, holder.mCover);

        // 蒙层
        Uri uri = Uri.parse("res://com.zenmelia.zenmelia/" + R.mipmap.topic_list_masking);
        holder.mMasking.setImageURI(uri);
        // 标题
        String title = topic.getTitle();
        holder.mTitle.getPaint().setFakeBoldText(true);
        holder.mTitle.setText(title);
        // 头像列表
        List<String> likes = topic.getIconList();
        // A null or empty icon list hides the avatar row with GONE, so it takes no space.
        // Visibility is set in both branches because a recycled holder may still carry the other
        // state from its previous topic.
        if (likes != null && likes.size() != 0) {
            holder.mAvatar.setVisibility(View.VISIBLE);
            holder.mAvatar.setAvatarListListener(likes);
        } else {
            holder.mAvatar.setVisibility(View.GONE);
        }

        // The id is rewritten on each bind, so a recycled row reports the topic it currently shows
        // and not an earlier one.
        holder.itemView.setTag(R.id.tag_id, topic.getId());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mList != null && mList.size() != 0) ? mList.size() : 0;
    }

    // 自定义点击事件
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView mCover, mMasking;
        TextView mTitle;
        AvatarList mAvatar;

        ViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.item_home_header_topic_bg);
            mMasking = itemView.findViewById(R.id.item_home_header_topic_bg_masking);
            mTitle = itemView.findViewById(R.id.item_home_header_topic_title);
            mAvatar = itemView.findViewById(R.id.item_home_header_topic_avatar_list);

            // 注册点击事件
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The tag is unboxed to int. It holds whatever getId returned at the last bind of
                // this row.
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_id));
            }
        }
    }
}
