/*
 * Runs a search screen with three tabs (news, forum posts, users) that share one text field, one
 * XListView and one progress bar. A tab click or a keyboard action binds that tab's adapter
 * through initPullToRefreshListView and starts an auto refresh; the list then calls back into
 * onHeaderTriggerd, which resets the tab's page counter to 1, or onFooterTriggerd, which
 * increments it, and either one calls the tab's request method. News and posts are posted through
 * IfOkNet and parsed with Gson, while users are fetched with a Volley GET and parsed by hand. Each
 * response handler replaces or appends the matching list, sets the header and footer states, and
 * rolls the page counter back on failure. The type field is the shared switch that every callback
 * reads to pick its branch.
 */
package com.zenmelia.ax.ui.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.SearchTieZiBean;
import com.zenmelia.ax.bussiness.entity.bean.SearchUserBean;
import com.zenmelia.ax.bussiness.entity.bean.WeiboBean;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.SpaceTextFilter;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.ClearEditText;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the click listener for the three tabs and the cancel label, and as the XListView
 * callback whose header and footer triggers start page loads.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
		XListView.Callback {

	private TextView mSearchTieZi, mSearchUsers, mSearchNews;
	private ClearEditText mEditText;
	private XListView mListView;
	
	/**
	 * Holds one of "news", "luntan" or "users"; initViews and onClick set it, and the editor
	 * action and both list triggers read it to choose the adapter and request.
	 */
	private String type;
	private ProgressDialog mDialog;
	private ProgressBar mProgressBar;
	/**
	 * Kept so that switching tabs can cancel another tab's pending Volley request; requestUserInfo
	 * stores its request in mUsersRequest.
	 */
	private StringRequest mNewsRequest,mTieZiRequest,mUsersRequest;
	/**
	 * News and posts use the same bean type but separate lists, each backing its own adapter, so
	 * clearing a list and notifying its adapter empties only that tab's rows.
	 */
	private ArrayList<SearchTieZiBean> mNewsList,mTieZiList;
	private ArrayList<WeiboBean> mWeiBoList;
	private ArrayList<SearchUserBean> mUsersList;
	/**
	 * mTieZiAdapter shows mTieZiList with mode 1 and mTieZiAdapter2 shows mNewsList with mode 2.
	 */
	private SearchTieZiAdapter mTieZiAdapter,mTieZiAdapter2;
	private SearchUserAdapter mUsersAdapter;
	private TextView mCancel;
	/**
	 * Raw text captured when the keyboard action fires, checked before a search is started.
	 */
	private String mLastContent;
	/**
	 * Per-tab page counters: the header trigger resets one to 1, the footer trigger increments it
	 * before requesting, and failure paths decrement it when above 1, so a failed load of page 3
	 * leaves the counter at 2 and the next pull asks for page 3 again.
	 */
	private int mNewsCurPage = 1,mTieziCurPage = 1,mPlateCurPage = 1,mUserPage = 1;
	private FBApplication mApplication;
	/**
	 * Used only by the user search; the news and posts handlers declare a local of the same name
	 * that hides this field.
	 */
	private int totalPage;
	/**
	 * Reset to null at the start of each user request and left holding the last key read from the
	 * response's data object.
	 */
	private String key;
	/**
	 * Trimmed query read on a tab click, used only to decide between a toast and an auto refresh.
	 */
	private String content;
	/**
	 * Root layout handed to setupUI in onStart.
	 */
	private RelativeLayout search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there looks up views
		// in it.
		setContentView(R.layout.search);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, so the touch listeners are set again on
		// every start.
		setupUI(search);
	}
	
	// 递归为所有非EditText控件设置触摸监听（不拦截事件）。
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        // Recursion reaches every view under the root, including nested groups; EditText views are
        // visited but get no listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

    }
	
	/**
	 * Looks up the views, builds the three result lists and their adapters, wires the listeners
	 * and starts on the news tab without loading anything.
	 */
	public void initViews() {
		mApplication = (FBApplication) getApplication();
		search = (RelativeLayout)findViewById(R.id.rl_search);
		mSearchTieZi = (TextView) findViewById(R.id.tv_search_tiezi);
		mSearchUsers = (TextView) findViewById(R.id.tv_search_users);
		mSearchNews = (TextView) findViewById(R.id.tv_search_zixun);
		mEditText = (ClearEditText) findViewById(R.id.et_found_search);
		mListView = (XListView) findViewById(R.id.lv_search);
		mNewsList = new ArrayList<SearchTieZiBean>();
		mTieZiList = new ArrayList<SearchTieZiBean>();
		mWeiBoList = new ArrayList<WeiboBean>();
		mUsersList = new ArrayList<SearchUserBean>();
		mTieZiAdapter = new SearchTieZiAdapter(this, mTieZiList,1);
		mTieZiAdapter2 = new SearchTieZiAdapter(this, mNewsList,2);
		mUsersAdapter = new SearchUserAdapter(mUsersList, this);
		
		mCancel = (TextView) findViewById(R.id.tv_search_cancel);
		// News is the default tab, matching the selected background set at the end of this method.
		type = "news";
		mProgressBar = (ProgressBar) findViewById(R.id.pb);
		mProgressBar.setVisibility(View.INVISIBLE);
		// The filter is applied to every edit of the query field.
		mEditText.setFilters(new InputFilter[]{new SpaceTextFilter()});
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				// Any of four keyboard actions starts a search, so keyboards that show Go, Next or
				// Done instead of Search still submit.
				if (actionId == EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_ACTION_GO
						||actionId == EditorInfo.IME_ACTION_NEXT
						||actionId == EditorInfo.IME_ACTION_DONE) {
					// The keyboard is hidden before the text is checked, so it closes even when
					// the query is rejected.
					InputMethodManager imm = (InputMethodManager) mEditText.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					mLastContent = mEditText.getText().toString();
					
					// Empty or whitespace-only text is rejected: for "  " the trimmed check is
					// true, so a toast shows and the header and footer are hidden with no request
					// made.
					if (mLastContent == null || "".equals(mLastContent) || mEditText.getText().toString().trim().isEmpty()) {
						Toast.makeText(SearchActivity.this, "请输入查询内容", Toast.LENGTH_SHORT).show();
						mListView.showHeader(false);
						mListView.showFooter(false);
					}else {
						// No request is made directly here; loading goes through the callbacks
						// that initPullToRefreshListView registers on the list.
						mListView.headerFinished(0);
						if (type.equals("news")) {
							initPullToRefreshListView(mListView, mTieZiAdapter2);
						}else if (type.equals("luntan")) {
							initPullToRefreshListView(mListView, mTieZiAdapter);
						}else if (type.equals("users")) {
							initPullToRefreshListView(mListView, mUsersAdapter);
						}
						mListView.setAutoRefreshing();
					}
				}
				return false;
			}
		});
		mCancel.setOnClickListener(this);
		mSearchTieZi.setOnClickListener(this);
		mSearchUsers.setOnClickListener(this);
		mSearchNews.setOnClickListener(this);
		mSearchNews.setBackgroundResource(R.drawable.tiezi_select);
		mSearchTieZi.setBackgroundResource(R.drawable.tiezi_unselect);
		mSearchUsers.setBackgroundResource(R.drawable.user_unselect);
	}

	/**
	 * Binds the given adapter to the list, hides the footer until a response decides whether to
	 * show it, and registers this activity as the list callback.
	 */
	public void initPullToRefreshListView(XListView mRefreshListView,
			BaseAdapter adapter) {
		mRefreshListView.setAdapter(adapter);
		mRefreshListView.showHeader(false);
		mRefreshListView.showHeader(true);
		mRefreshListView.showFooter(false);
		mRefreshListView.setCallback(this);
		
		// When offline, message 0 is posted so the header, footer and progress bar are closed at
		// once.
		if (!NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(0);
		} else {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Built with the no-argument constructor on the thread creating the activity, so posted
	 * messages run their UI changes on that thread's looper; only message 0 is handled, closing
	 * the header, hiding the progress bar and marking the footer as having no more.
	 */
	Handler mHandler = new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				mProgressBar.setVisibility(View.INVISIBLE);
				mListView.headerFinished(5);
				mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search_cancel:
			
			// The cancel label and the back key both go through the finish override, so closing
			// always plays the slide animation.
			finish();
			
			break;
			
		case R.id.tv_search_zixun:
			// Only the other two tabs' requests are cancelled; a request of the tab being selected
			// is left running.
			if (mTieZiRequest != null) {
				mTieZiRequest.cancel(); 	
			}
			if (mUsersRequest != null) {
				mUsersRequest.cancel();
			}
			type = "news";
			mSearchNews.setBackgroundResource(R.drawable.tiezi_select);
			mSearchTieZi.setBackgroundResource(R.drawable.tiezi_unselect);
			mSearchUsers.setBackgroundResource(R.drawable.user_unselect);
			content = mEditText.getText().toString().trim();
			
			// Clearing before rebinding means a tab switch always starts from an empty list, and
			// the header trigger then resets that tab's counter to 1.
			mNewsList.clear();
			mTieZiAdapter2.notifyDataSetChanged();

			if (content == null || "".equals(content)) {
				mListView.headerFinished(0);
				initPullToRefreshListView(mListView, mTieZiAdapter2);
				Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
			} else {
				mListView.headerFinished(0);
				initPullToRefreshListView(mListView, mTieZiAdapter2);
				mListView.setAutoRefreshing();
			}
			
			break;

		case R.id.tv_search_tiezi:
			if (mNewsRequest != null) {
				mNewsRequest.cancel();
			}
			if (mUsersRequest != null) {
				mUsersRequest.cancel();
			}
			type = "luntan";

			mSearchUsers.setBackgroundResource(R.drawable.user_unselect);
			mSearchTieZi.setBackgroundResource(R.drawable.tiezi_select);
			mSearchNews.setBackgroundResource(R.drawable.tiezi_unselect);
			content = mEditText.getText().toString().trim();
			mTieZiList.clear();
			mTieZiAdapter.notifyDataSetChanged();
			if (content == null || "".equals(content)) {
				mListView.headerFinished(0);
				initPullToRefreshListView(mListView, mTieZiAdapter);
				Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
			} else {
				mListView.headerFinished(0);
				initPullToRefreshListView(mListView, mTieZiAdapter);
				mListView.setAutoRefreshing();
			}
			
			
			break;

		case R.id.tv_search_users:
			if (mNewsRequest != null) {
				mNewsRequest.cancel();
			}
			if (mTieZiRequest != null) {
				mTieZiRequest.cancel();
			}
			type = "users";
			mSearchNews.setBackgroundResource(R.drawable.tiezi_unselect);
			mSearchUsers.setBackgroundResource(R.drawable.user_select);
			mSearchTieZi.setBackgroundResource(R.drawable.tiezi_unselect);
			content = mEditText.getText().toString().trim();
			mUsersList.clear();
			mUsersAdapter.notifyDataSetChanged();
			if (content == null || "".endsWith(content)) {
				mListView.headerFinished(0);
				initPullToRefreshListView(mListView, mUsersAdapter);
				Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
			} else {
				mListView.headerFinished(0);
				initPullToRefreshListView(mListView, mUsersAdapter);
				mListView.setAutoRefreshing();
			}
			
			
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen through finish so the slide-out animation plays.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
	
	/**
	 * Posts a JSON body with fromtype 2 and a page size of 20, then parses rspData.searchinfo into
	 * SearchTieZiBean rows; page is final so the callback can compare it with 1 to decide between
	 * replacing and appending.
	 */
	public void requestNewsInfo(final int page,String content) {
		Params params = new Params.Builder().json().build();
		params.put("fromtype", 2);
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("query", content);

		IfOkNet.getInstance().post(this, "https://gw.example/api/search.php", params, new IfOkLisenter() {
			@Override
			public void failed(String response) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				mHandler.sendMessage(msg);
				// On transport failure the counter rolls back, the whole list is cleared including
				// earlier pages, and the message text is shown.
				if (mNewsCurPage > 1) {
					mNewsCurPage--;
				}
				mNewsList.clear();
				mTieZiAdapter2.notifyDataSetChanged();
				mListView.invalidate();
				mListView.headerFinished(5);
				mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
				ToastUtil.showShort(response);
			}

			@Override
			public void success(Object response, String info, int rspCode) {
				ALog.d(response.toString());
				if (rspCode == IfOkNet.SUCCESS_CODE) {
					try {
						JSONObject rsp = new JSONObject(response.toString());
						JSONObject rspOBJ = rsp.getJSONObject("rspData");
						// searchinfo is read as a string and handed to Gson, so its value must be
						// JSON array text; a missing key throws JSONException and takes the catch
						// branch.
						String str = rspOBJ.getString("searchinfo");
						mProgressBar.setVisibility(View.INVISIBLE);
						java.lang.reflect.Type tt = new TypeToken<List<SearchTieZiBean>>() {
						}.getType();
						Gson gson = new Gson();
						List<SearchTieZiBean> mList = gson.fromJson(str, tt);
						if (mList != null && mList.size() > 0) {
							// Page 1 replaces the list, later pages append to it.
							if (page == 1) {
								mNewsList.clear();
							}
							mNewsList.addAll(mList);
							mTieZiAdapter2.notifyDataSetChanged();
							int totalPage = 0;
							try {
								// optInt already yields 0 for a missing or non-numeric value, so
								// totalPage 0 makes the next test true and the page is treated as
								// the last; with pagenumbers 5, page 2 keeps auto-load on and page
								// 5 turns it off.
								totalPage = rspOBJ.optInt("pagenumbers", 0);

							} catch (Exception e) {
							}
							if (page >= totalPage) {
								mListView.invalidate();
								mListView.showFooter(true);
								mListView.setIsAutoLoadMore(false);
								mListView.headerFinished(5);
								mListView.footerFinished(3);
							} else {
								mListView.invalidate();
								mListView.showFooter(true);
								mListView.setIsAutoLoadMore(true);
								mListView.headerFinished(3);
								mListView.footerFinished(0);
							}

						} else {
							// An empty page clears the list only on page 1; the footer stays
							// visible only when the counter is past 1.
							if (page == 1) {
								mNewsList.clear();
								mTieZiAdapter2.notifyDataSetChanged();
							}
							mListView.invalidate();
							mListView.showFooter(mNewsCurPage > 1 ? true : false);
							mListView.setIsAutoLoadMore(false);
							mListView.headerFinished(5);
							mListView.footerFinished(3);
						}
					} catch (JSONException e) {
						// A parse error keeps the rows already shown and rolls the counter back so
						// the same page can be pulled again.
						e.printStackTrace();
						mListView.invalidate();
						mListView.showFooter(mNewsCurPage > 1 ? true : false);
						mListView.setIsAutoLoadMore(false);
						mListView.headerFinished(4);
						mListView.footerFinished(0);
						if (mNewsCurPage > 1) {
							mNewsCurPage--;
						}
					}
				} else if (rspCode == 3000) {
					ToastUtil.showShort(info);
					if (page == 1) {
						mNewsList.clear();
						mTieZiAdapter2.notifyDataSetChanged();
					}
					mListView.invalidate();
					mListView.showFooter(mNewsCurPage > 1 ? true : false);
					mListView.setIsAutoLoadMore(false);
					mListView.headerFinished(3);
					mListView.footerFinished(3);
					if (mNewsCurPage > 1) {
						mNewsCurPage--;
					}
				} else {
					// Any other code keeps the current rows, shows the info text and rolls the
					// counter back.
					ToastUtil.showShort(info);
					mListView.invalidate();
					mListView.showFooter(mNewsCurPage > 1 ? true : false);
					mListView.setIsAutoLoadMore(false);
					mListView.headerFinished(4);
					mListView.footerFinished(0);
					if (mNewsCurPage > 1) {
						mNewsCurPage--;
					}
				}

			}
		}, this);
	}
	
	/**
	 * Mirrors requestNewsInfo line for line with fromtype 1, writing to mTieZiList, mTieZiAdapter
	 * and mTieziCurPage, so a change to one response rule needs the same change in the other to
	 * keep the tabs consistent.
	 */
	public void requestTieZiInfo(final int page,String content) {
		Params params = new Params.Builder().json().build();
		params.put("fromtype", 1);
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("query", content);

		IfOkNet.getInstance().post(this, "https://gw.example/api/search.php", params, new IfOkLisenter() {
			@Override
			public void failed(String response) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				mHandler.sendMessage(msg);
				if (mTieziCurPage > 1) {
					mTieziCurPage--;
				}
				mTieZiList.clear();
				mTieZiAdapter.notifyDataSetChanged();
				mListView.invalidate();
				mListView.headerFinished(5);
				mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
				ToastUtil.showShort(response);
			}

			@Override
			public void success(Object response, String info, int rspCode) {
				ALog.d(response.toString());
				if (rspCode == IfOkNet.SUCCESS_CODE) {
					try {
						JSONObject rsp = new JSONObject(response.toString());
						JSONObject rspOBJ = rsp.getJSONObject("rspData");
						String str = rspOBJ.getString("searchinfo");
						mProgressBar.setVisibility(View.INVISIBLE);
						java.lang.reflect.Type tt = new TypeToken<List<SearchTieZiBean>>() {
						}.getType();
						Gson gson = new Gson();
						List<SearchTieZiBean> mList = gson.fromJson(str, tt);
						if (mList != null && mList.size() > 0) {
							if (page == 1) {
								mTieZiList.clear();
							}
							mTieZiList.addAll(mList);
							mTieZiAdapter.notifyDataSetChanged();
							int totalPage = 0;
							try {
								totalPage = rspOBJ.optInt("pagenumbers", 0);

							} catch (Exception e) {
							}
							// Same last-page rule as the news search: pagenumbers missing or
							// reached turns auto-load off.
							if (page >= totalPage) {
								mListView.invalidate();
								mListView.showFooter(true);
								mListView.setIsAutoLoadMore(false);
								mListView.headerFinished(5);
								mListView.footerFinished(3);
							} else {
								mListView.invalidate();
								mListView.showFooter(true);
								mListView.setIsAutoLoadMore(true);
								mListView.headerFinished(3);
								mListView.footerFinished(0);
							}

						} else {
							if (page == 1) {
								mTieZiList.clear();
								mTieZiAdapter.notifyDataSetChanged();
							}
							mListView.invalidate();
							mListView.showFooter(mTieziCurPage > 1 ? true : false);
							mListView.setIsAutoLoadMore(false);
							mListView.headerFinished(5);
							mListView.footerFinished(3);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mListView.invalidate();
						mListView.showFooter(mTieziCurPage > 1 ? true : false);
						mListView.setIsAutoLoadMore(false);
						mListView.headerFinished(4);
						mListView.footerFinished(0);
						if (mTieziCurPage > 1) {
							mTieziCurPage--;
						}
					}
				} else if (rspCode == 3000) {
					ToastUtil.showShort(info);
					if (page == 1) {
						mTieZiList.clear();
						mTieZiAdapter.notifyDataSetChanged();
					}
					mListView.invalidate();
					mListView.showFooter(mTieziCurPage > 1 ? true : false);
					mListView.setIsAutoLoadMore(false);
					mListView.headerFinished(3);
					mListView.footerFinished(3);
					if (mTieziCurPage > 1) {
						mTieziCurPage--;
					}
				} else {
					ToastUtil.showShort(info);
					mListView.invalidate();
					mListView.showFooter(mTieziCurPage > 1 ? true : false);
					mListView.setIsAutoLoadMore(false);
					mListView.headerFinished(4);
					mListView.footerFinished(0);
					if (mTieziCurPage > 1) {
						mTieziCurPage--;
					}
				}

			}
		}, this);
	}
	
	/**
	 * Fetches users with a GET whose query string carries a page size of 10, the page number and
	 * the UTF-8 encoded name, and builds SearchUserBean rows from the response by hand.
	 */
	public void requestUserInfo(final int page,String content) {
		key = null;
		String newsUrl = null;
		// UTF-8 is a charset every Java platform must support, so the encoding exception is not
		// expected here.
		try {
			 newsUrl = "https://gw.example/openapi/index.php"
					+ "?mod=search&code=user&fromtype="
					+ "YOUR_FROMTYPE"
					+ "&fbtype=json&pagesize=10&page="
					+ page+"&username="+URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Stored in the field so a tab switch can cancel it.
		mUsersRequest = new StringRequest(Method.GET, newsUrl,
				new ResponseListener() {

					@Override
					public void onFailed(String response) {
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						mHandler.sendMessage(msg);
						if (mUserPage > 1) {
							mUserPage--;
						}
						mUsersList.clear();
						mUsersAdapter.notifyDataSetChanged();
						mListView.invalidate();
						mListView.headerFinished(5);
						mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
						ToastUtil.showShort(response);
					}

					@Override
					public void onSuccess(String response) {
						mProgressBar.setVisibility(View.INVISIBLE);
						try {
							JSONObject result = new JSONObject(response);

							// A count of "0" empties the list and marks the footer as having no
							// more.
							if ("0".equals(result.getString("count"))) {
								mUsersList.clear();
								mUsersAdapter.notifyDataSetChanged();
								mListView.invalidate();
								mListView.headerFinished(5);
								mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
							} else {
								int total = Integer.parseInt(result.getString("count"));
								// Rounds the total up to whole pages of 10: a count of 45 gives 45
								// / 10 + 1 = 5 pages, and a count of 40 gives exactly 4.
								totalPage = (total % 10 == 0) ? (total / 10) : (total / 10 + 1);
								JSONObject object = result.getJSONObject("data");
								ArrayList<String> list = new ArrayList<String>();
								// data is an object keyed by strings, not an array; its keys are
								// sorted as strings and reversed, so keys "9", "10" and "2" sort
								// to "10", "2", "9" and are read as "9", "2", "10".
								for (Iterator iterator = object.keys(); iterator.hasNext();) {
									key = (String) iterator.next();
									list.add(key);
								}
								Collections.sort(list);
								Collections.reverse(list);
								
								List<SearchUserBean> mBeanList = new ArrayList<SearchUserBean>();
								for (int i = 0; i < list.size(); i++) {
									
									JSONObject requestResult = object.getJSONObject(list.get(i));

									// Every field is read with getString, so a single missing
									// field throws JSONException and drops the whole page into the
									// catch.
									SearchUserBean bean = new SearchUserBean();
									bean.setAboutme(requestResult.getString("aboutme"));
									bean.setAlbum_count(requestResult.getString("album_count"));
									bean.setBlog_count(requestResult.getString("blog_count"));
									bean.setCity(requestResult.getString("city"));
									bean.setEmail(requestResult.getString("email"));
									bean.setFace_original(requestResult.getString("face_original"));
									bean.setFace_small(requestResult.getString("face_small"));
									bean.setFans_count(requestResult.getString("fans_count"));
									bean.setFollow_count(requestResult.getString("follow_count"));
									bean.setImage_count(requestResult.getString("image_count"));
									bean.setProvince(requestResult.getString("province"));
									bean.setTopic_count(requestResult.getString("topic_count"));
									bean.setUid(requestResult.getString("uid"));
									bean.setUsername(requestResult.getString("username"));
									mBeanList.add(bean);
								}
								
								// Rows are added while the counter is within totalPage: a count of
								// 45 gives 5 pages, and a footer pull to page 6 lands in the else
								// branch, which rolls the counter back to 5; the success branch
								// keeps auto-load on, so the limit is met on the following pull.
								if ((mBeanList.size() != 0) && (totalPage >= mUserPage)) {
									if (page == 1) {
										mUsersList.clear();
									}
									mUsersList.addAll(mBeanList);
									mUsersAdapter.notifyDataSetChanged();
									mListView.invalidate();
									mListView.showFooter(true);
									mListView.setIsAutoLoadMore(true);
									mListView.headerFinished(3);
									mListView.footerFinished(0);
								} else {
									mListView.headerFinished(5);
									mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
									if (mUserPage > 1) {
										mUserPage--;
									}
								}
							}
						} catch (JSONException e) {
							// A parse error only prints the trace; the list, header and counter
							// are left as they were.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A Volley error closes the loading state through message 0 and rolls the
						// counter back, keeping the rows already shown.
						mHandler.sendEmptyMessage(0);
						if (mUserPage > 1) {
							mUserPage--;
						}
					}
				});
		// The request is sent only once it is added to the application's shared queue.
		mApplication.getRequestQueue().add(mUsersRequest);
	}

	@Override
	public void onHeaderTriggerd() {
		if (!NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(0);
			mProgressBar.setVisibility(View.INVISIBLE);
		} else {
			if (mEditText.getText().toString() == null || "".equals(mEditText.getText().toString())) {
				Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
				mListView.headerFinished(5);
				mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
			} else {
				// The progress bar is shown only for a refresh, not for footer loads; the success
				// paths and message 0 hide it again.
				mProgressBar.setVisibility(View.VISIBLE);
				if (type.equals("news")) {
					mNewsCurPage = 1;
					requestNewsInfo(mNewsCurPage,mEditText.getText().toString());
				}else if (type.equals("luntan")) {
					mTieziCurPage = 1;
					requestTieZiInfo(mTieziCurPage,mEditText.getText().toString());
				}else if (type.equals("users")) {
					mUserPage = 1;
					requestUserInfo(mUserPage,mEditText.getText().toString());
				}
			}
			
		}
	}

	@Override
	public void onFooterTriggerd() {
		if (!NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(0);
		} else {
			if (mEditText.getText().toString() == null || "".equals(mEditText.getText().toString())) {
				Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
				mListView.headerFinished(5);
				mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
			} else {
				if (type.equals("news")) {
					mNewsCurPage++;
					requestNewsInfo(mNewsCurPage,mEditText.getText().toString());
				}else if (type.equals("luntan")) {
					mTieziCurPage++;
					requestTieZiInfo(mTieziCurPage,mEditText.getText().toString());
				}else if (type.equals("users")) {
					mUserPage++;
					requestUserInfo(mUserPage,mEditText.getText().toString());
				}
				
			}
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
