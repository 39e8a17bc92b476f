/*
 * Final registration step: collects a username, password and email, checks them in order, and
 * sends them to the register endpoint together with the phone number and code that arrived as
 * Intent extras. onClick routes taps on the back icon, the background and the next button. A
 * passing form goes to requestRegsiterTask, which shows a modal progress dialog and posts the
 * request through the application's Volley queue. Success is announced by a package-scoped
 * "RegisterSuccess" broadcast carrying the credentials, and then the activity closes; with no
 * network the mHandler shows a toast instead.
 */
package com.zenmelia.ax.ui.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfectActivity extends BaseActivity implements View.OnClickListener{
	private EditText mUserName;
	private EditText mPassword;
	private EditText mEmail;
	private Button mBtnNext;
	private LinearLayout mLLRegisterBg;
	private Toast mToast;
	private FBApplication mApplication;
	/**
	 * Created anew by each requestRegsiterTask call and dismissed from the network callbacks or
	 * the no-network branch.
	 */
	private ProgressDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perfect_person);
		initViews();
	}
	
	public void initViews(){
		setTitle(R.string.persect_data);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mLeftImage.setImageResource(R.drawable.top_back);
		mTopTitle.setTextSize(18);
		mApplication=(FBApplication) getApplication();
		mUserName=(EditText) findViewById(R.id.et_reg_username);
		mPassword=(EditText) findViewById(R.id.et_reg_pass);
		mEmail=(EditText) findViewById(R.id.et_reg_email);
		mBtnNext=(Button) findViewById(R.id.tv_perfect_next);
		mLLRegisterBg=(LinearLayout) findViewById(R.id.ll_register3_bg);
		mLeftImage.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		mLLRegisterBg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_left:
			finishCurrentActivity();
			break;
		case R.id.ll_register3_bg:
			// Tapping the form background toggles the soft keyboard while an input method is
			// active, which closes a keyboard that is open.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			if (imm.isActive()) {  
			    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);    
			} 
			break;
		case R.id.tv_perfect_next:
			// Fields are checked top to bottom and only the first failure is reported, with focus
			// moved to that field. The email must first be non-empty and then pass
			// FBUtils.FBUtil.isEmail.
			if(TextUtils.isEmpty(mUserName.getText())){
				mToast=Toast.makeText(this, "\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.show();	
				mUserName.setFocusable(true);
				mUserName.requestFocus();
			}else if(TextUtils.isEmpty(mPassword.getText())){
				mToast=Toast.makeText(this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.show();
				mPassword.setFocusable(true);
				mPassword.requestFocus();
			}else if(TextUtils.isEmpty(mEmail.getText())){
				mToast=Toast.makeText(this, "\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.show();
				mEmail.setFocusable(true);
				mEmail.requestFocus();
			}else if (!FBUtils.FBUtil.isEmail(mEmail.getText().toString())) {
				mToast=Toast.makeText(this, "\u90ae\u7bb1\u683c\u5f0f\u4e0d\u5bf9", Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.show();
				mEmail.setFocusable(true);
				mEmail.requestFocus();
			}else {
				String requestUrl="https://api.example/bbs/bbsapinew/register.php";
				requestRegsiterTask(requestUrl);
			}
			break;
		default:
			break;
		}
	}
	
	public void requestRegsiterTask(String requestUrl){
		// Touching outside cannot dismiss this dialog, so it covers the form until a callback or
		// the no-network branch closes it.
		mDialog = MyDialog.initDialog(this);
		MyDialog.showDialog(mDialog, this.getResources().getString(R.string.posting));
		mDialog.setCanceledOnTouchOutside(false);
		String strUserName=null;
		String strPassword=null;
		String strEmail=null;
		try {
			// Values are URL-encoded because they are placed straight into the query string or the
			// form body; if encoding fails they stay null and are sent as the text "null".
			strUserName=URLEncoder.encode(mUserName.getText().toString(), "utf-8");
			strPassword=URLEncoder.encode(mPassword.getText().toString(), "utf-8");
			strEmail=URLEncoder.encode(mEmail.getText().toString(), "utf-8");
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// the endpoint is fixed; the passed base address is not used
		String url="https://api.example/bbs/bbsapinew/register.php?type=phone&step=3&telphone="+getIntent().getStringExtra("phoneNumber")+"&username="+strUserName
				+"&email="+strEmail+"&datatype=json";
		// the password and the code travel in the POST body, not in the address
		final String body="password="+strPassword+"&telcode="+getIntent().getStringExtra("telcode");
		// With no connection nothing is sent: message 0 asks mHandler for the no-network toast,
		// and the dialog closes at once.
		if(!NetWorkUtil.isNetWorkEnable()){
			mHandler.sendEmptyMessage(0);
			mDialog.dismiss();
		}else{
			// The JSON body argument is null because getBodyContentType and getBody below decide
			// what is sent, so the form-encoded string is posted instead of JSON.
			JsonObjectRequest jr=new JsonObjectRequest(Request.Method.POST,url,null, 
				new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					ALog.d(response.toString());
					if(response==null){
						mToast=Toast.makeText(PerfectActivity.this, "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u8bd5\uff01", Toast.LENGTH_LONG);
						mToast.setGravity(Gravity.CENTER, 0, 0);
						mToast.setDuration(Toast.LENGTH_LONG);
						mToast.show();
					}else{
						try {
							int errcode=response.getInt("errcode");
							String errmsg=response.getString("bbsinfo");
							// Only errcode 0 counts as success. bbsinfo is read before the check
							// so that any other code can show the server's text as a toast.
							if(errcode==0){
								// setPackage limits delivery to this app's package. The broadcast
								// carries the raw typed username and password and tag 1 for
								// whatever receiver listens for the "RegisterSuccess" action.
								Intent intent=new Intent("RegisterSuccess");
								intent.setPackage(getPackageName());
								intent.putExtra("username", mUserName.getText().toString());
								intent.putExtra("password", mPassword.getText().toString());
								intent.putExtra("tag", 1);
								sendBroadcast(intent);
								finish();
								overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
							}else{
								mToast=Toast.makeText(PerfectActivity.this, errmsg, Toast.LENGTH_LONG);
								mToast.setGravity(Gravity.CENTER, 0, 0);
								mToast.show();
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
					// Network or HTTP failures close the dialog and show no message.
					mDialog.dismiss();
				}
			}){
				@Override
				public String getBodyContentType() {
					return "application/x-www-form-urlencoded; charset=UTF-8";
				}

				@Override
				public byte[] getBody() {
					// Sends the prepared form string as its bytes in the platform default charset.
					return body.getBytes();
				}
			};
			mApplication.getRequestQueue().add(jr);
		}
	}

	/**
	 * Created while the activity is constructed, so it runs on the main thread's looper. Only what
	 * 0 is handled, and it shows the no-network toast.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mToast=Toast.makeText(PerfectActivity.this, getResources().getString(R.string.network_no), Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.show();	
				break;

			default:
				break;
			}
		}
	};
}
