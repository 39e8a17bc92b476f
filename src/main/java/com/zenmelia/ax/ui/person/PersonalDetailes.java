/*
 * Read-only profile screen: onCreate first runs initUI to find the six TextViews, then copies six
 * string extras from the launching Intent into them. initUI must come first because the views are
 * null until it looks them up. A missing extra yields null, and TextView shows that as blank. The
 * back icon finishes the screen through mOnClickListener.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.zenmelia.R;

/**
 * 类描述：个人资料
 */
public class PersonalDetailes extends BaseActivity {
	private TextView tv_nickname,tv_gender,tv_addr,tv_email,tv_intro,tv_birthday;
	private String nickname,gender,addr,email,intro,birthday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_details);
		initUI();
		nickname=getIntent().getStringExtra("name");
		gender=getIntent().getStringExtra("gender");
		addr=getIntent().getStringExtra("addr");
		email=getIntent().getStringExtra("email");
		intro=getIntent().getStringExtra("intro");
		birthday=getIntent().getStringExtra("birthday");
		tv_nickname.setText(nickname);
		tv_gender.setText(gender);
		tv_addr.setText(addr);
		tv_email.setText(email);
		tv_intro.setText(intro);
		tv_birthday.setText(birthday);
	}

	private void initUI() {
		setTitle(R.string.personal_detailes);
		mTopMiddleLayout.setVisibility(View.GONE);
		mTopTitle.setVisibility(View.VISIBLE);
		mLeftImage.setImageResource(R.drawable.head_back);
		tv_nickname=(TextView) findViewById(R.id.tv_nickname);
		tv_gender=(TextView) findViewById(R.id.tv_gender);
		tv_addr=(TextView) findViewById(R.id.tv_addr);
		tv_email=(TextView) findViewById(R.id.tv_email);
		tv_intro=(TextView) findViewById(R.id.tv_intro);
		tv_birthday=(TextView) findViewById(R.id.tv_birthday);
		// mOnClickListener is a field initialized when the activity is constructed, so it already
		// exists when initUI attaches it here.
		mLeftImage.setOnClickListener(mOnClickListener);
	}
	
	private View.OnClickListener mOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_top_left:
				finishCurrentActivity();
				break;
			default:
				break;
			}
		}
	};
}
