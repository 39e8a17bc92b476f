/*
 * Shows a paged list of news items for the search words in the host activity's intent, loaded 20
 * at a time over HTTP into an XListView. Nothing loads until an "INFORMATIONFRAGMENT" broadcast
 * arrives. Its receiver binds the adapter and callback. After that, header and footer triggers
 * post REFRESH_LIST to mHandler, which calls requestData with mCurPage. Volley hands the reply to
 * parseJson, which clears mList only for page 1, appends the items and posts REFRESH_PAGEADD so
 * the next footer trigger asks for the following page. mList, mCurPage and the list view are
 * shared by the receiver, the handler and the request callbacks.
 */
package com.zenmelia.ax.ui.carport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarportInformationBean;
import com.zenmelia.ax.bussiness.entity.bean.CarportInformationBeanList;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CarportInformationFragment extends BaseFragment implements
		XListView.Callback {
	private CarportInformationAdapter mAdapter;
	private XListView mXListView;
	private Context mContext;
	/**
	 * Backing list handed to mAdapter in initView. parseJson only clears it and appends to it and
	 * never reassigns it.
	 */
	private List<CarportInformationBean> mList;
	public final static int SHOPCART_REQUESTCODE = 0x00001003;
	/**
	 * Next page to request, starting at 1. It is raised by REFRESH_PAGEADD after each non-empty
	 * page and reset to 1 by the broadcast and by a header pull.
	 */
	private int mCurPage = 1;
	private String mUrl;
	private int mAllPage;
	private int mCount;
	private View mConvertView;
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTopLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Caches the host activity as the context, along with its launching intent. initView later
		// reads the "words" extra from that intent.
		mContext = getActivity();
		intent = getActivity().getIntent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The content view is inflated and added to mContentLayout only once. Later onCreateView
		// calls reuse the same view, and the base class builds the returned view.
		if (mConvertView == null) {
			mConvertView = inflater.inflate(R.layout.carport_information,
					null);
			mContentLayout.addView(mConvertView);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs here, once the view exists, because it looks up the list inside
		// mConvertView.
		initView();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration made from initView through registerBroadcast.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void initView() {
		// Base query without a page. requestData appends "&page=N", so asking for page 2 adds
		// "&page=2" after the words.
		mUrl = "https://api.carsite.example/carport/carapi/getnewslist.php?pagesize=20&datatype=json&words="
				+ intent.getStringExtra("words");
		mList = new ArrayList<CarportInformationBean>();
		mAdapter = new CarportInformationAdapter(mContext, mList);
		mXListView = (XListView) mConvertView
				.findViewById(R.id.lv_pulltorefresh_information);
		registerBroadcast();
	}

	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("INFORMATIONFRAGMENT");
		getActivity().registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A matching broadcast restarts paging from page 1 and rebinds the list.
			if (intent.getAction() != null
					&& "INFORMATIONFRAGMENT".equals(intent
							.getAction())) {
				mCurPage = 1;
				initPullToRefreshListView(mXListView, mAdapter);
			}
		}
	};

	private void initPullToRefreshListView(XListView refreshListView,
			CarportInformationAdapter adapter) {
		refreshListView.setAdapter(adapter);
		refreshListView.showHeader(true);
		// Header and footer triggers reach this fragment only from this point on.
		refreshListView.setCallback(this);
		if (!NetWorkUtil.isNetWorkEnable()) {
			// Without a network the header and footer go to their failure states through
			// REFRESH_NONETWORK. Otherwise REFRESH_PULLTOREFRESH shows the header as
			// auto-refreshing.
			mHandler.sendEmptyMessage(REFRESH_NONETWORK);
		} else {
			Message refreshMessage = mHandler.obtainMessage();
			refreshMessage.what = REFRESH_PULLTOREFRESH;
			mHandler.sendMessage(refreshMessage);
		}
	}

	private static final int REFRESH_NONETWORK = 0;
	private static final int REFRESH_PULLTOREFRESH = 1;
	/**
	 * Only REFRESH_LIST sends a request; REFRESH_PAGEADD and REFRESH_PAGEDEC just move mCurPage.
	 * A page that arrives sends REFRESH_PAGEADD; a failed request sends neither.
	 */
	private static final int REFRESH_LIST = 0x00010001;
	private static final int REFRESH_PAGEADD = 0x00010002;
	private static final int REFRESH_PAGEDEC = 0x00010003;

	public void requestData(int page, String url) {
		String urlTemp = url + "&page=" + page;
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				urlTemp, new ResponseListener() {

					@Override
					public void onFailed(String response) {
						ToastUtil.showLong(response);
						Message msg = mHandler.obtainMessage();
						msg.what = REFRESH_NONETWORK;
						mHandler.sendMessage(msg);
						// mCurPage was never advanced for this request, so it stays on the page
						// that failed.
					}

					@Override
					public void onSuccess(String response) {
						// Volley delivers responses on the main thread, so parseJson can touch the
						// views directly.
						parseJson(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport errors end in the same failure state as onFailed but without a
						// toast, and mCurPage is left unchanged.
						mHandler.sendEmptyMessage(REFRESH_NONETWORK);
					}
				});
		FBApplication.getInstance().getRequestQueue().add(stringRequest);
	}

	private void parseJson(String response) {
		try {
			Gson gson = new Gson();
			CarportInformationBeanList mBeanList = gson.fromJson(response,
					CarportInformationBeanList.class);
			// A missing or empty news array marks the end of the data. The footer switches to
			// STATE_NO_MORE and mCurPage is not advanced.
			if (mBeanList.news != null && mBeanList.news.size() > 0) {
				// For a first page mCurPage is still 1 here, because REFRESH_PAGEADD is handled
				// only after this method returns. So a header refresh replaces the list and later
				// pages append to it.
				if (mCurPage == 1) {
					mList.clear();
				}
				mList.addAll(mBeanList.news);
				mAdapter.notifyDataSetChanged();
				mXListView.invalidate();
				mXListView.showFooter(true);
				mXListView.setIsAutoLoadMore(true);
				mXListView.headerFinished(3);
				mXListView.footerFinished(0);
				// After page 1 arrives, this makes mCurPage 2, which is the page the next footer
				// trigger requests.
				mHandler.sendEmptyMessage(REFRESH_PAGEADD);
			} else {
				mXListView.headerFinished(5);
				mXListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
			}
			// The click listener is set again after every parsed reply, even an empty one.
			setMyOnItemClickListener();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The default constructor binds the handler to the looper of the thread that creates the
	 * fragment, so each case runs there in posting order.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// The numeric headerFinished and footerFinished arguments select XListView states
			// whose meaning is defined in that class.
			case REFRESH_NONETWORK:
				mXListView.headerFinished(4);
				mXListView.footerFinished(3);
				break;
			case REFRESH_PULLTOREFRESH:
				mXListView.setAutoRefreshing();
				mXListView.headerFinished(3);
				mXListView.footerFinished(2);
				break;
			case REFRESH_LIST:
				requestData(mCurPage, mUrl);
				break;
			case REFRESH_PAGEADD:
				mCurPage++;
				break;
			case REFRESH_PAGEDEC:
				mCurPage--;
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onHeaderTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			// A header pull always restarts from page 1. It turns auto-load-more off until
			// parseJson turns it back on after a non-empty page.
			mCurPage = 1;
			mXListView.setIsAutoLoadMore(false);
			mHandler.sendEmptyMessage(REFRESH_LIST);
		} else {
			mHandler.sendEmptyMessage(REFRESH_NONETWORK);
		}
	}

	@Override
	public void onFooterTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			// A footer pull requests mCurPage as it stands, which already points one past the last
			// page received.
			mHandler.sendEmptyMessage(REFRESH_LIST);
		} else {
			mHandler.sendEmptyMessage(REFRESH_NONETWORK);
		}

	}

	public void setMyOnItemClickListener() {
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 holds no bean: position p opens mList.get(p - 1), so p must lie
				// between 1 and mList.size().
				if (position >= 1 && position <= mList.size()
						&& mList.get(position - 1) != null) {
					Intent intent = new Intent();
					intent.putExtra("_id", mList.get(position - 1).getId());
					intent.putExtra("_photo", mList.get(position - 1).getPhoto());
					intent.putExtra("_content", mList.get(position - 1)
							.getDescription());
					intent.putExtra("_type", "1");
					intent.putExtra("_fromDetail", false);
					// mContext is the host activity cached in onAttach, so this cast holds.
					IntentJump.toHomePageDetailActivityNew(intent,
							(Activity) mContext);
				}
			}
		});
	}

}
