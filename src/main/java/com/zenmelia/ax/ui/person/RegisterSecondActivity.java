/*
 * Second step of phone registration: the phone number arrives as an Intent extra, the user types a
 * verification code, and both go as a GET query to a registration endpoint through the
 * application's Volley request queue. A progress dialog is shown while the request runs, and both
 * the success and error listeners dismiss it. When the server's errcode is 0, the activity passes
 * the phone number and code on to PerfectActivity and finishes itself. Otherwise it shows the
 * server's message and puts focus back on the code field.
 */
package com.zenmelia.ax.ui.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;

import cn.zalravio.alibs.utils.log.ALog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once in initViews from the "phoneNumber" extra, then used in the query and passed on to
	 * PerfectActivity.
	 */
	private String mPhoneNumber;
	private EditText mVerityCode;
	private Button mBtnNext;
	private Toast mToast;
	private FBApplication mFBApplication;
	private Intent mIntent;
	private ProgressDialog mDialog;
	private LinearLayout mLLRegsiterBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_second);
		initViews();
	}

	/**
	 * 初始化布局
	 */
	public void initViews() {
		// The application object supplies the shared request queue used in requestGetVerityTask.
		mFBApplication = (FBApplication) getApplication();
		setTitle(R.string.verify_phone);
		// mLeftImage, mTopMiddleLayout and mTopTitle come from BaseActivity; this header shows
		// only the back arrow and the title.
		mLeftImage.setImageResource(R.drawable.top_back);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mTopTitle.setTextSize(18);
		mVerityCode = (EditText) findViewById(R.id.et_reg_verify);
		mBtnNext = (Button) findViewById(R.id.btn_reg2_next);
		mLLRegsiterBg = (LinearLayout) findViewById(R.id.ll_register2_bg);

		// One listener serves all three views, and onClick tells them apart by view id.
		mBtnNext.setOnClickListener(this);
		mLeftImage.setOnClickListener(this);
		mLLRegsiterBg.setOnClickListener(this);

		mIntent = getIntent();
		mPhoneNumber = mIntent.getStringExtra("phoneNumber");
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_left:
			finishCurrentActivity();
			break;
		case R.id.ll_register2_bg:
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Tapping the background asks the input method manager to toggle the soft keyboard,
			// but only while it is active.
			if (imm.isActive()) {
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.btn_reg2_next:

			// 判断验证码是否为空
			if (TextUtils.isEmpty(mVerityCode.getText())) {
				mToast = Toast.makeText(this, "请输入验证码！", Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.show();
				break;
			}

			// 获得验证码的数值，并验证
			String url = "https://gw.bbs-portal.example/bbs/bbsapinew/register.php";
			// The query parameters are added inside requestGetVerityTask, not here.
			requestGetVerityTask(url);
			break;
		}
	}

	/**
	 * 提交验证码进行校验
	 */
	public void requestGetVerityTask(String url) {
		// The dialog is kept in a field so both Volley listeners can dismiss it, and touches
		// outside it do not close it while the request is pending.
		mDialog = MyDialog.initDialog(this);
		MyDialog.showDialog(mDialog, getResources().getString(R.string.posting));
		mDialog.setCanceledOnTouchOutside(false);

		// step=2 marks this as the code check; the phone number and the current text of the code
		// field go straight into the query, and a JSON reply is requested.
		url += "?type=phone&step=2&telphone=" + mPhoneNumber + "&telcode=" + mVerityCode.getText().toString() + "&keycode=YOUR_KEYCODE&datatype=json";
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				ALog.d(response.toString());
				if (response == null) {
					mToast = Toast.makeText(RegisterSecondActivity.this, "网络不给力，请重试！", Toast.LENGTH_LONG);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.setDuration(Toast.LENGTH_LONG);
					mToast.show();
				} else {
					try {
						// getInt and getString throw JSONException if a key is missing; the catch
						// only prints the stack trace, and the dialog is still dismissed below.
						int errcode = response.getInt("errcode");
						String errmsg = response.getString("bbsinfo");
						if (errcode == 0) {
							// The next screen gets the phone number and the verified code as
							// extras.
							Intent intent = new Intent(RegisterSecondActivity.this, PerfectActivity.class);
							intent.putExtra("phoneNumber", mPhoneNumber);
							intent.putExtra("telcode", mVerityCode.getText().toString());
							startActivity(intent);
							finish();
							// Called after startActivity and finish so the slide animation applies
							// to this switch.
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						} else {
							mToast = Toast.makeText(RegisterSecondActivity.this, errmsg, Toast.LENGTH_LONG);
							mToast.setGravity(Gravity.CENTER, 0, 0);
							mToast.show();
							// Focus goes back to the code field so the user can type the code
							// again.
							mVerityCode.setFocusable(true);
							mVerityCode.requestFocus();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mDialog.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network or HTTP error the dialog simply closes and no message is shown.
				mDialog.dismiss();
			}
		});
		// Volley runs the request asynchronously and delivers both listeners on the main thread.
		mFBApplication.getRequestQueue().add(jr);
	}

}
