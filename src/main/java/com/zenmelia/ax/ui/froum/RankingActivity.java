/*
 * Shows a ranked forum list in three tabs, chosen by the type string "1", "2" or "3". Each tab
 * choice sends a JSON GET through the app's Volley request queue. The "bbsinfo" array in the reply
 * is parsed with Gson into ForumTopBean items and posted to mHandler, which either shows the list
 * with a fresh TopListAdapter or shows a retry image. The adapter draws rank numbers and favorite
 * stars and handles row clicks. Star clicks send add or remove requests, and the star changes only
 * when the request succeeds, through a BrightedStar callback. Every request carries the login
 * token stored under "bbsinfo" in the "login_result" preferences.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.callback.JsonObjLisenter;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.entity.bean.ForumTopBean;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingActivity extends BaseActivity {
	/**
	 * Message code for a loaded list; mHandler switches on the literal 24, so the two values must
	 * stay equal.
	 */
	public static final int RANKLIST_REQUEST = 24;
	public static final int TIEZI_SUCCESS =  12;
	private RelativeLayout mThemeBtn, mCarBtn, mGroupBtn;
	private ListView mListView;
	private TextView mThemeText, mCarText, mGroupText;
	private SharedPreferences mSharedPreferences;
	/**
	 * Current tab: "1" is the left tab, "2" the middle and "3" the right. It is sent as the type
	 * query parameter and copied into each new adapter.
	 */
	private String mType = "1";
	private ProgressDialog mDialog;
	private ImageView mImageBackgroud;
	/**
	 * Shared by every row, so it holds only the favorite state of the row most recently bound or
	 * toggled.
	 */
	private boolean isCollection;
	/**
	 * Replaced on each successful response; Gson may give null, which the adapter treats as an
	 * empty list.
	 */
	public List<ForumTopBean> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_main);
		// The "bbsinfo" entry here is the auth token; an empty string means the user is not logged
		// in.
		mSharedPreferences = this.getSharedPreferences("login_result",
				Context.MODE_PRIVATE);
		mDialog = MyDialog.initDialog(this);
		// With no network this posts message 0. It is handled on the main looper only after
		// onCreate returns, so the views found in initUI exist by then.
		initDate();
		initUI();
		OnClick();
		firstRun();
	}

	private void initDate() {
		if (!NetWorkUtil.isNetWorkEnable()) {
			Message msg = mHandler.obtainMessage();
			msg.what = 0;
			msg.obj = getResources().getString(R.string.service_busy);
			mHandler.sendMessage(msg);
		}
	}

	private void initUI() {
		setTitle(R.string.ranking_list);
		this.mTopMiddleLayout.setVisibility(View.GONE);
		this.mTopTitle.setVisibility(View.VISIBLE);
		this.mLeftImage.setImageResource(R.drawable.top_back);
		this.mLeftImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishCurrentActivity();
			}
		});
		mImageBackgroud = (ImageView) findViewById(R.id.iv_detail);
		mThemeBtn = (RelativeLayout) findViewById(R.id.forum_toplist_fun_life);
		mCarBtn = (RelativeLayout) findViewById(R.id.forum_toplist_fun_middle);
		mGroupBtn = (RelativeLayout) findViewById(R.id.forum_toplist_fun_right);
		mThemeText = (TextView) findViewById(R.id.forum_toplist_fun_life_txt);
		mCarText = (TextView) findViewById(R.id.forum_toplist_fun_middle_txt);
		mGroupText = (TextView) findViewById(R.id.forum_toplist_fun_right_txt);
		mListView = (ListView) findViewById(R.id.forum_toplist_detail_list);
		// mType starts as "1", so the left tab is highlighted at first.
		changeTextColor();
	}

	/**
	 * The selected tab is black and the others gray; a type other than "1" to "3" leaves all
	 * colors unchanged.
	 */
	private void changeTextColor() {
		if ("1".equals(mType)) {
			mThemeText.setTextColor(Color.parseColor("#000000"));
			mCarText.setTextColor(Color.parseColor("#808080"));
			mGroupText.setTextColor(Color.parseColor("#808080"));
		} else if ("2".equals(mType)) {
			mThemeText.setTextColor(Color.parseColor("#808080"));
			mCarText.setTextColor(Color.parseColor("#000000"));
			mGroupText.setTextColor(Color.parseColor("#808080"));
		} else if ("3".equals(mType)) {
			mThemeText.setTextColor(Color.parseColor("#808080"));
			mCarText.setTextColor(Color.parseColor("#808080"));
			mGroupText.setTextColor(Color.parseColor("#000000"));
		}
	}

	// tab buttons and the retry background
	private void OnClick() {
		// Each tab repeats the coloring of changeTextColor inline, then sets mType before
		// requesting. The handler reads mType when the reply arrives, not when the request was
		// sent, so the newest tab decides the adapter's mode.
		mThemeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mThemeText.setTextColor(Color.parseColor("#000000"));
				mCarText.setTextColor(Color.parseColor("#808080"));
				mGroupText.setTextColor(Color.parseColor("#808080"));
				mType = "1";
				requestTopList(mType);
			}
		});
		mCarBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mThemeText.setTextColor(Color.parseColor("#808080"));
				mCarText.setTextColor(Color.parseColor("#000000"));
				mGroupText.setTextColor(Color.parseColor("#808080"));
				mType = "2";
				requestTopList(mType);
			}
		});
		mGroupBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mThemeText.setTextColor(Color.parseColor("#808080"));
				mCarText.setTextColor(Color.parseColor("#808080"));
				mGroupText.setTextColor(Color.parseColor("#000000"));
				mType = "3";
				requestTopList(mType);
			}
		});
		// The background image is only visible after a failure, and clicking it requests the
		// current tab again.
		mImageBackgroud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestTopList(mType);
			}
		});
	}

	/**
	 * Built on the main thread, so messages run there. Message 24 shows the list and message 0
	 * shows the retry image.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 24:
				mImageBackgroud.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mDialog.dismiss();
				// obj is the list set in onSuccess and may be null; a new adapter is installed for
				// every reply instead of updating the old one.
				mList = (List<ForumTopBean>) msg.obj;
				TopListAdapter adapter = new TopListAdapter(RankingActivity.this,
						mList, mType);
				mListView.setAdapter(adapter);
				break;
			case 0:
				mDialog.dismiss();
				mImageBackgroud.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				break;

			default:

				break;

			}
		};
	};

	private void firstRun() {
		mThemeText.setTextColor(Color.parseColor("#000000"));
		requestTopList(mType);
	}

	/**
	 * Runs after onCreate too, so a first start sends two list requests; it also reloads favorite
	 * states when the user returns from a detail screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		requestTopList(mType);
	}

	/**
	 * Hides the retry image and shows a loading dialog that the user can cancel, then queues the
	 * list request.
	 */
	public synchronized void requestTopList(String type) {
		mImageBackgroud.setVisibility(View.GONE);
		mDialog.setCanceledOnTouchOutside(true);
		// Cancelling only closes the dialog; the request stays queued and its reply still replaces
		// the list.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				mDialog.dismiss();
			}
		});
		MyDialog.showDialog(mDialog, getResources().getString(R.string.is_loading));
		String url = "https://gw.forum.example/bbs/bbsapinew/cmsappgetranking.php"
				+ "?type=" + type
				+ "&formattype=json"
				+ "&authcode="
				+ mSharedPreferences.getString("bbsinfo", "");
		Log.v("wjk", "type====" + type);
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
				new JsonObjLisenter() {

					@Override
					public void onFailed(String response) {
						// Both failure paths close the dialog and post message 0, which brings
						// back the retry image.
						mDialog.dismiss();
						mHandler.sendEmptyMessage(0);
					}

					@Override
					public void onSuccess(JSONObject response) {
						try {
							mDialog.dismiss();
							// The reply is expected to hold a JSON array string under "bbsinfo".
							// If the key is missing, the JSONException is only printed: the dialog
							// is already closed and the previous list stays on screen.
							String sta = response.getString("bbsinfo");
							Type tt = new TypeToken<List<ForumTopBean>>() {
							}.getType();
							Gson gson = new Gson();
							mList = gson.fromJson(sta, tt);
							Message msg = mHandler.obtainMessage();
							msg.what = RANKLIST_REQUEST;
							msg.obj = mList;
							mHandler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mDialog.dismiss();
						mHandler.sendEmptyMessage(0);
					
					}
				});
		// Queued on the shared application queue; the listeners run when Volley delivers the
		// reply.
		FBApplication.getInstance().getRequestQueue().add(jr);
	}

	/**
	 * Draws one row per ForumTopBean. Its own mType shadows the activity's field and fixes the row
	 * behavior for the list it was built with.
	 */
	class TopListAdapter extends BaseAdapter {

		private List<ForumTopBean> mDate = new ArrayList<ForumTopBean>();
		private Context mContext;
		private String mType = "1";

		public TopListAdapter(Context context, List<ForumTopBean> date,
				String type) {
			this.mContext = context;
			this.mType = type;
			// A null list keeps the empty ArrayList, so getCount returns 0.
			if (date != null) {
				this.mDate = date;
			}
		}

		@Override
		public int getCount() {
			return mDate.size();
		}

		@Override
		public Object getItem(int position) {
			return mDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = null;
			// Views without a Holder tag are inflated fresh; recycled views reuse their cached
			// child views.
			if (convertView == null || convertView.getTag() == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.forumtoplist_item, null);
				holder = new Holder();
				holder.iv_faverite = (ImageView) convertView
						.findViewById(R.id.forum_toplist_favarite);
				holder.tv_num = (TextView) convertView
						.findViewById(R.id.forum_toplist_num);
				// Saves the layout's original number colors once per inflated row, so a recycled
				// row can drop the red color of ranks 1 to 3.
				holder.numColors = holder.tv_num.getTextColors();
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.forum_toplist_name);
				holder.tv_topnum = (TextView) convertView
						.findViewById(R.id.forum_toplist_topnum);
				holder.relative = (RelativeLayout) convertView
						.findViewById(R.id.rl_forum_list);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final ForumTopBean ft = (ForumTopBean) getItem(position);
			if (ft == null) {
				return null;
			}
			// The rank is position + 1. Ranks below 10 get a trailing space: position 0 shows "1
			// ", and position 9 shows "10".
			int temp = position + 1;
			if (temp > 9) {
				holder.tv_num.setText("" + temp);
			} else {
				holder.tv_num.setText(temp + " ");
			}
			// Only ranks 1 to 3 are set red; lower ranks get the row's original colors back.
			if (temp < 4) {
				holder.tv_num.setTextColor(Color.RED);
			} else {
				holder.tv_num.setTextColor(holder.numColors);
			}

			// Post counts are shown only in tabs "2" and "3".
			if ("2".equals(mType) || "3".equals(mType)) {
				holder.tv_topnum.setText(ft.getNum() + "贴");
			}

			holder.tv_name.setText(ft.getTitle());
			// Used as a forum id in tabs "2" and "3" and as a thread id (tid) in tab "1".
			final String fid = ft.getId();

			// Final copy so the listeners below can update this row's star after a network reply.
			final Holder fHolder = holder;
			// Only "1" counts as a favorite; any other value shows the empty star.
			if ("1".equals(ft.getIsfavorite())) {
				fHolder.iv_faverite
						.setImageResource(R.drawable.tab_collect_selected);
				isCollection = true;
			} else {
				fHolder.iv_faverite.setImageResource(R.drawable.tab_collect);
				isCollection = false;
			}
			// 设置点击事件
			holder.iv_faverite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("".equals(mSharedPreferences.getString("bbsinfo", ""))) {
						// 当前为未登录状态去登录
						Intent in = new Intent();
						IntentJump.toLoginNewActivity(in, RankingActivity.this,
								110);
					} else {
						if ("2".equals(mType) || "3".equals(mType)) {
							if ("0".equals(ft.getIsfavorite())) {
								// Example: a tab "2" row with isfavorite "0" calls
								// requestFaveriteBlock. On success its star turns selected and the
								// bean's flag becomes "1", so the next click removes it.
								requestFaveriteBlock(fid, new BrightedStar() {

									@Override
									public void brightstar() {
										fHolder.iv_faverite
												.setImageResource(R.drawable.tab_collect_selected);
										isCollection = true;
										ft.setIsfavorite("1");
									}
								});
							} else if ("1".equals(ft.getIsfavorite())) {
								requestCancleFaveriteBlock(fid,
										new BrightedStar() {

											@Override
											public void brightstar() {
												fHolder.iv_faverite
														.setImageResource(R.drawable.tab_collect);
												isCollection = false;
												ft.setIsfavorite("0");
											}
										});
							}
						} else {
							if ("0".equals(ft.getIsfavorite())) {
								requestAddTheme(fid, new BrightedStar() {

									@Override
									public void brightstar() {
										fHolder.iv_faverite
												.setImageResource(R.drawable.tab_collect_selected);
										isCollection = true;
										ft.setIsfavorite("1");
									}
								});

							} else if ("1".equals(ft.getIsfavorite())) {
								requestCancleTheme(fid, new BrightedStar() {

									@Override
									public void brightstar() {
										fHolder.iv_faverite
												.setImageResource(R.drawable.tab_collect);
										isCollection = false;
										ft.setIsfavorite("0");
									}
								});
							}
						}
					}
				}
			});

			// Tabs "2" and "3" open the post list with the forum id, title and favorite flag as 1
			// or 0. Tab "1" opens BbsDetailActivity for the thread with a slide animation.
			holder.relative.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("2".equals(mType) || "3".equals(mType)) {
						Intent intent = new Intent();
						intent.putExtra("fid", fid);
						intent.putExtra("fName", ft.getTitle());
						intent.putExtra("collection", "1".equals(ft.getIsfavorite()) ? 1 : 0);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						IntentJump.toPostListActivity(intent, (Activity) mContext);
					} else {
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setClass(mContext, BbsDetailActivity.class);
						intent.putExtra("tid", fid);
						intent.putExtra("photourl", ft.getIcon());
						intent.putExtra("title", ft.getTitle());
						intent.putExtra("content", ft.getTitle());
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
				}
			});
			return convertView;
		}

		/**
		 * Adds a forum favorite with action=add. Only onSuccess runs the callback; both failure
		 * paths just show a toast and leave the star unchanged.
		 */
		public void requestFaveriteBlock(String fid, final BrightedStar bs) {
			String url = "https://gw.forum.example/bbs/bbsapinew/favoritesforums.php"
					+ "?fid=" + fid + "&action=add" + "&authcode="
					+ mSharedPreferences.getString("bbsinfo", "")
					+ "&formattype=json";
			JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
					new JsonObjLisenter() {

						@Override
						public void onFailed(String response) {
							ToastUtil.showShort("操作失败:" + response);
						}

						@Override
						public void onSuccess(JSONObject response) {
							bs.brightstar();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							ToastUtil.showShort("操作失败");
						}
					});
			FBApplication.getInstance().getRequestQueue().add(jr);
		}

		/**
		 * Removes a forum favorite; the forum id is sent as delid.
		 */
		public void requestCancleFaveriteBlock(String fid,
				final BrightedStar bs) {
			String url = "https://gw.forum.example/bbs/bbsapinew/delfavorites.php"
					+ "?delid=" + fid + "&action=del" + "&authcode="
					+ mSharedPreferences.getString("bbsinfo", "")
					+ "&formattype=json";
			JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
					new JsonObjLisenter() {

						@Override
						public void onFailed(String response) {
							ToastUtil.showShort("操作失败:" + response);
						}

						@Override
						public void onSuccess(JSONObject response) {
							bs.brightstar();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							ToastUtil.showShort("操作失败");
						}
					});
			FBApplication.getInstance().getRequestQueue().add(jr);
		}

		/**
		 * Adds a thread favorite; unlike the forum requests, the URL has no action parameter.
		 */
		public void requestAddTheme(String tid, final BrightedStar bs) {
			String url = "https://gw.forum.example/bbs/bbsapinew/addfavoritesthread.php"
					+ "?tid=" + tid + "&authcode="
					+ mSharedPreferences.getString("bbsinfo", "")
					+ "&formattype=json";
			JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
					new JsonObjLisenter() {

						@Override
						public void onFailed(String response) {
							ToastUtil.showShort("操作失败:" + response);
						}

						@Override
						public void onSuccess(JSONObject response) {
							bs.brightstar();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							ToastUtil.showShort("操作失败");
						}
					});
			FBApplication.getInstance().getRequestQueue().add(jr);
		}

		/**
		 * Removes a thread favorite by sending its tid as delid, with action=del.
		 */
		public void requestCancleTheme(String tid, final BrightedStar bs) {
			String url = "https://gw.forum.example/bbs/bbsapinew/delfavoritesthread.php"
					+ "?delid=" + tid + "&action=del" + "&authcode="
					+ mSharedPreferences.getString("bbsinfo", "")
					+ "&formattype=json";
			JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
					new JsonObjLisenter() {

						@Override
						public void onFailed(String response) {
							ToastUtil.showShort("操作失败:" + response);
						}

						@Override
						public void onSuccess(JSONObject response) {
						
							bs.brightstar();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							ToastUtil.showShort("操作失败");
						}
					});
			FBApplication.getInstance().getRequestQueue().add(jr);
		}

		/**
		 * Child views cached per inflated row and stored as the view's tag.
		 */
		class Holder {
			TextView tv_num;
			ColorStateList numColors;
			TextView tv_name;
			TextView tv_topnum;
			ImageView iv_faverite;
			RelativeLayout relative;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 110 matches the login request started from a star click; only a successful login reloads
		// the current tab.
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			requestTopList(mType);
		}
	}

	/**
	 * Callback that each favorite request runs only on success, to update the row's star and flag.
	 */
	interface BrightedStar {
		public void brightstar();
	}

}
