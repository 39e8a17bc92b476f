/*
 * Drives a screen where the user enters a username, password, mobile number and SMS code, then
 * either registers or binds an existing account to the WeChat union id kept in preferences. initUI
 * must run first: it disables the send and submit buttons, attaches text watchers that re-enable
 * them as fields fill in, and reads mFrom from the view, which later picks the registration or
 * binding path in login. login validates the fields, locks the submit button while a request runs,
 * and the callbacks of both requests unlock it before handling the response. A successful response
 * is mapped to a User and passed to the inherited loginAction. The agreement flag toggled by agree
 * gates login, and sendCode starts a resend countdown and requests the code.
 */
package com.zenmelia.zenmelia.presenter.presenter.login;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.timecount.TimeCount;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.validate.RegexValidateUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.login.INewUserInfoPresenter;
import com.zenmelia.zenmelia.presenter.iview.login.INewUserInfoView;
import com.zenmelia.zenmelia.presenter.presenter.login.base.BaseLoginPresenter;

import java.util.Map;

public class NewUserInfoPresenter extends BaseLoginPresenter implements INewUserInfoPresenter {

	private static String TAG = "NewUserInfoPresenter";
	private INewUserInfoView mView;
	private UserInteractor mInteractor;
	/**
	 * Toggled only by agree(); while it is false, login() stops with a toast before reading any
	 * field.
	 */
	private boolean mIsAgree = false;
	/**
	 * Copied from the view in initUI. A value of 2 sends login() to reg(), and any other value
	 * sends it to wechatUserBind(). It stays 0 until initUI runs, so a login before that would
	 * take the binding path.
	 */
	private int mFrom;

	public NewUserInfoPresenter(INewUserInfoView view,
			UserInteractor interactor) {
		// The base class gets the same view and interactor; loginAction and the wechatLogin
		// behaviour come from it.
		super(view, interactor);
		this.mView = view;
		this.mInteractor = interactor;
	}

	/**
	 * 登录
	 */
	@Override
	public void login() {

		if (!mIsAgree) {
			ToastUtil.showToast("请选择同意条款!");
			return;
		}

		// Every field is trimmed before checking, so whitespace-only input counts as empty. Checks
		// run in the order username, password, mobile, mobile format, code, and the first failure
		// shows its toast and returns, so one tap shows at most one message. The 6-character code
		// length is not rechecked here; only the watchers enforce it, by gating the button.
		final String username = mView.getUsernameEdit().getText().toString()
				.trim();
		final String pwd = mView.getPwdEdit().getText().toString().trim();
		String mobile = mView.getMobileEdit().getText().toString().trim();
		String code = mView.getCodeEdit().getText().toString().trim();
		if (StringUtil.isNullString(username)) {
			ToastUtil.showToast("请输入e族用户名!");
			return;
		}
		if (StringUtil.isNullString(pwd)) {
			ToastUtil.showToast("请输入密码!");
			return;
		}
		if (StringUtil.isNullString(mobile)) {
			ToastUtil.showToast("请输入手机号!");
			return;
		}
		boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
		if (!isMobile) {
			ToastUtil.showToast("请输入正确的手机号");
			return;
		}
		if (StringUtil.isNullString(code)) {
			ToastUtil.showToast("请输入验证码!");
			return;
		}

		// Submit is disabled and greyed before the request so a second tap cannot start a parallel
		// request; every callback of both requests restores it.
		mView.showLoading();
		mView.getSubmit().setEnabled(false);
		mView.getTvSubmitBtnText().setTextColor(
				ContextCompat.getColor(mView.getActivity(),
						R.color.login_btn_text_unable));

		// The union id is read for both paths but is only sent by the binding request.
		String unionId = PreferenceUtils.getInstance(
				BaseApplication.getContext()).getSettingWechatUnionid();

		// 来源为 2 时走注册逻辑，否则走微信账号关联
		if (mFrom == 2) {
			reg(username, pwd, code, mobile);

		} else {
			wechatUserBind(unionId, username, mobile, code, pwd);
		}

	}

