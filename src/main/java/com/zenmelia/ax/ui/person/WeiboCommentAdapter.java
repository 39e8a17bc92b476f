/*
 * Supplies a list view with comment rows built from WeiboBean items. Each row shows an avatar
 * derived from the uid, the author name, a short timestamp, and the content with HTML filtered out
 * and face codes rendered. Rows are reused through a holder that is built once per inflated row
 * and kept as the view's tag.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.bussiness.entity.bean.WeiboBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class WeiboCommentAdapter extends BaseAdapter {

	private List<WeiboBean> weibolist;
	private Context context;

	public WeiboCommentAdapter(Context context, List<WeiboBean> weibolist) {
		this.context = context;
		this.weibolist = weibolist;
	}

	@Override
	public int getCount() {
		// A null list reads as empty; the adapter view only asks for positions below this count,
		// so getItem and getView index the list directly.
		return weibolist == null ? 0 : weibolist.size();
	}

	@Override
	public Object getItem(int position) {
		return weibolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WeiboBean weibo = weibolist.get(position);
		Log.d("Tag", "微博正文评论列表" + position);
		WeiboCommentItem weiboCommentItem;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			weiboCommentItem = new WeiboCommentItem();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The null parent means the root's layout_* attributes in weibo_commonlist_item are
			// not applied.
			convertView = inflater.inflate(R.layout.weibo_commonlist_item, null);
			weiboCommentItem.header = (ImageView) convertView.findViewById(R.id.iv_header);
			weiboCommentItem.author = (TextView) convertView.findViewById(R.id.tv_uname);
			weiboCommentItem.datetime = (TextView) convertView.findViewById(R.id.tv_postdate);
			weiboCommentItem.content = (TextView) convertView.findViewById(R.id.tv_content);
			weiboCommentItem.replybtn = (ImageView) convertView.findViewById(R.id.iv_commonbtn);
			weiboCommentItem.replybtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			convertView.setTag(weiboCommentItem);

		} else {
			weiboCommentItem = (WeiboCommentItem) convertView.getTag();

		}
		// Every field is set on each call, so a recycled row never keeps the previous item's
		// avatar or text. The URL comes from FBUtil.getUserIcon on the uid, with personal_icon
		// shown on failure.
		Glide.with(FBApplication.getInstance()).load(FBUtils.FBUtil.getUserIcon(new StringBuffer(weibo.getUid())).toString()).dontAnimate().
				  		error(R.drawable.personal_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(weiboCommentItem.header);
		weiboCommentItem.author.setText(weibo.getUsername());
		// dateline must be a numeric string; Long.parseLong throws NumberFormatException
		// otherwise.
		weiboCommentItem.datetime.setText(TimeUtil.getshortTimeStr(Long.parseLong(weibo.getDateline())));
		// HTML is stripped first, then replaceFace renders the face codes into the TextView.
		String str = FaceUtil.filterHtml(weibo.getContent());
		FaceUtil.replaceFace(context, str, weiboCommentItem.content);

		return convertView;
	}

	/**
	 * Holds a row's child views so findViewById runs once per inflated row.
	 */
	class WeiboCommentItem {
		ImageView header;
		TextView author;
		TextView datetime;
		TextView content;
		ImageView replybtn;

	}

}
