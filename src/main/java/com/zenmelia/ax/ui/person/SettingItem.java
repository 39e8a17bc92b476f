/*
 * A RelativeLayout row that inflates the setting_item layout into itself and holds a left and a
 * right TextView. Only the XML-inflation constructor (Context, AttributeSet) fills them, from the
 * res-auto attributes "tv_left" and "tv_right".
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.R;

public class SettingItem extends RelativeLayout {
	private TextView tv_left;
	private TextView tv_right;

	private void initView(Context context) {
		View.inflate(context, R.layout.setting_item, this);
		tv_left = (TextView) findViewById(R.id.tv_setting_left);
		tv_right = (TextView) findViewById(R.id.tv_setting_right);
	}

	public SettingItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);

		// getAttributeValue returns the raw attribute string, or null when the attribute is
		// absent, in which case setText leaves that view empty.
		String tv_left_text = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res-auto", "tv_left");
		String tv_right_text = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res-auto", "tv_right");
		tv_left.setText(tv_left_text);
		tv_right.setText(tv_right_text);
	}

	public SettingItem(Context context) {
		super(context);
		initView(context);
	}

}
