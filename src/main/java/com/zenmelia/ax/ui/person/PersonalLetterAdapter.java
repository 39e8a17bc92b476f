/*
 * Binds each private-message entry to a row showing the other party's name and avatar, the message
 * text rendered from HTML, and the send time. The list is held by reference, so additions and
 * removals made by the caller show after notifyDataSetChanged. getItem and getItemId return
 * placeholders, and callers read the list directly.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.PersonalLetterBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**  
 * Description：个人中心中私信的adapter
 */
public class PersonalLetterAdapter extends BaseAdapter {
	private Context mContext;
	private List<PersonalLetterBean> mList;

	public List<PersonalLetterBean> getmList() {
		return mList;
	}

	public void setmList(List<PersonalLetterBean> mList) {
		// Replaces the held reference, so the list passed to the constructor is no longer the one
		// shown.
		this.mList = mList;
	}

	public PersonalLetterAdapter(Context context, List<PersonalLetterBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalLetterBean personalLetterBean = mList.get(position);
		ViewHolder holder;
		// A new row inflates the layout once and stores its views in a ViewHolder tag; a recycled
		// row takes them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.personal_letter_item, null);
			// 得到各个控件
			holder.mPhoto = (ImageView) convertView.findViewById(R.id.iv_letter_photo);
			holder.mTitle = (TextView) convertView.findViewById(R.id.tv_letter_name);
			holder.mContent = (TextView) convertView
					.findViewById(R.id.tv_letter_content);
			holder.mDate = (TextView) convertView.findViewById(R.id.tv_letter_time);
			// 设置控件集到convertView
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置内容
		holder.mContent.setText(Html.fromHtml(personalLetterBean
				.getFrom_message()));
		holder.mDate.setText(getDate(personalLetterBean.getDate_now()));
		// The other party is the side whose user name is not the login name. Its uid builds the
		// avatar URL, and personal_icon shows if the load fails. If the user is neither side,
		// title and photo are not set in this call.
		if (personalLetterBean.getFrom_username().equals(
				UserAccount.getLoginUserName())) {// 自己
			holder.mTitle.setText(personalLetterBean.getTo_username());
			StringBuffer headicon = FBUtils
					.getUserIcon(new StringBuffer(
							personalLetterBean.getTo_uid()));
			Glide.with(FBApplication.getInstance())
					.load(headicon.toString())
					.dontAnimate()
					.error(R.drawable.personal_icon)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(holder.mPhoto);
		} else if (personalLetterBean.getTo_username().equals(
				UserAccount.getLoginUserName())) {// 自己
			holder.mTitle.setText(personalLetterBean.getFrom_username());
			StringBuffer headicon = FBUtils
					.getUserIcon(new StringBuffer(
							personalLetterBean.getFrom_uid()));
			Glide.with(FBApplication.getInstance())
					.load(headicon.toString())
					.dontAnimate()
					.error(R.drawable.personal_icon)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(holder.mPhoto);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView mPhoto;
		TextView mTitle;
		TextView mContent;
		TextView mDate;
	}

	// date_now传过来秒值，要让他变成时间
	public String getDate(String time) {
		String date = "";
		// Null or empty input gives an empty string.
		if (time != null && !"".equals(time)) {
			DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
			Calendar calendar = Calendar.getInstance();
			// date_now is in seconds, while Calendar takes milliseconds: "1000" becomes 1000000
			// ms, shown as month-day hour:minute in the device time zone. A non-numeric value
			// makes Long.parseLong throw.
			calendar.setTimeInMillis(Long.parseLong(time) * 1000);
			date = formatter.format(calendar.getTime());
		}
		return date;
	}
}
