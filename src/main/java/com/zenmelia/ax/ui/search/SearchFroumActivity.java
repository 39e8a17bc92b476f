/*
 * Searches forum posts by keyword and shows them 20 per page in a pull-to-refresh list. A search
 * action stores the input in mLastContent and starts a refresh; header pulls reload page 1 and
 * footer pulls advance mCurPage, both through requestTieZiInfo, which posts to the search endpoint
 * with IfOkNet. Each response adds to or replaces mList, the adapter's backing list, and decides
 * whether the footer keeps loading more automatically. Failures, parse errors and non-success
 * codes step mCurPage back without letting it drop below 1, and finish cancels outstanding
 * requests before closing.
 */
package com.zenmelia.ax.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.SearchTieZiBean;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.ClearEditText;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as cancel-button listener and as the XListView callback for header and footer pulls.
 */
public class SearchFroumActivity extends BaseActivity implements
		View.OnClickListener, XListView.Callback {

	private String mUrl;
	private ClearEditText mEditText;
	private TextView mCancle;
	private XListView mListView;
	private RelativeLayout mFroum;

	private int mAllPage;
	/**
	 * Page last requested; footer pulls raise it before the request and failing responses undo
	 * that, keeping it at least 1.
	 */
	private int mCurPage = 1;
	/**
	 * Raw text from the last search action; every refresh and load-more reuses it.
	 */
	private String mLastContent;

	private ArrayList<SearchTieZiBean> mList;
	private SearchTieZiAdapter mAdapter;

	private FBApplication mApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_carport);
		setTitle(R.string.search_froum);
		initViews();
		setTitleBar();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Installed on every start; mFroum is found in initViews, which onCreate runs first.
		setupUI(mFroum);
	}

	/**
	 * Recursively gives each view except an EditText a touch listener that hides the keyboard;
	 * returning false lets the touch continue to the view's own handling.
	 */
	public void setupUI(View view) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(SearchFroumActivity.this);
					return false;
				}
			});
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	/**
	 * Hides the soft keyboard from whichever view holds focus, and does nothing when none does.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(focus
				.getWindowToken(), 0);
	}

	/**
	 * Reuses the car search layout and its view ids; it creates mList and mAdapter, so it must run
	 * before any search.
	 */
	public void initViews() {
		mApplication = (FBApplication) getApplication();
		mIVBack = (ImageView) findViewById(R.id.iv_top_left);// 返回按钮
		mIVBack.setImageResource(R.drawable.head_back);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mEditText = (ClearEditText) findViewById(R.id.et_carport_search); // 输入框
		mCancle = (TextView) findViewById(R.id.tv_carport_cancel);
		mListView = (XListView) findViewById(R.id.lv_carport_search);// 下拉刷新控件
		mCancle.setOnClickListener(this);
		mList = new ArrayList<SearchTieZiBean>();
		mAdapter = new SearchTieZiAdapter(this, mList, 1);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEARCH:
				case EditorInfo.IME_ACTION_NEXT:
				case EditorInfo.IME_ACTION_DONE:
				case EditorInfo.IME_ACTION_GO: {
					InputMethodManager inputManager = (InputMethodManager) mEditText
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Empty or whitespace-only input is rejected with a toast; any other text is
					// sent unchanged, spaces included.
					mLastContent = mEditText.getText().toString();
					if (mLastContent == null
							|| "".equals(mLastContent)
							|| mEditText.getText().toString().trim().isEmpty()) {
						Toast.makeText(SearchFroumActivity.this, "请输入查询内容",
								Toast.LENGTH_SHORT).show();
						mListView.showHeader(false);
						mListView.showFooter(false);
					} else {
						initPullToRefreshListView(mListView, mAdapter);
						mListView.setAutoRefreshing();
					}
					break;
				}
				}
				return false;
			}
		});
		mFroum = (RelativeLayout) findViewById(R.id.rl_carport);
	}

	/**
	 * Attaches the adapter, leaves only the header shown and registers this activity for pulls;
	 * offline, message 0 ends the loading states immediately.
	 */
	public void initPullToRefreshListView(XListView mRefreshListView,
			BaseAdapter adapter) {
		mRefreshListView.setAdapter(adapter);
		mRefreshListView.showHeader(false);
		mRefreshListView.showHeader(true);
		mRefreshListView.showFooter(false);
		mRefreshListView.setCallback(this);
		if (!NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(0);
		} else {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_carport_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHeaderTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			mCurPage = 1;
			mListView.setIsAutoLoadMore(false);
			requestTieZiInfo(mCurPage, mLastContent);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFooterTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			mCurPage = mCurPage + 1;
			requestTieZiInfo(mCurPage, mLastContent);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Ends the header and footer states and shows the footer only past page 1; other codes, such
	 * as the 1 sent from initPullToRefreshListView, are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mListView.invalidate();
				mListView.showFooter(mCurPage > 1 ? true : false);
				mListView.setIsAutoLoadMore(false); // 是否自动加载更多
				mListView.headerFinished(5);
				mListView.footerFinished(3);
				break;
			}
		}
	};

	/**
	 * Posts fromtype 1, the page, a page size of 20 and the raw query, passing this activity as
	 * the last argument, the same object finish later passes to cancel.
	 */
	public void requestTieZiInfo(final int page, String lastContent) {
		Params params = new Params.Builder().json().build();
		params.put("fromtype", 1);
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("query", lastContent);
		IfOkNet.getInstance().post(this,
				"https://gw.example/api/siteSearch.php", params,
				new IfOkLisenter() {
					@Override
					public void failed(String response) {
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						mHandler.sendMessage(msg);
						if (mCurPage > 1) {
							mCurPage--;
						}
						ToastUtil.showShort(response);
					}

					@Override
					public void success(Object response, String info, int rspCode) {
						ALog.d(response.toString());
						// 1000：请求成功；3000：没有更多数据
						if (rspCode == IfOkNet.SUCCESS_CODE) {
							JSONObject rspOBJ;
							try {
								rspOBJ = new JSONObject(response.toString())
										.getJSONObject("rspData");
								String searchInfoJson = rspOBJ
										.getString("searchinfo");
								// TypeToken keeps the List element type that erasure would drop,
								// so Gson builds SearchTieZiBean items.
								Type type = new TypeToken<List<SearchTieZiBean>>() {
								}.getType();
								Gson gson = new Gson();
								List<SearchTieZiBean> mBeanList = gson
										.fromJson(searchInfoJson, type);
								if (mBeanList != null && mBeanList.size() > 0) {
									if (page == 1) {
										mList.clear();
									}
									mList.addAll(mBeanList);
									mAdapter.notifyDataSetChanged();
									// pagenumbers is the total page count; when it is missing it
									// reads 0, so every page counts as the last. With 3 pages,
									// page 2 keeps auto-loading on and page 3 turns it off.
									int totalPage = 0;
									try {
										totalPage = rspOBJ.optInt(
												"pagenumbers", 0);
									} catch (Exception e) {
									}
									if (page >= totalPage) {
										mListView.invalidate();
										mListView.showFooter(true);
										mListView
												.setIsAutoLoadMore(false); // 是否自动加载更多
										mListView
												.headerFinished(5);
										mListView
												.footerFinished(3);
									} else {
										mListView.invalidate();
										mListView.showFooter(true);
										mListView.setIsAutoLoadMore(true); // 是否自动加载更多
										mListView
												.headerFinished(3);
										mListView
												.footerFinished(0);
									}
								} else {
									// A successful response with no rows clears only a first-page
									// search and leaves mCurPage unchanged.
									if (page == 1) {
										mList.clear();
										mAdapter.notifyDataSetChanged();
									}
									mListView.invalidate();
									mListView.showFooter(mCurPage > 1 ? true
											: false);
									mListView.setIsAutoLoadMore(false); // 是否自动加载更多
									mListView
											.headerFinished(5);
									mListView
											.footerFinished(3);
								}
							} catch (JSONException e) {
								// A body without rspData or searchinfo lands here; the list state
								// is reset and the page stepped back as on failure.
								e.printStackTrace();
								mListView.invalidate();
								mListView
										.showFooter(mCurPage > 1 ? true : false);
								mListView.setIsAutoLoadMore(false); // 是否自动加载更多
								mListView
										.headerFinished(4);
								mListView
										.footerFinished(0);
								if (mCurPage > 1) {
									mCurPage--;
								}
							}
						} else if (rspCode == 3000) {
							// For code 3000 a first-page query clears old results, while a later
							// page keeps them and steps the page back.
							if (page == 1) {
								mList.clear();
								mAdapter.notifyDataSetChanged();
							}
							mListView.invalidate();
							mListView.showFooter(mCurPage > 1 ? true : false);
							mListView.setIsAutoLoadMore(false); // 是否自动加载更多
							mListView
									.headerFinished(3);
							mListView
									.footerFinished(3);
							if (mCurPage > 1) {
								mCurPage--;
							}
						} else {
							// Any other code resets the list state, steps the page back and shows
							// the returned info text.
							mListView.invalidate();
							mListView.showFooter(mCurPage > 1 ? true : false);
							mListView.setIsAutoLoadMore(false); // 是否自动加载更多
							mListView
									.headerFinished(4);
							mListView
									.footerFinished(0);
							if (mCurPage > 1) {
								mCurPage--;
							}
							ToastUtil.showShort(info);
						}
					}
				}, this);
	}

	@Override
	public void finish() {
		IfOkNet.getInstance().cancel(this);
		super.finish();
	}
}
