/*
 * Sets up the message screen's vertical list with an adapter holding no rows and marks the view's
 * loading component as having no more data. initUI must run first, since it reads the RecyclerView
 * that initView configures.
 */
package com.zenmelia.zenmelia.presenter.presenter.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.adapter.user.MessageAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.user.IMessagePresenter;
import com.zenmelia.zenmelia.presenter.iview.user.IMessageView;

import java.util.ArrayList;

/**
 * Describe : 消息界面P
 */

public class MessagePresenter implements IMessagePresenter {
    private static final String TAG = "MessagePresenter";
    private IMessageView mView;
    private UserInteractor mInteractor;

    private RecyclerView mRecyclerView;
    private MessageAdapter mAdapter;


    public MessagePresenter(IMessageView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // Must be read before initView, which sets the layout manager and adapter on it.
        mRecyclerView = mView.getRecyclerView();
        initView();
    }

    private void initView() {
        // The adapter gets the view and the interactor, and the presenter itself keeps no copy of
        // the rows.
        mAdapter = new MessageAdapter(mView, mInteractor);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mView.getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        // The interactor has no message call, so the list starts empty and there is nothing more
        // to load.
        mAdapter.setData(new ArrayList<>(), true);
        mAdapter.notifyDataSetChanged();
        // setNoMoreData(true) on the view's getSl() object goes along with the empty list, so no
        // further loading is asked for.
        mView.getSl().setNoMoreData(true);
    }
}
