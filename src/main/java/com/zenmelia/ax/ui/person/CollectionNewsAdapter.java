/*
 * Lists collected news items with title, date and channel name. The caller-supplied list is held
 * without copying, so appends and removals here change the caller's list too.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.bussiness.entity.bean.CollectionNewsBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class CollectionNewsAdapter extends BaseAdapter {
	private Context context;
	private List<CollectionNewsBean> mList;

	public CollectionNewsAdapter(Context context, List<CollectionNewsBean> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem then returns the Integer 0 rather than a bean.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mList == null ? 0 : mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_collection_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.mTieZiContent = (TextView) convertView
					.findViewById(R.id.tv_mine_shoucang_content);
			holder.mTieZiFrom = (TextView) convertView
					.findViewById(R.id.tv_mine_shoucang_from);
			holder.mTieZiTime = (TextView) convertView
					.findViewById(R.id.tv_mine_shoucang_time);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Child views are found only when a row is inflated, then reused through the tag set
		// above.
		holder.mTieZiContent.setText(mList.get(position).getTitle());
		holder.mTieZiTime.setText(mList.get(position).getDateline());
		holder.mTieZiFrom.setText(mList.get(position).getChannel_name());
		return convertView;
	}

	class ViewHolder {
		TextView mTieZiContent;
		TextView mTieZiTime;
		TextView mTieZiFrom;
	}

	/**
	 * Appends in the given order without notifying, so the list view shows the new items only
	 * after the next notifyDataSetChanged.
	 */
	public void addTieZi(List<CollectionNewsBean> addTieZiBean) {
		for (CollectionNewsBean mineTieZiBean : addTieZiBean) {
			mList.add(mineTieZiBean);
		}
	}

	public void deleteItem(int index) {
		// Removal is skipped when the slot holds null, but the view is notified either way.
		if (mList != null && mList.get(index) != null) {
			mList.remove(index);
		}
		notifyDataSetChanged();
	}
}
