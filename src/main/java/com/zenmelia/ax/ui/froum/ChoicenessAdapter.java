/*
 * Supplies list rows for recommended forum posts held in a list, reusing recycled row views whose
 * child views are cached in a ViewHolder stored as the view's tag. Each row loads the post photo
 * with Glide and shows the title, subtitle, forum name and comment count. Tapping a row opens
 * BbsDetailActivity with the post's tid, photo, title and subtitle. The adapter reads and appends
 * to the very list passed to the constructor, and addChoiceness grows it by draining the caller's
 * list.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.entity.SelectedRecommandBean;
import com.zenmelia.zenmelia.R;

import java.util.Iterator;
import java.util.List;

public class ChoicenessAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectedRecommandBean> mList;
    /**
     * Application context handed to Glide, so image requests follow the application's lifecycle
     * rather than the hosting activity's.
     */
    private Context aContext;

    public ChoicenessAdapter(Context mContext, List<SelectedRecommandBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        aContext = ApplicationHolder.getApplication();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final copy so the anonymous click listener below can capture the position.
        final int pos = position;
        ViewHolder mHolder;
        // A row is inflated only when no recycled view is offered; otherwise its cached holder is
        // taken from the tag, avoiding repeated findViewById lookups.
        if (convertView == null) {
            View view = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.forum_choiceness_item, null);
            mHolder = new ViewHolder();
            mHolder.mImageView = (ImageView) view.findViewById(R.id.img_hoempage_photo);
            mHolder.mTitle = (TextView) view.findViewById(R.id.tv_homepage_jxtj_item_title);
            mHolder.mContent = (TextView) view.findViewById(R.id.tv_homepage_jxtj_item_context);
            mHolder.mFrom = (TextView) view.findViewById(R.id.tv_hoempage_from);
            mHolder.mCommands = (TextView) view.findViewById(R.id.tv_homepage_num);
            convertView = view;
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The same drawable covers both loading and failure, and the SOURCE strategy caches the
        // downloaded original on disk.
        Glide.with(aContext).load(mList.get(pos).getPhoto().toString())
                .dontAnimate().placeholder(R.drawable.homepage_jxtj_listitem_imgbg).error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mHolder.mImageView);

        mHolder.mTitle.setText(mList.get(pos).getTitle());
        mHolder.mContent.setText(mList.get(pos).getStitle());
        mHolder.mFrom.setText("论坛 - " + mList.get(pos).getForumname());
        mHolder.mCommands.setText(mList.get(pos).getComment());

        // The listener is replaced on every bind, so a recycled row opens the post now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(mContext, BbsDetailActivity.class);
                intent.putExtra("tid", mList.get(pos).getTid());
                intent.putExtra("photourl", mList.get(pos).getPhoto());
                intent.putExtra("title", mList.get(pos).getTitle());
                intent.putExtra("content", mList.get(pos).getStitle());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
        });

        return convertView;
    }

    // Moves the items into this adapter, emptying the given list.
    public void addChoiceness(List<SelectedRecommandBean> list) {
        // Removing through the iterator empties the source list while traversing it without a
        // ConcurrentModificationException.
        for (Iterator<SelectedRecommandBean> it = list.iterator(); it.hasNext(); ) {
            SelectedRecommandBean c = it.next();
            mList.add(c);
            it.remove();
        }
    }

    public SelectedRecommandBean getBeanItem(int position) {
        // Returns null only when there is no list; an out-of-range position still throws.
        if (mList != null)
            return mList.get(position);
        return null;
    }


    static class ViewHolder {
        ImageView mImageView;
        TextView mTitle;
        TextView mContent;
        TextView mFrom;
        TextView mCommands;
    }
}
