/*
 * Lists the entries stored by CaoGaoDao, showing an empty-state layout when there are none;
 * tapping an entry of type "2" or "3" reopens SendCardActivity prefilled with that entry. The
 * right toolbar image toggles mShow and passes the new flag to CaogaoAdapter through the Handler.
 * initViews runs on each resume and reloads the list from storage. The adapter is created once and
 * reused, and onDestroy unregisters its receiver.
 */
package com.zenmelia.ax.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CaoGaoBean;
import com.zenmelia.ax.db.dao.CaoGaoDao;
import com.zenmelia.ax.ui.froum.SendCardActivity;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class PersonalCaogaoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message 1 reapplies the current list with the present mShow flag, creating and binding the
	 * adapter if it is still null; message 2 reloads every entry from storage and updates the
	 * empty view. The same handler is also given to CaogaoAdapter.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (mCaoGaoAdapter == null) {
					mCaoGaoAdapter = new CaogaoAdapter(PersonalCaogaoActivity.this,
							mShow, mHandler, application);
					mListView.setAdapter(mCaoGaoAdapter);
				}
				mCaoGaoAdapter.setNewData(list, mShow);
				break;
			case 2:
		list = mStorage.listAllBean();
		mCaoGaoAdapter.setNewData(list, mShow);
		mListView.invalidate();
		if (list.size() == 0) {
			mNo_Caogao.setVisibility(View.VISIBLE);
		} else {
			mNo_Caogao.setVisibility(View.GONE);
		}
				break;
			default:
				break;
			}

		}
	};
	private boolean mShow;
	private CaoGaoDao mStorage;
	private List<CaoGaoBean> list;
	private ListView mListView;
	private LinearLayout mNo_Caogao;
	private CaogaoAdapter mCaoGaoAdapter;
	private FBApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_caogao);
		application = (FBApplication) getApplication();
	}

	@Override
	public void onResume() {
		super.onResume();
		// initViews runs here instead of in onCreate, so every return to this screen reloads the
		// list from storage.
		initViews();
	}

	public void initViews() {
		setTitle(R.string.personal_caogao);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mLeftImage.setImageResource(R.drawable.top_back);
		mRightImage.setImageResource(R.drawable.cacel);
		// Makes the right image fill its parent in both directions; any exception here is
		// swallowed.
		try {
			ViewGroup.LayoutParams params = mRightImage
					.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mRightImage.setLayoutParams(params);
		} catch (Exception e) {
		}

		mRightImage.setOnClickListener(this);
		mLeftImage.setOnClickListener(this);
		mNo_Caogao = (LinearLayout) findViewById(R.id.ll_caogao_no);
		mListView = (ListView) findViewById(R.id.lv_caogao_list);
		mStorage = new CaoGaoDao(this);
		list = mStorage.listAllBean();
		// The empty layout is visible exactly when storage returns no entries.
		if (list.size() == 0) {
			mNo_Caogao.setVisibility(View.VISIBLE);
		} else {
			mNo_Caogao.setVisibility(View.GONE);
		}
		// Created only on the first resume; later resumes just push fresh data into the same
		// adapter.
		if (mCaoGaoAdapter == null) {
			mCaoGaoAdapter = new CaogaoAdapter(this, mShow, mHandler, application);
			mListView.setAdapter(mCaoGaoAdapter);
		}
		mCaoGaoAdapter.setNewData(list, mShow);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				CaoGaoBean caoGaoBean = (CaoGaoBean) arg0.getAdapter().getItem(
						position);
				// Types "2" and "3" both reopen SendCardActivity with the entry's content, photo,
				// title, id, fid and list position. They differ in fromwhere (1 or 2), and only
				// type "2" passes fromCode_tid; other types do nothing.
				if (caoGaoBean.getType().equals("2")) {
					Intent intent = new Intent(PersonalCaogaoActivity.this,
							SendCardActivity.class);
					intent.putExtra("fromCode_caogao", 1);
					intent.putExtra("fromwhere", 1);

					intent.putExtra("fromCode_content", caoGaoBean.getContent());
					intent.putExtra("fromCode_photo", caoGaoBean.getFile());
					intent.putExtra("fromCode_title", caoGaoBean.getTheme());
					intent.putExtra("fromCode_id", caoGaoBean.getId());
					intent.putExtra("fromCode_tid", caoGaoBean.getTousername());
					intent.putExtra("fromCode_fid", caoGaoBean.getFid());
					intent.putExtra("position", position);
					// Started for a result with request code 58.
					startActivityForResult(intent, 58);
				} else if (caoGaoBean.getType().equals("3")) {
					Intent intent = new Intent(PersonalCaogaoActivity.this,
							SendCardActivity.class);
					intent.putExtra("fromCode_caogao", 1);
					intent.putExtra("fromwhere", 2);

					intent.putExtra("fromCode_content", caoGaoBean.getContent());
					intent.putExtra("fromCode_photo", caoGaoBean.getFile());
					intent.putExtra("fromCode_title", caoGaoBean.getTheme());
					intent.putExtra("fromCode_id", caoGaoBean.getId());
					intent.putExtra("fromCode_fid", caoGaoBean.getFid());
					intent.putExtra("position", position);
					startActivityForResult(intent, 58);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		finishCurrentActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_left:
			finishCurrentActivity();
			break;
		case R.id.iv_top_rigth:
			// Flips mShow and sends message 1 so the adapter is given the new flag.
			if (mShow) {
				mShow = false;
			} else {
				mShow = true;
			}
			mHandler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver held by the adapter that initViews created.
		unregisterReceiver(mCaoGaoAdapter.receiver);
	}

}