	/**
	 * 微信-e族用户关联
	 */
	private void wechatUserBind(String unionId, String username, String mobile,
			String code, String pwd) {
		// The union id and password are passed through ApiSecret.encrypt; username, mobile and
		// code are sent as plain strings.
		mInteractor.wechatNewUserBind(ApiSecret.encrypt(unionId), username,
				mobile, code, ApiSecret.encrypt(pwd),
				new BaseSubscribe<Response<User>>() {
					@Override
					public void onSuccess(Response<User> result) {
						// The button is restored before the result is inspected, so it is usable
						// again whether the server accepted or rejected the request.
						mView.hideLoading();
						mView.getSubmit().setEnabled(true);
						mView.getTvSubmitBtnText().setTextColor(
								ContextCompat.getColor(mView.getActivity(),
										R.color.login_btn_text_enable));
						int retCode = result.getRecode();
						String retMsg = result.getMsg();

						if (result.isSuccess()) {
							// The user record is taken from the "info" entry of the response data
							// map and converted to a User by BeanUtil.
							User user = BeanUtil.getInstance().map2Bean(
									(Map<String, Object>) result
											.getData().get("info"),
									User.class);
							LogUtils.d(TAG, "user:" + user.toString());
							KeyBoardUtils.closeKeybord(mView.getCodeEdit(),
									BaseApplication.getContext());
							ToastUtil.showToast("登录成功");
							// Handing the user to the inherited loginAction completes the flow
							// here and on the registration path alike.
							loginAction(user);
						} else {
							// Non-success codes are passed, with the server message, to
							// BaseConfig.retCodeVerify rather than being shown here.
							BaseConfig.retCodeVerify(mView.getActivity(),
									retCode, retMsg);
						}
					}

					@Override
					public void onError(Throwable e) {
						// The base subscriber's error handling runs first, then the loading state
						// and button are undone as in onSuccess.
						super.onError(e);
						mView.hideLoading();
						mView.getSubmit().setEnabled(true);
						mView.getTvSubmitBtnText().setTextColor(
								ContextCompat.getColor(mView.getActivity(),
										R.color.login_btn_text_enable));
					}
				});
	}

