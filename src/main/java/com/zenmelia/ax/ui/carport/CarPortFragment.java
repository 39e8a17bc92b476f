/*
 * Shows a car catalogue screen. A brand list with a letter side bar is read from CarPortDao, or,
 * when that is empty, fetched once from the server and saved. Tapping a brand opens a side popup
 * that loads that brand's series (or a recommended list for the first section), and tapping a
 * series opens CarportTabhostActivity. Four filter tabs each open a full-width popup of options. A
 * choice merges a key=value pair into the shared query in mAllConditionSB and shows a paged,
 * pull-to-refresh result list. Volley requests feed mHandler, whose message codes fetch the
 * current page, advance the page after a success or reset the list's header and footer on failure.
 */
package com.zenmelia.ax.ui.carport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarResultBean;
import com.zenmelia.ax.bussiness.entity.bean.CarResultBeanList;
import com.zenmelia.ax.bussiness.entity.bean.CarSeriesBean;
import com.zenmelia.ax.bussiness.entity.bean.CarSeriesBeanList;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBeanList;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.PinnedHeaderListView;
import com.zenmelia.ax.commons.widget.SideBar;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.db.dao.CarPortDao;
import com.zenmelia.ax.ui.search.SearchCarportActivity;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing XListView.Callback routes pull-down and pull-up on the result list to
 * onHeaderTriggerd and onFooterTriggerd; the onClick override handles the views registered in
 * initClickListener.
 */
public class CarPortFragment extends BaseFragment implements XListView.Callback {

	private Context mContext;
	private View mConvertView;
	private SideBar mSidebar;
	private RadioGroup mRadioGroup;
	/**
	 * Brand rows in the order the side bar adapter shows them; after a server fetch, index 0 holds
	 * an added entry whose fwords is "#". setCarTypeClickListener indexes it by flattened
	 * position.
	 */
	private List<CarTypeBean> mList;
	// 车系弹出窗口界面
	View mCarSeriesPW;
	private PinnedHeaderListView mListView;
	private PopupWindow mPopupWindow;
	private TextView mCarSeriesTitle;
	private ListView mCarseriesListView;
	/**
	 * Replaced on each successful series fetch; the series item click reads it by row position, so
	 * it must stay the list the current CarSeriesAdapter was built from.
	 */
	private List<CarSeriesBean> mCarSeriesList;
	private CarPortDao mCarPortDao;
	private List<RadioButton> mListRadioButton;
	private DisplayMetrics mDisplayMetrics;
	// 单选是否切换
	private boolean flag = true;
	private RadioButton mCarType;
	private RadioButton mCarPrice;
	private RadioButton mCarCountry;
	private RadioButton mCarSize;
	// 全部条件切换
	private List<String> mCarTypeConditionList;
	View mCarTypeConditionPW;
	private GridView mCarTypeConditonGV;
	private TextView mCarTypeConditionTV;
	private PopupWindow mTopPopupwindow;
	private CarportConditionAdapter mCarportConditionAdapter;
	// 默认加载品牌
	private RelativeLayout mCarDeflat;
	private CarportAdapter mCarportAdapter;
	// 选择完车系后
	private LinearLayout mCarResultLayout;
	private RelativeLayout mCarResultClearLayout;
	private TextView mCarallResultTv;
	private TextView mCarallClearTv;
	private XListView mXListView;
	/**
	 * Next page to request; 1 means the first page, and requestData replaces rather than appends
	 * when asked for page 1.
	 */
	private int mCurPage = 1;
	private List<CarResultBean> mCarResultList;
	private CarportResultAdapter mCarportResultAdapter;
	private RadioButton mCurRadioButton;
	private CarSeriesAdapter mCarSeriesAdapter;
	private ProgressBar mProgressBar;
	private Button mLoadingAgain;
	private RelativeLayout mRLDefault;
	private RelativeLayout mRLNoNet;
	private View mDefaultView;

