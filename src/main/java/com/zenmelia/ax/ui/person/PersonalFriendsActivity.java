/*
 * Lists the logged-in user's followed friends, fetched as a JSON map of uid to username, with live
 * search, a letter side bar for jumping, and picked rows returned to the caller. getFriendsList
 * runs on create, on the top-right refresh click and on an update_friends broadcast. Its response
 * rebuilds mUserInfoLists and mAllUserInfoLists and hands the list to UserInfoHandler, which
 * installs a fresh adapter and the side-bar listener. filterData rebuilds filterDateList on each
 * text change, and onItemClick reads picks from filterDateList by position, so that list has to
 * match the adapter's rows. Touching any non-EditText view hides the keyboard.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.FriendsBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.JsonHelper;
import com.zenmelia.ax.commons.utils.PinyinUtils;
import com.zenmelia.ax.commons.utils.SpaceTextFilter;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.ClearEditText;
import com.zenmelia.ax.commons.widget.SideBar;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFriendsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ClearEditText et_content;
    private ListView mListView;
    private FriendsBean mUserDetails;
    private List<FriendsBean> mUserInfoLists;
    private FriendsAdapter mMineUserInfoAdapter;
    private SideBar myView;
    private List<String> labels;
    private ProgressDialog mDialog;
    /**
     * Rows currently shown. The handler and filterData both rebuild it, and onItemClick indexes
     * into it.
     */
    List<FriendsBean> filterDateList = new ArrayList<FriendsBean>();
    //所有数据
    List<FriendsBean> mAllUserInfoLists = new ArrayList<FriendsBean>();
    /**
     * what 0 shows a network toast. what 1 carries the loaded list: it resets filterDateList to
     * that list and replaces the adapter, which drops any search filter that was showing.
     */
    private Handler UserInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(PersonalFriendsActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    mUserInfoLists = (List<FriendsBean>) msg.obj;
                    filterDateList.clear();
                    filterDateList.addAll(mUserInfoLists);
                    mMineUserInfoAdapter = new FriendsAdapter(PersonalFriendsActivity.this, mUserInfoLists);
                    mListView.setAdapter(mMineUserInfoAdapter);
                    myView.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                        @Override
                        public void onTouchingLetterChanged(String s) {
                            // 该字母首次出现的位置
                            try {
                                // The adapter maps the touched letter's first char to its first
                                // row; -1 means no row starts with it, and the selection is left
                                // alone. Any exception is only logged, so a stray touch cannot
                                // crash the screen.
                                int position = mMineUserInfoAdapter.getPositionForSection(s.charAt(0));
                                if (position != -1) {
                                    mListView.setSelection(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    };
    private LinearLayout mfriends;
    /**
     * Last text typed in the search box, reused when the keyboard's search key is pressed.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_friends);
        initViews();
        getFriendsList(UserAccount.getLoginAuthCode());
        registerBroadcast();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, after initViews has set mfriends, so the keyboard hider covers the
        // whole friends layout each time the screen starts.
        setupUI(mfriends);
    }

    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(PersonalFriendsActivity.this);
                    // Returning false leaves the touch unconsumed, so clicks and list scrolling
                    // still reach the view.
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus; then there is nothing to hide.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    //初始化View
    public void initViews() {
        setTitle(R.string.personal_friends_top);
        mLeftImage.setImageResource(R.drawable.login_exit);
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.shuaxin);
        try {
            // Stretches the refresh icon to fill its parent. Any failure, such as params not yet
            // set, is swallowed and leaves the default size.
            ViewGroup.LayoutParams params = mRightImage.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mRightImage.setLayoutParams(params);
        } catch (Exception ex) {

        }

        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setOnClickListener(this);
        mLeftImage.setOnClickListener(this);
        myView = (SideBar) findViewById(R.id.myView);
        mListView = (ListView) findViewById(R.id.lv_mine_friends);
        mListView.setOnItemClickListener(this);
        mListView.setTextFilterEnabled(true);
        // Starts with an empty list and adapter so the ListView has something bound until the
        // first response; the handler later swaps in a new adapter.
        mUserInfoLists = new ArrayList<FriendsBean>();
        et_content = (ClearEditText) findViewById(R.id.et_friends_search);
        mMineUserInfoAdapter = new FriendsAdapter(PersonalFriendsActivity.this, mUserInfoLists);
        mListView.setAdapter(mMineUserInfoAdapter);

        et_content.setFilters(new InputFilter[]{new SpaceTextFilter()});
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke, including deleting back to empty, which restores the
                // unfiltered list.
                searchText = s.toString();
                filterData(searchText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_content.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the search key is consumed: it hides the keyboard and reruns the filter
                // with the current text. Other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final InputMethodManager imm = (InputMethodManager) et_content.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    filterData(searchText);
                    ret = true;
                }
                return ret;
            }
        });
        mfriends = (LinearLayout) findViewById(R.id.ll_friends);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            // The top-right refresh icon reloads the whole list from the server.
            case R.id.iv_top_rigth:
                getFriendsList(UserAccount.getLoginAuthCode());
                break;
        }
    }

    //字母所在list的位置
    private int alphaIndexer(String s) {
        // Linear scan returning the first index whose username starts with s. It returns 0 both
        // when row 0 matches and when nothing matches or the list is null. For example, names
        // [Bob, Amy, Ann] with s "A" give 1.
        int position = 0;
        if (mUserInfoLists != null) {
            for (int i = 0; i < mUserInfoLists.size(); i++) {
                if (mUserInfoLists.get(i).getUsername().startsWith(s)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public synchronized void getFriendsList(final String authkey) {
        // A new progress dialog is made on each call and cannot be cancelled by touching outside;
        // both the success and error listeners dismiss it.
        mDialog = MyDialog.initDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        MyDialog.showDialog(mDialog, getResources().getString(R.string.posting));
        String url = "https://gw.api.example/fb/openapi/index.php?mod=getuser&code=allfollow&fromtype=YOUR_FROMTYPE&fbtype=json&authkey=" + authkey;
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDialog.dismiss();
                List<String> keyList = new ArrayList<String>();
                List<String> mUserInfoList = new ArrayList<String>();
                try {
                    // count is tested before errcode, so an empty result shows the no-friends
                    // toast whatever errcode holds and leaves the current lists untouched. A
                    // missing key throws JSONException, which is only logged.
                    int errcode = response.getInt("errcode");
                    int count = response.getInt("count");
                    if (count == 0) {
                        ToastUtil.showShort("暂无好友");
                    } else if (errcode == 0) {
                        mUserInfoLists.clear();
                        mAllUserInfoLists.clear();
                        JSONObject object = response.getJSONObject("data");
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap = JsonHelper.toMap(object);
                        // Keys and values are gathered in the same loop, so index i in keyList and
                        // mUserInfoList always refers to one JSON entry. Each value is cast to
                        // String, and any exception from that is caught below.
                        Iterator<String> it = object.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            String value = (String) hashMap.get(key);
                            keyList.add(key);
                            mUserInfoList.add(value);
                        }

                        // Each entry becomes a FriendsBean with the JSON key as uid, the value as
                        // username, and that name's pinyin for sorting and search. For example,
                        // {"12":"Amy"} yields uid "12" and username "Amy".
                        for (int i = 0; i < mUserInfoList.size(); i++) {
                            mUserDetails = new FriendsBean();
                            mUserDetails.setUid(keyList.get(i));
                            mUserDetails.setUsername(mUserInfoList.get(i));
                            mUserDetails.setUsernamePinyin(PinyinUtils.getPingYin(mUserInfoList.get(i)));
                            mUserInfoLists.add(mUserDetails);
                        }
                        // Search source for filterData. It is copied before the sort below, so it
                        // keeps the JSON key order.
                        mAllUserInfoLists.addAll(mUserInfoLists);
                        Message msg = UserInfoHandler.obtainMessage();
                        //用于切换数据
                        msg.what = 1;
                        // The message carries the same list object that is sorted just below, not
                        // a copy.
                        msg.obj = mUserInfoLists;
                        UserInfoHandler.sendMessage(msg);
                        // Orders friends by pinyin, ignoring case, using PinyinComparator.
                        Collections.sort(mUserInfoLists, new PinyinComparator());
                        labels = new ArrayList<String>();
                        for (FriendsBean mUserDetails : mUserInfoLists) {
                            // Takes the first pinyin character of each friend, added once each in
                            // sorted order.
                            String label = mUserDetails.getUsernamePinyin().substring(0, 1);
                            if (!labels.contains(label)) {
                                labels.add(label);
                            }
                        }
                        labels = new ArrayList<String>();
                        // Asks the side bar to redraw; postInvalidate may be called from any
                        // thread.
                        myView.postInvalidate();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only close the dialog; the lists and adapter keep their previous
                // contents.
                mDialog.dismiss();
            }
        });
        FBApplication.getInstance().getRequestQueue().add(jr);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The caller's "from" extra picks the result key: 1 returns "username" and 2 returns
        // "userName", both with "uid", and then the screen closes. Any other value, including the
        // default 0, makes a tap do nothing. Both branches look up position in filterDateList.
        if (getIntent().getIntExtra("from", 0) == 1) {
            getIntent().putExtra("username", filterDateList.get(position).getUsername());
            getIntent().putExtra("uid", filterDateList.get(position).getUid());
            setResult(RESULT_OK, getIntent());
            finish();
        } else if (getIntent().getIntExtra("from", 0) == 2) {
            getIntent().putExtra("userName", filterDateList.get(position).getUsername());
            getIntent().putExtra("uid", filterDateList.get(position).getUid());
            setResult(RESULT_OK, getIntent());
            finish();
        }

    }

    private void registerBroadcast() {
        // Registered in onCreate and unregistered in onDestroy, so broadcast-driven reloads only
        // happen while this activity exists.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("update_friends");
        registerReceiver(receiver, filter);
    }

    /**
     * Orders by pinyin, ignoring case, so pinyin "amy" sorts before "Bob".
     */
    class PinyinComparator implements Comparator<FriendsBean> {
        @Override
        public int compare(FriendsBean o1, FriendsBean o2) {
            String s = o1.getUsernamePinyin();
            String s1 = o2.getUsernamePinyin();
            return s.compareToIgnoreCase(s1);
        }

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires both the update_friends action and a "friends" extra equal to "friends";
            // any other intent is ignored.
            if (intent != null && intent.getExtras() != null && "friends".equals(intent.getExtras().getString("friends"))) {
                if ("update_friends".equals(intent.getAction())) {
                    getFriendsList(UserAccount.getLoginAuthCode());
                }
            }

        }
    };

    /**
     * An empty query resets to mUserInfoLists. Otherwise each friend in mAllUserInfoLists is kept
     * if its trimmed username contains the query anywhere (case-sensitive) or its trimmed pinyin
     * starts with it. For example, query "my" keeps username "Amy" through the contains test. The
     * result is sorted by pinyin and pushed to the adapter.
     */
    private void filterData(String filterStr) {
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            filterDateList.addAll(mUserInfoLists);
        } else {
            filterDateList.clear();
            for (FriendsBean userDetails : mAllUserInfoLists) {
                String name = userDetails.getUsername().trim();
                String nameFirst = userDetails.getUsernamePinyin().trim();
                if (name.indexOf(filterStr.toString()) != -1 || nameFirst.startsWith(filterStr.toString())) {
                    filterDateList.add(userDetails);
                }
            }
        }
        Collections.sort(filterDateList, new PinyinComparator());
        mMineUserInfoAdapter.updateListView(filterDateList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Every exit through finish, including a picked row or the top-left icon, plays the
     * slide-in-left / slide-out-right pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
