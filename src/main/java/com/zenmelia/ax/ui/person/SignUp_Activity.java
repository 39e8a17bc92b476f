/*
 * Final registration step: takes the mobile number and telcode from Intent extras, collects a
 * username and password, and sends them with serviceName register_new_api and step 3 through the
 * Api singleton. Two TextWatchers keep the sign-up button enabled only while the username has at
 * least 3 characters and the password at least 6. On rspCode 1000 the reply is parsed into a
 * LoginNewBean, the user data is saved through GestureInfoHelper and the "login_result"
 * preferences, and LoginNewActivity is opened. The finishTag flag, raised by the overridden
 * finish(), makes both API callbacks ignore replies that arrive after that call.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.entity.LoginNewBean;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.zenmelia.zenmelia.R;

public class SignUp_Activity extends BaseActivity implements View.OnClickListener {
    private EditText mUsernameEditText, mPasswordEditText;
    private String mMobile;
    private Button mSignUp;
    private CheckBox mViewPassword;
    private Intent intent;
    private RequestLoadingView mSignLoadingView;
    private Context context;
    private String mTelCode;
    /**
     * Set to true in finish(). parseFailed and parseSuccess do nothing once it is set, so late
     * replies don't touch the views or start LoginNewActivity.
     */
    private Boolean finishTag = false;
    private ImageView mBreakButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        context = this;
        init();
    }

    private void init() {
        intent = getIntent();
        // The "mobile" and "telcode" extras are sent unchanged as the mobile and telcode
        // parameters of step 3.
        mMobile = intent.getStringExtra("mobile");
        mTelCode = intent.getStringExtra("telcode");
        mSignLoadingView = (RequestLoadingView) findViewById(R.id.signLoadingView);
        mUsernameEditText = (EditText) findViewById(R.id.et_inputID);
        mPasswordEditText = (EditText) findViewById(R.id.et_inputPassword);
        mSignUp = (Button) findViewById(R.id.btn_SignUp);
        mViewPassword = (CheckBox) findViewById(R.id.btn_viewPassword);
        mBreakButton = (ImageView) findViewById(R.id.iv_exit_2);
        mUsernameEditText.addTextChangedListener(mUserNameInputListener);
        mPasswordEditText.addTextChangedListener(mPasswordInputListener);
        mPasswordEditText.setOnKeyListener(onKey);
        mSignUp.setOnClickListener(this);
        // The button starts disabled, and only the TextWatchers enable it once both fields are
        // long enough.
        mSignUp.setEnabled(false);
        mBreakButton.setOnClickListener(this);
        // HideReturnsTransformationMethod shows the password as plain text, so the field starts
        // unmasked.
        mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        SpannableString stringID = new SpannableString("e族ID");
        // A 14 dp AbsoluteSizeSpan (dip flag true) fixes the hint size, whatever the field's own
        // text size.
        AbsoluteSizeSpan IDSize = new AbsoluteSizeSpan(14, true);
        stringID.setSpan(IDSize, 0, stringID.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUsernameEditText.setHint(new SpannableString(stringID));
        SpannableString stringPassword = new SpannableString("设置密码");
        AbsoluteSizeSpan passwordSize = new AbsoluteSizeSpan(14, true);
        stringPassword.setSpan(passwordSize, 0, stringPassword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPasswordEditText.setHint(new SpannableString(stringPassword));
        mViewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An unchecked box shows the password and a checked box masks it.
                if (!isChecked) {
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mPasswordEditText.postInvalidate();
                // After the switch the cursor is put back at the end of the text.
                CharSequence csq = mPasswordEditText.getText();
                if (csq instanceof Spannable) {
                    Spannable spannable = (Spannable) csq;
                    Selection.setSelection(spannable, csq.length());
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit_2:
                finishCurrentActivity();
                break;
            case R.id.btn_SignUp:
                // The button is disabled at once so a second tap cannot send a second request; the
                // callbacks enable it again.
                mSignUp.setEnabled(false);
                signUp(mUsernameEditText.getText().toString(), mPasswordEditText.getText().toString());
                hideKeyBoard();
                break;
            default:
                break;
        }
    }

    private void signUp(final String username, final String password) {
        // The loading view shows here, and each callback dismisses it unless finishTag is already
        // set.
        mSignLoadingView.show();
        ApiParams params = new ApiParams();
        params.put("serviceName", "register_new_api");
        params.put("step", "3");
        params.put("mobile", mMobile);
        params.put("telcode", mTelCode);
        params.put("username", username);
        // Only the encrypted password is sent; the plain value stays in the closure for
        // saveUserInfo.
        params.put("password", ApiSecret.encrypt(password));
        // The application's header is attached to the singleton before the request.
        Api.getInstance()
           .setHeader(ApplicationHolder.getApplication()
                                       .getHeader())
           .request(SignUp_Activity.this, "https://gw.bbs-portal.example/bbs/bbsapinew/register_new_api.php", params,
                   new JsonParseApiListener() {

                       @Override
                       public void parseFailed(String errorString) {
                           if (!finishTag) {
                               mSignUp.setEnabled(true);
                               mSignLoadingView.dismiss();
                               ToastUtil.showShort(errorString);
                           }

                       }

                       @Override
                       public void parseSuccess(Object object, String rspMsg, int rspCode) {

                           if (!finishTag) {
                               // The button is enabled again before the result code is checked; on
                               // success the screen moves on anyway.
                               mSignUp.setEnabled(true);
                               mSignLoadingView.dismiss();
                               // Only 1000 is handled as success here; any other code leaves the
                               // screen for another try and shows rspMsg.
                               if (rspCode == 1000) {
                                   // The reply is turned back into a string and parsed with Gson.
                                   // If that gives null or rspData is null, nothing is saved and
                                   // no screen opens, but rspMsg is still shown.
                                   LoginNewBean loginNewBean = GsonUtil.GsonToBean(object.toString(), LoginNewBean.class);
                                   if (loginNewBean != null && loginNewBean.getRspData() != null) {
                                       // Stores the server's user data with the server's username
                                       // and the password as the user typed it.
                                       GestureInfoHelper.saveUserInfo(context, loginNewBean.getRspData(), loginNewBean
                                               .getRspData()
                                               .getUsername(), password);
                                       Intent intent = new Intent(SignUp_Activity.this, LoginNewActivity.class);
                                       String bbsinfo = loginNewBean.getRspData().getAuthcode();
                                       String telnum = loginNewBean.getRspData().getMobile();
                                       String uid = loginNewBean.getRspData().getUid();
                                       // This local shadows the signUp parameter, so the value
                                       // stored is the server's username, not the typed one.
                                       String username = loginNewBean.getRspData().getUsername();
                                       // Four values go under "login_result" with keys bbsinfo,
                                       // telnum, uid and username; bbsinfo holds the authcode.
                                       PreferenceHelper.write(context, "login_result", "bbsinfo", bbsinfo);
                                       PreferenceHelper.write(context, "login_result", "telnum", telnum);
                                       PreferenceHelper.write(context, "login_result", "uid", uid);
                                       PreferenceHelper.write(context, "login_result", "username", username);
                                       // LoginNewActivity receives result=finish as an extra.
                                       intent.putExtra("result", "finish");
                                       startActivity(intent);
                                       finishActivityTopToBottom();
                                   }
                               } else {
                                   mSignUp.setEnabled(true);
                               }
                               // rspMsg is shown for every reply that is not ignored, whether it
                               // succeeded or failed.
                               ToastUtil.showShort(rspMsg);
                           }
                       }
                   }

           );
    }

    /**
     * 软键盘回车键事件
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only Enter is consumed, on key-down and key-up alike since the action is not
            // checked; other keys return false so typing goes on normally.
            boolean result = false;
            switch (keyCode) {
                // 判断当前输入的是哪一个键
                case KeyEvent.KEYCODE_ENTER:
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                                                                   .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    result = true;
                    break;
            }
            return result;
        }
    };

    private TextWatcher mUserNameInputListener = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Both watchers run the same pair of checks, so editing either field re-evaluates the
            // button state.
            if (checkUserIdEdit() && checkPasswordEdit()) {
                mSignUp.setEnabled(true);
            } else {
                mSignUp.setEnabled(false);
            }
        }
    };

    private TextWatcher mPasswordInputListener = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (checkPasswordEdit() && checkUserIdEdit()) {
                mSignUp.setEnabled(true);

            } else {
                mSignUp.setEnabled(false);
            }

        }
    };

    private boolean checkUserIdEdit() {

        // The username needs 3 or more chars, so "ab" gives false and "abc" gives true.
        return !TextUtils.isEmpty(mUsernameEditText.getText()
                                                   .toString()) && mUsernameEditText.getText().length() >= 3;

    }

    private boolean checkPasswordEdit() {
        // The password needs 6 or more chars: "12345" keeps the button disabled, and "123456"
        // enables it if the username also passes.
        return !TextUtils.isEmpty(mPasswordEditText.getText()) && mPasswordEditText.getText()
                                                                                   .toString()
                                                                                   .length() >= 6;
    }

    /**
     * mInputManager comes from BaseActivity. getCurrentFocus may return null, and any exception,
     * including that one, is swallowed so the sign-up click still goes through.
     */
    private void hideKeyBoard() {
        try {
            if (mInputManager != null) {
                mInputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        // Only raises finishTag, which makes pending API callbacks ignore their results.
        finishTag = true;
    }

    @Override
    public void onBackPressed() {
        // The back key goes through BaseActivity's finishCurrentActivity, the same path as the
        // exit icon.
        finishCurrentActivity();
    }
}
