/*
 * First registration step: validates the entered phone number and asks the register endpoint
 * (step=1) to start verification for it. A valid tap on next shows a modal progress dialog and
 * queues a GET on the application's Volley queue. When the server answers with errcode 0 or 2, the
 * number goes to RegisterSecondActivity as the "phoneNumber" extra and this screen closes.
 * Otherwise the server's bbsinfo text is shown and focus returns to the field, and a network error
 * closes the dialog with a toast.
 */
package com.zenmelia.ax.ui.person;

import android.app.ProgressDialog;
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

import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener{
	private EditText mPhoneNumber;
	private Button mBtnNext;
	private Toast mToast;
	private LinearLayout mLLRegisterBg;
	private FBApplication mFBApplication;
	private ProgressDialog mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_first);
		initViews();
	}
	
	public void initViews(){
		setTitle(R.string.verify_phone);
		mFBApplication=(FBApplication) getApplication();
		mPhoneNumber=(EditText) findViewById(R.id.et_reg_phone);
		mBtnNext=(Button) findViewById(R.id.btn_reg_next);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mLLRegisterBg=(LinearLayout) findViewById(R.id.rl_register1_bg);
		mTopTitle.setTextSize(18);
		mLeftImage.setImageResource(R.drawable.top_back);
		mBtnNext.setOnClickListener(this);
		mLeftImage.setOnClickListener(this);
		mLLRegisterBg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_left:
			finishCurrentActivity();
			break;
		case R.id.rl_register1_bg:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			if (imm.isActive()) {  
			    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);    
			} 
			break;
		case R.id.btn_reg_next:
			// Empty input is rejected before FBUtils.FBUtil.isMobile is consulted; only the format
			// failure moves focus back to the field.
			if(TextUtils.isEmpty(mPhoneNumber.getText())){
				mToast=Toast.makeText(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
			}else if(!FBUtils.FBUtil.isMobile(mPhoneNumber.getText().toString())){
				mToast=Toast.makeText(this, "\u8bf7\u6b63\u786e\u5730\u8f93\u5165\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
				mPhoneNumber.setFocusable(true);
				mPhoneNumber.requestFocus();
			}else{
				String baseUrl="https://api.example/bbs/bbsapinew/register.php";
				requestGetVerityTask(baseUrl);
			}
			break;
		default:
			break;
		}
	}
	
	public void requestGetVerityTask(String baseUrl){
		mDialog = MyDialog.initDialog(this);
		MyDialog.showDialog(mDialog, this.getResources().getString(R.string.posting));
		mDialog.setCanceledOnTouchOutside(false);
		// The number is appended as typed, followed by a fixed keycode parameter. For example,
		// input 12345 requests baseUrl +
		// "?type=phone&step=1&telphone=12345&keycode=YOUR_KEYCODE&datatype=json".
		String requestUrl=baseUrl+"?type=phone&step=1&telphone="+mPhoneNumber.getText().toString()+"&keycode=YOUR_KEYCODE&datatype=json";
		ALog.d("url:"+requestUrl);
		JsonObjectRequest jr=new JsonObjectRequest(Request.Method.GET,requestUrl,null, 
			new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ALog.d(response.toString());
				if(response==null){
					mToast=Toast.makeText(RegisterFirstActivity.this, "\u5bf9\u4e0d\u8d77,\u54cd\u5e94\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01", Toast.LENGTH_LONG);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.setDuration(Toast.LENGTH_LONG);
					mToast.show();
				}else{
					try {
						int errcode=response.getInt("errcode");
						String errmsg=response.getString("bbsinfo");
						// Both errcode 0 and 2 lead on to RegisterSecondActivity; any other code
						// shows the server's bbsinfo message as a toast.
						if(errcode==0||errcode==2){
							Intent intent=new Intent(RegisterFirstActivity.this,RegisterSecondActivity.class);
							intent.putExtra("phoneNumber", mPhoneNumber.getText().toString());
							startActivity(intent);
							// Finishing right after startActivity takes this step off the back
							// stack, so pressing back in step two does not return here.
							finish();
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						}else{
							mToast=Toast.makeText(RegisterFirstActivity.this, errmsg, Toast.LENGTH_LONG);
							mToast.setGravity(Gravity.CENTER, 0, 0);
							mToast.show();
							mPhoneNumber.setFocusable(true);
							mPhoneNumber.requestFocus();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mDialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Connection or HTTP failures close the dialog and show a retry toast; the field
				// keeps its text for another attempt.
				mDialog.dismiss();
				mToast=Toast.makeText(RegisterFirstActivity.this, "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u8bd5\uff01", Toast.LENGTH_LONG);
				mToast.show();
			}
		});
		mFBApplication.getRequestQueue().add(jr);
	}
}
