/*
 * Lists Navigation entries as rows with a bold title and up to three images, and reports taps with
 * the entry's type and param. Binding stores type and param as tags on the row view, and the
 * holder's click handler reads those tags back, so the two must stay in step. The listener is
 * looked up at tap time, so it can be set at any point.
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

public class HomeAdHotAdapter extends RecyclerView.Adapter<HomeAdHotAdapter.ViewHolder> {
    public static final String TAG = "HomeAdHotAdapter";

    private OnItemClickListener mOnItemClickListener;

    private List<Navigation> mList;

    /**
     * Appends when a list is already held and isRefresh is false; otherwise it keeps the given
     * list object itself. The caller must notify the adapter afterwards.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_hot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Navigation item = mList.get(position);
        LogUtils.d(TAG, "adHot:" + item.toString());

        String title = item.getName();
        // Fake bold is applied on every bind because the row view may be a reused one.
        holder.mTitle.getPaint().setFakeBoldText(true);
        holder.mTitle.setText(title);


        initImg(item, holder);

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
        SimpleDraweeView mImg1, mImg2, mImg3;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mImg1 = itemView.findViewById(R.id.item_ad_hot_img1);
            mImg2 = itemView.findViewById(R.id.item_ad_hot_img2);
            mImg3 = itemView.findViewById(R.id.item_ad_hot_img3);
            mTitle = itemView.findViewById(R.id.item_ad_hot_title);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The casts expect tag_type to hold an Integer and tag_param a String, as
                // onBindViewHolder stores them.
                mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_type), (String) v.getTag(R.id.tag_param));
            }
        }
    }

    /**
     * Fills the image slots according to the size of the item's image list. One URL goes to the
     * first view, two go to the first two views and three fill all three, with unused slots given
     * an empty string. A list of zero or more than three entries sets none of the views, so a
     * recycled row keeps the images of its previous item.
     */
    private void initImg(final Navigation item, ViewHolder holder) {
        List<String> imgs = item.getImgsList();
        int size = imgs.size();

        if (size == 1) {
            String img1 = imgs.get(0);

            ImageUtil.setImageUrlForSimpleDraweeView(img1, holder.mImg1);
            ImageUtil.setImageUrlForSimpleDraweeView("", holder.mImg2);

            ImageUtil.setImageUrlForSimpleDraweeView("", holder.mImg3);


        } else if (size == 2) {
            String img1 = imgs.get(0);
            String img2 = imgs.get(1);

            ImageUtil.setImageUrlForSimpleDraweeView(img1, holder.mImg1);
            ImageUtil.setImageUrlForSimpleDraweeView(img2, holder.mImg2);

            ImageUtil.setImageUrlForSimpleDraweeView("", holder.mImg3);


        } else if (size == 3) {
            String img1 = imgs.get(0);
            String img2 = imgs.get(1);
            String img3 = imgs.get(2);

            ImageUtil.setImageUrlForSimpleDraweeView(img1, holder.mImg1);
            ImageUtil.setImageUrlForSimpleDraweeView(img2, holder.mImg2);
            ImageUtil.setImageUrlForSimpleDraweeView(img3, holder.mImg3);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int type, String param);
    }

}
