/*
 * Base activity for the app's screens. onCreate adds the activity to FBApplication's list, turns
 * on Umeng analytics and push, caches the push device token, and sets up the shake-detection
 * objects. The shake listener is registered in onResume and removed again in onPause and onStop. A
 * strong enough shake, when the "sensor_feedback_key" preference allows it, vibrates and shows a
 * SensorTranslationDialog. The dialog's feedback action takes a screenshot and opens
 * SensorFeedbackActivity. Title helpers look up the shared top-bar views, and the finish variants
 * remove the activity from FBApplication and choose exit animations.
 */
package com.zenmelia.ax;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.bugtags.library.Bugtags;
import com.zenmelia.ax.commons.dialog.SensorTranslationDialog;
import com.zenmelia.ax.commons.utils.ScreenShot;
import com.zenmelia.ax.commons.utils.SensorSaveBitmap;
import com.zenmelia.ax.ui.person.SensorFeedbackActivity;
import com.zenmelia.zenmelia.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

@SuppressLint("NewApi")
public class BaseActivity extends AppCompatActivity {

	protected TextView mTVTitle;
	protected ImageView mIVBack;
	protected LinearLayout mContentLayout;
	public   TextView mTopTitle , mRightText ;
	public   ImageView mRightImage , mLeftImage ;
	public   LinearLayout mTopMiddleLayout ;
	protected InputMethodManager mInputManager;//软键盘管理类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Each activity is added here and removed by finish, finishCurrentActivity or
		// finishActivityTopToBottom.
		FBApplication.getInstance().addActivity(this);
		//获取软键盘管理类
		mInputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// 加密日志采集
		AnalyticsConfig.enableEncrypt(true);
		// 设置友盟统计
		MobclickAgent.updateOnlineConfig(this);
		// 推送统计
		PushAgent.getInstance(this).onAppStart();
		setDeviceToken();

