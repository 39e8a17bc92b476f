/*
 * Shows a paged grid of type-1 photos for the search words in the host activity's intent, 18 per
 * request, in a PullToRefreshGridView. Loading starts only when a "PICSFRAGMENT1" broadcast
 * arrives. Its receiver binds the adapter and refresh listener and, one second later, puts the
 * grid into its refreshing state. A pull-down resets mCurPage to 1 and a pull-up raises it before
 * requestData fetches that page. parseJson appends the photos to mList and rebuilds the parallel
 * URL and name lists that a grid tap hands to CarImgShowActivity. After a transport error, or for
 * a page past the last one, mCurPage is stepped back.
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
import android.widget.GridView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarportPicsBean;
import com.zenmelia.ax.bussiness.entity.bean.CarportPicsBeanList;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 外观
 * */
public class CarportPicsAppearanceFragment extends BaseFragment {
	/**
	 * Items shown by mPicsAdapter. They are cleared only by a pull-down while the network is
	 * available; otherwise each parsed page is appended.
	 */
	private List<CarportPicsBean> mList;
	private CarportPicsAdapter mPicsAdapter;
	private PullToRefreshGridView mGridView;
	/**
	 * Page count from the last reply, rounded up from mCount at 18 per page.
	 */
	private int mAllPage;
	/**
	 * Page being requested. It is set to 1 by the broadcast and by a pull-down and raised by a
	 * pull-up. It is lowered again after a transport error or for a page past mAllPage.
	 */
	private int mCurPage = 1;
	private int mCount;
	private Context mContext;
	private String words;
	private String url;

	private View mConvertView;
	private Intent intent;
	private MyOnRefreshListener mRefreshListener;

	/**
	 * Full-size photo URLs and names in the same order as mList, rebuilt by each parseJson. Both
	 * stay null until the first reply is parsed.
	 */
	private ArrayList<String> mPhotoList;
	private ArrayList<String> mNameList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTopLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
		intent = getActivity().getIntent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated and attached to mContentLayout only once. Later onCreateView calls reuse it and
		// return the base class's view.
		if (mConvertView == null) {
			mConvertView = inflater.inflate(R.layout.carport_pics_fragment,
					null);
			mContentLayout.addView(mConvertView);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView needs mConvertView, so it runs only once the view exists.
		initView();
	}

