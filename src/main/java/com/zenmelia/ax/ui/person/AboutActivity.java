package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

import java.util.Calendar;

/**
 * 展示关于信息的页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    
        private ImageView	about_bg_top;
        private ImageView	about_bg_bottom;
        private Calendar	calendar;
        private int			year;
        private TextView	about_Copyright;
        private TextView	mTVVersion;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.about);	
            ininViews();
        }

        /**
         * Title-bar views come from BaseActivity; the middle area is hidden so only the plain
         * title shows.
         */
        public void ininViews() {
        	setTitle(R.string.personal_setting_about);
            mTopMiddleLayout.setVisibility(View.GONE);
            mTopTitle.setVisibility(View.VISIBLE);
            mLeftImage.setImageResource(R.drawable.top_back);
            mLeftImage.setOnClickListener(this);
            about_bg_top 	= (ImageView) findViewById(R.id.about_bg_top);
            about_bg_bottom = (ImageView) findViewById(R.id.about_bg_bottom);
            
            
            mTVVersion = (TextView)findViewById(R.id.about_version);
            mTVVersion.setText("版本："+ FBUtils.FBUtil.getVersionName(this));
            about_Copyright =  (TextView) findViewById(R.id.about_Copyright);
            calendar 		= 	Calendar.getInstance();
            year			=	calendar.get(Calendar.YEAR);
            about_Copyright.setText("Copyright © 2002-"+year+"PORTAL.example");
        }
        
		@Override
		public void onClick(View v) {
			// The back image is the only view registered with this listener; a click on
			// iv_top_left finishes the activity, and any other id is ignored.
			switch (v.getId()) {
			case R.id.iv_top_left:
				finish();
				break;

			}	
		}
}
