/*
 * Runs the main screen: five bottom tabs, each backed by a fragment placed in one container.
 * onCreate registers with EventBus, binds the tab views, asks the server for a newer app version
 * when the network is up, and then either builds all five fragments or finds them again by tag
 * after recreation. A tab switch hides the current fragment and shows the chosen one, then logs a
 * Umeng event and sends a per-tab broadcast. The personal tab needs a login: without one, home is
 * shown and a login screen opens, and a RESULT_OK from it or a LogoutEvent moves to the right tab
 * through showTab. Leaving the app takes two back presses within two seconds.
 */
package com.zenmelia.ax;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.phone.DeviceUtil;

import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.ax.bussiness.entity.NewApkVersionBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.entity.event.LogoutEvent;
import com.zenmelia.ax.ui.carport.CarPortFragment;
import com.zenmelia.ax.ui.froum.BbsFragment;
import com.zenmelia.ax.ui.homepage.HomePageFragment;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.person.PersonFragment;
import com.zenmelia.ax.ui.video.VideoFragment;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements GestureDetector.OnGestureListener,
		View.OnTouchListener, View.OnClickListener {


	/**
	 * Set by the first back press and cleared by mHandler 2000 ms later; exit() reads it to decide
	 * whether to quit.
	 */
	private boolean mIsExit;
	/**
	 * Request code for the login screen; onActivityResult checks it.
	 */
	private static final int REQ_LOGIN = 0x101;
	private FragmentManager mFragmentManager;
	/**
	 * The fragment now visible; each tab switch hides it, so it must always match what is on
	 * screen.
	 */
	private Fragment mCurFragment;
	private HomePageFragment mHomeFragment;
	private BbsFragment mFroumFragment;
	private CarPortFragment mCarportFragment;
	private VideoFragment mVideoFragment;
	private PersonFragment mPersonFragment;
	/**
	 * View id of the selected tab, saved under SELECTED_TAB and read back in initFragments.
	 */
	private int mCurrentTabId;

	private static final String SELECTED_TAB = "selectedTab";
	private static final String TAG="ZENMELIA.AX.MainActivity";
	
	/********各个分页按钮********/
	/**车讯 */
	View tv_tab_carport;
	/** 论坛 */
	View tv_tab_forum;
	/** 首页 */
	View tv_tab_home;
	/** 视频 */
	View tv_tab_video;
	/** 个人中心 */
	View tv_tab_person;

	/**论坛页签是否处于选中状态*/
	public static boolean bbsFragmentChecked = false;
	
	/**
	 * exit() posts the literal 0, which equals this value, so the handler clears the flag.
	 */
	private static final int TRICE_MESSAGE_WHAT = 0;

	@SuppressLint("HandlerLeak") Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Clearing the flag means the next back press warns again instead of quitting.
			case TRICE_MESSAGE_WHAT:
				mIsExit = false;
				break;
			default:
				break;
			}
		};
	};

	private String appVersion;
	private Dialog dialog;
	private Button buttonUpdate;
	private Button buttonCancle;
	private TextView updateTitle;
	private TextView updateContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onLogout only receives events while
		// the activity exists.
		EventBus.getDefault().register(this);
		setContentView(R.layout.homepage_activity_main);
		// Must run before initFragments: the fresh path calls tv_tab_home.setSelected, and showTab
		// marks tab views as selected.
		initView();
		// The version check is made only if the network is available when the activity is created.
		if (NetWorkUtil.isNetWorkEnable()){
			checkVersionToServer();
		}
		initFragments(savedInstanceState);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Sends the installed version name as "appversion" with the application header. Only rspCode
	 * 1000 leads anywhere: its rspData object is parsed into a NewApkVersionBean and passed to
	 * onDialogUpDate. Other codes and parse failures show nothing.
	 */
	public void checkVersionToServer() {
		appVersion = DeviceUtil.getVersionName(this);
		Api api = Api.getInstance();
		ApiParams params = new ApiParams();
		String url = "https://gw.example/cms/app/checker";
		params.put("appversion", appVersion);
		api.setHeader(ApplicationHolder.getApplication().getHeader()).request(this, url, params, new JsonParseApiListener() {

			@Override
			public void parseFailed(String responseString) {
			}

			@Override
			public void parseSuccess(Object response, String rspInfo, int rspCode) {
				if(rspCode==1000){
					try {
						Gson gson = new Gson();
						// If rspData is missing or not an object, the JSON parse throws; the catch
						// swallows it and no dialog appears.
						JSONObject jsonObject = new JSONObject(response.toString());
						JSONObject rspData = jsonObject.getJSONObject("rspData");
						NewApkVersionBean httpApkVersionBean = gson.fromJson(rspData.toString(), NewApkVersionBean.class);
						onDialogUpDate(httpApkVersionBean);
					} catch (Exception e) {
					}
				}
			}
		});

	}


	/**
	 * 是否强制更新版本
	 * @param bean
	 */
	public void onDialogUpDate(final NewApkVersionBean bean){
		// status 0 shows no dialog. Any other value shows one, and status 2 makes it forced: the
		// back key is eaten, cancel is hidden, and the update button leaves the dialog open.
		if (bean.status!=0){
			dialog = new Dialog(this, R.style.UpdateDialogStyle);
			// Touches outside the dialog cannot close it.
			dialog.setCanceledOnTouchOutside(false);
			Window win = dialog.getWindow();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			win.setAttributes(params);
			dialog.setContentView(R.layout.new_update_dialog);
			buttonUpdate = (Button) dialog.findViewById(R.id.update_id_ok);
			buttonCancle = (Button) dialog.findViewById(R.id.update_id_cancel);
			updateTitle = (TextView) dialog.findViewById(R.id.update_title);
			updateContent = (TextView) dialog.findViewById(R.id.update_content);
			updateTitle.setText(bean.title);
			updateContent.setText(bean.content);
			dialog.show();
			if (bean.status == 2){
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Returning true consumes the back key, so a forced dialog cannot be
						// closed with it.
						if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听回退键
							return true;
						} else {
							return false;
						}
					}
				});
				// With cancel gone, the only button left in forced mode is update.
				buttonCancle.setVisibility(View.GONE);
			}
			buttonUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When offline, a toast is shown and the dialog stays up, so the user can
					// retry.
					if (!NetWorkUtil.isNetWorkEnable()){
						ToastUtil.showShort("网络异常");
					}else {
						// A normal dialog closes before the link opens. A forced one stays, so
						// returning to the app still blocks it.
						if (bean.status != 2) {
							dismiss();
						}
						goDownLoadApk(bean.link);
					}
				}
			});
			buttonCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bean.status == 2) {
						ToastUtil.showShort("请更新！");
					}else {
						dismiss();
					}
				}
			});
		}
	}
	public void dismiss(){
		// Makes dismiss a no-op when no dialog was built or it is already hidden.
		if (dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
	/**
	 * Opens the link with ACTION_VIEW, so the system picks the app that handles the URI, usually a
	 * browser.
	 */
	public void goDownLoadApk(String link){
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(link);
		intent.setData(content_url);
		startActivity(intent);
	}
	private void initFragments(Bundle savedInstanceState) {
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// After recreation the FragmentManager has already restored the five fragments, so they
		// are found by the same tags used in add, not added twice.
		if (savedInstanceState != null) {
			mHomeFragment = (HomePageFragment) mFragmentManager
					.findFragmentByTag("home");
			mFroumFragment = (BbsFragment) mFragmentManager
					.findFragmentByTag("forum");
			mCarportFragment = (CarPortFragment) mFragmentManager
					.findFragmentByTag("carport");
			mVideoFragment = (VideoFragment) mFragmentManager
					.findFragmentByTag("video");
			mPersonFragment = (PersonFragment) mFragmentManager
					.findFragmentByTag("person");
			mCurrentTabId = savedInstanceState
					.getInt(SELECTED_TAB, R.id.rb_tab_home);
			// A personal tab restored without a login falls back to home. This also covers
			// onClick, which records the personal tab id before it checks the login.
			if(!UserAccount.isLogin() && mCurrentTabId == R.id.rb_tab_atlas){
				mCurrentTabId = R.id.rb_tab_home;
			}
			// showTab also rebuilds mCurFragment and the selected state of the tab views.
			showTab(mCurrentTabId);
		} else {
			mHomeFragment = new HomePageFragment();
			mFroumFragment = new BbsFragment();
			mCarportFragment = new CarPortFragment();
			mVideoFragment = new VideoFragment();
			mPersonFragment = new PersonFragment();
			transaction.add(R.id.tab_content, mHomeFragment, "home");
			transaction.add(R.id.tab_content, mFroumFragment, "forum");
			transaction.add(R.id.tab_content, mCarportFragment, "carport");
			transaction.add(R.id.tab_content, mVideoFragment, "video");
			transaction.add(R.id.tab_content, mPersonFragment, "person");
			// All five are added and hidden, then only home is shown. Every fragment stays
			// attached, and a switch only toggles visibility.
			transaction.hide(mHomeFragment).hide(mFroumFragment)
					.hide(mCarportFragment).hide(mVideoFragment)
					.hide(mPersonFragment);
			transaction.show(mHomeFragment);
			// commitNow adds the fragments at once, so the first tab tap can hide and show them.
			transaction.commitNow();
			tv_tab_home.setSelected(true);
			mCurFragment = mHomeFragment;
		}
	}

	private void initView() {
		tv_tab_home = findViewById(R.id.rb_tab_home);
		tv_tab_forum = findViewById(R.id.rb_tab_forum);
		tv_tab_carport = findViewById(R.id.rb_tab_carport);
		tv_tab_video = findViewById(R.id.rb_tab_video);
		tv_tab_person = findViewById(R.id.rb_tab_atlas);
		tv_tab_home.setOnClickListener(this);
		tv_tab_forum.setOnClickListener(this);
		tv_tab_carport.setOnClickListener(this);
		tv_tab_video.setOnClickListener(this);
		tv_tab_person.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		selectTab(v);
		// Recorded before the switch runs, so it holds the tapped id even when the personal branch
		// falls back to home.
		mCurrentTabId = v.getId();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		Intent intent = new Intent();
		switch (v.getId()) {

		//论坛
		case R.id.rb_tab_forum:
			// Analytics errors are swallowed so the tab still switches.
			try {
				MobclickAgent.onEvent(MainActivity.this, Contacts.ANDROID_COUNT_MAIN_CLICK_BBS);
			} catch (Exception e) {
			}
			// Hiding mCurFragment and showing the target in one synchronous commit keeps exactly
			// one fragment visible.
			transaction.hide(mCurFragment)
					.show(mFroumFragment).commitNow();
			mCurFragment = mFroumFragment;
			// Only the forum branch sets this to true; the other finished branches set it to
			// false.
			bbsFragmentChecked = true;
			intent.setAction(Contacts.ACTION_FORUM);
			intent.putExtra("action_type","checked");
			break;
		//首页
		case R.id.rb_tab_home:
			try {
				MobclickAgent.onEvent(MainActivity.this, Contacts.ANDROID_COUNT_MAIN_CLICK_HOMEPAGE);
			} catch (Exception e) {
			}
			transaction.hide(mCurFragment).show(mHomeFragment).commitNow();
			mCurFragment = mHomeFragment;
			bbsFragmentChecked = false;
			intent.setAction(Contacts.ACTION_HOMEPAGE);
			intent.putExtra("action_type","checked");
			break;
		//车讯
		case R.id.rb_tab_carport:
			try {
				MobclickAgent.onEvent(MainActivity.this, Contacts.ANDROID_COUNT_MAIN_CLICK_CARPORT);
			} catch (Exception e) {
			}
			transaction.hide(mCurFragment)
					.show(mCarportFragment).commitNow();
			mCurFragment = mCarportFragment;
			bbsFragmentChecked = false;
			intent.setAction(Contacts.ACTION_CARPORT);
			intent.putExtra("action_type","checked");
			break;
		//视频
		case R.id.rb_tab_video:
			try {
				MobclickAgent.onEvent(MainActivity.this, Contacts.ANDROID_COUNT_MAIN_CLICK_VIDEO);
			} catch (Exception e) {
			}
			transaction.hide(mCurFragment).show(mVideoFragment)
					.commitNow();
			mCurFragment = mVideoFragment;
			bbsFragmentChecked = false;
			intent.setAction(Contacts.ACTION_VIDEO);
			intent.putExtra("action_type","checked");
			break;
		//个人中心
		case R.id.rb_tab_atlas:
			try {
				MobclickAgent.onEvent(MainActivity.this, Contacts.ANDROID_COUNT_MAIN_CLICK_PERSONAL);
			} catch (Exception e) {
			}
			// Not logged in: the highlight goes back to home, home is shown, login opens, and the
			// return skips the broadcast.
			if(!UserAccount.isLogin()){
				tv_tab_home.setSelected(true);
				tv_tab_person.setSelected(false);
				transaction.hide(mCurFragment).show(mHomeFragment)
						.commitNow();
				mCurFragment = mHomeFragment;
				showLogin();
				return;
			}
			
			transaction.hide(mCurFragment)
					.show(mPersonFragment).commitNow();
			mCurFragment = mPersonFragment;
			bbsFragmentChecked = false;
			intent.setAction(Contacts.ACTION_PERSON);
			intent.putExtra("action_type","checked");
			break;
		default:
			break;
		}
		// Sent after the fragment switch has been committed.
		sendBroadcast(intent);
	}

	/**
	 * Clears all five tab views and then selects the given one, so exactly one appears selected.
	 */
	private void selectTab(View v) {
		tv_tab_home.setSelected(false);
		tv_tab_forum.setSelected(false);
		tv_tab_carport.setSelected(false);
		tv_tab_video.setSelected(false);
		tv_tab_person.setSelected(false);
		v.setSelected(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets initFragments restore the same tab after recreation.
		outState.putInt(SELECTED_TAB, mCurrentTabId);
	}

	private void showLogin() {

		Intent loginIntent = new Intent(this, LoginNewActivity.class);
		// LOGIN_FROM_PERSONAL tells the login screen where the request came from; the result comes
		// back under REQ_LOGIN.
		loginIntent.putExtra("from",Contacts.LOGIN_FROM_PERSONAL);
		startActivityForResult(loginIntent, REQ_LOGIN);
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);
	}

	//手势相关接口
	
	private static final int FLING_MIN_DISTANCE = 300;
	/**
	 * A fling must travel over 300 px to the right and move faster than 300 px/s.
	 */
	private static final int FLING_MIN_VELOCITY = 300;

	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed() {
		exit();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		//e2.getxxx - e1.getXxx 来判断是从哪侧滑动的
		ALog.i("e1.getX()===>"+e1.getX()+",===>"+e2.getX()+",velocityX===>"+velocityX+",velocityY===>"+velocityY);
		// Example: e1 at x=100 and e2 at x=450 gives 350 > 300, and with velocityX 800
		// StartActivity opens and this activity finishes. With e2 at x=350 the gap is 250 and
		// nothing happens. The method returns false either way.
		if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
			Intent intent = new Intent(this, StartActivity.class);
			startActivity(intent);
			this.finish();
			overridePendingTransition(R.anim.slide_in_left_s, R.anim.slide_out_right_s);
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/** 再按一次退出程序 */
	public void exit() {
		// Example: a press at 0 s sets the flag and shows a toast, and another at 1.5 s quits. If
		// the second press comes at 2.5 s, the handler has cleared the flag and the toast shows
		// again.
		if (!mIsExit) {
			mIsExit = true;
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.trice_exit),
					Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// Exits the app through FBApplication, then finishes this activity.
			FBApplication.getInstance().exit();
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful login shows the personal tab. Any other result goes to super.
		if (requestCode == REQ_LOGIN && resultCode == Activity.RESULT_OK) {
			showTab(R.id.rb_tab_atlas);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogout(LogoutEvent event) {

		// Home is shown before the login screen opens, so the personal tab is no longer visible
		// after logout.
		showTab(R.id.rb_tab_home);
		showLogin();
	}

	private Fragment getFragmentByTabId(int tabId) {
		switch (tabId) {
			case R.id.rb_tab_forum:
				return mFroumFragment;
			case R.id.rb_tab_home:
				return mHomeFragment;
			case R.id.rb_tab_carport:
				return mCarportFragment;
			case R.id.rb_tab_video:
				return mVideoFragment;
			case R.id.rb_tab_atlas:
				return mPersonFragment;
			// Unknown ids map to home, so showTab always has a fragment to show.
			default:
				return mHomeFragment;
		}
	}

	/**
	 * Unlike onClick, this hides all five fragments rather than just mCurFragment, so it works
	 * whatever was visible before. commitAllowingStateLoss avoids an IllegalStateException if it
	 * runs after the state was saved.
	 */
	private void showTab(int tabId){
		mCurrentTabId = tabId;
		// tabId must be one of the five tab view ids, because selectTab calls setSelected on the
		// view it finds.
		selectTab(findViewById(tabId));
		mCurFragment = getFragmentByTabId(tabId);
		getSupportFragmentManager().beginTransaction()
				.hide(mHomeFragment).hide(mFroumFragment)
				.hide(mCarportFragment).hide(mVideoFragment)
				.hide(mPersonFragment).show(mCurFragment).commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		EventBus.getDefault().unregister(this);
	}

}
