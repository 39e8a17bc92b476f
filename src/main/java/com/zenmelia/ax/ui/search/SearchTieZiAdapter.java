/*
 * Renders post search results from a list it shares with its creator, showing a title, content and
 * formatted time on each row. Rows reuse a ViewHolder kept in the view's tag. Tapping a row builds
 * an Intent whose target depends on the type given at construction: 1 opens BbsDetailActivity with
 * a slide transition, 2 goes through IntentJump, and any other value does nothing.
 */
package com.zenmelia.ax.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.ax.bussiness.entity.bean.SearchTieZiBean;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.zenmelia.R;

import java.sql.Date;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SearchTieZiAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. The owner mutates it and must call notifyDataSetChanged
     * afterwards.
     */
    private ArrayList<SearchTieZiBean> list;
    private Context mContext;
    /**
     * Chooses the tap action in getView; only the values 1 and 2 do anything.
     */
    private int type;

    public SearchTieZiAdapter(Context mContext, ArrayList<SearchTieZiBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;

        if (contentView == null) {
            holder = new ViewHolder();

            contentView = LayoutInflater.from(mContext).inflate(R.layout.search_tiezi_item, null);
            holder.mTieZi = (RelativeLayout) contentView.findViewById(R.id.rl_search_tiezi);
            holder.mContent = (TextView) contentView.findViewById(R.id.tv_search_content);
            holder.mTime = (TextView) contentView.findViewById(R.id.tv_search_time);
            holder.mTitle = (TextView) contentView.findViewById(R.id.tv_search_title);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        holder.mContent.setText(list.get(position).getContent());
        holder.mTitle.setText(list.get(position).getTitle());
        // getDate reads dateline as seconds held in a string.
        holder.mTime.setText(getDate(list.get(position).getDateline()));

        // The listener is set on every bind, so a recycled row opens the item at its current
        // position and not at the one it first showed.
        holder.mTieZi.setOnClickListener(new View.OnClickListener() {//item 点击
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Type 1 passes tid, fid and content along with fixed empty-photo and
                // zero-collection extras.
                if (type == 1) {
                    intent.setClass(mContext, BbsDetailActivity.class);
                    intent.putExtra("tid", list.get(position).getTid());
                    intent.putExtra("fid", list.get(position).getFid());
                    intent.putExtra("photourl", "");
                    intent.putExtra("content", list.get(position).getContent());
                    intent.putExtra("collection", 0);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (type == 2) {
                    // Type 2 uses underscore-prefixed keys and the tid as _id, and leaves the
                    // start to IntentJump.
                    intent.putExtra("_id", list.get(position).getTid());
                    intent.putExtra("_type", "1");
                    intent.putExtra("_photo", "");
                    intent.putExtra("_content", list.get(position).getContent());
                    intent.putExtra("_fromDetail", false);
                    IntentJump.toHomePageDetailActivityNew(intent, (Activity) mContext);
                }
            }
        });
        return contentView;
    }


    class ViewHolder {
        TextView mTitle;
        TextView mContent;
        TextView mTime;
        RelativeLayout mTieZi;

    }

    /**
     * Appends without notifying, so the caller must call notifyDataSetChanged to show the new
     * rows.
     */
    public void addTieZi(ArrayList<SearchTieZiBean> addNewBean) {
        for (SearchTieZiBean bean : addNewBean) {
            list.add(bean);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String getDate(String Stringtime) {
        String time = "";
        if (Stringtime != null) {
            long timex = Long.valueOf(Stringtime).longValue();

            Date date = new Date(1000 * timex);
            Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = format.format(date);
        }
        return time;
    }
}