	/**
	 * 注册逻辑
	 */
	private void reg(String idStr, String pwdStr, String code, String mobile) {
		// Unlike the binding call, only the password is encrypted. Its success path differs from
		// binding only in the field used to close the keyboard and the toast text.
		mInteractor.reg(idStr, ApiSecret.encrypt(pwdStr), code, mobile,
				new BaseSubscribe<Response<User>>() {
					@Override
					public void onSuccess(Response<User> result) {
						mView.hideLoading();
						mView.getSubmit().setEnabled(true);
						mView.getTvSubmitBtnText().setTextColor(
								ContextCompat.getColor(mView.getActivity(),
										R.color.login_btn_text_enable));
						int retCode = result.getRecode();
						String retMsg = result.getMsg();

						if (result.isSuccess()) {
							User user = BeanUtil.getInstance().map2Bean(
									(Map<String, Object>) result
											.getData().get("info"),
									User.class);
							LogUtils.d(TAG, "user:" + user.toString());
							KeyBoardUtils.closeKeybord(mView.getPwdEdit(),
									BaseApplication.getContext());
							ToastUtil.showToast("注册并登录成功");
							loginAction(user);
						} else {
							BaseConfig.retCodeVerify(mView.getActivity(),
									retCode, retMsg);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.hideLoading();
						mView.getSubmit().setEnabled(true);
						mView.getTvSubmitBtnText().setTextColor(
								ContextCompat.getColor(mView.getActivity(),
										R.color.login_btn_text_enable));
					}
				});

	}

	/**
	 * 微信登录
	 */
	@Override
	public void wechatLogin() {
		// Only delegates to the base class.
		super.wechatLogin();
	}

	/**
	 * 获取验证码
	 */
	@Override
	public void sendCode() {
		// The mobile is checked as in login, emptiness first and then format, but no other field
		// is required to request a code.
		String mobile = mView.getMobileEdit().getText().toString().trim();
		if (StringUtil.isNullString(mobile)) {
			ToastUtil.showToast("请输入手机号");
			return;
		}
		boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
		if (!isMobile) {
			ToastUtil.showToast("请输入正确的手机号");
			return;
		}
		// 计时初始化
		new TimeCount(mView.getSend(), mView.getSendTv(), 60000, 1000).start();
		// The countdown above starts before the request is sent, so it keeps running even if the
		// send fails; focus then moves to the code field.
		mView.getCodeEdit().setFocusable(true);
		mView.getCodeEdit().requestFocus();
		mInteractor.sendCode(mobile, new BaseSubscribe<Response<User>>() {
			@Override
			public void onSuccess(Response<User> result) {
				int retCode = result.getRecode();
				String retMsg = result.getMsg();
				// Code 10001 is tested before isSuccess and returns early with its own toast, so
				// it never reaches retCodeVerify.
				if (retCode == 10001) {
					ToastUtil.showToast("用户不存在，请先注册");
					return;
				}
				if (result.isSuccess()) {
					ToastUtil.showToast("验证码发送成功");
				} else {
					BaseConfig.retCodeVerify(mView.getActivity(), retCode,
							retMsg);
				}
			}

			@Override
			public void onError(Throwable e) {
				// Errors go only to the base subscriber; the countdown is not stopped.
				super.onError(e);
			}
		});
	}

	/**
	 * 同意协议
	 */
	@Override
	public void agree() {
		SimpleDraweeView icon = mView.getAgreeIcon();

		// Both drawables are loaded on every call; the flag picks which one is shown and is then
		// flipped, so two taps return to the starting state.
		Drawable selectedIcon = ContextCompat.getDrawable(
				BaseApplication.getContext(),
				com.zenmelia.zenmelia.common.R.mipmap.reg_agree_selected);
		Drawable unSelectIcon = ContextCompat.getDrawable(
				BaseApplication.getContext(),
				com.zenmelia.zenmelia.common.R.mipmap.reg_agree_unselect);

		if (mIsAgree) {
			ImageUtil.setImageUrlForSimpleDraweeView(unSelectIcon, icon);
			mIsAgree = false;
		} else {
			ImageUtil.setImageUrlForSimpleDraweeView(selectedIcon, icon);
			mIsAgree = true;
		}
	}

	/**
	 * 初始化UI
	 */
	@Override
	public void initUI() {
		// Both buttons start disabled. Apart from the request callbacks re-enabling submit, the
		// watchers attached by initEdit are the only code here that enables them.
		mView.getSend().setEnabled(false);
		mView.getSubmit().setEnabled(false);
		mView.getTvSubmitBtnText().setTextColor(
				ContextCompat.getColor(mView.getActivity(),
						R.color.login_btn_text_unable));
		mView.getSubmit().setClickable(false);
		initEdit();
		// The watchers are attached before this line, so filling the mobile field for source 2
		// fires the mobile watcher and enables the send button when the text is non-empty.
		mFrom = mView.getFrom();
		if (mFrom == 2) {
			mView.getMobileEdit().setText(mView.getMobile());
		}

	}

	/**
	 * 控制输入框状态
	 */
	private void initEdit() {

		// Each of the four watchers serves one field and recomputes the submit state from the
		// current field values, overwriting the previous state. The button therefore reflects the
		// rule of whichever field changed last.
		TextWatcher editTextNumberClick = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				String content = mView.getMobileEdit().getText().toString()
						.trim();
				// Send depends only on the mobile field being non-empty; its format is checked
				// later in sendCode.
				if (!StringUtil.isNullString(content)) {
					mView.getSend().setEnabled(true);
				} else {
					mView.getSend().setEnabled(false);
				}
				// Enabled and clickable are set together here and in the other watchers.
				if (!StringUtil.isNullString(content) && checkEditVerifyCode()) {
					mView.getSubmit().setEnabled(true);
					mView.getSubmit().setClickable(true);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_enable));
				} else {
					mView.getSubmit().setEnabled(false);
					mView.getSubmit().setClickable(false);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_unable));
				}
			}
		};

		TextWatcher editTextVerifyCode = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				String code = mView.getCodeEdit().getText().toString().trim();
				String idStr = mView.getUsernameEdit().getText().toString().trim();
				String pwdStr = mView.getPwdEdit().getText().toString().trim();
				// Submit needs a 6-character code plus a non-empty username and password; the
				// mobile field is not part of this rule.
				if (checkEditVerifyCode()&&!StringUtil.isNullString(code)&&!StringUtil.isNullString(idStr)&&!StringUtil.isNullString(pwdStr)) {
					mView.getSubmit().setClickable(true);
					mView.getSubmit().setEnabled(true);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_enable));
				} else {
					mView.getSubmit().setClickable(false);
					mView.getSubmit().setEnabled(false);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_unable));
				}
			}
		};


		// 监听输入e族用户名
		TextWatcher mUserNameInputListener = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String code = mView.getCodeEdit().getText().toString().trim();
				String idStr = mView.getUsernameEdit().getText().toString().trim();
				String pwdStr = mView.getPwdEdit().getText().toString().trim();
				// Same condition as the code watcher with the operands reordered; the password
				// watcher below repeats it.
				if (!StringUtil.isNullString(idStr)&&
						!StringUtil.isNullString(pwdStr)&&checkEditVerifyCode()&&!StringUtil.isNullString(code)) {
					mView.getSubmit().setEnabled(true);
					mView.getSubmit().setClickable(true);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_enable));
				} else {
					mView.getSubmit().setEnabled(false);
					mView.getSubmit().setClickable(false);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_unable));
				}

			}
		};
		// 监听输入密码
		TextWatcher mPasswordInputListener = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String code = mView.getCodeEdit().getText().toString().trim();
				String idStr = mView.getUsernameEdit().getText().toString().trim();
				String pwdStr = mView.getPwdEdit().getText().toString().trim();

				if (!StringUtil.isNullString(idStr)&&
						!StringUtil.isNullString(pwdStr)&&checkEditVerifyCode()&&!StringUtil.isNullString(code)) {
					mView.getSubmit().setEnabled(true);
					mView.getSubmit().setClickable(true);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_enable));
				} else {
					mView.getSubmit().setEnabled(false);
					mView.getSubmit().setClickable(false);
					mView.getTvSubmitBtnText().setTextColor(
							ContextCompat.getColor(mView.getActivity(),
									R.color.login_btn_text_unable));
				}
			}
		};



		// Each watcher goes on its own field; a second initEdit call would add duplicate watchers
		// to the same fields.
		mView.getUsernameEdit().addTextChangedListener(mUserNameInputListener);
		mView.getPwdEdit().addTextChangedListener(mPasswordInputListener);
		mView.getMobileEdit().addTextChangedListener(editTextNumberClick);
		mView.getCodeEdit().addTextChangedListener(editTextVerifyCode);
	}

	// 验证码非空且为 6 位
	private boolean checkEditVerifyCode() {

		// Length is measured on the untrimmed text. "123456" passes and "12345" fails, but "
		// 12345" with a leading space also passes, even though login's trimmed code would then
		// have 5 characters.
		return !TextUtils.isEmpty(mView.getCodeEdit().getText())
				&& mView.getCodeEdit().getText().toString().length() == 6;
	}

}
