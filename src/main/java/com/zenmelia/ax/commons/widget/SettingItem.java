/*
 * Settings row that inflates setting_item into itself and fills a left and a right TextView. Only
 * the two-argument constructor reads the custom tv_left and tv_right attributes; LayoutInflater
 * uses that constructor for XML. The other constructors leave both texts as the layout defines
 * them.
 */
package com.zenmelia.ax.commons.widget;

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

		// Inflating with this view as root attaches the layout's children here, which lets
		// findViewById below find both text views.
		View.inflate(context, R.layout.setting_item, this);

		tv_left = (TextView) findViewById(R.id.tv_setting_left);
		tv_right = (TextView) findViewById(R.id.tv_setting_right);

	}

    public SettingItem(Context context) {
        super(context);

        initView(context);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);

    }

    /**
     * attrs must be non-null, since it is read directly below.
     */
    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

        // Reads attribute strings, resolving a resource reference to its string. A missing
        // attribute gives null, which shows as empty text.
        int tv_left_res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "tv_left", 0);
        int tv_right_res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "tv_right", 0);
        // A reference such as @string/x yields a nonzero id and is resolved with getString. A
        // literal such as "Cache" yields 0, so the raw attribute value is used instead.
        String tv_left_text = tv_left_res != 0 ? context.getString(tv_left_res) : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "tv_left");
        String tv_right_text = tv_right_res != 0 ? context.getString(tv_right_res) : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "tv_right");

        tv_left.setText(tv_left_text);
        tv_right.setText(tv_right_text);

    }
}
