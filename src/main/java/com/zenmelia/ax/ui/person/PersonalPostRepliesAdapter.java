/*
 * Binds reply beans to rows that show subject, forum name and date, and opens BbsDetailActivity
 * for the thread of the tapped row. The list is kept by reference, so the owner changes it and
 * calls notifyDataSetChanged, and a null list counts as empty.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.bussiness.entity.bean.PersonalRepliesBean;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.zenmelia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersonalPostRepliesAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonalRepliesBean> mList ;
    /**
     * The context must be an Activity, because the row click casts it to set the transition
     * animation.
     */
    public PersonalPostRepliesAdapter(Context context,List<PersonalRepliesBean> mList) {
        this.mContext =context;
        this.mList =mList;
    }



    @Override
    public int getCount() {
        return mList!=null ? mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder =null;
        // New rows inflate personal_post_item and cache their TextViews in the tag; recycled rows
        // read them back from the tag.
        if (convertView ==null) {
            holder =new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.personal_post_item,null);
            holder.mSubject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.mForumname = (TextView) convertView.findViewById(R.id.tv_forumname);
            holder.mDateLine = (TextView) convertView.findViewById(R.id.tv_dateline);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSubject.setText(mList.get(position).getSubject());
        holder.mForumname.setText(mList.get(position).getForumname());
        holder.mDateLine.setText(getDate(mList.get(position).getDateline()));
        // The listener is replaced on every bind, so a recycled row opens the thread at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are the thread id, the subject under "content", an empty "photourl"
                // and "collection" set to 0.
                Intent intent = new Intent(mContext,BbsDetailActivity.class);
                intent.putExtra("tid",mList.get(position).getTid());
                intent.putExtra("content",mList.get(position).getSubject());
                intent.putExtra("photourl","");
                intent.putExtra("collection",0);
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView mSubject;
        TextView mForumname;
        TextView mDateLine;
    }

    /**
     * Parses the leading yyyy-MM-dd part and formats it back, so any text after the date, such as
     * a time of day, is dropped. Any parse failure, including null input, returns an empty string.
     */
    private String getDate(String publishtime) {
        String date ="";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date startDate = df.parse(publishtime);
            date = df.format(startDate).toString();
        } catch (Exception e) {

        }
        return date;
    }
}
