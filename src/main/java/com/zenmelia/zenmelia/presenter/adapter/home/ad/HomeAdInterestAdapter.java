/*
 * Lists Navigation entries as cards with a cover image, a fixed masking image, a bold title and a
 * description, and reports taps with the entry's type and param. onBindViewHolder stores type and
 * param as tags on the row view, and the holder's click handler reads them back. The listener is
 * read at tap time, so setting it after binding still takes effect.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.ad;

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
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;

public class HomeAdInterestAdapter extends RecyclerView.Adapter<HomeAdInterestAdapter.ViewHolder> {
    public static final String TAG = "HomeAdInterestAdapter";

    private OnItemClickListener mOnItemClickListener;

    private List<Navigation> mList;

    /**
     * Appends when a list is held and isRefresh is false; otherwise it keeps the given list object
     * itself. Callers must notify the adapter afterwards.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_interest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Navigation item = mList.get(position);
        LogUtils.d(TAG, "adInterest:" + item.toString());

        String cover = item.getImg();
        ImageUtil.setImageUrlForSimpleDraweeView(cover, holder.mCover);

        Uri uri = Uri.parse("res://" + "com.zenmelia.zenmelia" + "/" + R.mipmap.topic_list_masking);
        holder.mMasking.setImageURI(uri);

        String title = item.getName();
        holder.mTitle.getPaint().setFakeBoldText(true);
        holder.mTitle.setText(title);

        String desc = item.getDesc();
        holder.mDesc.setText(desc);


        // These tags are the only data the click handler gets; it casts tag_type to int and
        // tag_param to String.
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
        SimpleDraweeView mCover, mMasking;
        TextView mTitle, mDesc;

        ViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.item_ad_interest_bg);
            mMasking = itemView.findViewById(R.id.item_ad_interest_bg_masking);
            mTitle = itemView.findViewById(R.id.item_ad_interest_title);
            mDesc = itemView.findViewById(R.id.item_ad_interest_desc);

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
