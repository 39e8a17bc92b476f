/*
 * Lists Navigation entries as an icon with a bold name and reports taps with the entry's type and
 * param. Binding writes type and param as tags on the row view, and the holder's click handler
 * reads them back. It calls the listener only if one is set at tap time.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.ad;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;

public class HomeAdUserAdapter extends RecyclerView.Adapter<HomeAdUserAdapter.ViewHolder> {
    public static final String TAG = "HomeAdUserAdapter";

    private OnItemClickListener mOnItemClickListener;

    private List<Navigation> mList;

    /**
     * Appends when a list is held and isRefresh is false; otherwise it keeps the given list object
     * itself. The adapter is not notified here, so callers must do it.
     */
    public void setData(List<Navigation> list, boolean isRefresh) {
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Navigation item = mList.get(position);
        LogUtils.d(TAG, "adUser:" + item.toString());

        String cover = item.getImg();
        ImageUtil.setImageUrlForSimpleDraweeView(cover, holder.mIcon);

        String title = item.getName();
        // Fake bold is set on each bind because the row view may be a reused one.
        holder.mTitle.getPaint().setFakeBoldText(true);
        holder.mTitle.setText(title);

        // Type and param reach onClick only through these tags, and onClick casts them to int and
        // String.
        holder.itemView.setTag(R.id.tag_type, item.getType());
        holder.itemView.setTag(R.id.tag_param, item.getParam());

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (this.mList == null || this.mList.size() == 0) ? 0 : this.mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SimpleDraweeView mIcon;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.item_ad_user_icon);
            mTitle = itemView.findViewById(R.id.item_ad_user_name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before any listener is set are ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_type), (String) v.getTag(R.id.tag_param));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int type, String param);
    }

}
