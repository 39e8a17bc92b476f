/*
 * Collects a username, password and email to bind an external account identified by the "unionid"
 * intent extra, and shows the avatar from the "third_photo" extra. login checks the fields in
 * order and only then calls weixinLoginRegister, which posts the bind request with the unionid and
 * password passed through ApiSecret.encrypt. On response code 1000 it stores the returned session
 * fields in the "login_result" preferences. Then, depending on the "from" extra read in initViews,
 * it sets a result and finishes. A progress dialog is created for each request and closed in both
 * callbacks.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.widget.CircleImageView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.entity.LoginNewBean;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.RankingActivity;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.zenmelia.zenmelia.R;

public class WeiXinRegisterActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText mUsername;
	private CircleImageView mHead;
	private EditText mPassword;
	private EditText mEmail;
	private Button mLogin;
	private ImageView mEdit;
	private ProgressDialog mDialog;
	/**
	 * Caller-supplied "from" extra, default 0; it chooses how the screen finishes after a
	 * successful bind (1314, 1315 or 110).
	 */
	private int LOGIN_FROM;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_login);
		initViews();
	}
	
	public void initViews(){
		LOGIN_FROM = getIntent().getIntExtra("from", 0);
		
		mUsername = (EditText) findViewById(R.id.et_weixin_username);
		mHead = (CircleImageView) findViewById(R.id.iv_weixin_head);
		mPassword = (EditText) findViewById(R.id.et_weixin_password);
		mEmail = (EditText) findViewById(R.id.et_weixin_email);
		mLogin = (Button) findViewById(R.id.bt_weixin_login);
		mEdit = (ImageView) findViewById(R.id.iv_weixin_edit);
		
		mEdit.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		// Glide is bound to the application context, so the load is not tied to this activity's
		// lifecycle; a missing or failing "third_photo" URL falls back to personal_icon.
		Glide.with(FBApplication.getInstance()).load(getIntent().getStringExtra("third_photo")).dontAnimate().error(R.drawable.personal_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mHead);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_weixin_edit:
			// The edit icon closes the screen without setting any result.
			finish();
			break;
		case R.id.bt_weixin_login:
			login();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks the username, password, email and email format in that order. The first failure shows
	 * a toast and moves focus to that field, so one tap gives one message. The request is sent
	 * only when all checks pass.
	 */
	public void login(){
		String username = mUsername.getText().toString();
		String password = mPassword.getText().toString();
		String email = mEmail.getText().toString();
		
		if (!TextUtils.isEmpty(username)) {
			if (!TextUtils.isEmpty(password)) {
				if (!TextUtils.isEmpty(email)) {
					// The format check runs only on a non-empty email, so an empty field gets its
					// own message first.
					if (FBUtils.FBUtil.isEmail(email)) {
						weixinLoginRegister(getIntent().getStringExtra("unionid"), username, email, password);
					}else {
						ToastUtil.showShort("邮箱格式不正确");
						mEmail.setFocusable(true);
						mEmail.requestFocus();
					}
				}else {
					ToastUtil.showShort("邮箱不能为空");
					mEmail.setFocusable(true);
					mEmail.requestFocus();
				}
			}else {
				ToastUtil.showShort("密码不能为空");
				mPassword.setFocusable(true);
				mPassword.requestFocus();
			}
		}else {
			ToastUtil.showShort("请输入e族ID");
			mUsername.setFocusable(true);
			mUsername.requestFocus();
		}
	}
	
	/**
	 * Sends the bind request with action "1". unionid and password are encrypted, while email and
	 * username are sent as typed. Outside taps cannot dismiss the dialog, so it stays up until one
	 * of the callbacks dismisses it.
	 */
	public void weixinLoginRegister(String unionid, String username, String email, String password){
		mDialog = MyDialog.initDialog(WeiXinRegisterActivity.this);
		MyDialog.showDialog(mDialog, "请稍后");
		mDialog.setCanceledOnTouchOutside(false);
		ApiParams apiParams = new ApiParams();
		apiParams.put("serviceName", "weixin_new_bind_api");
		apiParams.put("unionid", ApiSecret.encrypt(unionid));
		apiParams.put("action", "1");
		apiParams.put("password", ApiSecret.encrypt(password));
		apiParams.put("email", email);
		apiParams.put("username", username);

		Api.getInstance().setHeader(FBApplication.getInstance().getHeader()).request(WeiXinRegisterActivity.this, "https://gw.sample.example/bbs/bbsapinew/weixin_new_bind_api.php", apiParams, new JsonParseApiListener() {

			@Override
			public void parseFailed(String t) {
				ALog.d(t);
				ToastUtil.showShort(t);
				mDialog.dismiss();
			}

			@Override
			public void parseSuccess(Object t, String msg, int resCode) {
				mDialog.dismiss();
				// 1000 is the only code treated as success; any other code shows the server's msg.
				switch (resCode) {
				case 1000:
					LoginNewBean loginNewBean = GsonUtil.GsonToBean(t.toString(), LoginNewBean.class);
					// A null bean or null rspData leaves the screen open with no message;
					// exceptions while saving are only printed.
					if (loginNewBean != null) {
						try {
							if (loginNewBean.getRspData() != null) {
								String bbsinfo = loginNewBean.getRspData().getAuthcode();
								String telnum = loginNewBean.getRspData().getMobile();
								String uid = loginNewBean.getRspData().getUid();
								String username = loginNewBean.getRspData().getUsername();
								// The authcode is stored under the key "bbsinfo" in the
								// "login_result" preference file.
								PreferenceHelper.write(WeiXinRegisterActivity.this, "login_result", "bbsinfo", bbsinfo);
								PreferenceHelper.write(WeiXinRegisterActivity.this, "login_result", "telnum", telnum);
								PreferenceHelper.write(WeiXinRegisterActivity.this, "login_result", "uid", uid);
								PreferenceHelper.write(WeiXinRegisterActivity.this, "login_result", "username", username);
								// unionid here is the method parameter captured by this callback,
								// the same value that was sent before encryption.
								GestureInfoHelper.saveUserInfoByWeChat(WeiXinRegisterActivity.this, loginNewBean.getRspData(),username,unionid);
								// 1314 sends a sticky "update_user_info" broadcast, so receivers
								// registered later still get it, and it uses 1314 itself as the
								// result code. 1315 and 110 return RESULT_OK with an intent naming
								// the caller's activity class. Any other value leaves this screen
								// open after the data is saved.
								if(LOGIN_FROM == 1314){
									Intent intent = new Intent("update_user_info");
									intent.putExtra("update", "update");
									sendStickyBroadcast(intent);
									setResult(LOGIN_FROM);
									WeiXinRegisterActivity.this.finish();
								}else if(LOGIN_FROM == 1315){
									setResult(Activity.RESULT_OK,new Intent(WeiXinRegisterActivity.this,BbsDetailActivity.class));
									WeiXinRegisterActivity.this.finish();
								}else if(LOGIN_FROM == 110){
									setResult(Activity.RESULT_OK,new Intent(WeiXinRegisterActivity.this,RankingActivity.class));
									WeiXinRegisterActivity.this.finish();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					ToastUtil.showShort(msg);
					break;
				}
			}
		});
	}

}
