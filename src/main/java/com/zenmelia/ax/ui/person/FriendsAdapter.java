/*
 * Binds a list of FriendsBean to ListView rows: each row shows an avatar loaded by Glide from an
 * address built from the uid, the user name, and a catalog letter. The letter appears only on the
 * row that getPositionForSection reports as the first with that initial. A section is the first
 * character of the pinyin name. updateListView swaps the list and refreshes the view, while
 * setUserInfos swaps it without notifying.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.FriendsBean;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
	private Context context;
	private List<FriendsBean> userInfos;

	public FriendsAdapter(Context mContext, List<FriendsBean> friends) {
		this.context = mContext;
		this.userInfos = friends;
	}

	public void updateListView(List<FriendsBean> list) {
		this.userInfos = list;
		notifyDataSetChanged();
	}

	public List<FriendsBean> getUserInfos() {
		return this.userInfos;
	}

	public void setUserInfos(List<FriendsBean> userInfos) {
		this.userInfos = userInfos;
	}

	@Override
	public int getCount() {
		return this.userInfos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.userInfos.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row inflates the layout and caches its child views in a ViewHolder set as its tag;
		// a recycled row takes the holder back from the tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.personal_friends_item,
					null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.contactitem_avatar_iv = (ImageView) convertView
					.findViewById(R.id.iv_friends_icon);
			holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The uid goes into a StringBuffer handed to FBUtils to build the icon address; if the
		// load fails, personal_icon is shown.
		StringBuffer sb = new StringBuffer(this.userInfos.get(position).getUid());
		Glide.with(FBApplication.getInstance())
				.load(FBUtils.FBUtil.getUserIcon(sb).toString())
				.error(R.drawable.personal_icon)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(holder.contactitem_avatar_iv);
		// An empty pinyin name makes substring(0, 1) throw here.
		String catalog = this.userInfos.get(position).getUsernamePinyin().substring(0, 1);
		int section = getSectionForPosition(position);
		// With pinyin names an, bo and bai at rows 0 to 2, row 2's section is b, whose first row
		// is 1, so row 2 hides its header.
		if (position == getPositionForSection(section)) {
			holder.tv_catalog.setVisibility(View.VISIBLE);
			holder.tv_catalog.setText(catalog);
		} else {
			holder.tv_catalog.setVisibility(View.GONE);
		}
		holder.tv_nick.setText(this.userInfos.get(position).getUsername());

		return convertView;
	}

	public int getSectionForPosition(int position) {
		// The section is the char code of the first pinyin character, so b gives 98.
		return this.userInfos.get(position).getUsernamePinyin().substring(0, 1).charAt(0);
	}

	/**
	 * Matches the upper-cased first letter against the section upper-cased, so the raw letter from
	 * getSectionForPosition and the side bar's capital both find the row. The search is a linear
	 * scan of the list on every call.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = this.userInfos.get(i).getUsernamePinyin().substring(0, 1);
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == Character.toUpperCase(section)) {
				return i;
			}
		}

		// Returns -1 when no row starts with the letter.
		return -1;
	}

	/**
	 * Child views of one row, kept as that row's tag so they are looked up only once per inflated
	 * row.
	 */
	static class ViewHolder {
		ImageView contactitem_avatar_iv;
		TextView tv_catalog;
		TextView tv_nick;
	}

}
