/*
 * Base fragment that inflates the shared fragment_base layout in onCreate and exposes its top bar,
 * content frame and split line to subclasses. onCreateView returns that same view. The title
 * TextView and the top ImageView are inflated separately and are not added to any parent in this
 * class. The left icon's clicks go to onClick, which does nothing here.
 */
package com.zenmelia.ax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

public class BaseFragment extends Fragment implements View.OnClickListener
{

	protected RelativeLayout mTopLayout;
	protected FrameLayout mContentLayout;
	protected ImageView mIVLeft;
	protected ImageView mIVRight;
	protected LinearLayout 		mMiddleLayout;
	protected TextView 			mTopTitleView;
	protected ImageView			mTopImageView;
	private View mFragmentView;
	protected View mTitleSplit;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// fragment 共通布局
		mFragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base, null);
		
		// 控件对象初始化
		mTopLayout = ((RelativeLayout) mFragmentView.findViewById(R.id.rl_top));
		mMiddleLayout = ((LinearLayout) mFragmentView.findViewById(R.id.ll_top_middle));
		mIVLeft = (ImageView) mTopLayout.findViewById(R.id.iv_top_left);
		mIVRight = (ImageView) mTopLayout.findViewById(R.id.iv_top_rigth);
		// The right icon is preset to the search button selector for every subclass.
		mIVRight.setImageResource(R.drawable.selector_nav_bar_search_button);
		mTopImageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.top_picture, null);
        mTopTitleView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.top_title, null);
		mContentLayout = (FrameLayout) mFragmentView.findViewById(R.id.fl_fragment_content);
		mTitleSplit = mFragmentView.findViewById(R.id.common_top_split);
	}
	
	/**
	 * 设置titlebar 的标题
	 * @param resTitle
	 */
	protected void setTitle(int resTitle)
	{
		// This only sets the text. The TextView appears on screen only if it is added to a layout.
		mTopTitleView.setText(getResources().getString(resTitle));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Returns the view built in onCreate. The inflater and container arguments are not used.
		return mFragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The listener is attached once the activity exists, and clicks are routed to onClick.
		mIVLeft.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Every id, including iv_top_rigth, falls through to break.
		switch (v.getId()) {
		case R.id.iv_top_rigth:
		default:
			break;
		}
		
	}
	
	/**
	 * 启动一个Activity
	 * @param cls
	 */
	private void startActivtyComponent(Class cls)
	{
		// Starts cls with a plain Intent from the host activity.
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);
	}

}
