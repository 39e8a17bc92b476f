/*
 * Shows one user's profile page: a header view with name, avatar, background image, follow buttons
 * and counts, above a pull-to-refresh list of that user's posts fetched page by page. The uid from
 * the launching intent drives three kinds of HTTP request queued on the application's Volley
 * queue: user details, the post list, and follow or unfollow. A details response is parsed into a
 * PersonalBean and posted to mHandler, which fills the header and sets mIsSuccess; most header
 * taps do nothing until then. List paging runs through mCurPage: the XListView callbacks set or
 * advance it and post REFRESH_LIST, whose handler calls requestWeiboInfo. A receiver registered in
 * onCreate and unregistered in onDestroy lets broadcasts trigger a details reload or a list reset.
 */
package com.zenmelia.ax.ui.person;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.utils.RefreshUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.callback.JsonObjLisenter;
import com.zenmelia.ax.commons.qr.MineEncodeActivity;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.entity.bean.PersonalBean;
import com.zenmelia.ax.bussiness.entity.bean.WeiboBean;
import com.zenmelia.ax.entity.bean.WeiboBeanTwo;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalHomeActivity extends BaseActivity implements View.OnClickListener,
		XListView.Callback {
	/**
	 * Handler message codes; 0 and 1 are also posted as bare literals, 0 switching to the fallback
	 * background with a toast and 1 asking the list to auto-refresh.
	 */
	private static final int WEIBO_LISTVIEW = 1002;
	private static final int PERSONAL_LISTVIEW = 1003;
	private static final int REFRESH_LIST = 0x00010001;
	/**
	 * REFRESH_PAGEADD has an empty handler case, so posting it changes nothing.
	 */
	private static final int REFRESH_PAGEADD = 0x00010002;
	/**
	 * Posted when a requested page lies past totalPage, so mCurPage steps back to the last page
	 * that exists.
	 */
	private static final int REFRESH_PAGEDEC = 0x00010003;
	/**
	 * Number of 20-post pages implied by the last list response's total; 0 until one arrives.
	 */
	private int totalPage;
	private SharedPreferences mSharedPreferences;
	/**
	 * Profile owner's id from the launching intent; it goes into the details and list URLs and is
	 * the key of the user record inside the details response.
	 */
	private String uid;
	private XListView mXListView;
	private List<WeiboBean> mList;
	private WeiBoAdapter mAdapter;
	private View mTopLayout;
	private ImageView mImageBackgroud;
	private ProgressDialog mDialog;
	private TextView firstItem_uname;
	private ImageView firstItem_header;
	private Button firstItem_followBtn;
	private Button firstItem_sixin;
	private LinearLayout firstItem_ll_detail;
	private LinearLayout firstItem_ll_attention;
	private LinearLayout firstItem_ll_fan;
	private LinearLayout firstItem_ll_wenji;
	private LinearLayout firstItem_ll_hualang;
	private TextView firstItem_attention;
	private TextView firstItem_fan;
	private TextView firstItem_wenji;
	private TextView firstItem_quanzi;
	private TextView firstItem_hualang;
	private LinearLayout encode;
	/**
	 * Set true only by the PERSONAL_LISTVIEW handler and false by onFailed; it guards every tap
	 * that reads mPersonalBean.
	 */
	private boolean mIsSuccess = false;
	private PersonalBean mPersonalBean;
	/**
	 * 1-based page of the post list: set to 1 by a header pull or the receiver, raised by a footer
	 * load, lowered by REFRESH_PAGEDEC.
	 */
	private int mCurPage;
	private FBApplication mApplication;
	private String key;
	private RelativeLayout mRelativeLayout;
	/**
	 * Viewer's follow state toward this profile, true when following; null until a details
	 * response carries isbuddy "1" or "0", then flipped by successful requestAdd or requestCancel
	 * calls.
	 */
	private Boolean flag;
	/**
	 * Decoded from the placeholder avatar in initViews and recycled by the first PERSONAL_LISTVIEW
	 * message.
	 */
	private Bitmap mBitmap;
	private ImageView persondetail_bg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_listview_pull_to_refresh);
		// initViews must run first: it sets uid and mSharedPreferences, which requestDetails and
		// the list refresh read to build their URLs.
		initViews();
		intBroadcastReceiver();
		requestDetails();
		ALog.e("personal activity");
	}

	/**
	 * Two actions are handled by personReceiver: UPDATE_PERSON_BY_KEYES can reset the post list to
	 * page 1, personal_head_refresh reloads the profile details.
	 */
	private void intBroadcastReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UPDATE_PERSON_BY_KEYES");
		intentFilter.addAction("personal_head_refresh");
		registerReceiver(personReceiver, intentFilter);
	}

	public void initViews() {
		mBitmap = BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.detail_person_icon));
		mSharedPreferences = getSharedPreferences(
				"login_result", MODE_PRIVATE);
		// The intent must carry a "uid" extra, because the check below calls equals on it
		// directly.
		uid = getIntent().getStringExtra("uid");
		mApplication = (FBApplication) getApplication();
		mRelativeLayout = (RelativeLayout) findViewById(R.id.lv_xlistview);
		mRelativeLayout.setVisibility(View.VISIBLE);
		setTitle(R.string.personal_home_top);
		mLeftImage.setImageResource(R.drawable.head_back);
		mLeftImage.setOnClickListener(this);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		
		// Only when the viewed uid equals the logged-in uid stored in "login_result" does the
		// right title icon get a listener, which opens WriteWeiboActivity.
		if (uid.equals(mSharedPreferences.getString("uid", ""))) {
			mRightImage.setImageResource(R.drawable.sendto);
			mRightImage.setOnClickListener(this);
		}
		mImageBackgroud = (ImageView) findViewById(R.id.iv_detail);
		// 获取第一个项
		mTopLayout = LayoutInflater.from(this).inflate(R.layout.personal_home,
				null);
		mXListView = (XListView) findViewById(R.id.lv_pulltorefresh);
		// The inflated profile layout becomes the list's header, so it scrolls with the posts;
		// every firstItem_* view below is looked up inside it.
		mXListView.addHeaderView(mTopLayout);
		persondetail_bg = (ImageView) mTopLayout
				.findViewById(R.id.persondetail_bg);
		firstItem_header = (ImageView) mTopLayout.findViewById(R.id.iv_header);
		firstItem_uname = (TextView) mTopLayout.findViewById(R.id.tv_uname);
		firstItem_followBtn = (Button) mTopLayout.findViewById(R.id.guanzhu);
		firstItem_sixin = (Button) mTopLayout.findViewById(R.id.sixin);
		firstItem_ll_detail = (LinearLayout) mTopLayout
				.findViewById(R.id.ll_detail);
		firstItem_ll_attention = (LinearLayout) mTopLayout
				.findViewById(R.id.ll_attention);
		firstItem_ll_fan = (LinearLayout) mTopLayout.findViewById(R.id.ll_fan);
		firstItem_ll_wenji = (LinearLayout) mTopLayout
				.findViewById(R.id.ll_wenji);
		firstItem_ll_hualang = (LinearLayout) mTopLayout
				.findViewById(R.id.ll_hualang);
		firstItem_attention = (TextView) mTopLayout
				.findViewById(R.id.tv_attention);
		firstItem_fan = (TextView) mTopLayout.findViewById(R.id.tv_fan);
		firstItem_wenji = (TextView) mTopLayout.findViewById(R.id.tv_wenji);
		firstItem_quanzi = (TextView) mTopLayout.findViewById(R.id.tv_quanzi);
		firstItem_hualang = (TextView) mTopLayout.findViewById(R.id.tv_hualang);
		encode = (LinearLayout) mTopLayout.findViewById(R.id.ll_erweima);
		firstItem_ll_detail.setOnClickListener(this);
		firstItem_ll_attention.setOnClickListener(this);
		firstItem_ll_fan.setOnClickListener(this);
		firstItem_followBtn.setOnClickListener(this);
		firstItem_sixin.setOnClickListener(this);
		encode.setOnClickListener(this);
		// mList is shared with the adapter: requestWeiboInfo clears or appends to it in place and
		// then notifies the adapter.
		mList = new ArrayList<WeiboBean>();
		mAdapter = new WeiBoAdapter(this, mList, "personal");
		mXListView.setAdapter(mAdapter);
		initPullToRefreshListView(mXListView, mAdapter);
		// The background image is shown by message 0 when the network is unavailable; tapping it
		// retries the details request.
		mImageBackgroud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				requestDetails();
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		String fromUid;
		switch (v.getId()) {
		case R.id.iv_top_left:
			finishCurrentActivity();
			break;
		case R.id.iv_top_rigth:
			Intent intent = new Intent(PersonalHomeActivity.this,
					WriteWeiboActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.sixin:
			// Each profile action below waits for mIsSuccess, since each reads mPersonalBean.
			if (mIsSuccess) {
				Intent sixin = new Intent(PersonalHomeActivity.this,
						PersonalChatActivity.class);
				sixin.putExtra("touid", mPersonalBean.getUid());
				sixin.putExtra("toname", mPersonalBean.getUsername());
				startActivity(sixin);
			}
			break;
		case R.id.guanzhu:
			if (mIsSuccess) {
				// flag comes from isbuddy in the details response; true means already following,
				// so this tap unfollows, otherwise it follows.
				if (flag) {
					fromUid = mSharedPreferences.getString("uid", "");
					requestCancel(
							mSharedPreferences.getString("bbsinfo", ""),
							mPersonalBean.getUid(), fromUid);
				} else {
					fromUid = mSharedPreferences.getString("uid", "");
					requestAdd(mSharedPreferences.getString("bbsinfo", ""),
							mPersonalBean.getUid(), fromUid);
				}
				// Passed to RefreshUtil right after the follow request is queued, not from its
				// response; this activity's receiver answers personal_head_refresh by calling
				// requestDetails, so the header is fetched again.
				RefreshUtil.sendBroadcast("personal_head_refresh");
			}

			break;
		case R.id.ll_detail:
			if (mIsSuccess) {
				Intent details = new Intent(this, PersonalDetailes.class);
				details.putExtra("name", mPersonalBean.getUsername());
				// Gender code "2" maps to female, "1" to male, anything else, null included, to
				// the undisclosed label.
				String gender = "保密";
				if ("2".equals(mPersonalBean.getGender()))
				{
					gender = "女";
				}
				else if ("1".equals(mPersonalBean.getGender()))
				{
					gender = "男";
				}
				details.putExtra("gender", gender);
				
				String addr = null;
				if (!TextUtils.isEmpty(mPersonalBean.getProvince())) {
					// The province is dropped when it equals the city's first two characters.
					// Example: province "AB", city "ABX" gives "" and then "ABX"; province "AB",
					// city "CD" gives "AB CD"; province "AB" with a null city gives "", which
					// becomes "未知" below.
					if(mPersonalBean.getCity() != null && mPersonalBean.getCity().length() > 1){
						if (mPersonalBean.getProvince().equals(mPersonalBean.getCity().substring(0, 2)))
							addr = "";
						else
							addr = mPersonalBean.getProvince() + " ";
					}else{
						addr = "";
					}
				}
				
				if (!TextUtils.isEmpty(mPersonalBean.getCity()))
				{
					// A city with no province starts from null, so the ternary turns that into ""
					// before appending.
					addr = (addr == null ? "" : addr) + mPersonalBean.getCity();
				}
				
				if (TextUtils.isEmpty(addr))
				{
					addr = "未知";
				}
				details.putExtra("addr", addr);
				
				// Birthday is always sent as the unknown placeholder; no field of the profile is
				// read for it.
				String birthday = "未知";
				details.putExtra("birthday", birthday);
				String email = "暂无";
				if (!TextUtils.isEmpty(mPersonalBean.getEmail()))
					email = mPersonalBean.getEmail();
				details.putExtra("email", email);
				String intro = "--";
				if (!TextUtils.isEmpty(mPersonalBean.getAboutme()))
					intro = mPersonalBean.getAboutme();
				details.putExtra("intro", intro);
				startActivity(details);
			}
			break;
		case R.id.ll_attention:
			if (mIsSuccess) {
				Intent attention = new Intent(this, FansListActivity.class);
				// FansListActivity receives from=23 for the followed-users list and 22 for the
				// fans list, each with the profile uid.
				attention.putExtra("from", 23);
				attention.putExtra("uid", mPersonalBean.getUid());
				startActivity(attention);
			}
			break;
		case R.id.ll_fan:
			if (mIsSuccess) {
				Intent fan = new Intent(this, FansListActivity.class);
				fan.putExtra("uid", mPersonalBean.getUid());
				fan.putExtra("from", 22);
				startActivity(fan);
			}
			break;
		case R.id.ll_erweima:
			if (mIsSuccess) {
				Intent qr = new Intent(PersonalHomeActivity.this,
						MineEncodeActivity.class);
				qr.putExtra("uid", mPersonalBean.getUid());
				qr.putExtra("username", mPersonalBean.getUsername());
				startActivity(qr);
			}

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/***
	 * 个人信息详情
	 */
	public synchronized void requestDetails() {

		// Each call makes a new dialog and stores it in mDialog; the callbacks dismiss whatever
		// dialog mDialog holds when the response arrives. synchronized covers only building and
		// queueing the request.
		mDialog = MyDialog.initDialog(this);
		MyDialog.showDialog(mDialog,
				getResources().getString(R.string.is_loading));
		mDialog.setCanceledOnTouchOutside(false);
		// authkey is the "bbsinfo" value stored at login, the same key used by the list and follow
		// requests.
		String detailsUrl = "https://gw.community.example/fb/openapi/index.php?mod=getuser&code=base&fromtype=YOUR_FROMTYPE"
				+ "&authkey="
				+ mSharedPreferences.getString("bbsinfo", "")
				+ "&uid="
				+ uid
				+ "&fbtype=json";
		Log.d("PersonalHomeActivity", "request details, uid:" + uid);
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, detailsUrl,
				null, new JsonObjLisenter() {

					@Override
					public void onSuccess(JSONObject response) {
						android.util.Log.d("PersonalHomeActivity", "response:" + response);
						try {
							JSONObject object = response.getJSONObject("data");
							// The user record sits under data.<uid> with the uid as key; a missing
							// key throws, is caught, and the dialog is dismissed.
							String str = object.getString(uid);
							Type tt = new TypeToken<PersonalBean>() {
							}.getType();
							Gson gson = new Gson();
							// Gson maps the record's JSON fields onto PersonalBean; the bean then
							// travels to mHandler, whose PERSONAL_LISTVIEW case fills the header
							// and sets mIsSuccess.
							mPersonalBean = gson.fromJson(str, tt);
							Message msg = mHandler.obtainMessage();
							msg.what = PERSONAL_LISTVIEW;
							msg.obj = mPersonalBean;
							mHandler.sendMessage(msg);
							mDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							mDialog.dismiss();
						}

					}

					@Override
					public void onFailed(String response) {
						// A failed result marks details as not loaded, so profile taps stay inert
						// until a later reload succeeds.
						mIsSuccess = false;
						mDialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport or HTTP errors leave mIsSuccess as it was and only show a
						// toast.
						mDialog.dismiss();
						ToastUtil.showShort("个人信息获取失败");
					}
				});
		mApplication.getRequestQueue().add(jr);
	}

	/***
	 * 取消关注
	 * 
	 * @param authkey
	 * @param touid
	 * @param fromuid
	 */
	public void requestCancel(String authkey, String touid, final String fromuid) {
		// touid is the profile owner and from_uid the logged-in user.
		String url = "https://gw.community.example/fb/openapi/index.php?code=cancelfollow&fromtype=YOUR_FROMTYPE&mod=douser"
				+ "&authkey="
				+ authkey
				+ "&touid="
				+ touid
				+ "&fbtype=json&from_uid="
				+ fromuid;
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							int errcode = response.getInt("errcode");
							// Success needs errcode 0 and a non-empty data string; a non-zero
							// errcode shows the data text as the message. Network errors reach an
							// empty listener and give no feedback.
							if (errcode == 0) {
								if (!TextUtils.isEmpty(response
										.getString("data"))) {
									ToastUtil.showShort("取消关注成功");
									// Setting flag false makes the next tap on the follow button
									// call requestAdd.
									flag = false;
									firstItem_followBtn
											.setBackgroundResource(R.drawable.guanzhu);
									// 取消关注成功之后，发送广播更新好友列表

									Intent broadcast = new Intent();
									broadcast
											.setAction("update_friends");
									broadcast.putExtra(
											"friends",
											"friends");
									sendBroadcast(broadcast);
								}
							} else {
								ToastUtil.showShort(response.getString("data"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		mApplication.getRequestQueue().add(jr);

	}

	/***
	 * 添加关注
	 * 
	 * @param authkey
	 * @param touid
	 * @param fromuid
	 */
	public void requestAdd(String authkey, String touid, final String fromuid) {
		String url = "https://gw.community.example/fb/openapi/index.php?code=addfollow&fromtype=YOUR_FROMTYPE&mod=douser"
				+ "&authkey="
				+ authkey
				+ "&touid="
				+ touid
				+ "&fbtype=json&from_uid="
				+ fromuid;
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							int errcode = response.getInt("errcode");
							// Same response rules as requestCancel; success sets flag true and the
							// buguanzhu drawable, the same pairing the handler uses for isbuddy
							// "1".
							if (errcode == 0) {
								if (!TextUtils.isEmpty(response
										.getString("data"))) {
									ToastUtil.showShort("添加关注成功");
									flag = true;
									firstItem_followBtn
											.setBackgroundResource(R.drawable.buguanzhu);
								}
							} else {
								ToastUtil.showShort(response.getString("data"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		mApplication.getRequestQueue().add(jr);

	}

	private BroadcastReceiver personReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() != null
					&& "UPDATE_PERSON_BY_KEYES"
							.equals(intent.getAction())) {
				// The list is reset only when the extras carry person_keyes_update equal to its
				// own name and tagupdate is -1; Bundle.getInt returns 0 for a missing tagupdate,
				// so that case is ignored.
				if (intent.getExtras() != null
						&& intent
								.getExtras()
								.containsKey(
										"person_keyes_update")
						&& "UPDATE_PERSON_BY_KEYES"
								.equals(intent
										.getAction())
						&& "person_keyes_update"
								.equals(intent
										.getExtras()
										.getString(
												"person_keyes_update"))) {
					if (-1 == intent
							.getExtras().getInt(
									"tagupdate"))
					{
						mCurPage = 1;
						// Message 1 asks the list to start its own auto-refresh instead of calling
						// requestWeiboInfo directly.
						mHandler.sendEmptyMessage(1);
					}
				}
			}else if (intent.getAction() != null
					&& "personal_head_refresh"
							.equals(intent.getAction())) {
				// Sent by this activity after a follow tap, among possibly other senders; it
				// reloads the whole details record.
				requestDetails();
			}
		}
	};

	/***
	 * 根据属性初始化ListView及设置相关属性
	 * 
	 * @param refreshListView
	 * @param adapter
	 */
	private void initPullToRefreshListView(final XListView refreshListView,
			WeiBoAdapter adapter) {
		// The adapter is set again here after initViews set it; this activity receives the header
		// and footer triggers, and auto load-more stays off until a page arrives.
		refreshListView.setAdapter(adapter);
		refreshListView.showHeader(true);
		refreshListView.setCallback(this);
		refreshListView.setIsAutoLoadMore(false);

		// Offline, message 0 shows the fallback background and a busy toast; online, message 1
		// asks the list to auto-refresh after 1000 ms.
		if (!NetWorkUtil.isNetWorkEnable()) {
			Message msg = mHandler.obtainMessage();
			msg.what = 0;
			msg.obj = getResources().getString(R.string.service_busy);
			mHandler.sendMessage(msg);
		} else {
			Message refreshMessage = mHandler.obtainMessage();
			refreshMessage.what = 1;
			mHandler.sendMessageDelayed(refreshMessage, 1000);
		}
	}

	/**
	 * 微博请求
	 */
	public void requestWeiboInfo(final int page) {
		String url = "https://gw.community.example/fb/openapi/index.php?code=mylist&fromtype=YOUR_FROMTYPE&mod=getweibo"
				+ "&authkey="
				+ mSharedPreferences.getString("bbsinfo", "")
				+ "&page="
				+ page
				+ "&fbtype=json"
				+ "&uid="
				+ uid;
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						ALog.d(response.toString());
						try {
							int total = response.getInt("total");
							int errcode = response.getInt("errcode");
							// Ceiling of total over 20 posts per page. Example: total 45 gives 45
							// % 20 = 5, so 2 + 1 = 3 pages; total 40 gives exactly 2.
							totalPage = ((total % 20) == 0) ? (total / 20)
									: (total / 20 + 1);
							// A non-zero errcode falls through with no UI change, so header and
							// footer keep their current states.
							if (errcode == 0) {
								// Example: totalPage 3, a footer load raises mCurPage to 4, 4 > 3,
								// so the footer shows no-more and REFRESH_PAGEDEC brings mCurPage
								// back to 3. With total 0, page 1 lands here too and mCurPage
								// drops to 0.
								if (page > totalPage) {
									mXListView.headerFinished(3);
									mXListView.footer
											.setState(XListView.XListViewFooter.STATE_NO_MORE);
									mHandler.sendEmptyMessage(REFRESH_PAGEDEC);
								} else {
									// Page 1 replaces the list; later pages append to it.
									if (page == 1) {
										mList.clear();
									}
									JSONObject object = response
											.getJSONObject("weiboinfo");
									
									List<String> list = new ArrayList<String>();
									Iterator<String> keys = object.keys();
									while (keys.hasNext()) {
										key = keys.next();
										list.add(key);
									}
									
									// Post keys are ordered as strings, descending; example: keys
									// "101", "103", "102" become "103", "102", "101".
									Collections.sort(list);
									Collections.reverse(list);
									
									// Any missing field in a post throws JSONException out of the
									// whole loop; posts already added stay in mList, and the
									// catch notifies the adapter and finishes header and footer.
									for (int i = 0; i < list.size(); i++) {
										JSONObject array = object.getJSONObject(list.get(i));
										WeiboBean bean = new WeiboBean();
										bean.setTid(array.getString("tid"));
										bean.setUid(array.getString("uid"));
										bean.setUsername(array.getString("username"));
										bean.setExtension(array.getString("extension"));
										String extension = array.getString("extension");
										bean.setExtension(extension);
										bean.setContent(array.getString("content"));
										bean.setOlink(array.getString("olink"));
										bean.setVideolink(array.getString("videolink"));
										bean.setMusicurl(array.getString("musicurl"));
										bean.setReplys(array.getString("replys"));
										bean.setForwards(array.getString("forwards"));
										bean.setRoottid(array.getString("roottid"));
										bean.setTotid(array.getString("totid"));
										bean.setTouid(array.getString("touid"));
										bean.setTousername(array.getString("tousername"));
										bean.setFrom(array.getString("from"));
										bean.setType(array.getString("type"));
										bean.setSort(array.getString("sort"));
										bean.setSortid(array.getString("sortid"));
										bean.setCid(array.getString("cid"));
										bean.setDateline(array.getString("dateline"));
										bean.setImage_small(array.getString("image_small"));
										bean.setImage_original(array.getString("image_original"));
										bean.setImage_small_m(array.getString("image_small_m"));
										bean.setImage_original_m(array.getString("image_original_m"));
										bean.setJing_lng(array.getString("jing_lng"));
										bean.setWei_lat(array.getString("wei_lat"));
										bean.setLocality(array.getString("locality"));
										bean.setFace_small(array.getString("face_small"));
										bean.setFace_original(array.getString("face_original"));
										WeiboBeanTwo followinfo = new WeiboBeanTwo();
										// followinfo is optional: a missing object or field is
										// caught here, and the bean keeps a WeiboBeanTwo whose
										// fields are set only up to the point of failure.
										try {
											JSONObject followjson = array.getJSONObject("followinfo");
											if (followinfo != null) {
												followinfo.setTid(followjson.getString("tid"));
												followinfo.setUid(followjson.getString("uid"));
												followinfo.setUsername(followjson.getString("username"));
												followinfo.setExtension(followjson.getString("extension"));
												followinfo.setContent(followjson.getString("content"));
												followinfo.setOlink(followjson.getString("olink"));
												followinfo.setVideolink(followjson.getString("videolink"));
												followinfo.setMusicurl(followjson.getString("musicurl"));
												followinfo.setImageid(followjson.getString("imageid"));
												followinfo.setReplys(followjson.getString("replys"));
												followinfo.setForwards(followjson.getString("forwards"));
												followinfo.setRoottid(followjson.getString("roottid"));
												followinfo.setTotid(followjson.getString("totid"));
												followinfo.setTousername(followjson.getString("tousername"));
												followinfo.setDateline(followjson.getString("dateline"));
												followinfo.setFrom(followjson.getString("from"));
												followinfo.setType(followjson.getString("type"));
												followinfo.setSort(followjson.getString("sort"));
												followinfo.setSortid(followjson.getString("sortid"));
												followinfo.setCid(followjson.getString("cid"));
												followinfo.setImage_small(followjson.getString("image_small"));
												followinfo.setImage_original(followjson.getString("image_original"));
												followinfo.setImage_small_m(followjson.getString("image_small_m"));
												followinfo.setImage_original_m(followjson.getString("image_original_m"));
												followinfo.setFace_small(followjson.getString("face_small"));
												followinfo.setFace_original(followjson.getString("face_original"));
											}
										} catch (JSONException e) {
										}
										bean.setFollowinfo(followinfo);
										mList.add(bean);
									}
									
									// Footer and auto load-more are switched on only after a page
									// is added successfully.
									mAdapter.notifyDataSetChanged();
									mXListView.invalidate();
									mXListView.showFooter(true);
									mXListView.setIsAutoLoadMore(true);
									mXListView.headerFinished(3);
									mXListView.footerFinished(0);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mAdapter.notifyDataSetChanged();
							mXListView.headerFinished(3);
							mXListView.footerFinished(0);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors finish header and footer with state 3 and leave mList
						// unchanged.
						mXListView.headerFinished(3);
						mXListView.footerFinished(3);
					}
				});
		mApplication.getRequestQueue().add(jr);
	}

	// 主线程执行任务，UI线程
	private Handler mHandler = new Handler() {

		@Override
		@TargetApi(17)
		public void handleMessage(android.os.Message msg) {
			// Handler() with no looper binds to the thread that creates the activity, the main
			// thread, so every case here runs on the UI thread.
			switch (msg.what) {
			case 0:
				// Switches to the fallback background, whose tap retries requestDetails, and hides
				// the list.
				mImageBackgroud.setVisibility(View.VISIBLE);
				mXListView.setVisibility(View.GONE);
				mXListView.headerFinished(3);
				mXListView.footerFinished(3);
				ToastUtil.showShort(msg.obj.toString());
				break;
			case 1:
				// The list widget runs its own refresh; header and footer are finished with states
				// 3 and 2.
				mXListView.setAutoRefreshing();
				mXListView.headerFinished(3);
				mXListView.footerFinished(2);
				break;
			case WEIBO_LISTVIEW:
				// Replaces both the list and the adapter with the posted list, so later in-place
				// edits in requestWeiboInfo go to the new list.
				mList = (List<WeiboBean>) msg.obj;
				mAdapter = new WeiBoAdapter(PersonalHomeActivity.this, mList,
						"personal");
				mXListView.setAdapter(mAdapter);
				mXListView.headerFinished(3);
				mXListView.footerFinished(2);
				break;
			case REFRESH_LIST:
				// Fetches whichever page mCurPage holds when the message is handled.
				requestWeiboInfo(mCurPage);
				break;
			case REFRESH_PAGEADD:
				break;
			case REFRESH_PAGEDEC:
				// Undoes a footer increment that went past totalPage.
				mCurPage--;
				break;
			case PERSONAL_LISTVIEW:
				// Hides the fallback background and shows the list, then fills the header from the
				// bean.
				mImageBackgroud.setVisibility(View.GONE);
				mXListView.setVisibility(View.VISIBLE);
				mPersonalBean = (PersonalBean) msg.obj;
				mIsSuccess = true;
				// Counts are written only when all five are non-empty; otherwise the header keeps
				// whatever text it already shows.
				if (!StringUtils.isEmpty(mPersonalBean.getFollow_count())
						&& !StringUtils.isEmpty(mPersonalBean.getFans_count())
						&& !StringUtils.isEmpty(mPersonalBean.getBlog_count())
						&& !StringUtils.isEmpty(mPersonalBean.getAlbum_count())
						&& !StringUtils.isEmpty(mPersonalBean.getImage_count())) {
					firstItem_attention
							.setText(mPersonalBean.getFollow_count());
					firstItem_fan.setText(mPersonalBean.getFans_count());
					firstItem_wenji.setText(mPersonalBean.getBlog_count());
					firstItem_quanzi.setText(mPersonalBean.getAlbum_count());
					firstItem_hualang.setText(mPersonalBean.getImage_count());
				}
				firstItem_uname.setText(mPersonalBean.getUsername());

				// The avatar URL is built by FBUtils from the uid; the bundled person icon serves
				// as both placeholder and error image.
				Glide.with(FBApplication.getInstance())
						.load(FBUtils.FBUtil.getUserIcon(new StringBuffer(mPersonalBean.getUid())).toString()).dontAnimate()
						.placeholder(R.drawable.detail_person_icon)
						.error(R.drawable.detail_person_icon)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(firstItem_header);
				// Makes the avatar square from its measured width, using FrameLayout.LayoutParams.
				firstItem_header.setLayoutParams(new FrameLayout.LayoutParams(
						firstItem_header.getMeasuredWidth(),
						firstItem_header.getMeasuredWidth()));
				
				String uid = mPersonalBean.getUid();
				String faceUrl = "https://gw.community.example" + "/fb" + "/images/userface";
				// A null or empty getUserface() is skipped here. With no "userface"
				// segment, the bare base URL is loaded and Glide falls back to the error drawable.
				String iamgeSrc = mPersonalBean.getUserface();
				if (!TextUtils.isEmpty(iamgeSrc)&&iamgeSrc.contains("userface")) {
					// Example: "a/userface/b/c.jpg" splits into "a/" and "/b/c.jpg", so the
					// request goes to the base URL plus "/b/c.jpg".
					String[] arrays = iamgeSrc.split("userface");
					faceUrl += arrays[1];
				}

				// Background width is the window width; height keeps the view's current measured
				// height.
				LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
						FBUtils.FBUtil.getWindowsWidth(PersonalHomeActivity.this), persondetail_bg.getMeasuredHeight());
				persondetail_bg.setLayoutParams(rl);
				Glide.with(FBApplication.getInstance()).load(faceUrl).dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.error(R.drawable.beijingtupianimage)
						.into(persondetail_bg);
				
				// The placeholder bitmap is recycled once; the isRecycled check skips it on later
				// reloads.
				if (!mBitmap.isRecycled()) {
					mBitmap.recycle();
					System.gc();
				}

				// isbuddy "1" means following (buguanzhu drawable, tap unfollows) and "0" not
				// following (guanzhu drawable); any other value leaves flag and both buttons as
				// they were.
				String guanzhu = mPersonalBean.getIsbuddy();
				if ("1".equals(guanzhu)) {
					flag = true;
					firstItem_followBtn.setVisibility(View.VISIBLE);
					firstItem_sixin.setVisibility(View.VISIBLE);
					firstItem_followBtn
							.setBackgroundResource(R.drawable.buguanzhu);
				} else if ("0".equals(guanzhu)) {
					flag = false;
					firstItem_followBtn.setVisibility(View.VISIBLE);
					firstItem_sixin.setVisibility(View.VISIBLE);
					firstItem_followBtn
							.setBackgroundResource(R.drawable.guanzhu);
				}
				break;
			}
		}
	};

	@Override
	public void onHeaderTriggerd() {
		// A header pull restarts from page 1; offline, message 0 switches to the fallback
		// background instead.
		if (NetWorkUtil.isNetWorkEnable()) {
			mCurPage = 1;
			mHandler.sendEmptyMessage(REFRESH_LIST);
		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFooterTriggerd() {
		if (NetWorkUtil.isNetWorkEnable()) {
			// The page is raised before the request; if it proves past the last page, the response
			// posts REFRESH_PAGEDEC to step it back.
			mCurPage++;
			mHandler.sendEmptyMessage(REFRESH_LIST);

		} else {
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
		// the activity is destroyed.
		unregisterReceiver(personReceiver);
	}

}
