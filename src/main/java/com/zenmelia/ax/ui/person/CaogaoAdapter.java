/*
 * Lists saved drafts with name, content and date, and lets the user delete a draft from the caogao
 * table in the application's SQLite database. The isShow flag decides whether each row's delete
 * button is visible. Confirming the delete dialog removes both the database row and the in-memory
 * entry, and each database delete sends message 2 to the caller's handler. The constructor also
 * registers one receiver for four broadcast actions, each of which deletes the draft at the
 * position carried in the intent, so this list's order must match the sender's positions.
 */
package com.zenmelia.ax.ui.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.zenmelia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaogaoAdapter extends BaseAdapter {
	private Context context;
	private List<CaoGaoBean> list;
	private boolean isShow;
	private Handler handler;
	private FBApplication application;

	public CaogaoAdapter(Context context, boolean isShow, Handler handler,
			FBApplication application) {
		super();
		this.context = context;
		list = new ArrayList<CaoGaoBean>();
		this.isShow = isShow;
		this.handler = handler;
		this.application = application;
		registerBraodcast();
	}

	/**
	 * A null list leaves no rows; isShow is updated together with the data, so the delete buttons
	 * follow the new mode on the rebind.
	 */
	public void setNewData(List<CaoGaoBean> objects, boolean isShow) {
		if (list == null) {
			list = new ArrayList<CaoGaoBean>();
		}
		list.clear();
		if (objects != null)
			list.addAll(objects);
		this.isShow = isShow;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// pos is final so the delete listener below can capture it.
		final int pos = position;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.caogaoxiang_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_caogao_from);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_caogao_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_caogao_time);
			holder.mCancel = (RelativeLayout) convertView
					.findViewById(R.id.rl_caogao_cancel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isShow) {
			holder.mCancel.setVisibility(View.VISIBLE);
		} else {
			holder.mCancel.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so a recycled row deletes the entry it now shows.
		holder.mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("删除草稿？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface arg0, int arg1) {
										// The database row goes first, then the list entry; no
										// rebind is requested here, and message 2 from
										// deleteItemDate is the only signal sent out.
										deleteItemDate(list.get(pos).getId());
										list.remove(pos);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											int arg1) {
										dialog.dismiss();
									}
								});
				builder.create().show();
			}
		});
		holder.title.setText(list.get(pos).getName());
		try {
			// Emoji codes are turned into image spans; if that conversion throws, the raw text is
			// shown instead.
			if (!TextUtils.isEmpty(list.get(pos).getContent()))
				holder.content.setText(FaceUtil.getFaceSpanRegularNoSpace(
						context, list.get(pos).getContent()));
			else
				holder.content.setText("");
		} catch (Exception e) {

			holder.content.setText(list.get(pos).getContent());
		}
		holder.time.setText(formatTime(list.get(pos).getTime()));
		return convertView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(String da) {
		// parse reads only a leading yyyy-MM-dd part, so a timestamp with a trailing time of day
		// is cut down to its date; null, or text that does not start with a date, yields an empty
		// string because the exception is swallowed.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		String s = "";
		try {
			date = df.parse(da);
			s = df.format(date).toString();
		} catch (Exception e) {

		}
		return s;
	}

	static class ViewHolder {
		int id;
		TextView title;
		TextView content;
		TextView time;
		RelativeLayout mCancel;
	}

	private void deleteItemDate(int id) {
		// id is an int, so the concatenated SQL carries only a number; the database is closed
		// right after the delete, and the handler is then sent what=2.
		SQLiteDatabase db = application.mHelper.getReadableDatabase();
		db.execSQL("delete from caogao where _id=" + id);
		db.close();
		handler.sendEmptyMessage(2);
	}

	public void registerBraodcast() {
		// The same receiver is registered under four separate filters, one per action.
		IntentFilter filter = new IntentFilter("UPDATE_CAOGAO");
		context.registerReceiver(receiver, filter);
		IntentFilter filterReturn = new IntentFilter("CAOGAO_UPDATE");
		context.registerReceiver(receiver, filterReturn);
		IntentFilter filtersent = new IntentFilter("CAOGAO_UPDATE_SENT");
		context.registerReceiver(receiver, filtersent);
		IntentFilter filterWeibo = new IntentFilter("UPDATE_WEIBO");
		context.registerReceiver(receiver, filterWeibo);
	}

	public BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each branch needs both the action and a matching string extra; the position extra
			// defaults to 0, so an intent without a position deletes the first draft.
			if ("caogao".equals(intent.getStringExtra("caogao"))
					&& "UPDATE_CAOGAO".equals(intent.getAction())) {
				deleteItemDate(list.get(intent.getIntExtra("position", 0))
						.getId());
			}
			if ("caogao_return".equals(intent
					.getStringExtra("caogao_return"))
					&& "CAOGAO_UPDATE".equals(intent.getAction())) {
				deleteItemDate(list.get(intent.getIntExtra("position", 0))
						.getId());
			}
			if ("caogao_sent".equals(intent
					.getStringExtra("caogao_sent"))
					&& "CAOGAO_UPDATE_SENT".equals(intent.getAction())) {
				deleteItemDate(list.get(intent.getIntExtra("position", 0))
						.getId());
			}
			if ("caogao_weibo".equals(intent
					.getStringExtra("caogao_weibo"))
					&& "UPDATE_WEIBO".equals(intent.getAction())) {
				deleteItemDate(list.get(intent.getIntExtra("position", 0))
						.getId());
			}
		}
	};
}
