/*
 * Shows one category of the forum tree, chosen by the type argument, as an expandable list that
 * keeps at most one group open. On attach the type is read back from the arguments. Once the
 * activity exists, the views are bound and a broadcast receiver is registered. When the network is
 * up, requestAllForumsFistTask fetches the tree with a Volley GET and rebuilds the adapter from up
 * to three JSON levels. The same request runs again on a matching broadcast or a tap on the
 * no-network panel. Three view states take turns: loading (mImageDialog and mRLDefault), the list,
 * and the no-network panel mRLNoNet.
 */
package com.zenmelia.ax.ui.froum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.widget.MyExpandableListView;
import com.zenmelia.ax.entity.PlateBean;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题 车型 区域 交易 四个fragment
 *
 */
@SuppressLint("ValidFragment")
public class AearFragment extends Fragment implements ExpandableListView.OnGroupExpandListener {
    private static final String TAG = "AearFragment";
    private LinearLayout mAnimalLayout;
    private Context mContext;
    private MyExpandableListView mExpandableListView;
    private RelativeLayout mRLNoNet;
    private Animation mAlphaBg;
    private ImageView mImageDialog;
    private View mDefaultView;
    private RelativeLayout mRLDefault;
    private MyExpandAdapter mFirstAdapter;
    private AnimationDrawable mAnimationDrawable;
    private SharedPreferences mSharedPreferences;
    /**
     * Backing data for the list; created anew in onActivityCreated, then cleared and refilled by
     * each response.
     */
    private List<PlateBean> mList;
    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its loaded
     * list.
     */
    private View mContentView;
    /**
     * Category sent as the request's categorytype parameter; set in onAttach from the arguments.
     */
    private String mType;


    /**
     * @fn 只是得到fragment类型
     */
    public AearFragment(String type) {
        // The key is "type"; onAttach reads this same key, so the two must stay in step.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * No-argument constructor for fragment re-creation; the system restores the arguments, from
     * which onAttach reads mType.
     */
    public AearFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() returns null when no arguments were set, and this line then throws a
        // NullPointerException, so every instance needs a "type" argument.
        mType = getArguments().getString("type");
        mContext = getActivity();
        // Opens the "login_result" preferences; initView and the request read its "login_result"
        // and "bbsinfo" keys.
        mSharedPreferences = ApplicationHolder.getApplication().getSharedPreferences("login_result", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only the first time. Later calls detach the kept view from its old
        // parent, because a view that still has a parent cannot be added to the new container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.forum_diqu, null);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before initView runs, since initView hands this list to the first adapter.
        mList = new ArrayList<>();
        initView();
        //注册广播
        intBroadcastReceiver();
        // mAnimationDrawable is bound in initView, so these calls must follow it. With the network
        // up, the animation is stopped at once and the request begins.
        mAnimationDrawable.start();
        if (NetWorkUtil.isNetWorkEnable()) {
            mAnimationDrawable.stop();
            mExpandableListView.setVisibility(View.VISIBLE);
            mRLNoNet.setVisibility(View.GONE);
            mImageDialog.setVisibility(View.VISIBLE);
            requestAllForumsFistTask(mType);

        } else {
            // Offline: only the no-network panel stays visible, and a tap on it retries.
            mExpandableListView.setVisibility(View.GONE);
            mRLNoNet.setVisibility(View.VISIBLE);
            mImageDialog.setVisibility(View.GONE);
            mRLDefault.setVisibility(View.GONE);
        }
    }

    /**
     * Registers forumReceiver on mContext, the attached activity; onDestroy unregisters it from
     * that activity.
     */
    private void intBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_FORUM_BY_KEYES");
        mContext.registerReceiver(forumReceiver, filter);
    }

