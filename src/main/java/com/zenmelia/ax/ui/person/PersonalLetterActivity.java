/*
 * Shows the logged-in user's private message list, loads it page by page from a fixed message
 * endpoint, and lets the user open or delete a conversation. Pull-down and scroll-to-bottom
 * callbacks post REFRESH_LIST to the handler, which calls requestData with the shared counter
 * mCurPage. The Volley response goes to parseJson. parseJson fills mList, the same list the
 * adapter holds, and posts REFRESH_PAGEADD so the next footer load asks for the following page.
 * Long-pressing a row runs a Delindex task, which posts the other party's uid and removes the row
 * when the server answers errcode 0.
 */
package com.zenmelia.ax.ui.person;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.PersonalLetterBean;
import com.zenmelia.ax.bussiness.entity.bean.PersonalLetterBeanList;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.exception.FBException;
import com.zenmelia.ax.ui.person.CustomerHttpClient;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私信列表
 */
public class PersonalLetterActivity extends BaseActivity implements
		View.OnClickListener, XListView.Callback {
	private XListView mXListView;
	private PersonalLetterAdapter mAdapter;
	private List<PersonalLetterBean> mList;
	private TextView mNoData;
	public final static int SHOPCART_REQUESTCODE = 0x1003;
	// activity与handler之间传递的消息常量
	private static final int REFRESH_LIST = 0x10001;
	private static final int REFRESH_PAGEADD = 0x10002;
	private static final int REFRESH_PAGEDEC = 0x10003;
	// 当前页
	private int mCurPage = 1;
	private String mUrl;
	private ProgressDialog mDialog;
	// 处理分页、下拉刷新等事件
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mXListView.headerFinished(4);
				mXListView.footerFinished(3);
				break;
			case 1:
				mXListView.setAutoRefreshing();
				mXListView.headerFinished(3);
				mXListView.footerFinished(2);
				break;
			case REFRESH_LIST:
				// Requests the page held in mCurPage when the message is handled, not when it was
				// sent.
				requestData(mCurPage, mUrl);
				break;
			case REFRESH_PAGEADD:
				mCurPage++;
				break;
			case REFRESH_PAGEDEC:
				// Steps the counter back one. A failed request does not send this, as it never
				// moved the counter forward.
				mCurPage--;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_letter);
		setTitle(R.string.personal_letter_title);
		initView();
		setTitleBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 这个地方如果request就等待,否则就提示没有网络
		if (!NetWorkUtil.isNetWorkEnable()) {
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = getResources().getString(R.string.service_busy);
			handler.sendMessage(msg);
		} else {
			// Message 1 waits 1000 ms before putting the list into auto refresh. requestData
			// itself runs only on REFRESH_LIST, which only the header and footer callbacks send.
			Message refreshMessage = handler.obtainMessage();
			refreshMessage.what = 1;
			handler.sendMessageDelayed(refreshMessage, 1000);
		}
	}

	private void initView() {
		// 设置UI界面
		mIVBack = (ImageView) this.findViewById(R.id.iv_top_left);
		mIVBack.setImageResource(R.drawable.head_back);
		mRightImage.setImageResource(R.drawable.letter_write);
		// If the image has no layout params yet, getLayoutParams returns null and the resulting
		// exception is swallowed, leaving its size as laid out.
		try {
			ViewGroup.LayoutParams params = mRightImage.getLayoutParams();
			params.width = ViewGroup.LayoutParams.FILL_PARENT;
			params.height = ViewGroup.LayoutParams.FILL_PARENT;
			mRightImage.setLayoutParams(params);
		} catch (Exception e) {
		}
		mRightImage.setOnClickListener(this);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mNoData = (TextView) this.findViewById(R.id.tv_no_message);
		// The auth code is read once here, so the URL keeps it for the life of the activity;
		// requestData appends only the page, as in "&page=2".
		mUrl = "https://gw.board.example/msg/api.php?&c=index&authcode="
				+ UserAccount.getLoginAuthCode();
		mList = new ArrayList<PersonalLetterBean>();
		mXListView = (XListView) this.findViewById(R.id.lv_letter);
		// The adapter gets this same list object, so parseJson's changes to mList and Delindex's
		// removal through getmList act on one list.
		mAdapter = new PersonalLetterAdapter(this, mList);
		initPullToRefreshListView(mXListView, mAdapter);
		mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(PersonalLetterActivity.this);
				builder.setMessage("是否要删除该条私信？")
						.setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// position counts the header row, so Delindex reads mList at
								// position - 1.
								new Delindex(position).execute();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
				return true;
			}
		});
	}

	private void initPullToRefreshListView(XListView refreshListView,
			PersonalLetterAdapter adapter) {
		refreshListView.setAdapter(adapter);
		refreshListView.showHeader(true);
		refreshListView.setCallback(this);
	}

	/**
	 * 请求网络
	 */
	public void requestData(final int page, String url) {
		// Sent as POST with every parameter in the query string; no form body is supplied here.
		String urlUrl = url + "&page=" + page;
		ALog.d(urlUrl);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, urlUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ALog.d(response);
						// Volley delivers this on the main thread. The empty-text check runs after
						// parsing, so it shows both for a first page with no entries and for a
						// failed parse that left the list empty.
						parseJson(response, page);
						if (mList.size() == 0) {
							mNoData.setVisibility(View.VISIBLE);
						} else {
							mNoData.setVisibility(View.GONE);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On error the header and footer close. The page counter stays: it moves
						// only once a page has loaded, so the next load asks for the same page.
						handler.sendEmptyMessage(0);
					}
				});
		FBApplication.getInstance().getRequestQueue().add(stringRequest);
	}

	private void parseJson(String response, int page) {
		try {
			Gson gson = new Gson();
			// A malformed body throws, and an empty body yields null and then a
			// NullPointerException on info. Both land in the catch, leaving the list and the
			// header and footer states unchanged.
			PersonalLetterBeanList mBeanList = gson.fromJson(response, PersonalLetterBeanList.class);
			if (mBeanList.info != null && mBeanList.info.size() > 0) {
				// Only a non-empty first page clears the list, so a pull-down that returns nothing
				// keeps the old entries on screen.
				if (page == 1) {
					mList.clear();
				}
				mList.addAll(mBeanList.info);
				mAdapter.notifyDataSetChanged();
				mXListView.invalidate();
				mXListView.showFooter(true);
				mXListView.setIsAutoLoadMore(true);
				// A page of fewer than 20 entries, for example 7, gets footer state 3 as an empty
				// result does; a full 20 gets footer state 0.
				if (mBeanList.info.size() < 20) {
					mXListView.headerFinished(3);
					mXListView.footerFinished(3);
				} else {
					mXListView.headerFinished(3);
					mXListView.footerFinished(0);
				}
				// Posted rather than done in place, so the counter moves after this callback
				// returns; only a non-empty page advances it.
				handler.sendEmptyMessage(REFRESH_PAGEADD);
			} else {
				mXListView.headerFinished(4);
				mXListView.footerFinished(3);
			}
			// Set again after every parsed response, empty or not; a thrown parse error skips it.
			setMyOnItemClickListener();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * ListView各项点击事件
	 * 
	 */
	private void setMyOnItemClickListener() {
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// position counts the header row, so position 1 is mList.get(0); position 0 and
				// anything past the list are ignored.
				if (position >= 1 && position <= mList.size()) {
					if (mList.get(position - 1) != null) {
						Intent personalLetter = new Intent(
								PersonalLetterActivity.this,
								PersonalChatActivity.class);// 跳转到私信详情
						String userId = UserAccount.getLoginUid();

						// The other party is the side that is not the logged-in uid. If the user
						// is neither sender nor receiver, the chat starts with no toname or touid
						// extras.
						if (userId.equals(mList.get(position - 1).getFrom_uid())) {
							personalLetter.putExtra(
									"toname",
									mList.get(position - 1).getTo_username());
							personalLetter.putExtra("touid",
									mList.get(position - 1).getTo_uid());
						} else if (userId.equals(mList.get(position - 1)
								.getTo_uid())) {
							personalLetter
									.putExtra("toname", mList.get(position - 1)
											.getFrom_username());
							personalLetter.putExtra("touid",
									mList.get(position - 1).getFrom_uid());
						}
						startActivity(personalLetter);
					}

				}
			}
		});

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			if (mNoData.isShown()) {
				mNoData.setVisibility(View.GONE);
			}
			// Back to page 1. Auto load-more stays off until parseJson turns it on again for a
			// non-empty page.
			mCurPage = 1;
			mXListView.setIsAutoLoadMore(false);
			handler.sendEmptyMessage(REFRESH_LIST);
		} else {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 上滑分页加载
	 */
	@Override
	public void onFooterTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			// Asks for mCurPage, which after a loaded page already points one past it.
			handler.sendEmptyMessage(REFRESH_LIST);
		} else {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// mRightImage is the only view in this file given this listener.
		case R.id.iv_top_rigth:
			Intent intent = new Intent(this, PersonalWriteLetterActivity.class);// 写私信
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the slide animation replaces the default exit transition.
		this.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Deletes the conversation at one list position. onPreExecute builds the form on the main
	 * thread, doInBackground posts it, and onPostExecute applies the answer.
	 */
	class Delindex extends AsyncTask<Integer, Void, JSONObject> {
		List<NameValuePair> formparams;
		/**
		 * List position including the header row, as passed from the long-click handler.
		 */
		private int position;

		public Delindex(int position) {
			this.position = position;
		}
 
		/**
		 * Called when there is no network: cancel(true) stops onPostExecute from running, so this
		 * leaves no toast. A failed request returns null instead, and onPostExecute closes the
		 * dialog and shows the failure.
		 */
		private void reqeustFailued() {
			handler.sendEmptyMessage(0);
			this.cancel(true);
		}

		@Override
		protected void onPreExecute() {
			if (!NetWorkUtil.isNetWorkEnable()) {
				reqeustFailued();
			} else {
				// Kept in the mDialog field so onPostExecute can dismiss it.
				mDialog = MyDialog.initDialog(PersonalLetterActivity.this);
				MyDialog.showDialog(mDialog, "正在删除...");
				formparams = new ArrayList<NameValuePair>();
				NameValuePair nvp1 = new BasicNameValuePair("authcode",
						UserAccount.getLoginAuthCode());
				// Unlike the click handler, this compares the login user name with the sender's
				// name. On a match it sends the receiver's uid; otherwise it sends the sender's
				// uid.
				String userId = UserAccount.getLoginUserName();
				String deleteId;
				if (userId.equals(mList.get(position - 1).getFrom_username())) {
					deleteId = mList.get(position - 1).getTo_uid();
				} else {
					deleteId = mList.get(position - 1).getFrom_uid();
				}
				NameValuePair nvp2 = new BasicNameValuePair("uid", deleteId);
				formparams.add(nvp1);
				formparams.add(nvp2);
			}

		}

		@Override
		protected JSONObject doInBackground(Integer... params) {
			JSONObject jsonObject = null;
			try {
				// Runs off the main thread. A JSON or FBException error leaves jsonObject null,
				// and onPostExecute reports that as a failed delete.
				String result = CustomerHttpClient.post(
								"https://gw.board.example/msg/api.php?c=manage&a=delindex", formparams);
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (FBException e) {
				e.printStackTrace();
			}
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
            mDialog.dismiss();
			if (result != null) {
				try {
					// A missing errcode throws JSONException, which is caught with no toast.
					int code = result.getInt("errcode");
					if (code == 0) {
						// Only errcode 0 removes the row. It goes from the adapter's list, which
						// is the activity's mList, so later clicks and deletes index the shortened
						// list.
						mAdapter.getmList().remove(position - 1);
						mAdapter.notifyDataSetChanged();
					} else {
						ToastUtil.showShort("删除失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.showShort("删除失败");
			}

			super.onPostExecute(result);
		}
	}
}
