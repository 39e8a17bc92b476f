/*
 * Second step of sign-up: collects an ID and a password, sends them with the mobile number and SMS
 * code handed over by the verify screen, and on success stores the account and goes back to login.
 * Two TextWatchers keep the sign-up button enabled only while both fields pass their checks, and a
 * click disables it until the service callback turns it back on. The check box switches password
 * masking, and the Enter key in the password field only hides the keyboard. On a successful
 * register the user data is saved locally, a LoginEvent is posted, and the activity stack is
 * unwound.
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

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.entity.event.LoginEvent;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    private EditText mPasswordEditText;
    private EditText mUsernameEditText;

    private Button mSignUp;
    private ImageView mBreakButton;
    private CheckBox mViewPassword;
    private RequestLoadingView mSignLoadingView;

    /**
     * Phone number and SMS code read from the "mobile" and "telcode" extras set by
     * RegisterVerifyActivity; they are null if the activity is started without them, and are
     * passed unchanged to register.
     */
    private String mMobile;
    private String mTelCode;

    private Context context;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        context = this;
        init();
    }

    private void init() {
        intent = getIntent();
        mMobile = intent.getStringExtra("mobile");
        mTelCode = intent.getStringExtra("telcode");
        mSignLoadingView = (RequestLoadingView) findViewById(R.id.signLoadingView);
        mUsernameEditText= (EditText) findViewById(R.id.et_inputID);
        mPasswordEditText = (EditText)findViewById(R.id.et_inputPassword);
        mSignUp = (Button)findViewById(R.id.btn_SignUp);
        mViewPassword = (CheckBox)findViewById(R.id.btn_viewPassword);
        mBreakButton = (ImageView)findViewById(R.id.iv_exit_2);

        mUsernameEditText.addTextChangedListener(mUserNameInputListener);
        mPasswordEditText.addTextChangedListener(mPasswordInputListener);
        mPasswordEditText.setOnKeyListener(onKey);

        mSignUp.setOnClickListener(this);
        // Starts disabled because the watchers only run after an edit; with both fields empty the
        // checks would fail anyway.
        mSignUp.setEnabled(false);
        mBreakButton.setOnClickListener(this);
        // The password starts out shown as plain text; the check box below turns masking on when
        // checked and off when unchecked.
        mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        SpannableString stringID = new SpannableString("e族ID");
        // The true flag makes 14 a dip value, so the hint size scales with screen density; the
        // span covers the whole hint text.
        AbsoluteSizeSpan IDSize = new AbsoluteSizeSpan(14,true);
        stringID.setSpan(IDSize, 0, stringID.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUsernameEditText.setHint(new SpannableString(stringID));

        SpannableString stringPassword = new SpannableString("设置密码");
        AbsoluteSizeSpan passwordSize = new AbsoluteSizeSpan(14,true);
        stringPassword.setSpan(passwordSize, 0, stringPassword.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPasswordEditText.setHint(new SpannableString(stringPassword));

        mViewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can reset the cursor, so the selection is put
                // back at the end of the text; an EditText's text is normally Editable and
                // therefore Spannable.
                mPasswordEditText.postInvalidate();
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
        switch (v.getId()){
            case R.id.iv_exit_2:
                finishCurrentActivity();
                break;
            case R.id.btn_SignUp:
                // Disabled before the request so a second tap cannot send a duplicate
                // registration; both callbacks in signUp turn it back on.
                mSignUp.setEnabled(false);
                signUp(mUsernameEditText.getText().toString(),mPasswordEditText.getText().toString());
                hideKeyBoard();
                break;
        }
    }

    /**
     * 注册
     * **/
    private void signUp(final String username, final String password) {
        mSignLoadingView.show();

        UserService userService = new UserService();
        // Only the password goes through ApiSecret.encrypt; the username, code and mobile are sent
        // as they are. The plain password stays captured for GestureInfoHelper on success.
        userService.register(username, ApiSecret.encrypt(password), mTelCode, mMobile, new ServiceCallBack<UserDataBean>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                mSignUp.setEnabled(true);
                mSignLoadingView.dismiss();
                ToastUtil.showShort(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {
                // Re-enabled on every response, including one with no body, so the user can retry
                // without editing a field.
                mSignUp.setEnabled(true);
                mSignLoadingView.dismiss();
                // A success with a null body is handled like a failure, reported through the
                // response description.
                if (payload.body() != null) {
                    UserDataBean userDataBean = payload.body();
                    // The account is stored through both helpers, the gesture helper also
                    // receiving the plain password, before LoginEvent is posted and the screens
                    // change.
                    GestureInfoHelper.saveUserInfo(context, userDataBean, userDataBean.username, password);
                    UserAccount.saveAccountInfoToLocal(userDataBean);
                    EventBus.getDefault().post(new LoginEvent());
                    Intent intent = new Intent(RegisterActivity.this, LoginNewActivity.class);
                    // The "finish" result extra reaches the login screen below (singleTask, so
                    // onNewIntent), which closes with RESULT_OK.
                    intent.putExtra("result", "finish");
                    startActivity(intent);
                    finishActivityTopToBottom();
                    ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                } else {
                    // Falls back to a fixed server-error message when the response carries no
                    // description.
                    if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                        ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                    } else {
                        ToastUtil.showShort("服务器异常");
                    }
                }
            }
        });
    }

    View.OnKeyListener onKey = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes every Enter event, both key down and key up, so Enter never reaches the
            // field; it only hides the soft keyboard when the input method is active. Any other
            // key returns false and is handled normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0
                    );
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Both watchers evaluate the same pair of checks, so whichever field changes, the button
     * reflects the state of both.
     */
    private TextWatcher mUserNameInputListener = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(checkUserIdEdit() && checkPasswordEdit()){
                mSignUp.setEnabled(true);
            }else{
                mSignUp.setEnabled(false);
            }
        }
    };
    private TextWatcher mPasswordInputListener = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
           if(checkPasswordEdit() && checkUserIdEdit()){
               mSignUp.setEnabled(true);
           }else{
               mSignUp.setEnabled(false);
           }
        }
    };

    /**
     * 检查是否输入ID
     * **/
    private boolean checkUserIdEdit() {
        // Any non-empty text counts, including spaces only; the ID is not trimmed here or before
        // sending.
        return !TextUtils.isEmpty(mUsernameEditText.getText().toString());
    }
    /**
     * 检查输入的密码个数是否小于六
     * **/
    private boolean checkPasswordEdit() {
        // At least six characters: "abc12" fails and "abc123" passes; the empty test is also
        // covered by the length test.
        return !TextUtils.isEmpty(mPasswordEditText.getText()) && mPasswordEditText.getText().toString().length() >= 6;
    }

    /**
     * getCurrentFocus() can be null when no view holds focus; the catch swallows that and any
     * other exception, so a failed keyboard hide is silent.
     */
    private void hideKeyBoard() {
        try {
            if (mInputManager != null) {
                mInputManager.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back does the same as the exit icon instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        finishCurrentActivity();
    }
}