	@Override
	public void onDestroy() {
		// Pairs with registerBroadcast, which initView calls.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void initView() {
		mGridView = (PullToRefreshGridView) mConvertView
				.findViewById(R.id.gv_pics);
		setOnGridViewItemClick();
		mList = new ArrayList<CarportPicsBean>();
		mPicsAdapter = new CarportPicsAdapter(mContext, mList);
		words = intent.getStringExtra("words");
		// requestData appends "&page=N" to this base query. Its pagesize of 18 matches the
		// 18-per-page count used in parseJson.
		url = "https://api.carsite.example/carport/carapi/getphotolist.php?pagesize=18&datatype=json&type=1&words=" + words;
		registerBroadcast();
	}

	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("PICSFRAGMENT1");
		getActivity().registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() != null
					&& "PICSFRAGMENT1".equals(intent
							.getAction())) {
				// A matching broadcast restarts from page 1 and rebinds the grid.
				mCurPage = 1;
				initPullToRefreshListView(mGridView, mPicsAdapter);
			}
		}
	};
	public void setOnGridViewItemClick() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long itemid) {

				Intent intent = new Intent(getActivity(), CarImgShowActivity.class);
				// The tapped position indexes mPhotoList and mNameList directly, since both are
				// built from mList in the same order.
				intent.putExtra("position", position);
				intent.putStringArrayListExtra("name", mNameList);
				intent.putStringArrayListExtra("list", mPhotoList);
				startActivity(intent);
			}
		});
	}

	private void initPullToRefreshListView(
			PullToRefreshGridView refreshGridView, CarportPicsAdapter picsAdapter) {
		// Only pull-down is allowed until the first request. requestData then switches to BOTH so
		// a pull-up can load more pages.
		refreshGridView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mRefreshListener = new MyOnRefreshListener();
		refreshGridView.setOnRefreshListener(mRefreshListener);
		refreshGridView.setAdapter(picsAdapter);
		if (!NetWorkUtil.isNetWorkEnable()) {
			Message msg = handler.obtainMessage();
			msg.what = REFRESH_UI;
			// With no network, a service-busy message is toasted and nothing is loaded.
			msg.obj = getActivity().getResources().getString(
					R.string.service_busy);
			handler.sendMessage(msg);
		} else {
			Message refreshMessage = handler.obtainMessage();
			refreshMessage.what = REFRESH_PULLTOREFRESH;
			handler.sendMessageDelayed(refreshMessage, 1000);
		}
	}

	private static final int REFRESH_UI = 0;
	private static final int REFRESH_PULLTOREFRESH = 1;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REFRESH_UI:
				// Ends any pull in progress before toasting msg.obj, which every sender sets to a
				// string.
				if (mGridView.isRefreshing())
					mGridView.onRefreshComplete();
				ToastUtil.showShort(msg.obj.toString());
				break;
			case REFRESH_PULLTOREFRESH:
				// This case toggles: it ends a refresh already in progress, and otherwise starts
				// one.
				if (mGridView.isRefreshing()) {
					mGridView.onRefreshComplete();
				} else {
					mGridView.setRefreshing();
				}
				break;
			default:
				break;
			}
		};
	};

	public void requestData(final int page, String url) {
		mGridView.setMode(PullToRefreshBase.Mode.BOTH);
		String mUrl = url + "&page=" + page;
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				mUrl, new ResponseListener() {
					@Override
					public void onFailed(String response) {
						// A reported failure only toasts the response text through REFRESH_UI,
						// which also ends the refresh. mCurPage is not stepped back here.
						Message msg = handler.obtainMessage();
						msg.what = REFRESH_UI;
						msg.obj = response;
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(String response) {
						mGridView.onRefreshComplete();
						parseJson(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Undoes the pull-up increment only if no reset has happened since.
						// Example: a pull-up moves mCurPage from 1 to 2 and page 2 fails, so it
						// returns to 1 and the next pull-up asks for 2 again. If a pull-down has
						// already reset mCurPage to 1, page 2 no longer matches and nothing
						// changes.
						if (page > 1 && mCurPage == page) {
							mCurPage--;
						}
						mGridView.onRefreshComplete();
						ToastUtil.showShort("网络不给力");
					}
				});
		FBApplication.getInstance().getRequestQueue().add(stringRequest);
	}

	private void parseJson(String response) {
		try {
			Gson gson = new Gson();
			CarportPicsBeanList mBeanList = gson.fromJson(response,
					CarportPicsBeanList.class);
			// mCount is the total number of photos across all pages, not the number on this page.
			mCount = mBeanList.count;
			// A null photo array throws here, and the reply is dropped by the catch below.
			mList.addAll(mBeanList.photo);
			mPhotoList = new ArrayList<String>();
			mNameList = new ArrayList<String>();
			for (int i = 0; i < mList.size(); i++) {
				// The full-size URL is the listed URL with every "_m" replaced by "_b", so
				// "a_m.jpg" becomes "a_b.jpg".
				String photUrl = mList.get(i).getPhotourl().replaceAll("_m", "_b");
				mNameList.add(mList.get(i).getName());
				mPhotoList.add(photUrl);
			}
			// The page count is a ceiling division by 18. For example, a count of 45 gives
			// (45+17)/18 = 3 pages.
			mAllPage = (mCount + 17) / 18;
			// This branch handles a page past the last one. With a count of 45 (3 pages), a
			// pull-up to page 4 toasts the last-page message and steps mCurPage back to 3. A count
			// of 0 gives 0 pages, so even page 1 lands here. Any photos from this reply are
			// already in mList, but the adapter is not notified.
			if (mCurPage > mAllPage) {
				Message msg = handler.obtainMessage();
				msg.what = REFRESH_UI;
				msg.obj = getActivity().getResources().getString(
						R.string.lasted_page);
				mCurPage--;
				handler.sendMessage(msg);
				return;
			} else {
				mPicsAdapter.notifyDataSetChanged();
				mGridView.invalidate();
			}
		} catch (Exception e) {
			// Parse errors are printed and otherwise ignored. onSuccess has already ended the
			// refresh.
			e.printStackTrace();
		}
	}

	/**
	 * Handles both pull directions, setting the last-updated label before each request.
	 */
	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
		public MyOnRefreshListener() {
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			if (NetWorkUtil.isNetWorkEnable()) {
				// Without network the old items stay, yet the request for page 1 is still sent and
				// any photos it returns are appended.
				mList.clear();
			}
			mCurPage = 1;
			String label = "更新时间："
					+ FBUtils.FBUtil.getDateTime().format(new Date());
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			requestData(mCurPage, url);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			// Raised before the request so the next page is fetched. onErrorResponse and parseJson
			// step it back when that page fails or lies past the end.
			mCurPage++;
			String label = "正在加载更多数据";
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			requestData(mCurPage, url);
		}
	}
}