    /**
     * Reloads the tree on a matching broadcast. A broadcast counts only if its action matches, its
     * "forum_keyes_update" extra holds that same string and its "tagupdate" int is -1.
     */
    private BroadcastReceiver forumReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getInt returns 0 for a missing "tagupdate", so a broadcast without that extra is
            // ignored.
            if (intent.getAction() != null && intent.getExtras() != null &&
                    intent.getExtras().containsKey("forum_keyes_update") &&
                    "UPDATE_FORUM_BY_KEYES".equals(intent.getAction()) &&
                    "forum_keyes_update".equals(intent.getExtras().getString("forum_keyes_update")) &&
                    (-1) == intent.getExtras().getInt("tagupdate")) {
                // Same network branch as onActivityCreated, without starting the loading
                // animation.
                if (NetWorkUtil.isNetWorkEnable()) {
                    Log.d(TAG, "接收到来自最后回复页的广播");
                    mExpandableListView.setVisibility(View.VISIBLE);
                    mRLNoNet.setVisibility(View.GONE);
                    mImageDialog.setVisibility(View.VISIBLE);
                    requestAllForumsFistTask(mType);

                } else {
                    mExpandableListView.setVisibility(View.GONE);
                    mRLNoNet.setVisibility(View.VISIBLE);
                    mImageDialog.setVisibility(View.GONE);
                    mRLDefault.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * @fn 初始化界面
     */
    private void initView() {
        // Needs mContentView to be inflated already; onCreateView runs before onActivityCreated,
        // so it is.
        mExpandableListView = (MyExpandableListView) mContentView.findViewById(R.id.forum_first_expandablelist);
        mExpandableListView.setOnGroupExpandListener(this);
        // This adapter is not attached to the list here. The response handler builds and attaches
        // the one actually shown and replaces this field.
        mFirstAdapter = new MyExpandAdapter(mContext, mList, mSharedPreferences.getString("login_result", ""));
        mDefaultView = mContentView.findViewById(R.id.ic_progressbar);
        mRLDefault = (RelativeLayout) mDefaultView.findViewById(R.id.rl_progress_default);
        mRLNoNet = (RelativeLayout) mDefaultView.findViewById(R.id.rl_progress_nonet);
        mAlphaBg = AnimationUtils.loadAnimation(ApplicationHolder.getApplication(), R.anim.webview_nonet);
        mAnimalLayout = (LinearLayout) mContentView.findViewById(R.id.ll_dialog);
        mImageDialog = (ImageView) mContentView.findViewById(R.id.img_mall_dialog);

        mAnimalLayout.setVisibility(View.VISIBLE);
        mRLNoNet.setVisibility(View.VISIBLE);
        // The cast needs img_mall_dialog's background to be an AnimationDrawable; any other
        // drawable throws a ClassCastException.
        mAnimationDrawable = (AnimationDrawable) mImageDialog.getBackground();
        // A tap on the no-network panel retries. It plays the webview_nonet animation, shows the
        // loading image and requests again if the network is up.
        mRLNoNet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mImageDialog.setVisibility(View.VISIBLE);
                mRLNoNet.startAnimation(mAlphaBg);
                mRLNoNet.setVisibility(View.GONE);
                mAnimationDrawable.start();
                if (NetWorkUtil.isNetWorkEnable()) {
                    mExpandableListView.setVisibility(View.VISIBLE);
                    // The panel is made visible again here; the response handler hides it only
                    // when errcode is 0.
                    mRLNoNet.setVisibility(View.VISIBLE);
                    requestAllForumsFistTask(mType);

                } else {
                    mExpandableListView.setVisibility(View.GONE);
                    mRLNoNet.setVisibility(View.VISIBLE);
                    mImageDialog.setVisibility(View.GONE);
                    mRLDefault.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * @fn ExpandableListView的监听事件
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group except the one just opened. For example, with groups 0 to 3 and
        // group 2 expanded, groups 0, 1 and 3 are collapsed. With a single group, nothing is
        // collapsed.
        int len = mFirstAdapter.getGroupCount();
        for (int i = 0; i < len; i++) {
            if (i != groupPosition) {
                mExpandableListView.collapseGroup(i);
                mExpandableListView.invalidate();
                mFirstAdapter.notifyDataSetChanged();
            }
        }
    }



    /**
     * @fn 得到版块信息
     */
    public void requestAllForumsFistTask(final String type) {
        // Shows the loading panel, then builds the URL. It appends type as categorytype and the
        // "bbsinfo" preference as authcode, both as they stand; an empty string is sent when the
        // preference is missing.
        mRLDefault.setVisibility(View.VISIBLE);
        final String url = "https://gw.bbs-api.example/bbs/bbsapinew/getforumsbycategory.php?categorytype=" + type + "&authcode=" + mSharedPreferences.getString("bbsinfo", "") + "&formattype=json";
        // Volley delivers both listeners on the main thread, so they can update views directly.
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Clearing first makes a reload replace the old tree instead of appending to
                    // it.
                    mList.clear();
                    if (response != null) {
                        // Expects bbsinfo to be an array of groups with gid and name. Each group
                        // may hold sub, an array of forums with fid, name and isfavorite, and each
                        // forum may hold a further sub of the same form. Deeper sub arrays are not
                        // read.
                        JSONArray firstArray = response.getJSONArray("bbsinfo");
                        PlateBean firstBean;
                        JSONArray sencondArray;
                        // For example,
                        // {"bbsinfo":[{"gid":"5","name":"A","sub":[{"fid":"51","name":"B","isfavorite":"1"}]}],"errcode":0}
                        // yields one PlateBean with fid 5, holding one child with fid 51 and no
                        // sub list.
                        for (int i = 0; i < firstArray.length(); i++) {
                            firstBean = new PlateBean();
                            JSONObject firstLevel = firstArray.getJSONObject(i);
                            if ("zhuti".equals(type)) {

                            } else {
                            }
                            // Collects the key names so the sub test can check the list. A missing
                            // gid or name makes getString throw and sends control to the catch
                            // block.
                            Iterator iterator = firstLevel.keys();
                            List<String> list = new ArrayList<>();
                            while (iterator.hasNext()) {
                                list.add(iterator.next().toString());
                            }
                            // First-level entries store their gid through setFid; the lower levels
                            // use fid.
                            firstBean.setFid(firstLevel.getString("gid"));
                            firstBean.setName(firstLevel.getString("name"));
                            if (list.contains("sub")) {
                                JSONObject secondLevel;
                                List<PlateBean> firstList = new ArrayList<>();
                                sencondArray = firstLevel.getJSONArray("sub");
                                PlateBean secondBean;
                                for (int j = 0; j < sencondArray.length(); j++) {
                                    secondBean = new PlateBean();
                                    secondLevel = sencondArray.getJSONObject(j);
                                    if ("zhuti".equals(type)) {
                                    } else {

                                    }
                                    iterator = secondLevel.keys();
                                    list = new ArrayList<>();
                                    while (iterator.hasNext()) {
                                        list.add(iterator.next().toString());
                                    }
                                    secondBean.setFid(secondLevel.getString("fid"));
                                    secondBean.setName(secondLevel.getString("name"));
                                    secondBean.setIsfavorite(secondLevel.getString("isfavorite"));
                                    // The third level is the deepest one parsed; any sub it holds
                                    // is skipped.
                                    if (list.contains("sub")) {
                                        JSONArray thirdArray = secondLevel.getJSONArray("sub");
                                        PlateBean thirdBean;
                                        JSONObject thirdLevel;
                                        List<PlateBean> secondList = new ArrayList<>();
                                        for (int k = 0; k < thirdArray.length(); k++) {
                                            thirdBean = new PlateBean();
                                            thirdLevel = thirdArray.getJSONObject(k);
                                            if ("zhuti".equals(type)) {
                                            } else {
                                            }
                                            thirdBean.setFid(thirdLevel.getString("fid"));
                                            thirdBean.setName(thirdLevel.getString("name"));
                                            thirdBean.setIsfavorite(thirdLevel.getString("isfavorite"));
                                            secondList.add(thirdBean);
                                        }
                                        secondBean.setSubList(secondList);

                                    }
                                    firstList.add(secondBean);
                                }
                                firstBean.setSubList(firstList);

                            }
                            mList.add(firstBean);
                        }
                        // Rebuilt around mList with the "bbsinfo" preference value and attached,
                        // replacing the adapter from initView.
                        mFirstAdapter = new MyExpandAdapter(mContext, mList, mSharedPreferences.getString("bbsinfo", ""));
                        mExpandableListView.setAdapter(mFirstAdapter);
                        // Group 0 is expanded only when bbsinfo has a group; expanding it on an
                        // empty adapter throws. Here it triggers onGroupExpand, which collapses the
                        // rest.
                        if (!mList.isEmpty()) {
                            mExpandableListView.expandGroup(0);
                        }
                        // errcode is read after the list is shown. A missing errcode throws, and
                        // the catch block then switches to the no-network state; any nonzero value
                        // leaves mRLNoNet as it was.
                        int errcode = response.getInt("errcode");
                        if (errcode == 0) {
                            mRLNoNet.setVisibility(View.GONE);
                        }
                        // The loading indicators are hidden whatever errcode holds.
                        mImageDialog.setVisibility(View.GONE);
                        mRLDefault.setVisibility(View.GONE);
                    } else {
                        // A null response is treated like a network failure.
                        mExpandableListView.setVisibility(View.GONE);
                        mRLNoNet.setVisibility(View.VISIBLE);
                        mImageDialog.setVisibility(View.GONE);
                        mRLDefault.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A parse failure shows the no-network panel; by then mList may hold only the
                    // groups parsed before the error.
                    mExpandableListView.setVisibility(View.GONE);
                    mRLNoNet.setVisibility(View.VISIBLE);
                    mImageDialog.setVisibility(View.GONE);
                    mRLDefault.setVisibility(View.GONE);

                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout or an HTTP error status, ends in the
                // no-network panel.
                mExpandableListView.setVisibility(View.GONE);
                mRLNoNet.setVisibility(View.VISIBLE);
                mImageDialog.setVisibility(View.GONE);
                mRLDefault.setVisibility(View.GONE);
            }
        });
        // Queued on the application-wide queue from FBApplication; the listeners run later, after
        // this method returns.
        FBApplication.getInstance().getRequestQueue().add(jr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onActivityCreated; unregistering a receiver that
        // was never registered throws an IllegalArgumentException.
        getActivity().unregisterReceiver(forumReceiver);
    }

}
