/*
 * Shows a forum block's list in an XRecyclerView, with a loading indicator and an empty-state
 * text, and lets an injected BlockInfoFragmentPresenter drive the content. onCreateView inflates
 * the layout and calls initUI. initUI injects the presenter, binds the views, reads the "fid" and
 * "type" arguments and hands them to the presenter. The presenter works back through the view
 * interface: it fetches the list and empty view, shows and hides loading, and asks to open a forum
 * or user page, with the id passed as an intent extra.
 */
package com.zenmelia.zenmelia.fragment.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.base.lazy.LazyLoadFragment;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerBlockInfoFragmentPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoFragmentPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.IBlockInfoFragmentView;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoFragmentPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass. Use the {@link FragmentBlockInfo#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentBlockInfo extends LazyLoadFragment implements IBlockInfoFragmentView {
    public static final String TAG = "FragmentBlockInfo";

    @Bind(R.id.fragment_block_info_list)
    XRecyclerView mRecyclerView;
    @Bind(R.id.fragment_block_info_list_loading)
    AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_empty)
    TextView mEmpty;

    @Inject
    BlockInfoFragmentPresenter mPresenter;

    private String mFid;
    private int mType;

    public FragmentBlockInfo() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected int getLayoutId() {
        return R.layout.fragment_block_info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While mMainView stays non-null, the same view is returned, so initUI, injection and
        // binding run only on the first call for this instance.
        if(mMainView == null){
            mMainView = inflater.inflate(getLayoutId(), container, false);
            initUI(mMainView);
        }
        return mMainView;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentBlockInfo.
     */
    public static FragmentBlockInfo newInstance(String index) {
        // Only "fid" is stored here, and initUI reads "type" with a default of 0, so instances
        // made by this method get mType 0.
        FragmentBlockInfo f = new FragmentBlockInfo();
        Bundle args = new Bundle();
        args.putString("fid", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initUI(View mMainView) {
        // Injection comes first so mPresenter exists before mPresenter.initUI, and binding comes
        // before any view field is touched.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);

        Bundle bundle = getArguments();
        // Without arguments, mFid stays null and mType stays 0, and those values still go to the
        // presenter.
        if (bundle != null) {
            mFid = bundle.getString("fid", "");
            mType = bundle.getInt("type", 0);
        }

        mRecyclerView.setFocusable(false);

        mPresenter.initUI(mFid, mType);

        // isPrepared is set before lazyLoad, so its first check already sees the views as ready.
        isPrepared = true;
        lazyLoad();

        setOnClick();
    }

    private boolean isPrepared;

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBlockInfoFragmentPresenterComponent
                .builder()
                .appComponent(appComponent)
                .blockInfoFragmentPresenterModule(new BlockInfoFragmentPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    public void showLoading() {
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getEmptyView() {
        return mEmpty;
    }

    @Override
    public void toForumInfoActivity(String fid) {
        Intent intent = new Intent(getActivity(), ForumInfoOVActivity.class);
        intent.putExtra("forumId", fid);
        startActivity(intent);
    }

    @Override
    public void toPersonalActivity(String uid) {
        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
        intent.putExtra("userId", uid);
        // userType is fixed at 1 for every profile opened from this list.
        intent.putExtra("userType", 1);
        startActivity(intent);
    }

    /**
     * 切换可见标记
     */
    @Override
    protected void lazyLoad() {
        // Flips isVisible: when the fragment is prepared and visible it becomes false, and
        // otherwise it becomes true. For example, once initUI has set isPrepared, a call with
        // isVisible false sets it to true, and the next call sets it back to false.
        if (isPrepared && isVisible) {
            isVisible = false;
            return;
        }

        isVisible = true;

    }
}