	public static final int SHOPCART_REQUESTCODE = 4099;
	/**
	 * These message codes are kept apart from the literal codes 0 (failure) and 1 (first load)
	 * that mHandler also handles.
	 */
	private static final int REFRESH_LIST = 65537;
	private static final int REFRESH_PAGEADD = 65538;
	private static final int REFRESH_PAGEDEC = 65539;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.homepage_cheku);
		// mMiddleLayout, mTopTitleView and mIVLeft come from BaseFragment; the title view is
		// placed into the middle of the base title bar and the left icon hidden.
		mMiddleLayout.addView(mTopTitleView);

		mIVLeft.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated and added to mContentLayout only once and reused when the view is
		// created again; the root returned is the one built by BaseFragment.
		if (mConvertView == null) {
			mConvertView = inflater.inflate(R.layout.homepage_fragment_car, null);
			mContentLayout.addView(mConvertView);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Screen size is captured here because both popups size themselves from it when they are
		// shown.
		mDisplayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		// initView must run first, since the click wiring and the brand list loading both use the
		// views it looks up.
		initView();
		initClickListener();
		setCarTypeBeanList();

	}

	/**
	 * 初始化控件 获取Dao类
	 */
	private void initView() {
		// mListRadioButton holds the four filter tabs; tickOffRadioButton and the popup dismiss
		// listener walk it to clear selection on every tab but the tapped one.
		mListRadioButton = new ArrayList<RadioButton>();
		mSidebar = (SideBar) mConvertView.findViewById(R.id.sb_carbrand);
		// RadioGroup
		mRadioGroup = (RadioGroup) mConvertView.findViewById(R.id.rg_car_select);
		mCarType = (RadioButton) mConvertView.findViewById(R.id.homepage_car_type);
		mCarPrice = (RadioButton) mConvertView.findViewById(R.id.homepage_car_price);
		mCarCountry = (RadioButton) mConvertView.findViewById(R.id.homepage_car_countrys);
		mCarSize = (RadioButton) mConvertView.findViewById(R.id.homepage_car_size);
		mListRadioButton.add(mCarType);
		mListRadioButton.add(mCarPrice);
		mListRadioButton.add(mCarCountry);
		mListRadioButton.add(mCarSize);

		// 默认加载
		mListView = (PinnedHeaderListView) mConvertView.findViewById(R.id.lv_car_defalt);
		mListView.setDividerHeight(1);
		mCarDeflat = (RelativeLayout) mConvertView.findViewById(R.id.rl_car_defalt);
		mCarPortDao = new CarPortDao(mContext);
		// 车系的弹出窗口
		mCarSeriesPW = LayoutInflater.from(mContext).inflate(R.layout.carport_carseries, null);
		// This brand-series popup is built once and reused for every brand tap; only its size,
		// title and list are changed per tap.
		mPopupWindow = createPopupWindow(mContext, mCarSeriesPW);
		mCarseriesListView = (ListView) mCarSeriesPW.findViewById(R.id.lv_car_series);
		mCarseriesListView.setDividerHeight(1);
		mCarSeriesTitle = (TextView) mCarSeriesPW.findViewById(R.id.tv_carseries_title);
		// 初始化进度框
		mDefaultView = mCarSeriesPW.findViewById(R.id.ic_progressbar);
		mRLDefault = (RelativeLayout) mDefaultView.findViewById(R.id.rl_progress_default);
		mRLNoNet = (RelativeLayout) mDefaultView.findViewById(R.id.rl_progress_nonet);

		// 全部条件切换弹出窗口
		mCarTypeConditionPW = LayoutInflater.from(mContext).inflate(R.layout.carport_condition_all, null);
		mCarTypeConditonGV = (GridView) mCarTypeConditionPW.findViewById(R.id.gv_condition_all);
		// Placeholder only; showConditionPopupwindow replaces it with the options of the tapped
		// tab.
		mCarTypeConditionList = new ArrayList<String>();
		mCarTypeConditionTV = (TextView) mCarTypeConditionPW.findViewById(R.id.tv_condition_name);

		// 选择车系标签的布局
		mCarResultLayout = (LinearLayout) mConvertView.findViewById(R.id.ll_car_result);
		mCarResultClearLayout = (RelativeLayout) mConvertView.findViewById(R.id.rl_result_clear);
		// 选择完条件后,PullToRefreshListView显示结果的布局
		mXListView = (XListView) mConvertView.findViewById(R.id.lv_pulltorefresh_result);
		mCurPage = 1;
		mCarResultList = new ArrayList<CarResultBean>();
		// mCarResultList is afterwards only cleared or appended in place, never reassigned, and
		// each change is followed by notifyDataSetChanged on this adapter.
		mCarportResultAdapter = new CarportResultAdapter(mContext, mCarResultList);
		mCarallResultTv = (TextView) mConvertView.findViewById(R.id.tv_car_result);
		mCarallClearTv = (TextView) mConvertView.findViewById(R.id.tv_car_clear);
	}

	/**
	 * Every listener here is this fragment, so all these taps go through onClick; mIVRight belongs
	 * to BaseFragment.
	 */
	private void initClickListener() {
		mCarType.setOnClickListener(this);
		mCarPrice.setOnClickListener(this);
		mCarCountry.setOnClickListener(this);
		mCarSize.setOnClickListener(this);
		mCarallClearTv.setOnClickListener(this);
		mIVRight.setOnClickListener(this);
	}

	/**
	 * 根据所有筛选条件获取PullToRefreshListView结果记录 初始化PullToRefreshListView
	 * 
	 * @param listView
	 * @param carportResultAdapter
	 * @param types
	 *            筛选类型
	 * @param typec
	 *            筛选分类类型(每个筛选类型下分类)
	 */
	private void initPullToRefreshListView(final XListView listView,
			final CarportResultAdapter carportResultAdapter, String types, int typec) {
		// The adapter, header, footer and callback are set again on every filter choice, so the
		// list is always bound to this fragment.
		listView.setAdapter(carportResultAdapter);
		listView.showHeader(true);
		listView.showFooter(false);
		listView.setCallback(this);
		mName = types;
		mPosition = typec;
		// mAllConditionSB is a chain of "&key=value" pairs. For an empty builder and the second
		// type option (typec 2) it becomes "&type=2"; a later price choice 3 makes
		// "&type=2&price=3". When the key is already present, the builder is split on "&", each
		// piece containing the key is replaced with key=value, and every piece is appended again
		// with a leading "&".
		if (!mAllConditionSB.toString().contains(mName)) {
			mAllConditionSB.append("&" + mName + "=" + mPosition);
			mAllCondition = mAllConditionSB.toString();
		} else {
			String[] all = mAllConditionSB.toString().split("&");
			mAllConditionSB.delete(0, mAllConditionSB.length());
			for (int i = 0; i < all.length; i++) {
				if (all[i].contains(mName)) {
					all[i] = mName + "=" + mPosition;
				}
				mAllConditionSB.append("&" + all[i]);
			}
			mAllCondition = mAllConditionSB.toString();
		}
		// Offline, message 0 closes the header and footer and shows a zero count. Online, message
		// 1 sets the list to auto-refresh; the request itself is sent through REFRESH_LIST from
		// the callbacks.
		if (!NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(0);
		} else {
			Message refreshMessage = mHandler.obtainMessage();
			refreshMessage.what = 1;
			mHandler.sendMessage(refreshMessage);
		}
	}

	// 品牌点击后,条件选择标签的shadow变化触发事件
	private void tickOffRadioButton(RadioButton rb, String types) {
		// The tapped tab toggles its selected state and every other tab is deselected. Either way
		// the old results are cleared and the brand list shown. Selecting opens the option popup
		// full screen just below the tab bar. onClick runs showConditionPopupwindow first, so
		// mTopPopupwindow here is the window just built for this tab.
		for (int i = 0; i < mListRadioButton.size(); i++) {
			if (rb.equals(mListRadioButton.get(i))) {
				if (mTopPopupwindow.isShowing()) {
					mTopPopupwindow.dismiss();
				}
				if (rb.isSelected()) {
					rb.setSelected(false);
					// 取消选中,清空结果并恢复默认界面
					mCarResultList.clear();
					mCarportResultAdapter.notifyDataSetChanged();
					mCarResultLayout.setVisibility(View.GONE);
					mCarDeflat.setVisibility(View.VISIBLE);
				} else {
					rb.setSelected(true);
					// 在标签条下方全屏弹出条件窗口
					mTopPopupwindow.setWidth(mDisplayMetrics.widthPixels);
					mTopPopupwindow.setHeight(mDisplayMetrics.heightPixels);
					mTopPopupwindow.showAsDropDown(mRadioGroup, 0, 0);
					// 重置车系内容
					mCarResultList.clear();
					mCarportResultAdapter.notifyDataSetChanged();
					mCarResultLayout.setVisibility(View.GONE);
					mCarDeflat.setVisibility(View.VISIBLE);
				}
			} else {
				mListRadioButton.get(i).setSelected(false);
			}
		}
		// Clears the result count label so a stale count is not shown while a new filter is
		// chosen.
		mCarallResultTv.setText("");
		// 设置条件弹出窗口的点击事件
		setConditionPopupwindowItemListener(types);
		setAllConditionItemListener(types);
	}

	private void showConditionPopupwindow(int id, String names) {
		// 得到整个数组
		String[] operStr = ApplicationHolder.getApplication().getResources().getStringArray(id);// 把字符串数组存到列表中
		mCarTypeConditionList = Arrays.asList(operStr);
		mCarTypeConditionTV.setText(names);
		// 指定数据源,得到结果简单适配器
		mCarportConditionAdapter = new CarportConditionAdapter(mContext, mCarTypeConditionList);
		mCarTypeConditonGV.setAdapter(mCarportConditionAdapter);
		// 创建条件弹出窗口
		mTopPopupwindow = createPopupWindow(mContext, mCarTypeConditionPW);
		// PopupWindow消失时重置选择状态
		mTopPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				for (int i = 0; i < mListRadioButton.size(); i++) {
					if (flag) {
						mListRadioButton.get(i).setSelected(false);
						mCarResultList.clear();
						mCarportResultAdapter.notifyDataSetChanged();
						mCarResultLayout.setVisibility(View.GONE);
						mCarDeflat.setVisibility(View.VISIBLE);
					}
				}
				// 为下次点击事件做准备
				flag = true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		// In each tab case showConditionPopupwindow must run before tickOffRadioButton, which
		// dereferences mTopPopupwindow; that field is null until the first window is built.
		switch (v.getId()) {
		// 右侧按钮
		case R.id.iv_top_rigth:
			intent = new Intent(getActivity(), SearchCarportActivity.class);
			startActivity(intent);
			break;
		// 品牌
		case R.id.homepage_car_type:
			showConditionPopupwindow(R.array.car_type, "全部车型");
			tickOffRadioButton(mCarType, "type");
			break;
		case R.id.homepage_car_price:
			showConditionPopupwindow(R.array.car_price, "全部价格");
			tickOffRadioButton(mCarPrice, "price");
			break;
		case R.id.homepage_car_countrys:
			showConditionPopupwindow(R.array.car_country, "全部国家");

			tickOffRadioButton(mCarCountry, "country");
			break;
		case R.id.homepage_car_size:
			showConditionPopupwindow(R.array.car_size, "全部尺寸");
			tickOffRadioButton(mCarSize, "size");
			break;

		// 晒选结果标签 清除全部选择条件(根据当前筛选的文字)
		case R.id.tv_car_clear:
			// Emptying the builder drops all filters; mAllCondition is rebuilt from it on the next
			// choice.
			mAllConditionSB.delete(0, mAllConditionSB.length());
			mCarResultList.clear();
			mCarportResultAdapter.notifyDataSetChanged();
			mCarResultLayout.setVisibility(View.GONE);
			mCarDeflat.setVisibility(View.VISIBLE);
			for (int i = 0; i < mListRadioButton.size(); i++) {
				mListRadioButton.get(i).setSelected(false);
				mCarResultList.clear();
				mCarportResultAdapter.notifyDataSetChanged();
				mCarResultLayout.setVisibility(View.GONE);
				mCarDeflat.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	// 筛选类型下某一个品牌被点击,需要初始化PullToRefreshListView
	public void setConditionPopupwindowItemListener(final String name) {
		// The grid listener is replaced on each tab tap so it carries the current tab's key.
		mCarTypeConditonGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions start at 0 but option values start at 1, leaving 0 for the all
				// option; the third option (position 2) is sent as key=3.
				int position3 = position + 1;
				// Set before dismiss so the dismiss listener keeps the results about to be loaded.
				flag = false;
				mTopPopupwindow.dismiss();
				initPullToRefreshListView(mXListView, mCarportResultAdapter, name, position3);
				mCarResultLayout.setVisibility(View.VISIBLE);
				mCarDeflat.setVisibility(View.GONE);
			}
		});
	}

	// 全部条件(筛选类型)的点击事件
	public void setAllConditionItemListener(final String name) {
		// Tapping the popup title picks the all option, sent as value 0 for this tab's key.
		mCarTypeConditionTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				flag = false;
				mTopPopupwindow.dismiss();
				initPullToRefreshListView(mXListView, mCarportResultAdapter, name, 0);
				mCarResultLayout.setVisibility(View.VISIBLE);
				mCarDeflat.setVisibility(View.GONE);
			}
		});
	}

	private String mAllCondition;

	private StringBuilder mAllConditionSB = new StringBuilder();

	// 加载结果选择数据
	public void requestData(final int page, String condition) {
		// Pages hold 20 rows; with condition "&type=2" and page 1 the query ends
		// "...datatype=json&type=2&page=1".
		String url = "https://gw.autodata.example/carport/carapi/getsortserieslist.php?pagesize=20&datatype=json" + condition
				+ "&page=" + page;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ResponseListener() {
			@Override
			public void onFailed(String response) {
				ToastUtil.showLong(response);
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(String response) {
				Gson gson = new Gson();
				CarResultBeanList mCarBeanList = gson.fromJson(response, CarResultBeanList.class);
				// The count label shows the server total, not the number of rows loaded so far.
				mCount = mCarBeanList.count;
				mCarallResultTv.setText("共" + mCount + "个筛选结果");
				int errcode = mCarBeanList.errcode;
				// A non-empty page replaces the list when it is page 1 and is appended otherwise,
				// then REFRESH_PAGEADD advances mCurPage. Example: page 1 succeeds, mCurPage
				// becomes 2, and the next footer pull requests page 2. An empty or missing
				// listinfo puts the footer into its no-more state.
				if (null != mCarBeanList.listinfo && mCarBeanList.listinfo.size() > 0) {
					if (page == 1) {

						mCarResultList.clear();
					}
					mCarResultList.addAll(mCarBeanList.listinfo);
					mCarportResultAdapter.notifyDataSetChanged();
					mXListView.invalidate();
					mXListView.showFooter(true);
					mXListView.setIsAutoLoadMore(true);
					mXListView.headerFinished(3);
					mXListView.footerFinished(0);
					mHandler.sendEmptyMessage(REFRESH_PAGEADD);
				} else {
					// 到底部
					mXListView.headerFinished(5);
					mXListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
				}
				// 点击的某一个选择结果的点击事件
				setOnConditionItemClickListener();
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 下拉刷新失败
				mHandler.sendEmptyMessage(0);
			}
		});
		// Volley delivers these callbacks on the main thread, so they may touch views and post to
		// mHandler directly.
		FBApplication.getInstance().getRequestQueue().add(stringRequest);
	}

	/**
	 * 获取全部车系,并加载到数据库
	 */
	public void setCarTypeBeanList() {
		// 判断是否数据库里有数据,如果没有就解析插入
		mList = mCarPortDao.listAllBeans();
		if (mList.size() == 0) {
			StringRequest stringRequest = new StringRequest(Request.Method.GET,
					"https://gw.autodata.example/carport/carapi/getcaralllist.php?datatype=json&groupid=0",
					new ResponseListener() {
						@Override
						public void onFailed(String response) {
							ToastUtil.showShort(response);
						}

						@Override
						public void onSuccess(String response) {
							Gson gson = new Gson();
							CarTypeBeanList mCarTypeBeanAll = gson.fromJson(response, CarTypeBeanList.class);
							mList = mCarTypeBeanAll.carlist;
							CarTypeBean catTypeBean = new CarTypeBean();
							catTypeBean.setName("热门车型");
							catTypeBean.setFwords("#");
							// The extra entry is inserted before saving, so later loads from the
							// DAO include it too.
							mList.add(0, catTypeBean);
							mCarPortDao.saveAllBeans(mList);
							bindSideBar();
						}
					}, new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
			FBApplication.getInstance().getRequestQueue().add(stringRequest);

		}
		// This runs at once, even while a fetch is pending, binding whatever mList holds now; the
		// success callback calls bindSideBar again with the fetched list.
		bindSideBar();
		setCarTypeClickListener();

	}

	/**
	 * 绑定sidebar
	 */
	private void bindSideBar() {
		// A new adapter is built from the current mList on each call, which is how the fetched
		// list replaces the first binding.
		mCarportAdapter = new CarportAdapter(mContext, mList);
		mListView.setAdapter(mCarportAdapter);
		mSidebar.postInvalidate();
		mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of the touched letter is used; -1 means that letter has
				// no section, and the list is left where it is.
				int position = mCarportAdapter.getPositionForSection4(s.charAt(0));
				if (position != -1) {
					mListView.setSelection(position);
				}
			}
		});
	}

	private int mCount;

	/**
	 * 适用SectionedBaseAdapter时候的点击事件
	 */
	private void setCarTypeClickListener2() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * Indexer时候的点击事件
	 */
	private void setCarTypeClickListener() {
		mListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
			@Override
			public void onSectionClick(AdapterView<?> view, View arg1, int section, long id) {
			}

			@Override
			public void onItemClick(AdapterView<?> view, View arg1, int section, int position, long id) {
				// getList gives the row count of each section, and the flat index into mList is
				// the sum of the counts of earlier sections plus the row. Example: counts 3, 5 and
				// 4 with section 2 and row 1 give 3 + 5 + 1 = 9.
				List<Integer> list = mCarportAdapter.getList();
				int listCount = 0;
				for (int i = 0; i < section; i++) {
					listCount = list.get(i) + listCount;
				}
				int position2 = listCount + position;
				mPopupWindow.dismiss();
				// 设置标题
				mCarSeriesTitle.setText(mList.get(position2).getName());
				// 车系推荐为section为0时 词不同
				mPopupWindow.setWidth(mDisplayMetrics.widthPixels * 3 / 4);
				mPopupWindow.setHeight(
						mDisplayMetrics.heightPixels - mMiddleLayout.getHeight() * 2 - mRadioGroup.getHeight()
								- FBUtils.FBUtil.getStatusBarHeight(mContext));
				mPopupWindow.setAnimationStyle(R.style.mydeflat_carseries_anim);
				if (!mPopupWindow.isShowing()) {
					mPopupWindow.showAsDropDown(mRadioGroup, mDisplayMetrics.widthPixels / 4
							- FBUtils.FBUtil.px2dip(mContext, 1), 0);
				}
				String mUrll;
				// Section 0 asks for the recommended list and sets urlFlag false, so getSeriesData
				// reads listinfo. Other sections query by the brand's words and read series.
				if (section == 0) {
					mUrll = "http://carport.autodata.example/carapi/getrecommendseries.php?pagesize=20&page=1&datatype=json";
					urlFlag = false;
				} else {
					mUrll = "https://gw.autodata.example/carport/carapi/getserieslist.php?datatype=json&words="
							+ mList.get(position2).getWords();
					urlFlag = true;
				}
				// The old series are cleared in place before the new request.
				if (mCarSeriesList != null && mCarSeriesList.size() != 0) {
					mCarSeriesList.clear();
				}
				// 响应点击后的加载内容
				final String url = mUrll;
				getSeriesData(url);
				// 失败点击后重新加载
				mRLNoNet.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetWorkUtil.isNetWorkEnable()) {
							getSeriesData(url);
						} else {
							Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	/**
	 * 访问车系网络数据
	 * 
	 * @param url
	 */
	public void getSeriesData(String url) {
		// Shows the loading view and hides retry before each request; a success hides both and a
		// Volley error shows retry.
		mRLNoNet.setVisibility(View.GONE);
		mRLDefault.setVisibility(View.VISIBLE);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ResponseListener() {
			@Override
			public void onFailed(String response) {
				ToastUtil.showShort(response);

			}

			@Override
			public void onSuccess(String response) {
				mRLDefault.setVisibility(View.GONE);
				mRLNoNet.setVisibility(View.GONE);
				Gson gson = new Gson();
				CarSeriesBeanList mCarSeriesBeanList = gson.fromJson(response, CarSeriesBeanList.class);
				// urlFlag was set by the brand tap that built this URL and chooses which response
				// field holds the series.
				if (urlFlag) {
					mCarSeriesList = mCarSeriesBeanList.series;
				} else {
					mCarSeriesList = mCarSeriesBeanList.listinfo;
				}
				mCarSeriesAdapter = new CarSeriesAdapter(mContext, mCarSeriesList);
				mCarseriesListView.setAdapter(mCarSeriesAdapter);

				setOnSeriesItemClickListener();

			}

		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRLDefault.setVisibility(View.GONE);
				mRLNoNet.setVisibility(View.VISIBLE);
			}
		});
		// Timeout 10000 ms, with Volley's default retry count and backoff multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		FBApplication.getInstance().getRequestQueue().add(stringRequest);
	}

	/**
	 * Shared between the brand click, which sets it, and the series response handler, which reads
	 * it.
	 */
	private boolean urlFlag = true;

	/**
	 * 车系被点击后 跳转到车系详细信息页上面
	 */
	public void setOnSeriesItemClickListener() {
		mCarseriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CarportTabhostActivity.class);
				intent.putExtra("words", mCarSeriesList.get(position).getWords());
				intent.putExtra("name", mCarSeriesList.get(position).getName());
				intent.putExtra("size", mCarSeriesList.get(position).getSize());
				intent.putExtra("photo", mCarSeriesList.get(position).getPhoto());
				intent.putExtra("fid", mCarSeriesList.get(position).getFid());
				// Prices are sent as "min-max". The exact string "0" becomes "0.00"; other values
				// are divided by 10000 and formatted by fnum, so "125800" becomes "12.58". A value
				// that does not parse as a number throws NumberFormatException.
				String prices = mCarSeriesList.get(position).getSeries_price_min();
				String priceMin;
				if ("0".equals(prices)) {
					priceMin = Integer.parseInt(prices) + ".00";
				} else {
					priceMin = fnum.format(Float.parseFloat(prices) / 10000);
				}
				prices = mCarSeriesList.get(position).getSeries_price_max();
				String priceMax;
				if ("0".equals(prices)) {
					priceMax = Integer.parseInt(prices) + ".00";
				} else {
					priceMax = fnum.format(Float.parseFloat(prices) / 10000);
				}
				intent.putExtra("price", priceMin + "-" + priceMax);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
			}
		});
	}

	private String mName;
	private int mPosition;

	/**
	 * 设置按条件筛选后数据被点击后
	 */
	public void setOnConditionItemClickListener() {
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CarportTabhostActivity.class);

				// Row positions are shifted by one: position 1 reads mCarResultList.get(0).
				intent.putExtra("words", mCarResultList.get(position - 1).getWords());
				intent.putExtra("name", mCarResultList.get(position - 1).getName());
				intent.putExtra("size", mCarResultList.get(position - 1).getSize());
				intent.putExtra("photo", mCarResultList.get(position - 1).getPhoto());
				intent.putExtra("fid", mCarResultList.get(position - 1).getFid());

				String prices = mCarResultList.get(position - 1).getSeries_price_min();
				String priceMin;
				if ("0".equals(prices)) {
					priceMin = Integer.parseInt(prices) + ".00";
				} else {
					priceMin = fnum.format(Float.parseFloat(prices) / 10000);
				}
				prices = mCarResultList.get(position - 1).getSeries_price_max();
				String priceMax;
				if ("0".equals(prices)) {
					priceMax = Integer.parseInt(prices) + ".00";
				} else {
					priceMax = fnum.format(Float.parseFloat(prices) / 10000);
				}
				intent.putExtra("price", priceMin + "-" + priceMax);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
			}
		});
	}

	/**
	 * Two decimal places and at least one integer digit: 0.5 is formatted as "0.50".
	 */
	DecimalFormat fnum = new DecimalFormat("##0.00");

	/**
	 * 创建pupupwindow
	 * 
	 * @param cxt
	 * @param contentView
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private PopupWindow createPopupWindow(Context cxt, View contentView) {
		// Android throws IllegalStateException when a view that already has a parent is set into a
		// new window, so the content view is detached first. removeAllViews also removes any
		// siblings it has in that parent.
		ViewGroup group = (ViewGroup) contentView.getParent();
		if (group != null) {
			group.removeAllViews();
		}
		PopupWindow window = new PopupWindow(cxt);
		window.setContentView(contentView);
		window.setFocusable(true);
		// 一定要设置Background，才能保证Focusable起作用，目的就设置空的Background,
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		window.update();
		window.setTouchable(true);
		return window;
	}

	private int mAllPage;
	/**
	 * Created on the thread that builds the fragment, so every message here is handled on that
	 * thread's looper, one after another.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 加载失败
			case 0:
				mXListView.headerFinished(5);
				mXListView.footerFinished(3);
				mCarallResultTv.setText("共0个晒选结果");
				break;
			// 首次加载
			case 1:
                mXListView.setAutoRefreshing();
				mXListView.headerFinished(3);
				mXListView.footerFinished(2);
				break;
			// 请求当前页数据
			case REFRESH_LIST:
				// Uses the query last built by initPullToRefreshListView and the page number as it
				// stands when the message is handled.
				requestData(mCurPage, mAllCondition);
				break;
			// 成功刷新 或 加载更多 加1
			case REFRESH_PAGEADD:
				mCurPage++;
				break;
			// 页数减1
			case REFRESH_PAGEDEC:
				// Steps mCurPage back one. A failed request does not send it: mCurPage moves on only
				// after a success, so it still points to the page that failed.
				mCurPage--;
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onHeaderTriggerd() {
		// A pull-down always starts again from page 1 and turns auto load-more off until a
		// non-empty response turns it back on.
		if (NetWorkUtil.isNetWorkEnable()) {
			mCurPage = 1;
			mXListView.setIsAutoLoadMore(false);
			mHandler.sendEmptyMessage(REFRESH_LIST);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFooterTriggerd() {
		// Requests mCurPage, which the last successful page has already moved past.
		if (NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(REFRESH_LIST);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}
}