		//摇一摇反馈

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// These objects are created in onCreate because onResume and onPause use them, and Android
		// runs onCreate before both.
		mShakeListener = new ShakeListener();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


	}

	/**
	 * The token is fetched from UmengRegistrar only when push is enabled and FBApplication holds
	 * no token yet. Later activities reuse the cached value.
	 */
	private void setDeviceToken(){

		if (PushAgent.getInstance(this).isEnabled()) {
			if (StringUtils.isEmpty(FBApplication.getInstance().getDevice_token())) {
				String device_token = UmengRegistrar.getRegistrationId(this);
				ALog.d("device_token:" + device_token);
				FBApplication.getInstance().setDevice_token(device_token);
			}
			ALog.d("device_token:" + FBApplication.getInstance().getDevice_token());
		}
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		// Every subclass reports the same page name. onPageEnd here pairs with onPageStart in
		// onResume.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
		Bugtags.onPause(this);
		mSensorManager.unregisterListener(mShakeListener);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The unregister from onPause is repeated here.
		mSensorManager.unregisterListener(mShakeListener);
	}
	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
		Bugtags.onResume(this);
		// Accelerometer events arrive at SENSOR_DELAY_NORMAL, and only between onResume and
		// onPause.
		mSensorManager.registerListener(mShakeListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	//Bugtags注册触摸事件
           @Override
	       public boolean dispatchTouchEvent(MotionEvent ev) {
                 // Every touch is passed to Bugtags before normal dispatch, and the result of
                 // normal dispatch is returned unchanged.
                 Bugtags.onDispatchTouchEvent(this, ev);
	               return super.dispatchTouchEvent(ev);
	     }

	@Override
	public void finish() {
		super.finish();
		// Removed after super.finish(); finishCurrentActivity and finishActivityTopToBottom call
		// super.finish() directly (subclasses' finish() calls them) and remove it themselves.
		FBApplication.getInstance().removeActivity(this);
	}

	public void setTitleBar()
	{
		// mIVBack is never assigned in this class, so a subclass must set it before calling this
		// method, or setOnClickListener hits null.
		mIVBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void  setTitle(int resid)
	{
		// The views are looked up on every call, so the content view containing these ids must
		// already be set. If it is not, findViewById returns null and setText fails.
		mTopTitle =(TextView) findViewById(R.id.tv_top_middle);
		mLeftImage = (ImageView) findViewById(R.id.iv_top_left);
		mTopMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
		mRightImage = (ImageView) findViewById(R.id.iv_top_rigth);
		mRightText = (TextView) findViewById(R.id.tv_top_rigth);

		mTopTitle.setText(getResources().getString(resid));
	}
	public void  setTitle2(String type)
	{
		// Same lookups as setTitle(int), but the title text is given directly instead of as a
		// string resource.
		mTopTitle =(TextView) findViewById(R.id.tv_top_middle);
		mLeftImage = (ImageView) findViewById(R.id.iv_top_left);
		mTopMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
		mRightImage = (ImageView) findViewById(R.id.iv_top_rigth);
		mRightText = (TextView) findViewById(R.id.tv_top_rigth);

		mTopTitle.setText(type);
	}
	protected void finishCurrentActivity() {
		super.finish();
		FBApplication.getInstance().removeActivity(this);
		// The transition is applied right after finishing so that Android uses it for this exit.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	protected void animBottomToTop(){
		// Called by subclasses after starting an activity, to make it slide in from the bottom.
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);
	}
	protected void animRightToLeft() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	protected void finishActivityTopToBottom(){
		super.finish();
		FBApplication.getInstance().removeActivity(this);
		overridePendingTransition(R.anim.slide_top_bottom_noanim, R.anim.slide_out_top);
	}


	/****
	 * 摇一摇功能
	 */
	ShakeListener mShakeListener = null;
	private SensorManager mSensorManager = null;
	private Vibrator mVibrator = null;

	private static final int SENSOR_SHAKE = 19;
	/***
	 * 摇一摇反馈中介页弹出框
	 */
	public SensorTranslationDialog radioButtonDialog ;
	/**
	 * 重力感应监听者
	 */
	public class ShakeListener implements SensorEventListener {
		// 上次检测时间
		long mLastUpdateTime;
		// 两次检测的时间间隔
		static final int UPDATE_INTERVAL = 100;
		// 重力感应器感应获得变化数据
		float mLastX;
		/**
		 * These hold the previous accepted reading. They start at 0, so the first sample is
		 * compared against a zero vector.
		 */
		float mLastY;
		float mLastZ;
		// 力度检测 值越大越不敏感
		public int shakeThreshold = 1800;

		/**
		 * Readings closer than UPDATE_INTERVAL (100 ms) to the last accepted one are dropped. The
		 * timestamp and last values update only for accepted readings.
		 */
		@Override
		public void onSensorChanged(SensorEvent event)
		{
			// 现在检测时间
			long currentUpdateTime = System.currentTimeMillis();
			// 两次检测的时间间隔
			long timeInterval = currentUpdateTime - mLastUpdateTime;
			// 判断是否达到了检测时间间隔
			if (timeInterval < UPDATE_INTERVAL)
				return;
			// 现在的时间变成last时间
			mLastUpdateTime = currentUpdateTime;
			// 获得x,y,z坐标
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// 获得x,y,z的变化值
			float deltaX = x - mLastX;
			float deltaY = y - mLastY;
			float deltaZ = z - mLastZ;
			// 将现在的坐标变成last坐标
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			// Change magnitude per elapsed millisecond, scaled by 10000. For example, over 100 ms
			// a delta of (3, 4, 12) has magnitude 13, giving 13 / 100 * 10000 = 1300, which is
			// below 1800 and is ignored. A delta of magnitude 20 gives 2000, which counts as a
			// shake. The first event has a huge interval since mLastUpdateTime is 0, so its speed
			// is near zero.
			float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
					* deltaZ)
					/ timeInterval * 10000);
			// 达到速度阀值，发出提示
			if (speed > shakeThreshold)
			{
				try {
					// The preference defaults to true, so shake feedback stays on until it is
					// switched off.
					if (canSensorFeedback(ApplicationHolder.getApplication())) {
						// The dialog is built once and reused on later shakes.
						if (radioButtonDialog == null) {
							radioButtonDialog = new SensorTranslationDialog(BaseActivity.this, R.style.SensorDialog);
							radioButtonDialog.setCancelable(true);
							radioButtonDialog.setCanceledOnTouchOutside(true);
							radioButtonDialog.setSensorDialogCallBack(new SensorTranslationDialog.SensorDialogCallBack() {
								@Override
								public void feedBack() {
									jumpToSensorFeedbackActivity();
								}
							});
						}
						// A shake while the dialog is already showing does nothing. shake() gives
						// subclasses a way to veto the dialog.
						if (radioButtonDialog != null && !radioButtonDialog.isShowing()) {
							boolean isCanShake = shake();
							if (isCanShake) {
								if (mVibrator != null) {
									// Vibrates for 100 ms as feedback before the dialog appears.
									mVibrator.vibrate(100);
								}
								radioButtonDialog.showAndInitState();
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};


	/**
	 * 摇一摇功能开关
	 *
	 * @return
	 */
	public boolean shake() {
		// Hook that subclasses may override. The base class always allows the dialog.
		return true;
	}



	/**
	 * 跳转到反馈页面
	 */
	private void jumpToSensorFeedbackActivity(){
		
		/**
		 * 截屏转图片
		 */
		Bitmap mBitmap = ScreenShot.takeScreenShot(BaseActivity.this);
		// The screenshot is taken before the new activity starts, so it shows this screen. The
		// bitmap is handed over through the SensorSaveBitmap singleton instead of the Intent.
		SensorSaveBitmap.getInstance().setSensorBitmap(mBitmap);
		
		Intent intent = new Intent(BaseActivity.this, SensorFeedbackActivity.class);
		startActivity(intent);
		BaseActivity.this.overridePendingTransition(R.anim.slide_in_fade, R.anim.slide_fade_noanim);

	}
	


	/**
	 * 检测SDcard是否存在
	 *
	 * @return
	 */
	private boolean checkSDCard() {
		// Returns true only for MEDIA_MOUNTED. Any other state, such as a read-only mount, gives
		// false.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}




	/**
	 * 用户是否可以摇一摇反馈
	 */
	public static boolean canSensorFeedback(Context context)
	{
		// Reads "sensor_feedback_key" from the "settings" preferences, with a default of true.
		return PreferenceHelper.readBoolean(context, "settings", "sensor_feedback_key", true);
	}
}
