/*
 * Lists recommended users from Navigation items, each row showing an icon, a bold name and a
 * description. setData replaces or extends the list. onBindViewHolder copies each item's type and
 * param into view tags, and the row's click handler reads those tags back to call the registered
 * OnItemClickListener.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum.rec;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;

public class ForumRecUserAdapter extends RecyclerView.Adapter<ForumRecUserAdapter.ViewHolder> {

    public static final String TAG = "ForumRecUserAdapter";

    private List<Navigation> mList;

    /**
     * The list is replaced on the first call or when isRefresh is true; otherwise the items are
     * appended. Replacing keeps the caller's list object, so later appends add to that same list.
     */
    public void setData(List<Navigation> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_rec_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Navigation navigation = mList.get(position);
        String img = navigation.getImg();
        ImageUtil.setImageUrlForIcon(img, holder.mIcon, false);
        holder.mName.getPaint().setFakeBoldText(true);
        holder.mName.setText(navigation.getName());
        holder.mDesc.setText(navigation.getDesc());

        // 设置tag数据
        holder.itemView.setTag(R.id.tag_type, Integer.valueOf(navigation.getType()));
        // Type is stored boxed as an Integer and param as a String under separate tag ids. onClick
        // casts them back with exactly these types, so both sides must change together.
        holder.itemView.setTag(R.id.tag_id, navigation.getParam());
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has supplied a list, so an adapter with no data shows no rows.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 关注人icon
        SimpleDraweeView mIcon;

        // 关注人name
        TextView mName;

        // 关注人description
        TextView mDesc;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_forum_rec_user_icon);
            mName = itemView.findViewById(R.id.item_forum_rec_user_name);
            mDesc = itemView.findViewById(R.id.item_forum_rec_user_desc);

            // The tags are read at click time, so a recycled row reports the data of its latest
            // bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListener) {//防空指针
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_type), (String) v.getTag(R.id.tag_id));
            }
        }
    }

    /**
     * item 点击事件
     */

    public interface OnItemClickListener {
        /**
         * type is the Navigation type and baseUrl the Navigation param, both taken from the
         * clicked row's tags.
         */
        void onItemClick(View view, int type, String baseUrl);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
