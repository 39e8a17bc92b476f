/*
 * Shows the user's posts in two tabs, published and replies, and switches between two fragments
 * with radio buttons placed in the title bar. onCreate must run initView, setListener and
 * initFragment in that order. That way the default tab is checked before the listener is attached,
 * and no switch runs before the fragment manager exists. A tab change hides the fragment in
 * mCurFragment and shows the chosen one, so both stay attached and keep their state.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.zenmelia.R;

/**
 * 个人帖子：发表与回复两个标签页
 * 
 */
public class PersonalPostActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private ImageView mLeft;
	// 顶部的RadioGroup及其相关属性
	private RadioGroup mPostTopRadioGroup;
	private RadioButton mPublishRadioGroup;
	private RadioButton mRepliesRadioGroup;
	// 准备放中间的布局
	protected LinearLayout mMiddleLayout;
	// 准备放在middleLayout中的布局
	private View mTopMiddleLayout;
	private FragmentManager mFragmentManager;
	private PersonalPostPublishFragment mPublish;
	private PersonalPostRepliesFragment mReplies;
	private Fragment mCurFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_post);
		initView();
		setListener();
		initFragment();
	}

	public void initView() {
		// 动态设置mTopMiddleLayout，并填充到中间的顶部
		mTopMiddleLayout = LayoutInflater.from(this).inflate(
				R.layout.top_personal_post, null);
		// 顶部的中间部分
		mMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
		// The tab layout joins the title bar's middle slot before the radio views are looked up,
		// because they live inside it.
		mMiddleLayout.addView(mTopMiddleLayout);

		mLeft = (ImageView) findViewById(R.id.iv_top_left);
		mLeft.setImageResource(R.drawable.head_back);
		mLeft.setOnClickListener(this);

		// Found through the activity because the inflated tab layout is now part of its view tree.
		mPostTopRadioGroup = (RadioGroup) findViewById(R.id.rg_post_top);
		mPublishRadioGroup = (RadioButton) mTopMiddleLayout
				.findViewById(R.id.rb_publish);
		mRepliesRadioGroup = (RadioButton) mTopMiddleLayout
				.findViewById(R.id.rb_replies);

		// Checked while no listener is attached, so the default tab is set without running
		// onCheckedChanged, whose fragment manager is still null here.
		mPublishRadioGroup.setChecked(true);
	}

	private void initFragment() {
		mFragmentManager = getSupportFragmentManager();
		mFragmentManager.beginTransaction();
		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();
		// Looked up by tag first, so that when the activity is re-created with saved fragments
		// they are reused instead of added a second time.
		mPublish = (PersonalPostPublishFragment) mFragmentManager
				.findFragmentByTag("publish");
		mReplies = (PersonalPostRepliesFragment) mFragmentManager
				.findFragmentByTag("replies");
		if (mPublish == null) {
			mPublish = new PersonalPostPublishFragment();
			fragmentTransaction.add(R.id.fl_post_fragments, mPublish, "publish");
		}
		if (mReplies == null) {
			mReplies = new PersonalPostRepliesFragment();
			fragmentTransaction.add(R.id.fl_post_fragments, mReplies, "replies");
		}
		// Both fragments share one container; publish starts visible and becomes mCurFragment.
		fragmentTransaction.show(mPublish).hide(mReplies);
		fragmentTransaction.commit();
		mCurFragment = mPublish;
	}

	private void setListener() {
		mPostTopRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();
		switch (checkedId) {
		case R.id.rb_publish:
			// Hides whatever is current, so either tab can be chosen from any state; fragments are
			// hidden, never replaced.
			fragmentTransaction.hide(mCurFragment).show(mPublish).commit();
			mCurFragment = mPublish;
			break;
		case R.id.rb_replies:
			fragmentTransaction.hide(mCurFragment).show(mReplies).commit();
			mCurFragment = mReplies;
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the slide animation replaces the default exit transition.
		this.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

}
