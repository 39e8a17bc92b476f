/*
 * Fragment that shows one category of the logged-in user's activity list, chosen by the tag
 * argument. It loads the first page when first shown, on a RefreshDynamicEvent with a matching
 * tag, and when the adapter calls loading() at the end of the list. Each load posts one page
 * request and hands the result to PersonDynamicAdapter. mCurPage holds the next page number, and
 * mPager holds the last response, whose hasNext decides whether loading() requests again. Every
 * result is also announced on the EventBus as a DynamicChangeEvent for this tag.
 */
package com.zenmelia.ax.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.zalravio.ifok.Params;

import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.entity.bean.DynamicPageBean;
import com.zenmelia.ax.entity.event.DynamicChangeEvent;
import com.zenmelia.ax.entity.event.RefreshDynamicEvent;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.homepage.HomePagePhotoDetailActivity;
import com.zenmelia.ax.ui.video.VideoActivity;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonDynamicFragment extends BaseLazyFragment implements PersonDynamicViewBinder.OnDynamicClickListener, PersonDynamicAdapter.OnLoadingListener {

    private static final String TAG = PersonDynamicFragment.class.getSimpleName();

    /**
     * Values for ARG_TAG; the chosen one is sent as the tag request parameter, set on every loaded
     * item and used to filter refresh events.
     */
    public static final String ARG_TAG = "tag";
    public static final String TAG_COMMENT = "comment";
    public static final String TAG_POST = "post";
    public static final String TAG_COLLECTION = "collection";
    public static final String TAG_DYNAMIC = "dynamic";

    RecyclerView mRecyclerView;
    PersonDynamicAdapter mAdapter;
    /**
     * Passed to the adapter as its starting list; the adapter later switches to its own copies.
     */
    List<DynamicPageBean.Dynamic> mData = new ArrayList<>();
    private String mTag;
    /**
     * Next page to request, starting at 1 and advanced as each request is sent.
     */
    private int mCurPage = 1;
    /**
     * Last successful page; it stays null until the first load succeeds.
     */
    DynamicPageBean mPager;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        getData(true);
    }

    /**
     * onCreate reads the tag from this arguments bundle, so the fragment must be created through
     * this method or given the same argument.
     */
    public static PersonDynamicFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_TAG, tag);
        PersonDynamicFragment fragment = new PersonDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getArguments().getString(ARG_TAG);
        // Stays registered for the fragment's whole lifetime and is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_person_dynamic_layout,
                container, false);
        mRecyclerView = rootView.findViewById(R.id.person_dynamic_recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter's scroll listener only accepts a LinearLayoutManager.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new PersonDynamicAdapter(mRecyclerView, mData, this);
        // MultiTypeAdapter picks each row's binder by the row's class, so every kind of row the
        // adapter inserts needs a registration here.
        mAdapter.register(DynamicPageBean.Dynamic.class, new PersonDynamicViewBinder(this));
        mAdapter.register(PersonDynamicStateViewBinder.PersonalDynamicState.class, new PersonDynamicStateViewBinder());
        mAdapter.register(PersonDynamicYearDivision.class, new PersonDynamicYearDivisionViewBinder());
        mAdapter.register(PersonFootViewBinder.PersonFoot.class, new PersonFootViewBinder());
        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    /**
     * A logged-out user gets the empty view and no request is made. A refresh resets to page 1.
     * The current page is sent and mCurPage moves forward, so sending page 1 leaves it at 2.
     */
    private void getData(boolean isRefresh) {
        if (!UserAccount.isLogin()) {
            mAdapter.showEmptyView();
        } else {
            if (isRefresh) {
                mCurPage = 1;
            }
            Params params = new Params.Builder().json().build();
            params.put("uid", UserAccount.getLoginUid());
            params.put("tag", mTag);
            params.put("page", mCurPage++);
            Log.d(TAG, "getData: " + mCurPage);
            IfOkNet.getInstance()
                    .post(getActivity(),
                            "https://gw.example/map/v1/bbsapp/member-dynamic/member-dynamic", params,
                            new ServiceCallBack<DynamicPageBean>() {
                                @Override
                                public void failed(int code, String errorInfo, String source) {
                                    // Undoes the increment so that the next load asks for the same
                                    // page again. Example: sending page 3 leaves 4, and a failure
                                    // sets it back to 3.
                                    mCurPage--;
                                    Toast.makeText(getActivity(), source, Toast.LENGTH_SHORT).show();
                                    // showError also clears the adapter's loading flag, so
                                    // scrolling can start another try.
                                    mAdapter.showError();
                                    EventBus.getDefault().post(DynamicChangeEvent.errorInstance(mTag));
                                }

                                @Override
                                public void success(RespBean resp, Response<DynamicPageBean> data) {
                                    // Kept so that loading() can check hasNext against the latest
                                    // page.
                                    mPager = data.body();
                                    if (null != mPager.getList()) {
                                        for (DynamicPageBean.Dynamic dynamic : mPager.getList()) {
                                            // Each item is marked with this fragment's tag before
                                            // the adapter sees it.
                                            dynamic.setDynamicType(mTag);
                                        }
                                    }
                                    mAdapter.setPageData(mPager);
                                    EventBus.getDefault().post(new DynamicChangeEvent(mTag, mPager.getTotal()));
                                }
                            }, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDynamicEvent event) {
        if (event.dynamicType.equals(mTag)) {
            getData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loading() {
        if (mPager.hasNext()) {
            getData(false);
        } else {
            mAdapter.showNoMore();
        }
    }

    @Override
    public void onClick(DynamicPageBean.Dynamic dynamic) {
        switch (dynamic.getType()) {
            case 10:
            case 20: {
                Intent intent = new Intent(getContext(), BbsDetailActivity.class);
                intent.putExtra("tid", dynamic.getDid());
                startActivity(intent);
            }
            break;
            case 30: {
                if (dynamic.getData_type() == 30) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("nid", dynamic.getDid());
                    startActivity(intent);
                    break;
                } else if (dynamic.getData_type() == 20) {
                    Intent intent = new Intent(getContext(), HomePagePhotoDetailActivity.class);
                    intent.putExtra("_id", dynamic.getDid());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                }
            }
            // other data types fall through and are opened like case 40
            case 40: {
                // The intent has no target class, because IntentJump chooses the destination.
                Intent intent = new Intent();
                intent.putExtra("_id", dynamic.getDid());
                intent.putExtra("_fromDetail", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentJump.toHomePageDetailActivityNew(intent, getActivity());
            }
            break;
            case 50: {
                // Type 50 rows with a data_type not listed here do nothing.
                switch (dynamic.getData_type()) {
                    case 10: {
                        Intent intent = new Intent();
                        intent.putExtra("_id", dynamic.getDid());
                        intent.putExtra("_fromDetail", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentJump.toHomePageDetailActivityNew(intent, getActivity());
                    }
                    break;
                    case 20: {
                        Intent intent = new Intent(getContext(), HomePagePhotoDetailActivity.class);
                        intent.putExtra("_id", dynamic.getDid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    break;
                    case 30: {
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("nid", dynamic.getDid());
                        startActivity(intent);
                    }
                    break;
                    case 40: {
                        Intent intent = new Intent();
                        intent.putExtra("fid", dynamic.getDid());
                        intent.setClass(getActivity(), PostListActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    break;
                    case 50: {
                        Intent intent = new Intent(getContext(), BbsDetailActivity.class);
                        intent.putExtra("tid", dynamic.getDid());
                        startActivity(intent);
                    }
                    break;
                }
            }
            break;
        }
    }
}
