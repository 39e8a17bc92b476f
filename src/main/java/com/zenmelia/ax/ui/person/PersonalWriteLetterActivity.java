/*
 * Composes a private message to one recipient. The name can be typed or picked from
 * PersonalFriendsActivity, which also supplies the uid. On send, onClick checks the name, the
 * text, emoji and the network in turn, shows a progress dialog, and postData sends everything as
 * query parameters in a Volley POST. parseJson reads "errcode" from the reply; on 0 it opens
 * PersonalChatActivity with the content, uid and name and closes this screen. setupUI, run from
 * onStart, adds touch listeners so that touching anything other than a text field hides the soft
 * keyboard.
 */
package com.zenmelia.ax.ui.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonalWriteLetterActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText mReceiveFriendName;
    private ImageView mFriendList;
    private EditText mMessage;
    private Button mSendMessage;
    /**
     * Ends in '?', so postData can append the query string directly.
     */
    private String mUrlSend;
    /**
     * A new dialog is created for each send in onClick, and both response callbacks dismiss it, so
     * postData relies on onClick having set it first.
     */
    private ProgressDialog mDialog;
    private LinearLayout mWriteLetter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_write_letter);
        this.setTitle(R.string.write_letter_title);
        initView();
        setTitleBar();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart; setOnTouchListener replaces any earlier listener instead of
        // adding another.
        setupUI(mWriteLetter);
    }
    public void setupUI(View view) {
        // Views other than EditTexts and the send button get a listener that hides the keyboard
        // and returns false, so the touch still goes on to the view's own handling.
        if (!(view instanceof EditText)) {
            if (view.getId()==R.id.bt_send){

            }else {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(PersonalWriteLetterActivity.this);
                        return false;
                    }
                });
            }
        }
        // Recurses into every child, so nested layouts are covered. EditTexts get no listener and
        // keep their normal keyboard behaviour.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager=(InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focused == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }


    private void initView() {
        mIVBack = (ImageView) findViewById(R.id.iv_top_left);
        mIVBack.setImageResource(R.drawable.head_back);
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mReceiveFriendName = (EditText) findViewById(R.id.et_friend);
        mFriendList = (ImageView) findViewById(R.id.bt_friend);
        mMessage = (EditText) findViewById(R.id.et_message);
        mSendMessage = (Button) findViewById(R.id.bt_send);
        mSendMessage.setOnClickListener(this);
        mFriendList.setOnClickListener(this);
        mUrlSend="https://msg.forum.example/api.php?";
        mWriteLetter = (LinearLayout) findViewById(R.id.ll_write_chat);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_friend:
                // 选择好友
                Intent intent=new Intent(this, PersonalFriendsActivity.class);
                // The "from" extra of 1 and request code 8 pair with onActivityResult, which reads
                // "username" and "uid" from the result.
                intent.putExtra("from",1);
                startActivityForResult(intent,8);
                break;
            case R.id.bt_send:
                mToUserName = mReceiveFriendName.getText().toString();
                mMessageContent = mMessage.getText().toString();
                // The checks run in order: name, message, emoji, network. The first one that fails
                // shows its own notice and nothing is sent. A message made only of spaces fails
                // the trim() check.
                if ("".equals(mToUserName)) {
                    new AlertDialog.Builder(this).setTitle("温馨提示")
                            .setMessage("请输入用户名").setPositiveButton("确定", null)
                            .show();
                } else if ("".equals(mMessageContent) || mMessageContent.trim().isEmpty()) {
                    new AlertDialog.Builder(this).setTitle("温馨提示")
                            .setMessage("请输入私信内容")
                            .setPositiveButton("确定", null).show();
                } else {
                    if (FBUtils.FBUtil.containsEmoji(mMessageContent)){
                        // A message containing emoji is wiped from the field before the alert
                        // appears, so the user has to type it again.
                        mMessage.setText("");
                        new AlertDialog.Builder(this).setTitle("温馨提示")
                                .setMessage("私信内容暂不支持输入法表情").setPositiveButton("确定", null)
                                .show();
                    }else {
                        if (!NetWorkUtil.isNetWorkEnable()) {
                            ToastUtil.showShort(R.string.service_busy);
                        }else{
                            mDialog=MyDialog.initDialog(this);
                            mDialog.setCanceledOnTouchOutside(false);
                            MyDialog.showDialog(mDialog,getResources().getString(R.string.personal_send_post));
                            postData(mUrlSend);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    private String mMessageContent;
    private String mToUserName;
    /**
     * Set only from the friend picker's result. If a name is typed without picking, it stays null,
     * and string concatenation in postData then writes "null" as touid.
     */
    private String mToUid;

    public void postData(String url) {
        try {
            // The URL-encoded form is kept in a local, so parseJson later passes on the original
            // mMessageContent as "content".
            String content=URLEncoder.encode(mMessageContent,"UTF-8");
            String ToUserName = URLEncoder.encode(mToUserName, "UTF-8");
            // Content and recipient name are URL-encoded as UTF-8; touid and the auth code are
            // appended as they are.
            url=url+"c=send&content="+ content + "&touid=" + mToUid + "&authcode=" + UserAccount.getLoginAuthCode() +"&toname="+ToUserName;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread, so they can dismiss mDialog and start
        // activities directly.
        StringRequest request  = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Any errcode dismisses the progress dialog. JSON that cannot be parsed leaves it
                // open.
                if (!(s == null)) {
                    parseJson(s);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error shows a toast and closes the dialog, leaving the user on
                // this screen with the text still in place.
                ToastUtil.showShort("发表失败,请检查网络!");
                mDialog.dismiss();
            }
        });
        FBApplication.getInstance().getRequestQueue().add(request);
    }

    private void parseJson(String s) {
        try {
            JSONObject object = new JSONObject(s);
            int mNum=object.getInt("errcode");
            // errcode 0 opens the chat screen with the unencoded text and finishes this activity,
            // so Back does not return to the composer. Any other errcode only closes the dialog,
            // with no message shown.
            if(mNum==0){
                mDialog.dismiss();
                Intent intent = new Intent(this,PersonalChatActivity.class);
                intent.putExtra("content",mMessageContent);
                intent.putExtra("touid",mToUid);
                intent.putExtra("toname",mToUserName);
                startActivity(intent);
                finish();
            } else {
                mDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==8){
            if (resultCode==RESULT_OK){
                // If the picker returns anything other than RESULT_OK, the typed name and mToUid
                // stay as they were.
                mReceiveFriendName.setText(data.getStringExtra("username"));
                mToUid=data.getStringExtra("uid");
            }
        }
    }
}
