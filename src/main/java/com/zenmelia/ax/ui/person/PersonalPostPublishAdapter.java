/*
 * Lists the user's own forum posts with subject, forum name and date, and opens a post's detail
 * screen when its row is tapped. The context must be an Activity, because the click handler casts
 * it to set the screen transition.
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

import com.zenmelia.ax.bussiness.entity.bean.PersonalPublishBean;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.zenmelia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人发表的帖子列表
 */
public class PersonalPostPublishAdapter extends BaseAdapter {
	private List<PersonalPublishBean> mList;
	private Context mContext;

	public PersonalPostPublishAdapter(Context context,
			List<PersonalPublishBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;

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
		ViewHolder holder;
		// A new row inflates the layout once and keeps its views in a ViewHolder tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.personal_post_item, null);
			// 将xml解析到个各个控件
			holder.mSubject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			holder.mForumname = (TextView) convertView
					.findViewById(R.id.tv_forumname);
			holder.mDateLine = (TextView) convertView
					.findViewById(R.id.tv_dateline);
			// 设置控件集合到convertView
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 为各个控件设置内容
		holder.mSubject.setText(mList.get(position).subject);
		holder.mForumname.setText(mList.get(position).forumname);
		holder.mDateLine.setText(getDate(mList.get(position).dateline));
		// A new listener is set on every bind, so a recycled row opens the post at its current
		// position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BbsDetailActivity.class);
				// Only tid and subject come from the entry; photourl is empty and collection is 0.
				intent.putExtra("tid", mList.get(position).tid);
				intent.putExtra("photourl", "");
				intent.putExtra("content", mList.get(position).subject);
				intent.putExtra("collection", 0);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView mSubject;
		TextView mForumname;
		TextView mDateLine;
	}

	// 日期为String则用下面的
	private String getDate(String da) {
		// Parses the leading yyyy-MM-dd part and formats it back with the same pattern, so any
		// text after the date is dropped. Null or unparseable input yields an empty string.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = "";
		try {
			Date date1 = df.parse(da);
			date = df.format(date1).toString();
		} catch (Exception e) {
		}
		return date;
	}
}
