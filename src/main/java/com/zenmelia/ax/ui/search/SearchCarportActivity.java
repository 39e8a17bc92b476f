/*
 * Lets the user search car series by keyword and shows the results in a pull-to-refresh list. A
 * search action on the input field stores the text in mLastContent, binds the adapter and starts a
 * refresh; a header pull calls onHeaderTriggerd, which fetches page 1 through Volley and fills
 * mList, the list the adapter displays. mCurPage and mAllPage track the requested page and the
 * page total computed from each response, and mHandler message 0 ends the list's refresh and
 * loading states. Tapping a result opens CarportTabhostActivity with that series' fields and a
 * formatted price range.
 */
package com.zenmelia.ax.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarSeriesBean;
import com.zenmelia.ax.bussiness.entity.bean.CarSeriesBeanList;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.ClearEditText;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.ui.carport.CarSeriesAdapter;
import com.zenmelia.ax.ui.carport.CarportTabhostActivity;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as click listener for the cancel button and as the XListView callback for header and
 * footer pulls.
 */
public class SearchCarportActivity extends BaseActivity implements
		View.OnClickListener, XListView.Callback {
	public static final int SHOPCART_REQUESTCODE = 0x1003;

	private static final int REFRESH_LIST = 0x10001;
	private static final int REFRESH_PAGEADD = 0x10002;
	private static final int REFRESH_PAGEDEC = 0x10003;

	private String mUrl;
	private ClearEditText mEditText;
	private TextView mCancle;
	private XListView mListView;
	private RelativeLayout rl_carport;

	/**
	 * Total pages from the last successful response, rounded up from its count at 10 rows per
	 * page.
	 */
	private int mAllPage;
	/**
	 * Page last requested; it is stepped back by one when a response brings no rows or fails.
	 */
	private int mCurPage = 1;
	/**
	 * Raw input text captured at the last search action; every later refresh reuses it, not the
	 * live field.
	 */
	private String mLastContent;

	/**
	 * Backing list shared with mAdapter, so it is changed in place and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<CarSeriesBean> mList;
	private CarSeriesAdapter mAdapter;
	/**
	 * Formats prices with at least one integer digit and exactly two decimals, e.g. 12.5 becomes
	 * "12.50" and 0.85 stays "0.85".
	 */
	DecimalFormat fnum = new DecimalFormat("##0.00");

	private FBApplication mApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_carport);
		setTitle(R.string.search_carport);
		initViews();
		setTitleBar();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, after onCreate has set rl_carport, so the keyboard-hiding listeners
		// cover the whole layout.
		setupUI(rl_carport);
	}

	/**
	 * Walks the view tree recursively and gives each view except an EditText a touch listener that
	 * hides the keyboard; returning false leaves the touch to the view's normal handling, so
	 * buttons and list rows still respond.
	 */
	public void setupUI(View view) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(SearchCarportActivity.this);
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
	 * Does nothing when no view in the window holds focus.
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
	 * Must run before setupUI and any search, since it creates mList and mAdapter and looks up
	 * rl_carport; mIVBack, mTopMiddleLayout and mTopTitle are inherited from BaseActivity.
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
		mList = new ArrayList<CarSeriesBean>();
		mAdapter = new CarSeriesAdapter(this, mList);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Search, next, done and go all start the same search; any other action skips the
				// switch, and returning false leaves the event to the default handling.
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
					// Input that is empty or only whitespace is rejected with a toast and the
					// header and footer are hidden; anything else is kept verbatim, surrounding
					// spaces included, as the query.
					mLastContent = mEditText.getText().toString();
					if (mLastContent == null
							|| "".equals(mLastContent)
							|| mEditText.getText().toString().trim().isEmpty()) {
						Toast.makeText(SearchCarportActivity.this, "请输入查询内容",
								Toast.LENGTH_SHORT).show();
						mListView.showHeader(false);
						mListView.showFooter(false);
					} else {
						// Rebinds the adapter and callback on each search before starting the
						// refresh.
						initPullToRefreshListView(mListView, mAdapter);
						mListView.setAutoRefreshing();
					}
					break;
				}
				}
				return false;
			}
		});
		rl_carport = (RelativeLayout) findViewById(R.id.rl_carport);
	}

	/**
	 * Attaches the adapter, leaves only the header shown and registers this activity for header
	 * and footer pulls. Offline, message 0 ends the loading states at once; online, message what 1
	 * reaches only the handler's default branch.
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
			requestData(mCurPage, mLastContent);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFooterTriggerd() {
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Builds a GET request with the UTF-8 URL-encoded query, the page and a fixed page size of 10,
	 * and adds it to the application's shared Volley queue; the callbacks below update mList and
	 * the list view when the response arrives.
	 */
	private void requestData(final int page, String lastContent) {
		String url = null;
		String content;
		try {
			content = URLEncoder.encode(lastContent, "UTF-8");
			url = "https://gw.example/carport/carapi/getsearchlist.php?datatype=json&page=" + page + "&words="
					+ content + "&pagesize=" + 10;
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new ResponseListener() {

					@Override
					public void onSuccess(String response) {
						Gson gson = new Gson();
						CarSeriesBeanList mBeanList = gson.fromJson(response,
								CarSeriesBeanList.class);
						int mCount = mBeanList.count;
						ALog.d("==========" + mCount);
						ALog.d("====mCurPage2=========" +
								page);
						// Ceiling of count over 10: a count of 25 gives (25+9)/10 = 3 pages, while
						// a count of 0 gives 0, so even page 1 is then past the end and the list
						// is cleared.
						mAllPage = (mCount + 10 - 1) / 10;
						if (page > mAllPage) {
							mList.clear();
							mAdapter.notifyDataSetChanged();
							mListView.headerFinished(5);
							mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
							mCurPage--;
						} else {
							if (mBeanList.series != null
									&& mBeanList.series.size() > 0) {
								// Page 1 replaces the shown results, later pages append to them.
								if(page == 1){
									mList.clear();
								}
								mList.addAll(mBeanList.series);
								mAdapter.notifyDataSetChanged();
								mListView.invalidate();
								mListView.showFooter(true);
								mListView.setIsAutoLoadMore(true);
								mListView
										.headerFinished(3);
								mListView
										.footerFinished(0);
							} else {
								// An in-range page with no series shows the no-more footer and
								// steps the page back.
								mListView.headerFinished(5);
								mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
								mCurPage--;
							}
							// The item listener is set again after every in-range response; it
							// reads mList at click time.
							setMyOnItemClickListener();
						}
					}

					@Override
					public void onFailed(String response) {
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						mHandler.sendMessage(msg);
						mCurPage--;
						mList.clear();
						mAdapter.notifyDataSetChanged();
						mListView.invalidate();
						mListView
								.headerFinished(5);
						mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
						ToastUtil.showShort(response);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A transport error ends the loading states and steps the page back but
						// leaves mList as it was.
						mHandler.sendEmptyMessage(0);
						mCurPage--;
					}
				});
		FBApplication.getInstance().getRequestQueue().add(stringRequest);
	}

	/**
	 * Created during construction on the main thread, so its messages are handled there; only what
	 * 0 has an effect, ending the header and footer states.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 结束下拉刷新和加载更多状态
				mListView.headerFinished(5);
				mListView.footerFinished(3);
				break;
			default:
				break;
			}
		}
	};

	public void setMyOnItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 列表头部占用一个位置
				position = position - 1;
				if (position < 0 || position >= mList.size()) {
					return;
				}
				Intent intent = new Intent(SearchCarportActivity.this,
						CarportTabhostActivity.class);
				intent.putExtra("words", mList.get(position).getWords());
				intent.putExtra("name", mList.get(position).getName());
				intent.putExtra("size", mList.get(position).getSize());
				intent.putExtra("image", mList.get(position).getPhoto());
				intent.putExtra("fid", mList.get(position).getFid());

				String prices = null;
				String minPrice = null;
				String maxPrice = null;

				// A price of exactly "0" becomes "0.00"; any other value is parsed as a float,
				// divided by 10000 and formatted with fnum, e.g. "125000" gives "12.50".
				prices = mList.get(position).getSeries_price_min();

				if ("0".equals(prices)) {
					minPrice = Integer.parseInt(prices) + ".00";
				} else {
					minPrice = fnum
							.format(Float.parseFloat(prices) / 10000);
				}

				prices = mList.get(position).getSeries_price_max();

				if ("0".equals(prices)) {
					maxPrice = Integer.parseInt(prices) + ".00";
				} else {
					maxPrice = fnum
							.format(Float.parseFloat(prices) / 10000);
				}
				// Passes the range as one string, e.g. "0.00-12.50".
				intent.putExtra("price", minPrice + "-" + maxPrice);
				startActivity(intent);
				SearchCarportActivity.this.overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_in_left);
			}
		});
	}
}
